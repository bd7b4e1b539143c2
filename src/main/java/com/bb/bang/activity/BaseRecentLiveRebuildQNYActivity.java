/*
 * Plays one live camera channel at the top of the screen above a scrollable, paginated feed of
 * recent posts, with inline commenting and post management. A channel reaches playback through
 * playChanel or playChanelId. These fetch a stream address or a token, then either go through
 * startPlay and playItemChannel into the PLVideoView, or, for camera type 2, through init360 into
 * a freshly created CameraVideoView inside mFl. The shared flags isFirstLivePlay, isPause and
 * isFirstInputPwd decide whether a prepared channel starts at once, shows a play button, resumes,
 * or asks for a password first. Subclasses load the feed data and react to full-screen and play
 * events. The scroll listener drives both paging and autoplay of inline feed videos, while
 * rotation switches the player between a 16:9 strip and the full screen.
 */
package com.bb.bang.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.CommentDataInfo;
import com.bb.bang.model.FenvavelCapsuleInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.OperateLiveData;
import com.bb.bang.model.RecentComment;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.SNTokenEnitty;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.SmallLiveView;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qihoo.jiasdk.CameraVideoView;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.play.CameraPlayer;
import com.qihoo.jiasdk.play.PlayEnums;
import com.qihoo.jiasdk.play.PlayerCallback;

/**
 * 圈子视频列表
 */
@SuppressWarnings("unchecked")
public abstract class BaseRecentLiveRebuildQNYActivity extends BaseRecentActionActivity {

    private static final String TAG = "BaseRecentLiveActivity";
    @BindView(R.id.comment_content_container) LinearLayout mCommentContainer;
    @BindView(R.id.comment_content_edt) EditText mCommentEdt;
    @BindView(R.id.swipe_refresh_Layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_send) TextView mSendBtn;
    /**
     * Sized together with the player in resetWidgetHeight and fullScreen, so its box always
     * matches the video area; landscape also calls setNeedMove(false) on it.
     */
    @BindView(R.id.top_container) SmallLiveView mTopContainer;

    @BindView(R.id.player_container) RelativeLayout mPlayerContainer;
    @BindView(R.id.live_video) PLVideoView mVideoView;
    @BindView(R.id.cover_container) RelativeLayout mCoverContainer;
    @BindView(R.id.video_cover) UrlImageView mPlayerCover;
    @BindView(R.id.video_loading) ImageView mPlayerLoading;
    @BindView(R.id.refresh_btn) ImageButton mRefreshBtn;
    @BindView(R.id.ad_txt) MarqueeTextView mAdTxt;
    @BindView(R.id.temperature_txt) TextView mTemperatureTxt;
    @BindView(R.id.humidity_txt) TextView mHumidityTxt;
    @BindView(R.id.header_title) MarqueeTextView mHeaderTitle;
    @BindView(R.id.header_container) RelativeLayout mHeaderContainer;

    @BindView(R.id.recent_news_list) RecyclerView mRecentNewsList;

    @BindView(R.id.tips_ll) public LinearLayout mTipsLl;
    @BindView(R.id.close_iv) ImageView closeTips;

    @BindView(R.id.live_option_container) LinearLayout mOptionContainer;
    @BindView(R.id.option_ibtn) ImageView optionIbtn;

    @BindView(R.id.iv_praise) ImageView ivPraise;
    @BindView(R.id.praise_btn) TextView mPraiseBtn;
    @BindView(R.id.view_num_txt) TextView mViewNumTxt;
    @BindView(R.id.live_atten_btn) ImageView mLiveAtten;
    /**
     * Holds the active video view: for camera type 2 the PLVideoView is detached and a
     * CameraVideoView is added here, and for any other type the reverse happens in playChanel.
     */
    @BindView(R.id.mfl) FrameLayout mFl;
    /**
     * Assigned in init360 for each type-2 channel; livePause, liveStart and onDestroy act on
     * whatever instance was created last.
     */
    private CameraPlayer mCameraPlayer;
    /**
     * Replaced by a new instance on every init360 call, and destroyed and set to null when a
     * non-type-2 channel is played or the activity is destroyed, so code that tests it for null
     * can tell whether the 360 path is active.
     */
    public CameraVideoView mVideoView360;
    @BindView(R.id.close_small) ImageView mCloseIv;
    @BindView(R.id.live_main_page_btn) ImageView liveMainPageBtn;
    @BindView(R.id.live_push_btn) ImageView livePushBtn;
    @BindView(R.id.capsule_container) LinearLayout mCapsuleContainer;
    @BindView(R.id.praise_container) RelativeLayout praiseContainer;
    @BindView(R.id.iv_live_play) ImageView ivLivePlay;
    @BindView(R.id.iv_app_logo) ImageView ivAppLogo;
    @BindView(R.id.iv_privacy_live) ImageView ivPrivacyLive;

    private LinearLayoutManager mLayoutManager;
    /**
     * Recorded by resetWidgetHeight as 9/16 of the screen width, e.g. 1080 px wide gives 607.
     */
    public int videoHeight;

    private LivePasswordDialog mLivePwdDlg;
    /**
     * Set true by liveAuth after a correct password so playItemChannel does not show the dialog
     * again; playChanel resets it to false, so each newly chosen protected channel asks again.
     */
    private boolean isFirstInputPwd;

    protected RecentNewsAdapter mAdapter;
    /**
     * Because Bundle.getInt returns 0 for a missing key, an intent without live_type takes the
     * circle-room branch in initWidget.
     */
    protected int mLiveType;//0 圈子内视频直播Appbar为折叠滑动 1 视频appbar不折叠 3 圈子内单独视频
    protected String mSelectChId;//当前选中的视频id
    protected String mSelectCircleId;//选中视频的圈子Id
    /**
     * refresh sets this back to 1 before calling initData.
     */
    protected int mPageIndex = 1;
    /**
     * Set by refresh and cleared by handleDataError; handleDataError clears it in preference to
     * mIsLoading.
     */
    protected boolean mIsRefreshing;
    /**
     * Set by the scroll listener before requesting another page; while true, reaching the end of
     * the list does not start a second load.
     */
    protected boolean mIsLoading;
    /**
     * Reaching the last list item triggers initData only while this is true.
     */
    protected boolean mHasMore;
    protected boolean mIsChanalRefreshing;
    /**
     * Reset to 0 on every pull-to-refresh.
     */
    protected int scrollY;
    /**
     * Read only by checkPermission; when true, it denies permission whatever the circle role is.
     */
    private boolean mIsLimit;
    /**
     * Cleared by playItemChannel each time a channel in state 1 is handled.
     */
    boolean isColse = false;

