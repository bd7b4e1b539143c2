/*
 * Extends the base map screen's binding with the picker's cancel and confirm views and header
 * title. Cancel taps go to cancel() and confirm taps go to confirm(), both through debouncing
 * listeners. unbind first lets the base binding clear its part, then clears this class's fields
 * and listeners.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PoiPickerActivity_ViewBinding<T extends PoiPickerActivity> extends BaseMapActivity_ViewBinding<T> {
  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public PoiPickerActivity_ViewBinding(final T target, View source) {
    // The base binding runs first and binds the map views the activity inherits, such as the
    // address text read by confirm.
    super(target, source);

    View view;
    // Throws if the layout has no cancel_btn view.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancel'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so the subclass fields can still be
    // cleared once the base has done its own unbind.
    T target = this.target;
    super.unbind();

    target.mCancelBtn = null;
    target.mHeaderTitle = null;
    target.mConfirmBtn = null;

    // Removing the listeners drops their hold on the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
