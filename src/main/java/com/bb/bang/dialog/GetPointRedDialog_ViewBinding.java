/*
 * Binds GetPointRedDialog's three display views and its detail button to the dialog's fields, and
 * sends detail clicks to onViewClicked. Construction and unbind come in pairs: unbind sets to null
 * everything the constructor assigned and may run only once.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class GetPointRedDialog_ViewBinding<T extends GetPointRedDialog> implements Unbinder {
  protected T target;

  private View toDetailView;

  @UiThread
  public GetPointRedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the view is missing or of the wrong
    // type.
    target.mGetPointInfo = Utils.findRequiredViewAsType(source, R.id.get_point_info, "field 'mGetPointInfo'", TextView.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", ImageView.class);
    target.mWhosGiftBag = Utils.findRequiredViewAsType(source, R.id.whos_gift_bag, "field 'mWhosGiftBag'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.to_detail_btn, "field 'toDetailBtn' and method 'onViewClicked'");
    target.toDetailBtn = Utils.castView(view, R.id.to_detail_btn, "field 'toDetailBtn'", TextView.class);
    toDetailView = view;
    // Debouncing stops a double tap in one frame from starting the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGetPointInfo = null;
    target.mUserPhoto = null;
    target.mWhosGiftBag = null;
    target.toDetailBtn = null;

    // Clearing the listener stops the button from keeping the dialog alive through the anonymous
    // class.
    toDetailView.setOnClickListener(null);
    toDetailView = null;

    this.target = null;
  }
}
