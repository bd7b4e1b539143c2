/*
 * Looks up the loading dialog's message TextView by id and stores it in mMessageTxt; unbind clears
 * that field and the target, and a second unbind throws IllegalStateException.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LoadingDialog_ViewBinding<T extends LoadingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if id_tv_loading_dialog_text is missing or is not a TextView.
    target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.id_tv_loading_dialog_text, "field 'mMessageTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageTxt = null;

    this.target = null;
  }
}
