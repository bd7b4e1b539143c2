/*
 * Shows and changes the video frame rate of one device. initWidget reads the device id from the
 * launching intent and then calls initData, whose getBitrate request checks the radio that matches
 * the reported rate. A tap on either row checks that row's radio and sends the new rate through
 * setInfo under the "framerate" key. Both requests show the progress dialog first and hide it in
 * both their success and error callbacks.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.FenvavelBitrateInfo;
import com.bb.bang.model.Message;

/**
 * Lets the user pick one of two video frame rates for the device whose id arrives in the
 * "fenvavel_id" extra.
 */
public class FrameRateActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.frame_15_radio)
    RadioButton mFrame15Radio;
    @BindView(R.id.frame_25_radio)
    RadioButton mFrame25Radio;

    private String mFenvavelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame_rate;
    }

    @Override
    protected void initWidget() {

        mHeaderTitle.setText(R.string.video_frame_rate);
        // With no extras, mFenvavelId stays null and is still passed to both requests.
        Bundle ex = getIntent().getExtras();
        if (ex != null) {
            mFenvavelId = ex.getString("fenvavel_id");
        }
        // Runs after the id is read, because the request needs mFenvavelId.
        initData();
    }

    /**
     * The row containers carry the click handlers, not the radios. Each row checks its own radio
     * before sending 150 or 250, so the screen shows the new choice before the server answers.
     */
    @OnClick({R.id.back_btn, R.id.frame_15_container, R.id.frame_25_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.frame_15_container:
                mFrame15Radio.setChecked(true);
                setFrameRate(150);
                break;
            case R.id.frame_25_container:
                mFrame25Radio.setChecked(true);
                setFrameRate(250);
                break;
        }
    }

    private void initData() {

        startProgressDialog();
        CameraApi.getBitrate(this, mFenvavelId, new ManageCallBack<FenvavelBitrateInfo>() {
            @Override
            public void onSuccess(FenvavelBitrateInfo fenvavelBitrateInfo, boolean isOk) {

                stopProgressDialog();
                // frameRate stays 0 when the info or its rate string can't be parsed, and 0 then
                // selects the 15 row.
                int frameRate = 0;
                try {
                    frameRate = Integer.parseInt(fenvavelBitrateInfo.getFrameRate());
                } catch (Exception e) {
                    e.printStackTrace();

                }

                // Any value at or above 250 selects the 25 row. For example, "250" or "300"
                // selects 25, while "150" or "200" selects 15.
                if (frameRate >= 250) {
                    mFrame25Radio.setChecked(true);
                } else {
                    mFrame15Radio.setChecked(true);
                }
            }

            @Override
            public void onError(Exception e) {

                stopProgressDialog();
                // This callback shows the exception's own message, whereas setFrameRate's error
                // callback shows a fixed network-error string.
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Sends frameRate as the "framerate" value for mFenvavelId. On success the toast shows the
     * message text from the server, and neither callback changes a radio.
     */
    private void setFrameRate(int frameRate) {

        startProgressDialog();
        CameraApi.setInfo(this, mFenvavelId, "framerate", frameRate, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message message, boolean isOk) {

                stopProgressDialog();
                showShortToast(message.getMsg());
            }

            @Override
            public void onError(Exception e) {

                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

}
