/*
 * Holder for one notice row. bind() registers viewType and the listener with ClickableViewHolder,
 * then fills the avatar, title, text, time and a red unread dot from a PushRecord. It also
 * attaches an avatar click that opens PersonalHomePageActivity for the content's user. Type 1
 * records show the launcher icon and a system-notice title instead of a user.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.PersonalHomePageActivity;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.PushRecord;
import com.bb.bang.net.ImageLoader;

public class NoticeViewHolder extends ClickableViewHolder {

    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.msg_title)
    TextView mMsgTitle;
    @BindView(R.id.msg_content)
    TextView mMsgContent;
    @BindView(R.id.msg_time)
    TextView mMsgTime;
    @BindView(R.id.red_node)
    TextView mRedNode;
    @BindView(R.id.msg_status)
    TextView mMsgStatus;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, PushRecord pushRecord, String baseUrl, int viewType, OnRecyclerItemClickListener listener) {
        super.bind(viewType, listener);
        // Any type other than 1 builds the avatar URL by plain concatenation of baseUrl and the
        // content's avatar path, so the two must join without a missing or doubled separator.
        if (pushRecord.getType() == 1) {
            mUserImg.setImageResource(R.mipmap.ic_launcher);
            mMsgTitle.setText(R.string.system_notice);
        } else {
            ImageLoader.loadCircleImage(context, baseUrl + pushRecord.getContent().getAvatar(), mUserImg);
            mMsgTitle.setText(pushRecord.getContent().getUname());
        }

        mMsgContent.setText(pushRecord.getContent().getText());
        mMsgTime.setText(pushRecord.getCreateDate());
        if (!pushRecord.isRead()) {
            mRedNode.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout stays the same
            // for read and unread records.
            mRedNode.setVisibility(View.INVISIBLE);
        }
        mMsgStatus.setVisibility(View.GONE);

        // A new listener replaces the old one on every bind, so a reused row opens only its
        // current record's user.
        mUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String  uid = pushRecord.getContent().getUid();
                // The uid is read at click time, and TextUtils.isEmpty treats null and empty
                // alike, so a record without a uid ignores the tap.
                if (!TextUtils.isEmpty(uid)) {

                    Intent intent;
                    intent = new Intent(context, PersonalHomePageActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("userId", uid);

                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }
}
