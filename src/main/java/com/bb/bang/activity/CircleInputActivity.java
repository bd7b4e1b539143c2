/*
 * Lets the user create a circle by collecting the form fields, a category picked from a popup list
 * and a location from map callbacks into one Circle object, which submit() checks and sends
 * through CircleApi.createCircle. initWidget() seeds that Circle from the launching intent and
 * then calls initData(), which loads the categories and builds the popup. The two changeLocation
 * overloads fill the location fields that submit() requires. On success the new circle's id opens
 * CircleDetailAndLiveActivity, a CircleEvent is posted on the default EventBus and this screen
 * finishes; a tap outside a focused EditText closes the soft keyboard.
 */
package com.bb.bang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.CategoryAdapter;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.CircleEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.Toolkit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleInputActivity extends BaseMapActivity {

    /**
     * Upper limit on the name length as counted by String.length(); in submit() a 15-character
     * name passes and a 16-character one gets the hint toast.
     */
    private static final int CIRCLE_NAME_NUMS = 15;

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mTitleTxt;
    @BindView(R.id.circle_name_edt)
    EditText mCircleNameEdt;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.circle_type_btn)
    TextView mCircleTypeBtn;
    @BindView(R.id.permission_toggle)
    SwitchCompat mPermissionToggle;
    @BindView(R.id.circle_source_txt)
    TextView mSourceTxt;
    @BindView(R.id.my_location)
    ImageView mMyLocation;
    @BindView(R.id.add)
    ImageView mAdd;
    @BindView(R.id.reduce)
    ImageView mReduce;

    /**
     * Created once in initWidget() and filled in stages by the intent extras, by either
     * changeLocation overload and by submit(); this same object is what createCircle receives.
     */
    private Circle mCircle;
    /**
     * Stays null until the category request succeeds, so onViewClicked() ignores taps on the
     * category button made before that or after a failed request.
     */
    private SpinnerWindow<Category> mCategoryWin;
    /**
     * Set only by the popup's selection listener; submit() will not send anything while it is
     * null.
     */
    private Category mCurrCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_input;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mTitleTxt.setText(R.string.create_circle);
        mCircle = new Circle();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is absent, so a bundle without circleType
                // leaves the circle at type 0.
                int circleType = bundle.getInt("circleType");
                mCircle.setCircleType(circleType);
                // Only type 3 carries a source circle: its id goes into pid, and its name is both
                // stored and shown in the source text view.
                if (circleType == 3) {
                    String source_id = bundle.getString("circle_id");
                    String source = bundle.getString("circle_name");
                    mCircle.setPid(source_id);
                    mCircle.setSource(source);
                    mSourceTxt.setText(source);
                }
            }
        }
        // Must run after the views are bound, because it uses mAMap and later reads
        // mCircleTypeBtn's width.
        initData();
    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.submit)
    void submit() {
        // Location is checked first: city and address must be non-empty and both coordinates
        // non-zero, so a point with a latitude or longitude of exactly 0 counts as no location and
        // only the location toast appears.
        if (!TextUtils.isEmpty(mCircle.getCity()) && !TextUtils.isEmpty(mCircle.getAddress())
                && (mCircle.getLatitude() != 0 && mCircle.getLongitude() != 0)) {
            String circleName = mCircleNameEdt.getText().toString();
            // Name checks come next: an empty name and an over-long name each get their own toast,
            // and only a valid name reaches the category check.
            if (TextUtils.isEmpty(circleName)) {
                showShortToast("请填写圈子名称！");
            } else if (circleName.length() > CIRCLE_NAME_NUMS) {
                showShortToast(R.string.circle_name_hint);
            } else {
                if (mCurrCategory == null) {
                    showShortToast("请选择圈子类别！");
                } else {
                    // The category id is held as a string; parseInt throws NumberFormatException
                    // unless it is a plain decimal integer.
                    int classId = Integer.parseInt(mCurrCategory.getCid());
                    // A checked toggle maps to permission 0 and an unchecked one to 1.
                    int permission = mPermissionToggle.isChecked() ? 0 : 1;
                    mCircle.setName(circleName);
                    mCircle.setPermission(permission);
                    mCircle.setCategoryId(classId);

                    String uid = BangApplication.getAppContext().getCurrentUser().getUid();
                    // The progress dialog stays up until one of the two callbacks below stops it.
                    startProgressDialog();
                    CircleApi.createCircle(this, uid, mCircle, new ManageCallBack() {
                        @Override
                        public void onSuccess(Object o, boolean hasNext) {
                            // The result is cast to Circle, so any other object type would throw
                            // ClassCastException here.
                            handleCreated((Circle) o, hasNext);
                        }

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                            showShortToast(e.getMessage());
                        }

                        public void handleCreated(Circle circle, boolean hasNext) {
                            stopProgressDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_initial", true);
                            bundle.putString("circle_id", circle.getId());
                            startActivity(CircleDetailAndLiveActivity.class, bundle);
                            // The event is posted after the detail screen is started and before
                            // finish(), while this activity still exists.
                            EventBus.getDefault().post(new CircleEvent(circle));
                            finish();
                        }
                    });
                }
            }
        } else {
            showShortToast("请选择您的地理位置！");
        }
    }

    /**
     * Copies a location fix into mCircle: the city, the coordinates, the address passed through
     * Toolkit.extractAddress, and the adcode as area id; the first four are exactly what submit()
     * checks.
     */
    @Override
    protected void changeLocation(AMapLocation location) {
        String city = location.getCity();
        mCircle.setCity(city);
        mCircle.setLatitude(location.getLatitude());
        mCircle.setLongitude(location.getLongitude());
        mCircle.setAddress(Toolkit.extractAddress(location.getAddress()));
        mCircle.setAreaId(location.getAdCode());
    }

    /**
     * Fills the same fields as the fix-based overload, but from a reverse-geocoded address and the
     * point it was resolved for, using the formatted address text.
     */
    @Override
    protected void changeLocation(RegeocodeAddress address, LatLonPoint point) {
        String city = address.getCity();
        mCircle.setCity(city);
        mCircle.setLatitude(point.getLatitude());
        mCircle.setLongitude(point.getLongitude());
        mCircle.setAddress(Toolkit.extractAddress(address.getFormatAddress()));
        mCircle.setAreaId(address.getAdCode());
    }

    @OnClick(R.id.circle_type_btn)
    public void onViewClicked() {
        if (mCategoryWin != null) {
            mCategoryWin.showAtLocation(mCircleTypeBtn, Gravity.CENTER, 0, 0);
        }
    }

    private void initData() {
        // Turns off the map's own location and zoom buttons; the add, reduce and my_location views
        // do those jobs through onViewClicked(View).
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // The dialog shown here is stopped by either callback, so it never outlives the category
        // request.
        startProgressDialog();
        CommApi.getCircleTags(this, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean hasNext) {
                showCategories((List<Category>) o, hasNext);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }

            public void showCategories(List<Category> list, boolean hasNext) {
                stopProgressDialog();
                // The popup is built only here, on success; after an error it stays null and the
                // category button does nothing.
                mCategoryWin = new SpinnerWindow<>(CircleInputActivity.this);
                CategoryAdapter adapter = new CategoryAdapter(CircleInputActivity.this);
                adapter.addDatas(list);
                mCategoryWin.setAdapter(adapter);
                mCategoryWin.initWindow();
                // The popup takes the category button's width; getWidth() returns 0 if that button
                // has not been laid out yet.
                mCategoryWin.setWidth(mCircleTypeBtn.getWidth());
                mCategoryWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mCategoryWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener() {
                    @Override
                    public void onSelected(Object o) {
                        // The chosen category is kept for submit(), and its title replaces the
                        // button text.
                        mCurrCategory = (Category) o;
                        mCircleTypeBtn.setText(mCurrCategory.getTitle());
                    }
                });
            }
        });
    }


    @OnClick({R.id.add, R.id.reduce, R.id.my_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Zoom moves one level from the current camera without animation, so level 11
                // becomes 12 on add and 10 on reduce.
                float zoom = mAMap.getCameraPosition().zoom + 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
                break;
            case R.id.reduce:
                float zoom1 = mAMap.getCameraPosition().zoom - 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom1));
                break;
            case R.id.my_location:
                // Centres on the location stored in the application object rather than on the
                // point held in mCircle, and does not change mCircle; the CameraPosition arguments
                // are zoom 30, tilt 30 and bearing 11.
                BangApplication app = (BangApplication) getApplication();
                CameraUpdate update = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(
                                new LatLng(app.getLocation().getLatitude(), app
                                        .getLocation().getLongitude()), 30, 30,
                                11));
                mAMap.moveCamera(update);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes at the start of a tap; the event
        // always goes on to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断键盘是否需要隐藏
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; a null view or any other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Returns true when the touch is outside the view's window rectangle, with the edges
            // counting as outside. With left 40, top 200, width 600 and height 100, right is 640
            // and bottom is 300, so a touch at (100, 350) fails y < 300 and hides the keyboard,
            // while one at (100, 250) keeps it.
            return !(event.getX() > left)
                    || !(event.getX() < right)
                    || !(event.getY() > top)
                    || !(event.getY() < bottom);
        }
        return false;
    }

    //隐藏输入法
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when no input method service is found; v is never null here, because
        // dispatchTouchEvent calls this only after isShouldHideInput returned true.
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
