/*
 * Scales bitmaps, and stamps a watermark on a copy so the source bitmap is not drawn on.
 */
package com.bb.bang.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 位图缩放与水印
 */
public class ImageUtil {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
        if (src == null || w <= 0 || h <= 0) {
            // A null source or a non-positive size returns src unchanged; fractional sizes are
            // truncated, so 100.9 becomes 100.
            return src;
        }
        return Bitmap.createScaledBitmap(src, (int) w, (int) h, true);
    }

    /**
     * 在左下角画水印，paddingLeft / paddingBottom 为水印离左边和底边的距离
     */
    public static Bitmap createWaterMaskLeftBottom(Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        if (src == null) {
            return null;
        }
        // Drawing goes onto a mutable ARGB_8888 copy, because the source may be immutable and is
        // left untouched.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            Canvas canvas = new Canvas(result);
            // The top edge is the height minus the watermark height minus the padding: 800 - 50 -
            // 20 = 730, so the mark ends 20 px above the bottom.
            canvas.drawBitmap(watermark, paddingLeft, result.getHeight() - watermark.getHeight() - paddingBottom, null);
        }
        return result;
    }
}
