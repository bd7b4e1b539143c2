/*
 * Binds StepOne360Activity's four views into its fields and forwards debounced clicks on the
 * confirm button to onViewClicked(). unbind clears those fields, detaches that one listener and
 * refuses a second call.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class StepOne360Activity_ViewBinding<T extends StepOne360Activity> implements Unbinder {
  protected T target;

  /**
   * Only the confirm button gets a listener here. The back image's handler is set by the activity
   * in initWidget, so unbind leaves it alone.
   */
  private View confirmBtnView;

  @UiThread
  public StepOne360Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mStep1View = Utils.findRequiredViewAsType(source, R.id.step_1_view, "field 'mStep1View'", LinearLayout.class);
    target.mStep1ViewNext = Utils.findRequiredViewAsType(source, R.id.step_1_view_next, "field 'mStep1ViewNext'", LinearLayout.class);
    // The view is looked up once and used both for the field and for the listener, so both refer
    // to the same instance.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackImg = null;
    target.mStep1View = null;
    target.mStep1ViewNext = null;
    target.mConfirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
