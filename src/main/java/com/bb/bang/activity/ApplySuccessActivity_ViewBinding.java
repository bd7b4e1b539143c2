/*
 * Binds the header, confirm and publish views of an ApplySuccessActivity layout to the activity's
 * fields, and routes their clicks to the activity's back, confirm and publish methods. The
 * constructor does all lookups and listener wiring at once. unbind undoes that work and may run
 * only once per binding.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ApplySuccessActivity_ViewBinding<T extends ApplySuccessActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, and that null is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views kept here so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View backView;
  private View confirmView;
  private View publishView;

  @UiThread
  public ApplySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the id is missing from
    // the layout; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // finished, so back cannot fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.title_right, "field 'mConfirmBtn'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'PublishBtn' and method 'publish'");
    target.PublishBtn = Utils.castView(view, R.id.publish_btn, "field 'PublishBtn'", ImageView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than reaching the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mConfirmBtn = null;
    target.PublishBtn = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    this.target = null;
  }
}
