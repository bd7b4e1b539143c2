/*
 * Extends FenvavelDynamicBaseActivity_ViewBinding for a FenvavelLiveAndDynamicActivity. The parent
 * constructor first binds its views and its onViewClicked listeners, and then this constructor
 * binds twelve more fields and attaches nine listeners that call onClick. Four of those nine ids
 * are also handled by the parent: the onViewClicked listener on refresh_btn is replaced, and
 * option_btn, btn_send and player_container, which the parent stores as fields without listeners,
 * gain a listener here. unbind saves target, lets the parent clear its part and throw on a second
 * call, then nulls the fields and listeners added here.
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
 * T stays generic so a further subclass binding can reuse this constructor and unbind with its own
 * activity type.
 */
public class FenvavelLiveAndDynamicActivity_ViewBinding<T extends FenvavelLiveAndDynamicActivity> extends FenvavelDynamicBaseActivity_ViewBinding<T> {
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
  public FenvavelLiveAndDynamicActivity_ViewBinding(final T target, View source) {
    // The parent sets an onViewClicked listener on refresh_btn here, and the refresh_btn listener
    // set further down replaces it.
    super(target, source);

    View view;
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'mChannelRecycler'", RecyclerView.class);
    target.mLiveListContainer = Utils.findRequiredViewAsType(source, R.id.live_list_container, "field 'mLiveListContainer'", RelativeLayout.class);
    target.mLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.live_info, "field 'mLiveIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_circle_btn, "field 'mToCircleBtn' and method 'onClick'");
    target.mToCircleBtn = Utils.castView(view, R.id.to_circle_btn, "field 'mToCircleBtn'", TextView.class);
    toCircleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRecentNewsList is not bound here because the parent already binds review_recycler into it
    // and nulls it in its own unbind.
    target.mPositionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'mPositionText'", TextView.class);
    target.mReviewEdt = Utils.findRequiredViewAsType(source, R.id.review_edt, "field 'mReviewEdt'", EditText.class);
    target.mCheckSynch = Utils.findRequiredViewAsType(source, R.id.check_synch, "field 'mCheckSynch'", CheckBox.class);
    target.mAddReviewContainer = Utils.findRequiredViewAsType(source, R.id.add_review_container, "field 'mAddReviewContainer'", LinearLayout.class);
    target.mReviewOptionContainer = Utils.findRequiredViewAsType(source, R.id.review_option_container, "field 'mReviewOptionContainer'", LinearLayout.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.live_root, "field 'mRootContainer'", LinearLayout.class);
    target.mLoadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'mLoadMoreContainer'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNestedScrollView'", NestedScrollView.class);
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
    // btn_send is the view the parent stored as mSendBtn without a listener, so this listener is
    // the only route from its taps to the activity.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // option_btn is the parent's mOptionBtn, which the parent left without a listener, so its taps
    // now reach onClick.
    view = Utils.findRequiredView(source, R.id.option_btn, "method 'onClick'");
    optionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Worked case: after both constructors, a tap on refresh_btn reaches onClick only. The
    // parent's onViewClicked listener on this view has been overwritten, so onViewClicked no
    // longer receives this id through the binding.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onClick'");
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // player_container is the parent's mPlayerContainer, so taps on the player area that no child
    // view handles go to onClick.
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
    // target must be read before super.unbind, which sets this.target to null. After that call,
    // only this local variable reaches the activity.
    T target = this.target;

    // The parent throws IllegalStateException if the bindings were already cleared, so a repeated
    // unbind stops before the fields below. The parent also removes the listener on refresh_btn,
    // which is the same view as refreshBtnView here, so the call further down repeats that
    // removal.
    super.unbind();

    target.mChannelRecycler = null;
    target.mLiveListContainer = null;
    target.mLiveIntroduce = null;
    target.mToCircleBtn = null;
    target.mPositionText = null;
    target.mReviewEdt = null;
    target.mCheckSynch = null;
    target.mAddReviewContainer = null;
    target.mReviewOptionContainer = null;
    target.mRootContainer = null;
    target.mLoadMoreContainer = null;
    target.mNestedScrollView = null;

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
