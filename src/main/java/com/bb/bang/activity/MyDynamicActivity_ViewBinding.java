/*
 * Adds header title, app bar and search container bindings on top of the base recent-activity
 * bindings. Clicks on the search container go to search and clicks on the back button go to
 * onClick. Both clicked views are kept so unbind can detach their listeners.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class MyDynamicActivity_ViewBinding<T extends MyDynamicActivity> extends BaseRecentActivity_ViewBinding<T> {

  private View searchContainerView;

  private View backBtnView;

  @UiThread
  public MyDynamicActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    View view = Utils.findRequiredView(source, R.id.search_container, "field 'mSearchContainer' and method 'search'");
    target.mSearchContainer = Utils.castView(view, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // The back button has no field on the target, so only its view is kept, for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, because the base unbind clears this.target.
    T target = this.target;

    super.unbind();
    target.mHeaderTitle = null;
    target.mAppbarLayout = null;
    target.mSearchContainer = null;

    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
