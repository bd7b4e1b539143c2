/*
 * Integer codes for WiFi security types: open, WPA, WEP and EAP, numbered zero to three.
 */
package com.cms.fenvavel.cms;

/**
 * WiFi加密类型(CamDevConf.getWiFiType 的返回值)
 */
public class WifiType {
    public static final int OPEN = 0;
    public static final int WPA = 1;
    public static final int WEP = 2;
    public static final int EAP = 3;
}
