/*
 * Binds RedResultActivity's three view fields by id from the given source, and sends back-button
 * clicks to onClick(). Missing or wrongly typed views make the constructor throw through Utils.
 * unbind may run once: it nulls the fields, removes the listener and forgets the target.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RedResultActivity_ViewBinding<T extends RedResultActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public RedResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mRedResultNum = Utils.findRequiredViewAsType(source, R.id.red_result_num, "field 'mRedResultNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of failing silently on the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mRedResultNum = null;

    // Detaching the listener lets the back view drop its reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
