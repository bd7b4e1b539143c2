/*
 * Lets the user pick one of three sensitivity levels for a camera, either for sound alarms or for
 * motion detection, depending on the "isVoice" extra. initWidget reads the current status and
 * level from the intent and builds a three-row list with the current level checked. A tap on an
 * unchecked row stores its index in check and calls checkOp, which sends the new level through
 * CameraApi. On success the check mark moves to that row, the level is written into the shared
 * alarmDevices object and that object is posted as an AlarmStatusEvent. On error only a toast
 * appears and the list keeps its old mark.
 */
package com.bb.bang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.event.AlarmStatusEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraAlarmStatus;
import com.bb.bang.model.CameraSettingModel;
import com.bb.bang.utils.ToastUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraSettinMoveVoiceActvity extends BaseActivity {
    /**
     * Index of the row last tapped, -1 until the first tap; checkOp and both success callbacks
     * read it.
     */
    private int check = -1;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * True selects the sound-alarm texts and request, false the motion-detection ones.
     */
    private boolean isVoice = false;
    BaseQuickAdapter<CameraSettingModel, BaseViewHolder> mAdapter;
    /**
     * Status passed in the "state" extra; after a successful change it is edited in place and
     * reposted.
     */
    private CameraAlarmStatus alarmDevices;
    /**
     * Always three rows in the order high "2", default "1", low "0"; list index equals the value
     * check holds.
     */
    List<CameraSettingModel> mList = new ArrayList<>();

    @Override
    protected void initWidget() {
        // Needs extras "state", "isVoice", "s" and "fenvavel_id". Without an extras bundle these
        // calls throw.
        alarmDevices = (CameraAlarmStatus) getIntent().getExtras().getSerializable("state");
        isVoice = getIntent().getExtras().getBoolean("isVoice");
        if (isVoice) {
            mTips.setText("设置摄像机声音报警的灵敏度");
            mHeaderTitle.setText("声音报警设置");
        } else {
            mTips.setText("设置摄像机移动侦测的灵敏度");
            mHeaderTitle.setText("移动侦测设置");
        }
        String s = getIntent().getExtras().getString("s");
        // The guard keeps a second initWidget call from appending duplicate rows. With s = "1"
        // only the "默认" row starts checked; a value outside "0" to "2" leaves no row checked, and
        // a missing "s" extra makes s.equals throw.
        if (mList.isEmpty()) {
            mList.add(new CameraSettingModel("高", "2", s.equals("2")));
            mList.add(new CameraSettingModel("默认", "1", s.equals("1")));
            mList.add(new CameraSettingModel("低", "0", s.equals("0")));
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter = new BaseQuickAdapter<CameraSettingModel, BaseViewHolder>(R.layout.item_work_set_week, mList) {
            @Override
            protected void convert(BaseViewHolder holder, CameraSettingModel item) {
                holder.setText(R.id.tv, item.tv);
                holder.setVisible(R.id.iv, item.isCheck);
                // no divider below the last item
                if (holder.getLayoutPosition() == mList.size() - 1) {
                    holder.setVisible(R.id.line, false);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already checked sends nothing.
                if (!mList.get(position).isCheck) {
                    check = position;
                    checkOp();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_camera_move_check;
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Expects check to be a valid row index, which the item click handler sets before calling
     * this.
     */
    private void checkOp() {
        startProgressDialog();
        if (isVoice) {
            // Sends the current alarm_audio value unchanged together with the chosen level string.
            CameraApi.updateAlarmAudio2(this, getIntent().getExtras().getString("fenvavel_id"), alarmDevices.alarm_audio, mList.get(check).s, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean b) {
                    applyAudioLevel((CameraAlarmStatus) o, b);
                }

                // The parameter alarmDevices shadows the field, so the field is reached as
                // CameraSettinMoveVoiceActvity.this.alarmDevices; neither argument is read here.
                public void applyAudioLevel(CameraAlarmStatus alarmDevices, boolean b) {
                    // Exactly one row ends up checked, and every row is refreshed so the old mark
                    // disappears.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == check) {
                            mList.get(i).isCheck = true;
                        } else {
                            mList.get(i).isCheck = false;
                        }
                        mAdapter.notifyItemChanged(i);
                    }
                    CameraSettinMoveVoiceActvity.this.alarmDevices.alarm_audio_level = mList.get(check).s;
                    // Other screens subscribed to AlarmStatusEvent receive the same object with
                    // the new level.
                    EventBus.getDefault().post(new AlarmStatusEvent(CameraSettinMoveVoiceActvity.this.alarmDevices));
                    stopProgressDialog();
                }

                @Override
                public void onError(Exception e) {
                    // The dialog is closed on failure too, and the list is not touched, so the
                    // previous level stays marked.
                    stopProgressDialog();
                    ToastUitl.showShort(e.getMessage());
                }
            });
        } else {
            // Motion counterpart of the sound request: alarm_move is sent unchanged with the
            // chosen level.
            CameraApi.updateAlarmMove2(this, getIntent().getExtras().getString("fenvavel_id"), alarmDevices.alarm_move, mList.get(check).s, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean b) {
                    applyMoveLevel((CameraAlarmStatus) o, b);
                }

                public void applyMoveLevel(CameraAlarmStatus alarmDevices, boolean b) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == check) {
                            mList.get(i).isCheck = true;
                        } else {
                            mList.get(i).isCheck = false;
                        }
                        mAdapter.notifyItemChanged(i);
                    }
                    // Only the motion level field is updated; alarm_audio_level is left as it was.
                    CameraSettinMoveVoiceActvity.this.alarmDevices.alarm_move_level = mList.get(check).s;
                    EventBus.getDefault().post(new AlarmStatusEvent(CameraSettinMoveVoiceActvity.this.alarmDevices));
                    stopProgressDialog();
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    ToastUitl.showShort(e.getMessage());
                }
            });
        }
    }
}
