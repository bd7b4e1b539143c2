/*
 * Shows one camera's details. It reads the id from the optional extras and makes a single info
 * request that starts a progress dialog. On success every text view is filled from the reply; on
 * failure a toast shows the error. The signal strength is shown as a word grade rather than a
 * number.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelCameraInfo;

public class CameraInfoActivity extends BaseActivity {


    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @BindView(R.id.camera_type_txt)
    TextView mCameraTypeTxt;
    @BindView(R.id.device_id_txt)
    TextView mDeviceIdTxt;
    @BindView(R.id.mac_address_txt)
    TextView mMacAddressTxt;
    @BindView(R.id.wifi_account_txt)
    TextView mWifiAccountTxt;
    @BindView(R.id.ip_address)
    TextView mIpAddress;
    @BindView(R.id.wifi_signal_intensity_txt)
    TextView mWifiSignalIntensityTxt;
    @BindView(R.id.firmware_version_txt)
    TextView mFirmwareVersionTxt;
    @BindView(R.id.work_state_txt)
    TextView mWorkStateTxt;
    private String mFenvavelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_info;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.camera_info_title);
        Bundle extras = getIntent().getExtras();
        // Extras are optional. Without them mFenvavelId stays null and is still passed to the
        // request.
        if (extras != null) {
            mFenvavelId = extras.getString("fenvavel_id");
        }
        initData();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        startProgressDialog();
        CameraApi.getCameraInfo(this, mFenvavelId, new ManageCallBack<FenvavelCameraInfo>() {

            @Override
            public void onSuccess(FenvavelCameraInfo data, boolean isSuccess){
                stopProgressDialog();
                fillWidget(data);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    private void fillWidget(FenvavelCameraInfo data) {
        // The resolution is inserted into the format held in the resolution_str resource.
        mCameraTypeTxt.setText(String.format(getString(R.string.resolution_str),data.getResolution()));
        mDeviceIdTxt.setText(data.getDeviceId());
        mMacAddressTxt.setText(data.getMac());
        mWifiAccountTxt.setText(data.getWifi());
        mIpAddress.setText(data.getIp());
        // The raw signal value is shown as a grade.
        mWifiSignalIntensityTxt.setText(parseSig(data.getSig()));
        mFirmwareVersionTxt.setText(data.getFirmware());
        mWorkStateTxt.setText(data.getMsg());
    }

    /**
     * The grade comes from the parsed integer: 81 and above gives "优", 61 to 80 "良", 41 to 60 "中",
     * and 40 or less, negatives included, "差". Null or non-numeric input makes parseInt throw; the
     * exception is caught and "未知" is returned.
     */
    private String parseSig(String sig) {
        String returnStr = "未知";
        try {
            int i = Integer.parseInt(sig);
            returnStr = i > 80 ? "优" : i > 60 ? "良" : i > 40 ? "中" : "差";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnStr;
    }
}
