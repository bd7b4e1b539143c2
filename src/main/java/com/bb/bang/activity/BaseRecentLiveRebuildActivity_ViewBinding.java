/*
 * Connects the rebuild variant of the live-video activity to its layout in the same way: views are
 * found by id, cast, and written into activity fields, and nine of them get debounced click
 * listeners. btn_send calls send, and the other eight call onViewClicked. This variant binds
 * top_container as a SmallLiveView, adds close_small, and reads swipe_refresh_Layout. It binds no
 * live list, small player, or app bar views. The constructor runs once on the UI thread, and
 * unbind may be called only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.utils.SmallLiveView;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.UrlImageView;

import tv.danmaku.ijk.media.widget.VideoView;

/**
 * T is bounded to BaseRecentLiveRebuildActivity, so the activity's subclasses can reuse this
 * binder.
 */
public class BaseRecentLiveRebuildActivity_ViewBinding<T extends BaseRecentLiveRebuildActivity> implements Unbinder {
  protected T target;

  /**
   * Each saved view exists only so unbind can remove its listener. back_btn and full_screen_btn
   * are referenced nowhere else.
   */
  private View sendBtnView;

  private View liveMainPageBtnView;

  private View livePushBtnView;

  private View ivLivePlayView;

  private View liveAttenBtnView;

  private View praiseContainerView;

  private View refreshBtnView;

  private View backBtnView;

  private View fullScreenBtnView;

  /**
   * A missing id or mismatched view class throws IllegalStateException naming the field from the
   * description string, so the layout must supply every id below with a compatible type.
   */
  @UiThread
  public BaseRecentLiveRebuildActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // top_container must be a SmallLiveView here. A layout that declares it as a plain
    // RelativeLayout fails at bind time.
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", SmallLiveView.class);
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_small, "field 'mCloseIv'", ImageView.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", MarqueeTextView.class);
    target.mRecentNewsList = Utils.findRequiredViewAsType(source, R.id.recent_news_list, "field 'mRecentNewsList'", RecyclerView.class);
    // The id is swipe_refresh_Layout, not the d_-prefixed id used by the other live activity's
    // binder.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_Layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_container, "field 'mCommentContainer'", LinearLayout.class);
    target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.comment_content_edt, "field 'mCommentEdt'", EditText.class);
    // Found untyped so the same instance can be both the mSendBtn field and the send click source;
    // castView then enforces TextView.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'send'");
    target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has finished on
    // the UI thread, so send runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send(clicked);
      }
    });
    // Eight views route to the single onViewClicked, which must distinguish them by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.live_main_page_btn, "field 'liveMainPageBtn' and method 'onViewClicked'");
    target.liveMainPageBtn = Utils.castView(view, R.id.live_main_page_btn, "field 'liveMainPageBtn'", ImageView.class);
    liveMainPageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_push_btn, "field 'livePushBtn' and method 'onViewClicked'");
    target.livePushBtn = Utils.castView(view, R.id.live_push_btn, "field 'livePushBtn'", ImageView.class);
    livePushBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_play, "field 'ivLivePlay' and method 'onViewClicked'");
    target.ivLivePlay = Utils.castView(view, R.id.iv_live_play, "field 'ivLivePlay'", ImageView.class);
    ivLivePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPrivacyLive = Utils.findRequiredViewAsType(source, R.id.iv_privacy_live, "field 'ivPrivacyLive'", ImageView.class);
    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'ivAppLogo'", ImageView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", RelativeLayout.class);
    target.mOptionContainer = Utils.findRequiredViewAsType(source, R.id.live_option_container, "field 'mOptionContainer'", LinearLayout.class);
    target.mViewNumTxt = Utils.findRequiredViewAsType(source, R.id.view_num_txt, "field 'mViewNumTxt'", TextView.class);
    target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.cover_container, "field 'mCoverContainer'", RelativeLayout.class);
    target.mCapsuleContainer = Utils.findRequiredViewAsType(source, R.id.capsule_container, "field 'mCapsuleContainer'", LinearLayout.class);
    target.mTemperatureTxt = Utils.findRequiredViewAsType(source, R.id.temperature_txt, "field 'mTemperatureTxt'", TextView.class);
    target.mHumidityTxt = Utils.findRequiredViewAsType(source, R.id.humidity_txt, "field 'mHumidityTxt'", TextView.class);
    target.optionIbtn = Utils.findRequiredViewAsType(source, R.id.option_ibtn, "field 'optionIbtn'", ImageView.class);
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", MarqueeTextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mVideoView'", VideoView.class);
    // mLiveAtten is both a field and a click source; praise_container below works the same way,
    // while praise_btn and iv_praise are only fields.
    view = Utils.findRequiredView(source, R.id.live_atten_btn, "field 'mLiveAtten' and method 'onViewClicked'");
    target.mLiveAtten = Utils.castView(view, R.id.live_atten_btn, "field 'mLiveAtten'", ImageView.class);
    liveAttenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPraiseBtn = Utils.findRequiredViewAsType(source, R.id.praise_btn, "field 'mPraiseBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.praise_container, "field 'praiseContainer' and method 'onViewClicked'");
    target.praiseContainer = Utils.castView(view, R.id.praise_container, "field 'praiseContainer'", RelativeLayout.class);
    praiseContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.mPlayerLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mPlayerLoading'", ImageView.class);
    target.mPlayerCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mPlayerCover'", UrlImageView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onViewClicked'");
    target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", ImageButton.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.closeTips = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeTips'", ImageView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    // No field and no cast are made for back_btn and full_screen_btn; only their listeners are
    // installed.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "method 'onViewClicked'");
    fullScreenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity code running after unbind sees these fields as null.
    target.mTopContainer = null;
    target.mCloseIv = null;
    target.mHeaderContainer = null;
    target.mHeaderTitle = null;
    target.mRecentNewsList = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentContainer = null;
    target.mCommentEdt = null;
    target.mSendBtn = null;
    target.liveMainPageBtn = null;
    target.livePushBtn = null;
    target.ivLivePlay = null;
    target.ivPrivacyLive = null;
    target.ivAppLogo = null;
    target.mPlayerContainer = null;
    target.mOptionContainer = null;
    target.mViewNumTxt = null;
    target.mCoverContainer = null;
    target.mCapsuleContainer = null;
    target.mTemperatureTxt = null;
    target.mHumidityTxt = null;
    target.optionIbtn = null;
    target.mAdTxt = null;
    target.mVideoView = null;
    target.mLiveAtten = null;
    target.mPraiseBtn = null;
    target.praiseContainer = null;
    target.ivPraise = null;
    target.mPlayerLoading = null;
    target.mPlayerCover = null;
    target.mRefreshBtn = null;
    target.closeTips = null;
    target.mTipsLl = null;

    // Removing each listener releases its captured target; the saved fields are then cleared too.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    liveMainPageBtnView.setOnClickListener(null);
    liveMainPageBtnView = null;
    livePushBtnView.setOnClickListener(null);
    livePushBtnView = null;
    ivLivePlayView.setOnClickListener(null);
    ivLivePlayView = null;
    liveAttenBtnView.setOnClickListener(null);
    liveAttenBtnView = null;
    praiseContainerView.setOnClickListener(null);
    praiseContainerView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    fullScreenBtnView.setOnClickListener(null);
    fullScreenBtnView = null;

    // Nulling target last turns on the already-cleared guard for any later call.
    this.target = null;
  }
}
