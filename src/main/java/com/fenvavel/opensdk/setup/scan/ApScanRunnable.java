package com.fenvavel.opensdk.setup.scan;

import android.app.Application;
import android.net.wifi.ScanResult;

import com.cms.fenvavel.cms.CmsMenu;
import com.fenvavel.opensdk.setup.OnScanCamDevListener;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevType;
import com.fenvavel.opensdk.setup.model.ScanDevMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 从WiFi扫描结果中找摄像机热点(SSID 以 AP_PREFIX 开头), 每轮报告一次
 */
public class ApScanRunnable extends Thread {

    static final String AP_PREFIX = "CAM-";
    private static final long INTERVAL_MILLIS = 3000;

    private final WifiNetworkManager wifi;
    private OnScanCamDevListener listener;

    public ApScanRunnable(Application context) {
        wifi = WifiNetworkManager.getInstance(context);
    }

    public Thread setListener(OnScanCamDevListener listener) {
        this.listener = listener;
        return this;
    }

    static List<CamDev> findApDevs(List<ScanResult> results) {
        List<CamDev> devs = new ArrayList<CamDev>();
        for (ScanResult result : results) {
            if (result.SSID == null || !result.SSID.startsWith(AP_PREFIX) || result.BSSID == null) {
                continue;
            }
            CamDev dev = new CamDev();
            dev.setDevType(CamDevType.TYPE_AP);
            dev.setSSID(result.SSID);
            dev.setBSSID(result.BSSID);
            dev.setAPCapabilities(result.capabilities);
            dev.setDevID(CmsMenu.getDevIDByMac(result.BSSID, true));
            dev.setScanTime(System.currentTimeMillis());
            devs.add(dev);
        }
        return devs;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                wifi.cleanScanCache();
                wifi.startScan();
                List<CamDev> devs = findApDevs(wifi.getScanResults());
                if (listener != null) {
                    listener.onDevList(ScanDevMode.AP, devs);
                }
                Thread.sleep(INTERVAL_MILLIS);
            }
        } catch (InterruptedException ignored) {
        }
    }
}
