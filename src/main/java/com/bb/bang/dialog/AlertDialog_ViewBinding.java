/*
 * Connects AlertDialog's annotated fields and its click handler to the inflated views, and
 * disconnects them again on unbind. The constructor finds each required view by id under source,
 * stores it in the dialog's package-private fields and routes clicks on both buttons to
 * AlertDialog.onClick. The two button views are also kept here so that unbind can detach their
 * listeners.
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

public class AlertDialog_ViewBinding<T extends AlertDialog> implements Unbinder {
  protected T target;

  private View cancelBtnView;
  private View confirmBtnView;

  @UiThread
  public AlertDialog_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if this id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.ok_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'mInfoTxt'", TextView.class);
    target.mStrokeLine = Utils.findRequiredView(source, R.id.stroke_line, "field 'mStrokeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mInfoTxt = null;
    target.mStrokeLine = null;

    // The anonymous listeners capture target, so removing them means the views no longer hold the
    // dialog.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
