/*
 * Runs the shared part of a live-stream screen. It plays one channel's stream in a VideoView,
 * gates password-protected channels behind a dialog, and shows optional temperature and humidity
 * readings for the channel. It also switches between a 16:9 portrait player and a fullscreen
 * landscape player, and drives a list of recent posts with inline video, comment, delete and
 * pin-to-top actions. A play request runs playChanel or playChanelId, then
 * CameraApi.getNewLiveInfo, then either startPlay or the password dialog; the dialog leads through
 * liveAuth back to startPlay, which stores mChannel and calls the subclass hook onStartPlay.
 * initWidget must have run before any play request, because it creates the password dialog and
 * installs the player listeners. mChannel is the state shared by the refresh, follow, praise and
 * home-page actions.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.bb.bang.adapter.RecentNewsAdapter;
import com.bb.bang.adapter.holders.BaseRecentViewHolder;
import com.bb.bang.adapter.holders.RecentVideoViewHolder;
import com.bb.bang.dialog.LivePasswordDialog;
import com.bb.bang.api.CameraApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.FenvavelCapsuleInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.pop.LiveCategoryPop;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ImageUtil;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.LayoutGravity;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.ScreenCapture;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 直播回放的基类
 *
 */
public abstract class FenvavelDynamicBaseActivity extends BaseRecentActionActivity {
    /**
     * The channel now on screen. Only startPlay assigns it, so the refresh, follow, praise and
     * home-page actions do nothing until a play request has reached startPlay.
     */
    protected Channel mChannel;
    @BindView(R.id.review_recycler)
    RecyclerView mRecentNewsList;
    @BindView(R.id.header_title)
    MarqueeTextView mHeaderTitle;
    @BindView(R.id.live_video)
    VideoView mVideoView;
    @BindView(R.id.player_container)
    RelativeLayout mPlayerContainer;
    @BindView(R.id.capsule_container)
    LinearLayout mCapsuleContainer;
    @BindView(R.id.refresh_btn)
    ImageButton mRefreshBtn;
    @BindView(R.id.video_loading)
    ProgressBar mPlayerLoading;
    @BindView(R.id.live_atten_btn)
    ImageView mLiveAtten;
    @BindView(R.id.temperature_txt)
    TextView mTemperatureTxt;
    @BindView(R.id.humidity_txt)
    TextView mHumidityTxt;
    @BindView(R.id.comment_content_edt)
    EditText mCommentEdt;
    @BindView(R.id.btn_send)
    TextView mSendBtn;
    @BindView(R.id.comment_content_container)
    LinearLayout mCommentContainer;


    /**
     * The layout manager and the adapter are never assigned here, yet comment, playCurrVideo,
     * deleteRecent, cancelTop and topRecent use them without null checks. Both must be set before
     * any post action runs.
     */
    protected LinearLayoutManager mRecentLayoutManager;
    protected RecentNewsAdapter recentNewsAdapter;

    /**
     * Holds the feed item whose inline player was started last. playCurrVideo swaps it and stops
     * the previous one, and onStop pauses it.
     */
    private RecentVideoViewHolder mLastPlayVideo = null;
    @BindView(R.id.cover_container)
    RelativeLayout mCoverContainer;
    @BindView(R.id.video_cover)
    UrlImageView mPlayerCover;
    @BindView(R.id.ad_txt)
    MarqueeTextView mAdTxt;
    @BindView(R.id.view_num_txt)
    TextView mViewNumTxt;
    @BindView(R.id.live_option_container)
    LinearLayout mOptionContainer;
    @BindView(R.id.option_btn)
    TextView mOptionBtn;
    @BindView(R.id.praise_btn)
    TextView mPraiseBtn;

    /**
     * Created once in initPasswordDlg and reused for every channel that needs a password.
     * playChanel and playChanelId show it, and liveAuth dismisses it or clears it.
     */
    private LivePasswordDialog mLivePwdDlg;
    /**
     * True only when onPause actually paused a playing stream. onResume reads it and then clears
     * it, so a stream that was already stopped is not started again.
     */
    private boolean mPausedOnPause;

    @BindView(R.id.header_container)
    RelativeLayout mHeaderContainer;

    protected abstract void initData();

    @BindView(R.id.option_ibtn)
    ImageView optionIbtn;

