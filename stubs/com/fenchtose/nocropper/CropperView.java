/*
 * Stand-in for NoCropper (com.fenchtose.nocropper), which no registry serves: a frame whose only
 * child (child 0) is the CropperImageView the user moves and zooms; the view's bounds are the
 * crop.
 */
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropperView extends FrameLayout {

    private final CropperImageView imageView;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new CropperImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /** The smallest zoom the user can reach, in view pixels per image pixel. */
    public void setMinZoom(float zoom) {
        imageView.setMinZoom(zoom);
    }

    public void fitToCenter() {
        imageView.fitToCenter();
    }

    public void cropToCenter() {
        imageView.cropToCenter();
    }

    public Bitmap getCroppedBitmap() {
        return imageView.getCroppedBitmap();
    }
}
