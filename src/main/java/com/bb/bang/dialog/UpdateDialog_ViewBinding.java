/*
 * Binds UpdateDialog's cancel and confirm buttons, version and log texts, and divider line from a
 * source view into the dialog's fields. Both button clicks go to onClick through debouncing
 * listeners. The two clickable views are also held here so unbind can detach them. unbind clears
 * the five fields, drops the listeners and the target, and throws IllegalStateException if called
 * again.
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

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  private View cancelBtnView;

  private View okBtnView;

  @UiThread
  public UpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.ok_btn, "field 'mConfirmBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'mVersionTxt'", TextView.class);
    target.mUpdateLogTxt = Utils.findRequiredViewAsType(source, R.id.update_logo_text, "field 'mUpdateLogTxt'", TextView.class);
    // No type cast here, because mLine is a plain View.
    target.mLine = Utils.findRequiredView(source, R.id.stroke_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mVersionTxt = null;
    target.mUpdateLogTxt = null;
    target.mLine = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;

    this.target = null;
  }
}
