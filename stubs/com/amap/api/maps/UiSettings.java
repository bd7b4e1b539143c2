/*
 * Stand-in for the AMap map SDK's switches of the map's own controls.
 */
package com.amap.api.maps;

/**
 * Setters only store their values; unlike AMap, no control on the map changes.
 */
public class UiSettings {

    private int logoPosition;
    private boolean scaleControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
