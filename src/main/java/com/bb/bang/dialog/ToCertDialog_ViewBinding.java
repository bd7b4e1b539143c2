/*
 * Connects ToCertDialog's close and commit buttons, found in a source view, to its onClick through
 * debouncing listeners, binding no fields. The two views are held so unbind can detach the
 * listeners. unbind then drops the target, and calling it again throws IllegalStateException.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ToCertDialog_ViewBinding<T extends ToCertDialog> implements Unbinder {
  protected T target;

  private View closeBtnView;

  private View commitView;

  @UiThread
  public ToCertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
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
    // target is cleared at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
