/*
 * Shows one channel row: thumbnail, title and view count, with position and click listener handed
 * to ClickableViewHolder. The thumbnail comes from the channel's CameraInfo when there is one,
 * otherwise from the channel itself, and how it is loaded depends on the channel's current state.
 */
package com.bb.bang.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.widget.UrlImageView;
import com.bb.bang.net.ImageLoader;

public class ChannelItemViewHolder extends ClickableViewHolder {

    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.channel_name)
    TextView mChannelName;
    @BindView(R.id.hot_tv)
    TextView mHotTv;

    public ChannelItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bind(Channel channel,int position,OnRecyclerItemClickListener listener){
        super.bind(position,listener);

        String thumb = channel.getThumbnail();
        CameraInfo cameraInfo = channel.getInfo();
        // CameraInfo's thumbnail wins over the channel's own whenever info is non-null, even if
        // that thumbnail is empty.
        if(cameraInfo!=null){
            thumb = cameraInfo.getThumbnail();
        }
        // State 2 loads through ImageLoader with live_error as placeholder; every other state uses
        // UrlImageView's own setImageUrlApplicat.
        if(channel.getCurState() == 2){
            ImageLoader.loadImageWithPlaceholder(mChannelImg.getContext(),thumb,R.drawable.live_error,mChannelImg);
        }else{
            mChannelImg.setImageUrlApplicat(thumb);
        }

        mChannelName.setText(channel.getTitle());
        // Converted to a String because setText(int) would treat the number as a resource id.
        mHotTv.setText(channel.getViewNum()+"");
    }
}
