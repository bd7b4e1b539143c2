/*
 * Stand-in for the AMap location SDK's client, in place of the device's positioning and the
 * vendor's servers. Each startLocation reports one fix, on the main thread, to the listener,
 * unless stopLocation or onDestroy comes first. The fix is where the Java system properties put
 * the device: bang.location.latitude and bang.location.longitude (default 26.5800, 106.7130, in
 * Guiyang); its province, district, street and address are those of the nearest place in
 * com.amap.api.services.core.Places, and its city and district code too, unless the properties
 * bang.location.city and bang.location.adcode give them.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

public class AMapLocationClient {

    private static final double DEFAULT_LATITUDE = 26.5800;
    private static final double DEFAULT_LONGITUDE = 106.7130;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private Runnable pending;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(deviceLocation());
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static double property(String name, double def) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        return Double.parseDouble(value.trim());
    }

    private static AMapLocation deviceLocation() {
        double latitude = property("bang.location.latitude", DEFAULT_LATITUDE);
        double longitude = property("bang.location.longitude", DEFAULT_LONGITUDE);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        PoiItem place = Places.nearest(latitude, longitude);
        if (place != null) {
            location.setProvince(place.getProvinceName());
            location.setCity(place.getCityName());
            location.setDistrict(place.getAdName());
            location.setStreet(place.getSnippet());
            location.setAdCode(place.getAdCode());
            location.setPoiName(place.getTitle());
            location.setAddress(place.getProvinceName() + place.getCityName() + place.getAdName()
                    + place.getSnippet() + "靠近" + place.getTitle());
        }
        String city = System.getProperty("bang.location.city");
        if (city != null && !city.isEmpty()) {
            location.setCity(city);
        }
        String adCode = System.getProperty("bang.location.adcode");
        if (adCode != null && !adCode.isEmpty()) {
            location.setAdCode(adCode);
        }
        return location;
    }
}
