/*
 * Stand-in for the 360 camera SDK's camera commands: the question whether the camera that heard a
 * sound wave (Qihoo360Camera.createWav) has come online. There is no camera here unless the Java
 * system property bang.camera360.sn names one: then the camera with that serial number comes
 * online as soon as it is asked about a wave that was made; otherwise the answer is "not online".
 */
package com.qihoo.jiasdk.play;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.BindResult;

public class CameraCmdApi {

    public static BindResult adkIfCameraActivated(String wavId) {
        String sn = System.getProperty("bang.camera360.sn");
        if (wavId == null || !Qihoo360Camera.isWav(wavId)) {
            return new BindResult(-1, "未知的声波", null);
        }
        if (sn == null || sn.isEmpty()) {
            return new BindResult(1, "摄像机未上线", null);
        }
        return new BindResult(0, "", sn);
    }
}
