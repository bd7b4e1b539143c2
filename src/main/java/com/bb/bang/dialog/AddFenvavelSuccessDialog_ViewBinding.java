/*
 * Wires the success dialog's confirm button to onViewClicked through a DebouncingOnClickListener.
 * No view goes into a dialog field; only the button reference is kept, so that unbind can detach
 * its listener. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class AddFenvavelSuccessDialog_ViewBinding<T extends AddFenvavelSuccessDialog> implements Unbinder {
  protected T target;

  private View confirmBtnView;

  @UiThread
  public AddFenvavelSuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Construction fails if the view tree lacks confirm_btn.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
