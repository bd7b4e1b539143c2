/*
 * Runs the QR-code step of adding a camera through the setup SDK module. initWidget reads a
 * CamDevConf from the extras, registers mSetupDevListener and starts scanQRCode. The SDK then
 * calls back in stages: the QR content becomes a screen-wide bitmap on a background task, an
 * authorised scanned device is connected, and setup statuses and progress drive
 * mUploadProgressDlg. On success, a dialog posts the new device's id and thumbnail and closes this
 * screen along with three earlier setup screens. onDestroy undoes the window flags and brightness
 * change, detaches the listener and quits the scan.
 */
package com.bb.bang.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.dialog.AddFenvavelSuccessDialog;
import com.bb.bang.dialog.NoHearHintDialog;
import com.bb.bang.dialog.ScanQrCodeHintDialog;
import com.bb.bang.dialog.UploadProgressDialog;
import com.bb.bang.event.KeyValueEvent;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.QrCodeUtils;
import com.bb.bang.utils.ScreenUtil;
import com.bb.bang.utils.Toolkit;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.api.model.CamLive;
import com.fenvavel.opensdk.setup.ISetupDevModule;
import com.fenvavel.opensdk.setup.OnSetupDevListener;
import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.model.ScanStatus;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QrCodeScanActivity extends BaseActivity {

    @BindView(R.id.scan_tips)
    TextView mScanTips;
    @BindView(R.id.qr_code_img)
    ImageView mQrCodeImg;
    @BindView(R.id.question_txt)
    TextView mQuestionTxt;

    /**
     * Set in initWidget before scanning starts, and used as both the width and height of the QR
     * bitmap.
     */
    private int mScreenWidth;
    /**
     * Written on the main thread by QrCodeBitmapTask; the hint dialog's confirm reads it to decide
     * whether a wait is still needed.
     */
    private boolean mBitmapCreated;
    private UploadProgressDialog mUploadProgressDlg;
    private CamDevConf mCamDevConf;
    private ISetupDevModule mDevModule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Keeps the screen on for the whole scan; onDestroy clears the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置屏幕亮度
        ScreenUtil.setScreenBrightness(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //还原调整过的亮度
        ScreenUtil.releaseLight(this);
        // Removing the listener first stops later SDK callbacks from touching this destroyed
        // activity's views.
        if (mDevModule != null) {
            mDevModule.removeSetupDevListener(mSetupDevListener);
            mDevModule.quitScanCam();
        }
        if (mUploadProgressDlg != null) mUploadProgressDlg.dismiss();
    }

    @OnClick({R.id.back_img, R.id.question_txt})
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.question_txt:
                showQuestionDialog();
                break;
            case R.id.back_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initWidget() {
        // Underlines the help text so it reads as a link.
        mQuestionTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        String text = getString(R.string.qr_scan_hit);
        // Newlines become <br/> and the two marked phrases are wrapped in red colour markup before
        // Html.fromHtml renders them; only exact matches of those phrases are coloured.
        String htmlText = text.replace("\n", "<br/>").replace("30CM",
                Toolkit.getColorText("30CM", "#ff0000")).replace("接收成功",
                Toolkit.getColorText("接收成功", "#ff0000"));
        mScanTips.setText(Html.fromHtml(htmlText));
        mScreenWidth = DisplayUtil.getScreenWidth(this);
        mUploadProgressDlg = new UploadProgressDialog(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCamDevConf = (CamDevConf) bundle.getSerializable("cam_dev_conf");
        }
        // If the SDK throws, mDevModule stays null and the else branch below reports the init
        // error.
        try {
            mDevModule = ErmuOpenSDK.newInstance().getSetupDevModule();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs both the module and the "cam_dev_conf" extra; without either, no scan starts and
        // the screen stays open with only a toast.
        if (mDevModule != null && mCamDevConf != null) {
            mDevModule.addSetupDevListener(mSetupDevListener);
            mDevModule.scanQRCode(mCamDevConf);
            // Posting defers the hint dialog to a later main-thread turn, after initWidget has
            // returned.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showScanHintDialog();
                }
            });
        } else {
            showShortToast(R.string.cam_data_init_error);
        }
    }

    private void showQuestionDialog() {
        NoHearHintDialog dialog = new NoHearHintDialog(this);
        dialog.show();
    }

    private void showScanHintDialog() {
        ScanQrCodeHintDialog dialog = new ScanQrCodeHintDialog(this);
        dialog.setOnConfirmClickListener(new ScanQrCodeHintDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // Starts a wait dialog only if the QR bitmap is not shown yet; QrCodeBitmapTask
                // stops it once the image is set.
                if (!mBitmapCreated) startProgressDialog();
            }
        });
        dialog.show();
    }

    private void createQrBitmap(String qrContent) {
        // The bitmap is built off the main thread, and the task holds this activity only weakly.
        new QrCodeBitmapTask(this).execute(qrContent);
    }

    // 显示配置状态
    private void showSetupStatus(SetupStatus status) {
        // Intermediate success statuses are only logged; SETUP_SUCCESS opens the success dialog,
        // each listed failure closes the progress dialog and toasts the status name, and any other
        // status is ignored.
        Logger.d("setup status---->" + status);
        switch (status) {
            case REGISTER_SUCCESS:
                Logger.d("设备注册成功!");
                break;
            case AUTH_DEV_SUCCESS:
                Logger.d("设备授权成功!");
                break;
            case CONNECT_DEV_SUCCESS:
                Logger.d("设备连接成功!");
                break;
            case CONF_DEV_SUCCESS:
                Logger.d("设备配置成功!");
                break;
            case CONNECT_WIFI_SUCCESS:
                Logger.d("设备链接wifi成功!");
                break;
            case SETUP_SUCCESS:
                // getCamlive may give null; setupSuccess then still shows its dialog, but
                // confirming it does nothing.
                CamLive camlive = status.getCamlive();
                Logger.d("camLive--->" + camlive);
                setupSuccess(camlive);
                break;
            case SETUP_ENV_DEV_NOTACTIVE:
            case SETUP_ENV_NOTBIND_BAIDU:
            case SETUP_ENV_SMART_TIMEOUT:
            case SETUP_ENV_SMART_WIFI_NOMATCH:
            case REGISTER_NOTPERMISSION:
            case REGISTER_FAIL:
            case REGISTER_CONNECT_FAIL:
            case REGISTER_PERMISSION_DENIED:
            case CONNECT_DEV_FAIL:
            case CONF_CONNECTDEV_FAIL:
            case CONNECT_WIFI_FAIL:
            case CONF_PERMISSION_DENIED:
            case AUTH_DEV_FAIL:
            case AUTH_DEV_EXPIRED:
            case SETUP_FAIL:
                mUploadProgressDlg.dismiss();
                showLongToast("设备安装失败，status：" + status);
                Logger.d("setup status.getErrorCode()---->" + status.getErrorCode());
                break;
            default:
                break;
        }
    }

    private void setupSuccess(final CamLive camLive) {
        AddFenvavelSuccessDialog dialog = new AddFenvavelSuccessDialog(this);
        dialog.setOnConfirmClickListener(new AddFenvavelSuccessDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                if (camLive != null) {
                    String deviceId = camLive.getDeviceId();
                    String thumbnail = camLive.getThumbnail();
                    // Subscribers receive the device id as key and the thumbnail as value before
                    // this activity and the three earlier setup activities are finished through
                    // AppManager.
                    EventBus.getDefault().post(new KeyValueEvent(deviceId, thumbnail));
                    finish();
                    AppManager.getAppManager().finishActivity(FenvavelTypeSelectActivity.class);
                    AppManager.getAppManager().finishActivity(SelectConfigModeActivity.class);
                    AppManager.getAppManager().finishActivity(CmsSetupActivity.class);
                }
            }
        });
        dialog.show();
    }

    /**
     * Created along with the activity, so the same instance is registered in initWidget and
     * removed in onDestroy.
     */
    private OnSetupDevListener mSetupDevListener = new OnSetupDevListener() {
        @Override
        public void onScanQRCode(ScanStatus status) {
            super.onScanQRCode(status);
            Logger.d("scan code status---->" + status);
            switch (status) {
                case SUCCESS:
                    String qrContent = status.getQRContent();
                    // The SDK supplies the text to encode; the image appears only after
                    // QrCodeBitmapTask finishes.
                    createQrBitmap(qrContent);
                    break;
                case AUTH_CREATE_FAIL:
                    Logger.d("创建二维码失败! code=" + status.getErrorCode());
                    break;
                case AUTH_EXPIRED:
                    Logger.d("二维码已过期! code=" + status.getErrorCode());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScanAuthDev(ScanStatus status) {
            super.onScanAuthDev(status);
            Logger.d("scan auth status---->" + status);
            switch (status) {
                case SUCCESS:
                    // Only the first scanned device is connected; an empty list leaves the
                    // progress dialog hidden and nothing further happens here.
                    ISetupDevModule devModule = ErmuOpenSDK.newInstance().getSetupDevModule();
                    List<CamDev> scanCamDev = devModule.getScanCamDev();
                    if (scanCamDev.size() > 0) {
                        CamDev camDev = scanCamDev.get(0);
                        mDevModule.connectCam(camDev);
                        mUploadProgressDlg.show("正在安装摄像机");
                    }
                    break;
                case AUTH_CREATE_FAIL:
                    Logger.d("创建二维码失败! code=" + status.getErrorCode());
                    break;
                case AUTH_EXPIRED:
                    Logger.d("二维码已过期! code=" + status.getErrorCode());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSetupStatus(SetupStatus status) {
            super.onSetupStatus(status);
            showSetupStatus(status);
        }

        @Override
        public void onUpdateProgress(int progress) {
            super.onUpdateProgress(progress);
            // Progress is shown as reported, and reaching 100 closes the dialog.
            mUploadProgressDlg.updateProgress(progress);
            if (progress == 100) mUploadProgressDlg.dismiss();
        }
    };

    /**
     * Static with a WeakReference so a running task does not keep a finished activity alive.
     */
    private static class QrCodeBitmapTask extends AsyncTask<String, Integer, Bitmap> {

        private WeakReference<QrCodeScanActivity> activityRef;

        private QrCodeBitmapTask(QrCodeScanActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(String... content) {
            String qrContent = content[0];
            QrCodeScanActivity activity = activityRef.get();
            // the activity may already be gone
            if (activity == null) {
                return null;
            }
            // Produces a square bitmap whose side equals the screen width, so a 1080-pixel-wide
            // screen gives 1080 by 1080.
            return QrCodeUtils.generateQrCode(qrContent, activity.mScreenWidth, activity.mScreenWidth);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap, whether from a gone activity or a failed generation, leaves the image
            // and the wait dialog untouched.
            if (bitmap != null) {
                QrCodeScanActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                activity.mQrCodeImg.setImageBitmap(bitmap);
                activity.mBitmapCreated = true;
                // Closes the wait dialog that the hint dialog's confirm may have opened.
                activity.stopProgressDialog();
            }
        }
    }

}
