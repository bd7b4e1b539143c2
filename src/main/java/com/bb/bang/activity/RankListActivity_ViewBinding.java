/*
 * Binds RankListActivity's four view fields to views found by id in the given source, and sends
 * clicks on the back button to onViewClicked. Utils.findRequiredView and findRequiredViewAsType
 * throw when a view is missing or has another type. unbind reverses everything and may run only
 * once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RankListActivity_ViewBinding<T extends RankListActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public RankListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mRankRecycler = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'mRankRecycler'", RecyclerView.class);
    target.mRankSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.rank_swipe_refresh, "field 'mRankSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mRankRecycler = null;
    target.mRankSwipeRefresh = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous click
    // handler.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
