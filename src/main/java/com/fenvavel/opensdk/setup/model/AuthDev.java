/*
 * Serializable record for one device under an authorization code, filled through setters.
 */
package com.fenvavel.opensdk.setup.model;

import java.io.Serializable;

/**
 * 授权码下的设备及其授权状态
 */
public class AuthDev implements Serializable {

    private String deviceId;
    private String authCode;
    private int status;
    /**
     * Zero means no error. AuthDevRunnable passes any nonzero value to its listener as the result
     * code.
     */
    private int errorCode;
    private String errorMsg;
    private String username;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
