/*
 * Binds RegisterActivity's five view fields by id from the given source, and routes clicks from
 * four views to the single onClick(View). Missing or wrongly typed views make the constructor
 * throw through Utils. unbind may run only once and reverses the fields and all four listeners.
 */
package com.bb.bang.activity;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View selectSexMaleView;

  private View selectSexFemaleView;

  private View nextStepView;

  private View backBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mInputName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_sex_male, "field 'mSelectSexMale' and method 'onClick'");
    target.mSelectSexMale = Utils.castView(view, R.id.select_sex_male, "field 'mSelectSexMale'", ImageView.class);
    selectSexMaleView = view;
    // Every listener passes the clicked view on, so onClick can pick its branch from the view's
    // id. Debouncing drops a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sex_female, "field 'mSelectSexFemale' and method 'onClick'");
    target.mSelectSexFemale = Utils.castView(view, R.id.select_sex_female, "field 'mSelectSexFemale'", ImageView.class);
    selectSexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field in the activity, so only its view is kept, for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The name field has no listener, so it only needs its field reference cleared.
    target.mHeaderTitle = null;
    target.mInputName = null;
    target.mSelectSexMale = null;
    target.mSelectSexFemale = null;
    target.mNextStep = null;

    // Each of the four listeners is removed so that the views stop referring to the activity
    // through their click handlers.
    selectSexMaleView.setOnClickListener(null);
    selectSexMaleView = null;
    selectSexFemaleView.setOnClickListener(null);
    selectSexFemaleView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
