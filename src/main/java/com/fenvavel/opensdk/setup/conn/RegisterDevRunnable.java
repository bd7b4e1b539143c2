/*
 * Thread that registers a device through SetupApiModule and passes the code, stream ID and user
 * name to its listener.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * 向云端注册设备, 结果: 错误码(成功为1), 流ID, 设备已被占用时的用户名
 */
public class RegisterDevRunnable extends Thread {

    public interface RegisterDevListener {
        void onRegisterDev(int errcode, String vid, String username);
    }

    private final CamDev dev;
    private RegisterDevListener listener;

    public RegisterDevRunnable(CamDev dev) {
        this.dev = dev;
    }

    public void setRegisterDevListener(RegisterDevListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RegisterDevResponse response = SetupApiModule.interceptorRegisterDevice(dev);
        // Nothing is reported if the thread was interrupted or no listener was set.
        if (!isInterrupted() && listener != null) {
            if (response == null) {
                // A null response is reported as PARSE_FAIL with no stream ID or user name, so the
                // listener always receives a code.
                listener.onRegisterDev(RegisterDevResponse.PARSE_FAIL, null, null);
            } else {
                listener.onRegisterDev(response.getErrorCode(), response.getStreamId(), response.getUsername());
            }
        }
    }
}
