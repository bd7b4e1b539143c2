/*
 * Shows an AMap map around a stored location, with markers for nearby live spots loaded from the
 * server, and lets the user move that centre by typing a place name. onCreateMap sets up the map,
 * a one-shot location source that writes each successful fix into mLocation, and an info window
 * built from the object attached to each marker. initWidget wires the search box: each text change
 * runs a POI keyword search whose titles fill a suggestion list, and picking one geocodes that
 * title, moves mLocation and the camera there, and reloads. getNearData sends mLocation and
 * liveTag to the server, then addMarker replaces all markers, refills the category names used by
 * the category popup and fits the camera to every point. mLocation is shared by all these paths
 * and is read without a null check.
 */
package com.bb.bang.activity;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.NearbyLiveApi;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.NearCircleLiveData;
import com.bb.bang.pop.MapCategoryPop;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.LayoutGravity;
import com.bb.bang.widget.StatusBarCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class NearMapActivity extends BaseActivity {
    @BindView(R.id.cv_n)
    LinearLayout mCvN;
    @BindView(R.id.cv_c)
    LinearLayout mCvC;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.et_rv)
    RecyclerView mEtRv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.location_iv)
    ImageView mLocationIv;

    @BindView(R.id.all_shape_root)
    View mAllView;
    @BindView(R.id.v_shape)
    View mVShape;
    @BindView(R.id.et_ll)
    LinearLayout mEtLl;
    @BindView(R.id.clear)
    ImageView mClear;

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.title_ll)
    RelativeLayout mTitleLl;
    @BindView(R.id.near_circle_tv)
    TextView mNearCircleTv;
    @BindView(R.id.near_camera_tv)
    TextView mNearCameraTv;
    @BindView(R.id.add)
    ImageView mAdd;
    @BindView(R.id.reduce)
    ImageView mReduce;
    @BindView(R.id.v_shape_root)
    View mVShapeRoot;


    /**
     * Created on the first search-icon click and reused afterwards; it is handed the mCategories
     * list object, which addMarker clears and refills on every load.
     */
    MapCategoryPop pop;

    private BaseQuickAdapter<PoiItem, BaseViewHolder> suggestionAdapter;
    //定位数据
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate, so it is non-null only while the map's location
     * layer is active; the location button checks it before recentring.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Starts as the application's cached location, is replaced by each successful fix and is
     * overwritten in place by geocoding results; getNearData and addMarker read it directly.
     */
    private Location mLocation;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * 0 means no category filter and is the only value that skips the empty-result toast; the
     * category popup sets it to position + 1, so the first item gives 1.
     */
    private int liveTag = 0;
    /**
     * Holds the nine tag names from the last response in order _$1 to _$9, so popup position p
     * matches liveTag p + 1.
     */
    private List<String> mCategories = new ArrayList<>();

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected void onCreateMap(Bundle savedInstanceState) {
        // Taking the application's cached location lets the first getNearData in initWidget run
        // before any fix arrives.
        mLocation = ((BangApplication) getApplication()).getLocation();
        // MapView must get onCreate with the saved state before getMap is used; onDestroy forwards
        // its teardown.
        mMap.onCreate(savedInstanceState);
        aMap = mMap.getMap();
        UiSettings uiSettings = aMap.getUiSettings();//设置控件
        uiSettings.setZoomControlsEnabled(false);//加减号控件
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // The custom source builds a high-accuracy client only when none exists, so a repeated
        // activate without deactivate does not start a second client.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                mListener = onLocationChangedListener;
                if (mlocationClient == null) {
                    //初始化定位
                    mlocationClient = new AMapLocationClient(NearMapActivity.this);
                    //初始化定位参数
                    mLocationOption = new AMapLocationClientOption();
                    //设置定位监听
                    mlocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            if (mListener != null && aMapLocation != null) {
                                if (aMapLocation != null
                                        && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                                    mLocation = aMapLocation;
                                    Logger.e("mLocation:" + mLocation.getProvider());
                                    // Stopping after the first success makes location one-shot:
                                    // mLocation then changes only through geocoding or a later
                                    // reactivation.
                                    mlocationClient.stopLocation();
                                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                                } else {
                                    // On failure only a toast is shown; mLocation keeps its
                                    // previous value.
                                    String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                                    ToastUitl.showShort(errText);

                                }
                            }
                        }
                    });
                    //设置为高精度定位模式
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //设置定位参数
                    mlocationClient.setLocationOption(mLocationOption);
                    mlocationClient.startLocation();
                }
            }

            @Override
            public void deactivate() {
                // Releases the client and nulls the field so the next activate builds a fresh one.
                mListener = null;
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
            }
        });
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_SHOW);
        AMap.OnMarkerClickListener lis = new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the info window is shown here explicitly
                // instead of by the map's default handling.
                marker.showInfoWindow();
                return true;

            }
        };
        aMap.setOnMarkerClickListener(lis);
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // getInfoWindow supplies the whole window, so getInfoContents returning null is
                // not relied on; the layout is inflated anew on each call.
                View rootView = getLayoutInflater().inflate(R.layout.pop_map_detail, null);
                ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
                TextView mNameTv = (TextView) rootView.findViewById(R.id.name_tv);
                TextView mHotTv = (TextView) rootView.findViewById(R.id.hot_tv);
                if (marker.getObject() instanceof NearCircleLiveData.CircleListBean) {
                    NearCircleLiveData.CircleListBean b = (NearCircleLiveData.CircleListBean) marker.getObject();
                    // The avatar URL is built from the stored response's urlPrefix, so this branch
                    // depends on getNearData having stored a response.
                    ImageLoader.loadImage(NearMapActivity.this, nearCircleLiveData.urlPrefix + b.avatar, iv);
                    mNameTv.setText(b.name);
                    mHotTv.setText(b.hot + "");
                } else {
                    final NearCircleLiveData.NearLiveListBean bean = (NearCircleLiveData.NearLiveListBean) marker.getObject();
                    ImageLoader.loadImage(NearMapActivity.this, bean.thumbnail, iv);
                    mNameTv.setText(bean.title);
                    mHotTv.setText(bean.hot + "");
                    // Only live windows are clickable; the click opens the live room by the bean's
                    // circle id and live id.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Converter.homeToLiveRoom(NearMapActivity.this, bean.circleId, bean.id);
                        }
                    });
                }


                return rootView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_near_map;
    }

    @Override
    protected void initWidget() {
        // Focusing the box shows the two overlay views; losing focus runs hideView to close the
        // overlays, the suggestion list and the keyboard.
        mEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mVShape.setVisibility(View.VISIBLE);
                    mVShapeRoot.setVisibility(View.VISIBLE);
                } else {
                    hideView();
                }
            }
        });
        mEt.setOnEditorActionListener(mEtLis);
        mEt.addTextChangedListener(mTextChangeLis);
        // Rows show only the PoiItem title, and that same title is what gets geocoded when a row
        // is clicked.
        suggestionAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_map_suggestion) {
            @Override
            protected void convert(BaseViewHolder holder, PoiItem item) {
                holder.setText(R.id.tv, item.getTitle());
            }
        };
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                mEt.clearFocus();
                stopProgressDialog();
                // i is the search result code; the branch needs 1000 and a non-empty address list,
                // and uses only the first address.
                if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                    // mLocation is changed in place, so the following getNearData query and the
                    // bounds in addMarker centre on the chosen place rather than the device.
                    mLocation.setLatitude(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
                    mLocation.setLongitude(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
                    // Arguments are target, zoom 30, tilt 30 and bearing 11.
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 30, 30, 11));
                    aMap.moveCamera(mCameraUpdate);
                    getNearData();
                } else {
                    ToastUitl.showShort("位置切换失败");
                }
            }
        });
        suggestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                startProgressDialog();
                // The watcher is detached while the chosen title is written, so setting the text
                // does not start another POI search and reopen the list.
                mEt.removeTextChangedListener(mTextChangeLis);
                mEt.setText(suggestionAdapter.getData().get(position).getTitle());
                mEt.addTextChangedListener(mTextChangeLis);
                GeocodeQuery query = new GeocodeQuery(suggestionAdapter.getData().get(position).getTitle(), null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                geocoderSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
            }
        });
        mEtRv.setLayoutManager(new LinearLayoutManager(this));
        mEtRv.setAdapter(suggestionAdapter);
        setMoveBackAble(false);
        // The first load uses the application's location and liveTag 0, i.e. no category filter.
        getNearData();
    }

    private void hideView() {
        mVShape.setVisibility(View.GONE);
        mVShapeRoot.setVisibility(View.GONE);
        mEt.clearFocus();
        mEtRv.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(NearMapActivity.this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Empty text keeps focus and returns false, leaving the action unconsumed; otherwise the
     * progress dialog opened here is closed by cityPoi when results arrive.
     */
    private TextView.OnEditorActionListener mEtLis = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (mEt.getText().toString().isEmpty()) {
                mEt.setFocusable(true);
                mEt.requestFocus();
                return false;
            } else {
                startProgressDialog();
                searchCityData();
                mVShape.setVisibility(View.VISIBLE);
                mVShapeRoot.setVisibility(View.VISIBLE);
                return true;
            }
        }
    };
    private TextWatcher mTextChangeLis = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button appears on any non-empty text and is hidden only by the clear
            // click; searchCityData ignores empty text.
            if (!editable.toString().isEmpty())
                mClear.setVisibility(View.VISIBLE);
            searchCityData();
        }
    };

    private PoiSearch poiSearch;

    /**
     * 切换城市
     */
    private void searchCityData() {
        // Builds a fresh PoiSearch for each call: the box text as keyword, page 1, at most 20
        // items, with results delivered to cityPoi.
        if (!mEt.getText().toString().isEmpty()) {
            PoiSearch.Query query = new PoiSearch.Query(mEt.getText().toString(), "", null);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(1);//设置查询页码
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(cityPoi);
            poiSearch.searchPOIAsyn();

        }
    }

    /**
     * Replaces the suggestion data wholesale: the old list is cleared first, and the list view is
     * hidden when nothing came back, including when poiResult is null.
     */
    PoiSearch.OnPoiSearchListener cityPoi = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            stopProgressDialog();
            suggestionAdapter.getData().clear();
            // 搜索失败时结果可能为空
            if (poiResult != null && poiResult.getPois() != null) {
                suggestionAdapter.addData(poiResult.getPois());
            }
            if (suggestionAdapter.getData().isEmpty()) {
                mEtRv.setVisibility(View.GONE);
            } else {
                mEtRv.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };


    private GeocodeSearch geocoderSearch;

    /**
     * Every marker placed by the last addMarker, kept so the next response can remove them from
     * the map.
     */
    private List<Marker> markers = new ArrayList<>();

    private void getNearData() {
        startProgressDialog();
        // The server call takes longitude before latitude, and passes liveTag as the category
        // filter.
        NearbyLiveApi.loadNearCircleAndLive(NearMapActivity.this, liveTag, mLocation.getLongitude(), mLocation.getLatitude(),
                new DefaultManageCallBack<NearCircleLiveData>() {
                    @Override
                    public void onResult(NearCircleLiveData retData, boolean isSucceed, Object... ext) {
                        stopProgressDialog();
                        nearCircleLiveData = retData;
                        // The camera count is the size of the returned live list, while the circle
                        // count comes from the server's myNearCircleNum field.
                        mNearCameraTv.setText("附近摄像头：" + retData.nearLiveList.size() + "个");
                        mNearCircleTv.setText("附近圈子：" + retData.myNearCircleNum + "个");
                        // Old markers are removed before new ones are added, so switching
                        // categories does not pile markers up.
                        for (Marker marker : markers) {
                            marker.remove();
                        }
                        markers.clear();
                        addMarker(retData);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        stopProgressDialog();
                        ToastUitl.showShort(e.getMessage());
                    }
                });


    }

    /**
     * Last server response; null until the first success, read by the info window for urlPrefix
     * and by the camera count click to pass the live list.
     */
    private NearCircleLiveData nearCircleLiveData;

    /**
     * Rebuilds categories and live markers from one response and fits the camera around them plus
     * the current centre.
     */
    private void addMarker(NearCircleLiveData retData) {
        mCategories.clear();
        // Fixed order _$1 to _$9 keeps popup index p aligned with liveTag p + 1.
        mCategories.add(retData.liveTag._$1);
        mCategories.add(retData.liveTag._$2);
        mCategories.add(retData.liveTag._$3);
        mCategories.add(retData.liveTag._$4);
        mCategories.add(retData.liveTag._$5);
        mCategories.add(retData.liveTag._$6);
        mCategories.add(retData.liveTag._$7);
        mCategories.add(retData.liveTag._$8);
        mCategories.add(retData.liveTag._$9);
        List<LatLng> latLngs = new ArrayList<>(); // 要设置的点
        // The centre goes in first, so the bounds always contain at least one point even when no
        // lives are returned.
        latLngs.add(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        for (NearCircleLiveData.NearLiveListBean bean : retData.nearLiveList) {
            MarkerOptions markerOption = new MarkerOptions();
            // Coordinates are stored longitude first, so index 1 is latitude: a bean with [116.4,
            // 39.9] gives LatLng(39.9, 116.4).
            LatLng latLng = new LatLng(bean.loc.coordinates.get(1), bean.loc.coordinates.get(0));
            latLngs.add(latLng);
            markerOption.setInfoWindowOffset(260, 50);
            markerOption.position(latLng);
            markerOption.title(bean.title);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.icon_map_live)));
            Marker marker = aMap.addMarker(markerOption);
            // The animation targets the marker's own position, running 1000 ms with a linear
            // interpolator.
            Animation translateAnimation = new TranslateAnimation(markerOption.getPosition());
            translateAnimation.setDuration(1000);
            translateAnimation.setInterpolator(new LinearInterpolator());
            marker.setAnimation(translateAnimation);
            marker.startAnimation();
            // The bean attached here is what getInfoWindow reads back to fill the window.
            marker.setObject(bean);
            markers.add(marker);
        }
        // The empty-result toast only appears for a category-filtered load.
        if (liveTag != 0) {
            if (retData.nearLiveList.size() == 0) {
                showLongToast("未找到该类型的现场");
            }
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int index = 0; index < latLngs.size(); index++) {
            builder.include(latLngs.get(index));
        }
        // 构造一个包含所有点的CameraUpdate对象，边距为111
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 111);
        // 改变地图状态
        aMap.animateCamera(cameraUpdate);
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.clear, R.id.near_camera_tv, R.id.near_circle_tv,
            R.id.location_iv, R.id.v_shape, R.id.add, R.id.reduce, R.id.v_shape_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_shape_root:
            case R.id.v_shape:
                hideView();
                break;
            case R.id.add:
                // Zooms one level in from the current camera zoom; moveCamera applies it without
                // animation.
                float zoom = aMap.getCameraPosition().zoom;
                float add = zoom + 1;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(add));
                break;
            case R.id.reduce:
                float reduce = aMap.getCameraPosition().zoom;
                float rd = reduce - 1;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(rd));
                break;
            case R.id.clear:
                mEt.setText("");
                mClear.setVisibility(View.GONE);
                break;
            case R.id.location_iv:
                // Requires an active location layer and a known location; it recentres on
                // mLocation, which may be a geocoded place rather than the device.
                if (mListener != null && mLocation != null) {
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 30, 30, 11));
                    aMap.moveCamera(mCameraUpdate);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // The popup is built once; picking position p dismisses it, sets liveTag to p + 1
                // (position 0 gives 1) and reloads.
                if (pop == null) {
                    pop = new MapCategoryPop(this, mCategories, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            pop.mInstance.dismiss();
                            liveTag = position + 1;
                            getNearData();
                        }
                    });
                    pop.mInstance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // mAllView is shown while the popup is open and hidden on any
                            // dismissal.
                            mAllView.setVisibility(View.GONE);
                        }
                    });
                }
                // The popup is offset 10 dp to the left of the search icon.
                pop.showBashOfAnchor(mSearchIv,
                        new LayoutGravity(128), (int) -dp2px(10), 0);
                mAllView.setVisibility(View.VISIBLE);
                break;
            case R.id.near_camera_tv:
                // Before the first response there is no live list to pass, so the click does
                // nothing.
                if (nearCircleLiveData == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", nearCircleLiveData.nearLiveList);
                startActivity(NearLiveActivity.class, bundle);
                break;
            case R.id.near_circle_tv:
                startActivity(NearCircleActivity.class);
                break;
        }
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 so a later int cast rounds: 10 dp at
     * density 3 gives 30.5, cast to 30; for -dp2px(10) the result -30.5 casts to -30.
     */
    public float dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

}
