/*
 * Edits a camera's alarm schedule, made of a time slot and a weekly repeat pattern. initWidget
 * takes the camera id from the extras, and initData loads the alarm status, copies it into
 * mPowerInfo and fills the two labels. Tapping a row opens a picker screen with mPowerInfo. A
 * PowerInfoEvent from the EventBus replaces mPowerInfo and refreshes the labels, so the activity
 * registers after the content view is set and unregisters in onDestroy. Save works out an
 * alarm_cron flag from the current values and sends all four fields in one setInfo call.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.PowerInfoEvent;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraAlarmStatus;
import com.bb.bang.model.FenvavelPowerInfo;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Converter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraWorkWeekSetActvity extends BaseActivity {
    private String mFenvavelId;
    /**
     * Null until the load returns or an event arrives; save returns early while it is null.
     */
    private FenvavelPowerInfo mPowerInfo;

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.time_slot_txt)
    TextView mTimeSlotTxt;
    @BindView(R.id.repeat_txt)
    TextView mRepeatTxt;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registered here and removed in onDestroy so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_week_set;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText("报警定时设置");
        mTitleRight.setText(R.string.save);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFenvavelId = bundle.getString("fenvavel_id");
        }
        // Runs even without extras, in which case the request is sent with a null camera id.
        initData();
    }

    /**
     * MAIN delivery lets fillWidget touch views even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePowerInfo(PowerInfoEvent event) {
        mPowerInfo = event.powerInfo;
        fillWidget();
    }

    @OnClick({R.id.back_btn, R.id.title_right, R.id.time_slot_container, R.id.repeat_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                save();
                break;
            case R.id.time_slot_container:
                toTimeSlot();
                break;
            case R.id.repeat_container:
                toWeekCycle();
                break;
        }
    }

    private void toTimeSlot() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("power_info", mPowerInfo);
        startActivity(SelectTimeSlotActivity.class, bundle);
    }

    private void toWeekCycle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("power_info", mPowerInfo);
        bundle.putInt("repeat_type", 0);
        startActivity(WeekCycleActivity.class, bundle);
    }

    private void initData() {
        startProgressDialog();
        CameraApi.getAlarmStatus(this, mFenvavelId, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean forFuture) {
                handleAlarmStatus((CameraAlarmStatus) object, forFuture);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }

            public void handleAlarmStatus(CameraAlarmStatus status, boolean forFuture) {
                stopProgressDialog();
                // The alarm fields are copied into an FenvavelPowerInfo because the time-slot and
                // week screens take that type.
                mPowerInfo = new FenvavelPowerInfo();
                mPowerInfo.setPowerCron(status.alarm_cron);
                mPowerInfo.setPowerEnd(status.alarm_end);
                mPowerInfo.setPowerStart(status.alarm_start);
                mPowerInfo.setPowerRepeat(status.alarm_repeat);
                fillWidget();
            }
        });
    }

    private void save() {
        if (mPowerInfo == null) {
            return;
        }
        int cron;
        String start = mPowerInfo.getPowerStart();
        String end = mPowerInfo.getPowerEnd();
        String repeat = mPowerInfo.getPowerRepeat();
        // A whole day on every day needs no schedule (cron 0)
        if (start.equals("000000") && (end.equals("000000") || end.equals("235959"))
                && (repeat.equals("0000000") || repeat.equals("1111111"))) {
            cron = 0;
        } else {
            cron = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("alarm_cron", cron);
        map.put("alarm_start", start);
        map.put("alarm_end", end);
        map.put("alarm_repeat", repeat);
        // Copied into a final local because cron is assigned in two branches, which keeps the
        // anonymous callback from reading it directly.
        final int cronValue = cron;
        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, map, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean forFuture) {
                handleSaveResult((Message) object, forFuture);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }

            public void handleSaveResult(Message message, boolean forFuture) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    // Only code 0 updates mPowerInfo, so after a refused save the screen keeps the
                    // unsaved values without a matching cron.
                    mPowerInfo.setPowerCron(String.valueOf(cronValue));
                    mPowerInfo.setPowerStart(start);
                    mPowerInfo.setPowerEnd(end);
                    mPowerInfo.setPowerRepeat(repeat);
                }
            }
        });
    }

    private void fillWidget() {
        // Stays 0 when the cron string is not a number or mPowerInfo is null, so the screen shows
        // the whole-day, every-day text.
        int cron = 0;
        try {
            cron = Integer.parseInt(mPowerInfo.getPowerCron());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cron 0 shows 00:00 to 24:00 every day, whatever start, end and repeat hold.
        if (cron == 0) {
            mTimeSlotTxt.setText(String.format(getString(R.string.time_slot_template), "00:00", "24:00"));
            mRepeatTxt.setText(R.string.every_day);
        } else {
            String start = mPowerInfo.getPowerStart();
            String end = mPowerInfo.getPowerEnd();
            // Start and end both "000000" also read as a full day; an end of "235959" goes through
            // the converter instead.
            if (start.equals("000000") && end.equals("000000")) {
                mTimeSlotTxt.setText(String.format(getString(R.string.time_slot_template), "00:00", "24:00"));
            } else {
                mTimeSlotTxt.setText(String.format(getString(R.string.time_slot_template),
                        Converter.convertFenvavelTimeSlot(start), Converter.convertFenvavelTimeSlot(end)));
            }
            mRepeatTxt.setText(Converter.convertRepeat(mPowerInfo.getPowerRepeat()));
        }
    }
}
