/*
 * Binding for RecentVideoViewHolder that adds its seven views to those bound by the base binding.
 * The constructor lets the base class bind first, then looks up each view by id with a type check;
 * being required lookups, an absent or wrong-typed view fails at bind time with the field name in
 * the message. unbind clears the base bindings and then nulls these fields.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;

public class RecentVideoViewHolder_ViewBinding<T extends RecentVideoViewHolder> extends BaseRecentViewHolder_ViewBinding<T> {
    @UiThread
    public RecentVideoViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.recent_video_layout, "field 'mVideoLayout'", RelativeLayout.class);
        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayer'", TextureVideoView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", UrlImageView.class);
        target.mPbWaiting = Utils.findRequiredViewAsType(source, R.id.pb_waiting, "field 'mPbWaiting'", ProgressBar.class);
        target.mImgPlay = Utils.findRequiredViewAsType(source, R.id.imv_video_play, "field 'mImgPlay'", ImageView.class);
        target.mPbProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_progressbar, "field 'mPbProgressBar'", ProgressBar.class);
        target.mMuteOffImg = Utils.findRequiredViewAsType(source, R.id.mute_off_img, "field 'mMuteOffImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), which may clear this.target, so the fields
        // below can still be nulled.
        T target = this.target;

        super.unbind();

        target.mVideoLayout = null;
        target.mPlayer = null;
        target.mCover = null;
        target.mPbWaiting = null;
        target.mImgPlay = null;
        target.mPbProgressBar = null;
        target.mMuteOffImg = null;
    }
}
