/*
 * Thread that polls the camera's metadata through SetupApiModule every two seconds for up to two
 * minutes. It reports the first CamLive that is online, or a timeout. An interrupt ends it with no
 * callback at all.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.api.model.CamLive;
import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDev;

/**
 * 轮询云端摄像机属性, 直到设备在线或超时
 */
public class CheckDevOnLineRunnable extends Thread {

    public interface DevOnLineListener {
        void onDevOnLine(CamLive camlive);

        void onTimeout();
    }

    private static final long INTERVAL_MILLIS = 2000;
    private static final long TIMEOUT_MILLIS = 120 * 1000;

    private final CamDev dev;
    private DevOnLineListener listener;

    public CheckDevOnLineRunnable(CamDev dev) {
        this.dev = dev;
    }

    public void setOnDevOnLine(DevOnLineListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The deadline is checked only before each request, so a slow last request can finish
        // after the two minutes are up.
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        try {
            while (System.currentTimeMillis() < end) {
                CamMetaResponse response = SetupApiModule.interceptorCamMeta(dev);
                // A null response, or one without a CamLive because of an error or an empty body,
                // is treated as offline and polled again.
                CamLive camLive = response == null ? null : response.getCamLive();
                if (camLive != null && camLive.isOnline()) {
                    if (listener != null) {
                        listener.onDevOnLine(camLive);
                    }
                    return;
                }
                // If requests return quickly, about 60 polls fit in the 120 s window at 2 s apart.
                Thread.sleep(INTERVAL_MILLIS);
            }
        } catch (InterruptedException e) {
            // When interrupted, for example because setup stopped, the thread returns without
            // calling onTimeout.
            return;
        }
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
