/*
 * Builds the create-circle screen: it gathers a name, category, intro, privacy flag, cropped
 * avatar and a map-chosen location into one Circle, then submits it. initWidget makes the Circle,
 * reads intent extras, wires the place search and suggestion list, the geocoder and the photo
 * menu, then initData loads categories into a spinner. Location reaches the Circle in two ways:
 * the changeLocation overrides write it directly, and the map panel's Done button copies a picked
 * suggestion, reverse-geocoded point or location fix into it before getPid looks up a parent id
 * nearby. submit validates everything, calls createCircle, and on success opens the new circle's
 * detail, posts a CircleEvent and finishes.
 */
package com.bb.bang.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.app.bang.AppState;
import com.bb.bang.adapter.CategoryAdapter;
import com.bb.bang.dialog.SelectCircleKindWindow;
import com.bb.bang.dialog.SelectPicPopupWindow;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.CircleEvent;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.AMapLocationHelper;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleInputNewActivity extends BaseMapActivity {

    @BindView(R.id.clear)
    ImageView mClear;

    @BindView(R.id.back_btn)
    TextView mBackBtn;

    @BindView(R.id.add)
    ImageView mAdd;

    @BindView(R.id.add_ll)
    LinearLayout mAddLl;

    @BindView(R.id.area_tv)
    TextView mAreaTv;

    /**
     * Declared but not used by any code in this class.
     */
    private SelectCircleKindWindow circleKindWindow;

    /**
     * Created in initWidget; its forward-geocode listener recentres the map and overwrites
     * mLocation's coordinates.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Handles the avatar photo menu; the menu is dismissed before either choice runs, so a failing
     * choice still closes it.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            mMenuWindow.dismiss();
            switch (v.getId()) {
                case R.id.take_photo_btn:
                    try {
                        // mUri must be set before launching the camera because the capture result
                        // carries no data; onActivityResult reads mUri for REQUEST_CODE_TAKE.
                        mUri = Uri.fromFile(new File(getTempFileName()));
                        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                        startActivityForResult(intentPhoto, REQUEST_CODE_TAKE);
                    } catch (Exception e) {
                        showShortToast("您的手机不支持此功能！");
                    }
                    break;
                case R.id.pick_photo_btn:
                    try {
                        // The picked image returns with Crop.REQUEST_PICK and its Uri in the
                        // result intent, handled in onActivityResult.
                        Crop.pickImage(CircleInputNewActivity.this);
                    } catch (Exception e) {
                        showShortToast("您的手机不支持此功能！");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Search box watcher that runs a place search on every edit, giving live suggestions while
     * typing.
     */
    private TextWatcher mTextChangeLis = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon is only ever shown here, never hidden, so it stays visible after the
            // box is emptied.
            if(!editable.toString().isEmpty()){
                mClear.setVisibility(View.VISIBLE);
            }
            // Runs for every edit, including the empty text after clearing; searchCityData ignores
            // empty input.
            searchCityData();
        }
    };

    /**
     * Receives all place-search results, whether started by typing or by the keyboard action.
     */
    PoiSearch.OnPoiSearchListener cityPoi = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            stopProgressDialog();
            // Only result code 1000 with a non-null result is used; other results leave the list
            // as it was but still dismiss any progress dialog.
            if (i != 1000 || poiResult == null) {
                return;
            }
            // The list is cleared and refilled on each result, so whichever search finishes last
            // decides what is shown.
            suggestionAdapter.getData().clear();
            suggestionAdapter.addData(poiResult.getPois());
            // Visibility follows the refilled data: a search with no places hides the list instead
            // of showing it empty.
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

    /**
     * Keyboard action on the search box: empty text keeps focus and returns false so the action is
     * not consumed; otherwise it searches with a progress dialog.
     */
    private TextView.OnEditorActionListener mEtLis = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (mSearchEt.getText().toString().isEmpty()) {
                mSearchEt.setFocusable(true);
                mSearchEt.requestFocus();
                return false;
            }
            // The dialog opened here is closed in cityPoi.onPoiSearched; searches started by
            // typing open none, but the close call there is harmless.
            startProgressDialog();
            searchCityData();
            return true;
        }
    };

    /**
     * Starts an asynchronous keyword place search for the search box text, asking for page 1 with
     * up to 20 results.
     */
    private void searchCityData() {
        if (!mSearchEt.getText().toString().isEmpty()) {
            PoiSearch.Query query = new PoiSearch.Query(mSearchEt.getText().toString(), "", null);
            query.setPageSize(20);
            query.setPageNum(1);
            // A new PoiSearch replaces the field each time; older searches still in flight keep
            // reporting to the same listener.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(cityPoi);
            poiSearch.searchPOIAsyn();
        }

    }


    @BindView(R.id.et_rv)
    RecyclerView mEtRv;

    @BindView(R.id.et_ll)
    LinearLayout mEtLl;

    private SelectPicPopupWindow mMenuWindow;
    /**
     * Request code for the camera capture; the gallery and crop steps use Crop's own request
     * codes.
     */
    private static final int REQUEST_CODE_TAKE = 1;


    /**
     * Largest name length accepted by submit, counted in Java chars, so a 16-char name is
     * rejected.
     */
    private static final int CIRCLE_NAME_NUMS = 15;

    @BindView(R.id.header_title)
    TextView mTitleTxt;

    @BindView(R.id.title_right)
    TextView mTitleRight;

    @BindView(R.id.circle_avatar)
    ImageView mCircleAvatar;

    @BindView(R.id.circle_name_edt)
    EditText mCircleNameEdt;

    /**
     * Checked means permission 0 and unchecked means 1, as set in submit.
     */
    @BindView(R.id.circle_type)
    CheckBox mPermissionToggle;

    @BindView(R.id.circle_intro_edt)
    EditText mCircleIntroEdt;

    @BindView(R.id.msg_ll)
    LinearLayout mMsgLl;

    @BindView(R.id.circle_type_btn)
    TextView mCircleTypeBtn;

    @BindView(R.id.circle_address)
    TextView mCircleAddress;

    @BindView(R.id.circle_source_txt)
    TextView mSourceTxt;

    @BindView(R.id.map_ll)
    RelativeLayout mMapLl;

    @BindView(R.id.my_location)
    ImageView mMyLocation;

    @BindView(R.id.reduce)
    ImageView mReduce;

    @BindView(R.id.search_et)
    EditText mSearchEt;

    @BindView(R.id.submit)
    Button mSubmit;
