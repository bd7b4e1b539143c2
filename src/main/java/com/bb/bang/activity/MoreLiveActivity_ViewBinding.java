/*
 * Binds MoreLiveActivity's five view fields by id from the source view, and sends clicks on the
 * back and category buttons to onViewClicked through debouncing listeners. The two clickable views
 * are kept so unbind can detach their listeners. unbind also nulls each bound field and the
 * target, and a second call throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.loadmore.RecyclerViewWithFooter;

public class MoreLiveActivity_ViewBinding<T extends MoreLiveActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View categoryBtnView;

  @UiThread
  public MoreLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a failed lookup reports which
    // binding needs the back button.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    // Kept only so unbind can remove the click listener, since the field on the target is cleared
    // there.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.category_btn, "field 'mCategoryBtn' and method 'onViewClicked'");
    target.mCategoryBtn = Utils.castView(view, R.id.category_btn, "field 'mCategoryBtn'", TextView.class);
    categoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.channel_recycler, "field 'mChannelRecycler'", RecyclerViewWithFooter.class);
    target.mChannelRefresh = Utils.findRequiredViewAsType(source, R.id.channel_refresh, "field 'mChannelRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mCategoryBtn = null;
    target.mChannelRecycler = null;
    target.mChannelRefresh = null;

    // Listeners are removed before the stored views are dropped, so the buttons no longer point at
    // the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    categoryBtnView.setOnClickListener(null);
    categoryBtnView = null;

    this.target = null;
  }
}
