/*
 * Generated ButterKnife binding for CircleIntroduceActivity. The constructor finds the header
 * title, the introduction edit field and two buttons in the given root view, and writes them into
 * the activity's fields. It wires the back button to cancel() and the right-title button to
 * submit(). The clicked views are kept in their own fields so unbind() can detach their listeners
 * before it nulls every field it set, and unbind() works once per binding.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CircleIntroduceActivity_ViewBinding<T extends CircleIntroduceActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View titleRightView;

  @UiThread
  public CircleIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mIntroduceEdt = Utils.findRequiredViewAsType(source, R.id.introduce_edt, "field 'mIntroduceEdt'", EditText.class);
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent, so a layout without back_btn fails here at bind time rather than later on a null
    // field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'cancel'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the next frame, so a
    // quick double tap calls cancel() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mConfirmBtn' and method 'submit'");
    target.mConfirmBtn = Utils.castView(view, R.id.title_right, "field 'mConfirmBtn'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already unbound, so a second unbind() fails here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mIntroduceEdt = null;
    target.mBackBtn = null;
    target.mConfirmBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    this.target = null;
  }
}
