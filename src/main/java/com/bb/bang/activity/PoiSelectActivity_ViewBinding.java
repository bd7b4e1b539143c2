/*
 * Binds the POI list screen's back button, title, list and refresh layout into the activity. The
 * back button gets a debouncing listener that calls onClick. It is kept here so unbind can detach
 * that listener. unbind clears the activity's fields and then target, so a second call throws.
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

public class PoiSelectActivity_ViewBinding<T extends PoiSelectActivity> implements Unbinder {
  protected T target;

  /**
   * The one clickable view, held so unbind can remove its listener.
   */
  private View backBtnView;

  @UiThread
  public PoiSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back_btn view; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards to the activity's onClick, which goes back.
        target.onClick();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // The list and refresh layout get no listeners here; the activity sets up their behavior
    // itself.
    target.mPoiRecycler = Utils.findRequiredViewAsType(source, R.id.poi_recycler, "field 'mPoiRecycler'", RecyclerView.class);
    target.mPoiSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.poi_swipe_refresh, "field 'mPoiSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mPoiRecycler = null;
    target.mPoiSwipeRefresh = null;

    // Removing the listener drops its reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
