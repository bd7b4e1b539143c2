/*
 * Edits which weekdays a schedule repeats on. The days are held as a seven-character string of '1'
 * and '0', with index 0 for Monday through 6 for Sunday. initWidget reads repeat_type and then,
 * from the extras, either a FenvavelPowerInfo (type 0) or a FenvavelCvrInfo (any other type), and
 * fillWidget copies its string onto the seven check boxes. Each check box change goes through
 * onChange to setPowerRepeat, which rewrites one character and posts the updated object on
 * EventBus. Tapping a day row toggles its box through setCheck, which will not clear the last
 * checked day.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.CvrInfoEvent;
import com.bb.bang.event.PowerInfoEvent;
import com.bb.bang.model.FenvavelCvrInfo;
import com.bb.bang.model.FenvavelPowerInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeekCycleActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindViews({R.id.monday_check, R.id.tuesday_check, R.id.wednesday_check, R.id.thursday_check, R.id.friday_check, R.id.saturday_check, R.id.sunday_check})
    List<CheckBox> mCheckBoxes;
    private int mRepeatType;
    private FenvavelPowerInfo mPowerInfo;
    private FenvavelCvrInfo mCvrInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_cycle;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.week_cycle);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A repeat type of 0 edits FenvavelPowerInfo. Any other value edits FenvavelCvrInfo.
            mRepeatType = bundle.getInt("repeat_type");
            if (mRepeatType == 0)
                mPowerInfo = (FenvavelPowerInfo) bundle.getSerializable("power_info");
            else
                mCvrInfo = (FenvavelCvrInfo) bundle.getSerializable("cvr_info");
            fillWidget();
        }
    }

    private void fillWidget() {
        // Returns when the object for the current repeat type is missing, leaving every box as the
        // layout set it.
        if (mRepeatType == 0 ? mPowerInfo == null : mCvrInfo == null) {
            return;
        }
        String repeat = mRepeatType == 0 ? mPowerInfo.getPowerRepeat() : mCvrInfo.getCvrRepeat();
        // An all-zero string is shown with every day checked; '1010000', by contrast, checks only
        // Monday and Wednesday.
        repeat = repeat.replace("0000000", "1111111");
        // The string's length drives the loop, one box per character.
        for (int i = 0; i < repeat.length(); i++) {
            if (repeat.charAt(i) == '1')
                mCheckBoxes.get(i).setChecked(true);
            else
                mCheckBoxes.get(i).setChecked(false);
        }

    }

    @OnCheckedChanged({R.id.monday_check, R.id.tuesday_check, R.id.wednesday_check, R.id.thursday_check, R.id.friday_check, R.id.saturday_check, R.id.sunday_check})
    void onChange(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.monday_check:
                setPowerRepeat(0, checked);
                break;
            case R.id.tuesday_check:
                setPowerRepeat(1, checked);
                break;
            case R.id.wednesday_check:
                setPowerRepeat(2, checked);
                break;
            case R.id.thursday_check:
                setPowerRepeat(3, checked);
                break;
            case R.id.friday_check:
                setPowerRepeat(4, checked);
                break;
            case R.id.saturday_check:
                setPowerRepeat(5, checked);
                break;
            case R.id.sunday_check:
                setPowerRepeat(6, checked);
                break;
        }

    }

    /**
     * Copies the current string one character at a time and swaps the character at position; for
     * example, '1111100' with position 5 checked becomes '1111110'. A missing info object makes
     * this a no-op, as in fillWidget.
     */
    private void setPowerRepeat(int position, boolean checked) {
        if (mRepeatType == 0 ? mPowerInfo == null : mCvrInfo == null) {
            return;
        }
        String powerRepeat = mRepeatType == 0 ? mPowerInfo.getPowerRepeat() : mCvrInfo.getCvrRepeat();
        char[] strChar = new char[powerRepeat.length()];
        for (int i = 0; i < powerRepeat.length(); i++) {
            char b = powerRepeat.charAt(i);
            if (i == position)
                b = checked ? '1' : '0';
            strChar[i] = b;

        }
        powerRepeat = new String(strChar);
        if (mRepeatType == 0) {
            mPowerInfo.setPowerRepeat(powerRepeat);
            // Only the power branch also sets the cron field, to "1"; the cvr branch writes just
            // the repeat string.
            mPowerInfo.setPowerCron(String.valueOf(1));
            // One event is posted for each change, carrying the same object this screen keeps
            // editing.
            EventBus.getDefault().post(new PowerInfoEvent(mPowerInfo));
        } else {
            mCvrInfo.setCvrRepeat(powerRepeat);
            EventBus.getDefault().post(new CvrInfoEvent(mCvrInfo));
        }

    }


    @OnClick({R.id.back_btn, R.id.monday_container, R.id.tuesday_container, R.id.wednesday_container, R.id.thursday_container, R.id.friday_container, R.id.saturday_container, R.id.sunday_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.monday_container:
                setCheck(0);
                break;
            case R.id.tuesday_container:
                setCheck(1);
                break;
            case R.id.wednesday_container:
                setCheck(2);
                break;
            case R.id.thursday_container:
                setCheck(3);
                break;
            case R.id.friday_container:
                setCheck(4);
                break;
            case R.id.saturday_container:
                setCheck(5);
                break;
            case R.id.sunday_container:
                setCheck(6);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Before unchecking, counts the checked boxes; with only Monday checked, tapping Monday finds
     * 1 and leaves it on. Checking is always allowed. setChecked fires onChange only when the
     * state really changes, so a refused uncheck posts no event.
     */
    private void setCheck(int index) {
        CheckBox checkBox = mCheckBoxes.get(index);
        if (checkBox.isChecked()) {
            int checkSize = 0;
            for (CheckBox box : mCheckBoxes) {
                if (box.isChecked())
                    checkSize++;
            }
            // keep at least one day checked
            if (checkSize > 1)
                checkBox.setChecked(false);
        } else
            checkBox.setChecked(true);
    }
}
