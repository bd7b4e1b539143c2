/*
 * Connects the activity's annotated fields and click handler to views found under a given root
 * view. The constructor looks up each required id, casts it to the field's type and stores it in
 * the target. The four clickable views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in fields so unbind can detach them. unbind nulls every field,
 * removes those listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ProfessionalCircleActivity_ViewBinding<T extends ProfessionalCircleActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state marks the bindings as released.
   */
  protected T target;

  /**
   * Each of these four fields holds one clickable view, so unbind can remove its click listener.
   */
  private View view2131755821;

  private View view2131756830;

  private View view2131756283;

  private View view2131756532;

  @UiThread
  public ProfessionalCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when source lacks the id, so a layout
    // that drops a bound view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    view2131755821 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that have no click handler are looked up and cast in a single call.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_circle_btn, "field 'mCreateCircleBtn' and method 'onViewClicked'");
    target.mCreateCircleBtn = Utils.castView(view, R.id.create_circle_btn, "field 'mCreateCircleBtn'", TextView.class);
    view2131756532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_container, "field 'mCommunityContainer' and method 'onViewClicked'");
    target.mCommunityContainer = Utils.castView(view, R.id.community_container, "field 'mCommunityContainer'", LinearLayout.class);
    view2131756283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'mCircleImg'", ImageView.class);
    target.mCircleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'mCircleName'", TextView.class);
    target.mLiveBtn = Utils.findRequiredViewAsType(source, R.id.live_btn, "field 'mLiveBtn'", ImageButton.class);
    target.mCurrStateTxt = Utils.findRequiredViewAsType(source, R.id.curr_state_txt, "field 'mCurrStateTxt'", TextView.class);
    target.mCirclePermission = Utils.findRequiredViewAsType(source, R.id.circle_permission, "field 'mCirclePermission'", TextView.class);
    target.mHotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'mHotText'", TextView.class);
    target.mNumsMembers = Utils.findRequiredViewAsType(source, R.id.nums_members, "field 'mNumsMembers'", TextView.class);
    target.mPositionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'mPositionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join_btn, "field 'mJoinBtn' and method 'onViewClicked'");
    target.mJoinBtn = Utils.castView(view, R.id.join_btn, "field 'mJoinBtn'", TextView.class);
    view2131756830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCategoryContainer = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'mCategoryContainer'", LinearLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mProfessionRecycler = Utils.findRequiredViewAsType(source, R.id.profession_recycler, "field 'mProfessionRecycler'", RecyclerView.class);
    target.mProfessionRefresh = Utils.findRequiredViewAsType(source, R.id.profession_refresh, "field 'mProfessionRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mCreateCircleBtn = null;
    target.mCommunityContainer = null;
    target.mCircleImg = null;
    target.mCircleName = null;
    target.mLiveBtn = null;
    target.mCurrStateTxt = null;
    target.mCirclePermission = null;
    target.mHotText = null;
    target.mNumsMembers = null;
    target.mPositionText = null;
    target.mJoinBtn = null;
    target.mCategoryContainer = null;
    target.mAppbarLayout = null;
    target.mProfessionRecycler = null;
    target.mProfessionRefresh = null;

    // Removing the listeners drops their references to the target activity.
    view2131755821.setOnClickListener(null);
    view2131755821 = null;
    view2131756532.setOnClickListener(null);
    view2131756532 = null;
    view2131756283.setOnClickListener(null);
    view2131756283 = null;
    view2131756830.setOnClickListener(null);
    view2131756830 = null;

    this.target = null;
  }
}