    @Override
    protected void initWidget() {
        // initPlayer and initPasswordDlg run only from here, after the base class's own widget
        // setup. Until this method has run, the player has no listeners and mLivePwdDlg is null.
        super.initWidget();
        initPlayer();
        initPasswordDlg();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a stream that is actually playing, and marks it so onResume starts it
        // again.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPausedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stream paused in onPause is started again. If the stream was still preparing when
        // the screen was left, restart it and show the spinner until buffering ends.
        if (mVideoView != null && mPausedOnPause) {
            mVideoView.start();
        } else if (mVideoView != null && mVideoView.isInPlayPreparing()) {
            mVideoView.start();
            mPlayerLoading.setVisibility(View.VISIBLE);
        }
        // Cleared on every resume, whichever branch ran, so a later resume cannot restart a stream
        // that was stopped in between.
        mPausedOnPause = false;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the layout in place when the orientation changes. Portrait restores the 16:9
        // player, the header and the view count, and drops the fullscreen window flags. Any other
        // orientation stretches the player and cover over the whole screen and hides the header.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            resetWidgetHeight(mPlayerContainer);
            mHeaderContainer.setVisibility(View.VISIBLE);
            onUnFullScreen();
            mViewNumTxt.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the fullscreen bit and leaves the other window flags as they are, so
            // FLAG_KEEP_SCREEN_ON set in doBeforeSetContentView stays on.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            fullScreen(mPlayerContainer);
            mHeaderContainer.setVisibility(View.GONE);
            onFullScreen();
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Sets the fullscreen bit on top of the existing flags, and FLAG_LAYOUT_NO_LIMITS lets
            // the window extend past the screen decorations so the player can cover them.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
        // Two seconds after each change, the fixed orientation requested by switchOrientation is
        // replaced by full-sensor mode. The fullscreen button therefore forces one rotation, and
        // the device sensor controls rotation again afterwards.
        mPlayerContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }, 2000);
    }

    /**
     * Called at the end of startPlay, only for a channel that has CameraInfo, after mChannel, the
     * cover and the view count are updated.
     */
    protected abstract void onStartPlay(Channel channel);

    /**
     * Called from onConfigurationChanged after the player has been resized and the header hidden.
     * onUnFullScreen is called after the player returns to 16:9 and the header is visible again.
     */
    protected abstract void onFullScreen();

    protected abstract void onUnFullScreen();

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Keeps the display awake for as long as this activity is open. onDestroy clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The dialog hands back the typed password together with the channel and tour flag that were
     * passed to its show call, so liveAuth can finish the same play request that asked for the
     * password.
     */
    private void initPasswordDlg() {
        mLivePwdDlg = new LivePasswordDialog(this);
        mLivePwdDlg.setOnInputFinishListener(new LivePasswordDialog.OnInputFinishListener() {
            @Override
            public void onFinish(String pwd, Channel channel, boolean isTour) {
                liveAuth(channel, pwd, isTour);
            }
        });
    }

    /**
     * Sends the password for the channel's liveId. Code 0 starts playback and then closes the
     * dialog. Any other code shows a wrong-password toast and empties the input, leaving the
     * dialog open for another try. A network error only shows a toast, so the dialog stays open.
     */
    private void liveAuth(final Channel channel, String pwd, final boolean isTour) {
        startProgressDialog();
        LiveApi.setLiveAuth(this, channel.getLiveId(), pwd, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean isRefreshCache) {
                handleMessage((Message) object, isRefreshCache);
            }

            public void handleMessage(Message message, boolean isRefreshCache) {
                stopProgressDialog();
                if (message.getCode() == 0) {
                    startPlay(channel, isTour);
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
    protected void onDestroy() {
        super.onDestroy();
        // Setting mVideoView to null makes the null checks in onPause, onResume and videoReset
        // skip the player after teardown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideoView != null) {
            mVideoView.stopPlayback(true);
            mVideoView = null;
        }
    }

    @OnClick({R.id.player_container, R.id.refresh_btn, R.id.full_screen_btn,
            R.id.live_main_page_btn, R.id.live_atten_btn, R.id.praise_btn,
            R.id.live_push_btn, R.id.btn_live_add, R.id.iv_live_publish_dynamic,
            R.id.back_btn, R.id.option_ibtn})
    public void onViewClicked(View view) {
        // Routes all bound clicks. Tapping the player toggles the landscape overlay, and the other
        // buttons start the matching request, screen or popup.
        switch (view.getId()) {
            case R.id.player_container:
                showOrHideOption();
                break;
            case R.id.refresh_btn:
                // Replays the current channel with isTour false, so startPlay stops the old
                // playback before opening the stream again.
                if (mChannel != null)
                    playChanel(mChannel, false);
                break;
            case R.id.full_screen_btn:
                switchOrientation();
                break;
            case R.id.live_atten_btn:
                followOrCancel();
                break;
            case R.id.live_main_page_btn:
                if (mChannel == null)
                    break;
                Bundle bundle = new Bundle();
                // The profile screen receives the channel owner's uid under the key "userId".
                bundle.putString("userId", mChannel.getUid());
                startActivity(PersonalHomePageActivity.class, bundle);
                break;
            case R.id.praise_btn:
                praise();
                break;
            case R.id.btn_live_add:

                break;
            case R.id.live_push_btn:
                Intent intent = new Intent();
                intent.setClass(this, LiveMainPushActivity.class);
                startActivity(intent);
                ToastUitl.show("推送", Toast.LENGTH_SHORT);
                break;
            case R.id.iv_live_publish_dynamic:
                ToastUitl.show("发布动态", Toast.LENGTH_SHORT);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.option_ibtn:
                // The list is rebuilt on every tap, but only the first tap's copy reaches the
                // popup. The popup is then created once and reused.
                List<String> data = new ArrayList<>();
                data.add("上现场");
                data.add("圈成员");
                data.add("邀请");
                data.add("设置");
                if (pop == null) {
                    pop = new LiveCategoryPop(this, data, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            pop.mInstance.dismiss();
                            int currentPosition = position + 1;
                        }
                    });
                }
                // Offsets go from dp to whole pixels. At density 2, dp2px(10) is 20.5, so the x
                // offset is (int) -20.5 = -20; dp2px(20) is 40.5, so the y offset is 40.
                pop.showBashOfAnchor(optionIbtn, new LayoutGravity(128), (int) (-dp2px(10)), (int) dp2px(20));
                break;
            default:
                ToastUitl.show("你是逗b吗？？？", Toast.LENGTH_SHORT);
                break;
        }
    }


    /**
     * Created lazily on the first tap of the option button and kept for the activity's lifetime.
     */
    private LiveCategoryPop pop;

    /**
     * 切换设备的方向
     */
    private void switchOrientation() {
        int ori = getResources().getConfiguration().orientation; //获取屏幕方向
        // The sensor variants let the device choose which landscape or portrait side to use. A
        // configuration that is neither portrait nor landscape requests nothing.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横屏
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);//竖屏
        }
    }

    /**
     * Sends the same followLive request whether the user is following or unfollowing. Only on code
     * 0 is the local follow flag flipped and the icon swapped; the server's message is toasted in
     * every case.
     */
    private void followOrCancel() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.followLive(this, BangApplication.getAppContext().getCurrentUser().getUid(), mChannel.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean isRefreshCache) {
                    handleMessage((Message) object, isRefreshCache);
                }

                public void handleMessage(Message message, boolean isRefreshCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        // The new state is taken from mChannel when the response arrives, so the
                        // icon always shows the opposite of the flag at that moment.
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
     * Like follow, this sends one likeLive request for both like and unlike. The local like flag
     * and count change only on code 0.
     */
    private void praise() {
        // 点赞
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.likeLive(this, BangApplication.getAppContext().getCurrentUser().getUid(), mChannel.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean isRefreshCache) {
                    handleMessage((Message) object, isRefreshCache);
                }

                public void handleMessage(Message message, boolean isRefreshCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        // Example: if likeNum is 5 and isLike is false, the flag becomes true and
                        // the button shows "6". Liking it again goes back to false and "5".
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

    /**
     * 显示或隐藏操作按钮
     */
    protected void showOrHideOption() {
        // Has effect only in landscape. Each view is toggled on its own, based on isShown, which
        // is false whenever the view or any of its parents is hidden, so a hidden view is always
        // made visible.
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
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
     * 播放直播
     */
    protected void playChanel(final Channel channel, final boolean isTour) {
        // A channel without a liveId is looked up by its own id instead.
        String liveId = channel.getLiveId();
        if (TextUtils.isEmpty(liveId)) {
            liveId = channel.getId();
        }
        startProgressDialog();
        CameraApi.getNewLiveInfo(this, liveId, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean isRefreshCache) {
                handleCameraInfo((CameraInfo) object, isRefreshCache);
            }

            public void handleCameraInfo(CameraInfo info, boolean isRefreshCache) {
                stopProgressDialog();
                // A null response leaves the channel's info unchanged. startPlay then plays
                // whatever info the channel already held, or does nothing if it held none.
                if (info != null) {
                    // Only the rtmp address from the fresh response is copied into the channel's
                    // existing CameraInfo, so its other fields are kept. A channel without a
                    // CameraInfo takes the fetched info whole.
                    CameraInfo cameraInfo = channel.getInfo();
                    if (cameraInfo == null) {
                        channel.setInfo(info);
                    } else {
                        cameraInfo.setRtmp(info.getRtmp());
                        channel.setInfo(cameraInfo);
                    }
                }
                // Playback starts at once when the channel has no uid, belongs to the current
                // user, or has isAuth other than 1. Only another user's channel with isAuth 1 asks
                // for a password.
                if (channel.getUid() == null || channel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())
                        || channel.getIsAuth() != 1) {
                    startPlay(channel, isTour);
                } else {
                    mLivePwdDlg.show(channel, isTour);
                }
            }

            @Override
            public void onError(Exception error) {
                stopProgressDialog();
                // A failed lookup shows the exception's own message, unlike the other requests,
                // which show the generic network error.
                showShortToast(error.getMessage());
            }
        });

        // The reading panel stays hidden unless the capsule callback shows it. The camera type and
        // info checks below run when this line runs, so they see the channel's CameraInfo from
        // before this fetch unless the live-info callback has already completed.
        mCapsuleContainer.setVisibility(View.GONE);
        if (channel.getCameraType() == 4 && channel.getInfo() != null) {
            CameraApi.getCapsule(FenvavelDynamicBaseActivity.this, channel.getInfo()
                    .getFenvavelId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean isRefreshCache) {
                    handleCapsuleInfo((FenvavelCapsuleInfo) object, isRefreshCache);
                }

                public void handleCapsuleInfo(FenvavelCapsuleInfo info, boolean isRefreshCache) {
                    if (info != null) {
                        String temperature = info.getTemperature();
                        String humidity = info.getHumidity();
                        // The panel is hidden when either reading is empty, or when both are
                        // exactly "0.00". With temperature "23.50" and humidity "0.00" it is still
                        // shown, and the humidity text becomes "0.00%".
                        if (TextUtils.isEmpty(temperature)
                                || TextUtils.isEmpty(humidity)) {
                            mCapsuleContainer.setVisibility(View.GONE);
                        } else {
                            if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                mCapsuleContainer.setVisibility(View.GONE);
                            } else {
                                mCapsuleContainer.setVisibility(View.VISIBLE);
                                mTemperatureTxt.setText(String.format(
                                        getString(R.string.temperature_str), temperature));
                                mHumidityTxt.setText(String.format(
                                        getString(R.string.humidity_str), humidity + "%"));
                            }
                        }
                    } else {
                        mCapsuleContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception error) {
                    // Any capsule failure only hides the panel, without a toast, so the stream
                    // itself is not affected.
                    mCapsuleContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 播放直播
     */
    protected void playChanelId(final String channelId, final boolean isTour) {
        // Starts playback from a bare id. A new Channel is built that holds only the fetched
        // CameraInfo, so the auth check and startPlay see Channel's default uid, state, camera
        // type and view count.
        startProgressDialog();
        CameraApi.getNewLiveInfo(this, channelId, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean isRefreshCache) {
                handleCameraInfo((CameraInfo) object, isRefreshCache);
            }

            public void handleCameraInfo(CameraInfo info, boolean isRefreshCache) {
                Channel channel = new Channel();
                stopProgressDialog();
                if (info != null) {
                    channel.setInfo(info);
                }
                if (channel.getUid() == null || channel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())
                        || channel.getIsAuth() != 1) {
                    startPlay(channel, isTour);
                } else {
                    mLivePwdDlg.show(channel, isTour);
                }

                // The capsule request is sent only after the live info has arrived and only when
                // it is non-null, for any camera type. This differs from playChanel, which
                // requires camera type 4.
                if (channel.getInfo() == null)
                    return;
                CameraApi.getCapsule(FenvavelDynamicBaseActivity.this, channel.getInfo()
                        .getFenvavelId(), new ManageCallBack() {
                    @Override
                    public void onSuccess(Object object, boolean isRefreshCache) {
                        handleCapsuleInfo((FenvavelCapsuleInfo) object, isRefreshCache);
                    }

                    public void handleCapsuleInfo(FenvavelCapsuleInfo info, boolean isRefreshCache) {
                        if (info != null) {
                            String temperature = info.getTemperature();
                            String humidity = info.getHumidity();
                            if (TextUtils.isEmpty(temperature)
                                    || TextUtils.isEmpty(humidity)) {
                                mCapsuleContainer.setVisibility(View.GONE);
                            } else {
                                if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                    mCapsuleContainer.setVisibility(View.GONE);
                                } else {
                                    mCapsuleContainer.setVisibility(View.VISIBLE);
                                    mTemperatureTxt.setText(String.format(
                                            getString(R.string.temperature_str), temperature));
                                    mHumidityTxt.setText(String.format(
                                            getString(R.string.humidity_str), humidity + "%"));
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

            @Override
            public void onError(Exception error) {
                stopProgressDialog();
                showShortToast(error.getMessage());
            }
        });

        // Runs right after the live-info request is sent, so the panel is hidden while the request
        // is pending and only the capsule callback can show it again.
        mCapsuleContainer.setVisibility(View.GONE);

    }

    private void startPlay(Channel channel, boolean istour) {
        // mChannel is replaced even when the channel has no info, though nothing else changes in
        // that case.
        mChannel = channel;
        CameraInfo info = channel.getInfo();
        if (info != null) {
            // A tour request skips stopping the current playback. Every other request stops the
            // old stream before the new one starts.
            if (!istour) {
                mVideoView.stopPlayback(false);
            }
            mPlayerCover.setVisibility(View.VISIBLE);
            mRefreshBtn.setVisibility(View.GONE);
            // Only state 1 opens the stream. Any other state shows the offline image and a toast,
            // and hides the spinner.
            if (channel.getCurState() == 1) {
                String url = info.getRtmp();
                Logger.d("url--->" + url);
                // Camera type 4 goes through playLyyRTMPVideo, and every other type through
                // playVideo, both with the rtmp address.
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
            // INVISIBLE rather than GONE hides the follow button for the owner's own channel while
            // keeping its space in the layout.
            if (mChannel.getUid() != null && mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                mLiveAtten.setVisibility(View.INVISIBLE);
            } else {
                mLiveAtten.setVisibility(View.VISIBLE);
            }
            mViewNumTxt.setText(String.format(getString(R.string.view_num_text), channel.getViewNum()));

            onStartPlay(channel);
        }
    }

    private void initPlayer() {
        // Sets buffering and delay options on the player and then installs the four listeners, so
        // each later playVideo call reports its state through them.
        mVideoView.bufferON(false);
        mVideoView.setDelayMS(500);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        resetWidgetHeight(mPlayerContainer);
    }


    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final IMediaPlayer mp) {
            Logger.d("OnPreparedListener");
            // Raises the native player's log level to debug each time a stream has prepared.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        }
    };
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Logger.d("OnCompletionListener, play complete.");
            // A stream that ends puts the cover back over the player, as an error does, but
            // without showing the refresh button.
            videoReset();
        }
    };
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Logger.e("OnErrorListener, Error:" + what + ",extra:" + extra);
            showShortToast(getString(R.string.live_error) + "\nError:" + what);
            // The refresh button appears only here, after a playback error, so the user can retry
            // with the current channel.
            mRefreshBtn.setVisibility(View.VISIBLE);
            videoReset();
            return false;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.d("Buffering Start.");
                    // 播放器开始缓存数据时每次调用
                    mPlayerLoading.setVisibility(View.VISIBLE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.d("Buffering End.");
                    // 播放器将要开始播放时每次调用(配合 MEDIA_INFO_BUFFERING_START ）
                    mPlayerLoading.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d("Video Rendering Start");
                    // 播放器开始渲染画面时调用一次
                    mPlayerLoading.setVisibility(View.GONE);
                    // The cover and spinner are removed only once the first frame renders, so the
                    // thumbnail stays in place while the stream connects.
                    mPlayerCover.setVisibility(View.GONE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
            }
            // Returns false for every event, including ones not matched above.
            return false;
        }
    };

    /**
     * 重新设置播放器控件的高度
     */
    private void resetWidgetHeight(View pv) {
        int screReW = DisplayUtil.getScreenWidth(this);
        // Keeps a 16:9 player at full screen width. A 1080 px wide screen gives 1080 * 9 / 16 =
        // 607 px, because integer division drops the .5.
        int screReH = screReW * 9 / 16;
        DisplayUtil.setWidgetLayoutParams(pv, screReW, screReH);
        // The cover container gets the same size as the player, so the thumbnail covers exactly
        // the video area.
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, screReW, screReH);
    }

    /**
     * 全屏显示
     */
    private void fullScreen(View pv) {
        // Reads the screen size after the orientation change, so in landscape the player and cover
        // take the full landscape width and height.
        DisplayMetrics metrics = DisplayUtil.getScreenMeasure(this);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        DisplayUtil.setWidgetLayoutParams(pv, width, height);
        DisplayUtil.setWidgetLayoutParams(mCoverContainer, width, height);
    }

    /**
     * Stops the stream and shows the cover again. Once mVideoView is null after onDestroy, it does
     * nothing.
     */
    protected void videoReset() {
        if (mVideoView != null) {
            mVideoView.stopPlayback(false);
            mPlayerLoading.setVisibility(View.GONE);
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    protected File videoShot() {
        // The player's own snapshot is tried first. The container capture is the fallback, and
        // null is returned only when both fail.
        Bitmap bmp = mVideoView.takePicture();
        if (bmp == null) {
            // 无法直接截图时，改为截取播放器控件
            bmp = ScreenCapture.captureWidget(mPlayerContainer);
            if (bmp == null)
                return null;
        }
        // Scales the frame with ImageUtil.scaleWithWH using 1280 by 720 and then stamps the logo
        // with createWaterMaskLeftBottom, so the saved file always carries the logo.
        bmp = ImageUtil.scaleWithWH(bmp, 1280.0, 720.0);
        Bitmap mask = BitmapFactory.decodeResource(this.getResources(), R.drawable.live_logo);
        bmp = ImageUtil.createWaterMaskLeftBottom(bmp, mask, 4, 0);
        return Toolkit.saveBitmap(bmp);
    }

    public float dp2px(float dp) {
        // Adding 0.5 makes the caller's int cast round to the nearest pixel for positive values.
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (0.5f + dp * this.getResources().getDisplayMetrics().density);
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Only the inline feed player is handled here; the live VideoView is paused in onPause. A
        // player that is not available is left alone.
        if (mLastPlayVideo != null && mLastPlayVideo.getPlayer().isAvailable()) {
            stopLastPlayVideo();
        }
    }

    @Override
    protected void comment(View view) {
        // The tapped view carries the post and its list item as tags. Copying them onto the send
        // button lets the send handler know which post the comment is for.
        RecentInfo currRecent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        BaseRecentViewHolder currItem = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
        mSendBtn.setTag(R.id.tag_key_recent_new, currRecent);
        mSendBtn.setTag(R.id.tag_key_curr_item, currItem);

        // Scrolls the post's adapter index to the offset the item computes from the list's current
        // height.
        int offSet = currItem.calcOffset(mRecentNewsList.getHeight());
        mRecentLayoutManager.scrollToPositionWithOffset(
                recentNewsAdapter.indexOfData(currRecent), offSet);

        showCommentContainer();
    }

    protected void showCommentContainer() {
        mCommentContainer.setVisibility(View.VISIBLE);
        // Focus is requested before the keyboard is shown, so the keyboard opens for the comment
        // field.
        mCommentEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(this, mCommentEdt);
    }

    protected void scrollTop() {
    }

    protected void hideCommentContainer() {
        // Acts only when the box is visible. It also clears any unsent text, so a reopened box
        // starts empty.
        if (mCommentContainer.isShown()) {
            mCommentContainer.setVisibility(View.GONE);
            mCommentEdt.setText("");
            Toolkit.hideSoftInput(this, mCommentEdt);
        }
    }

    protected void getOtherData(Bundle savedBundle) {
    }

    protected void handleDataError() {
    }

    /**
     * A playing video is paused. A preparing one has auto-start turned off, so it will not start
     * once ready. Any other state is left as it is. In every case the spinner is hidden and the
     * play icon shown.
     */
    private void stopLastPlayVideo() {
        TextureVideoView curPlayer = mLastPlayVideo.getPlayer();
        if (curPlayer.getState() == TextureVideoView.MediaState.PLAYING) {
            curPlayer.pause();
        } else if (curPlayer.getState() == TextureVideoView.MediaState.PREPARING) {
            curPlayer.setAutoStart(false);
        }

        //ProgressBar
        mLastPlayVideo.getPbWaiting()
                .setVisibility(View.GONE);

        //PlayImage
        mLastPlayVideo.getImgPlay()
                .setVisibility(View.VISIBLE);
    }

    protected void playCurrVideo(RecentVideoViewHolder videoViewHolder, int position) {
        // Tapping item A and then item B stops A and records B. Tapping the same item again stops
        // nothing. The item is recorded before the data check below, so it is recorded even when
        // no data is found.
        if (mLastPlayVideo == null) {
            mLastPlayVideo = videoViewHolder;
        } else {
            if (!videoViewHolder.equals(mLastPlayVideo)) {
                stopLastPlayVideo();
                mLastPlayVideo = videoViewHolder;
            }
        }
        RecentInfo currRecent = recentNewsAdapter.getData(position);
        if (currRecent == null)
            return;
        TextureVideoView player = videoViewHolder.getPlayer();
        // Preparing sets auto-start and shows the spinner. Prepared and paused start playback at
        // once. Any other state leaves the player untouched.
        if (player.getState() == TextureVideoView.MediaState.PREPARING) {
            player.setAutoStart(true);
            videoViewHolder.getPbWaiting().setVisibility(View.VISIBLE);
            videoViewHolder.getImgPlay().setVisibility(View.GONE);
        } else if (player.getState() == TextureVideoView.MediaState.PREPARED) {
            player.start();
            videoViewHolder.getPbWaiting().setVisibility(View.GONE);
            videoViewHolder.getImgPlay().setVisibility(View.GONE);
        } else if (player.getState() == TextureVideoView.MediaState.PAUSE) {
            player.start();
            videoViewHolder.getPbWaiting().setVisibility(View.GONE);
            videoViewHolder.getImgPlay().setVisibility(View.GONE);
        }
    }

    private int getItemHeight(View item) {
        // Returns the item's full vertical footprint. For example, a height of 300 with top and
        // bottom margins of 8 gives 316.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) item.getLayoutParams();
        int top = itemLayoutParams.topMargin;
        int totalHeight = item.getHeight() + top;
        int bottom = itemLayoutParams.bottomMargin;
        totalHeight += bottom;
        return totalHeight;
    }

    @Override
    protected void deleteRecent() {
        final RecentInfo currRecent = mOptionWindow.getCurrRecent();
        if (currRecent != null) {
            startProgressDialog();
            // When the activity has no circle id, the post's own circle id is used for the delete
            // request.
            String circleId = mCircleId;
            if (TextUtils.isEmpty(circleId)) {
                circleId = currRecent.getCircleId();
            }
            MessageApi.delete(this, currRecent.getId(), circleId, new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean isRefreshCache) {
                    handleMessage((Message) object, isRefreshCache);
                }

                public void handleMessage(Message message, boolean isRefreshCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        // Removes the post at its current adapter index, then lets
                        // deleteRecentSuccess react. Nothing changes locally unless the code is 0.
                        int indexOfData = recentNewsAdapter.indexOfData(currRecent);
                        recentNewsAdapter.delete(indexOfData);
                        deleteRecentSuccess();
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

    @Override
    protected void cancelTop(final RecentInfo currRecent) {
        startProgressDialog();
        // Uses mCircleId as it is, without the post's circle id as a fallback. On code 0 the post
        // is removed from this list.
        MessageApi.down(this, currRecent.getId(), mCircleId, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean isRefreshCache) {
                handleMessage((Message) object, isRefreshCache);
            }

            public void handleMessage(Message message, boolean isRefreshCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    recentNewsAdapter.delete(recentNewsAdapter.indexOfData(currRecent));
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
    protected void topRecent(final RecentInfo currRecent) {
        startProgressDialog();
        MessageApi.top(this, currRecent.getId(), mCircleId, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean isRefreshCache) {
                handleMessage((Message) object, isRefreshCache);
            }

            public void handleMessage(Message message, boolean isRefreshCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    // Moves the post to the top: it is removed without a refresh, given sort 0,
                    // inserted at index 0, and one notifyDataSetChanged redraws the list. If the
                    // post is not in the adapter, nothing is inserted.
                    if (recentNewsAdapter.deleteWithoutRefresh(currRecent)) {
                        currRecent.setSort(0);
                        recentNewsAdapter.addData(0, currRecent);
                        recentNewsAdapter.notifyDataSetChanged();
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
