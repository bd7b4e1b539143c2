// Stand-in for the VCamera SDK's MediaRecorder (com.yixia.camera, a native recorder no registry
// serves): the base the project's CameraRecorder extends. It keeps the recording state and the
// parts of the MediaObject; the camera work is the subclass's. Own code.
package com.yixia.camera;

import android.hardware.Camera;

import com.yixia.camera.model.MediaObject;

import java.util.List;

public abstract class MediaRecorder implements Camera.PreviewCallback {

    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    protected List<Camera.Size> CAMERA_PREVIEW_SIZE_LIST;
    protected int cameraIndex = Camera.CameraInfo.CAMERA_FACING_BACK;
    protected boolean isOpenningCamera;
    protected boolean is_prepared;
    protected Camera mCameraDevice;
    protected Camera.Parameters mParameters;
    protected OnErrorListener mediaRecorderListener;
    protected OnPreparedListener onVideoRecorderListener;
    protected MediaObject mMediaObject;

    /** Whether the device has more than one camera (front and back) */
    public static boolean e() {
        return Camera.getNumberOfCameras() > 1;
    }

    public abstract void openCamera();

    public abstract void prepare();

    public abstract void receiveAudioData(byte[] sampleBuffer, int len);

    public MediaObject.MediaPart beginPart() {
        return mMediaObject == null ? null : mMediaObject.buildMediaPart();
    }

    public void release() {
        if (mCameraDevice != null) {
            mCameraDevice.setPreviewCallback(null);
            mCameraDevice.stopPreview();
            mCameraDevice.release();
            mCameraDevice = null;
        }
        isOpenningCamera = false;
    }
}
