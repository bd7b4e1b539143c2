/*
 * Loads one camera's power schedule with CameraApi.getPower in initData, shows it in two text
 * views, and sends it back with CameraApi.setInfo when the header's right button is tapped.
 * mPowerInfo is the shared state. The load callback sets it, and any PowerInfoEvent from the
 * EventBus replaces it. It is passed as a Serializable to the time-slot and week-cycle screens,
 * and it is updated in place after a save the server accepts. fillWidget works from whatever
 * mPowerInfo holds at the moment it runs.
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
import com.bb.bang.model.FenvavelPowerInfo;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Converter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows and saves the timed power schedule of one camera, chosen by the "fenvavel_id" extra. The
 * schedule is loaded with CameraApi.getPower and written back with CameraApi.setInfo.
 */
public class TimingShutdownActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.time_slot_txt)
    TextView mTimeSlotTxt;
    @BindView(R.id.repeat_txt)
    TextView mRepeatTxt;

    /**
     * Id sent with both the getPower and the setInfo request.
     */
    private String mFenvavelId;
    /**
     * Null until the load returns or an event arrives; save returns early while it is null, but
     * both navigation methods pass it on even then.
     */
    private FenvavelPowerInfo mPowerInfo;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair stays balanced over the
        // activity's life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_shutdown;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.timing_shutdown);
        mTitleRight.setText(R.string.save);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without extras, mFenvavelId stays null and is passed to getPower as it is.
            mFenvavelId = bundle.getString("fenvavel_id");
        }
        initData();
    }

    /**
     * Runs on the main thread because it updates views. It swaps in the event's object as a whole
     * and redraws from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePowerInfo(PowerInfoEvent event) {
        mPowerInfo = event.powerInfo;
        fillWidget();
    }

    @OnClick({R.id.back_btn, R.id.time_slot_container, R.id.repeat_container, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Handle clicks for back_btn
                onBackPressed();
                break;
            case R.id.title_right:
                // Handle clicks for title_right
                save();
                break;
            case R.id.time_slot_container:
                // Handle clicks for time_slot_container
                toTimeSlot();
                break;
            case R.id.repeat_container:
                // Handle clicks for repeat_container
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
        // The progress dialog opened above is closed in both the success and the error callback.
        CameraApi.getPower(this, mFenvavelId, new ManageCallBack() {
            @Override
            public void onSuccess(Object t, boolean isSuccess) {
                // The result is stored and displayed without looking at isSuccess.
                onPowerInfoLoaded((FenvavelPowerInfo) t, isSuccess);
            }

            public void onPowerInfoLoaded(FenvavelPowerInfo result, boolean isSuccess) {
                stopProgressDialog();
                mPowerInfo = result;
                fillWidget();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                // On failure the exception's message is shown and mPowerInfo keeps its old value.
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Does nothing while mPowerInfo is null. Otherwise needs non-null start, end and repeat
     * strings, or equals() throws a NullPointerException.
     */
    private void save() {
        if (mPowerInfo == null) return;
        final String start = mPowerInfo.getPowerStart();
        final String end = mPowerInfo.getPowerEnd();
        final String repeat = mPowerInfo.getPowerRepeat();

        // cron becomes 0 only when start is "000000", end is "000000" or "235959", and repeat is
        // "0000000" or "1111111". For example, 000000/235959/1111111 gives 0, and a start of
        // "080000" gives 1. fillWidget shows cron 0 as 00:00–24:00 every day.
        int temp = 1;
        if (start.equals("000000") && (end.equals("000000") || end.equals("235959"))
                && (repeat.equals("0000000") || repeat.equals("1111111"))) temp = 0;
        // Copied to a final local so the anonymous callback can capture it.
        final int cron = temp;

        Map<String, Object> params = new HashMap<>();
        // cron is sent as an Integer here, but stored in mPowerInfo as its String form after a
        // successful save.
        params.put("power_cron", cron);
        params.put("power_start", start);
        params.put("power_end", end);
        params.put("power_repeat", repeat);

        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, params, new ManageCallBack() {
            @Override
            public void onSuccess(Object t, boolean isSuccess) {
                onSaveResult((Message) t, isSuccess);
            }

            public void onSaveResult(Message result, boolean isSuccess) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                // Code 0 counts as success, and only then are the sent values written back. They
                // go into whatever object mPowerInfo points to when the reply arrives, which may
                // be a newer one from an event.
                if (result.getCode() == 0) {
                    mPowerInfo.setPowerCron(String.valueOf(cron));
                    mPowerInfo.setPowerStart(start);
                    mPowerInfo.setPowerEnd(end);
                    mPowerInfo.setPowerRepeat(repeat);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                // Network failures show a fixed string, unlike initData, which shows the
                // exception's message.
                showShortToast(R.string.net_error);
            }
        });
    }

    private void fillWidget() {
        // Defaults to 0. A null or non-numeric cron, or a null mPowerInfo, throws inside the try
        // and falls through to the all-day display.
        int powerCron = 0;
        try {
            powerCron = Integer.parseInt(mPowerInfo.getPowerCron());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (powerCron == 0) {
            mTimeSlotTxt.setText(String.format(getString(R.string.time_slot_template), "00:00", "24:00"));
            mRepeatTxt.setText(R.string.every_day);
        } else {
            String start = mPowerInfo.getPowerStart();
            String end = mPowerInfo.getPowerEnd();
            // "000000" to "000000" is shown as the whole day instead of being converted; other
            // pairs go through Converter.
            if(start.equals("000000") && end.equals("000000")) {
                mTimeSlotTxt.setText(String.format(getString(R.string.time_slot_template), "00:00", "24:00"));
            } else {
                mTimeSlotTxt.setText(String.format(getString(R.string.time_slot_template), Converter.convertFenvavelTimeSlot(start), Converter.convertFenvavelTimeSlot(end)));
            }
            mRepeatTxt.setText(Converter.convertRepeat(mPowerInfo.getPowerRepeat()));
        }
    }

}
