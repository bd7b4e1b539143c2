/*
 * Splash screen that gets permissions, shows an optional ad and then routes to the guide, login or
 * home screen. On each resume, until mIsNeedCheck is cleared, it requests any permission from
 * mNeedPermissions not yet granted. Once all are granted it starts location and fetches launch
 * data. That data can show an update dialog first, then an ad image with a countdown driven by
 * mHandler, and then jump. jump picks the next screen from the guide and user flags stored through
 * Hawk. A denial opens a dialog pointing to app settings, and returning from settings runs the
 * check again.
 */
package com.bb.bang.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.fundamental.widget.shortcutbadger.ShortcutBadger;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.HomeApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.UpdateDialog;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Ad;
import com.bb.bang.model.LaunchData;
import com.bb.bang.model.User;
import com.bb.bang.model.Version;
import com.bb.bang.utils.LogoutHelper;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.utils.UpdateHelper;
import com.bb.bang.widget.StatusBarCompat;
import com.bb.bang.widget.UrlImageView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The two request codes keep the permission callback apart from the return from the settings
     * screen.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x00;
    private static final int SETTING_REQUEST_CODE = 0x01;
    /**
     * The permission set checked on resume and again after returning from settings. Only the
     * entries not yet granted are requested.
     */
    private String[] mNeedPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.CAMERA
            , Manifest.permission.RECORD_AUDIO};
    @BindView(R.id.launch_img)
    UrlImageView mLaunchImg;
    @BindView(R.id.skip_ad_tv)
    TextView mSkipAdTxt;
    /**
     * Runs the ad countdown ticks. The skip click and onDestroy clear its pending messages.
     */
    private Handler mHandler;
    /**
     * This is cleared after a denial, so onResume does not request again while the settings dialog
     * is open, and once launch starts, so it runs only once. A return from settings rechecks
     * through onActivityResult instead.
     */
    private boolean mIsNeedCheck = true;
    /**
     * Ad countdown value. At 1 s the label shows "3 s" and the value drops to 2. At 2 s it shows
     * 2, and at 3 s it shows 1, the value reaches 0 and jump runs.
     */
    private int mCount = 3;
    /**
     * Set from the launch data and null when the response has no ad. The image click ignores taps
     * while it is null.
     */
    private Ad mAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mHandler = new Handler();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.translucentStatusBar(this);
    }

    @OnClick({R.id.launch_img, R.id.skip_ad_tv})
    void click(View view) {
        // A tap on the image opens the ad's out URL and stays on this screen. Skip removes the
        // pending countdown ticks before jumping, so a queued tick cannot call jump a second time.
        switch (view.getId()) {
            case R.id.launch_img:
                toAd();
                break;
            case R.id.skip_ad_tv:
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                jump();
                break;
        }
    }

    private void toAd() {
        if (mAd != null) {
            Toolkit.openBrowser(this, mAd.getOutUrl());
        }
    }

    /**
     * The flag is cleared before anything else, so later resumes, such as coming back from the ad
     * browser, do not request permissions or start the launch again.
     */
    private void startLaunch() {
        mIsNeedCheck = false;
        BangApplication.getAppContext().initLocation();
        init();
    }

    private void init() {
        // A successful response goes to handleLaunchData. A failed one shows a network toast and
        // jumps at once without an ad.
        HomeApi.getLaunchAd(this, new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean isEmpty) {
                LaunchData data = (LaunchData) obj;
                handleLaunchData(data, isEmpty);
            }

            public void handleLaunchData(LaunchData data, boolean isEmpty) {
                Version versionInfo = data.getUpdate();
                mAd = data.getAd();
                UpdateHelper mUpdateHelper = new UpdateHelper(LaunchActivity.this);
                // When handleUpdateInfo returns false, the ad step runs straight away. When it
                // returns true, the ad step runs only from the dialog's cancel callback.
                if (!mUpdateHelper.handleUpdateInfo(versionInfo, new UpdateDialog.OnCancelClickListener() {
                    @Override
                    public void cancel() {
                        checkAdJump();
                    }
                })) {
                    checkAdJump();
                }
            }

            @Override
            public void onError(Exception e) {
                showShortToast(R.string.net_error);
                jump();
            }
        });
    }

    private void checkAdJump() {
        if (mAd != null) {
            // With an ad present, the image and countdown start only while the activity is not
            // finishing. Otherwise nothing further is scheduled here.
            if (!isFinishing()) {
                mLaunchImg.setImageUrl(mAd.getInUrl());
                // The first tick is posted one second after the image is set. Each later tick
                // re-posts itself from inside run.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSkipAdTxt.setText("点击跳过：" + mCount + " s");
                        mCount--;
                        mSkipAdTxt.setVisibility(View.VISIBLE);
                        if (mCount == 0) {
                            jump();
                            // 倒计时结束，不再继续计时
                            return;
                        }
                        // Re-posting the same Runnable gives one tick per second until the count
                        // reaches 0.
                        mHandler.postDelayed(this, 1000);
                    }
                }, 1000);
            }
        } else {
            jump();
        }
    }

    private void jump() {
        // Past the guide once its flag is stored. A stored user with a non-empty uid goes to
        // HomeActivity, and any other user is sent to log in again.
        if (HawkHelper.contains("guide")) {
            if (HawkHelper.contains("user")) {
                User user = (User) Hawk.get("user");
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getUid())) {
                        BangApplication.getAppContext().setUser(user);
                        Bundle bundle = this.getIntent().getExtras();
                        if (bundle != null) {
                            // This two-argument overload is not overridden here, so this
                            // screen is finished explicitly after it.
                            startActivity(HomeActivity.class, bundle);
                            finish();
                        } else {
                            // The one-argument overload below finishes this screen itself.
                            startActivity(HomeActivity.class);
                        }
                    } else {
                        // A stored user whose uid is empty goes through
                        // LogoutHelper.clearAndReLogin instead of being set as the current user.
                        LogoutHelper.clearAndReLogin(this);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
            } else {
                startActivity(LoginActivity.class);
            }
        } else {
            startActivity(GuideActivity.class);
        }
    }

    @Override
    protected void startActivity(Class<?> cls) {
        super.startActivity(cls);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //清空角标
        ShortcutBadger.removeCount(this);
        // Permission checks run on every resume until a denial or the launch clears mIsNeedCheck.
        if (mIsNeedCheck) {
            checkPermissions(mNeedPermissions);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so none runs jump after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the settings screen starts a new check. Other results are ignored
        // here.
        if (requestCode == SETTING_REQUEST_CODE) {
            checkPermissions(mNeedPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denied result is enough to show the settings dialog. An empty grantResults array
        // passes verifyPermissions and starts the launch.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                mIsNeedCheck = false;
            } else {
                startLaunch();
            }
        }
    }

    /**
     * When nothing needs to be requested, the launch starts straight away without a system dialog.
     */
    private void checkPermissions(String... permissions) {
        List<String> needCheckPermissions = findDeniedPermissions(permissions);
        if (!Toolkit.isEmpty(needCheckPermissions)) {
            //申请权限
            ActivityCompat.requestPermissions(this, needCheckPermissions.toArray(new String[needCheckPermissions.size()]), PERMISSION_REQUEST_CODE);
        } else {
            startLaunch();
        }

    }

    /**
     * 找出未被授予的权限
     *
     * @param permissions 需要申请的权限
     * @return 未被授权的权限
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is added when it is not granted, or when the system reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检查所有权限是否都已拥有
     *
     * @param grantResults 对用权限是否授权的数值
     * @return 是否都已被授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 提示用户前往设置中心手动设置权限
     */
    private void showMissingPermissionDialog() {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                startAppSettings();
            }
        });
        alertDialog.setOnCancelClickListener(new AlertDialog.OnCancelClickListener() {
            @Override
            public void cancel() {
                finish();
            }
        });
        // Confirm opens this app's settings page and cancel finishes the splash screen. Neither
        // path clears the dialog's flag state, because onRequestPermissionsResult has already done
        // that.
        alertDialog.show(R.string.notify_msg, R.string.setting);
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name opens the details page for this app.
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Started for a result so that onActivityResult sees SETTING_REQUEST_CODE and checks the
        // permissions again.
        startActivityForResult(intent, SETTING_REQUEST_CODE);
    }
}
