/*
 * Stand-in for the 360 camera SDK's answer to "has the camera that heard the sound wave come
 * online": errorCode 0 and the camera's serial number when it has.
 */
package com.qihoo.jiasdk.entity;

public class BindResult {

    public int errorCode;
    public String errorMsg;
    private final String sn;

    public BindResult(int errorCode, String errorMsg, String sn) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.sn = sn;
    }

    public String getSN() {
        return sn;
    }
}
