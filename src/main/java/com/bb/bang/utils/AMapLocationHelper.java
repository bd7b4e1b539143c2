/*
 * Lazily created singleton around a single location client. initClient must run first: it builds
 * the client once in high-accuracy, single-fix mode and starts locating. Later startLocation calls
 * reuse that client and its last listener to get one more fix each.
 */
package com.bb.bang.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德定位：全应用共用一个定位客户端
 */
public class AMapLocationHelper {

    private static AMapLocationHelper instance;
    private AMapLocationClient mClient;

    private AMapLocationHelper() {
    }

    public static synchronized AMapLocationHelper getInstance() {
        if (instance == null) {
            instance = new AMapLocationHelper();
        }
        return instance;
    }

    /**
     * 建立定位客户端（高精度，单次定位）并开始定位，结果交给 listener
     */
    public void initClient(Context context, AMapLocationListener listener) {
        if (mClient == null) {
            // Built from the application context, so the long-lived client does not hold on to the
            // context passed in.
            mClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mClient.setLocationOption(option);
        }
        // Runs on every call, so a later initClient swaps the listener and starts a new fix
        // without rebuilding the client.
        mClient.setLocationListener(listener);
        mClient.startLocation();
    }

    public boolean isClientInit() {
        return mClient != null;
    }

    public void startLocation() {
        // Does nothing until initClient has created the client.
        if (mClient != null) {
            mClient.startLocation();
        }
    }

    /**
     * Copies latitude and longitude unchanged; point must be non-null.
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
