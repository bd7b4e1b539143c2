/*
 * Shows one channel tile, an image and a title, and hands the position and click listener to
 * ClickableViewHolder.
 */
package com.bb.bang.adapter.holders;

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

public class HomePersonalChannelItemViewHolder extends ClickableViewHolder {

    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.channel_name)
    TextView mChannelName;

    public HomePersonalChannelItemViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    /**
     * The camera info's thumbnail replaces the channel's own when present. For curState 2 the
     * image goes through ImageLoader with live_error as placeholder; any other state uses the
     * view's setImageUrl.
     */
    public void bind(Channel channel, int position, OnRecyclerItemClickListener listener) {
        super.bind(position, listener);
        String channelUrl = channel.getThumbnail();
        CameraInfo cameraInfo = channel.getInfo();
        if (cameraInfo != null) {
            channelUrl = cameraInfo.getThumbnail();
        }
        if (channel.getCurState() == 2) {
            ImageLoader.loadImageWithPlaceholder(mChannelImg.getContext(), channelUrl, R.drawable.live_error, mChannelImg);
        } else {
            mChannelImg.setImageUrl(channelUrl);
        }
        mChannelName.setText(channel.getTitle());
    }
}
