/*
 * Wires WeekCycleActivity to its layout. Each of the seven day check boxes is found by id and
 * given a check-change listener that calls onChange. The back button and the seven day rows get
 * debounced click listeners that call onViewClicked. The header title and the check box list are
 * stored on the activity, and every view that received a listener is also kept here so unbind can
 * detach it. unbind nulls the activity's fields and listeners, and throws IllegalStateException if
 * it runs a second time.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class WeekCycleActivity_ViewBinding<T extends WeekCycleActivity> implements Unbinder {
  protected T target;

  private View mondayCheckView;

  private View tuesdayCheckView;

  private View wednesdayCheckView;

  private View thursdayCheckView;

  private View fridayCheckView;

  private View saturdayCheckView;

  private View sundayCheckView;

  private View backBtnView;

  private View mondayContainerView;

  private View tuesdayContainerView;

  private View wednesdayContainerView;

  private View thursdayContainerView;

  private View fridayContainerView;

  private View saturdayContainerView;

  private View sundayContainerView;

  @UiThread
  public WeekCycleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // Monday's box reports every change to onChange, which maps its id to repeat-string index 0.
    // This listener is not debounced, so changes made in code through setChecked reach it too.
    view = Utils.findRequiredView(source, R.id.monday_check, "method 'onChange'");
    mondayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(button, isChecked);
      }
    });
    // Tuesday's box sends every change to onChange, which maps it to index 1.
    view = Utils.findRequiredView(source, R.id.tuesday_check, "method 'onChange'");
    tuesdayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(button, isChecked);
      }
    });
    // Wednesday's box sends every change to onChange, which maps it to index 2.
    view = Utils.findRequiredView(source, R.id.wednesday_check, "method 'onChange'");
    wednesdayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(button, isChecked);
      }
    });
    // Thursday's box sends every change to onChange, which maps it to index 3.
    view = Utils.findRequiredView(source, R.id.thursday_check, "method 'onChange'");
    thursdayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(button, isChecked);
      }
    });
    // Friday's box sends every change to onChange, which maps it to index 4.
    view = Utils.findRequiredView(source, R.id.friday_check, "method 'onChange'");
    fridayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(button, isChecked);
      }
    });
    // Saturday's box sends every change to onChange, which maps it to index 5.
    view = Utils.findRequiredView(source, R.id.saturday_check, "method 'onChange'");
    saturdayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(button, isChecked);
      }
    });
    // Sunday's box sends every change to onChange, which maps it to index 6, the last character of
    // the string.
    view = Utils.findRequiredView(source, R.id.sunday_check, "method 'onChange'");
    sundayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChange(button, isChecked);
      }
    });
    // The back button shares onViewClicked with the day rows; there it calls onBackPressed.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tapping the Monday row calls onViewClicked, which toggles box 0 through setCheck. The
    // resulting check change then reaches onChange through the listener above.
    view = Utils.findRequiredView(source, R.id.monday_container, "method 'onViewClicked'");
    mondayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Tuesday row toggles box 1 through setCheck.
    view = Utils.findRequiredView(source, R.id.tuesday_container, "method 'onViewClicked'");
    tuesdayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Wednesday row toggles box 2 through setCheck.
    view = Utils.findRequiredView(source, R.id.wednesday_container, "method 'onViewClicked'");
    wednesdayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Thursday row toggles box 3 through setCheck.
    view = Utils.findRequiredView(source, R.id.thursday_container, "method 'onViewClicked'");
    thursdayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Friday row toggles box 4 through setCheck.
    view = Utils.findRequiredView(source, R.id.friday_container, "method 'onViewClicked'");
    fridayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Saturday row toggles box 5 through setCheck.
    view = Utils.findRequiredView(source, R.id.saturday_container, "method 'onViewClicked'");
    saturdayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Sunday row toggles box 6 through setCheck.
    view = Utils.findRequiredView(source, R.id.sunday_container, "method 'onViewClicked'");
    sundayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looks up the same seven check boxes again, in Monday-to-Sunday order. That order is what
    // makes mCheckBoxes.get(i) match character i of the repeat string in fillWidget and setCheck.
    target.mCheckBoxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.monday_check, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.tuesday_check, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.wednesday_check, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.thursday_check, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.friday_check, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.saturday_check, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.sunday_check, "field 'mCheckBoxes'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag; clearing it first makes a repeated unbind fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTitle = null;
    target.mCheckBoxes = null;

    ((CompoundButton) mondayCheckView).setOnCheckedChangeListener(null);
    mondayCheckView = null;
    ((CompoundButton) tuesdayCheckView).setOnCheckedChangeListener(null);
    tuesdayCheckView = null;
    ((CompoundButton) wednesdayCheckView).setOnCheckedChangeListener(null);
    wednesdayCheckView = null;
    ((CompoundButton) thursdayCheckView).setOnCheckedChangeListener(null);
    thursdayCheckView = null;
    ((CompoundButton) fridayCheckView).setOnCheckedChangeListener(null);
    fridayCheckView = null;
    ((CompoundButton) saturdayCheckView).setOnCheckedChangeListener(null);
    saturdayCheckView = null;
    ((CompoundButton) sundayCheckView).setOnCheckedChangeListener(null);
    sundayCheckView = null;

    // Click listeners on the back button and the seven rows are detached in the same way.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    mondayContainerView.setOnClickListener(null);
    mondayContainerView = null;
    tuesdayContainerView.setOnClickListener(null);
    tuesdayContainerView = null;
    wednesdayContainerView.setOnClickListener(null);
    wednesdayContainerView = null;
    thursdayContainerView.setOnClickListener(null);
    thursdayContainerView = null;
    fridayContainerView.setOnClickListener(null);
    fridayContainerView = null;
    saturdayContainerView.setOnClickListener(null);
    saturdayContainerView = null;
    sundayContainerView.setOnClickListener(null);
    sundayContainerView = null;
  }
}
