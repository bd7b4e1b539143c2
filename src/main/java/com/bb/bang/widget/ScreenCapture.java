/*
 * Renders a view into a new bitmap of the same size.
 */
package com.bb.bang.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 控件截图
 */
public class ScreenCapture {

    /**
     * 把控件当前的样子画到一张位图上；控件还没有大小时返回 null
     */
    public static Bitmap captureWidget(View view) {
        // Before layout the size is zero, and createBitmap throws for zero dimensions.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view with its children; the caller owns the returned bitmap.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
