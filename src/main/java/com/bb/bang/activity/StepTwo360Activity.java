/*
 * Second screen of the 360 camera setup, with three steps. Confirm at step 1 moves to step 2 and
 * disables the button until the user taps the sound icon and the WAV file finishes playing through
 * MediaPlayer. Confirm at step 2 shows the connecting panel, hides the button and calls
 * askCameraStatus. That method runs a 120-second on-screen countdown and a background thread that
 * polls CameraCmdApi with the intent's wavId every five seconds. On success it posts a TitleEvent
 * carrying the camera's SN and finishes; on timeout it shows a dialog whose confirm finishes.
 */
package com.bb.bang.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.event.TitleEvent;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.StatusBarCompat;
import com.qihoo.jiasdk.entity.BindResult;
import com.qihoo.jiasdk.play.CameraCmdApi;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Func1;

public class StepTwo360Activity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.step_1_view)
    LinearLayout mStep1View;
    @BindView(R.id.step_1_view_next)
    LinearLayout mStep1ViewNext;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.no_click_tips)
    LinearLayout mNoClickTips;
    @BindView(R.id.send_states)
    TextView mSendStates;
    @BindView(R.id.play_over_tips)
    LinearLayout mPlayOverTips;
    @BindView(R.id.send_sounds)
    ImageView mSendSounds;
    @BindView(R.id.time_tips)
    TextView mTimeTips;
    @BindView(R.id.conecting_view)
    LinearLayout mConectingView;

    /**
     * Ranges from 1 to 3. onViewClicked moves it up and onBackPressed moves it down.
     */
    int step = 1;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private File file;
    private String wavId;
    private Subscription ssTime;
    private long startTime;
    /**
     * Written on the main thread in onDestroy and read by the polling thread, hence volatile. It
     * ends the poll loop and turns the final UI callback into a no-op.
     */
    private volatile boolean destroyed;
    /**
     * In milliseconds. It sets the polling deadline and, divided by 1000, the countdown's 120
     * starting seconds.
     */
    private static final int timeLimit = 120000;

    @Override
    protected int getLayoutId() {
        return R.layout.act_360_2;
    }

    @Override
    protected void initWidget() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (step == 1) {
            finish();
        } else if (step == 2) {
            step--;
            mStep1View.setVisibility(View.VISIBLE);
            mConfirmBtn.setEnabled(true);
            mStep1ViewNext.setVisibility(View.GONE);
        } else if (step == 3) {
            step--;
            mStep1ViewNext.setVisibility(View.VISIBLE);
            mConfirmBtn.setVisibility(View.VISIBLE);
            mConectingView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        if (step == 2) {
            step++;
            mStep1ViewNext.setVisibility(View.GONE);
            mConectingView.setVisibility(View.VISIBLE);
            mConfirmBtn.setVisibility(View.GONE);
            askCameraStatus();
        } else {
            step++;
            mStep1View.setVisibility(View.GONE);
            mStep1ViewNext.setVisibility(View.VISIBLE);
            // Re-enabled only by the playback completion listener in start (or by going back), so
            // the sound must be played before confirming at step 2.
            mConfirmBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.send_sounds)
    public void onViewSoundsClicked() {
        playWav();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Emits seconds, seconds-1, …, 0, one per second starting immediately, then completes.
     * Negative input is clamped, giving a single 0. Example: countdown(3) ticks 0,1,2,3 map to
     * 3,2,1,0, and take(4) stops there.
     */
    public static Observable<Integer> countdown(int seconds) {
        if (seconds < 0) seconds = 0;
        final int countTime = seconds;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Object, Integer>() {
                    @Override
                    public Integer call(Object o) {
                        return countTime - (int) (long) (Long) o;
                    }
                })
                .take(seconds + 1);
    }

    /**
     * Set while a polling thread is alive, so repeated calls don't start a second thread. The
     * thread clears it before posting its result.
     */
    boolean poll;

    public void askCameraStatus() {
        if (!poll) {
            poll = true;
            startTime = System.currentTimeMillis();
            Log.e("wavId", "正在轮询wavId：" + wavId);
            // Cancels any earlier countdown so only one updates mTimeTips.
            if (ssTime != null) {
                ssTime.unsubscribe();
                ssTime = null;
            }
            int time = timeLimit / 1000;
            ssTime = countdown(time).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(Object o) {
                    showCountdown((Integer) o);
                }

                private void showCountdown(Integer date) {
                    mTimeTips.setText(date + "秒后将完成连接");
                }
            });
            new Thread() {
                BindResult result;

                @Override
                public void run() {
                    // Ends when destroyed is set, when timeLimit ms have passed since startTime,
                    // or when errorCode is 0. With 5-second sleeps that allows at most about 24
                    // checks in 120000 ms.
                    while (!destroyed && System.currentTimeMillis() - startTime < timeLimit) {
                        result = CameraCmdApi.adkIfCameraActivated(wavId);
                        Log.e("Result", "errorCode:" + result.errorCode + "---errorMsg:" + result.errorMsg);
                        if (result.errorCode == 0) {
                            break;
                        }
                        try {
                            Thread.sleep(1000 * 5);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                    poll = false;
                    // result holds the last check, so a non-zero code here means the deadline
                    // passed; the destroyed case returns first.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (destroyed) {
                                return;
                            }
                            // On success the countdown is cancelled and a TitleEvent with the SN
                            // is posted, which also finishes StepOne360Activity; then this screen
                            // closes.
                            if (result.errorCode == 0) {
                                Log.e("Result", "摄像机上线了 sn:" + result.getSN());
                                if (ssTime != null) {
                                    ssTime.unsubscribe();
                                    ssTime = null;
                                }
                                mTimeTips.setText("连接成功");
                                ToastUitl.showShort("连接成功");
                                EventBus.getDefault().post(new TitleEvent(result.getSN()));
                                finish();
                            } else {
                                AlertDialog dialog = new AlertDialog(StepTwo360Activity.this);
                                dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                                    @Override
                                    public void confirm() {
                                        finish();
                                    }
                                });
                                dialog.show("摄像机添加失败，请重试");
                                mTimeTips.setText("摄像机添加失败，请重试");
                                Log.e("Result", "轮询超时...");
                            }
                        }
                    });

                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the polling thread and its pending runnable see it as soon
        // as possible.
        destroyed = true;
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (ssTime != null) {
            ssTime.unsubscribe();
        }
    }

    public void playWav() {
        // Extras are re-read on every tap. wavId is assigned only here, so polling uses the value
        // from the last playWav, which has run by the time confirm becomes usable at step 2.
        file = (File) getIntent().getSerializableExtra("file");
        wavId = getIntent().getStringExtra("wavId");
        mNoClickTips.setVisibility(View.GONE);
        mPlayOverTips.setVisibility(View.GONE);
        mSendStates.setVisibility(View.VISIBLE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The "file" extra is treated as a directory that holds sound_wav.wav.
        start(new File(file, "sound_wav.wav"));
    }

    public void start(File wavFile) {
        // With a wired headset connected nothing plays, so the confirm button stays disabled.
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            Toast.makeText(this, "请拔掉耳机重试", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A tap during playback is ignored. Otherwise the old player is released and a
                // fresh one is prepared synchronously before start.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(wavFile.getAbsolutePath());
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置为音乐播放模式
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Playback finishing is what re-enables confirm at step 2.
                            mPlayOverTips.setVisibility(View.VISIBLE);
                            mConfirmBtn.setEnabled(true);
                            mNoClickTips.setVisibility(View.GONE);
                            mSendStates.setVisibility(View.GONE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed setup releases the half-built player so the next tap starts fresh;
                // confirm stays disabled.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                Toast.makeText(this, "加载声波文件失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
