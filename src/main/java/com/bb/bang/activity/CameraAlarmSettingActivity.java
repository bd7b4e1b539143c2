/*
 * Shows and edits one camera's alarm settings. On open it loads the status, stores it in
 * alarmDevices, sets the switches from it and only then attaches listeners, so restoring state
 * sends no requests. It then fetches the push interval. Each remote switch detaches its own
 * listener during its request and puts it back in both callbacks, so the code that sets the switch
 * in a callback never fires a second update. alarmDevices is shared: the motion and audio
 * responses and AlarmStatusEvent replace it, and it is passed to the level screens. An
 * AlarmWorkTimeModel event re-fetches the interval.
 */
package com.bb.bang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.event.AlarmStatusEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AlarmWorkTimeModel;
import com.bb.bang.model.CameraAlarmStatus;
import com.bb.bang.utils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.taobao.accs.ACCSManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Alarm settings for the camera whose id comes in the "fenvavel_id" extra. Remote switches (alarm
 * push, motion, sound) follow the server status; the sound and vibrate tip switches are kept only
 * in local storage, keyed by that id.
 */
public class CameraAlarmSettingActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;

    @BindView(R.id.header_title)
    TextView mHeaderTitle;

    @BindView(R.id.title_right)
    TextView mTitleRight;

    @BindView(R.id.alarm_toggle)
    SwitchCompat mAlarmToggle;

    @BindView(R.id.push_toggle)
    TextView mPushToggle;

    @BindView(R.id.voice_toggle)
    SwitchCompat mVoiceToggle;

    @BindView(R.id.shock_toggle)
    SwitchCompat mShockToggle;

    @BindView(R.id.voice_tips_container)
    LinearLayout mVoiceTipsContainer;

    @BindView(R.id.toggle_ll)
    LinearLayoutCompat mToggleLl;

    @BindView(R.id.push_container)
    LinearLayout mPushLl;

    @BindView(R.id.alarm_time_container)
    LinearLayout mAlarmTime;

    @BindView(R.id.move_toggle)
    SwitchCompat mMoveToggle;

    @BindView(R.id.camera_voice_toggle)
    SwitchCompat mCameraVoiceToggle;

    /**
     * Camera id from the extra; sent with every request and used as the prefix of the local
     * "sounds" and "vibrate" keys.
     */
    private String did;
    /**
     * Last known camera alarm status; the remote switch listeners and the level rows read it.
     */
    private CameraAlarmStatus alarmDevices;
    /**
     * Push interval in minutes from the last successful interval fetch, 0 until then; passed on as
     * "time".
     */
    long limitPushTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_alarm_setting;
    }

    @Override
    protected void initWidget() {
        // Registered before any request so events posted by the screens opened from here arrive;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        did = getIntent().getExtras().getString("fenvavel_id");
        mHeaderTitle.setText("报警设置");
        startProgressDialog();
        CameraApi.getAlarmStatus((Activity) ACCSManager.mContext, did, new ManageCallBack<CameraAlarmStatus>() {

            @Override
            public  void onSuccess(CameraAlarmStatus data, boolean isSuccess){
                stopProgressDialog();
                alarmDevices=data;
                initView();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ToastUitl.showShort(e.getMessage());
                // On failure only the local tip switches are restored and listeners attached; the
                // remote switches keep their layout state and, like the level rows, are disabled,
                // since without alarmDevices they have nothing to send.
                initListener();
                mAlarmToggle.setEnabled(false);
                mMoveToggle.setEnabled(false);
                mCameraVoiceToggle.setEnabled(false);
                findViewById(R.id.camera_move_container).setEnabled(false);
                findViewById(R.id.camera_voice_container).setEnabled(false);
            }
        });
    }

    /**
     * Sets the tip switches from storage before attaching their listeners, so restoring them
     * writes nothing back; with no stored value both default to on. It can run twice, and setting
     * a listener again replaces the old one.
     */
    private void initListener() {
        mVoiceToggle.setChecked(HawkHelper.getWithDefault(did + "sounds", true));
        mShockToggle.setChecked(HawkHelper.getWithDefault(did + "vibrate", true));
        mAlarmToggle.setOnCheckedChangeListener(mAlarmToggleLis);
        mVoiceToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HawkHelper.put(did + "sounds", isChecked);
            }
        });
        mShockToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HawkHelper.put(did + "vibrate", isChecked);
            }
        });
        mMoveToggle.setOnCheckedChangeListener(mMoveToggleLis);
        mCameraVoiceToggle.setOnCheckedChangeListener(mCVoiceToggleLis);
    }

    private CompoundButton.OnCheckedChangeListener mAlarmToggleLis = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // Without this, the setChecked calls in the callbacks below would start another
            // request.
            mAlarmToggle.setOnCheckedChangeListener(null);
            startProgressDialog();
            // The new flag is written into the shared status object, which is sent as a whole.
            alarmDevices.alarm_push = isChecked ? "1" : "0";
            CameraApi.updateAlarmPush(CameraAlarmSettingActivity.this, did, alarmDevices, new ManageCallBack<CameraAlarmStatus>() {

                @Override
                public void onSuccess(CameraAlarmStatus data, boolean success) {
                    stopProgressDialog();
                    // The rows in mToggleLl are visible only while alarm push is on.
                    mToggleLl.setVisibility(isChecked?View.VISIBLE:View.GONE);
                    mAlarmToggle.setChecked(isChecked);
                    mAlarmToggle.setOnCheckedChangeListener(mAlarmToggleLis);
                    EventBus.getDefault().post(data);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    // The user has already moved the switch, so on failure it goes back to the
                    // opposite of the requested value.
                    mAlarmToggle.setChecked(!isChecked);
                    mAlarmToggle.setOnCheckedChangeListener(mAlarmToggleLis);
                    ToastUitl.showShort(e.getMessage());
                }
            });
        }
    };

    /**
     * A server flag counts as on only when it equals "1"; any other value shows as off.
     */
    private void initView() {
        mAlarmToggle.setChecked(alarmDevices.alarm_push.equals("1"));
        mMoveToggle.setChecked(alarmDevices.alarm_move.equals("1"));
        mCameraVoiceToggle.setChecked(alarmDevices.alarm_audio.equals("1"));
        mToggleLl.setVisibility(alarmDevices.alarm_push.equals("1")?View.VISIBLE:View.GONE);
        initListener();
        getDeviceLimitTime();
    }

    private void getDeviceLimitTime() {
        CameraApi.getAlarmTimeSpace((Activity) ACCSManager.mContext, did, new ManageCallBack<AlarmWorkTimeModel>() {

            @Override
            public void onSuccess(AlarmWorkTimeModel data, boolean success) {
                // Over 720 minutes shows "关闭"; 60 to 720 shows whole hours by integer division,
                // e.g. 90 gives "每1小时" and 720 gives "每12小时"; below 60 shows minutes, e.g. 45
                // gives "每45分钟".
                mPushToggle.setText(data.spaceTime > 60 * 12 ? "关闭" : data.spaceTime > 59 ? "每" + data.spaceTime / 60 + "小时" : "每" + data.spaceTime + "分钟");
                limitPushTime = data.spaceTime;
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ToastUitl.showShort(e.getMessage());
                // On failure the tip switches are restored again and every listener is attached
                // again.
                initListener();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDeviceChangeEvent(AlarmStatusEvent sigEvent) {
        Logger.e("event.mAlarmDevices:" + sigEvent.alarmStatus.alarm_move_level);
        // Takes the status that another screen posts, so later requests and level screens use it;
        // no switch is redrawn.
        this.alarmDevices=sigEvent.alarmStatus;
    }

    @Subscribe
    public void onDeviceTimeChangeEvent(AlarmWorkTimeModel sigEvent) {
        // The event's content is ignored; it only triggers a fresh fetch of the interval from the
        // server.
        getDeviceLimitTime();
    }

    @OnClick({R.id.push_ll, R.id.alarm_time_container, R.id.push_toggle, R.id.push_container, R.id.camera_move_container, R.id.camera_voice_container, R.id.back_btn,
            R.id.voice_tips_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_ll:
                toPushSetAct();
                break;
            case R.id.alarm_time_container:
                Bundle tim = new Bundle();
                tim.putString("fenvavel_id", did);
                startActivity(CameraWorkWeekSetActvity.class,tim);
                break;
            case R.id.push_toggle:
                toPushSetAct();
                break;
            case R.id.push_container:
                startActivity(CameraAlarmPushFrequencyActvity.class);
                break;
            case R.id.camera_voice_container:
                Bundle voiceBundle = new Bundle();
                voiceBundle.putBoolean("isVoice", true);
                voiceBundle.putSerializable("fenvavel_id", did);
                // Both level rows open the same screen: "isVoice" selects audio or motion, "state"
                // carries the whole status and "s" carries that row's current level.
                voiceBundle.putSerializable("state", alarmDevices);
                voiceBundle.putString("s", alarmDevices.alarm_audio_level);
                startActivity(CameraSettinMoveVoiceActvity.class, voiceBundle);
                break;
            case R.id.camera_move_container:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVoice", false);
                bundle.putString("fenvavel_id", did);
                bundle.putSerializable("state", alarmDevices);
                bundle.putString("s", alarmDevices.alarm_move_level);
                startActivity(CameraSettinMoveVoiceActvity.class, bundle);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Sends only the new motion flag with the current motion level; the camera's answer (all its
     * alarm settings) becomes alarmDevices, which the level screens send back.
     */
    private CompoundButton.OnCheckedChangeListener mMoveToggleLis = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            startProgressDialog();
            mMoveToggle.setOnCheckedChangeListener(null);
            // Sends the new motion flag with the current motion level; the reply replaces
            // alarmDevices.
            CameraApi.updateAlarmMove(CameraAlarmSettingActivity.this, did, isChecked ? "1" : "0", alarmDevices.alarm_move_level, new ManageCallBack<CameraAlarmStatus>() {

                @Override
                public void onSuccess(CameraAlarmStatus data, boolean success) {
                    stopProgressDialog();
                    alarmDevices = data;
                    mMoveToggle.setChecked(isChecked);
                    mMoveToggle.setOnCheckedChangeListener(mMoveToggleLis);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    mMoveToggle.setChecked(!isChecked);
                    mMoveToggle.setOnCheckedChangeListener(mMoveToggleLis);
                    ToastUitl.showShort(e.getMessage());
                }
            });
        }
    };

    private CompoundButton.OnCheckedChangeListener mCVoiceToggleLis = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            startProgressDialog();
            mCameraVoiceToggle.setOnCheckedChangeListener(null);
            // Works like the motion switch, sending the audio flag with the current audio level.
            CameraApi.updateAlarmAudio(CameraAlarmSettingActivity.this, did, isChecked ? "1" : "0", alarmDevices.alarm_audio_level, new ManageCallBack<CameraAlarmStatus>() {

                @Override
                public void onSuccess(CameraAlarmStatus data, boolean success) {
                    stopProgressDialog();
                    alarmDevices = data;
                    mCameraVoiceToggle.setChecked(isChecked);
                    mCameraVoiceToggle.setOnCheckedChangeListener(mCVoiceToggleLis);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    mCameraVoiceToggle.setChecked(!isChecked);
                    mCameraVoiceToggle.setOnCheckedChangeListener(mCVoiceToggleLis);
                    ToastUitl.showShort(e.getMessage());
                }
            });
        }
    };

    private void toPushSetAct() {
        Bundle bundle = new Bundle();
        bundle.putString("fenvavel_id", did);
        // Before the first interval fetch succeeds, this sends 0.
        bundle.putLong("time", limitPushTime);
        startActivity(PushTimeTipstActvity.class, bundle);
    }
}
