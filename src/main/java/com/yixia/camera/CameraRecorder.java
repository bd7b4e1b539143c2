/*
 * Records camera video by sending each NV21 preview frame and each audio buffer to UtilityAdapter
 * calls. openCamera sets a 640x480 preview at 15 fps and a 480x480 output, attaches the preview
 * callback and the view, starts the preview and then sets input settings. beginPart opens output
 * files for each new part, and release closes them before the base release. setCameraView must be
 * called before prepare.
 */
package com.yixia.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.yixia.camera.util.Logger;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.view.CameraNdkView;

/**
 * 录制视频
 *
 */
public class CameraRecorder extends MediaRecorder {

    // 无
    public final static String FILTER_NONE = "";
    // 黑白
    public final static String FILTER_BLACK_WHITE = "blackWhite";
    public final static String FILTER_PRO = "pro";
    // 老电影
    public final static String FILTER_OLD_FILM = "oldFilm";
    // 边缘
    public final static String FILTER_EDGE = "edge";
    // 反色
    public final static String FILTER_ANTI_COLOR = "antiColor";
    // 放射
    public final static String FILTER_RADIAL = "radial";
    // 早鸟色
    public final static String FILTER_EARLY_BIRD = "earlyBird";
    // LOMO
    public final static String FILTER_LOMO = "lomo";

    /**
     * Used in openCamera without a null check; if unset, the exception is caught and reported as
     * error 102.
     */
    private CameraNdkView cameraView;

    public void setCameraView(CameraNdkView view) {
        cameraView = view;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // NDK
        UtilityAdapter.RenderDataYuv(data);
    }

    @Override
    public void prepare() {
        // openCamera runs whether or not the recorder was already prepared; its own flag blocks a
        // second open.
        if (!is_prepared) {
            is_prepared = true;
        }
        openCamera();
    }

    /**
     * 设置滤镜 参照{@link #FILTER_NONE},{@link #FILTER_BLACK_WHITE}.
     *
     */
    public void setFilter(final String filterName) {
        // A null name is ignored; any other name is lowercased and passed with index 0.
        if (filterName != null)
            UtilityAdapter.RenderSetFilter(0, filterName.toLowerCase());
    }

    @Override
    public MediaObject.MediaPart beginPart() {
        // Output files are opened only when the base class returns a part.
        MediaObject.MediaPart part = super.beginPart();
        if (part != null)
            UtilityAdapter.RenderOpenOutputFile(part.mediaPath, part.audioPath);
        return part;
    }

    @Override
    public void release() {
        UtilityAdapter.RenderCloseOutputFile();
        super.release();
    }

    @Override
    public void openCamera() {
        // The flag is set before the camera opens, so a repeat call while it is set does nothing.
        if (!isOpenningCamera) {
            isOpenningCamera = true;
            // 打开照相机
            try {
                // The back camera uses the no-argument open; any other index is opened by number.
                if (cameraIndex == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCameraDevice = Camera.open();
                } else {
                    mCameraDevice = Camera.open(cameraIndex);

                }
                mParameters = mCameraDevice.getParameters();
                CAMERA_PREVIEW_SIZE_LIST = mParameters.getSupportedPreviewSizes();
                mParameters.setPreviewFrameRate(15);
                mParameters.setPreviewSize(640,480);
                UtilityAdapter.RenderOutputSettings(480, 480, 15);
                // 视频格式
                mParameters.setPreviewFormat(ImageFormat.NV21);
                mCameraDevice.setParameters(mParameters);
                // 设置预览数据回调
                mCameraDevice.setPreviewCallback(this);
                cameraView.setCamera(mCameraDevice);
                // 初始化预览矩阵
                cameraView.setDisplayRatio(640, 480, 480, 480);
                // 开始预览
                mCameraDevice.startPreview();

                // 开始视频处理
                if (cameraIndex == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // Front and back cameras differ only in the last two arguments: 0, 0 versus
                    // 180, 1.
                    UtilityAdapter.RenderInputSettings(640, 480, 0, 0);
                } else {
                    UtilityAdapter.RenderInputSettings(640, 480, 180, 1);
                }
                if (onVideoRecorderListener != null)
                    onVideoRecorderListener.onPrepared();
            } catch (Exception ex) {
                ex.printStackTrace();
                if (mediaRecorderListener != null) {
                    mediaRecorderListener.onVideoError(102, 0);
                }
                Logger.e("Yixia", "showCamera fail " + ex.getMessage());
            }
        }
    }

    @Override
    public void receiveAudioData(byte[] sampleBuffer, int len) {
        // Buffers with a length of zero or less are dropped.
        if (len > 0) {
            UtilityAdapter.RenderDataPcm(sampleBuffer);
        }
    }
}
