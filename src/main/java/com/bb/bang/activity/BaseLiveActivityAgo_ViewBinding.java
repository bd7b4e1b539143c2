/*
 * Binds a BaseLiveActivityAgo instance to its inflated layout. The constructor looks up each
 * required view by id, casts it into the matching field on the target, and attaches a listener to
 * five clickable views so that every click goes to the target's single onViewClicked(View).
 * unbind() reverses this: it nulls each target field, detaches the five listeners and drops the
 * target, so it must run after the constructor and only once. The private View fields exist only
 * so unbind can reach the clickable views again, including two buttons that have no field on the
 * target.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.UrlImageView;

import tv.danmaku.ijk.media.widget.VideoView;

public class BaseLiveActivityAgo_ViewBinding<T extends BaseLiveActivityAgo> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means the bindings were
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the same view is also stored in
   * target.mRefreshBtn as an ImageButton.
   */
  private View refreshBtn;

  private View liveAttenBtn;

  private View praiseBtn;

  private View backBtn;

  private View fullScreenBtn;

  /**
   * Must run on the UI thread with source as a root that contains every listed id. A missing id,
   * or a view of the wrong class, makes the ButterKnife lookup throw, so the failure shows up
   * during binding rather than later as a null field.
   */
  @UiThread
  public BaseLiveActivityAgo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", MarqueeTextView.class);
    target.mOptionBtn = Utils.findRequiredViewAsType(source, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mVideoView'", VideoView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", RelativeLayout.class);
    target.mPlayerCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mPlayerCover'", UrlImageView.class);
    target.mPlayerLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mPlayerLoading'", ProgressBar.class);
    // The view is fetched once as a plain View so the same instance can be cast into the typed
    // field and also given a click listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onViewClicked'");
    target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", ImageButton.class);
    refreshBtn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across the bound views, so a fast
    // double tap reaches onViewClicked once; the target tells the buttons apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.live_atten_btn, "field 'mLiveAtten' and method 'onViewClicked'");
    target.mLiveAtten = Utils.castView(view, R.id.live_atten_btn, "field 'mLiveAtten'", ImageView.class);
    liveAttenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.praise_btn, "field 'mPraiseBtn' and method 'onViewClicked'");
    target.mPraiseBtn = Utils.castView(view, R.id.praise_btn, "field 'mPraiseBtn'", TextView.class);
    praiseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOptionContainer = Utils.findRequiredViewAsType(source, R.id.live_option_container, "field 'mOptionContainer'", LinearLayout.class);
    target.mViewNumTxt = Utils.findRequiredViewAsType(source, R.id.view_num_txt, "field 'mViewNumTxt'", TextView.class);
    target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.cover_container, "field 'mCoverContainer'", RelativeLayout.class);
    target.mCapsuleContainer = Utils.findRequiredViewAsType(source, R.id.capsule_container, "field 'mCapsuleContainer'", LinearLayout.class);
    target.mTemperatureTxt = Utils.findRequiredViewAsType(source, R.id.temperature_txt, "field 'mTemperatureTxt'", TextView.class);
    target.mHumidityTxt = Utils.findRequiredViewAsType(source, R.id.humidity_txt, "field 'mHumidityTxt'", TextView.class);
    // The back and full-screen buttons are bound only for clicks. The target has no field for
    // them, so this binding holds the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "method 'onViewClicked'");
    fullScreenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mHeaderTitle = null;
    target.mOptionBtn = null;
    target.mHeaderContainer = null;
    target.mVideoView = null;
    target.mPlayerContainer = null;
    target.mPlayerCover = null;
    target.mPlayerLoading = null;
    target.mRefreshBtn = null;
    target.mAdTxt = null;
    target.mLiveAtten = null;
    target.logo = null;
    target.mPraiseBtn = null;
    target.mOptionContainer = null;
    target.mViewNumTxt = null;
    target.mCoverContainer = null;
    target.mCapsuleContainer = null;
    target.mTemperatureTxt = null;
    target.mHumidityTxt = null;

    // Listeners are removed before the references are dropped so the views stop holding anonymous
    // listeners that capture target, which would otherwise keep the activity reachable.
    refreshBtn.setOnClickListener(null);
    refreshBtn = null;
    liveAttenBtn.setOnClickListener(null);
    liveAttenBtn = null;
    praiseBtn.setOnClickListener(null);
    praiseBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
    fullScreenBtn.setOnClickListener(null);
    fullScreenBtn = null;

    // Clearing target last turns a repeated unbind into the IllegalStateException above instead of
    // a failure partway through the view cleanup.
    this.target = null;
  }
}
