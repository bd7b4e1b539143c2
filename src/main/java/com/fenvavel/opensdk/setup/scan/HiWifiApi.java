package com.fenvavel.opensdk.setup.scan;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * HiWiFi路由器: 判断当前WiFi是否HiWiFi, 从路由器取摄像机
 */
public class HiWifiApi {

    private static final String HIWIFI_PREFIX = "HiWiFi";

    public static boolean isHiwifi() {
        return WifiNetworkManager.getInstance(ErmuOpenSDK.newInstance().getContext())
                .getSSIDSub().startsWith(HIWIFI_PREFIX);
    }

    /**
     * 路由器的摄像机列表要用路由器的开放接口读取, 这里没有这个接口, 返回 null(找不到)
     */
    public static CamDev findCamDev(String bssid) {
        return null;
    }
}
