package com.fenvavel.opensdk.setup.scan;

import android.app.Application;

import com.fenvavel.opensdk.setup.OnScanCamDevListener;

/**
 * 周期扫描WiFi列表
 */
public class WifiScanRunnable extends Thread {

    private static final long INTERVAL_MILLIS = 3000;

    private final WifiNetworkManager wifi;
    private OnScanCamDevListener listener;

    public WifiScanRunnable(Application context) {
        wifi = WifiNetworkManager.getInstance(context);
    }

    public Thread setListener(OnScanCamDevListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                if (!wifi.isWifiEnabled()) {
                    if (listener != null) {
                        listener.onWiFiClose();
                    }
                } else {
                    wifi.cleanScanCache();
                    wifi.startScan();
                    if (listener != null) {
                        listener.onWiFiList(wifi.getScanResults());
                    }
                }
                Thread.sleep(INTERVAL_MILLIS);
            }
        } catch (InterruptedException ignored) {
        }
    }
}
