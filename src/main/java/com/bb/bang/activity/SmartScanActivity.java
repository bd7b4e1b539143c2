/*
 * Runs a camera scan through the SDK setup module, installs the camera the user picks, and reports
 * the result. While scanning, an indicator spins and a countdown falls by one per one-second
 * animation repeat. Found devices then replace the scan view as horizontally scrolled cards, and
 * the centred card is the one connected. A single listener sends scan statuses to onScanStatus and
 * install statuses and progress to showSetupStatus and the progress dialog. The flag
 * mIsScanEffective, set for 90 s after results arrive, decides whether a rescan restarts the SDK
 * scan, and onDestroy undoes the scan, listener, handler, animator and dialog.
 */
package com.bb.bang.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.BaseRecyclerAdapter;
import com.bb.bang.adapter.CamDevAdapter;
import com.bb.bang.adapter.holders.CamDevViewHolder;
import com.bb.bang.dialog.AddFenvavelSuccessDialog;
import com.bb.bang.dialog.UploadProgressDialog;
import com.bb.bang.event.KeyValueEvent;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.widget.gallery.CardScaleHelper;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.api.model.CamLive;
import com.fenvavel.opensdk.setup.ISetupDevModule;
import com.fenvavel.opensdk.setup.OnSetupDevListener;
import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.model.ScanStatus;
import com.orhanobut.logger.Logger;
import com.qihoo.jiasdk.Qihoo360Camera;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 智能扫描
 */

public class SmartScanActivity extends BaseRecyclerActivity {

    /**
     * Bound by SmartScanActivity_ViewBinding. The option_left and option_right views are hidden
     * while scanning and shown with the results.
     */
    @BindView(R.id.option_left)
    TextView mOptionLeft;
    @BindView(R.id.option_right)
    TextView mOptionRight;
    @BindView(R.id.scan_indicator)
    ImageView mScanIndicator;
    @BindView(R.id.scan_container)
    LinearLayout mScanContainer;
    @BindView(R.id.scan_time_tips)
    TextView mScanTimeTips;
    @BindView(R.id.scan_result_container)
    LinearLayout mScanResultContainer;
    @BindView(R.id.scan_result_tips)
    TextView mScanResultTips;

    /**
     * Null if fetching it from the SDK threw. In that case initWidget shows an error toast and
     * never starts a scan.
     */
    private ISetupDevModule mDevModule;
    /**
     * Read from the "cam_dev_conf" extra in dealBundle. initWidget needs it to be non-null before
     * it scans.
     */
    private CamDevConf mCamDevConf;

    /**
     * Used only for the delayed reset of mIsScanEffective. All its callbacks are removed in
     * onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily in startScanView and reused by every rescan. Each one-second repeat ticks
     * mTime down.
     */
    private ObjectAnimator mAnimator;

    /**
     * Replaced wholesale from the SDK on each SUCCESS scan status, never merged.
     */
    private List<CamDev> mCamDevs;
    private CamDevAdapter mAdapter;
    /**
     * Snaps the list to cards and reports which card is centred. Its current position picks the
     * device to connect.
     */
    private CardScaleHelper mCardScaleHelper;

    private UploadProgressDialog mUploadProgressDlg;
    /**
     * Countdown start in ticks. One tick per one-second repeat, so 120 ticks is about two minutes.
     */
    private static final int MAX_SCAN_TIME = 120;
    private int mTime;
    /**
     * True for EFFECTIVE_TIME after the first results of a scan. While it is true, restartScan
     * only resets the UI and leaves the SDK scan running.
     */
    private boolean mIsScanEffective;
    /**
     * 90 * 1000 ms is 90 seconds.
     */
    private static final int EFFECTIVE_TIME = 90 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_scan;
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Keeps the screen awake through scanning and installing. onDestroy clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stops the SDK scan and unregisters so SDK callbacks no longer reach this destroyed
        // activity.
        if (mDevModule != null) {
            // 停止查找设备
            mDevModule.quitScanCam();
            //解绑
            mDevModule.removeSetupDevListener(mOnSetupDevListener);
        }

