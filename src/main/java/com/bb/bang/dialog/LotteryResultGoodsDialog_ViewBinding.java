/*
 * Connects a LotteryResultGoodsDialog to its inflated layout. The constructor finds each required
 * view under source, stores it in the dialog's fields and routes clicks on the close and confirm
 * buttons to the dialog's onViewClicked. unbind reverses all of this and can run only once,
 * because a second call finds target already null and throws.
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

public class LotteryResultGoodsDialog_ViewBinding<T extends LotteryResultGoodsDialog> implements Unbinder {
  protected T target;

  /**
   * The binding keeps its own reference to the confirm button so that unbind can detach its
   * listener after the dialog's field has already been nulled.
   */
  private View confirmBtnView;

  private View closeBtnView;

  @UiThread
  public LotteryResultGoodsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws, quoting this description, if the ID is absent under source. castView
    // then throws if the view is not an ImageView, so a broken layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts has run, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLotteryResult = Utils.findRequiredViewAsType(source, R.id.lottery_result, "field 'mLotteryResult'", TextView.class);
    target.mLotteryDesc = Utils.findRequiredViewAsType(source, R.id.lottery_desc, "field 'mLotteryDesc'", TextView.class);
    target.mHonorName = Utils.findRequiredViewAsType(source, R.id.honor_name, "field 'mHonorName'", EditText.class);
    target.mHonorTel = Utils.findRequiredViewAsType(source, R.id.honor_tel, "field 'mHonorTel'", EditText.class);
    target.mHonorAddr = Utils.findRequiredViewAsType(source, R.id.honor_addr, "field 'mHonorAddr'", EditText.class);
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
    target.mLotteryResult = null;
    target.mLotteryDesc = null;
    target.mHonorName = null;
    target.mHonorTel = null;
    target.mHonorAddr = null;
    target.mConfirmBtn = null;

    // Clearing the listeners releases the anonymous classes that capture target, so the buttons
    // stop keeping the dialog reachable.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
