/*
 * Settings screen for one camera. It loads the camera's status, mirrors the power value on a
 * switch, sends power changes, restarts the camera by turning it off and then on, and removes the
 * device. mStatus is the shared cache: a successful fetch or a StatusEvent fills it, successful
 * power writes update it, and it is handed to two sub-screens. The toggle handler and restart both
 * do nothing until mStatus is set. Each network call shows the progress dialog, and that call's
 * callback hides it again.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.event.StatusEvent;
import com.bb.bang.event.UrlEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelStatus;
import com.bb.bang.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen for one camera whose id arrives as the "fenvavel_id" extra. The power switch shows
 * and changes the camera's "power" value, which is kept as a string; any nonzero number shows as
 * on.
 */
public class FenvavelSettingActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.camera_toggle)
    SwitchCompat mCameraToggle;

    private String mFenvavelId;
    private FenvavelStatus mStatus;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registration here and unregistering in onDestroy keep the subscriber active for exactly
        // the activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvavel_setting;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.camera_setting);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without the extra, mFenvavelId stays null and is passed on to every request and screen
            // as is.
            mFenvavelId = bundle.getString("fenvavel_id");
        }
        initData();
    }

    /**
     * Replaces the cached status but leaves the switch alone. The switch can therefore differ from
     * mStatus until the next fetch or toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFenvavelStatus(StatusEvent event) {
        mStatus = event.status;
    }


    private void initData() {
        startProgressDialog();
        // The dialog stays up until one of the two callbacks below runs.
        CameraApi.getStatus(this, mFenvavelId, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean sync) {
                applyStatus((FenvavelStatus) o, sync);
            }

            public void applyStatus(FenvavelStatus status, boolean sync) {
                stopProgressDialog();
                mStatus = status;
                int power = 0;
                // A null or non-numeric power is caught and treated as 0 (off). For example, "2"
                // parses to 2 and shows as on.
                try {
                    power = Integer.parseInt(status.getPower());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // mStatus is assigned before setChecked because setChecked fires onChange whenever
                // the state changes. With power "1", onChange calls setPowerStatus(1), which finds
                // 1 already cached and sends nothing. A stored "2", by contrast, makes the switch
                // send 1 if it was off.
                if (power == 0)
                    mCameraToggle.setChecked(false);
                else
                    mCameraToggle.setChecked(true);
            }

            @Override
            public void onError(Exception e) {
                // After a failed fetch mStatus stays null, so the toggle and the restart do
                // nothing unless a StatusEvent arrives.
                showShortToast(e.getMessage());
                stopProgressDialog();
            }
        });
    }

    @OnCheckedChanged(R.id.camera_toggle)
    void onChange(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to 1 and unchecked to 0, both for user taps and for setChecked calls made
        // in code.
        if (isChecked)
            setPowerStatus(1);
        else
            setPowerStatus(0);
    }

    @OnClick({R.id.back_btn, R.id.timing_shutdown_container, R.id.camera_setting_container, R.id.camera_info_container
            , R.id.cloud_video_setting_container, R.id.local_video_setting_container, R.id.face_recognition_container
            , R.id.num_statistics_container, R.id.restart_btn, R.id.alarm_setting_container, R.id.logout_btn})
    public void onViewClicked(View view) {
        // Three of the entries only show a fixed toast and open nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.timing_shutdown_container:
                toTimingShutdown();
                break;
            case R.id.camera_setting_container:
                toCameraSetting();
                break;
            case R.id.alarm_setting_container:
                toAlarmSetting();
                break;
            case R.id.camera_info_container:
                toCameraInfo();
                break;
            case R.id.cloud_video_setting_container:
                toCvrInfo();
                break;
            case R.id.local_video_setting_container:
                showShortToast("暂不支持该功能");
                break;
            case R.id.face_recognition_container:
                showShortToast("暂不支持该功能");
                break;
            case R.id.num_statistics_container:
                showShortToast("暂不支持该功能");
                break;
            case R.id.restart_btn:
                restart();
                break;
            case R.id.logout_btn:
                drop();
                break;
        }
    }

    private void toTimingShutdown() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        startActivity(TimingShutdownActivity.class, bundle);
    }

    private void toCameraSetting() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        // mStatus is passed as it is, which means null if no status has arrived yet.
        bundle.putSerializable("fenvavel_status", mStatus);
        startActivity(CameraSettingActivity.class, bundle);
    }

    private void toAlarmSetting() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        bundle.putSerializable("fenvavel_status", mStatus);
        startActivity(CameraAlarmSettingActivity.class, bundle);
    }

    private void toCameraInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        startActivity(CameraInfoActivity.class, bundle);
    }

    private void toCvrInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        startActivity(CloudVideoActivity.class, bundle);

    }

    private void setPowerStatus(final int power) {
        // Without a status nothing is sent, yet the switch stays where the user moved it.
        if (mStatus == null)
            return;
        int power_b = 0;
        try {
            // A power value that cannot be parsed counts as 0, so choosing off sends no request.
            power_b = Integer.parseInt(mStatus.getPower());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A request goes out only when the wanted value differs from the cache. For example,
        // cached "1" and power 0 sends 0.
        if (power_b != power) {
            startProgressDialog();
            CameraApi.setInfo(this, mFenvavelId, "power", power, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean sync) {
                    handlePowerResult((Message) o, sync);
                }

                public void handlePowerResult(Message message, boolean sync) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    // Only code 0 updates the cache. On any other code the switch keeps its new
                    // position while mStatus keeps the old value.
                    if (message.getCode() == 0)
                        mStatus.setPower(String.valueOf(power));
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void restart() {
        if (mStatus == null)
            return;
        startProgressDialog();
        // Restart sends power 0 first. The switch is not moved, so it does not fire onChange.
        CameraApi.setInfo(this, mFenvavelId, "power", 0, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean sync) {
                handleRestartResult((Message) o, sync);
            }

            public void handleRestartResult(Message message, boolean sync) {
                // On a failed power-off the chain stops here and the dialog is closed.
                if (message.getCode() != 0) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    return;
                }
                // Setting the cache to "0" makes setPowerStatus(1) see a difference and send the
                // power-on. The dialog opened for the power-off stays up, and setPowerStatus
                // starts it again.
                mStatus.setPower(String.valueOf(0));
                setPowerStatus(1);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    private void drop() {
        startProgressDialog();
        // Removing the device only posts the UrlEvent and closes the screen on code 0. Any other
        // code only shows the server's message.
        CameraApi.dropDevice(this, mFenvavelId, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean sync) {
                handleDropResult((Message) o, sync);
            }

            public void handleDropResult(Message message, boolean sync) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    EventBus.getDefault().post(new UrlEvent(mFenvavelId));
                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }
}
