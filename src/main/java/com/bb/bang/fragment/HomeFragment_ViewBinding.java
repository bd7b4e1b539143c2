/*
 * Binds HomeFragment's six views from an inflated layout and routes clicks on the circle button
 * through a debouncing listener to onViewClicked. unbind nulls every field and detaches that
 * listener, and it may run only once. The button view is kept in its own field so its listener can
 * still be removed after target is cleared.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View selectCircleBtnView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_Layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCityPickerBtn = Utils.findRequiredViewAsType(source, R.id.city_picker_btn, "field 'mCityPickerBtn'", TextView.class);
    // The button is looked up once and serves as both the field and the click source. The message
    // names both uses, so a missing id reports each one.
    view = Utils.findRequiredView(source, R.id.select_circle_btn, "field 'mSelectCircleBtn' and method 'onViewClicked'");
    target.mSelectCircleBtn = Utils.castView(view, R.id.select_circle_btn, "field 'mSelectCircleBtn'", TextView.class);
    selectCircleBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchIV = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIV'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mCityPickerBtn = null;
    target.mSelectCircleBtn = null;
    target.searchIV = null;
    target.mTitle = null;

    // Removing the listener drops its hold on the fragment through the captured final target.
    selectCircleBtnView.setOnClickListener(null);
    selectCircleBtnView = null;
  }
}
