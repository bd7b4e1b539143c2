/*
 * Makes a frosted background: shrinks the bitmap eightfold, blurs it across the rows and then down
 * the columns in an int pixel array, and sets the result as the view background. A null bitmap or
 * view leaves the view unchanged.
 */
package com.bb.bang.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 毛玻璃背景：把位图缩小后模糊，设为控件背景
 */
public class BlurHelper {

    /**
     * Downscale factor: a 400x240 source becomes 50x30, which cuts the blur work and widens the
     * blur once the small bitmap is stretched over the view.
     */
    private static final int SCALE = 8;
    /**
     * Each output pixel averages up to 9 neighbours along one axis, 4 on each side.
     */
    private static final int RADIUS = 4;

    public static void applyBlurToView(Context context, Bitmap bitmap, View view) {
        if (bitmap == null || view == null) {
            return;
        }
        view.setBackground(new BitmapDrawable(context.getResources(), blur(bitmap)));
    }

    /**
     * 缩小到 1/8 后横竖各做一次盒式模糊
     */
    static Bitmap blur(Bitmap source) {
        // At least 1, so even a source narrower than 8 pixels gives a valid bitmap.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // The first pass walks each row (step 1, rows width apart) into temp; the second walks
        // each column (step width, columns 1 apart) back into pixels.
        boxBlur(pixels, temp, width, height, 1, width);
        boxBlur(temp, pixels, height, width, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 沿一个方向的均值模糊：lines 条线，每条 length 个点；step 是线内相邻点的下标差，lineStep 是相邻线的下标差
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the ends, so edge pixels average fewer samples: i = 0
                // uses k = 0..4, so count is 5.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0-255 instead of going negative for opaque
                    // colours.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
