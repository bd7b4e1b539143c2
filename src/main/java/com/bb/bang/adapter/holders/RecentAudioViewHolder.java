/*
 * Shows a voice item of the recent feed. bind reads the first content entry's duration and URL,
 * sizes the bubble by duration, tags the container and posts a ViewEvent on tap. startAudioAnim
 * and stopAudioAnim swap the icon between a running frame animation and a still image.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.Converter;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频
 */
public class RecentAudioViewHolder extends BaseRecentViewHolder {

    @BindView(R.id.audio_container)
    LinearLayout mAudioContainer;

    @BindView(R.id.duration_txt)
    TextView mDurationTxt;

    @BindView(R.id.audio_img)
    ImageView mAudioImg;

    /**
     * Set by startAudioAnim and still held after stopAudioAnim; it is null until the first start,
     * which is why stopAudioAnim checks it.
     */
    private AnimationDrawable mAnimationDrawable;

    public RecentAudioViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, RecentInfo recentInfo, int itemType, int type, String serverUrl) {
        super.bind(context, recentInfo, itemType, type, serverUrl);
        // Only the first content entry is read. An empty content list throws
        // IndexOutOfBoundsException, and a null extend throws NullPointerException.
        String duration = recentInfo.getContent().get(0).getExtend().toString();
        String url = recentInfo.getContent().get(0).getUrl();
        // Relative URLs get the server prefix, e.g. "/a/1.amr" becomes serverUrl + "/a/1.amr".
        // Writing the result back into the entry means a later bind finds serverUrl already in it
        // and does not prefix twice.
        if (url != null && !url.contains(serverUrl)) {
            url = serverUrl + url;
        }
        Converter.convertAudioContainerWidth(duration, mAudioContainer);
        recentInfo.getContent().get(0).setUrl(url);
        // Both tags let the ViewEvent subscriber get from the tapped view back to the item data
        // and to this holder, whose animation methods it can then call.
        mAudioContainer.setTag(R.id.tag_key_recent_new, recentInfo);
        mAudioContainer.setTag(R.id.tag_key_curr_item, this);
        mAudioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ViewEvent(v));
            }
        });
        mDurationTxt.setText(String.format(context.getString(R.string.second), duration));
    }

    /**
     * Same as the five-argument bind, with type fixed at 3.
     */
    public void bind(Context context, RecentInfo recentInfo, int itemType, String serverUrl) {
        bind(context, recentInfo, itemType, 3, serverUrl);
    }

    public void stopAudioAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAudioImg.setImageResource(R.drawable.recent_audio_stop);
    }

    public void startAudioAnim() {
        mAudioImg.setImageResource(R.drawable.audio_anim);
        // The cast holds only while R.drawable.audio_anim resolves to an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) mAudioImg.getDrawable();
        mAnimationDrawable.start();
    }
}
