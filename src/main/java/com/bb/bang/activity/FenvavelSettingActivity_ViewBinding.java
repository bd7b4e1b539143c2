/*
 * Connects FenvavelSettingActivity's two fields to its layout, and routes the power switch to
 * onChange and eleven clickable ids to onViewClicked. Each view that gets a listener is kept in
 * its own field so unbind can detach it. unbind clears the target's fields, removes every
 * listener, and then drops target. From then on, any further unbind call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * Binds the settings screen's header, power switch and eleven clickable ids to
 * FenvavelSettingActivity. Any missing id throws IllegalStateException at construction with the
 * quoted description.
 */
public class FenvavelSettingActivity_ViewBinding<T extends FenvavelSettingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value means the bindings are
   * already released.
   */
  protected T target;

  private View cameraToggleView;

  private View backBtnView;

  private View timingShutdownContainerView;

  private View cameraSettingContainerView;

  private View cameraInfoContainerView;

  private View cloudVideoSettingContainerView;

  private View localVideoSettingContainerView;

  private View faceRecognitionContainerView;

  private View numStatisticsContainerView;

  private View restartBtnView;

  private View alarmSettingContainerView;

  private View logoutBtnView;

  @UiThread
  public FenvavelSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // The toggle is looked up once and used both for the mCameraToggle field and for the onChange
    // listener.
    view = Utils.findRequiredView(source, R.id.camera_toggle, "field 'mCameraToggle' and method 'onChange'");
    target.mCameraToggle = Utils.castView(view, R.id.camera_toggle, "field 'mCameraToggle'", SwitchCompat.class);
    cameraToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChange(p0, p1);
      }
    });
    // Every remaining id forwards to the same onViewClicked, which switches on view.getId(). A
    // layout id that is clickable but missing from that switch would do nothing.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // The debouncing listener ignores a click that comes in before an earlier debounced click on
    // the main thread has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_shutdown_container, "method 'onViewClicked'");
    timingShutdownContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_setting_container, "method 'onViewClicked'");
    cameraSettingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_info_container, "method 'onViewClicked'");
    cameraInfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_video_setting_container, "method 'onViewClicked'");
    cloudVideoSettingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_video_setting_container, "method 'onViewClicked'");
    localVideoSettingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_recognition_container, "method 'onViewClicked'");
    faceRecognitionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_statistics_container, "method 'onViewClicked'");
    numStatisticsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart_btn, "method 'onViewClicked'");
    restartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_setting_container, "method 'onViewClicked'");
    alarmSettingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means any subclass that overrides unbind has to call this method as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind throw instead of failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mCameraToggle = null;

    ((CompoundButton) cameraToggleView).setOnCheckedChangeListener(null);
    cameraToggleView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    timingShutdownContainerView.setOnClickListener(null);
    timingShutdownContainerView = null;
    cameraSettingContainerView.setOnClickListener(null);
    cameraSettingContainerView = null;
    cameraInfoContainerView.setOnClickListener(null);
    cameraInfoContainerView = null;
    cloudVideoSettingContainerView.setOnClickListener(null);
    cloudVideoSettingContainerView = null;
    localVideoSettingContainerView.setOnClickListener(null);
    localVideoSettingContainerView = null;
    faceRecognitionContainerView.setOnClickListener(null);
    faceRecognitionContainerView = null;
    numStatisticsContainerView.setOnClickListener(null);
    numStatisticsContainerView = null;
    restartBtnView.setOnClickListener(null);
    restartBtnView = null;
    alarmSettingContainerView.setOnClickListener(null);
    alarmSettingContainerView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    // Cleared last, so the guard above catches later calls only after all the clearing has
    // finished.
    this.target = null;
  }
}
