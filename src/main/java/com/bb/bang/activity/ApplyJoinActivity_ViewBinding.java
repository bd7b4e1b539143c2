/*
 * Binds the ApplyJoinActivity layout to the activity's fields, routes back and submit clicks to
 * onViewClicked, and fills the appellations array from resources. Each required view is looked up
 * by id, so a layout missing one of them fails here at bind time instead of later. unbind reverses
 * every view assignment and listener and may run only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ApplyJoinActivity_ViewBinding<T extends ApplyJoinActivity> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View submitBtnView;

  @UiThread
  public ApplyJoinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports what
    // depended on the view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mCustomQuestion = Utils.findRequiredViewAsType(source, R.id.custom_question, "field 'mCustomQuestion'", TextView.class);
    target.mAnswerEdt = Utils.findRequiredViewAsType(source, R.id.answer_edt, "field 'mAnswerEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Read from the source view's resources. unbind leaves this array in place and nulls only the
    // views.
    target.mAppellations = source.getResources().getStringArray(R.array.appellations);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mCustomQuestion = null;
    target.mAnswerEdt = null;
    target.mSubmitBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
