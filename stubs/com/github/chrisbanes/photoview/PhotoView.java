/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves under this
 * package: an ImageView that shows its whole picture fitted to its bounds.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
