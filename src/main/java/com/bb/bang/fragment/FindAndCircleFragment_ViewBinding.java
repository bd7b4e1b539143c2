/*
 * Looks up each bound view of FindAndCircleFragment by id, sends clicks on the create-circle
 * button and the search container to onViewClicked, and loads the find_titles string array. unbind
 * reverses this: it nulls the view fields, removes both click listeners and clears target, so a
 * second call throws.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.InnerViewPager;

public class FindAndCircleFragment_ViewBinding<T extends FindAndCircleFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener it set, after the fragment's own field is already null.
   */
  private View createCircleBtnView;

  private View searchContainerView;

  @UiThread
  public FindAndCircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    // The view is fetched once untyped, then cast for the field, while the untyped reference is
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.create_circle_btn, "field 'mCreateCircleBtn' and method 'onViewClicked'");
    target.mCreateCircleBtn = Utils.castView(view, R.id.create_circle_btn, "field 'mCreateCircleBtn'", TextView.class);
    createCircleBtnView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_container, "field 'mSearchContainer' and method 'onViewClicked'");
    target.mSearchContainer = Utils.castView(view, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFindTab = Utils.findRequiredViewAsType(source, R.id.find_tab, "field 'mFindTab'", TabLayout.class);
    target.mFindPager = Utils.findRequiredViewAsType(source, R.id.find_pager, "field 'mFindPager'", InnerViewPager.class);
    // Read from resources at bind time and not tied to any view, so unbind leaves it set.
    target.mTitles = source.getResources().getStringArray(R.array.find_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mCreateCircleBtn = null;
    target.mSearchContainer = null;
    target.mFindTab = null;
    target.mFindPager = null;

    // Removing the listeners drops their references to target along with the stored views.
    createCircleBtnView.setOnClickListener(null);
    createCircleBtnView = null;
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;

    this.target = null;
  }
}
