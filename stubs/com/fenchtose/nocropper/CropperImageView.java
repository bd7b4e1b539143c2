/*
 * Stand-in for NoCropper (com.fenchtose.nocropper), which no registry serves: the image inside a
 * CropperView, which the user drags to move and pinches to zoom. The part of the image inside the
 * view's bounds is what gets cropped.
 */
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CropperImageView extends ImageView {

    private static final float MAX_ZOOM_OVER_FILL = 4f;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /** The smallest scale, in view pixels per image pixel. */
    private float minZoom;
    /** What to do once the view has a size: true crop to center, false fit to center. */
    private boolean pendingCrop = true;
    private boolean pending;
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;

    public CropperImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float wanted = clamp(scale * detector.getScaleFactor());
                matrix.postScale(wanted / scale, wanted / scale, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        place(true);
    }

    /** Scales the image to fill the view and centres it: nothing of the view stays empty. */
    void cropToCenter() {
        place(true);
    }

    /** Scales the image to lie wholly in the view and centres it. */
    void fitToCenter() {
        place(false);
    }

    private void place(boolean crop) {
        if (bitmap == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            pending = true;
            pendingCrop = crop;
            return;
        }
        pending = false;
        float sx = (float) getWidth() / bitmap.getWidth();
        float sy = (float) getHeight() / bitmap.getHeight();
        float scale = Math.max(crop ? Math.max(sx, sy) : Math.min(sx, sy), minZoom);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pending) {
            place(pendingCrop);
        }
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private float clamp(float scale) {
        float fill = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        return Math.max(minZoom, Math.min(scale, fill * MAX_ZOOM_OVER_FILL));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The part of the image inside the view, at the image's own resolution; where the view shows
     * no image the crop is white. Before the view has a size, the whole image.
     */
    Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        float scale = currentScale();
        int w = Math.max(1, Math.round(getWidth() / scale));
        int h = Math.max(1, Math.round(getHeight() / scale));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Matrix toCrop = new Matrix(matrix);
        toCrop.postScale(1 / scale, 1 / scale);
        canvas.drawBitmap(bitmap, toCrop, null);
        return out;
    }
}
