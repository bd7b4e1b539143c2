/*
 * Attaches this screen's fourteen view fields and nine click targets to the activity after the
 * parent binding has run, and detaches them again in unbind. Each clickable view is looked up once
 * and kept in a private field so that unbind can remove its listener later. All nine listeners
 * call the same target.onClick, so the activity has to tell the buttons apart by view id. The
 * constructor and unbind both call the parent first, so parent-bound fields are set before these
 * and cleared before these.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * Binds the views and click handlers of FenvavelPersonalLiveActivity on top of what the parent
 * binding sets up. Every id is required, so a layout lacking any of them fails at construction
 * with an IllegalStateException naming the quoted field or method.
 */
public class FenvavelPersonalLiveActivity_ViewBinding<T extends FenvavelPersonalLiveActivity> extends BaseLiveActivityAgo_ViewBinding<T> {
  /**
   * Each click view is kept here only so unbind can remove its listener. Eight of them have no
   * matching field on the target.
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
  public FenvavelPersonalLiveActivity_ViewBinding(final T target, View source) {
    // The parent binds its own views on the same source first. A failure there stops construction
    // before any field below is set.
    super(target, source);

    // findRequiredViewAsType also rejects a view whose class does not match, and names the quoted
    // field in the error.
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'mChannelRecycler'", RecyclerView.class);
    target.mLiveListContainer = Utils.findRequiredViewAsType(source, R.id.live_list_container, "field 'mLiveListContainer'", RelativeLayout.class);
    // mStrokeLine is bound as a plain View, so no type check is done.
    target.mStrokeLine = Utils.findRequiredView(source, R.id.stroke_line, "field 'mStrokeLine'");
    target.mLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.live_info, "field 'mLiveIntroduce'", TextView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl_360, "field 'mFl'", FrameLayout.class);
    View view;
    // A single lookup serves both the field and the click handler. The description names both, so
    // the error says which one needs this id.
    view = Utils.findRequiredView(source, R.id.to_circle_btn, "field 'mToCircleBtn' and method 'onClick'");
    // castView checks the type of a view that has already been found, and reports mismatches using
    // the id and field name.
    target.mToCircleBtn = Utils.castView(view, R.id.to_circle_btn, "field 'mToCircleBtn'", TextView.class);
    toCircleBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click on the main thread has been handled, even when the two clicks are on different views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPositionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'mPositionText'", TextView.class);
    target.mReviewRecycler = Utils.findRequiredViewAsType(source, R.id.review_recycler, "field 'mReviewRecycler'", RecyclerView.class);
    target.mReviewEdt = Utils.findRequiredViewAsType(source, R.id.review_edt, "field 'mReviewEdt'", EditText.class);
    target.mCheckSynch = Utils.findRequiredViewAsType(source, R.id.check_synch, "field 'mCheckSynch'", CheckBox.class);
    target.mAddReviewContainer = Utils.findRequiredViewAsType(source, R.id.add_review_container, "field 'mAddReviewContainer'", LinearLayout.class);
    target.mReviewOptionContainer = Utils.findRequiredViewAsType(source, R.id.review_option_container, "field 'mReviewOptionContainer'", LinearLayout.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.live_root, "field 'mRootContainer'", LinearLayout.class);
    target.mLoadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'mLoadMoreContainer'", LinearLayout.class);
    // From here on the views are bound only for their clicks; the activity gets no field for them.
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
    // Taps on the player container itself also reach target.onClick, under the id
    // player_container.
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
    // target is read into a local before super.unbind(), so the fields below can still be cleared
    // if the parent resets its own reference.
    T target = this.target;
    super.unbind();

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.mChannelRecycler = null;
    target.mLiveListContainer = null;
    target.mStrokeLine = null;
    target.mLiveIntroduce = null;
    target.mFl = null;
    target.mToCircleBtn = null;
    target.mPositionText = null;
    target.mReviewRecycler = null;
    target.mReviewEdt = null;
    target.mCheckSynch = null;
    target.mAddReviewContainer = null;
    target.mReviewOptionContainer = null;
    target.mRootContainer = null;
    target.mLoadMoreContainer = null;

    // unbind can run only once. A second call would find these view fields already null.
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
