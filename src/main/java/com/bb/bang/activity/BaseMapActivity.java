/*
 * Base activity for picking a place on an AMap map. After the layout is set, the map view receives
 * the activity lifecycle, and a one-time setup wires map, marker and POI clicks, the location
 * source and a reverse geocoder. Tapping the map or a POI shows a text-bubble marker; tapping that
 * marker starts an asynchronous reverse geocode, whose result re-centres the map, adds a red
 * marker, fills the area and address texts and calls a subclass hook. Device fixes come either
 * from the application's cached location when the map loads or from a one-shot location client.
 * That client is destroyed on every pause.
 */
package com.bb.bang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.utils.AMapLocationHelper;

public abstract class BaseMapActivity extends BaseActivity implements AMapLocationListener,
        AMap.OnMarkerClickListener, AMap.OnPOIClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Last successful device fix; only onLocationChanged sets it, and only when the error code
     * reports success.
     */
    public AMapLocation aLocation;
    public AMap mAMap;
    public AMapLocationClient mLocationClient;
    /**
     * Point of the most recently clicked marker. onRegeocodeSearched reads it when the
     * asynchronous answer arrives, so the camera and red marker go to whichever marker was clicked
     * last.
     */
    public LatLonPoint mLatLonPoint;
    public PoiItem mlAddEntity;
    public RegeocodeAddress regeocodeAddress;
    @BindView(R.id.area_tv)
    public TextView mAreaTv;
    @BindView(R.id.address_txt)
    public TextView mAddressTxt;
    @BindView(R.id.map)
    TextureMapView mMapView;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Callback the map passed to activate; onLocationChanged forwards every fix to it, and
     * deactivate clears it.
     */
    private OnLocationChangedListener mListener;

    /**
     * The map view must receive onCreate with the saved state before init calls getMap. Each
     * lifecycle method below forwards the matching event to mMapView.
     */
    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Deactivating on every pause stops and destroys the location client, so the next
        // startLocation builds a new one.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * The null check makes listener and geocoder setup run only once per activity instance.
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置amap的一些属性，如：定位样式、缩放样式、定位监听等
     */
    private void setUpMap() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setLogoPosition(2);
        uiSettings.setScaleControlsEnabled(false);
        // Both colours have alpha 0, so the accuracy circle around the user's position is
        // invisible.
        mAMap.setMyLocationStyle(
                new MyLocationStyle().radiusFillColor(Color.argb(0, 0, 0, 0)).strokeColor(Color.argb(0, 0, 0, 0)));
        mAMap.setOnPOIClickListener(this);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // If the application already holds a successful fix, the camera moves there and
                // that fix is replayed through onLocationChanged. Otherwise a one-shot request
                // starts and its result arrives later through the same listener. Zoom 16 is
                // applied in both cases.
                AMapLocation amapLocation = BangApplication.getAppContext().getLocation();
                if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    onLocationChanged(amapLocation);
                } else {
                    startLocation();
                }
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            }
        });
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Map taps and POI taps both go through addMarker, which replaces any marker with
                // a text bubble. Only tapping that marker leads to reverse geocoding.
                addMarker(latLng, getString(R.string.click_select_pos));
            }
        });
        mAMap.setMyLocationType(1);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Empty hook for subclasses, called with each successful device fix before the texts are
     * updated.
     */
    protected void changeLocation(AMapLocation amapLocation) {

    }

    /**
     * Empty hook for subclasses, called with each usable reverse-geocoding result and the point it
     * was looked up for.
     */
    protected void changeLocation(RegeocodeAddress regeocodeAddress, LatLonPoint latLonPoint) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null or failed locations leave the fields and texts unchanged but are still forwarded to
        // the map listener. The area text joins province, city and district with no separator,
        // e.g. "Guangdong" + "Shenzhen" + "Nanshan" gives "GuangdongShenzhenNanshan".
        if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            this.aLocation = amapLocation;
            changeLocation(amapLocation);
            mAreaTv.setText(amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict());
            mAddressTxt.setText(amapLocation.getStreet());
        }
        if (mListener != null) {
            mListener.onLocationChanged(amapLocation);
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // This only stores the listener and starts no request; fixes reach the map only when
        // startLocation runs or onMapLoaded replays the cached fix.
        mListener = onLocationChangedListener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        // The client may already be null if no request was started since the last pause.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onPOIClick(Poi poi) {
        // The select_poi string is used as a format pattern, and the POI name fills its
        // placeholder.
        addMarker(poi.getCoordinate(), String.format(getString(R.string.select_poi), poi.getName()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Records the tapped marker's position and requests an address within 200 metres of it.
        // The map is cleared right away, so the bubble disappears before the asynchronous answer
        // arrives.
        mLatLonPoint = new LatLonPoint(
                marker.getPosition().latitude, marker.getPosition().longitude);
        RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mGeocodeSearch.getFromLocationAsyn(query);
        mAMap.clear();// 清理掉所有的覆盖物和监听
        return false;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A result is used only when rCode is 1000 and a formatted address exists. Anything else
        // leaves the map empty after the clear in onMarkerClick, with the texts unchanged.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    AMapLocationHelper.convertToLatLng(mLatLonPoint), 15));
            mAMap.addMarker(new MarkerOptions().position(
                    AMapLocationHelper.convertToLatLng(mLatLonPoint))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            regeocodeAddress = result.getRegeocodeAddress();
            changeLocation(regeocodeAddress, mLatLonPoint);
            mAreaTv.setText(regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict());
            // Prefers the snippet of the first nearby POI, and falls back to the formatted address
            // when the POI list is null or empty.
            mAddressTxt.setText(regeocodeAddress.getPois() != null && !regeocodeAddress.getPois().isEmpty()
                    ? regeocodeAddress.getPois().get(0).getSnippet() : regeocodeAddress.getFormatAddress());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 再次定位
     */
    public void startLocation() {
        // On first use the client is created and set to a single high-accuracy fix that reports to
        // this activity. A client that still exists keeps its one-shot options and is simply
        // restarted.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        } else {
            mLocationClient.startLocation();
        }
    }

    private void addMarker(LatLng latLng, String title) {
        // Clearing first keeps at most one marker on the map. The icon is a centred black TextView
        // on the bubble background, rendered into a bitmap by fromView.
        mAMap.clear();// 清理掉所有的覆盖物和监听
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        TextView textView = new TextView(getApplicationContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setText(title);
        textView.setBackgroundResource(R.drawable.custom_info_bubble);
        markerOptions.icon(BitmapDescriptorFactory.fromView(textView));
        mAMap.addMarker(markerOptions);
    }
}
