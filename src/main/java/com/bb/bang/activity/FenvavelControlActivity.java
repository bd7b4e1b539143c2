/*
 * Shows the live stream of a directly connected camera and lets the user pan it, toggle auto
 * rotation, mute, change definition, take screenshots, talk through the device and play back
 * recordings from its storage. initWidget wires the player listeners, starts the net speed timer
 * and then reads a Channel from the intent extras, whose info supplies the mDeviceId that the
 * device requests here pass to CameraApi. Each CameraApi request answers through a ManageCallBack
 * whose success handler updates shared fields such as mIsRotate, mCurrBitLevel, mTimeStamps and
 * mPlayRecord, and sets the paired portrait and full screen widgets together. The sliding pop up
 * panel's animator is built only after a storage query reports an SD card. Orientation changes
 * switch between a 16:9 portrait player and a full screen landscape player.
 */
package com.bb.bang.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.dialog.SwitchDefinitionWindow;
import com.bb.bang.event.UrlEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.DeviceStorageModel;
import com.bb.bang.model.FenvavelDvrList;
import com.bb.bang.model.FenvavelDvrPlayInfo;
import com.bb.bang.model.FenvavelDvrStatus;
import com.bb.bang.model.FenvavelPlatInfo;
import com.bb.bang.model.FenvavelStatus;
import com.bb.bang.model.Message;
import com.bb.bang.model.MoveResult;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ImageUtil;
import com.bb.bang.utils.NetSpeedTimer;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.UrlImageView;
import com.bigkoo.pickerview.TimePickerView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 直连设备的控制Activity
 */
public class FenvavelControlActivity extends BaseActivity {

    /**
     * Channel read from the intent extras in initData; it stays null when the extras are missing
     * or hold no "channel", and the refresh, completion and stop-record paths each check it before
     * replaying.
     */
    private Channel mChannel;

