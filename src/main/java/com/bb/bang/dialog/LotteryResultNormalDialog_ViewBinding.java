/*
 * Connects a LotteryResultNormalDialog to its layout. The constructor looks up the two buttons,
 * both panels and both texts under source, assigns them to the dialog's fields, and sends clicks
 * on the buttons to onViewClicked. unbind clears the same fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LotteryResultNormalDialog_ViewBinding<T extends LotteryResultNormalDialog> implements Unbinder {
  protected T target;

  /**
   * These are kept apart from the dialog's fields so that unbind can still reach both buttons
   * after those fields are nulled.
   */
  private View closeBtnView;

  private View onceMoreBtnView;

  @UiThread
  public LotteryResultNormalDialog_ViewBinding(final T target, View source) {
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
    // findRequiredViewAsType does the lookup and the cast together. It throws, quoting the
    // description, if the ID is missing or the view is not a LinearLayout.
    target.mCangratulationLayout = Utils.findRequiredViewAsType(source, R.id.cangratulation_layout, "field 'mCangratulationLayout'", LinearLayout.class);
    target.mRegretLayout = Utils.findRequiredViewAsType(source, R.id.regret_layout, "field 'mRegretLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.once_more_btn, "field 'mOnceMoreBtn' and method 'onViewClicked'");
    target.mOnceMoreBtn = Utils.castView(view, R.id.once_more_btn, "field 'mOnceMoreBtn'", Button.class);
    onceMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLotteryResult = Utils.findRequiredViewAsType(source, R.id.lottery_result, "field 'mLotteryResult'", TextView.class);
    target.mLotteryDesc = Utils.findRequiredViewAsType(source, R.id.lottery_desc, "field 'mLotteryDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check reject a repeat call before any field
    // is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mCangratulationLayout = null;
    target.mRegretLayout = null;
    target.mOnceMoreBtn = null;
    target.mLotteryResult = null;
    target.mLotteryDesc = null;

    // Detaching the listeners releases the anonymous classes that hold target, so the buttons no
    // longer refer to the dialog.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    onceMoreBtnView.setOnClickListener(null);
    onceMoreBtnView = null;

    this.target = null;
  }
}
