/*
 * Lets the user pick a place on an AMap map and hands it back to the caller through EventBus.
 * Typing in the search box starts a keyword POI search whose results fill a suggestion list.
 * Tapping a suggestion stores it in mlAddEntity, shows its address, moves the camera and places a
 * single red marker. The confirm button in the title bar builds a LocationEvent from the first
 * source that is set, posts it and closes the screen. The zoom and my-location buttons move the
 * camera directly, and the back button finishes without posting anything.
 */
package com.bb.bang.activity;

import android.location.Location;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.event.LocationEvent;
import com.bb.bang.model.Category;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.AMapLocationHelper;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseMapActivity, whose mAMap, startLocation and stopProgressDialog are used here;
 * mlAddEntity, regeocodeAddress, mLatLonPoint and aLocation are read and written here but are not
 * declared in this class.
 */
public class MapSelectPositionActivity extends BaseMapActivity {
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.map)
    TextureMapView mMap;
    @BindView(R.id.et_rv)
    RecyclerView mEtRv;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.et_ll)
    LinearLayout mEtLl;
    @BindView(R.id.my_location)
    ImageView mMyLocation;
    @BindView(R.id.area_tv)
    TextView mAreaTv;
    @BindView(R.id.address_txt)
    TextView mAddressTxt;
    @BindView(R.id.add)
    ImageView mAdd;
    @BindView(R.id.add_ll)
    LinearLayout mAddLl;
    @BindView(R.id.reduce)
    ImageView mReduce;


    /**
     * A new instance replaces this on every non-empty search, so only the latest is held, but each
     * of them reports to cityPoi.
     */
    private PoiSearch poiSearch;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> suggestionAdapter;
    private OptionsPickerView<Category> pvOption;
    private Circle mCircle;
    private Location mLocation;
    private GeocodeSearch geocoderSearch;
    private Category mCurrCategory;
    /**
     * Holds the one marker for the current pick so the next pick can remove it; null until the
     * first suggestion is tapped.
     */
    private Marker mPickMarker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_select_postion;
    }

    @Override
    protected void initWidget() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleRight.setText("确定");
        // The built-in my-location and zoom controls are turned off because the layout has its own
        // buttons, handled in onViewClicked.
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        mEtRv.setLayoutManager(new LinearLayoutManager(this));
        // Every text change reaches searchCityData, so the suggestion list follows the typed
        // keyword.
        mSearchEt.addTextChangedListener(mTextChangeLis);

        // 搜索建议列表适配器
        suggestionAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_map_suggestion) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tv, item.getTitle());
            }
        };
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // The dialog is dismissed before the result is checked, so it also closes when the
                // lookup fails.
                stopProgressDialog();
                // Only the first geocode match is used; a null result or an empty list leaves
                // mLocation unchanged and shows a failure toast instead.
                if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && !geocodeResult.getGeocodeAddressList().isEmpty()) { // success
                    mLocation.setLatitude(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
                    mLocation.setLongitude(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(new LatLng(
                                    mLocation.getLatitude(), mLocation.getLongitude()), 30f, 30f, 11));
                    mAMap.moveCamera(update);
                } else {
                    ToastUitl.showShort("位置切换失败");
                }
            }
        });
        suggestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data as cityPoi last filled it, which is what
                // the visible list shows.
                mlAddEntity = (PoiItem) suggestionAdapter.getData().get(position);
                mAreaTv.setText(mlAddEntity.getProvinceName() + mlAddEntity.getCityName() + mlAddEntity.getAdName());
                mAddressTxt.setText(mlAddEntity.getSnippet());
                // Zoom 15 frames the chosen POI closely, and the same converted point is reused
                // for the marker below.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapLocationHelper.convertToLatLng(mlAddEntity.getLatLonPoint()), 15));
                // Every pick adds a red marker centred on the point. The marker of the previous
                // pick is removed first.
                if (mPickMarker != null) {
                    mPickMarker.remove();
                }
                mPickMarker = mAMap.addMarker(new MarkerOptions()
                        .position(AMapLocationHelper.convertToLatLng(mlAddEntity.getLatLonPoint()))
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                // The list hides after a pick and reappears when the next search returns rows.
                mEtRv.setVisibility(View.GONE);
            }
        });

        mEtRv.setAdapter(suggestionAdapter);
    }




    @OnClick({R.id.add, R.id.reduce, R.id.my_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Zoom steps by one level from the current camera, for example 14.0 becomes 15.0
                // on add and 13.0 on reduce.
                final float zoomLevel = mAMap.getCameraPosition().zoom + 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
                break;
            case R.id.reduce:
                final float zoomLevel1 = mAMap.getCameraPosition().zoom - 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel1));
                break;
            case R.id.my_location:
                // The camera jumps to the location cached in BangApplication before startLocation
                // asks for a fresh fix, so getLocation must not return null here.
                BangApplication MyApplication = (BangApplication) getApplication();
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(
                                MyApplication.getLocation().getLatitude(), MyApplication.getLocation().getLongitude()), 30f, 30f, 11));
                mAMap.moveCamera(update);
                startLocation();
                break;
        }
    }

    /**
     * Each result rebuilds the suggestion list: old rows are cleared, then up to one page of POIs
     * is added, and the list is shown only if rows remain. A null result returns early and keeps
     * the previous rows.
     */
    PoiSearch.OnPoiSearchListener cityPoi = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            stopProgressDialog();
            if (poiResult == null) {
                return;
            }
            suggestionAdapter.getData().clear();
            suggestionAdapter.addData(poiResult.getPois());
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


    private void searchCityData() {
        if (!mSearchEt.getText().toString().isEmpty()) {
            // Searches by keyword alone for the first page of 20 results. Empty text starts no
            // search, so clearing the box leaves the last suggestions in place.
            PoiSearch.Query query = new PoiSearch.Query(mSearchEt.getText().toString(), "", null);// 按关键字搜索POI
            query.setPageSize(20);
            query.setPageNum(1);//设置查询页码
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(cityPoi);
            poiSearch.searchPOIAsyn();
        }
    }

    // 监听搜索框文字变化
    private TextWatcher mTextChangeLis = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This is the only place the clear button's visibility changes, and it is made visible
            // only for non-empty text.
            if (!s.toString().isEmpty()) {
                mClear.setVisibility(View.VISIBLE);
            }
            searchCityData();
        }
    };


    @OnClick({R.id.clear, R.id.title_right})
    public void onViewClickedNew(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // The empty text passes through mTextChangeLis, where searchCityData skips it.
                mSearchEt.setText("");
                break;
            case R.id.title_right:
                LocationEvent locationEvent = null;
                // Precedence is the picked suggestion, then the reverse-geocoded address with its
                // first POI's snippet if it has one, then aLocation. If none is set, nothing is
                // posted.
                if (mlAddEntity != null) {
                    mlAddEntity.getCityName();
                    // For example, a POI with province A, city B, district C and snippet D passes
                    // "ABCD" to Toolkit.extractAddress, together with the POI's own coordinates.
                    locationEvent = new LocationEvent(Toolkit.extractAddress(mlAddEntity.getProvinceName() + mlAddEntity.getCityName() + mlAddEntity.getAdName()+mlAddEntity.getSnippet())
                            , mlAddEntity.getLatLonPoint().getLatitude(), mlAddEntity.getLatLonPoint().getLongitude());
                } else if (regeocodeAddress != null) {
                    // When the reverse-geocode result has no POIs, the address ends at the
                    // district. The coordinates come from mLatLonPoint, not from the address.
                    locationEvent = new LocationEvent(Toolkit.extractAddress(regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict()
                            + (regeocodeAddress.getPois() == null || regeocodeAddress.getPois().isEmpty() ? "" : regeocodeAddress.getPois().get(0).getSnippet()))
                            , mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
                }else if (aLocation != null) {
                    locationEvent = new LocationEvent(aLocation.getAddress()
                            , aLocation.getLatitude(), aLocation.getLongitude());
                }
                // With no source set, the screen stays open and the click does nothing.
                if (locationEvent == null) {
                    break;
                }
                // The event carries the address text and the latitude and longitude; it is posted
                // before finish so subscribers get it as the screen closes.
                EventBus.getDefault().post(locationEvent);
                finish();
                break;
        }

    }

}
