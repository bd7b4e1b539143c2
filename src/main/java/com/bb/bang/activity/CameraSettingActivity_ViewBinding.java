/*
 * Connects a CameraSettingActivity's header title and three switches, and routes seven views to
 * it. The light and rotate switches report every checked change to onChange. The back button and
 * the four setting rows call onViewClicked with the clicked view, which the activity switches on
 * by id. The de-noising switch is bound as a field only and gets no listener. Each view that gets
 * a listener is also kept in a field of this binding so unbind can detach the listener before
 * dropping the reference.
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

public class CameraSettingActivity_ViewBinding<T extends CameraSettingActivity> implements Unbinder {
    protected T target;

    /**
     * These seven references exist only so unbind can remove the listeners installed below.
     */
    private View uploadSpeedView;
    private View frameRateView;
    private View nightVisionView;
    private View cameraVoiceView;
    private View backBtnView;
    private View lightToggleView;
    private View rotateToggleView;

    @UiThread
    public CameraSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks that the view is
        // a SwitchCompat.
        view = Utils.findRequiredView(source, R.id.light_toggle, "field 'mLightToggle' and method 'onChange'");
        target.mLightToggle = Utils.castView(view, R.id.light_toggle, "field 'mLightToggle'", SwitchCompat.class);
        lightToggleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate_toggle, "field 'mRotateToggle' and method 'onChange'");
        target.mRotateToggle = Utils.castView(view, R.id.rotate_toggle, "field 'mRotateToggle'", SwitchCompat.class);
        rotateToggleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChange(p0, p1);
            }
        });
        // Bound as a field only; toggling it calls nothing in the activity.
        target.mDeNoisingToggle = Utils.findRequiredViewAsType(source, R.id.de_noising_toggle, "field 'mDeNoisingToggle'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // All five click listeners pass the clicked view so a single onViewClicked can branch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.night_vision_container, "method 'onViewClicked'");
        nightVisionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_speed_container, "method 'onViewClicked'");
        uploadSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_rate_container, "method 'onViewClicked'");
        frameRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_voice_container, "method 'onViewClicked'");
        cameraVoiceView = view;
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
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity's view fields are cleared before the listeners are detached.
        target.mHeaderTitle = null;
        target.mLightToggle = null;
        target.mRotateToggle = null;
        target.mDeNoisingToggle = null;

        ((CompoundButton) lightToggleView).setOnCheckedChangeListener(null);
        lightToggleView = null;
        ((CompoundButton) rotateToggleView).setOnCheckedChangeListener(null);
        rotateToggleView = null;
        // Each click listener captures target, so each is removed before its view reference is
        // dropped.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        nightVisionView.setOnClickListener(null);
        nightVisionView = null;
        uploadSpeedView.setOnClickListener(null);
        uploadSpeedView = null;
        frameRateView.setOnClickListener(null);
        frameRateView = null;
        cameraVoiceView.setOnClickListener(null);
        cameraVoiceView = null;

        // Clearing target last marks the binding as used, so a second unbind fails at the null
        // check.
        this.target = null;
    }
}
