/*
 * Links NoHearHintDialog's scan_detail TextView field to its layout and sends confirm_btn clicks
 * to onViewClicked through a debouncing listener. unbind clears the field and the listener and
 * drops the target.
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

public class NoHearHintDialog_ViewBinding<T extends NoHearHintDialog> implements Unbinder {
  protected T target;

  private View viewConfirmBtn;

  @UiThread
  public NoHearHintDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if scan_detail is missing or is not a TextView, so the layout
    // must contain it with that type.
    target.mScanDetail = Utils.findRequiredViewAsType(source, R.id.scan_detail, "field 'mScanDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    // The confirm button has no field on the dialog, so its view is kept here only so that unbind
    // can remove its listener.
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScanDetail = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;

    this.target = null;
  }
}
