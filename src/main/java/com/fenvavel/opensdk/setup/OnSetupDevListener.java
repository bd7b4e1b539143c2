/*
 * Delivers scan status for WiFi, devices, authorized devices and QR codes, plus setup status and
 * progress. Each is an empty default method, so a subclass overrides only what it needs.
 */
package com.fenvavel.opensdk.setup;

import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.model.ScanStatus;

/**
 * 扫描与配置摄像机的回调, 在主线程调用. 只需覆盖关心的事件.
 */
public abstract class OnSetupDevListener {

    public void onScanWiFi(ScanStatus status) {
    }

    public void onScanDev(ScanStatus status) {
    }

    public void onScanAuthDev(ScanStatus status) {
    }

    public void onScanQRCode(ScanStatus status) {
    }

    public void onSetupStatus(SetupStatus status) {
    }

    public void onUpdateProgress(int progress) {
    }
}
