/*
 * Connects a NightModeActivity to its layout. The constructor stores the title and eight radio
 * buttons in the target's fields, and routes clicks on nine views (the back button and eight
 * option rows) to the target's onViewClicked. unbind nulls those fields, removes the listeners and
 * clears the target, and it may run only once per instance.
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

public class NightModeActivity_ViewBinding<T extends NightModeActivity> implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * This field and the ones below hold clickable views the activity keeps no field for. They exist
   * only so unbind can detach the listeners.
   */
  private View backBtnView;

  private View indoorContainerView;

  private View outdoorContainerView;

  private View nightAutoContainerView;

  private View nightCloseContainerView;

  private View nightOpenContainerView;

  private View exposureAutoContainerView;

  private View exposureHighContainerView;

  private View exposureLowContainerView;

  /**
   * Each lookup throws if its id is missing under source or the view has the wrong class, leaving
   * earlier assignments in place. The radios are only stored and get no listeners; the rows around
   * them carry the clicks.
   */
  @UiThread
  public NightModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mIndoorRadio = Utils.findRequiredViewAsType(source, R.id.indoor_radio, "field 'mIndoorRadio'", RadioButton.class);
    target.mOutdoorRadio = Utils.findRequiredViewAsType(source, R.id.outdoor_radio, "field 'mOutdoorRadio'", RadioButton.class);
    target.mNightAutoRadio = Utils.findRequiredViewAsType(source, R.id.night_auto_radio, "field 'mNightAutoRadio'", RadioButton.class);
    target.mNightCloseRadio = Utils.findRequiredViewAsType(source, R.id.night_close_radio, "field 'mNightCloseRadio'", RadioButton.class);
    target.mNightOpenRadio = Utils.findRequiredViewAsType(source, R.id.night_open_radio, "field 'mNightOpenRadio'", RadioButton.class);
    target.mExposureAutoRadio = Utils.findRequiredViewAsType(source, R.id.exposure_auto_radio, "field 'mExposureAutoRadio'", RadioButton.class);
    target.mExposureHighRadio = Utils.findRequiredViewAsType(source, R.id.exposure_high_radio, "field 'mExposureHighRadio'", RadioButton.class);
    target.mExposureLowRadio = Utils.findRequiredViewAsType(source, R.id.exposure_low_radio, "field 'mExposureLowRadio'", RadioButton.class);
    // The description names only the method because back_btn has no target field. The view is kept
    // as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // All nine listeners call one onViewClicked, which dispatches on v.getId(), so each id handled
    // there must be bound here or its case never runs. The debouncing listener drops a click that
    // follows another before the main thread resets it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.indoor_container, "method 'onViewClicked'");
    indoorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outdoor_container, "method 'onViewClicked'");
    outdoorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_auto_container, "method 'onViewClicked'");
    nightAutoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_close_container, "method 'onViewClicked'");
    nightCloseContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_open_container, "method 'onViewClicked'");
    nightOpenContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exposure_auto_container, "method 'onViewClicked'");
    exposureAutoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exposure_high_container, "method 'onViewClicked'");
    exposureHighContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exposure_low_container, "method 'onViewClicked'");
    exposureLowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears things in order: the target's view fields, then each row's listener and reference, then
   * target itself. A second call throws because target is null. Subclasses that override it must
   * call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mIndoorRadio = null;
    target.mOutdoorRadio = null;
    target.mNightAutoRadio = null;
    target.mNightCloseRadio = null;
    target.mNightOpenRadio = null;
    target.mExposureAutoRadio = null;
    target.mExposureHighRadio = null;
    target.mExposureLowRadio = null;

    // Removing the listener stops a late click from calling into an activity whose view fields are
    // already null.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    indoorContainerView.setOnClickListener(null);
    indoorContainerView = null;
    outdoorContainerView.setOnClickListener(null);
    outdoorContainerView = null;
    nightAutoContainerView.setOnClickListener(null);
    nightAutoContainerView = null;
    nightCloseContainerView.setOnClickListener(null);
    nightCloseContainerView = null;
    nightOpenContainerView.setOnClickListener(null);
    nightOpenContainerView = null;
    exposureAutoContainerView.setOnClickListener(null);
    exposureAutoContainerView = null;
    exposureHighContainerView.setOnClickListener(null);
    exposureHighContainerView = null;
    exposureLowContainerView.setOnClickListener(null);
    exposureLowContainerView = null;

    this.target = null;
  }
}
