/*
 * Fills one channel management row from a Channel and forwards taps on its edit and sort views to
 * EventBus subscribers as ViewEvents. The edit and sort views carry the Channel as their tag and
 * share one listener, so a subscriber can tell which view was tapped and read the channel from it.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.widget.UrlImageView;

import org.greenrobot.eventbus.EventBus;

public class ManageLiveContentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.channel_name)
    TextView mChannelName;
    @BindView(R.id.edit_btn)
    TextView mEditBtn;
    @BindView(R.id.sort_txt)
    TextView mSortTxt;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;

    public ManageLiveContentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Channel channel) {
        // When camera info is present, its thumbnail replaces the channel's own thumbnail.
        String thumbnail = channel.getThumbnail();
        CameraInfo cameraInfo = channel.getInfo();
        if (cameraInfo != null) {
            thumbnail = cameraInfo.getThumbnail();
        }

        if (channel.getCurState() == 2) {//频道异常 显示错误默认图
            ImageLoader.loadImageWithPlaceholder(mChannelImg.getContext(), thumbnail, R.drawable.live_error, mChannelImg);
        } else {
            mChannelImg.setImageUrl(thumbnail);
        }

        mChannelName.setText(channel.getTitle());

        //状态
        String cur_status = "";
        // Any current state other than 1, including 2, is shown with the unusual text.
        if (channel.getCurState() == 1) {//正常
            cur_status = mStatusTxt.getContext().getString(R.string.living);
        } else {
            cur_status = mStatusTxt.getContext().getString(R.string.unusual);
        }

        String close_status = "";
        if (channel.getStatus() == 1) {//关闭
            close_status = mStatusTxt.getContext().getString(R.string.closed);
        } else {
            close_status = mStatusTxt.getContext().getString(R.string.opened);
        }

        // The format gets the open/closed text first and the live/unusual text second; for status
        // 1 and current state 1 it receives the closed string, then the living string.
        mStatusTxt.setText(String.format(mStatusTxt.getContext().getString(R.string.status_format), close_status, cur_status));

        //序号
        mSortTxt.setText(String.valueOf(channel.getSort()));

        // Tags are set again on every bind, so a recycled row reports the channel it now shows and
        // not an earlier one.
        mEditBtn.setTag(channel);
        mSortTxt.setTag(channel);

        mEditBtn.setOnClickListener(mOnClickListener);
        mSortTxt.setOnClickListener(mOnClickListener);
    }

    /**
     * Built once per holder when it is constructed and reused by every bind.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new ViewEvent(view));
        }
    };

}
