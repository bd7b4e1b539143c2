/*
 * Connects SearchAllActivity's annotated fields to views in the inflated layout, and later
 * disconnects them. The constructor looks up each id in source, checks the view's type, stores it
 * in the target field and, for the cancel button and the four tab labels, also keeps the view and
 * installs a debounced click listener that forwards to target.onViewClicked. unbind nulls every
 * field and removes those listeners; it works only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.app.bang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAllActivity_ViewBinding<T extends SearchAllActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * These five views are kept so unbind can remove their click listeners after the target fields
   * are nulled.
   */
  private View viewCancelBtn;

  private View viewAllTv;

  private View viewUserTv;

  private View viewLiveTv;

  private View viewCircleTv;

  @UiThread
  public SearchAllActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent or the view has another class; the
    // string names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Views with both a field and a click handler are found once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    viewCancelBtn = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so rapid taps
    // don't start two searches or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTagLl = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'mTagLl'", TagContainerLayout.class);
    target.mTagContainnerLl = Utils.findRequiredViewAsType(source, R.id.tag_containner_ll, "field 'mTagContainnerLl'", LinearLayout.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mSearchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mSearchRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'mAllTv' and method 'onViewClicked'");
    target.mAllTv = Utils.castView(view, R.id.all_tv, "field 'mAllTv'", TextView.class);
    viewAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAllV = Utils.findRequiredViewAsType(source, R.id.all_v, "field 'mAllV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_tv, "field 'mUserTv' and method 'onViewClicked'");
    target.mUserTv = Utils.castView(view, R.id.user_tv, "field 'mUserTv'", TextView.class);
    viewUserTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mUserV = Utils.findRequiredViewAsType(source, R.id.user_v, "field 'mUserV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_tv, "field 'mLiveTv' and method 'onViewClicked'");
    target.mLiveTv = Utils.castView(view, R.id.live_tv, "field 'mLiveTv'", TextView.class);
    viewLiveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLiveV = Utils.findRequiredViewAsType(source, R.id.live_v, "field 'mLiveV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.circle_tv, "field 'mCircleTv' and method 'onViewClicked'");
    target.mCircleTv = Utils.castView(view, R.id.circle_tv, "field 'mCircleTv'", TextView.class);
    viewCircleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCircleV = Utils.findRequiredViewAsType(source, R.id.circle_v, "field 'mCircleV'", ImageView.class);
    target.mNumLl = Utils.findRequiredViewAsType(source, R.id.num_ll, "field 'mNumLl'", LinearLayout.class);
    target.rvLl = Utils.findRequiredViewAsType(source, R.id.rv_ll, "field 'rvLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing later on the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mCancelBtn = null;
    target.mTagLl = null;
    target.mTagContainnerLl = null;
    target.mSearchRecycler = null;
    target.mSearchRefresh = null;
    target.mAllTv = null;
    target.mAllV = null;
    target.mUserTv = null;
    target.mUserV = null;
    target.mLiveTv = null;
    target.mLiveV = null;
    target.mCircleTv = null;
    target.mCircleV = null;
    target.mNumLl = null;
    target.rvLl = null;

    // Each listener is removed before the view is dropped, so a removed view no longer calls back
    // into the activity.
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewAllTv.setOnClickListener(null);
    viewAllTv = null;
    viewUserTv.setOnClickListener(null);
    viewUserTv = null;
    viewLiveTv.setOnClickListener(null);
    viewLiveTv = null;
    viewCircleTv.setOnClickListener(null);
    viewCircleTv = null;

    // Clearing target is what marks these bindings as released.
    this.target = null;
  }
}