    /**
     * Created in initOtherWidget; picking an item calls setDefinition with the chosen bit level,
     * and both definition buttons open it with mCurrBitLevel as the current choice.
     */
    private SwitchDefinitionWindow mSwitchDefinitionWin;

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.player_container)
    RelativeLayout mPlayerContainer;
    @BindView(R.id.video_cover)
    UrlImageView mPlayerCover;
    @BindView(R.id.video_loading)
    ProgressBar mPlayerLoading;
    /**
     * Custom player view; set to null in onDestroy, which is why videoReset, onPause and onResume
     * check it for null.
     */
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.auto_rotate_btn)
    ImageView mAutoRotateBtn;
    /**
     * Shown only while intercom audio is connected; its image level follows the volume reported by
     * mOnAudioListener.
     */
    @BindView(R.id.control_audio_level)
    ImageView mControlAudioLevel;
    @BindView(R.id.volume_btn)
    ImageView mVolumeBtn;
    @BindView(R.id.refresh_btn)
    ImageButton mRefreshBtn;
    @BindView(R.id.console_btn)
    ImageView mConsoleBtn;
    @BindView(R.id.switch_definition)
    ImageView mSwitchDefinition;
    @BindView(R.id.cover_container)
    RelativeLayout mCoverContainer;
    @BindView(R.id.fs_auto_rotate_btn)
    ImageView mFsAutoRotateBtn;
    @BindView(R.id.fs_intercom_btn)
    ImageView mFsIntercomBtn;
    @BindView(R.id.fs_volume_btn)
    ImageView mFsVolumeBtn;
    @BindView(R.id.fs_switch_definition)
    ImageView mFsSwitchDefinition;
    /**
     * Full screen option bar; made visible on entering landscape, and taps on the cover fade it in
     * and out there.
     */
    @BindView(R.id.full_screen_options_container)
    RelativeLayout mFsOptionsContainer;
    @BindView(R.id.fs_direct_container)
    RelativeLayout mFsDirectContainer;
    @BindView(R.id.header_container)
    RelativeLayout mHeaderContainer;
    @BindView(R.id.option_btn)
    TextView mOptionBtn;
    @BindView(R.id.intercom_btn)
    ImageView mIntercomBtn;
    @BindView(R.id.direction_control_container)
    RelativeLayout mDirectionControlContainer;
    @BindView(R.id.local_video_container)
    LinearLayout mLocalVideoContainer;
    @BindView(R.id.stop_video_container)
    LinearLayout mStopVideoContainer;
    @BindView(R.id.container_title_txt)
    TextView mContainerTitleTxt;
    @BindView(R.id.last_video_time_txt)
    TextView mLastVideoTimeTxt;
    @BindView(R.id.start_date_txt)
    TextView mStartDateTxt;
    @BindView(R.id.start_time_txt)
    TextView mStartTimeTxt;
    @BindView(R.id.end_date_txt)
    TextView mEndDateTxt;
    @BindView(R.id.end_time_txt)
    TextView mEndTimeTxt;
    /**
     * Sliding panel driven by mObjectAnimator; its three children are switched by mPopType when a
     * forward slide starts.
     */
    @BindView(R.id.pop_up_container)
    LinearLayout mPopUpContainer;
    /**
     * Hidden when a forward slide of the pop up panel ends and shown again when a reverse slide
     * starts, so only one of the two control areas stays visible.
     */
    @BindView(R.id.main_control_container)
    RelativeLayout mMainControlContainer;
    /**
     * Filled by NetSpeedHandler; shown only once video rendering starts and hidden again by
     * videoReset.
     */
    @BindView(R.id.net_speed_txt)
    TextView mNetSpeedTxt;

    /**
     * Values stored in mType so the shared date and time pickers know whether to fill the start or
     * the end fields.
     */
    private static final int SELECT_TYPE_START = 0;
    private static final int SELECT_TYPE_END = 1;
    /**
     * Values stored in mPopType to pick which child of the pop up panel a forward slide shows;
     * closing passes -1, which matches none of them.
     */
    private static final int POP_TYPE_CONSOLE = 0;
    private static final int POP_TYPE_VIDEO_LIST = 1;
    private static final int POP_TYPE_STOP_VIDEO = 2;
    /**
     * Threshold in raw screen pixels that a push-to-talk finger must move on either axis before
     * leaving the button can stop talking.
     */
    private static final float MIN_MOVE_DISTANCE = 50;
    /**
     * 弹出动画的执行时间
     */
    private static final long ANIMATOR_DURATION = 500;

    /**
     * Direction names passed unchanged as the type argument of CameraApi.moveCamera.
     */
    private static final String DIRECTION_UP = "up";
    private static final String DIRECTION_DOWN = "down";
    private static final String DIRECTION_LEFT = "left";
    private static final String DIRECTION_RIGHT = "right";

    /**
     * Null until initAnimate's storage query succeeds with an SD card present; one animator slides
     * the panel in with start and out with reverse.
     */
    private ObjectAnimator mObjectAnimator;

    /**
     * Receives speed strings from NetSpeedTimer; holding the activity through a WeakReference lets
     * a finished activity be collected even while the timer still posts messages.
     */
    private static class NetSpeedHandler extends Handler {

        private WeakReference<FenvavelControlActivity> activityRef;

        public NetSpeedHandler(FenvavelControlActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 网速更新消息
                case 101010:
                    // The sender must put a String in msg.obj, since the cast would fail on any
                    // other type.
                    String netSpeed = (String) msg.obj;
                    FenvavelControlActivity activity = activityRef.get();
                    if (activity != null) {
                        // Skips the update once the activity is finishing, so late timer messages
                        // do not touch a closing screen.
                        if (!activity.isFinishing()) {
                            activity.mNetSpeedTxt.setText(netSpeed);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Started in initWidget and stopped in onDestroy; it posts speed updates to the
     * NetSpeedHandler it was given.
     */
    private NetSpeedTimer mNetSpeedTimer;

    /**
     * 是否播放的视频，true，播放的本地视频，false 播放的设备直播视频
     */
    private boolean mPlayRecord;

    /**
     * 云台是否转动
     */
    private boolean mIsRotate;
    /**
     * Set only when onPause actually paused a playing video and cleared on every onResume, so it
     * covers a single pause and resume pair.
     */
    private boolean mPausedOnPause;

    /**
     * 当前码率
     */
    private int mCurrBitLevel;

    /**
     * 是否静音 0有声音，1静音
     */
    private int mMuteOn;

    /**
     * Hour and minute picker created on first use and shared by start and end selection; mType
     * decides which text field gets the result.
     */
    private TimePickerView mPvTime;

    /**
     * Year, month and day picker created on first use and shared by start and end selection in the
     * same way as mPvTime.
     */
    private TimePickerView mPvDate;

    /**
     * Taken from the channel info in initData; until then it is null, and every device request in
     * this class passes it.
     */
    private String mDeviceId;

    /**
     * 第0个元素是开始时间，第1个元素是结束时间（秒级时间戳）
     */
    private List<Integer> mTimeStamps;

    /**
     * 回放视频起始时间选择类型 0，开始时间 1，结束时间
     */
    private int mType;

    /**
     * Raw screen coordinates of the push-to-talk ACTION_DOWN, compared against the current finger
     * position during ACTION_MOVE.
     */
    private float mDownX;

    private float mDownY;

    /**
     * Only logs and raises the native player log level to debug; UI changes for playback start
     * happen in mOnInfoListener instead.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Logger.d("OnPreparedListener");
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        }
    };

    /**
     * A finished recording playback returns the player to the live channel and clears mPlayRecord,
     * while a finished live stream is only reset and stays stopped until the user taps refresh.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Logger.d( "OnCompletionListener, play complete.");
            videoReset();
            if (mPlayRecord) {
                if (mChannel != null) {
                    playChanel(mChannel);
                }
                mPlayRecord = false;
            }
        }
    };

    /**
     * Shows the error code in a toast and reveals the refresh button so the user can reload the
     * channel, then resets the player to its cover state.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int error, int extra) {
            Logger.e("OnErrorListener, Error:" + error + ",extra:" + extra);
            showShortToast(getString(R.string.live_error) + "\nError:" + error);
            mRefreshBtn.setVisibility(View.VISIBLE);
            videoReset();
            return false;
        }
    };

    /**
     * Drives the loading spinner from player info codes: rendering start hides the spinner, cover
     * and refresh button and shows the speed text, buffering start shows the spinner, buffering
     * end hides it; other codes change nothing.
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
            switch (arg1) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d( "Video Rendering Start");
                    mPlayerLoading.setVisibility(View.GONE);
                    mPlayerCover.setVisibility(View.GONE);
                    mRefreshBtn.setVisibility(View.GONE);
                    mNetSpeedTxt.setVisibility(View.VISIBLE);
                    break;

                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.d( "Buffering Start.");
                    mPlayerLoading.setVisibility(View.VISIBLE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;

                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.d( "Buffering End.");
                    mPlayerLoading.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            return false;
        }
    };

    /**
     * Mirrors the intercom audio state: the level image appears on connect, follows the volume and
     * disappears on close; connection errors only toast.
     */
    private IMediaPlayer.OnAudioListener mOnAudioListener = new IMediaPlayer.OnAudioListener() {
        @Override
        public void onAudioConnected(IMediaPlayer mp) {
            mControlAudioLevel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAudioVolume(double rms_db) {
            // The decibel value is truncated to an int for the image level, so 12.7 becomes level
            // 12.
            mControlAudioLevel.setImageLevel((int) rms_db);
        }

        @Override
        public void onAudioError(IMediaPlayer mp, int what, int extra) {
            showShortToast(R.string.audio_connect_faild);
        }

        @Override
        public void onAudioClosed(IMediaPlayer mp) {
            mControlAudioLevel.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvavel_control;
    }

    /**
     * The player listeners are attached before initData runs, so playback started from its
     * requests already reports to them; the EventBus registration here is paired with the
     * unregister in onDestroy.
     */
    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.my_camera);
        mOptionBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.control_full_screen, 0, 0, 0);
        // The handler bound to this activity is what the timer posts speed strings to.
        mNetSpeedTimer = new NetSpeedTimer(this, new NetSpeedHandler(this));
        mNetSpeedTimer.startSpeedTimer();
        initPlayer();
        initOtherWidget();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPausedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the player on return when onPause paused it or when it is still preparing.
        if (mVideoView != null && mPausedOnPause) {
            mVideoView.start();
        } else if (mVideoView != null && mVideoView.isInPlayPreparing()) {
            mVideoView.start();
            // A video that was still preparing has not rendered yet, so the loading spinner is
            // hidden here instead of by the rendering start info.
            mPlayerLoading.setVisibility(View.GONE);
        }
        // Cleared unconditionally so a later resume without a matching pause does not restart
        // playback.
        mPausedOnPause = false;
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutCameraEvent(UrlEvent urlEvent) {
        // Any UrlEvent posted on the default bus closes this screen; the event's contents are not
        // read.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
        if (mVideoView != null) {
            mVideoView.stopPlayback(true);
            mVideoView = null;
        }
        if (mNetSpeedTimer != null) {
            mNetSpeedTimer.stopSpeedTimer();
        }
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resetWidgetHeight(mPlayerContainer);
            mHeaderContainer.setVisibility(View.VISIBLE);
            mFsOptionsContainer.setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            fullScreen(mPlayerContainer);
            mHeaderContainer.setVisibility(View.GONE);
            mFsOptionsContainer.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // Two seconds after a change the orientation request returns to FULL_SENSOR, releasing the
        // fixed orientation set by switchOrientation or onBackPressed so the device can rotate
        // freely again.
        mPlayerContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }, 2000);
    }

    /**
     * Requests the opposite sensor orientation of the current one; an orientation that is neither
     * portrait nor landscape leaves the request unchanged.
     */
    private void switchOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving the screen; only a back press
        // in portrait closes the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @OnTouch({R.id.intercom_btn, R.id.fs_intercom_btn})
    boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = motionEvent.getRawX();
                mDownY = motionEvent.getRawY();
                mVideoView.startLyyAudio();
                mFsIntercomBtn.setPressed(true);
                mIntercomBtn.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                mVideoView.stopAudio();
                mFsIntercomBtn.setPressed(false);
                mIntercomBtn.setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float currX = motionEvent.getRawX();
                float currY = motionEvent.getRawY();
                // Talking stops early only once the finger has moved more than MIN_MOVE_DISTANCE
                // (50) on either axis from the down point and the touch position, relative to the
                // view, falls outside the view's size.
                if ((Math.abs(currX - mDownX) > MIN_MOVE_DISTANCE || Math.abs(currY - mDownY) >
                        MIN_MOVE_DISTANCE)) {
                    // getX and getY are relative to the touched view, so a value below zero or
                    // beyond its width or height means the finger has left the button, for example
                    // an x of -5.
                    if (motionEvent.getX() < 0 || motionEvent.getX() > view.getWidth() ||
                            motionEvent.getY() < 0 || motionEvent.getY() > view.getHeight()) {
                        mVideoView.stopAudio();
                        mFsIntercomBtn.setPressed(false);
                        mIntercomBtn.setPressed(false);
                    }
                }
                break;
        }
        return true;
    }

    @OnClick({2131755477, 2131755821, 2131756653, 2131755474, 2131755487, 2131755488, 2131755489, 2131755479,
            2131755490, 2131755478, 2131755491, 2131755495, 2131755496, 2131755497, 2131755500, 2131755502, 2131755503,
            2131755504, 2131755505, 2131755482, 2131755483, 2131755484, 2131755485, 2131755506, 2131755480, 2131755471,
            2131755511, 2131755513, 2131755283, 2131755284, 2131755509, 2131755510})
    public void onViewClicked(View view) {
        // Dispatches by view id; each portrait button and its full screen twin share a branch, and
        // a tap on a direction button moves at speed "100" while a long press uses "255".
        switch (view.getId()) {
            case R.id.start_time_txt:
                selectStartTime();
                break;
            case R.id.end_time_txt:
                selectEndTime();
                break;
            case R.id.cover_container:
                showOrHideOption();
                break;
            case R.id.refresh_btn:
                // Refresh reloads the channel through playChanel, which fetches a fresh stream
                // address before playing.
                if (mChannel != null) {
                    playChanel(mChannel);
                }
                break;
            case R.id.fs_back_btn:
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.fs_volume_btn:
            case R.id.volume_btn:
                mute();
                break;
            case R.id.fs_switch_definition:
                mSwitchDefinitionWin.showDefinitionWinOnFs(view, mCurrBitLevel);
                break;
            case R.id.fs_auto_rotate_btn:
            case R.id.auto_rotate_btn:
                switchRotate();
                break;
            case R.id.fs_control_left_btn:
            case R.id.control_left_btn:
                move(DIRECTION_LEFT, "100");
                break;
            case R.id.fs_control_up_btn:
            case R.id.control_up_btn:
                move(DIRECTION_UP, "100");
                break;
            case R.id.fs_control_right_btn:
            case R.id.control_right_btn:
                move(DIRECTION_RIGHT, "100");
                break;
            case R.id.fs_control_down_btn:
            case R.id.control_down_btn:
                move(DIRECTION_DOWN, "100");
                break;
            case R.id.look_back_btn:
                // While a recording is playing the look back button opens the stop panel,
                // otherwise the recording range panel.
                if (mPlayRecord) {
                    showPopContainer(false, POP_TYPE_STOP_VIDEO);
                } else {
                    showPopContainer(false, POP_TYPE_VIDEO_LIST);
                }
                break;
            case R.id.switch_definition:
                mSwitchDefinitionWin.showDefinitionWin(view, mCurrBitLevel);
                break;
            case R.id.setting_btn:
                toSetting();
                break;
            case R.id.screenshot_btn:
                videoShot();
                break;
            case R.id.console_btn:
                showPopContainer(false, POP_TYPE_CONSOLE);
                break;
            case R.id.down_img:
                // Closing slides the panel back with type -1, so onAnimationStart only restores
                // the main controls.
                showPopContainer(true, -1);
                break;
            case R.id.start_date_txt:
                selectStartDate();
                break;
            case R.id.end_date_txt:
                selectEndDate();
                break;
            case R.id.start_video_btn:
                startLocalVideo();
                break;
            case R.id.stop_video_btn:
                stopLocalVideo();
                break;
            case R.id.option_btn:
                switchOrientation();
                break;
        }
    }

    @OnLongClick({R.id.control_up_btn, R.id.fs_control_up_btn, R.id.control_down_btn,
            R.id.fs_control_down_btn, R.id.control_left_btn, R.id.fs_control_left_btn,
            R.id.control_right_btn, R.id.fs_control_right_btn})
    public boolean onWidgetLongClick(View view) {
        switch (view.getId()) {
            case R.id.fs_control_left_btn:
            case R.id.control_left_btn:
                move(DIRECTION_LEFT, "255");
                break;
            case R.id.fs_control_up_btn:
            case R.id.control_up_btn:
                move(DIRECTION_UP, "255");
                break;
            case R.id.fs_control_right_btn:
            case R.id.control_right_btn:
                move(DIRECTION_RIGHT, "255");
                break;
            case R.id.fs_control_down_btn:
            case R.id.control_down_btn:
                move(DIRECTION_DOWN, "255");
                break;
        }
        // Returning true consumes the long press, so the normal click does not also fire when the
        // finger lifts.
        return true;
    }

    /**
     * Asks the device for the opposite of the current rotation state; mIsRotate and both icons
     * flip only when the reply code is 0, otherwise the server message is shown and the state is
     * kept.
     */
    private void switchRotate() {
        String type = mIsRotate ? "stop" : "auto";
        startProgressDialog();
        CameraApi.rotateCamera(this, mDeviceId, type, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handleRotateResult((Message) data, isCacheData);
            }

            public void handleRotateResult(Message msg, boolean isCacheData) {
                stopProgressDialog();
                if (msg.getCode() == 0) {
                    mIsRotate = !mIsRotate;
                    if (mIsRotate) {
                        mAutoRotateBtn.setImageResource(R.drawable.stop_rotate);
                        mFsAutoRotateBtn.setImageResource(R.drawable.fs_stop_rotate);
                    } else {
                        mAutoRotateBtn.setImageResource(R.drawable.start_rotate);
                        mFsAutoRotateBtn.setImageResource(R.drawable.fs_start_rotate);
                    }
                } else {
                    showShortToast(msg.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * 移动摄像头
     *
     * @param type  方向
     * @param speed 速度
     */
    private void move(String type, String speed) {
        // The result is only logged and errors only print a stack trace, with no progress dialog,
        // so every tap sends its own move request without feedback.
        CameraApi.moveCamera(this, mDeviceId, type, speed, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                logMoveResult((MoveResult) data, isCacheData);
            }

            public void logMoveResult(MoveResult result, boolean isCacheData) {
                Logger.d(result.getResult());
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void mute() {
        // Toggles mMuteOn between 0 and 1 and sets both volume icons to match, then hands the new
        // value to the player.
        if (mMuteOn == 0) {
            mMuteOn = 1;
            mVolumeBtn.setImageResource(R.drawable.icon_volume_close);
            mFsVolumeBtn.setImageResource(R.drawable.fs_volume_close);
        } else {
            mMuteOn = 0;
            mVolumeBtn.setImageResource(R.drawable.icon_volume_open);
            mFsVolumeBtn.setImageResource(R.drawable.fs_volume_open);
        }
        mVideoView.mute(mMuteOn);
    }

    /**
     * 跳转至直连设备的Settin Activity
     */
    private void toSetting() {
        Bundle bundle = new Bundle();
        // The settings screen receives the device id under the "fenvavel_id" key.
        bundle.putString("fenvavel_id", mDeviceId);
        startActivity(FenvavelSettingActivity.class, bundle);
    }

    /**
     * 弹出PopUpContainer
     *
     * @param reverse 是否执行反向动画
     * @param type    显示pop所要显示的内容类型
     */
    private void showPopContainer(boolean reverse, int type) {
        // The first call only starts initAnimate, which builds the animator after the storage
        // reply but does not run it, so the panel appears on a later call; without an SD card the
        // animator stays null and each call repeats the storage query.
        if (mObjectAnimator == null) {
            initAnimate();
        } else {
            // The direction and type are stored before cancel, so if a slide is running, the end
            // callback that cancel fires already reads the new values.
            mReverse = reverse;
            mPopType = type;
            mObjectAnimator.cancel();
            if (mReverse) {
                // Reverse runs the same animator from its end value back to the offset, sliding
                // the panel down out of view.
                mObjectAnimator.reverse();
            } else {
                mObjectAnimator.start();
            }
        }
    }

    /**
     * 是否反向动画
     */
    private boolean mReverse;

    /**
     * 显示的内容类型
     */
    private int mPopType;

    /**
     * 初始化动画
     */
    private void initAnimate() {
        // Queries device storage behind a progress dialog; an sdcard value of 0 shows a toast and
        // leaves mObjectAnimator null.
        startProgressDialog();
        CameraApi.getStorage(this, mDeviceId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handleStorageInfo((DeviceStorageModel) data, isCacheData);
            }

            public void handleStorageInfo(DeviceStorageModel storageModel, boolean isCacheData) {
                stopProgressDialog();
                if (storageModel.sdcard == 0) {
                    ToastUitl.showShort("设备未安装SDCard");
                } else {
                    // The offset is 264 dp converted to pixels; the forward run moves the panel
                    // from that offset up to its laid out position.
                    float dis = DisplayUtil.dip2px(264);
                    mObjectAnimator = ObjectAnimator.ofFloat(mPopUpContainer, "translationY", dis, 0);
                    mObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    mObjectAnimator.setDuration(ANIMATOR_DURATION);
                    mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // On a reverse slide the main controls are shown first so they sit
                            // under the panel as it leaves; on a forward slide the panel is shown
                            // and one child is chosen by mPopType.
                            if (mReverse) {
                                mMainControlContainer.setVisibility(View.VISIBLE);
                            } else {
                                mPopUpContainer.setVisibility(View.VISIBLE);
                                if (mPopType == POP_TYPE_CONSOLE) {
                                    mDirectionControlContainer.setVisibility(View.VISIBLE);
                                    mLocalVideoContainer.setVisibility(View.GONE);
                                    mStopVideoContainer.setVisibility(View.GONE);
                                    mContainerTitleTxt.setText(R.string.direction_control);
                                } else if (mPopType == POP_TYPE_VIDEO_LIST) {
                                    mDirectionControlContainer.setVisibility(View.GONE);
                                    mLocalVideoContainer.setVisibility(View.VISIBLE);
                                    mStopVideoContainer.setVisibility(View.GONE);
                                    mContainerTitleTxt.setText(R.string.local_video);
                                } else if (mPopType == POP_TYPE_STOP_VIDEO) {
                                    mDirectionControlContainer.setVisibility(View.GONE);
                                    mLocalVideoContainer.setVisibility(View.GONE);
                                    mStopVideoContainer.setVisibility(View.VISIBLE);
                                    mContainerTitleTxt.setText(R.string.local_video);
                                }
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A reverse slide hides the panel at the end; a forward slide hides
                            // the main controls and, for the recording list, loads the recording
                            // range.
                            if (mReverse) {
                                mPopUpContainer.setVisibility(View.GONE);
                            } else {
                                mMainControlContainer.setVisibility(View.GONE);
                                if (mPopType == POP_TYPE_VIDEO_LIST) {
                                    initPlayList();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ToastUitl.showShort(e.getMessage());
            }
        });
    }

    /**
     * 根据设备id获取时光轴列表
     */
    private void initPlayList() {
        // Queries recordings from the last week up to now and uses only the first entry, a pair of
        // second timestamps, as the selectable range.
        startProgressDialog();
        String beginTimeStamp = Toolkit.getLastWeekTimeStamp();
        String endTimeStamp = Toolkit.getCurrTimeStamp();
        CameraApi.getDvrList(this, mDeviceId, beginTimeStamp, endTimeStamp, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handleDvrList((FenvavelDvrList) data, isCacheData);
            }

            public void handleDvrList(FenvavelDvrList list, boolean isCacheData) {
                stopProgressDialog();
                if (list.getCount() > 0) {
                    // Index 0 is the range start and index 1 the end; the pickers preset from it
                    // and startLocalVideo checks against it.
                    mTimeStamps = list.getList().get(0);
                    String beginStamp = Toolkit.parseTimeStamp(mTimeStamps.get(0));
                    String endStamp = Toolkit.parseTimeStamp(mTimeStamps.get(1));
                    mLastVideoTimeTxt.setText(beginStamp);
                    // The formatted time is split on its space into a date part and a time part,
                    // which must match the "yyyy-MM-dd HH:mm:ss" pattern startLocalVideo parses
                    // back.
                    String[] beginStartArr = beginStamp.split(" ");
                    mStartDateTxt.setText(beginStartArr[0]);
                    mStartTimeTxt.setText(beginStartArr[1]);
                    String[] endStartArr = endStamp.split(" ");
                    mEndDateTxt.setText(endStartArr[0]);
                    mEndTimeTxt.setText(endStartArr[1]);
                } else {
                    showShortToast(R.string.no_local_video);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 播放本地视频
     */
    private void startLocalVideo() {
        // Does nothing until a range is loaded; the chosen start and end are rebuilt from the four
        // text fields and converted back to second timestamps.
        if (!Toolkit.isEmpty(mTimeStamps)) {
            String startDateStr = mStartDateTxt.getText().toString().trim();
            String startTimeStr = mStartTimeTxt.getText().toString().trim();
            String startDateTimeStr = startDateStr + " " + startTimeStr;
            String endDateStr = mEndDateTxt.getText().toString().trim();
            String endTimeStr = mEndTimeTxt.getText().toString().trim();
            String endDateTimeStr = endDateStr + " " + endTimeStr;
            String startTimeStamp = Toolkit.getTimeStamp(startDateTimeStr, "yyyy-MM-dd HH:mm:ss");
            String endTimeStamp = Toolkit.getTimeStamp(endDateTimeStr, "yyyy-MM-dd HH:mm:ss");

            int limitStartStamp = mTimeStamps.get(0);
            int limitEndStamp = mTimeStamps.get(1);
            int start = Integer.parseInt(startTimeStamp);
            int end = Integer.parseInt(endTimeStamp);
            // The selection must overlap the recorded range and end after it starts; with a range
            // of 1000 to 2000, 1500 to 2500 passes, while 2100 to 2500 fails because its start is
            // not before 2000.
            if (start < limitEndStamp && end > limitStartStamp && end > start) {
                startProgressDialog();
                CameraApi.getDvrPlayInfo(this, mDeviceId, "start", startTimeStamp, endTimeStamp, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object data, boolean isCacheData) {
                        handlePlayInfo((FenvavelDvrPlayInfo) data, isCacheData);
                    }

                    public void handlePlayInfo(FenvavelDvrPlayInfo playInfo, boolean isCacheData) {
                        stopProgressDialog();
                        // The live stream is stopped before the returned playback address is
                        // played, and mPlayRecord is set so completion or the stop button returns
                        // to live.
                        mVideoView.stopPlayback(false);
                        mVideoView.playLyyRTMPVideo(playInfo.getUrl());
                        mPlayerLoading.setVisibility(View.VISIBLE);
                        mPlayerCover.setVisibility(View.VISIBLE);
                        mLocalVideoContainer.setVisibility(View.GONE);
                        mStopVideoContainer.setVisibility(View.VISIBLE);
                        mPlayRecord = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }
                });
            } else {
                showShortToast(R.string.time_stamp_error);
            }
        }
    }

    /**
     * 停止播放本地视频，继续播放设备视频
     */
    private void stopLocalVideo() {
        // Runs only during recording playback; it sends "stop" with empty times, and on success
        // replays the live channel and switches the panel back to the range view.
        if (mPlayRecord) {
            startProgressDialog();
            CameraApi.getDvrPlayInfo(this, mDeviceId, "stop", "", "", new ManageCallBack() {
                @Override
                public void onSuccess(Object data, boolean isCacheData) {
                    handlePlayInfo((FenvavelDvrPlayInfo) data, isCacheData);
                }

                public void handlePlayInfo(FenvavelDvrPlayInfo playInfo, boolean isCacheData) {
                    stopProgressDialog();
                    mVideoView.stopPlayback(false);
                    if (mChannel != null) {
                        playChanel(mChannel);
                    }
                    mLocalVideoContainer.setVisibility(View.VISIBLE);
                    mStopVideoContainer.setVisibility(View.GONE);
                    mPlayRecord = false;
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    /**
     * 选择开始时间
     */
    private void selectStartTime() {
        // Opens only after a range is loaded; the picker is preset to the range start, multiplying
        // by 1000L so the seconds become milliseconds in long arithmetic, for 3,000,000 seconds
        // gives 3,000,000,000 ms, beyond the int range.
        if (!Toolkit.isEmpty(mTimeStamps)) {
            mType = SELECT_TYPE_START;
            if (mPvTime == null) {
                initTimeWheelView();
            }
            mPvTime.setTime(new Date(mTimeStamps.get(0) * 1000L));
            mPvTime.show();
        }
    }

    /**
     * 选择结束时间
     */
    private void selectEndTime() {
        // Same as selectStartTime but marks the end field and presets the picker to the range end.
        if (!Toolkit.isEmpty(mTimeStamps)) {
            mType = SELECT_TYPE_END;
            if (mPvTime == null) {
                initTimeWheelView();
            }
            mPvTime.setTime(new Date(mTimeStamps.get(1) * 1000L));
            mPvTime.show();
        }
    }

    /**
     * 选择开始日期
     */
    private void selectStartDate() {
        // Uses the date picker and marks the start field; the picked date only changes the text,
        // not mTimeStamps.
        if (!Toolkit.isEmpty(mTimeStamps)) {
            mType = SELECT_TYPE_START;
            if (mPvDate == null) {
                initDateWheelView();
            }
            mPvDate.setTime(new Date(mTimeStamps.get(0) * 1000L));
            mPvDate.show();
        }
    }

    /**
     * 选择结束日期
     */
    private void selectEndDate() {
        // Uses the date picker and marks the end field, presetting it to the range end.
        if (!Toolkit.isEmpty(mTimeStamps)) {
            mType = SELECT_TYPE_END;
            if (mPvDate == null) {
                initDateWheelView();
            }
            mPvDate.setTime(new Date(mTimeStamps.get(1) * 1000L));
            mPvDate.show();
        }
    }

    /**
     * 视频截图
     */
    private void videoShot() {
        // A null frame means no picture was available and only a toast is shown; otherwise the
        // frame is scaled to 1280 by 720, the logo is placed at the bottom left with offsets 4 and
        // 4, the result is saved and its path is shown.
        Bitmap currBitmap = mVideoView.takePicture();
        if (currBitmap == null) {
            showShortToast(R.string.screen_faild);
        } else {
            Bitmap scaledBitmap = ImageUtil.scaleWithWH(currBitmap, 1280, 720);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.live_logo);
            Bitmap markBitmap;
            markBitmap = ImageUtil.createWaterMaskLeftBottom(scaledBitmap, logo, 4, 4);
            File file = Toolkit.saveBitmap(markBitmap);
            showShortToast(String.format(getString(R.string.screen_success), file.getAbsolutePath()));
        }
    }

    /**
     * 全屏时，显示/隐藏全屏操作按钮
     */
    private void showOrHideOption() {
        // Acts only in landscape, so cover taps in portrait do nothing; the option bar fades out
        // and then becomes GONE, or fades in and becomes VISIBLE once the fade ends.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFsOptionsContainer.isShown()) {
                mFsOptionsContainer.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mFsOptionsContainer.setVisibility(View.GONE);
                    }
                });
            } else {
                mFsOptionsContainer.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mFsOptionsContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * 初始化网络数据
     */
    private void initData() {
        // Without extras nothing is loaded and no playback starts; with a channel, the device id
        // is set before the live stream and the plat, definition and recording status requests use
        // it.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mChannel = (Channel) bundle.getSerializable("channel");
        if (mChannel != null) {
            mDeviceId = mChannel.getInfo().getFenvavelId();
            playChanel(mChannel);
            initPlatStatus();
            initDefinition();
            initDvrStatus();
        }
    }

    /**
     * 获取Plat
     */
    private void initPlatStatus() {
        // Direction controls and the full screen rotate button are shown only when both plat and
        // platMove parse to 1; the rotation state and both rotate icons come from
        // platRotateStatus, where 1 means rotating.
        CameraApi.getPlat(this, mDeviceId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handlePlatInfo((FenvavelPlatInfo) data, isCacheData);
            }

            public void handlePlatInfo(FenvavelPlatInfo platInfo, boolean isCacheData) {
                int plat = Integer.parseInt(platInfo.getPlat());
                int platMove = Integer.parseInt(platInfo.getPlatMove());
                if (plat == 1 && platMove == 1) {
                    mConsoleBtn.setVisibility(View.VISIBLE);
                    mFsDirectContainer.setVisibility(View.VISIBLE);
                    mFsAutoRotateBtn.setVisibility(View.VISIBLE);
                } else {
                    mConsoleBtn.setVisibility(View.GONE);
                    mFsDirectContainer.setVisibility(View.GONE);
                    mFsAutoRotateBtn.setVisibility(View.GONE);
                }
                int rotateStatus = Integer.parseInt(platInfo.getPlatRotateStatus());
                mIsRotate = (rotateStatus == 1);
                if (mIsRotate) {
                    mAutoRotateBtn.setImageResource(R.drawable.stop_rotate);
                    mFsAutoRotateBtn.setImageResource(R.drawable.fs_stop_rotate);
                } else {
                    mAutoRotateBtn.setImageResource(R.drawable.start_rotate);
                    mFsAutoRotateBtn.setImageResource(R.drawable.fs_start_rotate);
                }
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
            }
        });
    }

    private void initDefinition() {
        // Reads the device's current bit level and passes it to setDefinitionImage, which also
        // stores it for the definition window.
        CameraApi.getStatus(this, mDeviceId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handleStatus((FenvavelStatus) data, isCacheData);
            }

            public void handleStatus(FenvavelStatus status, boolean isCacheData) {
                int bitLevel = Integer.parseInt(status.getBitLevel());
                setDefinitionImage(bitLevel);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 设置清晰度图标
     *
     * @param definition 清晰度
     */
    private void setDefinitionImage(int definition) {
        // The level is stored even when it is not 0, 1 or 2, in which case the icons keep their
        // previous image.
        mCurrBitLevel = definition;
        if (definition == 0) {
            mSwitchDefinition.setImageResource(R.drawable.icon_sd);
            mFsSwitchDefinition.setImageResource(R.drawable.fs_icon_sd);
        } else if (definition == 1) {
            mSwitchDefinition.setImageResource(R.drawable.icon_hd);
            mFsSwitchDefinition.setImageResource(R.drawable.fs_icon_hd);
        } else if (definition == 2) {
            mSwitchDefinition.setImageResource(R.drawable.icon_bd);
            mFsSwitchDefinition.setImageResource(R.drawable.fs_icon_bd);
        }
    }

    /**
     * 设置清晰度
     */
    private void setDefinition(final int definition) {
        // The server message is shown on every reply, but the icon and stored level change only
        // when the code is 0; definition is final so the callback can use it.
        startProgressDialog();
        CameraApi.setInfo(this, mDeviceId, "bitlevel", definition, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handleDefinitionResult((Message) data, isCacheData);
            }

            public void handleDefinitionResult(Message msg, boolean isCacheData) {
                stopProgressDialog();
                showShortToast(msg.getMsg());
                if (msg.getCode() == 0) {
                    setDefinitionImage(definition);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * 获取Dvr状态
     */
    private void initDvrStatus() {
        // A status of 1 from the device sets mPlayRecord, so the look back button opens the stop
        // panel; errors are only printed.
        CameraApi.getDvrStatus(this, mDeviceId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handleDvrStatus((FenvavelDvrStatus) data, isCacheData);
            }

            public void handleDvrStatus(FenvavelDvrStatus dvrStatus, boolean isCacheData) {
                int status = dvrStatus.getStatus();
                mPlayRecord = (status == 1);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 播放频道
     */
    private void playChanel(final Channel channel) {
        // An empty live id falls back to the channel id when asking for stream info.
        final String platId = channel.getLiveId();
        String cameraId;
        if (TextUtils.isEmpty(platId)) {
            cameraId = channel.getId();
        } else {
            cameraId = platId;
        }
        startProgressDialog();
        CameraApi.getNewLiveInfo(this, cameraId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isCacheData) {
                handleCameraInfo((CameraInfo) data, isCacheData);
            }

            public void handleCameraInfo(CameraInfo info, boolean isCacheData) {
                stopProgressDialog();
                // Only the RTMP address is copied into the channel's existing info, keeping fields
                // such as the thumbnail; a null reply still plays with the previous address.
                if (info != null) {
                    CameraInfo oldInfo = channel.getInfo();
                    oldInfo.setRtmp(info.getRtmp());
                    channel.setInfo(oldInfo);
                }
                startPlay(channel);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 播放直播
     */
    private void startPlay(Channel homeVideo) {
        // A current state of 1 plays the RTMP address with the thumbnail as cover; any other state
        // shows the offline image and a toast; a channel without info changes nothing.
        CameraInfo video = homeVideo.getInfo();
        if (video != null) {
            mPlayerCover.setVisibility(View.VISIBLE);
            mRefreshBtn.setVisibility(View.GONE);
            int state = homeVideo.getCurState();

            if (state == 1) {
                String url = video.getRtmp();
                mVideoView.playLyyRTMPVideo(url);
                mPlayerLoading.setVisibility(View.VISIBLE);
                mPlayerCover.setImageUrl(video.getThumbnail());
            } else {
                mPlayerCover.setImageResource(R.drawable.live_error);
                showShortToast(R.string.live_offline);
                mPlayerLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化其他组件
     */
    private void initOtherWidget() {
        // Builds the definition window once and routes each choice to setDefinition, which asks
        // the device before the icon changes.
        mSwitchDefinitionWin = new SwitchDefinitionWindow(this);
        mSwitchDefinitionWin.setOnItemCheckedChangeListener(new SwitchDefinitionWindow.OnItemCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int bitLevel) {
                setDefinition(bitLevel);
            }
        });
    }

    /**
     * 初始化日期选择组件
     */
    private void initDateWheelView() {
        // The date picker writes "yyyy-MM-dd" into the start or end date field according to mType
        // at the moment of selection.
        mPvDate = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mPvDate.setCyclic(false);
        mPvDate.setCancelable(true);
        mPvDate.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (mType == SELECT_TYPE_START) {
                    mStartDateTxt.setText(Toolkit.getTime(date, "yyyy-MM-dd"));
                } else {
                    mEndDateTxt.setText(Toolkit.getTime(date, "yyyy-MM-dd"));
                }
            }
        });
    }

    /**
     * 初始化时间选择组件
     */
    private void initTimeWheelView() {
        // The time picker writes "HH:mm:ss" into the start or end time field according to mType at
        // the moment of selection.
        mPvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        mPvTime.setCyclic(false);
        mPvTime.setCancelable(true);
        mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (mType == SELECT_TYPE_START) {
                    mStartTimeTxt.setText(Toolkit.getTime(date, "HH:mm:ss"));
                } else {
                    mEndTimeTxt.setText(Toolkit.getTime(date, "HH:mm:ss"));
                }
            }
        });
    }

    /**
     * Attaches all five listeners to the player view and gives the player container its portrait
     * 16:9 size.
     */
    private void initPlayer() {
        mVideoView.bufferON(false);
        mVideoView.setDelayMS(500);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnAudioListener(mOnAudioListener);
        resetWidgetHeight(mPlayerContainer);
    }

    /**
     * 重置组件高度，长宽比例为16:9
     */
    private void resetWidgetHeight(View view) {
        // Height is derived from the screen width at 16:9 with integer division, so a width of
        // 1080 gives 1080 * 9 / 16 = 607; the cover and full screen option bar get the same size.
        int width = DisplayUtil.getScreenWidth(this);
        int height = width * 9 / 16;
        DisplayUtil.setWidgetLayoutParams(view, width, height);
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, width, height);
        DisplayUtil.setWidgetLayoutParams(mFsOptionsContainer, width, height);
    }

    /**
     * 全屏时按屏幕大小设置播放器，覆盖层保持16:9
     */
    private void fullScreen(View view) {
        // The player fills the whole screen while the cover and full screen option bar keep a 16:9
        // height from the width, so 1920 wide gives 1080 high.
        DisplayMetrics displayMetrics = DisplayUtil.getScreenMeasure(this);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int coverHeight = width * 9 / 16;
        DisplayUtil.setWidgetLayoutParams(view, width, height);
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, width, coverHeight);
        DisplayUtil.setWidgetLayoutParams(mFsOptionsContainer, width, coverHeight);
    }

    /**
     * Stops playback and returns to the cover with the spinner and speed text hidden; it does
     * nothing once onDestroy has cleared the player reference.
     */
    protected void videoReset() {
        if (mVideoView != null) {
            mVideoView.stopPlayback(false);
            mPlayerLoading.setVisibility(View.GONE);
            mPlayerCover.setVisibility(View.VISIBLE);
            mNetSpeedTxt.setVisibility(View.GONE);
        }
    }
}
