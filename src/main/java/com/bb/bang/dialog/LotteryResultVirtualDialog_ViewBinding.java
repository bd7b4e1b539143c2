/*
 * Connects a LotteryResultVirtualDialog to its layout by finding the close button, tip text, input
 * field and confirm button under source and storing them in the dialog's fields. Both buttons
 * forward clicks to onViewClicked. unbind undoes this once, and a later call throws
 * IllegalStateException.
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

public class LotteryResultVirtualDialog_ViewBinding<T extends LotteryResultVirtualDialog> implements Unbinder {
  protected T target;

  private View closeBtnView;

  /**
   * This is a separate handle on the confirm button, so its listener can be removed after the
   * dialog's mConfirmBtn has been set to null.
   */
  private View confirmBtnView;

  @UiThread
  public LotteryResultVirtualDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLotteryTips = Utils.findRequiredViewAsType(source, R.id.lottery_tips, "field 'mLotteryTips'", TextView.class);
    target.mVirtualInfo = Utils.findRequiredViewAsType(source, R.id.virtual_info, "field 'mVirtualInfo'", EditText.class);
    // Lookup and cast are split here, unlike for the plain fields, because the same view also
    // needs a click listener below.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mLotteryTips = null;
    target.mVirtualInfo = null;
    target.mConfirmBtn = null;

    // The listeners whose anonymous classes capture target are removed first, and then the binding
    // drops its own view references.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
