/*
 * Thread that asks WifiNetworkManager to join a network, then polls the current SSID every 500 ms
 * for up to 30 s. It reports whether the SSID matched. The two build factories choose either the
 * camera hotspot's credentials or the user's.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

/**
 * 把手机连接到指定WiFi(摄像机热点或用户WiFi), 等待连上后回调
 */
public class WifiConnectRunnable extends Thread {

    public interface WifiConnectListener {
        void onWifiConnected(boolean isConnectWifi);
    }

    private static final long TIMEOUT_MILLIS = 30 * 1000;

    private final String ssid;
    private final String pwd;
    private final int wifiType;
    private WifiConnectListener listener;

    /**
     * Private, so instances come only from the build factories.
     */
    private WifiConnectRunnable(String ssid, String pwd, int wifiType) {
        this.ssid = ssid;
        this.pwd = pwd;
        this.wifiType = wifiType;
    }

    /** 连接摄像机热点 */
    public static WifiConnectRunnable build(CamDev dev) {
        return new WifiConnectRunnable(dev.getSSID(), dev.getDevPwd(), dev.getAPWiFiType());
    }

    /** 连接用户配置的WiFi */
    public static WifiConnectRunnable build(CamDevConf conf) {
        return new WifiConnectRunnable(conf.getWiFiSSID(), conf.getWiFiPwd(), conf.getWiFiType());
    }

    public void setOnWifiConnectListener(WifiConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WifiNetworkManager wifi = WifiNetworkManager.getInstance(ErmuOpenSDK.newInstance().getContext());
        boolean connected = wifi.connect(ssid, pwd, wifiType);
        // The deadline starts after connect returns, so the 30 s covers only the wait for the SSID
        // to match.
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        try {
            // When connect returns false the loop is skipped and false is reported at once.
            // Otherwise the loop waits until getSSIDSub equals ssid exactly.
            while (connected && !wifi.getSSIDSub().equals(ssid)) {
                if (System.currentTimeMillis() > end) {
                    connected = false;
                    break;
                }
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            // When interrupted, the thread returns without a callback.
            return;
        }
        // For example, if the SSID matches after 2 s the listener gets true. If it still differs
        // after 30 s, the listener gets false.
        if (listener != null) {
            listener.onWifiConnected(connected);
        }
    }
}
