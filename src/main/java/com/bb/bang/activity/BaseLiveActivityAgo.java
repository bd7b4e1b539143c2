/*
 * Abstract base activity for watching a channel's live stream in an ijk VideoView. It sizes the
 * player to a 16:9 box in portrait and to the whole screen in landscape, keeps the screen on, and
 * pauses and resumes playback with the activity lifecycle. Playing a channel starts in playChanel,
 * which fetches camera info and refreshes the stream URL. Protected channels then go through the
 * password dialog and liveAuth, and every path ends in startPlay, which stores the channel in
 * mChannel and starts the stream. The player listeners swap the cover, spinner and refresh button
 * as playback changes, the follow and like buttons flip flags on mChannel after a server reply,
 * and subclasses hook in through onFullScreen, onUnFullScreen and onStartPlay.
 */
package com.bb.bang.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.dialog.LivePasswordDialog;
import com.bb.bang.api.CameraApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.FenvavelCapsuleInfo;
import com.bb.bang.model.Message;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ImageUtil;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.ScreenCapture;
import com.bb.bang.widget.UrlImageView;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 直播公共界面
 */
public abstract class BaseLiveActivityAgo extends BaseActivity {

    @BindView(R.id.ad_txt)
    MarqueeTextView mAdTxt;
    /**
     * onDestroy sets this to null, which is why the lifecycle, playback and reset methods check it
     * before use.
     */
    @BindView(R.id.live_video)
    VideoView mVideoView;
    /**
     * Covers the video with a thumbnail or error image until the first frame renders, and comes
     * back whenever playback is reset.
     */
    @BindView(R.id.video_cover)
    public UrlImageView mPlayerCover;
    @BindView(R.id.video_loading)
    ProgressBar mPlayerLoading;
    @BindView(R.id.cover_container)
    RelativeLayout mCoverContainer;
    @BindView(R.id.player_container)
    RelativeLayout mPlayerContainer;
    @BindView(R.id.view_num_txt)
    TextView mViewNumTxt;
    @BindView(R.id.refresh_btn)
    ImageButton mRefreshBtn;
    @BindView(R.id.header_title)
    MarqueeTextView mHeaderTitle;
    @BindView(R.id.capsule_container)
    LinearLayout mCapsuleContainer;
    @BindView(R.id.temperature_txt)
    TextView mTemperatureTxt;
    @BindView(R.id.humidity_txt)
    TextView mHumidityTxt;
    @BindView(R.id.praise_btn)
    TextView mPraiseBtn;
    @BindView(R.id.live_option_container)
    LinearLayout mOptionContainer;
    @BindView(R.id.header_container)
    RelativeLayout mHeaderContainer;
    @BindView(R.id.option_btn)
    TextView mOptionBtn;
    @BindView(R.id.live_atten_btn)
    ImageView mLiveAtten;
    @BindView(R.id.logo)
    ImageView logo;

    /**
     * 播放的频道
     */
    protected Channel mChannel;
    /**
     * Built once in initPasswordDlg and shown from playChanel; its finish listener sends the typed
     * password to liveAuth.
     */
    private LivePasswordDialog mLivePwdDlg;
    /**
     * True only when onPause actually paused a playing stream; onResume reads it and then clears
     * it, so one pause leads to at most one restart.
     */
    private boolean mPausedOnPause;

