/*
 * Background thread that asks SetupApiModule to authorize one device. It reduces the reply to a
 * single code and hands that code to its listener together with the device's entry, which may be
 * null.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.response.AuthStatusResponse;
import com.fenvavel.opensdk.api.response.Response;
import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.AuthDev;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * 把扫码/声波找到的设备授权到当前用户. 成功(1)要求授权码未过期且该设备没有错误码.
 */
public class AuthDevRunnable extends Thread {

    public interface AuthDevListener {
        void onAuthDev(int errcode, AuthDev authdev);
    }

    private final CamDev dev;
    private AuthDevListener listener;

    public AuthDevRunnable(CamDev dev) {
        this.dev = dev;
    }

    public AuthDevRunnable setAuthDevListener(AuthDevListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        AuthStatusResponse response = SetupApiModule.interceptorAuthDev(dev);
        // Takes the first entry in the reply whose ID matches this device.
        AuthDev authDev = response.getAuthDevAndStatus(dev.getDevID(), 0);
        int code = response.getErrorCode();
        if (code == Response.SUCCESS) {
            // A request-level error passes through unchanged. On success, a nonzero per-device
            // error code wins; next, a missing entry or an expired authorization code becomes
            // PARSE_FAIL. Only then does SUCCESS remain.
            if (authDev != null && authDev.getErrorCode() != 0) {
                code = authDev.getErrorCode();
            } else if (authDev == null || response.isAuthExpired()) {
                code = Response.PARSE_FAIL;
            }
        }
        // An interrupted thread drops the result without a callback.
        if (!isInterrupted() && listener != null) {
            listener.onAuthDev(code, authDev);
        }
    }
}
