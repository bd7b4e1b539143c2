/*
 * Finds seven views of TotalLiveActivity by id and assigns them to its fields; no click listeners
 * are attached. unbind nulls those fields and marks the binding as cleared, so it can run once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class TotalLiveActivity_ViewBinding<T extends TotalLiveActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null.
   */
  protected T target;

  @UiThread
  public TotalLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with its description if the id is missing or the view is not of the given
    // class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.optionBtn = Utils.findRequiredViewAsType(source, R.id.option_btn, "field 'optionBtn'", ImageView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", RelativeLayout.class);
    target.recentNewsList = Utils.findRequiredViewAsType(source, R.id.recent_news_list, "field 'recentNewsList'", RecyclerView.class);
    target.liveSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.live_swipe_refresh_Layout, "field 'liveSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivLivePublishDynamic = Utils.findRequiredViewAsType(source, R.id.iv_live_publish_dynamic, "field 'ivLivePublishDynamic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.backBtn = null;
    target.headerTitle = null;
    target.optionBtn = null;
    target.headerContainer = null;
    target.recentNewsList = null;
    target.liveSwipeRefreshLayout = null;
    target.ivLivePublishDynamic = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
