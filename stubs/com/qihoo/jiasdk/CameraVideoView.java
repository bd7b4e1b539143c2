/*
 * Stand-in for the 360 camera SDK's video view: a plain, black View that a CameraPlayer is bound
 * to. No picture is decoded; the lifecycle calls are accepted.
 */
package com.qihoo.jiasdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class CameraVideoView extends View {

    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
