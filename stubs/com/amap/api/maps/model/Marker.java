/*
 * Stand-in for the AMap map SDK's marker on the map: its position, title, icon and attached
 * object. The map that added it (Host) removes it and shows its info window.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {

    /** What the map that holds a marker does for it. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final BitmapDescriptor icon;
    private LatLng position;
    private String title;
    private Object object;
    private Animation animation;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The icon's view (BitmapDescriptorFactory.fromView), or null. */
    public View getIconView() {
        return icon == null ? null : icon.view;
    }

    /** The icon's bitmap (BitmapDescriptorFactory.fromBitmap), or null. */
    public Bitmap getIconBitmap() {
        return icon == null ? null : icon.bitmap;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so an animation is over as soon as it starts: a move ends at its target. */
    public void startAnimation() {
        if (animation instanceof TranslateAnimation) {
            position = ((TranslateAnimation) animation).getTarget();
        }
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }
}
