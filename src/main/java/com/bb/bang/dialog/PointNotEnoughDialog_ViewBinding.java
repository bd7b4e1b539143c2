/*
 * Connects PointNotEnoughDialog's close button, confirm button and info text to a root view and
 * routes clicks on both buttons to onViewClicked. The two clickable views are kept in fields so
 * that unbind can remove their listeners after it clears the dialog's references. unbind works
 * only once, and a repeat call throws IllegalStateException.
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

public class PointNotEnoughDialog_ViewBinding<T extends PointNotEnoughDialog> implements Unbinder {
  protected T target;

  private View closeBtnView;

  private View confirmBtnView;

  @UiThread
  public PointNotEnoughDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is first found untyped, so the same object can be cast for the field and also
    // receive the click listener; the description string goes into the exception message if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    // The debouncing listener ignores further clicks until the post queued by the first click has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mConfirmBtn = null;
    target.mInfoTxt = null;

    // Listeners are detached through the kept view fields, which is why those fields are nulled
    // only afterwards.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
