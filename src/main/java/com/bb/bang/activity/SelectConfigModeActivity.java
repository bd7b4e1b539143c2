/*
 * Lets the user choose how to set up a camera: smart configuration, QR code or wired. The smart
 * and QR buttons open CmsSetupActivity with config_mode 0 or 1. The wired button sends a
 * CamDevConf holding the current Wi-Fi capabilities to QrCodeScanActivity, and it is shown only
 * for type_index 0 or 2.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.InitHelper;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

/**
 * 视频监控配置页
 */
public class SelectConfigModeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_config_mode;
    }

    @Override
    protected void initWidget() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("type_index");
            // Without extras, the wired button keeps the visibility set in the layout.
            if (type == 2 || type == 0) {
                mWiredScanConfigBtn.setVisibility(View.VISIBLE);
            } else {
                mWiredScanConfigBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK is initialised on every resume, including when the user returns from a setup
        // page.
        InitHelper.initFenvavel(getApplication(), false);
    }

    @BindView(R.id.wired_scan_config_btn)
    Button mWiredScanConfigBtn;

    @OnClick({R.id.back_img, R.id.smart_scan_btn, R.id.wired_scan_config_btn,
            R.id.qr_code_scan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img: // 返回
                onBackPressed();
                break;
            case R.id.smart_scan_btn: // 智能配置
                toSmartScan();
                break;
            case R.id.wired_scan_config_btn: // 有线配置
                toWiredScan();
                break;
            case R.id.qr_code_scan_btn:
                toQrCodeScan();
                break;
        }
    }

    /**
     * 进入智能配置
     */
    private void toSmartScan() {
        Bundle bundle = new Bundle();
        bundle.putInt("config_mode", 0);
        startActivity(CmsSetupActivity.class, bundle);
    }

    private void toQrCodeScan() {
        Bundle bundle = new Bundle();
        bundle.putInt("config_mode", 1);
        startActivity(CmsSetupActivity.class, bundle);
    }

    /**
     * 有线配置
     */
    private void toWiredScan() {

        CamDevConf camDevConf = getCamDevConf();

        Bundle bundle = new Bundle();
        // The configuration is passed as a Serializable, so CamDevConf must implement
        // Serializable.
        bundle.putSerializable("cam_dev_conf", camDevConf);
        startActivity(QrCodeScanActivity.class, bundle);
    }

    private CamDevConf getCamDevConf() {
        WifiNetworkManager wifiNetworkManager = WifiNetworkManager.getInstance(this);
        String capabilities = wifiNetworkManager.getCapabilities();
        // It is built from an empty string with an empty Wi-Fi password, and only the capabilities
        // string comes from WifiNetworkManager.
        CamDevConf camDevConf = CamDevConf.buildConf("");
        camDevConf.setWiFiCapabilities(capabilities);
        camDevConf.setWiFiPwd("");

        return camDevConf;
    }
}
