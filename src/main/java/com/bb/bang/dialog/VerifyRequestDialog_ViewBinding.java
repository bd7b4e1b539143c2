/*
 * Connects the dialog's annotated fields and its click handler to views inside a given root view.
 * The constructor finds each required view by id and casts it to the field's type. For the four
 * clickable views it also installs a listener that forwards to onViewClicked, and it keeps those
 * views so that unbind() can detach them. unbind() undoes all of this once and throws if it is
 * called again.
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

public class VerifyRequestDialog_ViewBinding<T extends VerifyRequestDialog> implements Unbinder {
  /**
   * Becomes null in unbind(), which tests it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind() can remove the listeners installed here.
   */
  private View mainPageLinkView;
  private View cancelBtnView;
  private View confirmBtnView;
  private View closeView;

  @UiThread
  public VerifyRequestDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is of another type, the lookup fails with an error that uses
    // this description to name the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mApplicationTxt = Utils.findRequiredViewAsType(source, R.id.application, "field 'mApplicationTxt'", TextView.class);
    target.mReasonEdt = Utils.findRequiredViewAsType(source, R.id.reason_edt, "field 'mReasonEdt'", EditText.class);
    target.mRefusedEdt = Utils.findRequiredViewAsType(source, R.id.refused_edt, "field 'mRefusedEdt'", EditText.class);
    // Each clickable view is found once and then cast for the field, since the same view serves
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.main_page_link, "field 'mMainPageLink' and method 'onViewClicked'");
    target.mMainPageLink = Utils.castView(view, R.id.main_page_link, "field 'mMainPageLink'", TextView.class);
    mainPageLinkView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after the previous one, so
    // a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close_dialog, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so that the null check and the field clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mApplicationTxt = null;
    target.mReasonEdt = null;
    target.mRefusedEdt = null;
    target.mMainPageLink = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.close = null;

    // Removing each listener also drops that listener's reference to the target dialog.
    mainPageLinkView.setOnClickListener(null);
    mainPageLinkView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