    /**
     * While false, a live channel that reaches playItemChannel or init360 only shows the play
     * button. liveStart and a successful liveAuth set it true, and the player error listener sets
     * it back to false.
     */
    protected boolean isFirstLivePlay;

    /**
     * Pauses the inline feed video when the activity leaves the screen, but only if one was ever
     * started and its player is still available.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLastPlayVideo != null && mLastPlayVideo.getPlayer().isAvailable()) {
            stopLastPlayVideo();
        }
    }

    private boolean forbidAppBarScroll;
    /**
     * The channel now on the player; playChanel assigns it before its network calls so their
     * callbacks can check that the user has not switched channels meanwhile.
     */
    protected Channel mChannel;

    /**
     * Reads the launch extras before any other setup, so mCircleId, mLiveType and mChannel are set
     * by the time initData and the subclass hooks run. Then it builds the password dialog, swipe
     * layout, list, input handlers and player listeners, in that order.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        // The player keeps the cover image visible until it has a frame to show; looping is turned
        // on for the same view.
        mVideoView.setCoverView(mPlayerCover);
        mVideoView.setLooping(true);
        mVideoView.setDisplayAspectRatio(3);
        initVideoView();
        ((Animatable) mPlayerLoading.getDrawable()).start();//播放直播加载动画
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // The circle object is optional; without it only the plain circle_id string is read,
            // and it fills mCircleId.
            mCircle = (Circle) arguments.getSerializable("circle");

            Log.e(TAG, "initWidget: " + mCircle);
            if (mCircle != null) {
                mCircleId = mCircle.getId();
            } else {
                mCircleId = getIntent().getExtras().getString("circle_id");
            }

            // Selects one of three launch modes; any other value matches no branch, and the
            // remaining setup still runs.
            mLiveType = arguments.getInt("live_type");
            if (mLiveType == 0) {
                mSelectChId = arguments.getString("channelId");
                initCircleRoom();
                optionIbtn.setVisibility(View.VISIBLE);
            } else if (mLiveType == 1) {
                // Mode 1 needs the channel object in the extras, because its title is read and
                // playback begins right away with autoPlay true.
                mChannel = (Channel) arguments.getSerializable("channel");

                optionIbtn.setVisibility(View.GONE);

                String title = mChannel.getTitle();
                startPlay(mChannel, true);
                mHeaderTitle.setText(title);
            } else if (mLiveType == 3) {
                // Mode 3 only records the ids here; nothing in this method starts playback for it.
                mSelectCircleId = arguments.getString("circle_id");
                mSelectChId = arguments.getString("channelId");
                optionIbtn.setVisibility(View.VISIBLE);
            }

            // Default is empty; subclasses read any extra launch arguments here.
            getOtherData(arguments);
        }

        // Subclass load of the first page of feed data.
        initData();
        initPasswordDlg();
        initSwipeLayout();
        initRecyclerView();
        initOtherWidget();
        // Player listeners are attached only after the mode-1 startPlay call above has already set
        // a stream path.
        initPlayer();
    }

    /**
     * Configures the PLVideoView for live streams before any stream path is set. Streaming mode
     * and fast open are on, and a dropped stream is retried 5 times. Each open times out after 10
     * s, and the cache buffer holds 1 s by default and 4 s at most.
     */
    private void initVideoView() {
        AVOptions options = new AVOptions();

// 是否开启直播优化，1为开启，0为关闭。直播場景下建议开启；点播則相反。
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        options.setInteger(AVOptions.KEY_FAST_OPEN, 1);
//设置拉流重连的次数，0 或不设置默认为不重连
        options.setInteger(AVOptions.KEY_OPEN_RETRY_TIMES, 5);
        options.setInteger(AVOptions.KEY_LOG_LEVEL, 2);
        // Timeout is in milliseconds: 10 * 1000 gives 10 s.
        options.setInteger(AVOptions.KEY_TIMEOUT, 10 * 1000);
// 缓存buffer时长，单位为 ms。
        options.setInteger(AVOptions.KEY_CACHE_BUFFER_DURATION, 1 * 1000);
        // Upper limit of the buffer in milliseconds, 4000 ms, against the 1000 ms default set just
        // above.
        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, 4 * 1000);

// 设置直播场景参数
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
// 设置是否开启 Seek 操作，并且 Seek 准确度
        options.setInteger(AVOptions.KEY_ACCURATE_SEEK, 0);
// 设置 Player 支持的播放格式
        options.setInteger(AVOptions.KEY_PREFER_FORMAT, 1);
        // 设置视频画面的是否开启数据回调
        options.setInteger(AVOptions.KEY_VIDEO_DATA_CALLBACK, 1);
        options.setInteger(AVOptions.KEY_VIDEO_DATA_CALLBACK, 1);

