/*
 * Extends the bindings of BaseLiveActivity_ViewBinding for a FenvavelLiveActivity. After the
 * parent constructor runs, this constructor binds thirteen more views into the activity's fields
 * and routes taps on nine views to the activity's onClick. unbind reads target, delegates to the
 * parent's unbind, then nulls the fields bound here and removes the nine listeners through the
 * Views kept for them. Because this constructor runs after the parent's, any listener the parent
 * set on one of these ids is replaced by the one set here.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * Adds the FenvavelLiveActivity views to the bindings of the parent class and routes their clicks to
 * onClick.
 */
public class FenvavelLiveActivity_ViewBinding<T extends FenvavelLiveActivity> extends BaseLiveActivity_ViewBinding<T> {
  /**
   * Each of these nine fields is kept only so unbind can remove the listener. There is one field
   * per view wired to onClick.
   */
  private View toCircleBtnView;

  private View moreLiveBtnView;

  private View addReviewBtnView;

  private View synchBtnView;

  private View rewardBtnView;

  private View sendBtnView;

  private View optionBtnView;

  private View refreshBtnView;

  private View playerContainerView;

  @UiThread
  public FenvavelLiveActivity_ViewBinding(final T target, View source) {
    // This call must come first. The parent binds its own views and listeners, and a view keeps
    // only its last click listener, so the listeners below win on any id the two classes share.
    super(target, source);

    View view;
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'mChannelRecycler'", RecyclerView.class);
    target.mLiveListContainer = Utils.findRequiredViewAsType(source, R.id.live_list_container, "field 'mLiveListContainer'", RelativeLayout.class);
    target.mLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.live_info, "field 'mLiveIntroduce'", TextView.class);
    // to_circle_btn is the only view in this class that is both a field and a click source. It is
    // found once and cast, so mToCircleBtn and toCircleBtnView are the same object.
    view = Utils.findRequiredView(source, R.id.to_circle_btn, "field 'mToCircleBtn' and method 'onClick'");
    target.mToCircleBtn = Utils.castView(view, R.id.to_circle_btn, "field 'mToCircleBtn'", TextView.class);
    toCircleBtnView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. onClick receives
    // the tapped view, which is how it can tell the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPositionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'mPositionText'", TextView.class);
    target.mRecentNewsList = Utils.findRequiredViewAsType(source, R.id.review_recycler, "field 'mRecentNewsList'", RecyclerView.class);
    target.mReviewEdt = Utils.findRequiredViewAsType(source, R.id.review_edt, "field 'mReviewEdt'", EditText.class);
    target.mCheckSynch = Utils.findRequiredViewAsType(source, R.id.check_synch, "field 'mCheckSynch'", CheckBox.class);
    target.mAddReviewContainer = Utils.findRequiredViewAsType(source, R.id.add_review_container, "field 'mAddReviewContainer'", LinearLayout.class);
    target.mReviewOptionContainer = Utils.findRequiredViewAsType(source, R.id.review_option_container, "field 'mReviewOptionContainer'", LinearLayout.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.live_root, "field 'mRootContainer'", LinearLayout.class);
    target.mLoadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'mLoadMoreContainer'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    // The remaining eight click sources have no field in the activity. Only the listener and the
    // kept View reference them.
    view = Utils.findRequiredView(source, R.id.more_live_btn, "method 'onClick'");
    moreLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_review_btn, "method 'onClick'");
    addReviewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.synch_btn, "method 'onClick'");
    synchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_btn, "method 'onClick'");
    rewardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_btn, "method 'onClick'");
    optionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onClick'");
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole player_container is a click source, so taps on the player area reach onClick
    // unless a child view handles them first.
    view = Utils.findRequiredView(source, R.id.player_container, "method 'onClick'");
    playerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind so the fields below can still be reached through this
    // local copy, even if the parent clears this.target.
    T target = this.target;

    // The parent's cleanup runs before this class's. This method adds no check of its own against
    // a repeated call.
    super.unbind();

    target.mChannelRecycler = null;
    target.mLiveListContainer = null;
    target.mLiveIntroduce = null;
    target.mToCircleBtn = null;
    target.mPositionText = null;
    target.mRecentNewsList = null;
    target.mReviewEdt = null;
    target.mCheckSynch = null;
    target.mAddReviewContainer = null;
    target.mReviewOptionContainer = null;
    target.mRootContainer = null;
    target.mLoadMoreContainer = null;
    target.mNestedScrollView = null;

    // Each listener is removed before its View field is nulled. Doing the two steps in the other
    // order would call setOnClickListener on null.
    toCircleBtnView.setOnClickListener(null);
    toCircleBtnView = null;
    moreLiveBtnView.setOnClickListener(null);
    moreLiveBtnView = null;
    addReviewBtnView.setOnClickListener(null);
    addReviewBtnView = null;
    synchBtnView.setOnClickListener(null);
    synchBtnView = null;
    rewardBtnView.setOnClickListener(null);
    rewardBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    optionBtnView.setOnClickListener(null);
    optionBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    playerContainerView.setOnClickListener(null);
    playerContainerView = null;
  }
}
