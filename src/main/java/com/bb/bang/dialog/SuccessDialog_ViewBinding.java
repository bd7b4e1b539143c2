/*
 * Binds SuccessDialog's views from a source view: it looks up the close button, two tip texts and
 * the confirm button, stores them in the dialog's fields, and routes clicks on both buttons to
 * onViewClicked through debouncing listeners. The two clickable views are also held here so unbind
 * can detach their listeners. unbind then clears the dialog's fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SuccessDialog_ViewBinding<T extends SuccessDialog> implements Unbinder {
  protected T target;

  private View closeBtnView;

  private View confirmBtnView;

  @UiThread
  public SuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTipsBig = Utils.findRequiredViewAsType(source, R.id.tips_big, "field 'mTipsBig'", TextView.class);
    target.mTipsSmall = Utils.findRequiredViewAsType(source, R.id.tips_small, "field 'mTipsSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mTipsBig = null;
    target.mTipsSmall = null;
    target.mConfirmBtn = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
