// Stand-in for the VCamera SDK's recorder base under its short name com.yixia.camera.c (the app's
// CameraPreview extends it). Keeps camera, preview and recording state; startRecord/stopRecord
// add a part to the MediaObject and write its files. The camera opening is the subclass's (b()).
// Own code.
package com.yixia.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.yixia.camera.model.MediaObject;
import com.yixia.camera.view.CameraNdkView;

import java.util.List;

public abstract class c implements Camera.PreviewCallback {

    /** camera */
    protected Camera p;
    /** camera parameters */
    protected Camera.Parameters q;
    /** supported preview sizes */
    protected List<Camera.Size> r;
    protected MediaRecorder.OnErrorListener t;
    protected MediaRecorder.OnPreparedListener u;
    /** camera id */
    protected int v;
    /** frame rate */
    protected int w = 15;
    /** camera opened (or tried) */
    protected boolean y;

    private MediaObject mediaObject;
    private SurfaceHolder surfaceHolder;
    private int videoBitrate;
    private boolean recording;
    private String filter;

    public abstract boolean a(Camera.AutoFocusCallback cb);

    public abstract void a(CameraNdkView cameraView);

    /** open the camera and start its preview */
    public abstract void b();

    public abstract void b(int frame);

    public MediaObject createMediaObject(String key, String path) {
        mediaObject = new MediaObject(key, path, videoBitrate);
        return mediaObject;
    }

    public void setOnErrorListener(MediaRecorder.OnErrorListener l) {
        t = l;
    }

    public void setCameraView(CameraNdkView view) {
        a(view);
    }

    public void setPreviewDisplay(CameraNdkView view) {
        a(view);
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void setVideoBitRate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setFilter(String filterName) {
        filter = filterName;
    }

    public void startPreview() {
        b();
    }

    public void stopPreview() {
        if (p != null) {
            p.setPreviewCallback(null);
            p.stopPreview();
            p.release();
            p = null;
        }
        y = false;
    }

    public void switchCamera() {
        stopPreview();
        v = v == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        b();
    }

    public boolean isFlashSupported() {
        return q != null && q.getSupportedFlashModes() != null
                && q.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Turns the torch on or off; returns whether it is now on */
    public boolean toggleFlashMode() {
        if (p == null || !isFlashSupported()) {
            return false;
        }
        boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(q.getFlashMode());
        q.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        p.setParameters(q);
        return on;
    }

    public MediaObject.MediaPart startRecord() {
        if (mediaObject == null || recording) {
            return null;
        }
        recording = true;
        return mediaObject.buildMediaPart();
    }

    public void stopRecord() {
        if (recording && mediaObject != null) {
            mediaObject.endPart();
        }
        recording = false;
    }

    public void release() {
        stopRecord();
        stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }
}
