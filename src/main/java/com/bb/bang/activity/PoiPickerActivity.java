/*
 * Map screen for picking a location. The base map activity reports the current location through
 * changeLocation: one overload takes a location fix, the other a reverse-geocoded address with its
 * point. Each report overwrites the stored latitude, longitude and area code. Confirm returns
 * these values with the displayed address text as an OK result, then leaves like cancel does.
 */
package com.bb.bang.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.app.bang.R;

public class PoiPickerActivity extends BaseMapActivity {

    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;

    /**
     * Written only by the changeLocation overloads; if neither has run before confirm, the result
     * carries 0.0 coordinates and a null area id.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAreaId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_picker;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.pick_circle_poi);
    }

    @OnClick(R.id.cancel_btn)
    void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.confirm_btn)
    void confirm() {
        // mAddressTxt belongs to the base map activity; whatever text it shows is returned as the
        // address.
        String address = mAddressTxt.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("picked_poi_address", address);
        intent.putExtra("picked_poi_latitude", mLatitude);
        intent.putExtra("picked_poi_longitude", mLongitude);
        intent.putExtra("picked_poi_area_id", mAreaId);
        // The result is set before cancel() leaves the screen, so the caller receives it.
        setResult(Activity.RESULT_OK, intent);
        cancel();
    }

    @Override
    protected void changeLocation(AMapLocation aMapLocation) {
        // Coordinates and area code from a location fix; the overload below fills the same fields
        // from a geocoded point.
        mLatitude = aMapLocation.getLatitude();
        mLongitude = aMapLocation.getLongitude();
        mAreaId = aMapLocation.getAdCode();
    }

    @Override
    protected void changeLocation(RegeocodeAddress regeocodeAddress, LatLonPoint latLonPoint) {
        mLatitude = latLonPoint.getLatitude();
        mLongitude = latLonPoint.getLongitude();
        mAreaId = regeocodeAddress.getAdCode();
    }
}
