/*
 * Holds an auth-code response's status, count, expiry, interval, operation and per-device results
 * as private fields with no accessors.
 */
package com.fenvavel.opensdk.api.model;

import java.util.List;

/**
 * 授权码Bean<br/>
 */
public class AuthCode {

    private int status;
    private int count;
    private int expiresIn;
    private int interval;
    private String authCode;
    private String operation;
    private List<AuthRet> authRets;

    public class AuthRet {
        private int ret;
        private String deviceId;
    }
}
