/*
 * Binds ExchangeActivity's back button, title, tab bar and pager, and loads the exchange_titles
 * string array into mTitles. Back-button clicks go through a debouncing listener to onClick().
 * unbind() clears the view fields, detaches the back listener and drops the target; calling it
 * twice throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the back button's listener.
   */
  private View backBtnView;

  @UiThread
  public ExchangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick() takes no argument, so the clicked view is not forwarded.
        target.onClick();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mExchangeTab = Utils.findRequiredViewAsType(source, R.id.exchange_tab, "field 'mExchangeTab'", TabLayout.class);
    target.mExchangePager = Utils.findRequiredViewAsType(source, R.id.exchange_pager, "field 'mExchangePager'", ViewPager.class);
    // Read from source's resources instead of by view lookup, so no id check applies to it.
    target.mTitles = source.getResources().getStringArray(R.array.exchange_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind() stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // mTitles is left as is, since it holds only strings and no views.
    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mExchangeTab = null;
    target.mExchangePager = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
