package com.cms.fenvavel.cms;

/**
 * 摄像机菜单工具
 */
public class CmsMenu {

    /**
     * 由MAC地址("aa:bb:cc:dd:ee:ff")得到设备ID: MAC的十进制值.
     * 热点的BSSID比设备MAC大1, isApMac 为 true 时先减去.
     */
    public static String getDevIDByMac(String mac, boolean isApMac) {
        long value = Long.parseLong(mac.replace(":", "").replace("-", ""), 16);
        if (isApMac) {
            value -= 1;
        }
        return String.valueOf(value);
    }
}
