/*
 * Wires FrameRateActivity's views. The constructor finds the three fields by id and attaches one
 * listener per clickable row that forwards to onViewClicked, keeping each row so unbind can detach
 * it. unbind clears the target's fields, the listeners and the target reference, and it may run
 * only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class FrameRateActivity_ViewBinding<T extends FrameRateActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the row's listener; the two container fields below are kept for
   * the same reason.
   */
  private View backBtnView;

  private View frame15ContainerView;

  private View frame25ContainerView;

  @UiThread
  public FrameRateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description string, when the id is missing or the
    // view has another type, so the layout must contain all three views.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mFrame15Radio = Utils.findRequiredViewAsType(source, R.id.frame_15_radio, "field 'mFrame15Radio'", RadioButton.class);
    target.mFrame25Radio = Utils.findRequiredViewAsType(source, R.id.frame_25_radio, "field 'mFrame25Radio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap on a row sends one setFrameRate request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_15_container, "method 'onViewClicked'");
    frame15ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_25_container, "method 'onViewClicked'");
    frame25ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mFrame15Radio = null;
    target.mFrame25Radio = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which reference
    // target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    frame15ContainerView.setOnClickListener(null);
    frame15ContainerView = null;
    frame25ContainerView.setOnClickListener(null);
    frame25ContainerView = null;

    this.target = null;
  }
}
