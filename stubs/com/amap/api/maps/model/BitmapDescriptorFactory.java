/*
 * Stand-in for the AMap map SDK's maker of marker icons.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, null, hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, null, HUE_RED);
    }

    /**
     * The view is kept as given, not drawn into a bitmap as AMap does.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(null, view, HUE_RED);
    }
}
