/*
 * Connects SearchActivity's annotated fields and click handler to its layout: the constructor
 * looks up the views in source, assigns them to the target, and routes clicks on both the cancel
 * and delete views to onWidgetClick. It also loads the search_type_items string array. unbind
 * undoes the view fields and listeners and can run only once.
 */
package com.bb.bang.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener that the constructor set.
   */
  private View cancelBtnView;

  private View deleteBtnView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onWidgetClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    // DebouncingOnClickListener passes clicks to doClick and drops ones that come too fast after
    // the last.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mSearchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mSearchRefresh'", SwipeRefreshLayout.class);
    // This view is only looked up to attach the click handler; no field holds it.
    view = Utils.findRequiredView(source, R.id.iv_delete_etContent, "method 'onWidgetClick'");
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    Resources res = source.getResources();
    target.mSearchTypes = res.getStringArray(R.array.search_type_items);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // mSearchTypes is not cleared here; only view references and listeners are released.
    target.mSearchEdt = null;
    target.mCancelBtn = null;
    target.mSearchRecycler = null;
    target.mSearchRefresh = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
