/*
 * Stand-in for the AMap map SDK's marker icon: a bitmap, a view, or a default marker of a hue.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final View view;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, View view, float hue) {
        this.bitmap = bitmap;
        this.view = view;
        this.hue = hue;
    }
}
