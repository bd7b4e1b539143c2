/*
 * Binds PromptDialog's confirm button and message text from a root view and sends button clicks to
 * onClick. unbind clears both fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PromptDialog_ViewBinding<T extends PromptDialog> implements Unbinder {
  protected T target;

  private View confirmBtnView;

  @UiThread
  public PromptDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The button is found untyped first, so the same view can be cast for mConfirmBtn and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Lookup and cast to TextView happen in one step, and the call throws if prompt_txt is
    // missing.
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.prompt_txt, "field 'mInfoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConfirmBtn = null;
    target.mInfoTxt = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
