/*
 * Shows a device's minimum upload speed and lets the user edit and save it. initWidget reads the
 * device id and status from intent extras. The edit button swaps the text for an editor and
 * enables Save. Save checks the value is within 0–500 and sends it, with a fixed max speed of
 * 2000, through CameraApi.setInfo. On server code 0 the status object is updated and posted over
 * EventBus, and the screen goes back to display mode.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.StatusEvent;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelStatus;
import com.bb.bang.model.Message;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 带宽管理
 */
public class SpeedManageActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.speed_txt)
    TextView mSpeedTxt;
    @BindView( R.id.speed_edt )
    EditText mSpeedEdt;

    /**
     * Sent with setInfo. It is null if the extra was absent.
     */
    private String mFenvavelId;
    /**
     * The caller's status object. It is changed in place and posted as a StatusEvent after a
     * successful save.
     */
    private FenvavelStatus mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_manage;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.upload_speed_manage);
        // Save starts grey and disabled. Only switchEditMode enables it.
        mTitleRight.setText(R.string.save);
        mTitleRight.setTextColor(getResources().getColor(R.color.primary_grey));
        mTitleRight.setEnabled(false);

        // Reads the "fenvavel_id" and "fenvavel_status" extras; without a status both views keep their
        // layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFenvavelId = bundle.getString( "fenvavel_id" );
            mStatus = (FenvavelStatus) bundle.getSerializable( "fenvavel_status" );
            if (mStatus != null) {
                mSpeedTxt.setText(mStatus.getMinSpeed());
                mSpeedEdt.setText(mStatus.getMinSpeed());
            }
        }
    }

    @OnClick({R.id.speed_edit_btn, R.id.back_btn, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.speed_edit_btn:
                switchEditMode();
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
     * 切换为编辑模式
     */
    private void switchEditMode() {
        mSpeedTxt.setVisibility( View.GONE );
        mSpeedEdt.setVisibility( View.VISIBLE );
        // Puts the cursor at the end so typing appends to the current value.
        mSpeedEdt.setSelection(mSpeedEdt.getText().length());
        mSpeedEdt.requestFocus();
        mSpeedEdt.requestFocusFromTouch();
        mTitleRight.setTextColor(getResources().getColor(R.color.white));
        mTitleRight.setEnabled(true);
    }

    /**
     * 切换为显示模式
     */
    private void switchShowMode() {
        mSpeedTxt.setVisibility( View.VISIBLE );
        mSpeedEdt.setVisibility( View.GONE );
        // Called only after a successful save, so the text shows the saved value.
        mSpeedTxt.setText(mSpeedEdt.getText());
        mTitleRight.setTextColor(getResources().getColor(R.color.primary_grey));
        mTitleRight.setEnabled(false);
    }

    /**
     * 保存
     */
    private void save() {
        // Blank, non-numeric or overflowing input and values outside 0..500 all show the same
        // speed_limit toast and send nothing. For example, " 250 " is trimmed to 250 and sent,
        // while 600 is rejected.
        int minSpeed;
        try {
            minSpeed = Integer.parseInt(mSpeedEdt.getText().toString().trim());
        } catch (NumberFormatException e) {
            showShortToast( R.string.speed_limit );
            return;
        }
        if (minSpeed < 0 || minSpeed > 500) {
            showShortToast( R.string.speed_limit );
            return;
        }

        setMinSpeed(minSpeed);
    }

    /**
     * 设置最小上传速度
     *
     * @param speed 最小速度
     */
    private void setMinSpeed(final int speed) {
        // The progress dialog stays up until a callback arrives, and both callbacks stop it.
        startProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("minspeed", speed);
        // The maximum is always sent as 2000 alongside the chosen minimum.
        map.put("maxspeed", 2000);
        CameraApi.setInfo( this, mFenvavelId, map, new ManageCallBack() {
            @Override
            public void onSuccess( Object object, boolean ef ) {
                // The server message is shown whatever the code. Only code 0 updates the status,
                // notifies listeners (when a status was passed in) and leaves edit mode.
                Message message = (Message) object;
                stopProgressDialog();

                showShortToast( message.getMsg() );

                if (message.getCode() == 0) {
                    if (mStatus != null) {
                        // Posting the same object the caller passed in gives listeners the edited
                        // value.
                        mStatus.setMinSpeed(String.valueOf(speed));
                        // 通知状态更新
                        EventBus.getDefault().post(new StatusEvent(mStatus));
                    }
                    // 切换显示状态
                    switchShowMode();
                }
            }

            @Override
            public void onError(Exception e) {
                // Edit mode and the Save button stay enabled, so the same value can be sent again.
                stopProgressDialog();
                showShortToast( R.string.net_error );
            }
        });
    }
}
