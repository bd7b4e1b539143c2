// Stand-in for the VCamera SDK's CameraNdkView, its native GL preview view: a SurfaceView that
// keeps the camera and display ratio it is given. Own code.
package com.yixia.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraNdkView extends SurfaceView {

    private Camera camera;
    private int[] ratio = new int[4];

    public CameraNdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setDisplayRatio(int previewWidth, int previewHeight, int outWidth, int outHeight) {
        ratio = new int[]{previewWidth, previewHeight, outWidth, outHeight};
    }
}
