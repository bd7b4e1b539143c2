/*
 * Displays one channel in a list row: thumbnail, state text from Converter, title, intro, and an
 * audit label chosen from the channel's status. Row taps come from the listener wired by the base
 * class bind.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.UrlImageView;

public class CustomChannelItemViewHolder extends ClickableViewHolder {
    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.channel_content)
    TextView mChannelContent;
    @BindView(R.id.channel_title)
    TextView mChannelTitle;
    @BindView(R.id.channel_state)
    TextView mChannelState;
    @BindView(R.id.audit_status)
    TextView mStatusTxt;

    public CustomChannelItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Channel live, int position, OnRecyclerItemClickListener listener){
        super.bind(position, listener);
        // A thumbnail from the camera info, when present, replaces the channel's own thumbnail.
        String thumbnail = live.getThumbnail();

        CameraInfo info = live.getInfo();
        if (info != null) {
            thumbnail = info.getThumbnail();
        }
        // State 2 loads through ImageLoader with the live_error placeholder; other states set the
        // URL on the view directly.
        if (live.getCurState() == 2) {
            ImageLoader.loadImageWithPlaceholder(context, thumbnail, R.drawable.live_error, mChannelImg);
        } else {
            mChannelImg.setImageUrl(thumbnail);
        }
        mChannelState.setText(Converter.convertChannelState(live.getCurState()));
        mChannelTitle.setText(live.getTitle());
        mChannelContent.setText(live.getIntro());
        // Statuses 1 to 4 each get a fixed literal label. Any other value, including 0 or a
        // negative one, falls through to the last label.
        if (live.getStatus() ==1){
            mStatusTxt.setText("发起申请");
        }
        else if (live.getStatus() ==2){
            mStatusTxt.setText("等待代理商审核");
        }
        else if (live.getStatus() ==3){
            mStatusTxt.setText("打回重改");
        }
        else if (live.getStatus() ==4){
            mStatusTxt.setText("审核通过");
        }
        else{
            mStatusTxt.setText("审核不通过");
        }
    }
}