    @Override
    protected void initWidget() {
        // Player listeners and the 16:9 container size are set up here, before the password dialog
        // is built.
        initPlayer();
        initPasswordDlg();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a stream that is playing at this moment gets paused and flagged, so a stopped or
        // offline player is not restarted on resume.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPausedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A player paused in onPause, or one that was still preparing, is restarted here. For a
        // preparing player the loading spinner stays until rendering starts or buffering ends.
        if (mVideoView != null && mPausedOnPause) {
            mVideoView.start();
        } else if (mVideoView != null && mVideoView.isInPlayPreparing()) {
            mVideoView.start();
            mPlayerLoading.setVisibility(View.VISIBLE);
        }
        // Cleared on every resume, whichever branch ran.
        mPausedOnPause = false;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the 16:9 box, the header and the view count, and removes
        // FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; landscape fills the screen, hides the header
        // and adds both flags.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            resetWidgetHeight(mPlayerContainer);
            mHeaderContainer.setVisibility(View.VISIBLE);
            onUnFullScreen();
            mViewNumTxt.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            logo.setImageResource(R.drawable.live_logo);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            //横屏
            fullScreen(mPlayerContainer);
            logo.setImageResource(R.drawable.full_scren_logo);
            mHeaderContainer.setVisibility(View.GONE);
            onFullScreen();
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Two seconds later the requested orientation goes back to FULL_SENSOR. The lock set by
        // switchOrientation therefore lasts only that long, and then the sensor decides the
        // orientation again.
        mPlayerContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        },2000);
    }

    private void initPasswordDlg() {
        mLivePwdDlg = new LivePasswordDialog(this);
        mLivePwdDlg.setOnInputFinishListener(new LivePasswordDialog.OnInputFinishListener() {
            @Override
            public void onFinish(String password, Channel channel, boolean keepPlayer) {
                liveAuth(channel, password, keepPlayer);
            }
        });
    }

    /**
     * Shows the progress dialog until the server answers. Code 0 starts the channel and closes the
     * dialog. Any other code clears the typed text and leaves the dialog open for another try. A
     * network error only shows a toast, so the dialog stays open.
     */
    private void liveAuth(final Channel channel, String password, final boolean keepPlayer) {
        startProgressDialog();
        LiveApi.setLiveAuth(this, channel.getLiveId(), password, new ManageCallBack() {


            @Override
            public void onSuccess(Object result, boolean localCache) {
                onLiveAuthResult((Message) result, localCache);
            }

			public void onLiveAuthResult(Message result, boolean localCache) {
			    stopProgressDialog();
                if (result.getCode() == 0) {
                    startPlay(channel, keepPlayer);
                    mLivePwdDlg.dismiss();
                } else {
                    showShortToast(getString(R.string.pwd_error));
                    mLivePwdDlg.clearText();
                }
            }

            @Override
            public void onError(Exception error) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Keeps the screen awake for the whole life of the activity; onDestroy clears the flag
        // again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideoView != null) {
            // The view is stopped and then set to null, so later callbacks and lifecycle calls
            // that check for null skip the player.
            mVideoView.stopPlayback(true);
            mVideoView = null;
        }
    }

    @OnClick({2131755821, 2131755474, 2131756293, 2131756294, 2131756302})
    public void onViewClicked(View view) {
        // Each clicked view's id is matched against R.id constants; an id that matches no case
        // does nothing.
        switch (view.getId()) {
            case R.id.player_container:
                //播放器界面点击事件
                showOrHideOption();
                break;
            case R.id.refresh_btn:
                //刷新按钮
                if (mChannel != null) {
                    // Refresh replays the current channel with keepPlayer false, so startPlay
                    // stops the old playback before it opens the stream again.
                    playChanel(mChannel, false);
                }
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.full_screen_btn:
                switchOrientation();
                break;
            case R.id.live_atten_btn:
                //关注或者取关
                followOrCancel();
                break;
            case R.id.praise_btn:
                //点赞
                praise();
                break;
        }
    }

    private void switchOrientation() {
        // Requests sensor landscape from portrait and sensor portrait from landscape. Any other
        // orientation value leaves the request unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * The server message is shown as a toast whatever the result. Only code 0 flips the local
     * follow flag and its icon. For example, a followed channel gets the live_atten icon and
     * isFollow becomes false.
     */
    private void followOrCancel() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.followLive(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                    mChannel.getId(), new ManageCallBack() {

                @Override
                public void onSuccess(Object result, boolean localCache) {
                    onFollowResult((Message) result, localCache);
                }

				public void onFollowResult(Message result, boolean localCache) {
				    stopProgressDialog();
                    showShortToast(result.getMsg());

                    if (result.getCode() == 0) {
                        if (mChannel.isFollow()) {
                            mLiveAtten.setImageResource(R.drawable.live_atten);
                            mChannel.setFollow(false);
                        } else {
                            mLiveAtten.setImageResource(R.drawable.live_attened);
                            mChannel.setFollow(true);
                        }
                    }
                }

                @Override
                public void onError(Exception error) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    /**
     * On code 0 the like flag and count are toggled together. A count of 10 that is not liked
     * becomes 11 and liked, and a second successful press brings it back to 10.
     */
    private void praise() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.likeLive(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                    mChannel.getId(), new ManageCallBack() {

                @Override
                public void onSuccess(Object result, boolean localCache) {
                    onPraiseResult((Message) result, localCache);
                }

				public void onPraiseResult(Message result, boolean localCache) {
				    stopProgressDialog();
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
                        int likeNum = mChannel.getLikeNum();
                        if (mChannel.isLike()) {
                            mChannel.setLike(false);
                            likeNum--;
                        } else {
                            mChannel.setLike(true);
                            likeNum++;
                        }
                        mChannel.setLikeNum(likeNum);
                        mPraiseBtn.setText(String.valueOf(likeNum));
                    }
                }

                @Override
                public void onError(Exception error) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    /***
     * 播放界面点击事件
     */
    private void showOrHideOption() {
        // Works only in landscape; in portrait a tap on the player does nothing. The option bar
        // and the view count are toggled separately, each from its own visibility.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mOptionContainer.isShown()) {
                mOptionContainer.setVisibility(View.GONE);
            } else {
                mOptionContainer.setVisibility(View.VISIBLE);
            }

            if (mViewNumTxt.isShown()) {
                mViewNumTxt.setVisibility(View.GONE);
            } else {
                mViewNumTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击频道播放频道直播
     */
    protected void playChanel(final Channel channel, final boolean keepPlayer) {
        // A channel with no live id falls back to its own id for the camera-info request.
        String liveId = channel.getLiveId();
        if (TextUtils.isEmpty(liveId)) {
            liveId = channel.getId();
        }

        startProgressDialog();
        // The progress dialog stays up until this request answers, whether it succeeds or fails.
        CameraApi.getNewLiveInfo(this, liveId, new ManageCallBack() {

            @Override
            public void onSuccess(Object result, boolean localCache) {
                onCameraInfoResult((CameraInfo) result, localCache);
            }

			public void onCameraInfoResult(CameraInfo result, boolean localCache) {
			    stopProgressDialog();
                if (result != null) {
                    //刷新下Rtmp
                    CameraInfo temp = channel.getInfo();
                    // Existing info keeps every field except the RTMP URL, which is replaced by
                    // the freshly fetched one.
                    if (temp == null) {
                        // A channel without info takes the fetched info whole.
                        channel.setInfo(result);
                    } else {
                        temp.setRtmp(result.getRtmp());
                        channel.setInfo(temp);
                    }
                }

                // The password dialog appears only when the channel has an owner uid, that owner
                // is not the current user, and isAuth is 1. The owner and unprotected channels go
                // straight to startPlay.
                if (channel.getUid() != null
                        && !channel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())
                        && channel.getIsAuth() == 1) {
                    mLivePwdDlg.show(channel, keepPlayer);
                } else {
                    startPlay(channel, keepPlayer);
                }
            }


            @Override
            public void onError(Exception error) {
                stopProgressDialog();
                showShortToast(error.getMessage());
            }
        });

        //此类设备需获取其温度湿度
        mCapsuleContainer.setVisibility(View.GONE);
        // This request is sent straight after the camera-info request, not from its callback, so
        // it uses the fenvavel id in whatever info the channel holds at this point. The container
        // was hidden just above and is shown again only when good readings arrive.
        if (channel.getCameraType() == 4 && channel.getInfo() != null) {
            CameraApi.getCapsule(this, channel.getInfo().getFenvavelId(), new ManageCallBack() {


                @Override
                public void onSuccess(Object result, boolean localCache) {
                    onCapsuleResult((FenvavelCapsuleInfo) result, localCache);
                }

				// The container stays hidden when either reading is empty, or when both are
				// exactly "0.00". A single "0.00" is still shown. For example, "23.5" and "60"
				// show both readings, with humidity as "60%".
				public void onCapsuleResult(FenvavelCapsuleInfo result, boolean localCache) {
				    if (result != null) {
                        String temperature = result.getTemperature();
                        String humidity = result.getHumidity();
                        if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(humidity)) {
                            mCapsuleContainer.setVisibility(View.GONE);
                        } else {
                            if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                mCapsuleContainer.setVisibility(View.GONE);
                            } else {
                                mCapsuleContainer.setVisibility(View.VISIBLE);
                                mTemperatureTxt.setText(String.format(getString(R.string.temperature_str), temperature));
                                mHumidityTxt.setText(String.format(getString(R.string.humidity_str), humidity + "%"));
                            }
                        }
                    } else {
                        mCapsuleContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception error) {
                    mCapsuleContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    private void startPlay(Channel channel, boolean keepPlayer) {
        // mChannel is set even when the channel has no info, so the refresh button can retry it
        // later.
        mChannel = channel;
        CameraInfo info = channel.getInfo();
        if (info != null && mVideoView != null) {
            // With keepPlayer false the current stream is stopped before a new one starts; with
            // true the running player is left as it is.
            if (!keepPlayer) {
                mVideoView.stopPlayback(false);
            }
            mPlayerCover.setVisibility(View.VISIBLE);
            mRefreshBtn.setVisibility(View.GONE);
            // A current state of 1 means the stream is played. Camera type 4 uses
            // playLyyRTMPVideo, and every other type uses playVideo. The spinner and thumbnail
            // stay until the info listener reports that rendering has started.
            if (channel.getCurState() == 1) {
                String url = info.getRtmp();
                Logger.d("url--->" + url);
                if (channel.getCameraType() == 4) {
                    mVideoView.playLyyRTMPVideo(url);
                } else {
                    mVideoView.playVideo(url);
                }
                mPlayerLoading.setVisibility(View.VISIBLE);
                mPlayerCover.setImageVideoUrl(info.getThumbnail());
            } else {
                // Any other state shows the error image and an offline toast, and no stream is
                // started.
                mPlayerCover.setImageResource(R.drawable.live_error);
                showShortToast(R.string.live_offline);
                mPlayerLoading.setVisibility(View.GONE);
            }

            //根据uid是否相等设置是否显示关注按钮
            if (mChannel.getUid() != null
                    && mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                // On the user's own channel the follow button is made INVISIBLE, not GONE, so it
                // keeps its space in the layout.
                mLiveAtten.setVisibility(View.INVISIBLE);
            } else {
                mLiveAtten.setVisibility(View.VISIBLE);
            }
            mViewNumTxt.setText(String.format(getString(R.string.view_num_text), channel.getViewNum()));

            // Subclasses are told only after the stream, cover and view count are set up; nothing
            // is called when info or the video view is missing.
            onStartPlay(channel);
        }
    }

    /**
     * Called from the landscape branch of onConfigurationChanged, after the player fills the
     * screen and the header is hidden.
     */
    protected abstract void onFullScreen();

    /**
     * Called from the portrait branch of onConfigurationChanged, after the 16:9 box and the header
     * are restored.
     */
    protected abstract void onUnFullScreen();

    protected abstract void onStartPlay(Channel channel);

    /**
     * Copies the stream one byte at a time until read returns -1. The caller keeps the input
     * stream, since it is not closed here.
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    private void initPlayer() {
        mVideoView.bufferON(false);
        mVideoView.setDelayMS(500);
        // All four listeners are registered before anything plays, so the cover, spinner and
        // refresh button react from the first stream on.
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);

        //按屏幕宽度以16:9设置播放器高度
        resetWidgetHeight(mPlayerContainer);
    }

    /**
     * The height is the screen width times 9/16, using integer division; a 1080-pixel width gives
     * 9720 / 16 = 607. The cover container always gets the same size, so the cover lines up with
     * the player.
     */
    private void resetWidgetHeight(View view) {
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int containerHeight = screenWidth * 9 / 16;
        DisplayUtil.setWidgetLayoutParams(view, screenWidth, containerHeight);
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, screenWidth, containerHeight);
    }

    /**
     * Both the player and the cover take the full display metrics, so in landscape the cover still
     * hides the whole video area.
     */
    private void fullScreen(View player) {

        DisplayMetrics dm = DisplayUtil.getScreenMeasure(this);

        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        DisplayUtil.setWidgetLayoutParams(player, screenWidth, screenHeight);
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, screenWidth, screenHeight);
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Logger.d("OnPreparedListener");
            IjkMediaPlayer.native_setLogLevel(3);
            // Dividing each video dimension by its own ratio to the container gives the
            // container's size, so the picture is stretched to fill the container whatever the
            // stream's aspect ratio. For example, 1280x720 in a 1080x607 container gives a width
            // ratio of about 1.185, and 1280 / 1.185 rounds back to 1080. Math.ceil stops float
            // error from losing a pixel.
            int videoWidth = iMediaPlayer.getVideoWidth();
            int videoHeight = iMediaPlayer.getVideoHeight();

            int containerWidth = mPlayerContainer.getWidth();
            int containerHeight = mPlayerContainer.getHeight();

            float widthRatio = (float) videoWidth / containerWidth;
            float heightRatio = (float) videoHeight / containerHeight;

            //按容器尺寸设置视频显示大小
            videoWidth = (int) Math.ceil(videoWidth / widthRatio);
            videoHeight = (int) Math.ceil(videoHeight / heightRatio);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(params);
            // The surface buffer is fixed to the same size as the layout, so the frame is drawn at
            // the container size.
            mVideoView.getHolder().setFixedSize(videoWidth, videoHeight);
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Logger.d("OnCompletionListener, play complete.");
            // A finished stream returns to the cover. Unlike the error path, the refresh button is
            // not shown here.
            videoReset();
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            Logger.e("OnErrorListener, Error:" + what + ",extra:" + extra);
            // The toast shows the error code, and the refresh button lets the user replay mChannel
            // after the reset.
            showShortToast(getString(R.string.live_error) + "\nError:" + what);
            mRefreshBtn.setVisibility(View.VISIBLE);
            videoReset();
            return false;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Buffering start shows the spinner, and buffering end hides it. The first rendered
            // frame also removes the cover, and both cases hide the refresh button. Other info
            // codes are ignored.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.d("Buffering Start.");
                    mPlayerLoading.setVisibility(View.VISIBLE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.d("Buffering End.");
                    mPlayerLoading.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d("Video Rendering Start");
                    mPlayerLoading.setVisibility(View.GONE);
                    mPlayerCover.setVisibility(View.GONE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    };

    /**
     * Stops playback with false, unlike onDestroy which passes true, then hides the spinner and
     * brings back the cover. The refresh button is left as it is, so the error path shows it
     * before calling here.
     */
    protected void videoReset() {
        if (mVideoView != null) {
            mVideoView.stopPlayback(false);
            mPlayerLoading.setVisibility(View.GONE);
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 视频截图功能
     */
    protected File videoShot() {
        File file = null;
        // A frame is taken from the player first. If that gives null, the player container is
        // captured as a view, and if that also fails the method returns null, so callers must
        // handle null.
        Bitmap bm = mVideoView.takePicture();
        if (bm == null) {
            bm = ScreenCapture.captureWidget(mPlayerContainer);
            if (bm == null) {
                return null;
            }
        }

        //添加水印
        bm = ImageUtil.scaleWithWH(bm, 1280.0, 720.0);
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.live_logo);
        bm = ImageUtil.createWaterMaskLeftBottom(bm, watermark, 4, 0);

        file = Toolkit.saveBitmap(bm);
        return file;
    }
}
