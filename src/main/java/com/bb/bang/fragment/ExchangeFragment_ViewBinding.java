/*
 * Binds ExchangeFragment's recycler and swipe layout from the inflated view, and nulls both fields
 * again on unbind.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.loadmore.RecyclerViewWithFooter;

public class ExchangeFragment_ViewBinding<T extends ExchangeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.mExchangeRecycler = Utils.findRequiredViewAsType(source, R.id.exchange_recycler, "field 'mExchangeRecycler'", RecyclerViewWithFooter.class);
    target.mExchangeRefresh = Utils.findRequiredViewAsType(source, R.id.exchange_refresh, "field 'mExchangeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExchangeRecycler = null;
    target.mExchangeRefresh = null;

    this.target = null;
  }
}
