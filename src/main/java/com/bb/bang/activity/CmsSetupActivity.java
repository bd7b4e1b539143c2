/*
 * Collects Wi-Fi credentials for setting up a camera, in one of two flows chosen by the "type"
 * intent extra. initWidget decides which inputs to show from the current network's security type
 * and pre-fills a password saved earlier for the same SSID. For type IS360, repeated taps on
 * confirm advance the step counter: a worker thread creates a sound-wave file from the SSID text
 * and the password, MediaPlayer plays that file, and another worker polls the camera's activation
 * by wavId for up to two minutes. In the other flow, confirm builds a CamDevConf, saves the SSID
 * and password through HawkHelper, and opens the smart-scan or QR-code screen according to
 * "config_mode".
 */
package com.bb.bang.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.model.WifiInfo;
import com.cms.fenvavel.cms.WifiType;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.BindResult;
import com.qihoo.jiasdk.play.CameraCmdApi;

import java.io.File;

public class CmsSetupActivity extends BaseActivity {

    /**
     * Value of the "type" extra that selects the sound-wave flow. Any other value, including the
     * default 0, selects the scan flow.
     */
    public static final int IS360 = 1;

    private int type;

    @BindView(R.id.ssid_txt)
    TextView mSsidTxt;
    @BindView(R.id.wifi_account_edt)
    EditText mAccountEdt;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.toggle_pwd_btn)
    TextView mTogglePwdBtn;
    @BindView(R.id.title_step)
    TextView mTitleStep;

    /**
     * True while the password is shown as plain text. Only togglePwd flips it.
     */
    private boolean mShowPassword;

    //360
    private File file;
    /**
     * Id returned by createWav, or null if creation failed. It is written on a worker thread, read
     * on the UI thread, and is the key used for polling in askCameraStatus.
     */
    private String wavId;
    /**
     * Set in startConnect360. start runs its headset check only when this is non-null.
     */
    private AudioManager audioManager;
    /**
     * The player currently playing, if any. It is set to null after release on completion, on
     * failure and in onDestroy, so it is not released twice.
     */
    private MediaPlayer mediaPlayer;
    private long startTime;
    /**
     * Starts at 1 and rises in confirm(), returning to 1 if wave creation fails: 1 creates the
     * wave, 2 plays it, and any later value polls camera status.
     */
    int step = 1;
    /**
     * True while a polling thread runs. It stops a second tap from starting another poller and is
     * reset when the loop ends.
     */
    boolean poll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cms_setup;
    }

    @Override
    protected void initWidget() {
        // Defaults to 0 when the extra is missing, which selects the scan flow.
        type = getIntent().getIntExtra("type", 0);
        if (type == IS360) {
            mTitleStep.setVisibility(View.VISIBLE);
        } else {
            mTitleStep.setVisibility(View.GONE);
        }
        final String ssid = WifiNetworkManager.getInstance(this).getSSIDSub();
        mSsidTxt.setText(ssid);
        String security = WifiNetworkManager.getInstance(this).getCapabilities();
        // The capabilities string is mapped to a WifiType. Open networks show only the SSID. EAP
        // (enterprise) networks hide the SSID and ask for an account and a password. Every other
        // type shows the SSID and a password field.
        int wifiType = CamDevConf.getWiFiType(security);
        if (wifiType == WifiType.OPEN) {
            mSsidTxt.setVisibility(View.VISIBLE);
            mAccountEdt.setVisibility(View.GONE);
            mPasswordEdt.setVisibility(View.GONE);
        } else if (wifiType == WifiType.EAP) {
            mSsidTxt.setVisibility(View.GONE);
            mAccountEdt.setVisibility(View.VISIBLE);
            mPasswordEdt.setVisibility(View.VISIBLE);
        } else {
            mSsidTxt.setVisibility(View.VISIBLE);
            mAccountEdt.setVisibility(View.GONE);
            mPasswordEdt.setVisibility(View.VISIBLE);
        }
        // The value stored under "password" is the WifiInfo saved by getCamDevConf. It is reused
        // only when its account equals the current SSID. Any failure while reading or comparing it
        // is only logged, and the field stays empty.
        if (HawkHelper.contains("password")) {
            try {
                WifiInfo wifiInfo = HawkHelper.get("password");
                if (wifiInfo.getAccount().equals(ssid)){
                    mPasswordEdt.setText(wifiInfo.getPassword());
                    // Puts the cursor after the pre-filled text.
                    mPasswordEdt.setSelection(wifiInfo.getPassword().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.back_img, R.id.toggle_pwd_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.confirm_btn:
                confirm();
                break;
            case R.id.toggle_pwd_btn:
                togglePwd();
                break;
        }
    }

    private void togglePwd() {
        if (!mShowPassword) {
            // HideReturnsTransformationMethod shows the characters, and
            // PasswordTransformationMethod masks them again.
            mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mShowPassword = true;
            mTogglePwdBtn.setText(R.string.hide_password);
        } else {
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mShowPassword = false;
            mTogglePwdBtn.setText(R.string.show_password);
        }
        // Keeps the cursor at the end of the text after the display mode changes.
        mPasswordEdt.setSelection(mPasswordEdt.getText().length());
    }

    private void confirm() {
        // isShown is false when the password field is GONE, as it is on open networks, so an empty
        // password is accepted only then. Because the text is trimmed, a password made only of
        // spaces counts as empty.
        if (mPasswordEdt.isShown() && TextUtils.isEmpty(mPasswordEdt.getText().toString().trim())) {
            showShortToast(R.string.input_pwd_hint);
            return;
        }
        if (type == IS360) {
            // step is raised before the wave is created, so a later tap moves on to playback
            // instead of creating the wave again. A failed creation sets it back to 1.
            if (step == 1) {
                step++;
                startConnect360();
            } else if (step == 2) {
                playWav();
                step++;
            } else {
                askCameraStatus();
            }
        } else {
            CamDevConf camDevConf = getCamDevConf();
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                // getInt returns 0 when the key is missing, so an absent config_mode picks smart
                // scan. Any value other than 0 or 1, or no extras at all, makes the tap do
                // nothing.
                int configMode = bundle.getInt("config_mode");
                if (configMode == 0) {
                    toSmartScan(camDevConf);
                } else if (configMode == 1) {
                    toQrCodeScan(camDevConf);
                }
            }
        }
    }

    private void startConnect360() {
        // Fetched on the UI thread before the worker starts, so start can check for a headset
        // later.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        new Thread() {
            @Override
            public void run() {
                // The wave goes into a directory on external storage that is created if missing.
                // playWav later reads the same file name from this directory.
                file = new File(Environment.getExternalStorageDirectory(), "360CameraDemo");
                if (file != null) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The SSID comes from the displayed text, and the password is used untrimmed,
                    // unlike in getCamDevConf.
                    wavId = Qihoo360Camera.createWav(file.getAbsolutePath(), "sound_wav.wav", mSsidTxt.getText().toString(), mPasswordEdt.getText().toString());
                    Log.d("createWav", "createWav " + wavId);
                    // The toast and the navigation must run on the UI thread, so they are posted
                    // back there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), wavId == null ? "生成声波失败！" + Qihoo360Camera.getCreateWavError() : "生成声波成功！",
                                    Toast.LENGTH_SHORT).show();
                            // On success, the directory and wavId go to StepTwo360Activity and
                            // this screen closes. On failure, step returns to 1 so the next tap
                            // tries to create the wave again.
                            if (wavId != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("file", file);
                                bundle.putString("wavId", wavId);
                                startActivity(StepTwo360Activity.class, bundle);
                                finish();
                            } else {
                                step = 1;
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 播放声波文件，进行扫描
     */
    public void playWav() {
        // file is the directory set by startConnect360, combined with the file name used when the
        // wave was created.
        File wavefile = new File(file, "sound_wav.wav");
        start(wavefile);
    }

    /**
     * 播放声波文件
     */
    public void start(File file) {
        // Refuses to play while a wired headset is plugged in. The check is skipped if
        // audioManager was never set.
        if (audioManager != null) {
            if (audioManager.isWiredHeadsetOn()) {
                Toast.makeText(this, "请拔掉耳机重试", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the finished player, but clears the field only if it still points
                    // to this player, so a newer player stored there is kept.
                    mp.release();
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                }
            });
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setLooping(false);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare runs synchronously. Any failure from setDataSource through start goes to the
            // catch block, which releases the partly set-up player.
            mediaPlayer.prepare(); // 准备
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Toast.makeText(this, "加载声波文件失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases a player that is still playing when the screen is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 生成声波后，通过wavId轮询摄像机在线状态（上限为2分钟）
     */
    public void askCameraStatus() {
        // A tap while polling is already running does nothing.
        if (!poll) {
            poll = true;
            startTime = System.currentTimeMillis();
            Log.e("wavId", "正在轮询wavId：" + wavId);
            new Thread() {

                @Override
                public void run() {
                    BindResult bindResult = null;
                    // The limit is 2 * 60 * 1000 = 120000 ms, with a 5000 ms sleep between calls.
                    // So at most 24 checks fit, at 0, 5, …, 115 s if each call returns at once. An
                    // errorCode of 0 ends the loop early. An interrupt is only logged and the loop
                    // continues.
                    while (System.currentTimeMillis() - startTime < 2 * 60 * 1000) {
                        bindResult = CameraCmdApi.adkIfCameraActivated(wavId);
                        Log.e("Result", "errorCode:" + bindResult.errorCode + "---errorMsg:" + bindResult.errorMsg);
                        if (bindResult.errorCode == 0) {
                            break;
                        }
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reset on the worker thread before the result is posted, so a later tap can
                    // start polling again.
                    poll = false;
                    // A final copy for the UI-thread Runnable. The result is only logged there:
                    // success with the camera's SN, or a timeout.
                    final BindResult finalBindResult = bindResult;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalBindResult.errorCode == 0) {
                                Log.e("Result", "摄像机上线了 sn:" + finalBindResult.getSN());
                            } else {
                                Log.e("Result", "轮询超时...");
                            }
                        }
                    });
                }
            }.start();
        }
    }


    /**
     * 使用智能扫描的方式进行配置
     */
    private void toSmartScan(CamDevConf camDevConf) {
        Bundle bundle = new Bundle();
        // The configuration is passed to the next screen under "cam_dev_conf". QrCodeScanActivity
        // receives it under the same key below.
        bundle.putSerializable("cam_dev_conf", camDevConf);
        startActivity(SmartScanActivity.class, bundle);
    }

    /**
     * 使用二维码扫描的方式进行配置
     */
    private void toQrCodeScan(CamDevConf camDevConf) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cam_dev_conf", camDevConf);
        startActivity(QrCodeScanActivity.class, bundle);
    }

    /**
     * 配置智能硬件
     */
    private CamDevConf getCamDevConf() {
        String ssid = WifiNetworkManager.getInstance(this).getSSIDSub();
        String security = WifiNetworkManager.getInstance(this).getCapabilities();
        // The password and account are trimmed here, unlike the values used to create the sound
        // wave.
        String pwd = mPasswordEdt.getText().toString().trim();
        String account = mAccountEdt.getText().toString().trim();

        CamDevConf camDevConf = CamDevConf.buildConf(ssid);
        camDevConf.setWiFiCapabilities(security);
        camDevConf.setWiFiPwd(pwd);
        camDevConf.setWiFiAccount(account);

        // Saves the credentials that initWidget pre-fills next time. The account is used as the
        // key name when the SSID is null.
        HawkHelper.put("password",new WifiInfo(ssid != null ? ssid : account,pwd));

        return camDevConf;
    }

}
