/*
 * Lets the user change the start and end hour and minute of a power time slot held in a
 * FenvavelPowerInfo taken from the "power_info" extra. initWidget builds the picker, then shows
 * the stored HHmmss values as HH:mm. Tapping a time container records which end is being edited in
 * mType and opens the shared picker at that end's current value. The picker callback writes the
 * choice back in both formats and posts the updated object at once. Without a power_info extra the
 * time containers do nothing.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.PowerInfoEvent;
import com.bb.bang.model.FenvavelPowerInfo;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能简述： 自定义时间段设置
 */
public class CustomTimeSlotActivity extends BaseActivity {

    /**
     * 开始时间
     */
    private static final int SELECT_TYPE_START = 0;
    /**
     * 结束时间
     */
    private static final int SELECT_TYPE_END = 1;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.start_time_txt)
    TextView mStartTimeTxt;
    @BindView(R.id.end_time_txt)
    TextView mEndTimeTxt;
    /**
     * 时间选择器
     */
    private TimePickerView mPvTime;
    /**
     * Tells the single shared picker callback which end to write; it must be set before show().
     */
    private int mType;
    private FenvavelPowerInfo mPowerInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_time_slot;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.custom_time_slot);
        // Built before the extras are read, so mPvTime exists before any tap can call setTime or
        // show on it.
        initWheelView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPowerInfo = (FenvavelPowerInfo) bundle.getSerializable("power_info");
            if (mPowerInfo != null) {
                // Stored times are HHmmss strings, so for example "083000" is shown as "08:30".
                mStartTimeTxt.setText(Toolkit.convertDate(mPowerInfo.getPowerStart(), "HHmmss", "HH:mm"));
                mEndTimeTxt.setText(Toolkit.convertDate(mPowerInfo.getPowerEnd(), "HHmmss", "HH:mm"));
            }
        }
    }

    @OnClick({R.id.start_time_container, R.id.end_time_container, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time_container:
                selectStartTime();
                break;
            case R.id.end_time_container:
                selectEndTime();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    private void selectStartTime() {
        // Without this guard the picker callback would dereference a null mPowerInfo.
        if (mPowerInfo == null) {
            return;
        }
        mType = SELECT_TYPE_START;
        mPvTime.setTime(Toolkit.parseDate(mPowerInfo.getPowerStart(), "HHmmss"));
        mPvTime.show();
    }

    private void selectEndTime() {
        if (mPowerInfo == null) {
            return;
        }
        mType = SELECT_TYPE_END;
        mPvTime.setTime(Toolkit.parseDate(mPowerInfo.getPowerEnd(), "HHmmss"));
        mPvTime.show();
    }

    /**
     * 初始化时间选择器
     */
    private void initWheelView() {
        // HOURS_MINS lets the user turn only the hour and minute wheels.
        mPvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        mPvTime.setCyclic(false);
        mPvTime.setCancelable(true);
        mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Any mType other than SELECT_TYPE_START is handled as the end time.
                if (mType == SELECT_TYPE_START) {
                    mStartTimeTxt.setText(Toolkit.getTime(date, "HH:mm"));
                    mPowerInfo.setPowerStart(Toolkit.getTime(date, "HHmmss"));
                } else {
                    mEndTimeTxt.setText(Toolkit.getTime(date, "HH:mm"));
                    mPowerInfo.setPowerEnd(Toolkit.getTime(date, "HHmmss"));
                }
                // Every pick sets the cron field to "1", the same value CvrTimeActivity.save sends
                // as cvr_cron. The edited mPowerInfo is then wrapped in a PowerInfoEvent and
                // passed to EventBus.getDefault().post right away.
                mPowerInfo.setPowerCron(String.valueOf(1));
                EventBus.getDefault().post(new PowerInfoEvent(mPowerInfo));
            }
        });
    }
}
