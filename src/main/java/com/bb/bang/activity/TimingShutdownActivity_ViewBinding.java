/*
 * Finds the four TextViews of TimingShutdownActivity by id and attaches debouncing listeners to
 * title_right, back_btn, time_slot_container and repeat_container. All four forward to
 * onViewClicked, which switches on the view id. The clicked views are kept in fields so unbind can
 * remove their listeners, clear the target's fields and mark the binding as cleared.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class TimingShutdownActivity_ViewBinding<T extends TimingShutdownActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that got a listener are kept, because unbind needs them to detach it.
   */
  private View viewTimeSlotContainer;

  private View viewRepeatContainer;

  private View viewBackBtn;

  private View viewTitleRight;

  @UiThread
  public TimingShutdownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = Utils.castView(view, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // title_right is both a field and a click target, so it is found once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    viewTitleRight = view;
    // The debouncing listener stops a fast double tap from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeSlotTxt = Utils.findRequiredViewAsType(source, R.id.time_slot_txt, "field 'mTimeSlotTxt'", TextView.class);
    target.mRepeatTxt = Utils.findRequiredViewAsType(source, R.id.repeat_txt, "field 'mRepeatTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_slot_container, "method 'onViewClicked'");
    viewTimeSlotContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_container, "method 'onViewClicked'");
    viewRepeatContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mTimeSlotTxt = null;
    target.mRepeatTxt = null;

    // Detaching listeners drops the views' references to the target before the field is cleared.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTimeSlotContainer.setOnClickListener(null);
    viewTimeSlotContainer = null;
    viewRepeatContainer.setOnClickListener(null);
    viewRepeatContainer = null;

    this.target = null;
  }
}
