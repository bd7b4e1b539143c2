/*
 * Intro screen for the alarm album shown before alarm pushing is on. The open button starts the
 * camera alarm settings screen, passing the incoming "id" extra on as "fenvavel_id". A
 * CameraAlarmStatus event on EventBus whose alarm_push is "1" sets isOpen. The next onResume, as
 * when coming back from settings, then moves on to the album list and closes this screen. The
 * activity registers in initWidget and unregisters in onDestroy.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.model.CameraAlarmStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmAlbumTipsActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.open)
    Button mOpen;

    /**
     * Set only by the EventBus subscriber; read when the screen resumes.
     */
    boolean isOpen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_alarm_album;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText("报警相册");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The album list gets only the camera id, so it builds its own Channel from "fenvavel_id".
        if (isOpen) {
            Bundle bundle = new Bundle();
            bundle.putString("fenvavel_id", getIntent().getExtras().getString("id"));
            startActivity(AlarmAlbumList2Activity.class, bundle);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onOpen(CameraAlarmStatus event) {
        // Any value other than "1" turns isOpen back off.
        isOpen = event.alarm_push.equals("1");
    }

    @OnClick({R.id.back_btn, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.open:
                Bundle bundle = new Bundle();
                bundle.putString("fenvavel_id", getIntent().getExtras().getString("id"));
                startActivity(CameraAlarmSettingActivity.class, bundle);
                break;
        }
    }

}