/**
 * Declared but not used by any code in this class.
 */
private OptionsPickerView<Category> pvOption;
    @BindView(R.id.xy_tv)
    TextView xytv;

    /**
     * Set only after a successful crop; submit attaches it to the circle when non-null.
     */
    private File mHeadFile;

    /**
     * Built in initWidget and filled piece by piece by the intent extras, location handlers,
     * getPid and submit.
     */
    private Circle mCircle;

    private SpinnerWindow<Category> mCategoryWin;

    /**
     * Stays null until a category is chosen in the spinner; submit refuses to continue while it is
     * null.
     */
    private Category mCurrCategory;

    private Location mLocation;
    private PoiSearch poiSearch;
    /**
     * Holds the one marker for the tapped suggestion; the previous one is removed before a new one
     * is added.
     */
    private Marker mSuggestionMarker;
    /**
     * Points at the camera output before capture, then at the crop destination after beginCrop;
     * the crop result is read back from it.
     */
    private Uri mUri;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> suggestionAdapter;


    @OnClick(R.id.back_btn)
    void back() {
        this.onBackPressed();
    }

    /**
     * Checks run in order (location, name, category), and the first failure shows a toast and
     * returns before any field of mCircle is changed.
     */
    @OnClick(R.id.submit)
    void submit() {

        // A latitude or longitude of exactly 0 is treated as no location chosen, as are an empty
        // city or address.
        if (TextUtils.isEmpty(mCircle.getCity()) || TextUtils.isEmpty(mCircle.getAddress())
                || mCircle.getLatitude() == 0 || mCircle.getLongitude() == 0) {
            showShortToast("请选择您的地理位置！");
            return;
        }

        String name = mCircleNameEdt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请填写圈子名称！");
            return;
        } else if (name.length() > CIRCLE_NAME_NUMS) {
            showShortToast(R.string.circle_name_hint);
            return;
        }

        if (mCurrCategory == null) {
            showShortToast("请选择圈子类别！");
            return;
        }

        // The category id must be a decimal integer string, since it is parsed with
        // Integer.parseInt.
        int currCategoryId = Integer.parseInt(mCurrCategory.getCid());
        int perm = mPermissionToggle.isChecked() ? 0 : 1;

        mCircle.setName(name);
        mCircle.setPermission(perm);
        mCircle.setCategoryId(currCategoryId);

        // Without a cropped avatar the circle keeps whatever avatarFile it already had.
        if (mHeadFile != null) {
            mCircle.avatarFile = mHeadFile;
        }

        mCircle.setIntro(mCircleIntroEdt.getText().toString());

        // The creator's id comes from the current user held by the application.
        String userId = BangApplication.getAppContext().getCurrentUser().getUid();
        startProgressDialog();
        CircleApi.createCircle(this, userId, mCircle, new ManageCallBack<Circle>() {
            @Override
            public void onSuccess(Circle circle, boolean isSuccess) {
                stopProgressDialog();

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_initial", true);
                bundle.putString("circle_id", circle.getId());
                // The detail screen gets the new circle's id and is_initial set to true; the event
                // is posted so other listeners learn about the new circle before this screen
                // finishes.
                startActivity(CircleDetailAndLiveActivity.class, bundle);
                EventBus.getDefault().post(new CircleEvent(circle));
                finish();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_input_new;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mTitleTxt.setText(R.string.create_circle);
        mCircle = new Circle();
        Intent data = getIntent();
        // With no intent or extras, circleType keeps its default on the new Circle; with extras, a
        // missing circleType reads as 0.
        if(data != null) {
            Bundle extras = data.getExtras();
            if(extras != null) {
               int type = extras.getInt("circleType");
               mCircle.setCircleType(type);
               // Only type 3 takes a parent id and source name from the extras; getPid may later
               // replace that parent id.
               if(type == 3) {
                  String id = extras.getString("circle_id");
                  String circleName = extras.getString("circle_name");
                  mCircle.setPid(id);
                  mCircle.setSource(circleName);
                  mSourceTxt.setText(circleName);
               }

            }
        }
        xytv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("webview_type", 1);
                startActivity(ShowWebViewActivity.class, bundle);
            }
        });
        mEtRv.setLayoutManager(new LinearLayoutManager(this));
        // Attached before the adapter is assigned; an early edit would run a search whose result
        // fills an adapter that is not yet shown.
        mSearchEt.addTextChangedListener(mTextChangeLis);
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
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                stopProgressDialog();
                // Only result code 1000 with a match moves the camera; anything else shows a
                // failure toast.
                if (rCode == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && !geocodeResult.getGeocodeAddressList().isEmpty()) {

                    // Only the first geocode match is used; its coordinates overwrite mLocation
                    // before the camera is moved there.
                    mLocation.setLatitude(geocodeResult.getGeocodeAddressList().get(0)
                            .getLatLonPoint().getLatitude());
                    mLocation.setLongitude(geocodeResult.getGeocodeAddressList().get(0)
                            .getLatLonPoint().getLongitude());
                    // Uses the same camera values as the my-location button, so both land on the
                    // same view.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(new LatLng(mLocation.getLatitude(),
                                    mLocation.getLongitude()), 30,30,11));
                    mAMap.moveCamera(cameraUpdate);


                } else {
                    ToastUitl.showShort("位置切换失败");
                }
            }
        });
        // Tapping a suggestion stores it as the chosen place, fills the area and address text,
        // moves the camera to it at zoom 15 and marks it.
        suggestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mlAddEntity = suggestionAdapter.getData().get(position);
                // The area label is province, city and district names joined with no separator.
                mAreaTv.setText(mlAddEntity.getProvinceName() + mlAddEntity.getCityName() + mlAddEntity.getAdName());
                mAddressTxt.setText(mlAddEntity.getSnippet());
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapLocationHelper.convertToLatLng(mlAddEntity.getLatLonPoint()), 15));
                if (mSuggestionMarker != null) {
                    mSuggestionMarker.remove();
                }
                mSuggestionMarker = mAMap.addMarker(new MarkerOptions().
                        position(AMapLocationHelper.convertToLatLng(mlAddEntity.getLatLonPoint())).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(0.0f)));
                // The list is hidden once a place is picked, but the chosen place is copied into
                // mCircle only when Done is tapped.
                mEtRv.setVisibility(View.GONE);
            }
        });
        mEtRv.setAdapter(suggestionAdapter);
        mMenuWindow = new SelectPicPopupWindow(this, itemsOnClick);

        // Called last so the category window is built only after the widgets it uses are ready.
        initData();
    }

    /**
     * Writes a location fix straight into the circle: city, coordinates, area code and an address
     * trimmed by Toolkit.extractAddress.
     */
    @Override
    protected void changeLocation(AMapLocation aMapLocation) {
        String city = aMapLocation.getCity();
        mCircle.setCity(city);
        mCircle.setLatitude(aMapLocation.getLatitude());
        mCircle.setLongitude(aMapLocation.getLongitude());
        mCircle.setAddress(Toolkit.extractAddress(aMapLocation.getAddress()));
        mCircle.setAreaId(aMapLocation.getAdCode());
    }

    /**
     * Coordinates come from the passed point, not from the address, while city, address and area
     * code come from the reverse-geocoded address.
     */
    @Override
    protected void changeLocation(RegeocodeAddress regeocodeAddress, LatLonPoint mLatLonPoint) {
        String city = regeocodeAddress.getCity();
        mCircle.setCity(city);
        mCircle.setLatitude(mLatLonPoint.getLatitude());
        mCircle.setLongitude(mLatLonPoint.getLongitude());
        mCircle.setAddress(Toolkit.extractAddress(regeocodeAddress.getFormatAddress()));
        mCircle.setAreaId(regeocodeAddress.getAdCode());
    }

    /**
     * Does nothing until the category request has succeeded, because the window is created only in
     * that callback.
     */
    @OnClick(R.id.circle_type_btn)
    public void onViewClicked() {
        if (mCategoryWin != null) {
            mCategoryWin.showAtLocation(mCircleTypeBtn, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Turns off the map's own location and zoom buttons in favour of the layout's buttons, then
     * loads the category list under a progress dialog.
     */
    private void initData() {
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        startProgressDialog();


        // On success it builds the spinner window, sized to the category button's width with
        // wrapped height; on failure it shows the error and leaves the window null.
        CommApi.getCircleTags(this, new ManageCallBack<List<Category>>() {
            @Override
            public void onSuccess(List<Category> categories, boolean isSuccess) {
                stopProgressDialog();
                mCategoryWin = new SpinnerWindow<>(CircleInputNewActivity.this);
                CategoryAdapter adapter = new CategoryAdapter(CircleInputNewActivity.this);
                adapter.addDatas(categories);
                mCategoryWin.setAdapter(adapter);
                mCategoryWin.initWindow();
                mCategoryWin.setWidth(mCircleTypeBtn.getWidth());
                mCategoryWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A selection stores the category for submit and shows its title on the button.
                mCategoryWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener<Category>() {
                    @Override
                    public void onSelected(Category category) {
                        mCurrCategory = category;
                        mCircleTypeBtn.setText(mCurrCategory.getTitle());
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }


    /**
     * Zoom buttons change the current zoom by one step; the location button recentres on the app's
     * stored location.
     */
    @OnClick({R.id.add, R.id.reduce, R.id.my_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(mAMap.getCameraPosition().zoom + 1));
                break;
            case R.id.reduce:
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(mAMap.getCameraPosition().zoom - 1));
                break;
            case R.id.my_location:
                BangApplication baseApp = ((BangApplication) getApplication());

                // The camera jumps to the application's stored location first, then startLocation
                // is called.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(baseApp.getLocation().getLatitude(), baseApp.getLocation().getLongitude()), 30, 30, 11));
                mAMap.moveCamera(cameraUpdate);
                startLocation();
                break;
        }
    }

    /**
     * On each touch-down, hides the keyboard when the touch lands outside the focused text field.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this, v);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏
     */
    public static boolean isShouldHideInput(View v, MotionEvent ev) {
        // Only an EditText holding focus matters; a null or other focused view never hides the
        // keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside: with left 100 and width 200, right is 300, so x = 100 or x =
            // 300 returns true and x = 150 (with y inside) returns false.
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 隐藏软键盘
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns the manager's answer from hideSoftInputFromWindow, or false when no input
        // manager is available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Handles the clear button, the avatar menu, opening the map panel and its Done button.
     */
    @OnClick({R.id.clear, R.id.circle_avatar, R.id.circle_address, R.id.title_right})
    public void onViewClickedNew(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // The empty text fires the watcher, but searchCityData ignores it, so no search
                // runs.
                mSearchEt.setText("");
                break;
            case R.id.circle_avatar:
                mMenuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Opening the map panel clears all three place sources, so Done only uses a place
            // chosen or located after the panel opened.
            case R.id.circle_address:
                mMsgLl.setVisibility(View.GONE);
                mMapLl.setVisibility(View.VISIBLE);
                mTitleRight.setText("完成");
                aLocation=null;
                regeocodeAddress=null;
                mlAddEntity=null;
                break;
            // Done closes the map panel and takes the location from the first source that is set:
            // tapped suggestion, then reverse-geocoded address, then location fix.
            case R.id.title_right:
                mMsgLl.setVisibility(View.VISIBLE);
                mMapLl.setVisibility(View.GONE);
                mTitleRight.setText("");
                // If no source is set, the panel closes and mCircle keeps its previous location.
                if (mlAddEntity != null) {
                    String city = mlAddEntity.getCityName();
                    mCircle.setCity(city);
                    mCircle.setLatitude(mlAddEntity.getLatLonPoint().getLatitude());
                    mCircle.setLongitude(mlAddEntity.getLatLonPoint().getLongitude());
                    // For a suggestion the stored and shown address are the same string: province,
                    // city, district and snippet joined, then trimmed by extractAddress.
                    mCircle.setAddress(Toolkit.extractAddress(mlAddEntity.getProvinceName()+mlAddEntity.getCityName()+
                            mlAddEntity.getAdName()+mlAddEntity.getSnippet()));
                    mCircle.setAreaId(mlAddEntity.getAdCode());
                    mCircleAddress.setText(Toolkit.extractAddress(mlAddEntity.getProvinceName()+mlAddEntity.getCityName()+
                            mlAddEntity.getAdName()+mlAddEntity.getSnippet()));
                    getPid();
                } else if (regeocodeAddress != null) {
                    String city = regeocodeAddress.getCity();
                    mCircle.setCity(city);
                    mCircle.setLatitude(mLatLonPoint.getLatitude());
                    mCircle.setLongitude(mLatLonPoint.getLongitude());
                    mCircle.setAddress(Toolkit.extractAddress(regeocodeAddress.getProvince()+regeocodeAddress.getCity()+
                            regeocodeAddress.getDistrict()));
                    mCircle.setAreaId(regeocodeAddress.getAdCode());
                    // The shown text also adds the first nearby place's snippet when there is one,
                    // while the stored address stops at the district.
                    mCircleAddress.setText(Toolkit.extractAddress(regeocodeAddress.getProvince()+regeocodeAddress.getCity()+
                            regeocodeAddress.getDistrict()+(regeocodeAddress.getPois().isEmpty() ? "" : regeocodeAddress.getPois().get(0).getSnippet())));
                    getPid();
                } else if (aLocation != null) {  //定位
                    mCircle.setCity(aLocation.getCity());
                    mCircle.setLatitude(aLocation.getLatitude());
                    mCircle.setLongitude(aLocation.getLongitude());
                    mCircle.setAddress(Toolkit.extractAddress(aLocation.getProvince()+aLocation.getCity()+
                            aLocation.getDistrict()));
                    mCircle.setAreaId(aLocation.getAdCode());
                    mCircleAddress.setText(Toolkit.extractAddress(aLocation.getProvince()+aLocation.getCity()+
                            aLocation.getDistrict()+aLocation.getStreet()));
                    getPid();
                }
                break;
        }
    }

    /**
     * Crops the image into a new temp file and sends the result back with Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        mUri = Uri.fromFile(new File(getTempFileName()));
        // The crop is square and at most 160 by 160 pixels, written to mUri.
        Crop.of(source, mUri).asSquare().withMaxSize(160, 160).start(this);
    }

    /**
     * Temp image path built from the image cache path plus Toolkit's date string and a .jpg
     * extension.
     */
    private String getTempFileName() {
        return Toolkit.getImgCachePath() + Toolkit.getStringToday() + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.d("resultCode--->" + resultCode);

        // Cancelled or failed results are ignored, so the avatar stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE:
                    // The camera wrote to mUri, so that file becomes the crop source.
                    beginCrop(mUri);
                    break;
                case Crop.REQUEST_PICK:
                    // The gallery pick arrives as the result intent's data Uri.
                    beginCrop(data.getData());
                    break;
                case Crop.REQUEST_CROP:
                    try {
                        // Any failure while showing the crop or building the file shows an error
                        // toast and leaves mHeadFile unchanged.
                        mCircleAvatar.setImageURI(Crop.getOutput(data));
                        Logger.d(mUri.getPath());
                        // mUri points at the crop destination set in beginCrop, so the cropped
                        // file becomes the avatar file.
                        mHeadFile = new File(mUri.getPath());
                    } catch (Exception e) {
                        showShortToast("返回数据有误！");
                    }
                    break;
            }
        }
    }
    /**
     * Looks up circles near the chosen location and takes the first one's id as the new circle's
     * parent id.
     */
    private void getPid() {
        startProgressDialog();
        // Coordinates follow the same order as Done: suggestion, then reverse-geocoded point, then
        // location fix; longitude is passed before latitude.
        CircleApi.getNearAreas(this, mlAddEntity != null ? mlAddEntity.getLatLonPoint().getLongitude() :
                        regeocodeAddress != null ? mLatLonPoint.getLongitude() : aLocation.getLongitude(),
                mlAddEntity != null ? mlAddEntity.getLatLonPoint().getLatitude() :
                        regeocodeAddress != null ? mLatLonPoint.getLatitude() : aLocation.getLatitude(),
                -1, "", AppState.defaultAreaCode, new ManageCallBack<List<Circle>>() {
                    @Override
                    public void onSuccess(List<Circle> circles, boolean isSuccess) {
                      // A null or empty result leaves the existing parent id, such as one taken
                      // from the intent extras, in place.
                      if(circles != null && !circles.isEmpty()) {
                          mCircle.setPid(circles.get(0).getId());
                      }
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(e.getMessage());
                    }
                });
    }
}
