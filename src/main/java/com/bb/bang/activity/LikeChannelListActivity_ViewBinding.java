/*
 * Fills LikeChannelListActivity's two view fields from an inflated view and clears them on unbind.
 * The constructor looks up each id in source. unbind nulls the fields and then the stored target,
 * so a second call throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LikeChannelListActivity_ViewBinding<T extends LikeChannelListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LikeChannelListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted field name
    // appears in that error.
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.channel_recycler, "field 'mChannelRecycler'", RecyclerView.class);
    target.mChannelSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.channel_swipe_refresh, "field 'mChannelSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChannelRecycler = null;
    target.mChannelSwipeRefresh = null;

    this.target = null;
  }
}
