/*
 * Base screen for live streams: it hosts a video player, fetches a channel's stream info, asks for
 * a password on protected channels, then starts playback and updates the widgets around it.
 * playChanel and playChanelId request camera info through CameraApi. Each then either shows
 * LivePasswordDialog, whose finish listener goes through liveAuth back to startPlay, or calls
 * startPlay directly. startPlay stores mChannel, which the follow, praise, refresh and home-page
 * clicks read; they do nothing while it is null. The player listeners and the rotation handling
 * switch the spinner, cover, refresh button and container size between 16:9 and full screen, and
 * subclasses react through onFullScreen, onUnFullScreen and onStartPlay.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import android.widget.Toast;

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
import com.bb.bang.pop.LiveCategoryPop;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ImageUtil;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.LayoutGravity;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.ScreenCapture;
import com.bb.bang.widget.UrlImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

public abstract class BaseLiveActivity extends BaseActivity {

    @BindView(R.id.player_container)
    RelativeLayout mPlayerContainer;
    @BindView(R.id.ad_txt)
    MarqueeTextView mAdTxt;
    @BindView(R.id.refresh_btn)
    ImageButton mRefreshBtn;
    @BindView(R.id.header_title)
    MarqueeTextView mHeaderTitle;
    @BindView(R.id.header_container)
    RelativeLayout mHeaderContainer;
    @BindView(R.id.video_loading)
    ProgressBar mPlayerLoading;
    @BindView(R.id.video_cover)
    UrlImageView mPlayerCover;
    @BindView(R.id.view_num_txt)
    TextView mViewNumTxt;
    @BindView(R.id.live_atten_btn)
    ImageView mLiveAtten;
    @BindView(R.id.praise_btn)
    TextView mPraiseBtn;
    @BindView(R.id.capsule_container)
    LinearLayout mCapsuleContainer;
    @BindView(R.id.temperature_txt)
    TextView mTemperatureTxt;
    @BindView(R.id.humidity_txt)
    TextView mHumidityTxt;
    @BindView(R.id.cover_container)
    RelativeLayout mCoverContainer;
    @BindView(R.id.option_btn)
    TextView mOptionBtn;
    @BindView(R.id.live_video)
    VideoView mVideoView;
    @BindView(R.id.live_option_container)
    LinearLayout mOptionContainer;
    /**
     * Built once in initWidget and reused for every protected channel. show receives the channel
     * and keepCurrent, and the dialog hands them back unchanged through onFinish so liveAuth knows
     * what to start.
     */
    private LivePasswordDialog mLivePwdDlg;
    /**
     * True only when onPause actually stopped a playing video, so onResume restarts just what it
     * paused and not a player the user or an error had stopped.
     */
    private boolean mPausedOnPause;

    /**
     * The channel last passed to startPlay, and the only one the click handlers act on. It stays
     * null until the first startPlay, and startPlay sets it even when the channel has no info.
     */
    protected Channel mChannel;
    @BindView(R.id.option_ibtn)
    ImageView optionIbtn;

    /**
     * The player listeners and the 16:9 sizing are set before any channel can be played, and the
     * password dialog must exist before playChanel or playChanelId might show it.
     */
    @Override
    protected void initWidget() {
        initPlayer();
        initPasswordDlg();
    }

    /**
     * Only a video that is playing at this moment is paused and flagged. A player that is
     * preparing, stopped or reset is left as it is and handled again in onResume.
     */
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
        // A player paused in onPause, or one that was still preparing, is restarted here. For a
        // preparing player the spinner shows until a buffering-end or render-start event hides it.
        if (mVideoView != null && mPausedOnPause) {
            mVideoView.start();
        } else if (mVideoView != null && mVideoView.isInPlayPreparing()) {
            mVideoView.start();
            mPlayerLoading.setVisibility(View.VISIBLE);
        }
        // Cleared on every resume, so each restart answers only the pause from the onPause just
        // before it.
        mPausedOnPause = false;
    }

    /**
     * The player frame is tried first. If the player returns no bitmap, the player container view
     * is drawn instead, and null comes back when both fail. The picture is scaled to 1280 by 720,
     * the live_logo drawable is stamped at its bottom left, and the file returned by
     * Toolkit.saveBitmap is passed to the caller.
     */
    protected File videoShot() {
        Bitmap bitmap = mVideoView.takePicture();
        if (bitmap == null) {
            bitmap = ScreenCapture.captureWidget(mPlayerContainer);
            if (bitmap == null) {
                return null;
            }
        }
        bitmap = ImageUtil.scaleWithWH(bitmap, 1280.0, 720.0);
        Bitmap waterMask = BitmapFactory.decodeResource(getResources(), R.drawable.live_logo);
        bitmap = ImageUtil.createWaterMaskLeftBottom(bitmap, waterMask, 4, 0);
        File file = Toolkit.saveBitmap(bitmap);
        return file;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    /**
     * Only portrait is checked by name. Landscape and any other value take the full-screen branch,
     * which sizes the container to the whole display, hides the header and sets the full-screen
     * window flags. Portrait restores the 16:9 height, the header and the viewer count, then
     * clears those flags.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resetWidgetHeight(mPlayerContainer);
            mHeaderContainer.setVisibility(View.VISIBLE);
            // The subclass hook runs after the container is resized and the header shown, but
            // before the window flags change.
            onUnFullScreen();
            mViewNumTxt.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            fullScreen(mPlayerContainer);
            mHeaderContainer.setVisibility(View.GONE);
            // The full-screen hook runs once the container fills the display and the header is
            // gone.
            onFullScreen();
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // switchOrientation fixes the screen to a sensor landscape or sensor portrait. Two seconds
        // after any configuration change the request goes back to FULL_SENSOR, so turning the
        // device can rotate the screen again.
        mPlayerContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }, 2000);
    }

    /**
     * Called from onConfigurationChanged whenever the new orientation is not portrait.
     */
    protected abstract void onFullScreen();

    /**
     * Called from onConfigurationChanged when the new orientation is portrait.
     */
    protected abstract void onUnFullScreen();

    /**
     * Called last in startPlay, and only for a channel that has camera info.
     */
    protected abstract void onStartPlay(Channel channel);

    /**
     * The listener forwards the typed password, together with the channel and keepCurrent the
     * dialog was opened with, to liveAuth.
     */
    private void initPasswordDlg() {
        mLivePwdDlg = new LivePasswordDialog(this);
        mLivePwdDlg.setOnInputFinishListener(new LivePasswordDialog.OnInputFinishListener() {
            @Override
            public void onFinish(String pwd, final Channel channel, final boolean keepCurrent) {
                liveAuth(channel, pwd, keepCurrent);
            }
        });
    }

    /**
     * The progress dialog stays up until the server answers. Code 0 starts the channel and then
     * closes the password dialog. Any other code shows pwd_error and clears the input while the
     * dialog stays open for another try. A network error also leaves the dialog open.
     */
    private void liveAuth(final Channel channel, final String pwd, final boolean keepCurrent) {
        startProgressDialog();
        LiveApi.setLiveAuth(this, channel.getLiveId(), pwd, new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean isOffLine) {
                onAuthResult((Message) obj, isOffLine);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }

            public void onAuthResult(Message message, boolean isOffLine) {
                stopProgressDialog();
                if (message.getCode() == 0) {
                    startPlay(channel, keepCurrent);
                    mLivePwdDlg.dismiss();
                } else {
                    showShortToast(getString(R.string.pwd_error));
                    mLivePwdDlg.clearText();
                }
            }
        });
    }

    /**
     * The screen stays on for as long as this activity lives, and onDestroy clears the flag again.
     */
    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // After this, mVideoView is null, so the null checks in onPause, onResume and videoReset
        // turn those calls into no-ops.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideoView != null) {
            mVideoView.stopPlayback(true);
            mVideoView = null;
        }
    }


    /**
     * A single handler for every bound button. Each action that needs a channel checks mChannel
     * first.
     */
    @OnClick({R.id.player_container, R.id.refresh_btn, R.id.live_push_btn, R.id.iv_live_publish_dynamic,
            R.id.btn_live_add, R.id.back_btn, R.id.full_screen_btn, R.id.live_atten_btn, R.id.live_main_page_btn,
            R.id.praise_btn, R.id.option_ibtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_atten_btn:
                followOrCancel();
                break;
            case R.id.refresh_btn:
                if (mChannel != null) {
                    // keepCurrent is false, so startPlay stops the current playback before the
                    // stream info is fetched and played again.
                    playChanel(mChannel, false);
                }
                break;
            case R.id.live_push_btn:
                Intent intent = new Intent();
                intent.setClass(BaseLiveActivity.this, LiveMainPushActivity.class);
                startActivity(intent);
                ToastUitl.show("推送", Toast.LENGTH_SHORT);
                break;
            case R.id.live_main_page_btn:
                // This does nothing until a channel has been played.
                if (mChannel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", mChannel.getUid());
                    startActivity(PersonalHomePageActivity.class, bundle);
                }
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.player_container:
                showOrHideOption();
                break;
            case R.id.full_screen_btn:
                switchOrientation();
                break;
            case R.id.iv_live_publish_dynamic:
                ToastUitl.show("发布动态", Toast.LENGTH_SHORT);
                break;
            case R.id.btn_live_add:
                break;
            case R.id.praise_btn:
                praise();
                break;
            case R.id.option_ibtn:
                List<String> datas = new ArrayList<>();
                datas.add("上现场");
                datas.add("圈成员");
                datas.add("邀请");
                datas.add("设置");
                // The popup is built once, on the first click, and reused. The list built on later
                // clicks is not passed to it, because pop already exists.
                if (pop == null) {
                    pop = new LiveCategoryPop(this, datas, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            pop.mInstance.dismiss();
                            int selectedCategory = position + 1;
                        }
                    });
                }
                // The offsets go from dp to pixels through dp2px(float) and a cast to int. At
                // density 2.0, dp2px(10) is 20.5, negated is -20.5 and truncates to -20. dp2px(20)
                // is 40.5 and truncates to 40.
                pop.showBashOfAnchor(optionIbtn,
                        new LayoutGravity(128),
                        (int) -dp2px(10.0f),
                        (int) dp2px(20.0f));
                break;
            default:
                ToastUitl.show("你是逗b吗？？？", Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * 切换屏幕方向
     */
    private void switchOrientation() {
        // 获取手机屏幕转向方式
        int orientation = this.getResources().getConfiguration().orientation;
        // An undefined orientation matches neither branch, so no orientation is requested.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {  // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {  // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * 关注或取消
     */
    private void followOrCancel() {
        // The server reply message is toasted on every answer. The icon and the local follow flag
        // are flipped only when the code is 0, so after a failure the UI still matches the server.
        // The user id comes from the current user held by BangApplication.
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.followLive(this, BangApplication.getAppContext().getCurrentUser().getUid(), mChannel.getId(),
                    new ManageCallBack() {
                        @Override
                        public void onSuccess(Object obj, boolean isOffLine) {
                            onFollowResult((Message) obj, isOffLine);
                        }

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }

                        public void onFollowResult(Message message, boolean isOffLine) {
                            stopProgressDialog();
                            showShortToast(message.getMsg());
                            if (message.getCode() == 0) {
                                if (mChannel.isFollow()) {
                                    mLiveAtten.setImageResource(R.drawable.live_atten);
                                    mChannel.setFollow(false);
                                } else {
                                    mLiveAtten.setImageResource(R.drawable.live_attened);
                                    mChannel.setFollow(true);
                                }
                            }
                        }
                    });
        }
    }

    private LiveCategoryPop pop;

    /**
     * The like count is changed locally only when the server answers with code 0. For example, a
     * count of 12 with isLike false becomes 13 with isLike true, and a second successful press
     * brings it back to 12 and false.
     */
    private void praise() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.likeLive(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                    mChannel.getId(), new ManageCallBack() {
                        @Override
                        public void onSuccess(Object obj, boolean isOffLine) {
                            onPraiseResult((Message) obj, isOffLine);
                        }

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }

                        public void onPraiseResult(Message message, boolean isOffLine) {
                            stopProgressDialog();
                            showShortToast(message.getMsg());
                            if (message.getCode() == 0) {
                                int likeNum = mChannel.getLikeNum();
                                if (mChannel.isLike()) {
                                    likeNum--;
                                    mChannel.setLike(false);
                                } else {
                                    likeNum++;
                                    mChannel.setLike(true);
                                }
                                mChannel.setLikeNum(likeNum);
                                mPraiseBtn.setText(String.valueOf(likeNum));
                            }
                        }
                    });
        }
    }

    /**
     * In portrait this does nothing. In landscape the option bar and the viewer count toggle on
     * their own, each by its own isShown. isShown is false when an ancestor is hidden, so in that
     * case the view is made visible.
     */
    private void showOrHideOption() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {  // 横屏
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
     * A null or empty live id falls back to the channel id. For example, a channel with liveId ""
     * and id 42 is looked up as 42. The progress dialog stays up until getNewLiveInfo answers
     * through onCameraInfo or onError.
     */
    protected void playChanel(final Channel channel, final boolean keepCurrent) {
        String liveId = channel.getLiveId();
        liveId = TextUtils.isEmpty(liveId) ? channel.getId() : liveId;
        startProgressDialog();
        CameraApi.getNewLiveInfo(BaseLiveActivity.this, liveId, new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean isOffLine) {
                onCameraInfo((CameraInfo) obj, isOffLine);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }

            public void onCameraInfo(CameraInfo info, boolean isOffLine) {
                stopProgressDialog();
                if (info != null) {
                    // Only the RTMP address is copied into the channel's existing info, keeping
                    // its other fields such as the thumbnail and fenvavel id. A channel without
                    // info takes the fetched info whole.
                    CameraInfo tmpInfo = channel.getInfo();
                    if (tmpInfo == null) {
                        channel.setInfo(info);
                    } else {
                        tmpInfo.setRtmp(info.getRtmp());
                        channel.setInfo(tmpInfo);
                    }
                }
                // A channel whose owner is known, is not the current user and has isAuth 1 goes
                // through the password dialog. The user's own channels, and channels with no uid,
                // play directly.
                if (channel.getUid() != null && !channel.getUid().equals(BangApplication
                        .getAppContext().getCurrentUser().getUid())
                        && channel.getIsAuth() == 1) {
                    mLivePwdDlg.show(channel, keepCurrent);
                } else {
                    startPlay(channel, keepCurrent);
                }
            }
        });
        // The capsule readings are hidden at once, so values from the previous channel never show
        // while the new ones load or when this channel has none.
        mCapsuleContainer.setVisibility(View.GONE);
        // Capsule readings are fetched only for camera type 4, and only if the channel already
        // carries info.
        if (channel.getCameraType() == 4 && channel.getInfo() != null) {
            // This runs alongside getNewLiveInfo, not after it, so the fenvavel id comes from the info
            // the channel held before the refresh.
            CameraApi.getCapsule(BaseLiveActivity.this, channel.getInfo().getFenvavelId(),
                    new ManageCallBack() {
                        @Override
                        public void onSuccess(Object obj, boolean isOffLine) {
                            onCapsuleInfo((FenvavelCapsuleInfo) obj, isOffLine);
                        }

                        @Override
                        public void onError(Exception e) {
                            mCapsuleContainer.setVisibility(View.GONE);
                        }

                        public void onCapsuleInfo(FenvavelCapsuleInfo info, boolean isOffLine) {
                            if (info != null) {
                                String temperature = info.getTemperature(),
                                        humidity = info.getHumidity();
                                if (!TextUtils.isEmpty(temperature) &&
                                        !TextUtils.isEmpty(humidity)) {
                                    // The row is hidden only when both readings are exactly
                                    // "0.00". If just one of them is "0.00", both values are still
                                    // shown.
                                    if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                        mCapsuleContainer.setVisibility(View.GONE);
                                    } else {
                                        mCapsuleContainer.setVisibility(View.VISIBLE);
                                        mTemperatureTxt.setText(String.format(getString(R.string
                                                        .temperature_str),
                                                temperature));
                                        mHumidityTxt.setText(String.format(getString(R.string
                                                        .humidity_str),
                                                humidity + "%"));
                                    }
                                } else {
                                    mCapsuleContainer.setVisibility(View.GONE);
                                }
                            } else {
                                mCapsuleContainer.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * The channel is built only from the fetched info. Nothing from a list entry is carried over,
     * so the auth check and startPlay see only what this Channel holds after setInfo.
     */
    protected void playChanelId(String liveId, final boolean keepCurrent) {
        startProgressDialog();
        CameraApi.getNewLiveInfo(BaseLiveActivity.this, liveId, new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean isOffLine) {
                onCameraInfo((CameraInfo) obj, isOffLine);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }

            public void onCameraInfo(CameraInfo info, boolean isOffLine) {
                Channel channel = new Channel();
                stopProgressDialog();
                if (info != null) {
                    channel.setInfo(info);
                }
                if (channel.getUid() != null && !channel.getUid().equals(BangApplication
                        .getAppContext().getCurrentUser().getUid())
                        && channel.getIsAuth() == 1) {
                    mLivePwdDlg.show(channel, keepCurrent);
                } else {
                    startPlay(channel, keepCurrent);
                }
                // Without info there is no fenvavel id to ask for, so the capsule request is
                // skipped.
                if (info == null) {
                    return;
                }
                // Unlike playChanel, there is no camera type check here, and the id comes from the
                // freshly fetched info. The request is sent only after the play or password
                // decision.
                CameraApi.getCapsule(BaseLiveActivity.this, channel.getInfo().getFenvavelId(),
                        new ManageCallBack() {
                            @Override
                            public void onSuccess(Object obj, boolean isOffLine) {
                                onCapsuleInfo((FenvavelCapsuleInfo) obj, isOffLine);
                            }

                            @Override
                            public void onError(Exception e) {
                                mCapsuleContainer.setVisibility(View.GONE);
                            }

                            public void onCapsuleInfo(FenvavelCapsuleInfo info, boolean isOffLine) {
                                if (info != null) {
                                    String temperature = info.getTemperature(),
                                            humidity = info.getHumidity();
                                    if (!TextUtils.isEmpty(temperature) && !TextUtils.isEmpty
                                            (humidity)) {
                                        if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                            mCapsuleContainer.setVisibility(View.GONE);
                                        } else {
                                            mCapsuleContainer.setVisibility(View.VISIBLE);
                                            mTemperatureTxt.setText(String.format(getString(R
                                                            .string.temperature_str),
                                                    temperature));
                                            mHumidityTxt.setText(String.format(getString(R.string
                                                            .humidity_str),
                                                    humidity + "%"));
                                        }
                                    } else {
                                        mCapsuleContainer.setVisibility(View.GONE);
                                    }
                                } else {
                                    mCapsuleContainer.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        });
        // This runs as soon as the info request is sent, before any callback, so the readings of
        // an earlier channel are hidden right away.
        mCapsuleContainer.setVisibility(View.GONE);
    }

    /**
     * mChannel is replaced before the info check, so a channel without info still becomes the
     * current one, though nothing else changes.
     */
    private void startPlay(Channel channel, boolean keepCurrent) {
        mChannel = channel;
        CameraInfo info = channel.getInfo();
        if (info != null) {
            // With keepCurrent true the old stream is not stopped first, and playback is handed
            // straight to the new URL.
            if (!keepCurrent) {
                mVideoView.stopPlayback(false);
            }
            // The cover stays visible and the refresh button hidden until the rendering-start
            // event hides the cover, or an error shows the refresh button again.
            mPlayerCover.setVisibility(View.VISIBLE);
            mRefreshBtn.setVisibility(View.GONE);
            // Only a state of 1 starts a stream. Any other state shows the live_error image,
            // toasts live_offline and hides the spinner.
            if (mChannel.getCurState() == 1) {
                String url = info.getRtmp();
                Logger.d((Object) ("url--->" + url));
                // Camera type 4 is played with playLyyRTMPVideo, and every other type with
                // playVideo.
                if (channel.getCameraType() == 4) {
                    mVideoView.playLyyRTMPVideo(url);
                } else {
                    mVideoView.playVideo(url);
                }
                mPlayerLoading.setVisibility(View.VISIBLE);
                mPlayerCover.setImageUrl(info.getThumbnail());
            } else {
                mPlayerCover.setImageResource(R.drawable.live_error);
                showShortToast(R.string.live_offline);
                mPlayerLoading.setVisibility(View.GONE);
            }
            // 自己的直播不能关注
            if (mChannel.getUid() != null && mChannel.getUid().equals(BangApplication
                    .getAppContext().getCurrentUser().getUid())) {
                mLiveAtten.setVisibility(View.INVISIBLE);
            } else {
                mLiveAtten.setVisibility(View.VISIBLE);
            }
            mViewNumTxt.setText(String.format(getString(R.string.view_num_text), channel
                    .getViewNum()));
            onStartPlay(channel);
        }
    }

    /**
     * All four player listeners are attached here, once, so every later playVideo or
     * playLyyRTMPVideo reports through them.
     */
    private void initPlayer() {
        mVideoView.bufferON(false);
        mVideoView.setDelayMS(500);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        resetWidgetHeight(mPlayerContainer);
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer
            .OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Logger.d((Object) "OnPreparedListener");
            // The native log level is raised to debug each time a stream is prepared.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer
            .OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Logger.d((Object) "OnCompletionListener, play complete.");
            videoReset();
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Logger.e("OnErrorListener, Error:" + what + ",extra:" + extra, new Object[0]);
            // The error code is added to the toast. The refresh button is shown so the user can
            // replay mChannel, and videoReset stops the player and brings the cover back.
            showShortToast(getString(R.string.live_error) + "\nError:" + what);
            mRefreshBtn.setVisibility(View.VISIBLE);
            videoReset();
            return false;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Buffering start shows the spinner and hides refresh. Buffering end hides only the
            // spinner. Rendering start also hides the cover and refresh, and every other code is
            // ignored.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.d((Object) "Buffering Start.");
                    mPlayerLoading.setVisibility(View.VISIBLE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.d((Object) "Buffering End.");
                    mPlayerLoading.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d((Object) "Video Rendering Start");
                    mPlayerLoading.setVisibility(View.GONE);
                    mPlayerCover.setVisibility(View.GONE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * The height is worked out from the screen width with integer math. A width of 1080 gives 1080
     * * 9 / 16 = 9720 / 16 = 607, with the fraction dropped. The player container and the cover
     * container both get the same size, so the cover always lies exactly over the video.
     */
    private void resetWidgetHeight(View container) {
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int screenHeight = screenWidth * 9 / 16;
        DisplayUtil.setWidgetLayoutParams(container, screenWidth, screenHeight);
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, screenWidth, screenHeight);
    }

    /**
     * The full display width and height from the display metrics are used for both containers,
     * matching the full-screen window flags set in onConfigurationChanged.
     */
    private void fullScreen(View container) {
        DisplayMetrics metrics = DisplayUtil.getScreenMeasure(this);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        DisplayUtil.setWidgetLayoutParams(container, screenWidth, screenHeight);
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, screenWidth, screenHeight);
    }


    /**
     * The null check covers calls that arrive after onDestroy has dropped the player.
     */
    protected void videoReset() {
        if (mVideoView != null) {
            mVideoView.stopPlayback(false);
            mPlayerLoading.setVisibility(View.GONE);
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the same scaled, watermarked picture file as videoShot. It falls back to a capture of
     * the container when the player has no frame, and returns null when both fail.
     */
    protected File dp2px() {
        Bitmap bitmap = mVideoView.takePicture();
        if (bitmap == null) {
            bitmap = ScreenCapture.captureWidget(mPlayerContainer);
            if (bitmap == null) {
                return null;
            }
        }
        bitmap = ImageUtil.scaleWithWH(bitmap, 1280.0, 720.0);
        Bitmap waterMask = BitmapFactory.decodeResource(getResources(), R.drawable.live_logo);
        bitmap = ImageUtil.createWaterMaskLeftBottom(bitmap, waterMask, 4, 0);
        File file = Toolkit.saveBitmap(bitmap);
        return file;
    }

    /**
     * The 0.5 makes the caller's cast to int round positive values. At density 3.0, 10 dp gives
     * 30.5 and becomes 30. Callers negate the result before casting.
     */
    public float dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }
}