        // The options take effect on this view only when applied here, before a path is given to
        // it.
        mVideoView.setAVOptions(options);
    }

    @Override
    protected void onPause() {
        super.onPause();

        livePause();
    }

    /**
     * Called from onPause. For a type-2 channel it stops the camera player and pauses its view, if
     * that view exists. Otherwise it pauses the PLVideoView, but only when it is playing. Where
     * something was paused, the play button and cover come back so the user can resume through
     * liveStart.
     */
    protected void livePause() {
        if (mChannel != null && mChannel.getCameraType() == 2) {
            if (mVideoView360 != null) {
                mCameraPlayer.stopPlay();
                mVideoView360.onPause();
                ivLivePlay.setVisibility(View.VISIBLE);
                mPlayerCover.setVisibility(View.VISIBLE);
            }
        } else {
            if (mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    ivLivePlay.setVisibility(View.VISIBLE);
                    mPlayerCover.setVisibility(View.VISIBLE);
                }
            }
        }

        // Set even when nothing was playing, which makes liveStart's non-type-2 branch call
        // mVideoView.start() instead of opening the stream again.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Becomes true once the camera player reports Playing, and is reset to false by playChanel for
     * each new channel.
     */
    public boolean mVideoView360Play = false;

    /**
     * Builds a CameraPlayer from mChannel's serial and the fetched token, maps its status
     * callbacks onto the loading spinner, cover and play button, and swaps in a new
     * CameraVideoView. playChanel calls this only after checking that the token still belongs to
     * mChannel, so the serial and token match.
     */
    private void init360(SNTokenEnitty enitty) {
        // The subclass hook runs before the camera player exists.
        onStartPlay(mChannel);
        Camera camera = new Camera();
        camera.setSn(mChannel.getInfo().getSn());
        camera.setSnToken(enitty.sn_token);
        mCameraPlayer = Qihoo360Camera.createCameraPlayer(camera, new PlayerCallback() {
            @Override
            public void updatePlayStatus(PlayEnums.PlayStatus playStatus,
                                         String s) {
                Log.d("PlayerCallback", "PlayerCallback updatePlayStatus:"
                        + playStatus + " msg:" + s + " sn:" + mCameraPlayer.getSn());
                // Connecting, waiting and unknown states show the spinner over the cover.
                switch (playStatus) {
                    case PlayerConnecting:
                    case MasterConnecting:
                    case PlayerWaiting:
                    case Unknown:
                        mPlayerLoading.setVisibility(View.VISIBLE);
                        mPlayerCover.setVisibility(View.VISIBLE);
                        break;
                    // Overlays are removed only once frames are actually playing.
                    case Playing:
                        mVideoView360Play = true;
                        mPlayerCover.setVisibility(View.GONE);
                        mPlayerLoading.setVisibility(View.GONE);
                        break;
                    // Offline and failure states stop the spinner and show the cover and play
                    // button, so the user can start playback again.
                    case CameraOffline:
                    case MasterFailed:
                    case SoftSwitchOff:
                    case PlayerFailed:
                        mPlayerLoading.setVisibility(View.GONE);
                        mPlayerCover.setVisibility(View.VISIBLE);
                        ivLivePlay.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void updatePlayTime(long l) {
            }

            @Override
            public void updateQualityMode(int i) {

            }

            @Override
            public void updateStreamFlow(int i, int i1) {

            }

            @Override
            public void updateSnapShot(int i, String s, String s1) {

            }

            @Override
            public void updateRecordStatus(boolean b, int i, String s, String s1) {

            }

            @Override
            public void updateRecordTime(int i) {

            }

            @Override
            public void updateVolume(float v) {

            }

            @Override
            public void notifyStreamBrake() {
            }
        });
        mCameraPlayer.setTalkMode(2);

        // Removes and destroys the previous view first, so mFl never holds two CameraVideoView
        // instances.
        if (mVideoView360 != null) {
            mFl.removeView(mVideoView360);
            mVideoView360.onDestroy();
            mVideoView360 = null;
        }
        mVideoView360 = new CameraVideoView(this, null);
        FrameLayout.LayoutParams lm = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mFl.addView(mVideoView360, lm);
        // The player must be bound to its view before startPlay below or liveStart can render into
        // it.
        mCameraPlayer.setVideoView(mVideoView360);
        // Same rule as playItemChannel: until the user has pressed play once, the stream is not
        // started and only the play button shows.
        if (!isFirstLivePlay) {
            ivLivePlay.setVisibility(View.VISIBLE);
            mPlayerLoading.setVisibility(View.GONE);
        } else {
            mCameraPlayer.startPlay();
        }
    }

    /**
     * Set by livePause and cleared by liveStart; in the non-type-2 path it decides between
     * resuming the existing stream and opening it fresh.
     */
    boolean isPause = false;

    /**
     * Handles the play button. For type 2 it restarts the camera player. For other types it
     * resumes a paused stream, or otherwise opens the stream through startPlay with autoPlay
     * false. Setting isFirstLivePlay first makes playItemChannel and init360 start playback from
     * now on instead of showing the button.
     */
    protected void liveStart() {
        isFirstLivePlay = true;
        if (mChannel.getCameraType() == 2) {
            isPause = false;

            mPlayerLoading.setVisibility(View.VISIBLE);
            ivLivePlay.setVisibility(View.GONE);

            mCameraPlayer.startPlay();
        } else {
            if (isPause) {
                Log.e(TAG, "liveStart: 重播");
                isPause = false;

                mPlayerLoading.setVisibility(View.VISIBLE);
                ivLivePlay.setVisibility(View.GONE);

                mVideoView.start();

            } else {
                Log.e(TAG, "liveStart: 首播");
                if (mChannel != null) {

                    ivLivePlay.setVisibility(View.GONE);
                    mPlayerLoading.setVisibility(View.VISIBLE);
                    // autoPlay false makes startPlay stop the current playback before the path is
                    // set again.
                    startPlay(mChannel, false);
                }
            }
        }
    }

    /**
     * In landscape the back key only rotates to portrait; a second press in portrait leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    /**
     * Swaps the layout with the orientation. Portrait restores the 16:9 player height, shows the
     * header, clears the full-screen window flags and re-enables pull-to-refresh. Landscape
     * stretches the player to the screen size, hides the header, sets the full-screen flags and
     * disables the refresh gesture. The subclass hooks run in both cases.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            ivAppLogo.setImageResource(R.drawable.live_logo);

            // Width is read afresh from the display, so after rotating back the player height
            // follows the portrait width, e.g. 1080 gives 607.
            resetWidgetHeight(mVideoView);
            mHeaderContainer.setVisibility(View.VISIBLE);
            onUnFullScreen();
            mViewNumTxt.setVisibility(View.GONE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears only the FULLSCREEN bit and keeps all other window flags.
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mSwipeRefreshLayout.setEnabled(true);
        } else {

            // 横屏
            ivAppLogo.setImageResource(R.drawable.live_logo);
            // Scrolls the list back to its first item before the player takes the whole screen.
            mRecentNewsList.scrollToPosition(0);
            // Both the video view and its container take the full pixel size of the display.
            fullScreen(mVideoView);
            fullScreen(mPlayerContainer);
            mHeaderContainer.setVisibility(View.GONE);
            onFullScreen();
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mTopContainer.setNeedMove(false);
            // With the refresh gesture off, a downward swipe on the full-screen player cannot
            // start a list refresh.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * The send button carries the post and item holder that comment() stored on it as tags.
     */
    @OnClick(R.id.btn_send)
    void send(View view) {
        sendComment(view);
    }

    /**
     * Posts the typed text as a comment on the post tagged on the given view; empty text only
     * shows a toast. On success the input box is hidden and cleared, the server's comment id is
     * set on the local object, and the comment is appended to the item holder tagged on the same
     * view.
     */
    private void sendComment(View view) {
        String conmmentTxt = mCommentEdt.getText().toString();
        if (TextUtils.isEmpty(conmmentTxt)) {
            showShortToast("请输入评论内容！");
        } else {
            // The tag comes from comment(), which is also what opens the comment input.
            final RecentInfo recent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
            final RecentComment comment = new RecentComment();
            comment.setMid(recent.getId());
            comment.setFrom(BangApplication.getAppContext().getCurrentUser());
            comment.setType(1);
            comment.setText(conmmentTxt);

            startProgressDialog();
            MessageApi.addComment(this, comment, recent.getUid(), new ManageCallBack<String>() {
                @Override
                public void onSuccess(String commentId, boolean forbidToast) {
                    stopProgressDialog();
                    // The text was copied into the comment object before the request, so clearing
                    // the input here loses nothing.
                    hideCommentContainer();
                    BaseRecentViewHolder itemHolder = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
                    comment.setId(commentId);
                    itemHolder.addComment(BaseRecentLiveRebuildQNYActivity.this, comment);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });

        }
    }

    /**
     * Copies the tapped post and its holder onto the send button's tags and scrolls the list so
     * the item sits at the offset its holder computes from the list height. It then opens the
     * input box, so a later send knows which post to comment on.
     */
    @Override
    protected void comment(View view) {
        RecentInfo recent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        BaseRecentViewHolder itemHolder = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
        mSendBtn.setTag(R.id.tag_key_recent_new, recent);
        mSendBtn.setTag(R.id.tag_key_curr_item, itemHolder);
        mLayoutManager.scrollToPositionWithOffset(mAdapter.indexOfData(recent), itemHolder.calcOffset(mRecentNewsList.getHeight()));

        showCommentContainer();
    }

    /**
     * Focus has to be taken before the soft keyboard is asked for, or the keyboard would have no
     * target.
     */
    protected void showCommentContainer() {
        mCommentContainer.setVisibility(View.VISIBLE);
        mCommentEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(this, mCommentEdt);
    }

    /**
     * The isShown check skips the clear and the keyboard call when the box is already hidden, so
     * list touches can call this freely.
     */
    protected void hideCommentContainer() {
        if (mCommentContainer.isShown()) {
            mCommentContainer.setVisibility(View.GONE);
            mCommentEdt.setText("");
            Toolkit.hideSoftInput(this, mCommentEdt);
        }
    }

    private void initSwipeLayout() {
        // Scales the spinner in as it appears and moves it from -20 px to 100 px from the top.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets the stored scroll position before reloading from page 1.
                scrollY = 0;
                refresh();
            }
        });
    }

    /**
     * Restarts the feed from page 1. It marks a refresh in progress and clears mIsLoading, so an
     * earlier paging request no longer blocks the scroll listener after this reload.
     */
    protected void refresh() {
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mIsLoading = false;
        }
        if (!mIsChanalRefreshing) {
            mIsChanalRefreshing = true;
        }

        mPageIndex = 1;

        initData();
    }

    /**
     * createAdapter must run before setAdapter because subclasses can override it to supply a
     * different adapter.
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecentNewsList.setLayoutManager(mLayoutManager);
        mRecentNewsList.setHasFixedSize(true);

        createAdapter();

        mRecentNewsList.setAdapter(mAdapter);
        mRecentNewsList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.recent_divider));
        mRecentNewsList.addOnScrollListener(new MyOnScrollListener());
        mRecentNewsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Any drag on the list hides the comment box; returning false leaves the list's
                // own scrolling untouched.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                    hideCommentContainer();
                }
                return false;
            }
        });
    }

    /**
     * Subclasses can override this, but they must assign mAdapter, since initRecyclerView uses it
     * right after the call.
     */
    protected void createAdapter() {
        mAdapter = new RecentNewsAdapter(this);
    }

    /**
     * Lets the keyboard's send action, or a hardware Enter key-down, post the comment. mSendBtn is
     * passed as the view because it holds the post and holder tags.
     */
    private void initOtherWidget() {
        mCommentEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // && binds tighter than ||, so this matches either the IME send action, or a
                // non-null Enter key-down event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    sendComment(mSendBtn);
                    flag = true;
                }
                return flag;
            }
        });
        mCommentEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false still lets the delete key remove text; the call only keeps focus
                // on the input.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    mCommentEdt.requestFocus();
                }
                return false;
            }
        });
    }


    /**
     * 当前可见的第一个item是否是第一个，也就是顶部了
     */
    protected void scrollTop() {
    }

    /**
     * The feed item whose inline player was started last; it is paused when another item starts
     * and in onStop.
     */
    private RecentVideoViewHolder mLastPlayVideo = null;

    /**
     * A playing player is paused, and one still preparing has auto-start turned off so it will not
     * begin once ready; other states are left as they are. The waiting spinner is hidden and the
     * play icon shown.
     */
    private void stopLastPlayVideo() {

        final TextureVideoView player = mLastPlayVideo.getPlayer();
        if (player.getState() == TextureVideoView.MediaState.PLAYING) {
            player.pause();
        } else if (player.getState() == TextureVideoView.MediaState.PREPARING) {
            player.setAutoStart(false);
        }

        mLastPlayVideo.getPbWaiting().setVisibility(View.GONE);
        mLastPlayVideo.getImgPlay().setVisibility(View.VISIBLE);

    }

    /**
     * Stops the previously tracked item if it is a different holder, then starts this one based on
     * its player state. A preparing player gets auto-start and a spinner, while a prepared or
     * paused one starts at once. Any other state leaves it untouched.
     */
    private void playCurrVideo(RecentVideoViewHolder videoHolder, int position) {

        if (mLastPlayVideo == null) {
            mLastPlayVideo = videoHolder;
        } else if (!videoHolder.equals(mLastPlayVideo)) {
            stopLastPlayVideo();
            mLastPlayVideo = videoHolder;
        }

        // Without data at this position nothing is started, though tracking has already moved to
        // this holder.
        RecentInfo recent = (RecentInfo) mAdapter.getData(position);
        if (recent != null) {
            final TextureVideoView player = videoHolder.getPlayer();
            if (player.getState() == TextureVideoView.MediaState.PREPARING) {
                player.setAutoStart(true);
                videoHolder.getPbWaiting().setVisibility(View.VISIBLE);
                videoHolder.getImgPlay().setVisibility(View.GONE);
            } else if (player.getState() == TextureVideoView.MediaState.PREPARED) {

                player.start();
                videoHolder.getPbWaiting().setVisibility(View.GONE);
                videoHolder.getImgPlay().setVisibility(View.GONE);
            } else if (player.getState() == TextureVideoView.MediaState.PAUSE) {
                player.start();
                videoHolder.getPbWaiting().setVisibility(View.GONE);
                videoHolder.getImgPlay().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Outer height including vertical margins, e.g. 300 px tall with 8 px top and bottom gives
     * 316.
     */
    private int getItemHeight(View firstView) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) firstView.getLayoutParams();
        int height = firstView.getHeight() + param.topMargin;
        return height + param.bottomMargin;
    }


    /**
     * Deletes the post chosen in the option window. When this screen has no circle id, the post's
     * own circle id is used. The server message is always shown, but the post is removed from the
     * list and the subclass notified only on code 0.
     */
    @Override
    protected void deleteRecent() {
        final RecentInfo recent = mOptionWindow.getCurrRecent();
        if (recent != null) {
            startProgressDialog();
            String circleId = mCircleId;
            if (TextUtils.isEmpty(circleId)) {
                circleId = recent.getCircleId();
            }
            MessageApi.delete(this, recent.getId(), circleId, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message message, boolean forbidToast) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    // Any nonzero code leaves the list unchanged.
                    if (message.getCode() == 0) {
                        int pos = mAdapter.indexOfData(recent);
                        mAdapter.delete(pos);

                        deleteRecentSuccess();
                    }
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
     * Default is empty; called by initWidget with the launch extras after the mode-specific setup.
     */
    protected void getOtherData(Bundle arguments) {
    }

    /**
     * Called from initWidget only in live type 0, after mSelectChId is read.
     */
    protected abstract void initCircleRoom();

    /**
     * Called at startup, from refresh, and when the list reaches its last item while mHasMore is
     * set and no load is running.
     */
    protected abstract void initData();

    /**
     * Called after the landscape layout has been applied.
     */
    protected abstract void onFullScreen();

    /**
     * Called from startPlay after the stream is handed to the player, and from init360 before the
     * camera player is created.
     */
    protected abstract void onStartPlay(Channel channel);

    /**
     * Called after the portrait sizes and header are restored.
     */
    protected abstract void onUnFullScreen();

    /**
     * Ends a failed load. When both flags are set, only mIsRefreshing is cleared, so mIsLoading
     * stays true. The refresh spinner and progress dialog are always stopped.
     */
    protected void handleDataError() {
        if (mIsRefreshing) {
            mIsRefreshing = false;
        } else if (mIsLoading) {
            mIsLoading = false;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        stopProgressDialog();
    }

    /**
     * Unpins a post in this circle; on code 0 it is removed from the list, and the server message
     * is shown either way.
     */
    @Override
    protected void cancelTop(final RecentInfo recent) {
        startProgressDialog();
        MessageApi.down(this, recent.getId(), mCircleId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean forbidToast) {
                stopProgressDialog();
                showShortToast(data.getMsg());
                if (data.getCode() == 0) {
                    int pos = mAdapter.indexOfData(recent);
                    mAdapter.delete(pos);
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
     * Pins a post; on code 0 the post is moved to index 0 with sort 0, and the list is redrawn in
     * full. If deleteWithoutRefresh cannot find it, the post is not inserted again.
     */
    @Override
    protected void topRecent(RecentInfo recent) {
        startProgressDialog();
        MessageApi.top(this, recent.getId(), mCircleId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean forbidToast) {
                stopProgressDialog();
                showShortToast(data.getMsg());
                if (data.getCode() == 0 && mAdapter.deleteWithoutRefresh(recent)) {
                    recent.setSort(0);
                    mAdapter.addData(0, recent);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    @OnClick({2131755821, 2131755474, 2131756293, 2131756294, 2131756301, 2131756296, 2131756295, 2131756305})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.player_container:
                showOrHideOption();
                break;
            case R.id.refresh_btn:
                if (mChannel != null) {
                    // Reloads the current channel with autoPlay false, which fetches a fresh
                    // stream address.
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
                followOrCancel();
                break;
            case R.id.live_main_page_btn:
                // The owner's home page opens only in live type 0.
                if (mChannel != null && mLiveType == 0) {
                    bundle.putString("userId", mChannel.getUid());
                    startActivity(PersonalHomePageActivity.class, bundle);
                }
                break;
            case R.id.live_push_btn:
                // The push screen needs the channel's owner and id, so nothing happens before a
                // channel is set.
                if (mChannel == null) { break; }
                bundle.putString("userId", mChannel.getUid());
                bundle.putString("cliveId", mChannel.getId());
                bundle.putString("circleTag", mCircleId);
                bundle.putString("circleName", mChannel.getTitle());
                startActivity(LiveMainPushActivity.class, bundle);
                break;
            case R.id.praise_container:
                praise();
                break;
            case R.id.iv_live_play:
                Log.e(TAG, "onViewClicked: " + (mChannel == null));
                // The play button shown while isFirstLivePlay is false or after a pause.
                liveStart();
                break;
            default:
                ToastUitl.show("你是逗b吗？？？", 0);
        }
    }

    /**
     * Requests the opposite orientation, using the sensor variants so the device can still flip
     * within it; the layout change follows in onConfigurationChanged. An undefined orientation
     * leaves things as they are.
     */
    private void switchOrientation() {
        int currentOrientation = getResources().getConfiguration().orientation;

        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * 关注或取消
     */
    private void followOrCancel() {
        // Toggles follow on the current channel; the icon is picked from the returned isLike flag,
        // using the same icon mapping as the follow flag in getItemLiveOption.
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.followLiveOperate(this, BangApplication.getAppContext().getCurrentUser().getUid(), mChannel.getId(),
                    new DefaultManageCallBack<OperateLiveData>() {
                        @Override
                        public void onSuccess(OperateLiveData data, boolean forbidToast) {
                            super.onSuccess(data, forbidToast);
                            stopProgressDialog();
                            Log.e("xxxxx", "onSuccess: " + data.isLike());
                            if (data.isLike()) {
                                mLiveAtten.setImageResource(R.mipmap.live_atten);
                            } else {
                                mLiveAtten.setImageResource(R.mipmap.live_attened);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            stopProgressDialog();
                            ToastUitl.show(e.getMessage(), 0);
                        }
                    });
        }
    }

    /**
     * 点赞
     */
    private void praise() {
        getOperateLiveData();
    }

    /**
     * Toggles the like on the current channel and writes the returned count into both the channel
     * and the label; the count is narrowed from the response type to int.
     */
    private void getOperateLiveData() {
        Log.e(TAG, "getOperateLiveData mChannel: " + mChannel);
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.likeLiveOperate(this, BangApplication.getAppContext().getCurrentUser().getUid(), mChannel.getId(),
                    new DefaultManageCallBack<OperateLiveData>() {
                        @Override
                        public void onSuccess(OperateLiveData data, boolean forbidToast) {
                            super.onSuccess(data, forbidToast);
                            stopProgressDialog();
                            Log.e(TAG, "onSuccess: " + data);
                            int likeCount = (int) data.getLikeCount();
                            mChannel.setLikeNum(likeCount);
                            mPraiseBtn.setText(String.valueOf(likeCount));
                            if (!data.isLike()) {
                                ivPraise.setBackgroundResource(R.mipmap.live_praise_no);
                            } else {
                                ivPraise.setBackgroundResource(R.mipmap.live_praise_yes);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }
                    });
        }
    }

    /**
     * Taps on the player toggle the option bar only in landscape; in portrait they do nothing.
     */
    private void showOrHideOption() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mOptionContainer.isShown()) {
                mOptionContainer.setVisibility(View.GONE);
            } else {
                mOptionContainer.setVisibility(View.VISIBLE);
            }

            if (mViewNumTxt.isShown()) {
                mViewNumTxt.setVisibility(View.GONE);
            } else {
                mViewNumTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches the player to a channel and loads its side data. It pauses whatever plays, shows
     * the new thumbnail and makes the channel current. It then takes either the type-2 camera
     * path, which fetches a token and runs init360, or the stream path, which fetches a fresh
     * address and runs startPlay. Type 4 also loads temperature and humidity, and every channel
     * reloads its like and follow state.
     */
    protected void playChanel(final Channel channel, boolean autoPlay) {
        isFirstInputPwd = false;
        // Channels without a live id use their own id to look up stream info.
        String liveid = channel.getLiveId();
        if (TextUtils.isEmpty(liveid)) {
            liveid = channel.getId();
        }

        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        if (mVideoView360 != null) {
            mVideoView360.onPause();
        }

        mPlayerCover.setImageVideoUrl(channel.getInfo().getThumbnail());
        mPlayerCover.setVisibility(View.VISIBLE);
        this.mChannel = channel;

        mVideoView360Play = false;
        if (channel.getCameraType() == 2) {
            // The PLVideoView is shrunk to 1x1, hidden and detached, so only the camera view
            // occupies mFl.
            DisplayUtil.setWidgetLayoutParams(mVideoView, 1, 1);
            mVideoView.getSurfaceView().getHolder().setFixedSize(1, 1);
            mVideoView.setVisibility(View.GONE);
            mFl.removeView(mVideoView);
            mFl.setVisibility(View.VISIBLE);
            CameraApi.getSnToken(this, ((BangApplication) getApplication()).getCurrentUser().getUid(), channel.getInfo().getSn(),
                    new ManageCallBack<SNTokenEnitty>() {
                        @Override
                        public void onSuccess(SNTokenEnitty data, boolean isCache) {
                            // If another channel became current before the token arrived, the
                            // stale token is dropped instead of starting the wrong camera.
                            if (channel == mChannel) {
                                init360(data);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUitl.showShort(e.getMessage());
                        }
                    });
        } else {
            // Restores the 16:9 size that the type-2 path shrank to 1x1.
            resetWidgetHeight(mVideoView);//重置width height
            mVideoView.setVisibility(View.VISIBLE);
            // Coming back from a 360 channel, the PL view is re-added to mFl if it was detached,
            // and any 360 view is removed and destroyed. mVideoView360 is null afterward, so later
            // type-2 checks see no 360 view.
            if (mVideoView.getParent() == null) {
                FrameLayout.LayoutParams lm = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mFl.addView(mVideoView, lm);
            }
            if (mVideoView360 != null) {
                mFl.removeView(mVideoView360);
                mVideoView360.onDestroy();
                mVideoView360 = null;
            }

            CameraApi.getNewLiveInfo(this, liveid, new ManageCallBack<CameraInfo>() {
                @Override
                public void onSuccess(CameraInfo data, boolean isCache) {
                    stopProgressDialog();
                    if (data != null) {
                        // Only the stream address is replaced; the rest of the channel's info is
                        // kept, and a null response leaves the old address in place.
                        CameraInfo cameraInfo = channel.getInfo();
                        cameraInfo.setRtmp(data.getRtmp());
                        channel.setInfo(cameraInfo);
                    }
                    mChannel = channel;

                    startPlay(channel, autoPlay);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        }

        // Only type-4 channels request capsule readings; for other types the capsule keeps its
        // last visibility.
        if (channel.getCameraType() == 4) {
            CameraApi.getCapsule(this, channel.getInfo().getFenvavelId(), new ManageCallBack<FenvavelCapsuleInfo>() {
                @Override
                public void onSuccess(FenvavelCapsuleInfo data, boolean isCache) {
                    if (data != null) {
                        String temperature = data.getTemperature();
                        String humidity = data.getHumidity();
                        if (!TextUtils.isEmpty(temperature) && !TextUtils.isEmpty(humidity)) {
                            // The capsule hides only when both readings are exactly "0.00"; for
                            // "23.50" and "0.00" it still shows.
                            if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                mCapsuleContainer.setVisibility(View.INVISIBLE);
                            } else {
                                mCapsuleContainer.setVisibility(View.VISIBLE);
                                // Values are placed into string resources; humidity gets a percent
                                // sign first, so "45.2" becomes "45.2%".
                                mTemperatureTxt.setText(String.format(getString(R.string.temperature_str), temperature));
                                mHumidityTxt.setText(String.format(getString(R.string.humidity_str), humidity + "%"));

                            }
                        } else {
                            mCapsuleContainer.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        mCapsuleContainer.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError(Exception e) {
                    mCapsuleContainer.setVisibility(View.INVISIBLE);
                }
            });
        }

        // Loads the like count and the like and follow flags for the new channel.
        getItemLiveOption(channel);
    }

    /**
     * Plays a channel known only by id. A new Channel is built holding just the fetched info, so
     * state and type checks later see whatever a fresh Channel contains. mChannel is not replaced
     * here, and capsule readings are requested for the fetched info.
     */
    protected void playChanelId(String cliveId, final boolean autoPlay) {
        startProgressDialog();
        CameraApi.getNewLiveInfo(this, cliveId, new ManageCallBack<CameraInfo>() {
            @Override
            public void onSuccess(CameraInfo data, boolean isCache) {
                Channel channel = new Channel();
                stopProgressDialog();
                // Without info nothing is played; the progress dialog was already closed above.
                if (data == null) {
                    return;
                }
                channel.setInfo(data);
                startPlay(channel, autoPlay);

                CameraApi.getCapsule(BaseRecentLiveRebuildQNYActivity.this, channel.getInfo().getFenvavelId(), new ManageCallBack<FenvavelCapsuleInfo>() {
                    @Override
                    public void onSuccess(FenvavelCapsuleInfo data, boolean isCache) {
                        if (data != null) {
                            String temperature = data.getTemperature();
                            String humidity = data.getHumidity();
                            if (!TextUtils.isEmpty(temperature) && !TextUtils.isEmpty(humidity)) {
                                if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                    mCapsuleContainer.setVisibility(View.INVISIBLE);
                                } else {
                                    mCapsuleContainer.setVisibility(View.VISIBLE);
                                    mTemperatureTxt.setText(String.format(getString(R.string.temperature_str), temperature));
                                    mHumidityTxt.setText(String.format(getString(R.string.humidity_str), humidity + "%"));

                                }
                            } else {
                                mCapsuleContainer.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mCapsuleContainer.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        mCapsuleContainer.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
        mCapsuleContainer.setVisibility(View.INVISIBLE);
    }


    /**
     * 开始播放
     *
     * @param channel Channel
     */
    private void startPlay(final Channel channel, boolean autoPlay) {
        // A channel without info is ignored entirely, including the subclass hook.
        CameraInfo info = channel.getInfo();
        if (info != null) {
            // For a manual start the current stream is stopped, so the new path replaces it
            // cleanly.
            if (!autoPlay) {
                if (mVideoView != null) {
                    mVideoView.stopPlayback();
                }
            }
            mPlayerCover.setVisibility(View.VISIBLE);
            mRefreshBtn.setVisibility(View.GONE);
            playItemChannel(channel, info, autoPlay);
            //设置播放
            onStartPlay(channel);
        }
    }

    /**
     * Only state 1 counts as live; any other state shows the offline image and a toast. A live
     * channel shows just the play button until isFirstLivePlay is set. After that, a protected
     * channel owned by someone else asks for a password unless one was already accepted. Otherwise
     * the address is set and playback starts.
     */
    private void playItemChannel(final Channel channel, CameraInfo info, boolean autoPlay) {
        if (channel.getCurState() == 1) {
            String url = info.getRtmp();
            Logger.d((Object) ("url--->" + url));
            isColse = false;

            if (!isFirstLivePlay) {
                ivLivePlay.setVisibility(View.VISIBLE);
                mPlayerLoading.setVisibility(View.GONE);
            } else {
                if (channel.getUid() != null
                        && !channel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())
                        && channel.getIsAuth() == 1
                        && !isFirstInputPwd) {
                    // The dialog passes the password, channel and flag to liveAuth, which calls
                    // startPlay again once the password is accepted.
                    mLivePwdDlg.show(channel, autoPlay);
                } else {
                    if (mVideoView != null) {
                        if (channel.getCameraType() == 4) {
                            mVideoView.setVideoPath(url);
                        } else {
                            mVideoView.setVideoPath(url);
                        }
                        mVideoView.start();
                    }
                }
            }
        } else {
            mPlayerCover.setImageResource(R.drawable.live_error);
            showShortToast(R.string.live_offline);
            mPlayerLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 获取点赞数量，是否关注
     *
     * @param channel
     */
    private void getItemLiveOption(Channel channel) {
        // Shows the option bar and loads the like count plus the like and follow flags for the
        // channel. Follow true maps to the live_atten icon, matching followOrCancel.
        Log.e(TAG, "getItemLiveOption: " + channel);
        if (channel != null) {
            mOptionContainer.setVisibility(View.VISIBLE);
            LiveApi.getCommentData(this, channel.getId(), "", new DefaultManageCallBack<CommentDataInfo>() {
                        @Override
                        public void onSuccess(CommentDataInfo data, boolean forbidToast) {
                            super.onSuccess(data, forbidToast);
                            mPraiseBtn.setText(String.valueOf(data.getInfo().getLikeCount()));
                            if (!data.getInfo().isIsLike()) {
                                ivPraise.setBackgroundResource(R.mipmap.live_praise_no);
                            } else {
                                ivPraise.setBackgroundResource(R.mipmap.live_praise_yes);
                            }
                            if (!data.getInfo().isIsFollow()) {
                                mLiveAtten.setImageResource(R.mipmap.live_attened);
                            } else {
                                mLiveAtten.setImageResource(R.mipmap.live_atten);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            ToastUitl.show(e.getMessage(), 0);
                        }
                    }

            );
        }

    }

    private void initPlayer() {
        // Listener wiring; the container is then sized to 16:9 of the current width.
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        resetWidgetHeight(mPlayerContainer);
    }

    public void resetWidgetHeight(View view) {
        // Height is width * 9 / 16 in integer maths, e.g. 1080 * 9 / 16 = 607, applied to the
        // surface buffer, the given view and the top container.
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int screenHeight = screenWidth * 9 / 16;
        this.videoHeight = screenHeight;
        mVideoView.getSurfaceView().getHolder().setFixedSize(screenWidth, screenHeight);
        DisplayUtil.setWidgetLayoutParams(view, screenWidth, screenHeight);
        DisplayUtil.setWidgetLayoutParams(mTopContainer, screenWidth, screenHeight);
    }

    private void fullScreen(View view) {
        // Uses the full display size rather than a 16:9 box, so the video fills the landscape
        // screen.
        DisplayMetrics dm = DisplayUtil.getScreenMeasure(this);
        int width = dm.widthPixels, height = dm.heightPixels;
        DisplayUtil.setWidgetLayoutParams(view, width, height);
        DisplayUtil.setWidgetLayoutParams(mTopContainer, width, height);
    }

    /**
     * 播放界面重置
     */
    protected void videoReset() {
        // Stops the stream and shows the cover without the spinner; playing again needs startPlay
        // or liveStart.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mPlayerLoading.setVisibility(View.GONE);
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    public float dp2px(float dpValue) {
        // Adds 0.5 so a later cast to int rounds to nearest, e.g. 10 dp at density 3 gives 30.5,
        // which casts to 30.
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int i) {
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
        }
    };
    /**
     * Registered in initPlayer; its recovery reloads mChannel, so it relies on a channel having
     * been set before the stream failed. Returning true tells the player the error was handled.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                // Every error code ends with the same recovery: playChanel refetches the stream
                // address and, with isFirstLivePlay false, the play button shows instead of the
                // stream restarting.
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    Log.e(TAG, "IO Error!");
                    isFirstLivePlay = false;
                    playChanel(mChannel, true);
                    return true;
                case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                    Log.e(TAG, "failed to open player !");
                    break;
                case PLOnErrorListener.ERROR_CODE_SEEK_FAILED:
                    Log.e(TAG, "failed to seek !");
                    break;
                default:
                    Log.e(TAG, "unknown error !");
                    break;
            }

            Logger.e("OnErrorListener, Error:" + praiseLogCount + ",extra:");
            isFirstLivePlay = false;
            playChanel(mChannel, true);
            return true;
        }
    };
    /**
     * Buffering start hides the refresh button; buffering end and the first rendered frame remove
     * the spinner and cover. Other info codes are ignored.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    Log.e(TAG, "开始加载");
                    Logger.d((Object) "Buffering Start.");
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    Logger.d((Object) "Buffering End.");
                    Log.e(TAG, "加载完成");
                    mPlayerLoading.setVisibility(View.GONE);
                    mPlayerCover.setVisibility(View.GONE);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d((Object) "Video Rendering Start");
                    Log.e(TAG, "Video Rendering Start");
                    mPlayerLoading.setVisibility(View.GONE);
                    mPlayerCover.setVisibility(View.GONE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The dialog hands back the typed password together with the channel and autoplay flag passed
     * to show, and this forwards them to liveAuth.
     */
    private void initPasswordDlg() {
        mLivePwdDlg = new LivePasswordDialog(this);
        mLivePwdDlg.setOnInputFinishListener(new LivePasswordDialog.OnInputFinishListener() {
            @Override
            public void onFinish(String result, Channel channel, boolean auto) {
                liveAuth(channel, result, auto);
            }
        });
    }

    /**
     * 私有直播密码验证
     *
     * @param channel
     * @param password
     * @param auto
     */
    private void liveAuth(final Channel channel, String password, final boolean auto) {
        // Checks the password for the channel's live id. On code 0 it sets isFirstLivePlay and
        // isFirstInputPwd, so the repeated startPlay passes the password check in playItemChannel
        // and starts the stream. Any other code clears the input and leaves the dialog open for
        // another try.
        startProgressDialog();
        LiveApi.setLiveAuth(this, channel.getLiveId(), password, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean isCache) {
                stopProgressDialog();
                if (data.getCode() == 0) {
                    isFirstLivePlay = true;
                    isFirstInputPwd = true;
                    mLivePwdDlg.dismiss();
                    startPlay(channel, auto);
                } else {
                    showShortToast(getString(R.string.pwd_error));
                    mLivePwdDlg.clearText();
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
     * Keeps the screen awake while this screen exists; onDestroy clears the flag.
     */
    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Releases the stream player, the camera player and the camera view; the views are set to
     * null, so later null checks skip them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
        if (mCameraPlayer != null) {
            mCameraPlayer.onDestroy();
        }
        if (mVideoView360 != null) {
            mVideoView360.onDestroy();
            mVideoView360 = null;
        }
    }

    /**
     * True only when a circle is known, mIsLimit is false and the role is nonzero, e.g. role 2
     * with no limit gives true; a missing circle gives false.
     */
    private boolean checkPermission() {
        boolean flag = false;
        if (mCircle != null) {
            int role = mCircle.getRole();
            flag = !(mIsLimit || role == 0);
        }
        return flag;
    }

    /**
     * 邀请
     */
    private void toInvite() {

        // Opens the invite screen in invite mode (share_or_invite 1) for the current circle;
        // without a circle nothing happens.
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("share_or_invite", 1);
            bundle.putSerializable("key_share_data", mCircle);
            startActivity(InviteActivity.class, bundle);
        }
    }

    /**
     * 视频列表为空的时候检查权限下一步操作
     */
    private void checkLive() {
        // Acts only when the circle has no lives: roles 1 and 2 go to live management and every
        // other role, e.g. 0, to the apply screen.
        if (mCircle != null) {
            int role = mCircle.getRole();
            int livesCount = mCircle.getlCount();
            if (livesCount == 0) {
                if (role == 1 || role == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ManageLiveActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ApplyLiveActivity.class, bundle);
                }
            }
        }
    }

    /**
     * On each idle stop, picks the feed video to autoplay; on scroll, loads the next page when the
     * last item comes into view.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Last vertical delta from onScrolled; zero or negative means the last movement was not
         * downward.
         */
        private int mDy;

        MyOnScrollListener() {
            super();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // Calls the top hook only when the list is at offset 0, was not last moving down,
                // and is taller than its viewport.
                if (mRecentNewsList.computeVerticalScrollOffset() == 0 && mDy <= 0 && mRecentNewsList.computeVerticalScrollRange() > mRecentNewsList.computeVerticalScrollExtent()) {
                    scrollTop();
                }
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                for (int pos = firstVisibleItemPosition; pos <= lastVisibleItemPosition; pos++) {
                    View itemView = mLayoutManager.findViewByPosition(pos);
                    if (itemView != null) {
                        int top = itemView.getTop();

                        double area;
                        int height = getItemHeight(itemView);

                        int listHeight = mRecentNewsList.computeVerticalScrollExtent();

                        // An item cut at the top shows (top + height) / height, e.g. top -100 and
                        // height 400 give 0.75. Otherwise the part above the list bottom counts,
                        // e.g. list 1200, top 1000, height 400 give 0.5; fully visible items go
                        // above 1.
                        if (top <= 0) {
                            area = (double) (top + height) / height;
                        } else {
                            area = (double) (listHeight - top) / height;
                        }

                        // More than 60% visible qualifies, and only items whose view tag holds a
                        // video holder are started.
                        if (area > 0.6) {
                            Object object = itemView.getTag();
                            if (object != null && object instanceof RecentVideoViewHolder) {
                                final RecentVideoViewHolder holder = (RecentVideoViewHolder) object;
                                if (mHandler != null) {
                                    // Removes every pending callback and message on mHandler. Each
                                    // qualifying item cancels the one before it, so only the last
                                    // one in this pass starts, 100 ms later.
                                    mHandler.removeCallbacksAndMessages(null);
                                    final int position = pos;
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playCurrVideo(holder, position);
                                        }
                                    }, 100);
                                }

                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Kept for the top check in onScrollStateChanged.
            mDy = dy;
            RecyclerView.Adapter adapter = mAdapter;
            // Fires when the last item of the adapter is visible.
            if ((mLayoutManager.findLastVisibleItemPosition() + 1) == adapter.getItemCount()) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    adapter.notifyItemRemoved(adapter.getItemCount());
                } else {
                    // The next page is requested only if more data exists and no load is running;
                    // mIsLoading blocks repeats until it is cleared.
                    if (mHasMore) {
                        if (!mIsLoading) {
                            mIsLoading = true;
                            initData();
                        }
                    }
                }
            }
        }
    }
}
