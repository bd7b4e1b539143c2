/*
 * Connects a CustomEditDialog's annotated fields to the views in its layout and sends clicks on
 * both buttons to its onClick. ButterKnife.bind in the dialog's onCreate builds this with the
 * dialog's view tree as the source. unbind reverses every assignment and may run only once.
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

public class CustomEditDialog_ViewBinding<T extends CustomEditDialog> implements Unbinder {
  protected T target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public CustomEditDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws an exception with the quoted field name if the layout lacks the
    // id or the view has a different type.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitleTxt'", TextView.class);
    target.mTipsTxt = Utils.findRequiredViewAsType(source, R.id.edit_hint, "field 'mTipsTxt'", TextView.class);
    target.mAnswerEdt = Utils.findRequiredViewAsType(source, R.id.answer_edt, "field 'mAnswerEdt'", EditText.class);
    View view;
    // The cancel and confirm views are kept so unbind can detach their listeners; both feed the
    // same onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", ImageView.class);
    cancelView = view;
    // The debouncing listener ignores repeated clicks arriving in the same frame, so a fast double
    // tap on confirm submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of working on view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;
    target.mTipsTxt = null;
    target.mAnswerEdt = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
