/*
 * Connects SelectLiveActivity's annotated fields to its layout. The constructor finds each
 * required view in the source, assigns five fields, and sends clicks on the back button and the
 * add-live view to onViewClicked through debouncing listeners. Only those two clickable views are
 * kept here, since unbind needs them to remove their listeners. unbind nulls all five fields, then
 * detaches the listeners, and a second call throws.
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

public class SelectLiveActivity_ViewBinding<T extends SelectLiveActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View addLiveView;

  @UiThread
  public SelectLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method that need this id, for the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener needs this view, so lookup and cast happen in one step and no reference is kept
    // here.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_live, "field 'mAddLive' and method 'onViewClicked'");
    target.mAddLive = Utils.castView(view, R.id.add_live, "field 'mAddLive'", TextView.class);
    addLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.channel_recycler, "field 'mChannelRecycler'", RecyclerView.class);
    target.mChannelSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.channel_swipe_refresh, "field 'mChannelSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mAddLive = null;
    target.mChannelRecycler = null;
    target.mChannelSwipeRefresh = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addLiveView.setOnClickListener(null);
    addLiveView = null;

    this.target = null;
  }
}
