/*
 * Edits the recording start time, end time and repeat setting of a camera and saves them to the
 * server. initWidget reads the camera id and a FenvavelCvrInfo from the extras and fills the
 * labels. Time picks change mCvrInfo in place, and the repeat row opens WeekCycleActivity with the
 * same object. Any CvrInfoEvent received while the screen is registered replaces mCvrInfo and
 * refreshes the labels. save sends the current values through CameraApi.setInfo; on a code-0 reply
 * it posts the info and closes. Back asks for confirmation once mIsEdit is set.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.event.CvrInfoEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelCvrInfo;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能简述： 自定义录制时间设置
 */

public class CvrTimeActivity extends BaseActivity {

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
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.start_time_txt)
    TextView mStartTimeTxt;
    @BindView(R.id.end_time_txt)
    TextView mEndTimeTxt;
    @BindView(R.id.repeat_txt)
    TextView mRepeatTxt;

    /**
     * 时间选择器
     */
    private TimePickerView mPvTime;
    /**
     * Selects which field the shared picker callback updates; it is written just before each
     * show().
     */
    private int mType;
    /**
     * 是否编辑过设置
     */
    private boolean mIsEdit;
    /**
     * Camera id sent with save, read from the "fenvavel_id" extra.
     */
    private String mFenvavelId;
    /**
     * The object that the labels show and that save sends; picks and incoming events change or
     * replace it.
     */
    private FenvavelCvrInfo mCvrInfo;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registers this screen for onUpdateCvrInfo. It is paired with EventBus.getDefault().unregister(this) in
        // onDestroy so the destroyed activity is not left registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cvr_time;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.set_record_time);
        mTitleRight.setText(R.string.save);
        initWheelView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFenvavelId = bundle.getString("fenvavel_id");
            mCvrInfo = (FenvavelCvrInfo) bundle.getSerializable("cvr_info");
            if (mCvrInfo != null) {
                fillWidget();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCvrInfo(CvrInfoEvent event) {
        // The event's object replaces mCvrInfo outright, and the screen counts as edited
        // afterwards.
        this.mCvrInfo = event.cvrInfo;
        fillWidget();
        mIsEdit = true;
    }

    @Override
    public void onBackPressed() {
        // When there are edits, leaving needs the dialog's confirm; otherwise back works at once.
        if (mIsEdit) {
            AlertDialog dialog = new AlertDialog(this);
            dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    // Calls the superclass directly so this override, which would show the dialog
                    // again, is skipped.
                    CvrTimeActivity.super.onBackPressed();
                }
            });
            dialog.show(R.string.setting_not_save);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.repeat_container, R.id.start_time_container, R.id.end_time_container, R.id.back_btn, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.repeat_container:
                toWeekCycle();
                break;
            case R.id.start_time_container:
                selectStartTime();
                break;
            case R.id.end_time_container:
                selectEndTime();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                save();
                break;
        }
    }

    /**
     * 填充数据
     */
    private void fillWidget() {
        // The labels go through Converter here, while the picker callback formats with
        // Toolkit.getTime as HH:mm.
        mStartTimeTxt.setText(Converter.convertFenvavelTimeSlot(mCvrInfo.getCvrStart()));
        mEndTimeTxt.setText(Converter.convertFenvavelTimeSlot(mCvrInfo.getCvrEnd()));
        mRepeatTxt.setText(Converter.convertRepeat(mCvrInfo.getCvrRepeat()));
    }

    private void save() {
        // Sends the values currently held in mCvrInfo, including any picks that changed it in
        // place.
        String start = mCvrInfo.getCvrStart();
        String end = mCvrInfo.getCvrEnd();
        String repeat = mCvrInfo.getCvrRepeat();
        startProgressDialog();
        final Map<String, Object> params = new HashMap<>();
        // cvr_cron is always 1 here, and the other three parameters are the HHmmss times and the
        // repeat value.
        params.put("cvr_cron", 1);
        params.put("cvr_start", start);
        params.put("cvr_end", end);
        params.put("cvr_repeat", repeat);
        CameraApi.setInfo(this, mFenvavelId, params, new ManageCallBack() {
            @Override
            public void onSuccess(Object objects, boolean hasMore) {
                onSaveResult((Message) objects, hasMore);
            }

            private void onSaveResult(Message objects, boolean hasMore) {
                stopProgressDialog();
                showShortToast(objects.getMsg());
                // Only code 0 posts and finishes; any other code leaves the screen open with the
                // server message shown.
                if (objects.getCode() == 0) {
                    // Posts the saved object before finish() so that subscribers get the new
                    // values.
                    EventBus.getDefault().post(new CvrInfoEvent(mCvrInfo));
                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    private void toWeekCycle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cvr_info", mCvrInfo);
        bundle.putInt("repeat_type", 1);
        startActivity(WeekCycleActivity.class, bundle);
    }

    private void selectStartTime() {
        mType = SELECT_TYPE_START;
        // Presets the picker from the stored HHmmss start, so it opens at the current value.
        mPvTime.setTime(Toolkit.parseDate(mCvrInfo.getCvrStart(), "HHmmss"));
        mPvTime.show();
        // Set when the picker opens, so cancelling the picker still counts as an edit for
        // onBackPressed.
        mIsEdit = true;
    }

    private void selectEndTime() {
        mType = SELECT_TYPE_END;
        mPvTime.setTime(Toolkit.parseDate(mCvrInfo.getCvrEnd(), "HHmmss"));
        mPvTime.show();
        mIsEdit = true;
    }

    /**
     * 初始化时间选择器
     */
    private void initWheelView() {
        mPvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        mPvTime.setCyclic(false);
        mPvTime.setCancelable(true);
        mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Any mType other than SELECT_TYPE_START writes the end time.
                if (mType == SELECT_TYPE_START) {
                    mStartTimeTxt.setText(Toolkit.getTime(date, "HH:mm"));
                    mCvrInfo.setCvrStart(Toolkit.getTime(date, "HHmmss"));
                } else {
                    mEndTimeTxt.setText(Toolkit.getTime(date, "HH:mm"));
                    mCvrInfo.setCvrEnd(Toolkit.getTime(date, "HHmmss"));
                }
            }
        });
    }
}
