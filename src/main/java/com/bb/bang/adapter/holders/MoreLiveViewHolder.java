/*
 * Fills one tile in a list of live channels and passes the index and item click listener to the
 * base class. The thumbnail comes from the camera info when present, an error placeholder is used
 * while the current state is 2, and the status text names the channel's user when the current
 * state is 1.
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
import com.bb.bang.widget.UrlImageView;

public class MoreLiveViewHolder extends ClickableViewHolder {
    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.channel_status)
    TextView mChannelStatus;
    @BindView(R.id.channel_name)
    TextView mChannelName;
    @BindView(R.id.view_num)
    TextView mViewNum;

    public MoreLiveViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }

    public void bind(Context context, Channel channel, int index, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super.bind(index, onRecyclerItemClickListener);

        String thumbnail = channel.getThumbnail();
        CameraInfo cameraInfo = channel.getInfo();
        if (cameraInfo != null) {
            thumbnail = cameraInfo.getThumbnail();
        }

        if (channel.getCurState() == 2) {//频道异常 显示错误默认图
            ImageLoader.loadImageWithPlaceholder(context, thumbnail, R.drawable.live_error, mChannelImg);
        } else {
            mChannelImg.setImageUrl(thumbnail);
        }
        mChannelName.setText(channel.getTitle());
        mViewNum.setText(String.format(context.getString(R.string.view_num), channel.getViewNum()));
        if (channel.getCurState() == 1) {//正常
            // A null user name becomes an empty string, so the format never prints "null".
            mChannelStatus.setText(String.format(context.getString(R.string.channel_living), channel.getUserName() != null ? channel.getUserName() : ""));
        } else {//异常
            // Every state other than 1, including 2, shows the fixed unusual text.
            mChannelStatus.setText(R.string.channel_unusual);
        }
    }
}
