/*
 * Runs a sound-wave pairing flow for a network camera. createWav builds, on a background thread, a
 * WAV file from the SSID and password typed into the two EditTexts and keeps its id in wavId.
 * playWav plays that file through a single MediaPlayer. askCameraStatus then asks the camera SDK
 * with wavId every five seconds, for up to a minute, until the camera reports it is activated. All
 * three steps share the file, wavId and mediaPlayer fields, so createWav has to succeed before the
 * other two can give a useful result.
 */
package com.bb.bang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.bang.R;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.BindResult;
import com.qihoo.jiasdk.play.CameraCmdApi;

import java.io.File;

public class ConnCameraActivity extends Activity {

    private Button mAskBtn;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * True while a polling thread is running. Clicks on the ask button while it is set start no
     * new loop, and the worker thread clears it when its loop ends.
     */
    boolean poll;
    /**
     * Wall-clock time in milliseconds at which polling began; the loop stops once 60000 ms have
     * passed since this value.
     */
    private long startTime;

    // 以下变量是360摄像头相关的
    private File file;
    /**
     * Id returned by the SDK's createWav, null when generation failed. askCameraStatus passes it
     * to adkIfCameraActivated.
     */
    private String wavId;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_conn_camera);
        mAskBtn = (Button) findViewById(R.id.btn_ask);
        // Used only by start, to detect a wired headset before playing.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    @Override
    protected void onDestroy() {
        // Frees the player left by the last start call, if one is still held.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the WAV on a new thread and posts the result toast back through runOnUiThread,
     * because a Toast has to be shown from the UI thread.
     */
    public void createWav(View view) {
        new Thread() {

            @Override
            public void run() {
                // 手机存储空间的根目录
                file = new File(Environment.getExternalStorageDirectory(), "360CameraDemo");
                if (file != null) {
                    if (!file.exists()) {
                        // mkdirs also creates missing parent folders under the external storage
                        // root; its return value is ignored.
                        file.mkdirs();
                    }// 如果没有对应的目录自己系建立一个
                    EditText SSID = (EditText) findViewById(R.id.ssid);
                    EditText PSW = (EditText) findViewById(R.id.psw);
                    // 生成音频文件，生成固定名称的文件
                    wavId = Qihoo360Camera.createWav(file.getAbsolutePath(), "sound_wav.wav", SSID.getText()
                            .toString(), PSW.getText().toString());// 生成wav文件
                    Log.d("createWav", "createWav " + wavId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null wavId counts as failure, and the SDK's last error text is
                            // appended to the message.
                            Toast.makeText(ConnCameraActivity.this, wavId == null ? "生成声波失败！"
                                    + Qihoo360Camera.getCreateWavError() : "生成声波成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    public void playWav(View view) {

        // Wav名字
        String wavPath = "sound_wav.wav";
        // Rebuilds the path from the shared file field set by createWav, using the same fixed name
        // the WAV was written under.
        File wavfile = new File(file, wavPath);
        start(wavfile);// 使用MediaPlayer播放
    }

    public void start(File file) {

        // The wave has to come out of the speaker. With a wired headset plugged in, Android routes
        // the audio to the headset instead, so playback is refused and the user is asked to unplug
        // it.
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            Toast.makeText(this, "请拔掉耳机重试", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The previous player is released before a new one is created, so repeated clicks
                // restart playback and at most one player is held.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setLooping(false);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare is synchronous, so a missing or unreadable file (for example, when no
                // WAV has been created yet) throws here and lands in the catch.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Clears the field after a failure so that onDestroy and the next start never
                // touch a broken player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                Toast.makeText(this, "加载声波文件失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 查询摄像头在线状态
     *
     * @param view
     */
    public void askCameraStatus(View view) {
        if (!poll) {
            poll = true;
            startTime = System.currentTimeMillis();
            mAskBtn.setText("正在轮询");
            new Thread() {

                // Kept as a field of the thread object so the Runnable posted after the loop can
                // read the last response.
                BindResult bindResult;

                @Override
                public void run() {

                    // 连续查询一分钟
                    while (System.currentTimeMillis() - startTime < 60 * 1000) {
                        bindResult = CameraCmdApi.adkIfCameraActivated(wavId);

                        Log.e("Result", "errorCode:" + bindResult.errorCode + "---errorMsg:" + bindResult.errorMsg);

                        // 如果成功就不用在询问了
                        if (bindResult.errorCode == 0) {
                            break;
                        }

                        // 每五秒询问一次
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Cleared before the UI update so that the next click can start a new round.
                    poll = false;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The outcome comes from the last response only: 0 shows the serial
                            // number, and any other code is reported as a timeout.
                            if (bindResult.errorCode == 0) {
                                mAskBtn.setText("摄像机上线了 sn:" + bindResult.getSN());
                                Toast.makeText(ConnCameraActivity.this, "摄像机上线了 sn:" + bindResult.getSN(), Toast.LENGTH_LONG).show();
                            } else {
                                mAskBtn.setText("轮询超时...");
                                Toast.makeText(ConnCameraActivity.this, "超时...", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }
            }.start();
        }
    }
}
