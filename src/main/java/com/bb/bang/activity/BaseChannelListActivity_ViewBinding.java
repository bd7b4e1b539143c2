/*
 * A ButterKnife binding class for BaseChannelListActivity. It finds and casts the four bound views
 * onto the target, and it attaches a debounced click listener to the back button that calls
 * back(). unbind clears the fields and the listener, and calling it a second time throws.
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

public class BaseChannelListActivity_ViewBinding<T extends BaseChannelListActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public BaseChannelListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_btn is missing from the layout; the description names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Taps in quick succession are collapsed, so back() is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.channel_recycler, "field 'mChannelRecycler'", RecyclerView.class);
    target.mChannelSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.channel_swipe_refresh, "field 'mChannelSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mChannelRecycler = null;
    target.mChannelSwipeRefresh = null;

    // The listener is detached before the view reference is dropped, so the button no longer holds
    // the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