        // 移出Handler
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);

        // 取消旋转动画
        if (mAnimator != null) {
            // Listeners are removed before cancel, so no animator callback touches views during or
            // after teardown.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }

        // Dismissed so the dialog's window does not outlive the activity.
        if (mUploadProgressDlg != null) mUploadProgressDlg.dismiss();
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        super.initWidget();
        mOptionLeft.setText(R.string.search_again);
        mOptionRight.setText(R.string.cancel);

        // The countdown and indicator start even if the SDK setup below fails.
        showScanContainer();
        mUploadProgressDlg = new UploadProgressDialog(this);

        // Any exception leaves mDevModule null, and the check below handles that.
        try {
            mDevModule = ErmuOpenSDK.newInstance().getSetupDevModule();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no module or no config, only a toast appears. The indicator still spins until the
        // countdown ends.
        if (mDevModule == null || mCamDevConf == null) {
            showShortToast(R.string.cam_data_init_error);
        } else {
            // 注册监听
            mDevModule.addSetupDevListener(mOnSetupDevListener);
            // 开始查找可用设备
            mDevModule.scanCam(mCamDevConf);
        }
    }

    /**
     * option_left rescans, and both option_right and back_img leave the screen.
     */
    @OnClick({R.id.back_img, R.id.option_left, R.id.option_right, R.id.connect_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.option_left:
                restartScan();
                break;
            case R.id.option_right:
                onBackPressed();
                break;
            case R.id.connect_btn:
                // The centred card's position indexes the same list that refreshList loaded into
                // the adapter.
                connectDev(mAdapter.getData(mCardScaleHelper.getCurrentItemPos()));
                break;
        }
    }

    /**
     * Resets the scan view and countdown. The SDK scan is quit, the listener registered again and
     * the scan restarted only when no results arrived in the last 90 s; otherwise the running scan
     * is kept.
     */
    private void restartScan() {
        showScanContainer();

        if (!mIsScanEffective) {
            mDevModule.quitScanCam();
            mDevModule.addSetupDevListener(mOnSetupDevListener);
            mDevModule.scanCam(mCamDevConf);
        }
    }

    /**
     * On the first call, pivots the indicator on its bottom-right corner and builds an endless,
     * constant-speed, one-second rotation to 360 degrees. Later calls just restart the same
     * animator.
     */
    private void startScanView() {
        if (mAnimator == null) {
            mScanIndicator.setPivotX(mScanIndicator.getWidth());
            mScanIndicator.setPivotY(mScanIndicator.getHeight());

            mAnimator = ObjectAnimator.ofFloat(mScanIndicator, "rotation", 360);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);// 重复模式
            mAnimator.setRepeatCount(ValueAnimator.INFINITE); // 重复次数
            mAnimator.setInterpolator(new LinearInterpolator());// 设置匀速插值器
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);

                    // Each repeat is one second, so 120 becomes 119. At 0, and only while the scan
                    // view is showing, the spin stops and a failure toast appears; the label is
                    // updated in every case.
                    mTime--;
                    if (mTime == 0 && mScanContainer.isShown()) {
                        mAnimator.cancel();
                        showShortToast(R.string.scan_faild);
                    }

                    mScanTimeTips.setText(String.format(getString(R.string.scan_camera_tips), mTime));
                }
            });
            mAnimator.setDuration(1 * 1000);
        }

        // showScanContainer has already reset mTime to MAX_SCAN_TIME, so a restarted animation
        // counts down from the full value.
        mAnimator.start();
    }

    private void stopScanView() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Switches to scan mode: hides the result and option views, resets the countdown and starts
     * the indicator.
     */
    private void showScanContainer() {
        mOptionLeft.setVisibility(View.GONE);
        mOptionRight.setVisibility(View.GONE);

        mScanResultContainer.setVisibility(View.GONE);
        mScanContainer.setVisibility(View.VISIBLE);

        mTime = MAX_SCAN_TIME;
        mScanTimeTips.setText(String.format(getString(R.string.scan_camera_tips), mTime));

        // Posted so the indicator has been laid out. startScanView takes the pivot from its width
        // and height, which are 0 before layout.
        mScanIndicator.post(new Runnable() {
            @Override
            public void run() {
                startScanView();
            }
        });
    }

    private void showScanResult() {
        mOptionLeft.setVisibility(View.VISIBLE);
        mOptionRight.setVisibility(View.VISIBLE);

        mScanResultContainer.setVisibility(View.VISIBLE);
        mScanContainer.setVisibility(View.GONE);

        // Cancelling the animator also halts the countdown while results are shown.
        stopScanView();
    }

    @Override
    protected void dealBundle(Bundle bundle) {
        // 获取cam
        mCamDevConf = (CamDevConf) bundle.getSerializable("cam_dev_conf");
    }

    @Override
    protected void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        mBaseRecycler.setLayoutManager(mLayoutManager);
        mBaseRecycler.setHasFixedSize(true);
        // setRecyclerAdapter() assigns mAdapter, which the padding calls below need to be set.
        mBaseRecycler.setAdapter(setRecyclerAdapter());

        mCardScaleHelper = new CardScaleHelper();
        // A quarter of the screen width left beside a 254dp card. For example, on a 1080 px screen
        // at 3x density the card is 762 px, so (1080 - 762) / 4 = 79 px; the helper and the
        // adapter get the same value.
        final int padding = (DisplayUtil.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen.dp_254)) / 4;
        mCardScaleHelper.setPagePadding(padding);
        mCardScaleHelper.setShowLeftCardWidth(padding);
        mAdapter.setPagePadding(padding);
        mAdapter.setShowLeftCardWidth(padding);
        // Each time the helper switches items, only the centred card is marked checked and its
        // neighbours are cleared.
        mCardScaleHelper.setOnSwitchItemListener(new CardScaleHelper.OnSwitchItemListener() {
            @Override
            public void onSwitch(View preView, View centerView, View nextView) {
                if (preView != null) {
                    RecyclerView.ViewHolder holder = mBaseRecycler.getChildViewHolder(preView);
                    if (holder instanceof CamDevViewHolder) {
                        ((CamDevViewHolder) holder).setChecked(false);
                    }
                }
                if (centerView != null) {
                    RecyclerView.ViewHolder holder = mBaseRecycler.getChildViewHolder(centerView);
                    if (holder instanceof CamDevViewHolder) {
                        ((CamDevViewHolder) holder).setChecked(true);
                    }
                }
                if (nextView != null) {
                    RecyclerView.ViewHolder holder = mBaseRecycler.getChildViewHolder(nextView);
                    if (holder instanceof CamDevViewHolder) {
                        ((CamDevViewHolder) holder).setChecked(false);
                    }
                }
            }
        });
        // Attached after the listener is set, so the first switch is already reported.
        mCardScaleHelper.attachToRecyclerView(mBaseRecycler);
    }

    @Override
    protected BaseRecyclerAdapter setRecyclerAdapter() {
        mAdapter = new CamDevAdapter(this);
        return mAdapter;
    }

    /**
     * Called on every SUCCESS scan status. It rebuilds the card list from mCamDevs.
     */
    private void refreshList() {
        // 记录扫描的结果的时刻
        if (!mIsScanEffective) {
            // Only the first result in a 90 s window schedules the reset. Later results inside the
            // window do not extend it.
            mIsScanEffective = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsScanEffective = false;
                }
            }, EFFECTIVE_TIME);
        }

        // Switches to the result view once; later refreshes only replace the list.
        if (!mScanResultContainer.isShown()) {
            showScanResult();
        }

        mScanResultTips.setText(String.format(getString(R.string.scan_result_tips), mCamDevs.size()));
        // Clears before adding, so the list mirrors the latest SDK result with no duplicates.
        mAdapter.clearDatas();
        mAdapter.addDatas(mCamDevs);
        mAdapter.notifyDataSetChanged();

        mCardScaleHelper.onScrolledChangedCallback();
    }

    /**
     * Progress and the outcome of the install come back through mOnSetupDevListener, which updates
     * and closes this dialog.
     */
    private void connectDev(CamDev camDev) {
        mDevModule.connectCam(camDev);// 连接设备

        mUploadProgressDlg.show("正在安装摄像机");
    }

    /**
     * SUCCESS fetches the full device list again from the SDK and rebuilds the cards.
     * NOTFIND_SCANDEV only shows a toast while the countdown keeps running, and the two auth
     * failures only log.
     */
    private void onScanStatus(ScanStatus status) {
        Logger.d((Object) ("scan status---->" + status));
        switch (status) {
            case SUCCESS:// 查找到可用设备
                mCamDevs = ErmuOpenSDK.newInstance().getSetupDevModule().getScanCamDev();
                refreshList();
                break;
            case AUTH_EXPIRED:
                Logger.d((Object) "授权码已过期!");
                break;
            case AUTH_CREATE_FAIL:
                Logger.d((Object) "创建授权码失败!");
                break;
            case NOTFIND_SCANDEV:
                showLongToast("没有找到设备");
                break;
        }
    }

    /**
     * Every failure status closes the progress dialog and shows the status in a toast. The
     * intermediate success statuses only log, and SETUP_SUCCESS passes its CamLive to
     * setupSuccess.
     */
    private void showSetupStatus(SetupStatus status) {
        Logger.d((Object) ("setup status---->" + status));
        switch (status) {
            // 错误
            case SETUP_ENV_DEV_NOTACTIVE:
            case SETUP_ENV_NOTBIND_BAIDU://设备没有绑定百度账号
            case SETUP_ENV_SMART_TIMEOUT: //智能连接超时。
            case SETUP_ENV_SMART_WIFI_NOMATCH://Wifi与配置的Wifi 不匹配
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
                Logger.d((Object) ("setup status.getErrorCode()---->" + status.getErrorCode()));
                break;
            // 状态
            case AUTH_DEV_SUCCESS:
                Logger.d((Object) "设备授权成功!");
                break;
            case REGISTER_SUCCESS:
                Logger.d((Object) "设备注册成功!");
                break;
            case CONNECT_DEV_SUCCESS:
                Logger.d((Object) "设备连接成功!");
                break;
            case CONF_DEV_SUCCESS:
                Logger.d((Object) "设备配置成功!");
                break;
            case CONNECT_WIFI_SUCCESS:
                Logger.d((Object) "设备链接wifi成功!");
                break;
            case SETUP_SUCCESS:
                CamLive camLive = status.getCamlive();
                Logger.d((Object) ("camLive--->" + camLive));
                setupSuccess(camLive);
                break;
        }
    }

    /**
     * On confirm with a non-null CamLive, posts its device id and thumbnail as a KeyValueEvent,
     * then finishes this activity and three earlier setup activities. With a null CamLive this
     * listener does nothing.
     */
    private void setupSuccess( final CamLive camLive ) {
        AddFenvavelSuccessDialog dialog = new AddFenvavelSuccessDialog(this);
        dialog.setOnConfirmClickListener(new AddFenvavelSuccessDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                if (camLive != null) {
                    String id = camLive.getDeviceId();
                    String name = camLive.getThumbnail();
                    EventBus.getDefault().post(new KeyValueEvent(id, name));
                    finish();
                    AppManager.getAppManager().finishActivity( FenvavelTypeSelectActivity.class );
                    AppManager.getAppManager().finishActivity( SelectConfigModeActivity.class );
                    AppManager.getAppManager().finishActivity( CmsSetupActivity.class );
                }
            }
        });
        dialog.show();
    }

    /**
     * Both scan callbacks go to onScanStatus and setup callbacks go to showSetupStatus. Each calls
     * super first.
     */
    private OnSetupDevListener mOnSetupDevListener = new OnSetupDevListener() {
        @Override
        public void onScanAuthDev( ScanStatus status ) {
            super.onScanAuthDev(status);
            onScanStatus(status);
        }

        @Override
        public void onScanDev( ScanStatus status ) {
            super.onScanDev(status);
            onScanStatus(status);
        }

        @Override
        public void onSetupStatus( SetupStatus status ) {
            super.onSetupStatus(status);
            showSetupStatus(status);
        }

        @Override
        public void onUpdateProgress( int progress ) {
            super.onUpdateProgress(progress);
            Logger.d((Object) ("安装进度: " + String.valueOf(progress)));
            mUploadProgressDlg.updateProgress(progress);
            // At 100 the progress dialog is closed here; failures close it through showSetupStatus
            // instead.
            if (progress == 100) {
                mUploadProgressDlg.dismiss();
            }
        }
    };

    private AudioManager audioManager;
    private File file;
    private String wavId;
    private MediaPlayer mediaPlayer;
    private long startTime;

    private void startConnect360() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        new Thread() {
            public void run() {
                file = new File(Environment.getExternalStorageDirectory(), "360CameraDemo");
                if (file != null) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    wavId = Qihoo360Camera.createWav(file.getAbsolutePath(), "sound_wav.wav", getIntent().getStringExtra("acc"), getIntent().getStringExtra("pwd"));
                    Log.d("createWav", "createWav " + wavId);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), wavId == null ? "生成声波失败！" + Qihoo360Camera.getCreateWavError() : "生成声波成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

}
