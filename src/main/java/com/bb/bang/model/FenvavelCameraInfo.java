/*
 * Device details as a FenvavelResult subtype: deviceId, firmware, ip, mac, msg, resolution, sig
 * and wifi. All of them are strings, ip and mac included, and none is parsed or validated here, so
 * callers that need numbers or addresses must convert them.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class FenvavelCameraInfo extends FenvavelResult implements Serializable {

    private String deviceId;
    private String firmware;
    private String ip;
    private String mac;
    private String msg;
    private String resolution;
    private String sig;
    private String wifi;

    public String getDeviceId() {
        return deviceId;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getMsg() {
        return msg;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSig() {
        return sig;
    }

    public String getWifi() {
        return wifi;
    }
}
