/*
 * Connects ApplyNumsDialog's three annotated views to the inflated layout and sends clicks on its
 * two buttons to ApplyNumsDialog.onClick. The button views are kept in this object so that unbind
 * can later detach their listeners and clear the dialog's fields.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ApplyNumsDialog_ViewBinding<T extends ApplyNumsDialog> implements Unbinder {
  protected T target;

  private View cancelBtnView;
  private View confirmBtnView;

  @UiThread
  public ApplyNumsDialog_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The text view has no click handler, so no reference to it is kept here for unbind.
    target.mApplyNumsTxt = Utils.findRequiredViewAsType(source, R.id.apply_nums_txt, "field 'mApplyNumsTxt'", TextView.class);
    // Throws if cancel_btn is missing under source; the string names the field and the handler in
    // the error.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyNumsTxt = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;

    // Detaching the listeners drops the views' references to the dialog captured in the anonymous
    // classes.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
