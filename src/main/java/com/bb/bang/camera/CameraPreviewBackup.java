/*
 * Sets up an Android camera preview at a fixed 640x480 in NV21 and connects it to a CameraNdkView
 * and to the native renderer in UtilityAdapter. Call order matters: a(CameraNdkView) supplies the
 * view, then b() opens the camera, applies parameters, attaches the view, starts the preview and
 * configures renderer input and output. a(callback) reselects the focus mode and triggers
 * autofocus on the already open camera. If t is set, onVideoError is called with 102 when opening
 * fails and 103 when focusing fails.
 */
package com.bb.bang.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;

import com.yixia.camera.UtilityAdapter;
import com.yixia.camera.view.CameraNdkView;

import java.util.List;

public class CameraPreviewBackup extends com.yixia.camera.c {

    private CameraNdkView previewView;

    /**
     * b() later passes the opened camera to this view, so it has to be set first or b() ends in
     * its catch block.
     */
    @Override
    public void a(CameraNdkView cameraView) {
        this.previewView = cameraView;
    }

    public CameraPreviewBackup() {
        super();
    }

    /**
     * Read by b(): 0 goes to Camera.open() and any other id goes to Camera.open(int).
     */
    public void setCameraId(int id) {
        v = id;
    }

    public int getCameraId() {
        return v;
    }

    /* (non-Javadoc)
     * @see com.yixia.camera.c#a(android.hardware.Camera.AutoFocusCallback)
     */
    @Override
    public boolean a(final Camera.AutoFocusCallback cb) {
        if (p == null) {
            return false;
        }
        // The running focus is cancelled and the mode reapplied from q before autoFocus is called.
        // The result is false if p is null or an exception occurs, and true otherwise.
        try {
            p.cancelAutoFocus();
            if (q != null) {
                String mode = findFocusMode();
                if (com.yixia.camera.a.d.c(mode)) {
                    q.setFocusMode(mode);
                    p.setParameters(q);
                }
            }
            p.autoFocus(cb);
            return true;
        } catch (Exception e) {
            if (t != null) {
                t.onVideoError(103, 0);
            }
            com.orhanobut.logger.Logger.e("autoFocus", e);
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.yixia.camera.c#b()
     */
    @Override
    public void b() {
        // Since y turns true before anything can fail, only the first call ever tries to open a
        // camera.
        if (y) {
            return;
        }
        y = true;
        try {
            if (v == 0) {
                p = Camera.open();
            } else {
                p = Camera.open(v);
            }
            q = p.getParameters(); // 获取照相机参数
            r = q.getSupportedPreviewSizes();
            // The rate and size here are fixed rather than picked from r, and they match the
            // 640x480 and 30 given to the view and renderer further down.
            q.setPreviewFrameRate(30); // 设置照相机预览帧率
            q.setPreviewSize(640, 480); // 设置照相机预览尺寸
            q.setPreviewFormat(ImageFormat.NV21);
            // 设置照相机预览聚焦参数
            String mode = findFocusMode();
            if (com.yixia.camera.a.d.c(mode)) {
                q.setFocusMode(mode);
            }
            // Only applied when v equals CAMERA_FACING_FRONT and portrait appears among the
            // supported scene modes.
            if (v == Camera.CameraInfo.CAMERA_FACING_FRONT
                    && containsMode(q.getSupportedSceneModes(), Camera.Parameters.SCENE_MODE_PORTRAIT)) {
                q.setSceneMode(Camera.Parameters.SCENE_MODE_PORTRAIT);
            }
            // 设置白平衡参数
            if (containsMode(q.getSupportedWhiteBalance(), Camera.Parameters.WHITE_BALANCE_AUTO)) {
                q.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
            // A missing key makes get return null, and the comparison is then just false.
            if ("true".equals(q.get("video-stabilization-supported"))) {
                q.set("video-stabilization", "true");
            }
            // These keys are skipped only when the value from a_2.m() contains one of the three
            // model strings given here.
            if (!isDeviceListed("GT-N7100", "GT-I9308", "GT-I9300")) {
                q.set("cam_mode", 1);
                q.set("cam-mode", 1);
            }
            // Parameters are committed together before the preview callback is attached and
            // preview starts.
            p.setParameters(q);
            p.setPreviewCallback(this);
            previewView.setCamera(p);
            previewView.setDisplayRatio(640, 480, 480, 480);
            p.startPreview();

            // The last two renderer input arguments are 0 and 0 for id 0 and 180 and 1 for any
            // other id; output is 480x480 at 30.
            if (v == 0) {
                UtilityAdapter.RenderInputSettings(640, 480, 0, 0);
            } else {
                UtilityAdapter.RenderInputSettings(640, 480, 180, 1);
            }
            UtilityAdapter.RenderOutputSettings(480, 480, 30);
            if (u != null) {
                u.onPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (t != null) {
                t.onVideoError(102, 0);
            }
            com.orhanobut.logger.Logger.e("showCamera fail " + e.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.yixia.camera.c#b(int)
     */
    @Override
    public void b(final int frame) {
        // Only positive frame values replace w; anything else leaves it as it was.
        if (frame > 0) {
            w = frame;
        }
    }

    public Camera getCamera() {
        if (p != null) {
            return p;
        }
        return null;
    }

    /**
     * Goes through the modes in a fixed order and returns the first that the camera supports.
     * Example: the listed models with continuous-picture support get that mode; otherwise a list
     * holding [auto, continuous-video] yields continuous-video, and a list with neither that nor
     * auto yields null.
     */
    private String findFocusMode() {
        if (q == null) {
            return null;
        }
        List<String> modes = q.getSupportedFocusModes();
        if ((Build.MODEL.startsWith("GT-I950") || Build.MODEL.endsWith("SCH-I959") || Build.MODEL.endsWith("MEIZU MX3"))
                && containsMode(modes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (containsMode(modes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else if (containsMode(modes, Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return null;
    }

    /**
     * Guards against the camera returning no list for the mode type.
     */
    private boolean containsMode(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    /**
     * Any listed string found inside the value from a_2.m() gives true; a null argument array or a
     * null value gives false.
     */
    private static boolean isDeviceListed(String... devices) {
        String m = com.yixia.camera.a.a_2.m();
        if (devices == null || m == null) {
            return false;
        }
        for (String s : devices) {
            if (m.contains(s)) {
                return true;
            }
        }
        return false;
    }

}
