/*
 * Stand-in for the AMap map SDK's look of the my-location dot.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int radiusFillColor;
    private int strokeColor;

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }
}
