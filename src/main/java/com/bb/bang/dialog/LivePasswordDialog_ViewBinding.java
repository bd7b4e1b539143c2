/*
 * Binds LivePasswordDialog's password field from its layout by id and clears it again on unbind;
 * no click listeners are involved.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.PayPasswordEditText;

public class LivePasswordDialog_ViewBinding<T extends LivePasswordDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LivePasswordDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if pay_password_edt is missing or is not a PayPasswordEditText.
    target.mPayPswEdt = Utils.findRequiredViewAsType(source, R.id.pay_password_edt, "field 'mPayPswEdt'", PayPasswordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPayPswEdt = null;

    this.target = null;
  }
}
