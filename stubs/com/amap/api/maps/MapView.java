/*
 * Stand-in for the AMap 3D map SDK's map view, whose served jars need native map libraries: a
 * plain FrameLayout holding its AMap. It draws no map; it shows each marker as a child view
 * (its icon view, or its title under its bitmap) that reports a click to the map's marker-click
 * listener, and the open info window as the last child (removed with its marker). A click on
 * the view itself is a map click at the camera's target. The lifecycle calls are accepted.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Map<Marker, View> markerViews = new HashMap<>();
    private View infoWindow;
    private Marker infoMarker;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clickMap();
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    void addMarker(final Marker marker) {
        View v = marker.getIconView();
        if (v == null || v.getParent() != null) {
            if (marker.getIconBitmap() != null && marker.getTitle() == null) {
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(marker.getIconBitmap());
                v = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(marker.getTitle() != null ? marker.getTitle() : "●");
                if (marker.getIconBitmap() != null) {
                    text.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), marker.getIconBitmap()), null, null);
                }
                v = text;
            }
        }
        if (marker.getTitle() != null) {
            v.setContentDescription(marker.getTitle());
        }
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked) {
                map.clickMarker(marker);
            }
        });
        markerViews.put(marker, v);
        addView(v, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void removeMarker(Marker marker) {
        View v = markerViews.remove(marker);
        if (v != null) {
            removeView(v);
        }
        if (marker == infoMarker) {
            showInfoWindow(null, null);
        }
    }

    void clearMarkers() {
        for (View v : markerViews.values()) {
            removeView(v);
        }
        markerViews.clear();
        showInfoWindow(null, null);
    }

    void showInfoWindow(View window, Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        infoMarker = marker;
        if (window == null && marker != null && marker.getTitle() != null) {
            TextView text = new TextView(getContext());
            text.setText(marker.getTitle());
            window = text;
        }
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            infoWindow = window;
            addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
