/*
 * Wires ReportActivity's annotated fields and click handlers to the views of a given layout, and
 * undoes that wiring in unbind. The constructor looks up each view by id, stores it in the
 * target's fields, and attaches listeners that route clicks to cancel, confirm or click. Every one
 * of the eight row containers is routed to the same click method, which receives the tapped
 * container. The views that received listeners are kept in private fields so that unbind can
 * detach them. unbind must be called at most once: it clears the target's view fields and the
 * listeners, then drops the target.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * The type bound lets the same binding serve ReportActivity or any subclass of it.
 */
public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then uses null as the "already cleared" marker.
   */
  protected T target;

  /**
   * Each of these holds a view that was given a click listener, kept only so unbind can remove
   * that listener.
   */
  private View cancelView;
  private View confirmView;
  private View seqingContainerView;
  private View adContainerView;
  private View induceContainerView;
  private View rumourContainerView;
  private View minganContainerView;
  private View weifaContainerView;
  private View otherContainerView;
  private View qinquanContainerView;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancel'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The header title has no click handler, so only the field is set and no view is stored.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mReportEdt = Utils.findRequiredViewAsType(source, R.id.report_edt, "field 'mReportEdt'", EditText.class);
    // The container is looked up here as a plain View for its listener; its typed lookup into
    // mContainers happens further down.
    view = Utils.findRequiredView(source, R.id.seqing_container, "method 'click'");
    seqingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to click's LinearLayout parameter; the names and zero
        // indexes only identify the method and argument in the error message if that cast fails.
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    // Same wiring as the first container; click tells the rows apart only by the container it is
    // handed.
    view = Utils.findRequiredView(source, R.id.ad_container, "method 'click'");
    adContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.induce_container, "method 'click'");
    induceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rumour_container, "method 'click'");
    rumourContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.mingan_container, "method 'click'");
    minganContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.weifa_container, "method 'click'");
    weifaContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.other_container, "method 'click'");
    otherContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.qinquan_container, "method 'click'");
    qinquanContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    // The order here matches the @BindViews order, which createReportReason depends on to pair
    // each checkbox with the reason at the same index.
    target.mCheckBoxs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.seqing_check, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.ad_check, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.induce_check, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.rumour_check, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.mingan_check, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.weifa_check, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.other_check, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.qinquan_check, "field 'mCheckBoxs'", CheckBox.class));
    // These are the same container views that got listeners above, now fetched typed as
    // LinearLayout.
    target.mContainers = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.seqing_container, "field 'mContainers'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mContainers'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.induce_container, "field 'mContainers'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rumour_container, "field 'mContainers'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.mingan_container, "field 'mContainers'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.weifa_container, "field 'mContainers'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.other_container, "field 'mContainers'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.qinquan_container, "field 'mContainers'", LinearLayout.class));
    // Read from the source view's resources; unbind leaves this array set, since it holds no
    // views.
    target.mReasons = source.getResources().getStringArray(R.array.report_reasons);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields stops the activity from keeping its views after unbinding.
    target.mCancelBtn = null;
    target.mHeaderTitle = null;
    target.mConfirmBtn = null;
    target.mReportEdt = null;
    target.mCheckBoxs = null;
    target.mContainers = null;

    // Each listener is removed before the stored view is dropped, so the views can no longer call
    // back into the target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    seqingContainerView.setOnClickListener(null);
    seqingContainerView = null;
    adContainerView.setOnClickListener(null);
    adContainerView = null;
    induceContainerView.setOnClickListener(null);
    induceContainerView = null;
    rumourContainerView.setOnClickListener(null);
    rumourContainerView = null;
    minganContainerView.setOnClickListener(null);
    minganContainerView = null;
    weifaContainerView.setOnClickListener(null);
    weifaContainerView = null;
    otherContainerView.setOnClickListener(null);
    otherContainerView = null;
    qinquanContainerView.setOnClickListener(null);
    qinquanContainerView = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
