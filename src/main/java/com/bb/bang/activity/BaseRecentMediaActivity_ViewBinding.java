/*
 * Binds the views of BaseRecentMediaActivity. The constructor looks up each ID in source, casts
 * the view to the field's type and assigns it to target. unbind nulls the same fields and forgets
 * target. No click listeners are wired, so references are all unbind has to clear, and calling it
 * twice throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;

public class BaseRecentMediaActivity_ViewBinding<T extends BaseRecentMediaActivity>
        implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread. Every ID must exist in source with the expected view class, or the
     * lookup throws an exception naming the quoted field; fields assigned before the failure stay
     * set.
     */
    @UiThread
    public BaseRecentMediaActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecentPhoto = Utils.findRequiredViewAsType(source, R.id.recent_photo, "field 'mRecentPhoto'", UrlImageView.class);
        target.mRecentVideoLayout = Utils.findRequiredViewAsType(source, R.id.recent_video_layout, "field 'mRecentVideoLayout'", RelativeLayout.class);
        target.mRecentAudioLayout = Utils.findRequiredViewAsType(source, R.id.recent_audio_layout, "field 'mRecentAudioLayout'", LinearLayout.class);
        // The video and audio views assigned here are the ones initVideoPlayer, playVideo and the
        // audio methods use, so those can run only after this constructor.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TextureVideoView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", UrlImageView.class);
        target.mImgPlay = Utils.findRequiredViewAsType(source, R.id.imv_video_play, "field 'mImgPlay'", ImageView.class);
        target.mPbWaiting = Utils.findRequiredViewAsType(source, R.id.pb_waiting, "field 'mPbWaiting'", ProgressBar.class);
        target.mPbProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_progressbar, "field 'mPbProgressBar'", ProgressBar.class);
        target.mMuteOffImg = Utils.findRequiredViewAsType(source, R.id.mute_off_img, "field 'mMuteOffImg'", ImageView.class);
        target.mAudioImg = Utils.findRequiredViewAsType(source, R.id.audio_img, "field 'mAudioImg'", ImageView.class);
        target.mAudioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'mAudioContainer'", LinearLayout.class);
        target.mDurationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'mDurationTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these fields are nulled, the activity's playback helpers would throw
        // NullPointerException if called.
        target.mRecentPhoto = null;
        target.mRecentVideoLayout = null;
        target.mRecentAudioLayout = null;
        target.mVideoView = null;
        target.mCover = null;
        target.mImgPlay = null;
        target.mPbWaiting = null;
        target.mPbProgressBar = null;
        target.mMuteOffImg = null;
        target.mAudioImg = null;
        target.mAudioContainer = null;
        target.mDurationTxt = null;

        // Cleared last so that the null check above rejects any later call.
        this.target = null;
    }
}
