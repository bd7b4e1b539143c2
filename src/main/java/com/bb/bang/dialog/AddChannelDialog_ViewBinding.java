/*
 * Connects AddChannelDialog's views and click handler to a given view tree, and undoes this on
 * unbind. The constructor finds each id in source, fails if one is missing, and stores the views
 * in the dialog's fields. Both buttons are routed through DebouncingOnClickListener to onClick.
 * unbind nulls those fields and listeners and may run only once: a second call finds target null
 * and throws.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class AddChannelDialog_ViewBinding<T extends AddChannelDialog> implements Unbinder {
  protected T target;

  private View closeBtnView;

  private View confirmBtnView;

  @UiThread
  public AddChannelDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description, naming the field and method, if
    // close_btn is absent; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHintSn = Utils.findRequiredViewAsType(source, R.id.hint_sn, "field 'mHintSn'", TextView.class);
    target.mSnEdt = Utils.findRequiredViewAsType(source, R.id.sn_edt, "field 'mSnEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mHintSn = null;
    target.mSnEdt = null;
    target.mConfirmBtn = null;

    // The listeners are detached before the view references are dropped, so the buttons no longer
    // call into the dialog.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
