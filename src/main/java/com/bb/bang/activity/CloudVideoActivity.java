/*
 * Shows and changes the cloud video recording setting of the device whose id arrives as the
 * fenvavel_id extra. initWidget loads the setting through CameraApi.getCvr, and a CvrInfoEvent
 * from EventBus can replace it later; either way fillWidget redraws the switch and the time and
 * repeat texts from mCvrInfo. Flipping the switch sends cvr 1 or 0 through CameraApi.setInfo, and
 * a refused or failed request flips it back. fillWidget, the failure paths and onChange share
 * mInit so that switch changes made by code are not sent as new requests.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.event.CvrInfoEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelCvrInfo;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudVideoActivity extends BaseActivity {

    @BindView(R.id.header_title) TextView mHeaderTitle;
    @BindView(R.id.cloud_video_hint) TextView mCloudVideoHint;
    @BindView(R.id.cloud_time_txt) TextView mCloudTimeTxt;
    @BindView(R.id.cloud_repeat_txt) TextView mCloudRepeatTxt;
    @BindView(R.id.cloud_video_toggle) SwitchCompat mCloudVideoToggle;
    @BindView(R.id.learn_more) TextView mLearnMore;

    /**
     * Last setting shown; may be null until the first load or event arrives.
     */
    private FenvavelCvrInfo mCvrInfo;
    private String mFenvavelId;
    /**
     * Set when code is about to change the switch; onChange then swallows that one callback and
     * clears the flag.
     */
    private boolean mInit;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registered once the content view exists and unregistered in onDestroy, so events are
        // handled only while the activity lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_video;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.cloud_video_setting);

        // Replaces the target phrase inside the hint with a coloured HTML version of itself; if
        // the string resource lacks the phrase, the hint shows unchanged.
        String originText = getString(R.string.cloud_video_hint);
        String target = "免费云录像";
        String replace = Toolkit.getColorText(target, "#fe6e29");
        originText = originText.replace(target, replace);
        mCloudVideoHint.setText(Html.fromHtml(originText));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the id stays null and is passed on as null.
            mFenvavelId = bundle.getString("fenvavel_id");
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCvrInfo(CvrInfoEvent event) {
        // The event replaces the whole info object, not single fields.
        mCvrInfo = event.cvrInfo;
        fillWidget();
    }

    @OnCheckedChanged({R.id.cloud_video_toggle}) void onChange(CompoundButton buttonView, boolean checked) {
        // A callback caused by fillWidget or by a revert is consumed here, so it sends no request.
        if (mInit) {
            mInit = false;
            return;
        }

        if (checked) {
            setCrvStatus(1);
        } else {
            setCrvStatus(0);
        }
    }

    /**
     * Open a detail activity of cvr time.
     */
    private void toCvrTime() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cvr_info", mCvrInfo);
        bundle.putString("fenvavel_id", mFenvavelId);
        // Passes the info as currently loaded, possibly null, together with the device id.
        startActivity(CvrTimeActivity.class, bundle);
    }

    /**
     * Load cvr info.
     */
    private void initData() {
        startProgressDialog();
        CameraApi.getCvr(this, mFenvavelId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean fromCache) {
                onCvrInfoLoaded((FenvavelCvrInfo) data, fromCache);
            }

            public void onCvrInfoLoaded(FenvavelCvrInfo cvrInfo, boolean fromCache) {
                stopProgressDialog();
                mCvrInfo = cvrInfo;
                fillWidget();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Fill the toggle, mCloudTimeTxt and mCloudRepeatTxt from mCvrInfo.
     */
    private void fillWidget() {
        int type;
        try {
            // A non-numeric value, or a null mCvrInfo, is caught here and read as 0, meaning
            // recording is off.
            type = Integer.parseInt(mCvrInfo.getCvr());
        } catch (Exception e) {
            e.printStackTrace();
            type = 0;
        }

        // The checked listener only fires when the state really changes.
        mInit = mCloudVideoToggle.isChecked() != (type != 0);
        if (type == 0) {
            mCloudVideoToggle.setChecked(false);
        } else {
            mCloudVideoToggle.setChecked(true);
        }

        int allDay;
        try {
            // A parse failure here falls back to the all-day display below.
            allDay = Integer.parseInt(mCvrInfo.getCvrCron());
        } catch (Exception e) {
            e.printStackTrace();
            allDay = 0;
        }

        // Open cvr all day and every day.
        if (allDay == 0) {
            mCloudTimeTxt.setText(String.format(getString(R.string.time_slot_template), "00:00", "24:00"));
            mCloudRepeatTxt.setText(R.string.every_day);
        } else {
            String start = mCvrInfo.getCvrStart();
            String end = mCvrInfo.getCvrEnd();

            // A start and end of 000000 are both shown as the full day instead of being converted.
            if (start.equals("000000") && end.equals("000000")) {
                mCloudTimeTxt.setText(String.format(getString(R.string.time_slot_template), "00:00", "24:00"));
            } else {
                start = Converter.convertFenvavelTimeSlot(start);
                end = Converter.convertFenvavelTimeSlot(end);
                mCloudTimeTxt.setText(String.format(getString(R.string.time_slot_template), start, end));
            }

            String repeat = mCvrInfo.getCvrRepeat();
            mCloudRepeatTxt.setText(Converter.convertRepeat(repeat));
        }
    }

    /**
     * @param cvr status. 1:open, 0:close.
     */
    private void setCrvStatus(final int cvr) {
        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, "cvr", cvr, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean fromCache) {
                onStatusSet((Message) data, fromCache);
            }

            public void onStatusSet(Message message, boolean fromCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                // Code 0 means accepted: only the local copy is updated, because the switch
                // already shows the new state.
                if (message.getCode() == 0) {
                    if (mCvrInfo != null) {
                        mCvrInfo.setCvr(String.valueOf(cvr));
                    }
                } else {
                    // Refused: the switch goes back to its previous state, so cvr 1 reverts to
                    // off, with mInit set so the revert sends no new request.
                    mInit = true;
                    mCloudVideoToggle.setChecked(cvr == 0);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
                // A network error gets the same revert.
                mInit = true;
                mCloudVideoToggle.setChecked(cvr == 0);
            }
        });
    }

    /**
     * The record-time row opens the detail screen; the back button behaves like the system back
     * key.
     */
    @OnClick({R.id.video_record_time_container, R.id.back_btn}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_record_time_container:
                toCvrTime();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

}
