/*
 * Looks up views of an inflated layout by id, stores them in the fields of a
 * FenvavelDynamicBaseActivity, and wires ten of them to the activity's onViewClicked through
 * debouncing click listeners. The constructor does all of the binding in one pass on the UI
 * thread. unbind undoes it by nulling the activity's view fields, removing each listener through
 * the View kept for it here, and clearing target last. unbind may run only once, after
 * construction, because a second call finds target null and throws. Subclass bindings call this
 * constructor first and call super.unbind before their own cleanup.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Binds the views of an FenvavelDynamicBaseActivity layout to its fields and routes their clicks to
 * onViewClicked. unbind reverses both steps. Subclass bindings run this constructor first, so a
 * subclass can replace a listener set here on the same id.
 */
public class FenvavelDynamicBaseActivity_ViewBinding<T extends FenvavelDynamicBaseActivity> implements Unbinder {
  /**
   * The activity being bound. It is protected so subclass bindings can read it, and it is set to
   * null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each View field below holds a clickable view only so that unbind can remove its listener
   * later. Views that are only stored in target fields need no such reference.
   */
  private View refreshBtnView;

  private View liveAttenBtnView;

  private View praiseBtnView;

  private View optionIbtnView;

  private View backBtnView;

  private View fullScreenBtnView;

  private View livePushBtnView;

  private View publishDynamicView;

  private View liveAddBtnView;

  private View liveMainPageBtnView;

  @UiThread
  public FenvavelDynamicBaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch reference is reused for every clickable view, so a single lookup result goes
    // into both the target field and the listener field.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", MarqueeTextView.class);
    target.mOptionBtn = Utils.findRequiredViewAsType(source, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mVideoView'", VideoView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", RelativeLayout.class);
    target.mPlayerCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mPlayerCover'", UrlImageView.class);
    target.mPlayerLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mPlayerLoading'", ProgressBar.class);
    // A view that is both a field and a click source is looked up once with findRequiredView and
    // then cast. The field, the kept View and the listener therefore all refer to one object, and
    // the message names both uses in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onViewClicked'");
    target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", ImageButton.class);
    refreshBtnView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick. All ten listeners call the same onViewClicked, and the clicked view passed
    // along is what lets the activity tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.live_atten_btn, "field 'mLiveAtten' and method 'onViewClicked'");
    target.mLiveAtten = Utils.castView(view, R.id.live_atten_btn, "field 'mLiveAtten'", ImageView.class);
    liveAttenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_btn, "field 'mPraiseBtn' and method 'onViewClicked'");
    target.mPraiseBtn = Utils.castView(view, R.id.praise_btn, "field 'mPraiseBtn'", TextView.class);
    praiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOptionContainer = Utils.findRequiredViewAsType(source, R.id.live_option_container, "field 'mOptionContainer'", LinearLayout.class);
    target.mViewNumTxt = Utils.findRequiredViewAsType(source, R.id.view_num_txt, "field 'mViewNumTxt'", TextView.class);
    target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.cover_container, "field 'mCoverContainer'", RelativeLayout.class);
    target.mCapsuleContainer = Utils.findRequiredViewAsType(source, R.id.capsule_container, "field 'mCapsuleContainer'", LinearLayout.class);
    target.mTemperatureTxt = Utils.findRequiredViewAsType(source, R.id.temperature_txt, "field 'mTemperatureTxt'", TextView.class);
    target.mHumidityTxt = Utils.findRequiredViewAsType(source, R.id.humidity_txt, "field 'mHumidityTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.option_ibtn, "field 'optionIbtn' and method 'onViewClicked'");
    target.optionIbtn = Utils.castView(view, R.id.option_ibtn, "field 'optionIbtn'", ImageView.class);
    optionIbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // review_recycler is bound into mRecentNewsList here, so a subclass binding built on this
    // class does not bind it again.
    target.mRecentNewsList = Utils.findRequiredViewAsType(source, R.id.review_recycler, "field 'mRecentNewsList'", RecyclerView.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_container, "field 'mCommentContainer'", LinearLayout.class);
    target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.comment_content_edt, "field 'mCommentEdt'", EditText.class);
    // btn_send gets no listener here. A subclass binding can add one on the same view, as
    // FenvavelLiveAndDynamicActivity_ViewBinding does.
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mSendBtn'", TextView.class);
    // From here on the views have no target field, only a listener and a kept View. The activity
    // can react to taps on them but cannot reach them through fields.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "method 'onViewClicked'");
    fullScreenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_push_btn, "method 'onViewClicked'");
    livePushBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_publish_dynamic, "method 'onViewClicked'");
    publishDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_add, "method 'onViewClicked'");
    liveAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_main_page_btn, "method 'onViewClicked'");
    liveMainPageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper obliges overriding bindings to call this method, which is the only place target is
   * cleared and these ten listeners are removed.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of reaching the
    // already nulled View fields below.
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
    target.optionIbtn = null;
    target.mRecentNewsList = null;
    target.mCommentContainer = null;
    target.mCommentEdt = null;
    target.mSendBtn = null;

    // Removing each listener breaks the link from the view back to this binding and the activity,
    // and nulling the field drops the binding's own reference. If a subclass replaced the listener
    // on one of these views, this call removes the subclass's listener too.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    liveAttenBtnView.setOnClickListener(null);
    liveAttenBtnView = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    optionIbtnView.setOnClickListener(null);
    optionIbtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    fullScreenBtnView.setOnClickListener(null);
    fullScreenBtnView = null;
    livePushBtnView.setOnClickListener(null);
    livePushBtnView = null;
    publishDynamicView.setOnClickListener(null);
    publishDynamicView = null;
    liveAddBtnView.setOnClickListener(null);
    liveAddBtnView = null;
    liveMainPageBtnView.setOnClickListener(null);
    liveMainPageBtnView = null;

    // This is cleared last, after every use of target above. Subclasses that still need the
    // activity must copy this field before calling super.unbind.
    this.target = null;
  }
}
