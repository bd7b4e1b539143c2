/*
 * Holder for one row of a notice summary list, with one row per PushData category. bind() first
 * passes viewType and the listener to ClickableViewHolder. It then picks an icon from the category
 * name and shows the time and text of the first PushRecord. Last, it sets an unread badge whose
 * background and text depend on the count.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.PushData;
import com.bb.bang.model.PushRecord;

public class NoticeAllViewHolder extends ClickableViewHolder {


    @BindView(R.id.tv_msg_type)
    TextView tvMsgType;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.tv_msg_total)
    TextView tvMsgTotal;
    @BindView(R.id.cv_notice_item)
    LinearLayout cvNoticeItem;

    @BindView(R.id.iv_type_menu)
    ImageView ivTypeMenu;

    public NoticeAllViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, PushData pushData, String baseUrl, int viewType, OnRecyclerItemClickListener listener) {
        super.bind(viewType, listener);
        // The icon is chosen by exact match on the category name. A name outside the four listed
        // leaves the icon the reused row had before.
        if (pushData.getPushDataName().equals("系统消息")) {
            ivTypeMenu.setImageResource(R.drawable.msg_system_menu);
        } else if (pushData.getPushDataName().equals("点赞")) {
            ivTypeMenu.setImageResource(R.drawable.msg_like_menu);
        } else if (pushData.getPushDataName().equals("评论")) {
            ivTypeMenu.setImageResource(R.drawable.msg_comment_menu);
        } else if (pushData.getPushDataName().equals("警报消息")) {
            ivTypeMenu.setImageResource(R.drawable.msg_photo_menu);
        }

        tvMsgType.setText(pushData.getPushDataName());
        // Only the first record in the list is shown. An empty list clears both fields so a reused
        // row does not keep text from an earlier bind.
        if (!pushData.getPushRecordList().isEmpty()) {
            tvMsgTime.setText(((PushRecord) pushData.getPushRecordList().get(0)).getHowLong());
            tvMsgContent.setText(((PushRecord) pushData.getPushRecordList().get(0)).getContent().getText());
        } else {
            tvMsgTime.setText("");
            tvMsgContent.setText("");
        }
        int totalCount = pushData.getUnReadCount();
        Log.e("NoticeAllFragment", "unReadCount>>> " + totalCount);
        // The raw count is written first, and the over-99 branch below replaces it. For example, 7
        // shows "7" on the round background, 42 uses the two-digit background, and 150 shows "99+"
        // on that same background. A count of 0 or below hides the badge.
        tvMsgTotal.setText(Integer.toString(totalCount));
        // 未读消息为1-9
        if (totalCount > 0 && totalCount < 10) {
            tvMsgTotal.setVisibility(View.VISIBLE);
            tvMsgTotal.setBackgroundResource(R.drawable.msg_total_background_round);
            // 未读消息数量10-99
        } else if (totalCount >= 10 && totalCount <= 99) {
            tvMsgTotal.setVisibility(View.VISIBLE);
            tvMsgTotal.setBackgroundResource(R.drawable.two_un_reader_count);
            // 未读消息数量大于99
        } else if (totalCount > 99) {
            tvMsgTotal.setVisibility(View.VISIBLE);
            tvMsgTotal.setBackgroundResource(R.drawable.two_un_reader_count);
            tvMsgTotal.setText("99+");
            // 没有未读消息
        } else {
            tvMsgTotal.setVisibility(View.GONE);
        }

    }
}
