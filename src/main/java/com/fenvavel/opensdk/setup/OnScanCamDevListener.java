/*
 * Receives scan-thread results: QR content, authorized devices, found cameras, nearby WiFi
 * networks, WiFi being turned off and HiWiFi errors. Each method is an empty default, so a
 * subclass overrides only what it needs.
 */
package com.fenvavel.opensdk.setup;

import android.net.wifi.ScanResult;

import com.fenvavel.opensdk.api.model.AuthStatus;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.ScanDevMode;

import java.util.List;

/**
 * 各扫描线程的结果回调, 在扫描线程调用
 */
public abstract class OnScanCamDevListener {

    public void onScanQR(ScanDevMode mode, int errorCode, String content) {
    }

    public void onAuthDevList(ScanDevMode mode, int errorCode, AuthStatus authStatus) {
    }

    public void onDevList(ScanDevMode mode, List<CamDev> camDevList) {
    }

    public void onWiFiList(List<ScanResult> result) {
    }

    public void onWiFiClose() {
    }

    public void onScanHiwifiError(int errorcode) {
    }
}
