/*
 * Shows one camera's audio setting as a switch and sends changes to the server. initWidget reads
 * the camera id and a serialized FenvavelStatus from the intent extras, then sets the switch from
 * the status's audio value. A user toggle goes through onChange to setAudioStatus, which sends
 * "audio" through CameraApi.setInfo. On a code 0 reply the shared status object is updated and
 * posted on the EventBus. On a network error or any other code the switch is flipped back, with
 * mInit raised so that flip sends no request.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.StatusEvent;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelStatus;
import com.bb.bang.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen holding one audio on/off switch for the camera given by the "fenvavel_id" extra. The two
 * seek bars are bound, but nothing in this class reads or sets them.
 */
public class CameraVoiceActivity extends BaseActivity {
    /**
     * Camera id sent with every setInfo call; stays null when the intent has no extras.
     */
    private String mFenvavelId;
    /**
     * Status object from the intent, changed in place and reposted after a successful update; may
     * be null, in which case nothing is posted.
     */
    private FenvavelStatus mStatus;
    // Set while the toggle is updated from code, so onChange does not send a request
    private boolean mInit;

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.voice_toggle)
    SwitchCompat mVoiceToggle;
    @BindView(R.id.intercom_volume_seek_bar)
    AppCompatSeekBar mIntercomVolumeSeekBar;
    @BindView(R.id.music_volume_seek_bar)
    AppCompatSeekBar mMusicVolumeSeekBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_voice;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.camera_voice);

        Bundle bundle = getIntent().getExtras();
        // Without extras the id and status stay null, and the switch keeps its layout default.
        if (bundle != null) {
            mFenvavelId = bundle.getString("fenvavel_id");
            mStatus = (FenvavelStatus) bundle.getSerializable("fenvavel_status");
            setStatusWidget();
        }
    }

    @OnCheckedChanged(R.id.voice_toggle)
    void onChange(CompoundButton button, boolean checked) {
        if (!mInit) {
            // Checked sends 1 and unchecked sends 0, the same values setStatusWidget reads back.
            if (checked) {
                setAudioStatus(0x01);
            } else {
                setAudioStatus(0);
            }
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    private void setAudioStatus(final int status) {
        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, "audio", Integer.valueOf(status), new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean forFuture) {
                handleAudioResult((Message) object, forFuture);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
                mInit = true;
                // Restores the state from before the failed request: if it tried to send 0 (off),
                // the switch goes back to checked; if it tried to send 1, the switch goes back to
                // unchecked.
                mVoiceToggle.setChecked(status == 0);
                mInit = false;
            }

            public void handleAudioResult(Message message, boolean forFuture) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                // Only code 0 updates mStatus and posts a StatusEvent with it. Any other code shows
                // the message and puts the switch back.
                if (message.getCode() == 0) {
                    if (mStatus != null) {
                        mStatus.setAudio(String.valueOf(status));
                        EventBus.getDefault().post(new StatusEvent(mStatus));
                    }
                } else {
                    mInit = true;
                    mVoiceToggle.setChecked(status == 0);
                    mInit = false;
                }
            }
        });
    }

    private void setStatusWidget() {
        // Stays 0 when the audio string is not a number, or when mStatus is null, since the
        // resulting NullPointerException is caught too; the switch then shows off.
        int audio = 0;
        try {
            audio = Integer.parseInt(mStatus.getAudio());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mInit = true;
        // Only the value 1 checks the switch, so a stored "2" also shows as off.
        mVoiceToggle.setChecked(audio == 0x01);
        mInit = false;
    }
}
