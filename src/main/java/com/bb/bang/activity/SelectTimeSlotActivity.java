/*
 * Shows the power-on time slot of a FenvavelPowerInfo as one of four radio choices (all day, day
 * only, night only, custom) and lets the user pick one. The object comes from the launching
 * intent's "power_info" extra and is replaced whenever a PowerInfoEvent arrives on the EventBus;
 * fillWidget maps its start/end strings to a radio button. Picking a preset rewrites start, end
 * and cron on that object and posts it again as a PowerInfoEvent, which this registered activity
 * also receives, so its own subscriber refreshes the view. Picking custom hands the same object to
 * CustomTimeSlotActivity.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.PowerInfoEvent;
import com.bb.bang.model.FenvavelPowerInfo;
import com.bb.bang.utils.Converter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTimeSlotActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.all_day_radio)
    RadioButton mAllDayRadio;
    @BindView(R.id.only_day_radio)
    RadioButton mOnlyDayRadio;
    @BindView(R.id.only_night_radio)
    RadioButton mOnlyNightRadio;
    @BindView(R.id.custom_slot_radio)
    RadioButton mCustomSlotRadio;
    @BindView(R.id.custom_slot_txt)
    TextView mCustomSlotTxt;

    private FenvavelPowerInfo mPowerInfo;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registration happens once the content view exists, so any PowerInfoEvent delivered
        // afterwards can touch the bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call; without it the bus would keep delivering events to, and
        // holding, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time_slot;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.select_time_slot);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the extra is missing, mPowerInfo stays null: fillWidget shows nothing checked
            // and the three preset handlers return early.
            mPowerInfo = (FenvavelPowerInfo) extras.getSerializable("power_info");
            fillWidget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePowerInfo(PowerInfoEvent event) {
        // Runs on the main thread because fillWidget changes views; the event's object replaces
        // the held one outright.
        this.mPowerInfo = event.powerInfo;
        fillWidget();
    }

    private void fillWidget() {
        if (mPowerInfo != null) {
            String iStart = mPowerInfo.getPowerStart();
            String iEnd = mPowerInfo.getPowerEnd();
            // Times are six-digit HHmmss strings compared exactly, so both 000000–000000 and
            // 000000–235959 count as all day.
            if ((iStart.equals("000000") && iEnd.equals("000000")) || (iStart.equals("000000") && iEnd.equals("235959"))) {
                mAllDayRadio.setChecked(true);
            } else if (iStart.equals("080000") && iEnd.equals("200000")) {
                mOnlyDayRadio.setChecked(true);
            } else if (iStart.equals("200000") && iEnd.equals("080000")) {
                // The night preset wraps past midnight, so start 200000 is later than end 080000.
                mOnlyNightRadio.setChecked(true);
            } else {
                // Any other pair, e.g. 093000–173000, lands here; both ends go through Converter
                // and fill the time_slot_template string.
                mCustomSlotRadio.setChecked(true);
                String start = Converter.convertFenvavelTimeSlot(iStart);
                String end = Converter.convertFenvavelTimeSlot(iEnd);
                String format = String.format(getString(R.string.time_slot_template), start, end);
                mCustomSlotTxt.setText(format);
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.all_day_container, R.id.only_day_container, R.id.only_night_container, R.id.custom_slot_container})
    public void onViewClicked(View view) {
        // Ids outside the five listed in @OnClick never reach this switch.
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.all_day_container:
                selectAllDay();
                break;
            case R.id.only_day_container:
                selectOnlyDay();
                break;
            case R.id.only_night_container:
                selectOnlyNight();
                break;
            case R.id.custom_slot_container:
                customSlot();
                break;
        }
    }

    private void selectAllDay() {
        if (mPowerInfo == null) {
            return;
        }
        mAllDayRadio.setChecked(true);
        // All day is written as 000000–235959 with cron "0", a pair fillWidget maps back to the
        // all-day radio.
        mPowerInfo.setPowerStart("000000");
        mPowerInfo.setPowerEnd("235959");
        mPowerInfo.setPowerCron(String.valueOf(0));
        // Posting also reaches this activity's own subscriber, which reruns fillWidget on the same
        // object.
        EventBus.getDefault().post(new PowerInfoEvent(mPowerInfo));
    }

    private void selectOnlyDay() {
        if (mPowerInfo == null) {
            return;
        }
        mOnlyDayRadio.setChecked(true);
        mPowerInfo.setPowerStart("080000");
        mPowerInfo.setPowerEnd("200000");
        // Day only and night only both use cron "1"; only the start/end pair tells them apart.
        mPowerInfo.setPowerCron(String.valueOf(1));
        EventBus.getDefault().post(new PowerInfoEvent(mPowerInfo));
    }

    private void selectOnlyNight() {
        if (mPowerInfo == null) {
            return;
        }
        mOnlyNightRadio.setChecked(true);
        mPowerInfo.setPowerStart("200000");
        mPowerInfo.setPowerEnd("080000");
        mPowerInfo.setPowerCron(String.valueOf(1));
        EventBus.getDefault().post(new PowerInfoEvent(mPowerInfo));
    }

    private void customSlot() {
        // The radio is checked at once; the object goes to the next screen under the same
        // "power_info" key this screen reads.
        mCustomSlotRadio.setChecked(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("power_info", mPowerInfo);
        startActivity(CustomTimeSlotActivity.class, bundle);
    }
}
