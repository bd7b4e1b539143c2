/*
 * Stand-in for the AMap search SDK's geocoder, answered from the places in
 * com.amap.api.services.core.Places instead of the vendor's servers. Answers come on the main
 * thread with code 1000 (success); a name that matches no place is answered with an empty list
 * and a code other than 1000 (the stand-in's own 1801).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Coordinates as the map uses them. */
    public static final String AMAP = "autonavi";

    static final int CODE_SUCCESS = 1000;
    static final int CODE_NO_RESULT = 1801;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        PoiItem nearest = Places.nearest(point.getLatitude(), point.getLongitude());
        List<PoiItem> pois = Places.near(point.getLatitude(), point.getLongitude(), query.getRadius());
        final RegeocodeResult result = new RegeocodeResult(
                nearest == null ? null : new RegeocodeAddress(nearest, pois));
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        for (PoiItem place : Places.search(query.getLocationName(), query.getCity())) {
            addresses.add(new GeocodeAddress(place));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(addresses),
                            addresses.isEmpty() ? CODE_NO_RESULT : CODE_SUCCESS);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
