/*
 * Binds AddFriendDialog to a view tree. It looks up the reason field and both buttons by id, fails
 * if any is missing, and stores them in the dialog's fields. Clicks go through
 * DebouncingOnClickListener: apply to onClicked and close to onCloseClicked. unbind clears the
 * fields and listeners, and throws IllegalStateException if called again.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class AddFriendDialog_ViewBinding<T extends AddFriendDialog> implements Unbinder {
  protected T target;

  private View applyBtnView;

  private View closeView;

  @UiThread
  public AddFriendDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The reason field has no click handler, so only its reference is stored.
    target.mReasonEdt = Utils.findRequiredViewAsType(source, R.id.reason_edt, "field 'mReasonEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onClicked'");
    target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", Button.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReasonEdt = null;
    target.applyBtn = null;
    target.close = null;

    // Listeners are removed before the button references are dropped, after which the views no
    // longer call into the dialog.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
