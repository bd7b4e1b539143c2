/*
 * Connects a live-video activity to its inflated layout: each required view is found by resource
 * id, cast to the type of the activity field, and written into that field. Nine of the views also
 * get click listeners: btn_send calls the activity's send, and the other eight call onViewClicked.
 * The constructor must run once on the UI thread, after the layout exists and before the activity
 * reads those fields. unbind reverses all of this, nulling the activity fields and detaching the
 * listeners. A second call to unbind throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

/**
 * T is bounded to BaseRecentLiveActivity, so a subclass of that activity can be bound through this
 * same class; target is protected, so a subclass of this binder can reach it.
 */
public class BaseRecentLiveActivity_ViewBinding<T extends BaseRecentLiveActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; while it is non-null the binding is live, and unbind
   * uses a null value to detect a repeated call.
   */
  protected T target;

  /**
   * These nine fields keep each clickable view only so unbind can detach its listener. For
   * back_btn and full_screen_btn they are the only references, because the activity has no field
   * for those two views.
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
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException, whose message uses the quoted description string such as "field
   * 'mTopContainer'". The layout ids and the activity field types must therefore match exactly.
   */
  @UiThread
  public BaseRecentLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same instance is cast into the activity
    // field and also saved for unbind.
    View view;
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", RelativeLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", MarqueeTextView.class);
    target.mRecentNewsList = Utils.findRequiredViewAsType(source, R.id.recent_news_list, "field 'mRecentNewsList'", RecyclerView.class);
    // This layout must declare d_swipe_refresh_Layout; the rebuild activity's binder looks up a
    // different id for the same field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.d_swipe_refresh_Layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_container, "field 'mCommentContainer'", LinearLayout.class);
    target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.comment_content_edt, "field 'mCommentEdt'", EditText.class);
    // The view is found untyped first because it serves two roles, field and click source;
    // castView on the next line then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'send'");
    target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the UI thread has finished handling
    // the current one, so a fast double tap calls send only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send(clicked);
      }
    });
    // This view and the seven other onViewClicked sources below share one handler, so
    // onViewClicked must branch on the clicked view, most likely its id, to tell them apart.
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
    target.liveRoot = Utils.findRequiredViewAsType(source, R.id.live_root, "field 'liveRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_play, "field 'ivLivePlay' and method 'onViewClicked'");
    target.ivLivePlay = Utils.castView(view, R.id.iv_live_play, "field 'ivLivePlay'", ImageView.class);
    ivLivePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLiveRootCon = Utils.findRequiredViewAsType(source, R.id.ll_live_root_con, "field 'llLiveRootCon'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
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
    // mVideoView and vv are both VideoView fields but are bound to different ids, live_video and
    // vv.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mVideoView'", VideoView.class);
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
    target.mLiveListContainer = Utils.findRequiredViewAsType(source, R.id.live_list_container, "field 'mLiveListContainer'", RelativeLayout.class);
    target.vv = Utils.findRequiredViewAsType(source, R.id.vv, "field 'vv'", VideoView.class);
    target.uimg = Utils.findRequiredViewAsType(source, R.id.uimg, "field 'uimg'", UrlImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.closeTips = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeTips'", ImageView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    // back_btn and full_screen_btn have no field and no cast, so any View class in the layout is
    // accepted; only their click wiring matters.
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

    // After these assignments, any activity code that still touches these fields, for example a
    // late callback, gets a NullPointerException.
    target.mTopContainer = null;
    target.mHeaderContainer = null;
    target.mHeaderTitle = null;
    target.mRecentNewsList = null;
    target.mSwipeRefreshLayout = null;
    target.mCommentContainer = null;
    target.mCommentEdt = null;
    target.mSendBtn = null;
    target.liveMainPageBtn = null;
    target.livePushBtn = null;
    target.liveRoot = null;
    target.ivLivePlay = null;
    target.llLiveRootCon = null;
    target.mAppBarLayout = null;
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
    target.mLiveListContainer = null;
    target.vv = null;
    target.uimg = null;
    target.close = null;
    target.pb = null;
    target.closeTips = null;
    target.mTipsLl = null;

    // Clearing the listener drops the anonymous DebouncingOnClickListener, which captures target,
    // so the view no longer holds the activity.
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

    // target is cleared last; its null value is what makes the guard at the top reject a second
    // unbind.
    this.target = null;
  }
}
