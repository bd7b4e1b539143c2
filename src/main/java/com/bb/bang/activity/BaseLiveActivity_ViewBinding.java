/*
 * Binds a BaseLiveActivity instance to its layout. The constructor fills eighteen view fields on
 * the target by id and type, and gives ten clickable views a debounced listener that always calls
 * target.onViewClicked(v), so one method on the activity handles every button by checking the view
 * id. Six of those ten buttons have no target field and are held only in this binding's private
 * fields. unbind() nulls the eighteen fields, detaches all ten listeners and finally drops target,
 * so it can run only once per binding.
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

public class BaseLiveActivity_ViewBinding<T extends BaseLiveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; the null check in unbind relies on this to
   * reject a second call.
   */
  protected T target;

  /**
   * Each private View below is kept only so unbind can detach that view's click listener later.
   */
  private View refreshBtn;

  private View liveAttenBtn;

  private View praiseBtn;

  private View optionIbtn;

  private View backBtn;

  private View fullScreenBtn;

  private View livePushBtn;

  private View ivLivePublishDynamic;

  private View btnLiveAdd;

  private View liveMainPageBtn;

  /**
   * Must run on the UI thread with source holding every listed id. Any missing id or wrong view
   * class makes the ButterKnife lookup throw immediately, so the layout and these ids must be
   * changed together.
   */
  @UiThread
  public BaseLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", MarqueeTextView.class);
    target.mOptionBtn = Utils.findRequiredViewAsType(source, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mVideoView'", VideoView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", RelativeLayout.class);
    target.mPlayerCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mPlayerCover'", UrlImageView.class);
    target.mPlayerLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mPlayerLoading'", ProgressBar.class);
    // One lookup serves two purposes: the view is cast into target.mRefreshBtn and is also kept
    // here for its click listener. The description string names both so a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onViewClicked'");
    target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", ImageButton.class);
    refreshBtn = view;
    // The debounced listener ignores rapid repeat taps. Every button forwards to the same target
    // method, so adding a button means handling its id inside onViewClicked.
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
    // target.optionIbtn is the activity's ImageView field, and the private optionIbtn here holds
    // the same view so its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.option_ibtn, "field 'optionIbtn' and method 'onViewClicked'");
    target.optionIbtn = Utils.castView(view, R.id.option_ibtn, "field 'optionIbtn'", ImageView.class);
    optionIbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the back, full-screen, live push, publish dynamic, add and main page buttons
    // are bound only for clicks. The target has no field for them, so the private fields are the
    // only handle unbind has.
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
    // Like every other listener in this constructor, this one captures target, which is why unbind
    // must detach it before the activity is dropped.
    view = Utils.findRequiredView(source, R.id.live_push_btn, "method 'onViewClicked'");
    livePushBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_publish_dynamic, "method 'onViewClicked'");
    ivLivePublishDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_add, "method 'onViewClicked'");
    btnLiveAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_main_page_btn, "method 'onViewClicked'");
    liveMainPageBtn = view;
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
    target.mPraiseBtn = null;
    target.mOptionContainer = null;
    target.mViewNumTxt = null;
    target.mCoverContainer = null;
    target.mCapsuleContainer = null;
    target.mTemperatureTxt = null;
    target.mHumidityTxt = null;
    // This clears the activity's own optionIbtn field; the binding's private optionIbtn is
    // released separately below, after its listener is removed.
    target.optionIbtn = null;

    // Removing each listener before nulling the reference stops the views from keeping the
    // anonymous listeners, and through them the activity, alive.
    refreshBtn.setOnClickListener(null);
    refreshBtn = null;
    liveAttenBtn.setOnClickListener(null);
    liveAttenBtn = null;
    praiseBtn.setOnClickListener(null);
    praiseBtn = null;
    optionIbtn.setOnClickListener(null);
    optionIbtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
    fullScreenBtn.setOnClickListener(null);
    fullScreenBtn = null;
    livePushBtn.setOnClickListener(null);
    livePushBtn = null;
    ivLivePublishDynamic.setOnClickListener(null);
    ivLivePublishDynamic = null;
    btnLiveAdd.setOnClickListener(null);
    btnLiveAdd = null;
    liveMainPageBtn.setOnClickListener(null);
    liveMainPageBtn = null;

    // Cleared last, so a second unbind stops at the null check instead of failing partway through
    // the view cleanup.
    this.target = null;
  }
}
