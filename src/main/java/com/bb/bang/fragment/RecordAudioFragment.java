/*
 * Runs a hold-to-record audio page inside a ViewPager hosted by ReleaseHomeActivity: pressing the
 * capture button starts a recorder writing an .mp3 under the audio cache path. Releasing, dragging
 * off the button, leaving the page or reaching 60 seconds stops it. One CountDownTimer drives both
 * phases: while recording it updates the clock and stores one level per 100 ms tick in mLevels,
 * and while playing it replays those stored levels in order on the same ticks. mState decides what
 * touches, clicks and ticks do; cancel deletes the file, and next step passes the path to
 * ReleaseEditActivity.
 */
package com.bb.bang.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.app.bang.R;
import com.bb.bang.activity.ReleaseEditActivity;
import com.bb.bang.activity.ReleaseHomeActivity;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.FileUtils;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.AudioPlayer;
import com.czt.mp3recorder.c;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 录制音频的页面
 */

public class RecordAudioFragment extends BaseFragment {
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.press_tips)
    TextView mPressTips;
    @BindView(R.id.timer_txt)
    TextView mTimerTxt;
    @BindView(R.id.voice_level_img)
    ImageView mVoiceLevelImg;
    @BindView(R.id.play_audio_btn)
    ImageView mPlayAudioBtn;
    @BindView(R.id.cancel_btn)
    ImageView mCancelBtn;
    @BindView(R.id.audio_container)
    RelativeLayout mAudioContainer;
    @BindView(R.id.capture_btn)
    ImageView mCaptureBtn;


    /**
     * 录音页在 ViewPager 中的位置
     */
    private static final int CURRENT_POSITION = 2;
    /**
     * 最大音频的时间
     */
    private static final int MAX_AUDIO_DURATION = 60 * 1000;
    /**
     * 最小音频录制的时间
     */
    private static final int MIN_AUDIO_DURATION = 1000;
    /**
     * 录制时的每一帧时间段
     */
    private static final int INTERVAL = 100;


    /**
     * Host activity, cast in initWidget; through it the fragment reaches the ViewPager to add the
     * page listener and to block the pager's touch interception while the button is held.
     */
    private ReleaseHomeActivity mHomeActivity;
    private AudioPlayer mAudioPlayer;

    /**
     * 记录点击录音的开始时间(毫秒)
     */
    private long mStartTime;

    /**
     * 记录随着录音实时MP3文件的声音大小级别
     */
    private List<Integer> mLevels = new ArrayList<>();

    /**
     * 当前记录声音的下标
     */
    private int mLevelIndex = 0;

    /**
     * 当前记录状态
     */
    private RecordingState mState = RecordingState.IDLE;
    /**
     * 准备录制,
     * 正在录制
     * 录制释放，录制完成
     * 播放录音
     */
    private enum RecordingState {
        /**
         * IDLE holds only before the first press; a press moves IDLE or RELEASE to RECORDING;
         * release, drag-off, page change, the 60 s timeout or a failed recorder start move it to
         * RELEASE; play moves it to PLAYING, and completion, error, page change or the timeout
         * bring it back to RELEASE.
         */
        IDLE, RECORDING, RELEASE, PLAYING
    }

    private c mMp3Recorder;
    /**
     * One timer serves recording and playback; it counts 60000 ms down in 100 ms ticks, so elapsed
     * time is the total minus the remainder, e.g. 58500 ms left gives 1500 ms, shown as "00:01:5".
     */
    private CountDownTimer mRecordTimer = new CountDownTimer(MAX_AUDIO_DURATION, INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            long currentTime = MAX_AUDIO_DURATION - millisUntilFinished;
            // The next-step button appears once more than 1000 ms have passed; this also fires
            // during playback, since the same timer runs then.
            if(currentTime > MIN_AUDIO_DURATION){
                mTitleRight.setVisibility(View.VISIBLE);
            }
            setTimeTxt(currentTime);
            // Recording samples a new level each tick and playback reads them back one per tick,
            // so the image replays the recorded pattern at the same pace.
            if(mState == RecordingState.RECORDING) {
                updateMicStatus();
            }else if(mState == RecordingState.PLAYING){
                updateAudioIndex();
            }
        }

        @Override
        public void onFinish() {
            // Reaching the full 60 s ends whichever phase is running; recording gets the same stop
            // and view reset as a normal release, and both paths end in RELEASE.
            setTimeTxt(MAX_AUDIO_DURATION);

            if(mState == RecordingState.RECORDING) {
                stopRecord();
                resetView();
            }else if(mState == RecordingState.PLAYING){
                resetPlayView();
            }

            mState = RecordingState.RELEASE;
        }
    };
    /**
     * Null until a press builds the file name; cancel and a failed recorder start set it back to
     * null, which nextStep and startPlayerVoice treat as nothing to use.
     */
    private String mSavePath = null;
    /**
     * Pixels the finger must travel from the press point, in either axis, before a drag off the
     * button counts as leaving it.
     */
    private static final float MIN_MOVE_DISTANCE = 50f;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared against in ACTION_MOVE.
     */
    private float mDownX;
    private float mDownY;

    public static RecordAudioFragment newInstance() {

        return new RecordAudioFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_record_audio;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.audio);
        mTitleRight.setText(R.string.next_step);
        mTitleRight.setVisibility(View.GONE);
        DisplayUtil.setWidgetByScreenWidth(getContext(),mAudioContainer);
        mHomeActivity = (ReleaseHomeActivity) getActivity();
        // The page listener lets the fragment stop recording or playback when the user swipes to
        // another page.
        mHomeActivity.addOnPageChangeListener(mOnPageChangeListener);
    }

    @OnClick({R.id.cancel_btn, R.id.back_btn, R.id.title_right, R.id.play_audio_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                cancel();
                break;
            case R.id.back_btn:
                getActivity().onBackPressed();
                break;
            case R.id.title_right:
                nextStep();
                break;
            case R.id.play_audio_btn:
                play();
                break;
        }
    }

    /***
     * 下一步
     */
    private void nextStep() {
        // Goes on only with a saved path after recording has stopped (RELEASE or PLAYING); a
        // running playback is stopped before leaving.
        if(mSavePath != null && mState != RecordingState.IDLE && mState != RecordingState.RECORDING) {

            //停止播放
            if(mState == RecordingState.PLAYING) {
                mAudioPlayer.stop();
            }
            // Reuses the fragment's own arguments when present, so extras given to this page
            // travel on with the media type and path; the host activity is then finished.
            Bundle bundle = getArguments();
            if(bundle == null){
                bundle = new Bundle();
            }
            bundle.putInt("MEDIA_TYPE", 3);
            bundle.putString("MEDIA_PATH", mSavePath);
            startActivity(ReleaseEditActivity.class, bundle);
            getActivity().finish();

        } else {
            showShortToast(getString(R.string.no_create_audio));
        }
    }
    /**
     * 播放录音
     */
    private void play() {
        mCancelBtn.setVisibility(View.GONE);
        mPlayAudioBtn.setVisibility(View.GONE);
        // A tap while already playing only hides the buttons; otherwise the level cursor returns
        // to 0 so the image replay starts from the first recorded level.
        if(mState != RecordingState.PLAYING){
            mLevelIndex = 0;
            startPlayerVoice();
            mState = RecordingState.PLAYING;
        }
    }

    /**
     * 取消
     */
    private void cancel() {
        // Returns the page to its starting look and re-enables the capture button that resetView
        // disabled; the file is deleted on a background thread and mSavePath is cleared, so next
        // step then refuses to proceed.
        setTimeTxt(0);
        mLevels.clear();
        mCaptureBtn.setEnabled(true);
        mPlayAudioBtn.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
        mTitleRight.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(mSavePath)){

            deleteFile(mSavePath);
            mSavePath = null;
        }

    }

    private void deleteFile(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteFile(path);
            }
        }).start();
    }

    /**
     * 按住说话
     */
    @OnTouch(R.id.capture_btn)
    boolean onTouch(View v, MotionEvent event) {
        // Keeps the ViewPager from taking over the gesture while the finger is on the button, so a
        // small sideways movement doesn't swipe the page away mid-recording.
        mHomeActivity.getViewPager().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // A press is ignored while already recording or playing.
                if (mState == RecordingState.RELEASE || mState == RecordingState.IDLE){
                    mStartTime = System.currentTimeMillis();
                    mState = RecordingState.RECORDING;
                    mLevels.clear();
                    mSavePath = Toolkit.getAudioCachePath() + Toolkit.getStringToday() + ".mp3";
                    initRecord(mSavePath);
                    // initRecord sets mState to RELEASE if the recorder fails to start, so this
                    // check keeps the timer from running without a recorder.
                    if (mState == RecordingState.RECORDING) {
                        mRecordTimer.start();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pauseRecord();
                break;

            case MotionEvent.ACTION_MOVE:
                float curDownX = event.getRawX();
                float curDownY = event.getRawY();

                // Recording stops only when the finger has moved more than 50 px from the press
                // point and is also outside the button's bounds, e.g. a press at raw x 100 then a
                // move to x 160 past the button's right edge; the gesture is then handed back to
                // the ViewPager.
                if ((Math.abs(curDownX - mDownX) > MIN_MOVE_DISTANCE
                        || Math.abs(curDownY - mDownY) > MIN_MOVE_DISTANCE )
                        && (event.getX() < 0 || event.getX() > v.getWidth()
                        || event.getY() < 0 || event.getY() > v.getHeight())) {

                    pauseRecord();
                    mHomeActivity.getViewPager().requestDisallowInterceptTouchEvent(false);
                }
                break;

        }
        // Returning true consumes the gesture so the button keeps receiving MOVE and UP after
        // DOWN.
        return true;
    }

    /**
     * 停止录音
     */
    private void pauseRecord() {
        // Acts only while RECORDING, so an UP after a drag-off or timeout is a no-op. A take under
        // 1000 ms is still stopped and kept but only shows a toast: the play and cancel buttons
        // stay hidden and the capture button stays enabled for another try.
        if(mState == RecordingState.RECORDING) {
            mRecordTimer.cancel();
            mState = RecordingState.RELEASE;

            stopRecord();
            if (System.currentTimeMillis() - mStartTime < MIN_AUDIO_DURATION) {

                showShortToast(getString(R.string.audio_too_short));
            } else {
                resetView();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player is created once per fragment instance; later onStart calls keep it, and
        // onDestroy releases it and nulls the field.
        if(mAudioPlayer == null){
            initAudioPlayer();
            setTimeTxt(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer before stopping the recorder keeps ticks from touching views or the
        // recorder during teardown.
        mRecordTimer.cancel();
        stopRecord();
        if(mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }

    /**
     * 播放完成之后的视图
     */
    private void resetPlayView() {
        // Shown after playback ends; unlike resetView it leaves the capture button alone, and it
        // sets mState back to RELEASE so play can start again.
        mPlayAudioBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setVisibility(View.VISIBLE);
        mState = RecordingState.RELEASE;
        setImageLevel(0);
    }

    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Position 2 is this page; on any other page a recording is stopped as if released,
            // and playback is stopped, its timer cancelled and its buttons restored.
            if(position != CURRENT_POSITION){
                if(mState == RecordingState.RECORDING && mMp3Recorder != null){
                    pauseRecord();
                }
                if(mState == RecordingState.PLAYING && mAudioPlayer != null){
                    stopAudio();
                    mRecordTimer.cancel();
                    resetPlayView();
                }
            }

        }
    };


    private void initAudioPlayer(){
        mAudioPlayer = new AudioPlayer();
        mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion and error both stop and reset the player, cancel the timer and
                // restore the buttons, leaving mState in RELEASE.
                stopAudio();
                mRecordTimer.cancel();
                resetPlayView();
            }
        });
        mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mAudioPlayer != null) {
                    // The timer starts only once the player is ready, so elapsed time and level
                    // replay line up with the audio rather than with the tap.
                    mAudioPlayer.start();
                    mRecordTimer.start();
                }
            }
        });

        mAudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mAudioPlayer != null) {
                    stopAudio();
                    mRecordTimer.cancel();
                    resetPlayView();
                }
                return true;
            }
        });

    }

    private void stopAudio(){
        mAudioPlayer.stop();
        mAudioPlayer.reset();

    }

    /**
     * Only hands the path to the player; playback and the timer start from the prepared listener.
     * With a null path nothing is set.
     */
    private void startPlayerVoice() {

        if (mSavePath != null) {
            mAudioPlayer.setDataSource(mSavePath);
        }
    }


    /**
     * 初始化声音录制
     */
    private void initRecord(String path){

        // If a() throws IOException, the recorder and path are dropped and mState becomes RELEASE,
        // which onTouch checks before starting the timer.
        mMp3Recorder = new c(new File(path));
        try {
            mMp3Recorder.a();
        } catch (IOException e) {
            e.printStackTrace();
            mMp3Recorder = null;
            mSavePath = null;
            mState = RecordingState.RELEASE;
        }
    }


    private void stopRecord(){
        // Does nothing when no recorder exists, so onDestroy and onFinish can call it either way;
        // nulling the field stops updateMicStatus from sampling.
        if(mMp3Recorder != null) {
            mMp3Recorder.e();
            mMp3Recorder = null;
        }
    }

    private void resetView(){
        // Disabling the capture button blocks a new take, because a disabled view doesn't pass
        // touches to its OnTouchListener; cancel re-enables it.
        mCaptureBtn.setEnabled(false);
        mPlayAudioBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setVisibility(View.VISIBLE);
        setImageLevel(0);
    }

    private void updateMicStatus() {
        if (mMp3Recorder != null && mVoiceLevelImg != null) {

            if ( mState == RecordingState.RECORDING || mState == RecordingState.PLAYING) {
                // The value from b() is divided by 500 and capped at 6, e.g. 1800 gives 3 and 4000
                // gives 6; each level is shown and also appended to mLevels for replay.
                int ratio = mMp3Recorder.b() / 500;
                int level = Math.min(ratio, 6);

                setImageLevel(level);
                mLevels.add(level);
            }
        }
    }

    /**
     * 更新播放的封面
     */
    private void updateAudioIndex() {

        // Past the last stored level the image keeps its last frame until playback ends.
        if(mLevelIndex <= mLevels.size() - 1) {

            setImageLevel(mLevels.get(mLevelIndex));
            mLevelIndex ++;
        }
    }


    /**
     * 设置时间
     */
    private void setTimeTxt(long currentTime) {
        // The value is formatted as a time in milliseconds in UTC. "SSS" pads milliseconds to
        // three digits, so 1500 gives "00:01:500", which is cut to 7 characters as "00:01:5". 60000
        // gives "01:00:0".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss:SSS", Locale.CHINA);
        // UTC keeps the millisecond count from being shifted by the device's zone offset, which in
        // a half-hour zone would add 30 to the minutes.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        String curTime = format.format(currentTime);
        if(curTime.length() > "mm:ss:S".length()){
            curTime = curTime.substring(0, "mm:ss:S".length());
        }

        mTimerTxt.setText(curTime);
    }
    private void setImageLevel(int level) {
        // Levels 0 to 6 map to images 1 to 7; any other value, such as a negative one, falls back
        // to the first image.
        switch (level) {
            case 0:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_1);
                break;
            case 1:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_2);
                break;
            case 2:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_3);
                break;
            case 3:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_4);
                break;
            case 4:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_5);
                break;
            case 5:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_6);
                break;
            case 6:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_7);
                break;
            default:
                mVoiceLevelImg.setImageResource(R.drawable.packet_audio_1);
                break;
        }
    }

}
