/*
 * Shows a camera's scene, night-mode and exposure settings as three radio groups and sends each
 * tap to the camera at once. initWidget reads the camera id and a FenvavelStatus from the intent
 * extras, then checks the radios that match the stored values. onViewClicked maps each tapped row
 * to a numeric code and calls one of three setters. Each setter wraps CameraApi.setInfo with its
 * own key and shows a progress dialog until the reply arrives. The numeric codes used when sending
 * must match the ones read back in setStatusWidget.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.event.StatusEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelStatus;
import com.bb.bang.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the scene, night mode and exposure mode of the camera identified by mFenvavelId. Each choice
 * is sent immediately. On success the shared FenvavelStatus is updated and posted as a StatusEvent.
 */
public class NightModeActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.indoor_radio)
    RadioButton mIndoorRadio;
    @BindView(R.id.outdoor_radio)
    RadioButton mOutdoorRadio;
    @BindView(R.id.night_auto_radio)
    RadioButton mNightAutoRadio;
    @BindView(R.id.night_close_radio)
    RadioButton mNightCloseRadio;
    @BindView(R.id.night_open_radio)
    RadioButton mNightOpenRadio;
    @BindView(R.id.exposure_auto_radio)
    RadioButton mExposureAutoRadio;
    @BindView(R.id.exposure_high_radio)
    RadioButton mExposureHighRadio;
    @BindView(R.id.exposure_low_radio)
    RadioButton mExposureLowRadio;

    /**
     * Camera id from the extras, passed to every setInfo call. It stays null if the intent had no
     * extras.
     */
    private String mFenvavelId;
    /**
     * Status object from the extras. It may be null, in which case replies update nothing and no
     * event is posted.
     */
    private FenvavelStatus mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_night_mode;
    }

    /**
     * Reads the bound views, so binding must already have run. When there are no extras, the
     * radios are left as the layout defines them.
     */
    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.night_vision);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mFenvavelId = bundle.getString("fenvavel_id");
            // If the extras hold no status, mStatus is null. setStatusWidget still runs, and
            // because each parse then throws inside its try, it checks the first radio of every
            // group.
            mStatus = (FenvavelStatus) bundle.getSerializable("fenvavel_status");
            setStatusWidget();
        }
    }

    /**
     * Each row checks its radio before the request is sent, and nothing here changes the radio
     * when the reply arrives. Codes are indoor 0 and outdoor 1; night auto 0, close 1 and open 2;
     * exposure auto 0, high 1 and low 2.
     */
    @OnClick({R.id.indoor_container, R.id.outdoor_container, R.id.night_auto_container, R.id.night_close_container,
            R.id.night_open_container, R.id.exposure_auto_container, R.id.exposure_high_container,
            R.id.exposure_low_container, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.indoor_container:
                mIndoorRadio.setChecked(true);
                setScene(0);
                break;
            case R.id.outdoor_container:
                mOutdoorRadio.setChecked(true);
                setScene(1);
                break;
            case R.id.night_auto_container:
                mNightAutoRadio.setChecked(true);
                setNightMode(0);
                break;
            case R.id.night_close_container:
                mNightCloseRadio.setChecked(true);
                setNightMode(1);
                break;
            case R.id.night_open_container:
                mNightOpenRadio.setChecked(true);
                setNightMode(2);
                break;
            case R.id.exposure_auto_container:
                mExposureAutoRadio.setChecked(true);
                setExposeMode(0);
                break;
            case R.id.exposure_high_container:
                mExposureHighRadio.setChecked(true);
                setExposeMode(1);
                break;
            case R.id.exposure_low_container:
                mExposureLowRadio.setChecked(true);
                setExposeMode(2);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the key "scene" with the code to the camera in mFenvavelId. The progress dialog opened
     * here is closed on both the success path and the error path.
     */
    private void setScene(final int scene) {
        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, "scene", scene, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isConnect) {
                handleResult((Message) o, isConnect);
            }

            // Called from onSuccess for any reply. The reply's message is shown whatever its code,
            // and only code 0 counts as success. On success the string form of the code is written
            // into mStatus (scene 1 becomes "1"), and that same object is posted, so subscribers
            // receive the updated instance.
            public void handleResult(Message result, boolean isConnect) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                if (result.getCode() == 0) {
                    if (mStatus != null) {
                        mStatus.setScene(String.valueOf(scene));
                        EventBus.getDefault().post(new StatusEvent(mStatus));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network error only a generic message is shown, and mStatus keeps its old
                // value.
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * Same flow as setScene, but with the key "nightmode". On code 0 the night-mode field of
     * mStatus is updated, so for example 2 becomes "2".
     */
    private void setNightMode(final int nightMode) {
        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, "nightmode", nightMode, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isConnect) {
                handleResult((Message) o, isConnect);
            }

            public void handleResult(Message result, boolean isConnect) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                if (result.getCode() == 0) {
                    if (mStatus != null) {
                        mStatus.setNightMode(String.valueOf(nightMode));
                        EventBus.getDefault().post(new StatusEvent(mStatus));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * Same flow as setScene, but with the key "exposemode". On code 0 it updates the exposure
     * field of mStatus.
     */
    private void setExposeMode(final int exposeMode) {
        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, "exposemode", exposeMode, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isConnect) {
                handleResult((Message) o, isConnect);
            }

            public void handleResult(Message result, boolean isConnect) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                if (result.getCode() == 0) {
                    if (mStatus != null) {
                        mStatus.setExposeMode(String.valueOf(exposeMode));
                        EventBus.getDefault().post(new StatusEvent(mStatus));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * Turns the three string fields of mStatus into ints and checks one radio per group. A missing
     * or non-numeric value falls back to 0, which checks indoor, night auto or exposure auto. A
     * number outside a group's codes, such as scene 5, checks nothing in that group.
     */
    private void setStatusWidget() {
        int scene = 0;
        int nightMode = 0;
        int exposeMode = 0;

        // Each parse has its own try, so one failure does not stop the others. For example, scene
        // "1" with night mode null gives scene 1, nightMode 0, exposeMode read from its own value.
        try {
            scene = Integer.parseInt(mStatus.getScene());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            nightMode = Integer.parseInt(mStatus.getNightMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            exposeMode = Integer.parseInt(mStatus.getExposeMode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (scene) {
            case 0:
                mIndoorRadio.setChecked(true);
                break;
            case 1:
                mOutdoorRadio.setChecked(true);
                break;
            default:
                break;
        }

        switch (nightMode) {
            case 0:
                mNightAutoRadio.setChecked(true);
                break;
            case 1:
                mNightCloseRadio.setChecked(true);
                break;
            case 2:
                mNightOpenRadio.setChecked(true);
                break;
            default:
                break;
        }

        switch (exposeMode) {
            case 0:
                mExposureAutoRadio.setChecked(true);
                break;
            case 1:
                mExposureHighRadio.setChecked(true);
                break;
            case 2:
                mExposureLowRadio.setChecked(true);
                break;
            default:
                break;
        }
    }
}
