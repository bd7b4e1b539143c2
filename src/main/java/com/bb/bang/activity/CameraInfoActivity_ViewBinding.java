/*
 * Binds a CameraInfoActivity's header title, its eight camera-info text views and its back button
 * when constructed, and releases them in unbind. The constructor looks up each view by id inside
 * source. Utils.findRequiredViewAsType fails at once if a view is missing or has the wrong type,
 * and the quoted string names the field in that error. A tap on the back button reaches
 * target.onViewClicked() through a debouncing listener. unbind is valid only once per binding.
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

public class CameraInfoActivity_ViewBinding<T extends CameraInfoActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener it installs.
     */
    private View backBtnView;

    @UiThread
    public CameraInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mCameraTypeTxt = Utils.findRequiredViewAsType(source, R.id.camera_type_txt, "field 'mCameraTypeTxt'", TextView.class);
        target.mDeviceIdTxt = Utils.findRequiredViewAsType(source, R.id.device_id_txt, "field 'mDeviceIdTxt'", TextView.class);
        target.mMacAddressTxt = Utils.findRequiredViewAsType(source, R.id.mac_address_txt, "field 'mMacAddressTxt'", TextView.class);
        target.mWifiAccountTxt = Utils.findRequiredViewAsType(source, R.id.wifi_account_txt, "field 'mWifiAccountTxt'", TextView.class);
        target.mIpAddress = Utils.findRequiredViewAsType(source, R.id.ip_address, "field 'mIpAddress'", TextView.class);
        target.mWifiSignalIntensityTxt = Utils.findRequiredViewAsType(source, R.id.wifi_signal_intensity_txt, "field 'mWifiSignalIntensityTxt'", TextView.class);
        target.mFirmwareVersionTxt = Utils.findRequiredViewAsType(source, R.id.firmware_version_txt, "field 'mFirmwareVersionTxt'", TextView.class);
        target.mWorkStateTxt = Utils.findRequiredViewAsType(source, R.id.work_state_txt, "field 'mWorkStateTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a second call fails here instead of
        // touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mCameraTypeTxt = null;
        target.mDeviceIdTxt = null;
        target.mMacAddressTxt = null;
        target.mWifiAccountTxt = null;
        target.mIpAddress = null;
        target.mWifiSignalIntensityTxt = null;
        target.mFirmwareVersionTxt = null;
        target.mWorkStateTxt = null;

        // The listener captures target, so it is removed before the view reference is dropped.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
