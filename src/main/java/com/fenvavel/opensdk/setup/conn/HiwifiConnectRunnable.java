/*
 * Thread that asks the HiWiFi router, found by BSSID, for the camera it hosts. Unless interrupted,
 * it always hands the listener a CamDev.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.model.ConnectType;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.scan.HiWifiApi;

/**
 * 连接HiWiFi二合一一体机: 从路由器取得摄像机的IP与连接类型.
 * 取不到时回调的设备连接类型为 UNDEFINED(-1), 表示连接失败.
 */
public class HiwifiConnectRunnable extends Thread {

    public interface HiWifiConnectListener {
        void onHiWifiConnected(CamDev dev);
    }

    private final String bssid;
    private HiWifiConnectListener listener;

    public HiwifiConnectRunnable(String bssid) {
        this.bssid = bssid;
    }

    public void setOnHiWifiConnectListener(HiWifiConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CamDev dev = HiWifiApi.findCamDev(bssid);
        // When no camera is found, an empty CamDev with connect type UNDEFINED stands for the
        // failure, so the listener never receives null.
        if (dev == null) {
            dev = new CamDev();
            dev.setDevConnectType(ConnectType.UNDEFINED);
        }
        if (!isInterrupted() && listener != null) {
            listener.onHiWifiConnected(dev);
        }
    }
}
