package com.fenvavel.opensdk.setup.scan;

import com.fenvavel.opensdk.setup.OnScanCamDevListener;

/**
 * 通过HiWiFi路由器查找一体机
 */
public class HiWifiScanRunnable extends Thread {

    static final int ERROR_NOT_HIWIFI = 201610009;
    static final int ERROR_SCAN_DEV_FAIL = 201610010;

    private OnScanCamDevListener listener;

    public HiWifiScanRunnable setListener(OnScanCamDevListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        if (!HiWifiApi.isHiwifi()) {
            listener.onScanHiwifiError(ERROR_NOT_HIWIFI);
        } else if (HiWifiApi.findCamDev(null) == null) {
            listener.onScanHiwifiError(ERROR_SCAN_DEV_FAIL);
        }
    }
}
