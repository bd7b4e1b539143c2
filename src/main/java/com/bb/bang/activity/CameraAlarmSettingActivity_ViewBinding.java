/*
 * Connects the activity's annotated fields and click handler to the views in the layout. The
 * constructor looks up each view by id and assigns the matching field. For the eight clickable
 * views it adds a listener that passes the click to onViewClicked, and keeps the view so the
 * listener can be removed later. unbind reverses this: it clears the fields, removes the listeners
 * and drops the target. It must run at most once after the constructor, and a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CameraAlarmSettingActivity_ViewBinding<T extends CameraAlarmSettingActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these eight fields holds a view that got a click listener, so unbind can detach it
   * even when the activity has no field for that view.
   */
  private View viewBackBtn;

  private View viewPushToggle;

  private View viewVoiceTipsContainer;

  private View viewPushContainer;

  private View viewAlarmTimeContainer;

  private View viewPushLl;

  private View viewCameraMoveContainer;

  private View viewCameraVoiceContainer;

  @UiThread
  public CameraAlarmSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    viewBackBtn = view;
    // A DebouncingOnClickListener ignores a click that arrives while another click is still being
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mAlarmToggle = Utils.findRequiredViewAsType(source, R.id.alarm_toggle, "field 'mAlarmToggle'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.push_toggle, "field 'mPushToggle' and method 'onViewClicked'");
    target.mPushToggle = Utils.castView(view, R.id.push_toggle, "field 'mPushToggle'", TextView.class);
    viewPushToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVoiceToggle = Utils.findRequiredViewAsType(source, R.id.voice_toggle, "field 'mVoiceToggle'", SwitchCompat.class);
    target.mShockToggle = Utils.findRequiredViewAsType(source, R.id.shock_toggle, "field 'mShockToggle'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.voice_tips_container, "field 'mVoiceTipsContainer' and method 'onViewClicked'");
    target.mVoiceTipsContainer = Utils.castView(view, R.id.voice_tips_container, "field 'mVoiceTipsContainer'", LinearLayout.class);
    viewVoiceTipsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToggleLl = Utils.findRequiredViewAsType(source, R.id.toggle_ll, "field 'mToggleLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.push_container, "field 'mPushLl' and method 'onViewClicked'");
    target.mPushLl = Utils.castView(view, R.id.push_container, "field 'mPushLl'", LinearLayout.class);
    viewPushContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_time_container, "field 'mAlarmTime' and method 'onViewClicked'");
    target.mAlarmTime = Utils.castView(view, R.id.alarm_time_container, "field 'mAlarmTime'", LinearLayout.class);
    viewAlarmTimeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMoveToggle = Utils.findRequiredViewAsType(source, R.id.move_toggle, "field 'mMoveToggle'", SwitchCompat.class);
    target.mCameraVoiceToggle = Utils.findRequiredViewAsType(source, R.id.camera_voice_toggle, "field 'mCameraVoiceToggle'", SwitchCompat.class);
    // The push_ll, camera_move_container and camera_voice_container rows get only a click listener
    // and no field.
    view = Utils.findRequiredView(source, R.id.push_ll, "method 'onViewClicked'");
    viewPushLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_move_container, "method 'onViewClicked'");
    viewCameraMoveContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_voice_container, "method 'onViewClicked'");
    viewCameraVoiceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in this order: fields on the activity, then listeners on the kept views, then the
   * target, which leaves the target null and makes a later call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mAlarmToggle = null;
    target.mPushToggle = null;
    target.mVoiceToggle = null;
    target.mShockToggle = null;
    target.mVoiceTipsContainer = null;
    target.mToggleLl = null;
    target.mPushLl = null;
    target.mAlarmTime = null;
    target.mMoveToggle = null;
    target.mCameraVoiceToggle = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewPushToggle.setOnClickListener(null);
    viewPushToggle = null;
    viewVoiceTipsContainer.setOnClickListener(null);
    viewVoiceTipsContainer = null;
    viewPushContainer.setOnClickListener(null);
    viewPushContainer = null;
    viewAlarmTimeContainer.setOnClickListener(null);
    viewAlarmTimeContainer = null;
    viewPushLl.setOnClickListener(null);
    viewPushLl = null;
    viewCameraMoveContainer.setOnClickListener(null);
    viewCameraMoveContainer = null;
    viewCameraVoiceContainer.setOnClickListener(null);
    viewCameraVoiceContainer = null;

    this.target = null;
  }
}
