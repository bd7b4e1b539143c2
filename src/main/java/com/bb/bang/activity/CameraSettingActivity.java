/*
 * Camera settings screen. Two switches send a fill-light ("light") value and a rotation ("invert")
 * value to the camera as 1 or 0. Four rows open the night vision, upload speed, frame rate and
 * camera voice screens. The device id and a FenvavelStatus come from the extras, setStatusWidget
 * sets the switches from them, and the activity replaces mStatus whenever a StatusEvent arrives.
 * That includes the events it posts itself after a successful change. mInit is raised around every
 * programmatic setChecked, so only user toggles send a request.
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
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelStatus;
import com.bb.bang.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄像机配置页
 */
public class CameraSettingActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.light_toggle)
    SwitchCompat mLightToggle;
    @BindView(R.id.rotate_toggle)
    SwitchCompat mRotateToggle;
    @BindView(R.id.de_noising_toggle)
    SwitchCompat mDeNoisingToggle;

    /**
     * Device id from the "fenvavel_id" extra, forwarded to every sub-screen and request.
     */
    private String mFenvavelId;
    /**
     * Current status; stays null when the activity starts without extras.
     */
    private FenvavelStatus mStatus;

    /**
     * Needed because setChecked notifies the checked listener synchronously; without it, loading
     * or reverting a switch would send another request.
     */
    private boolean mInit;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Stays registered until onDestroy, so status events posted by sub-screens still update
        // mStatus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_setting;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.camera_setting);
        Bundle bundle = getIntent().getExtras();
        // Without extras, mFenvavelId and mStatus stay null and the switches keep their layout
        // defaults.
        if (bundle != null) {
            mFenvavelId = bundle.getString("fenvavel_id");
            mStatus = (FenvavelStatus) bundle.getSerializable("fenvavel_status");
            setStatusWidget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFenvavelStatus(StatusEvent event) {
        // Only the reference is replaced; the switches are not redrawn from the new status.
        this.mStatus = event.status;
    }

    @OnClick({R.id.back_btn, R.id.upload_speed_container, R.id.camera_voice_container, R.id.frame_rate_container, R.id.night_vision_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.night_vision_container:
                toNightMode();
                break;
            case R.id.upload_speed_container:
                toManagerSpeed();
                break;
            case R.id.frame_rate_container:
                toFrameRate();
                break;
            case R.id.camera_voice_container:
                toCameraVoice();
                break;
        }
    }

    private void toNightMode() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        // mStatus may be null here if the activity had no extras.
        bundle.putSerializable("fenvavel_status", mStatus);
        startActivity(NightModeActivity.class, bundle);
    }

    private void toManagerSpeed() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        bundle.putSerializable("fenvavel_status", mStatus);
        startActivity(SpeedManageActivity.class, bundle);
    }

    private void toFrameRate() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        // The frame rate screen receives only the id, not the status.
        startActivity(FrameRateActivity.class, bundle);
    }

    private void toCameraVoice() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", mFenvavelId);
        bundle.putSerializable("fenvavel_status", mStatus);
        startActivity(CameraVoiceActivity.class, bundle);
    }

    @OnCheckedChanged({R.id.light_toggle, R.id.rotate_toggle})
    void onChange(CompoundButton button, boolean check) {
        // Ignores changes made by code while mInit is set.
        if (!mInit) {
            // Maps the switch state to the value sent: on gives 1, off gives 0.
            if (check) {
                switch (button.getId()) {
                    case R.id.light_toggle:
                        setLightStatus(1);
                        break;
                    case R.id.rotate_toggle:
                        setRotateStatus(1);
                        break;
                }
            } else {
                switch (button.getId()) {
                    case R.id.light_toggle:
                        setLightStatus(0);
                        break;
                    case R.id.rotate_toggle:
                        setRotateStatus(0);
                        break;
                }
            }
        }
    }

    private void setStatusWidget() {
        // A failed parse keeps 0, which shows that switch off. Each value is parsed on its own,
        // so light "x" with invert "1" shows light off and rotate on.
        int light = 0;
        int rotate = 0;
        try {
            light = Integer.parseInt(mStatus.getLight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rotate = Integer.parseInt(mStatus.getInvert());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Raising mInit around both setChecked calls keeps the loaded values from being sent back
        // to the camera.
        mInit = true;
        mLightToggle.setChecked(light == 1);
        mRotateToggle.setChecked(rotate == 1);
        mInit = false;
    }

    /**
     * 设置补光灯
     */
    private void setLightStatus(final int value) {
        startProgressDialog();
        // Sends the "light" key with the value boxed as an Integer.
        CameraApi.setInfo(this, mFenvavelId, "light", Integer.valueOf(value), new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean b) {
                applyLightResult((Message) o, b);
            }

            public void applyLightResult(Message rs, boolean b) {
                stopProgressDialog();
                // The server message is shown whether or not the change was accepted.
                showShortToast(rs.getMsg());
                // Code 0 means accepted; the local status is updated and broadcast only then.
                if (rs.getCode() == 0) {
                    // With no status from the extras the change is still applied on the camera,
                    // but no event is posted.
                    if (mStatus != null) {
                        mStatus.setLight(String.valueOf(value));
                        EventBus.getDefault().post(new StatusEvent(mStatus));
                    }
                } else {
                    // Puts the switch back where it was: turning it on sends value 1, and a
                    // rejection calls setChecked(false), guarded so no new request follows.
                    mInit = true;
                    mLightToggle.setChecked(value == 0);
                    mInit = false;
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
                mInit = true;
                // A network failure reverts the switch the same way a rejection does.
                mLightToggle.setChecked(value == 0);
                mInit = false;
            }
        });
    }

    /**
     * 设置旋转
     */
    private void setRotateStatus(final int value) {
        startProgressDialog();
        // Same flow as the light request, using the "invert" key and the rotate switch.
        CameraApi.setInfo(this, mFenvavelId, "invert", Integer.valueOf(value), new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean b) {
                applyRotateResult((Message) o, b);
            }

            public void applyRotateResult(Message rs, boolean b) {
                stopProgressDialog();
                showShortToast(rs.getMsg());
                // Code 0 means accepted; only then is the invert value stored and the status
                // broadcast.
                if (rs.getCode() == 0) {
                    if (mStatus != null) {
                        mStatus.setInvert(String.valueOf(value));
                        EventBus.getDefault().post(new StatusEvent(mStatus));
                    }
                } else {
                    mInit = true;
                    // Reverts the rotate switch to its state before the tap; value 0 means it had
                    // been on.
                    mRotateToggle.setChecked(value == 0);
                    mInit = false;
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
                mInit = true;
                // A network failure reverts the rotate switch the same way, again without
                // resending.
                mRotateToggle.setChecked(value == 0);
                mInit = false;
            }
        });
    }
}
