/*
 * Abstract activity base that shows a live-stream player above a scrolling feed of recent posts,
 * and also handles commenting, pinning, unpinning and deleting posts, liking and following a
 * stream, and password-protected streams. A channel reaches the player through playChanel or
 * playChanelId, which fetch fresh stream info from CameraApi and then call startPlay; startPlay
 * either opens LivePasswordDialog or hands the RTMP url to the VideoView, and liveAuth calls
 * startPlay again after a correct password. Subclasses supply initData, initCircleRoom,
 * onStartPlay and the full-screen hooks, while initWidget fixes the setup order. The flags
 * mIsRefreshing, mIsLoading, mHasMore, isFirstLivePlay and isFirstInputPwd are shared between
 * these paths. Orientation changes switch the player between a 16:9 box and the whole screen.
 */
package com.bb.bang.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.bb.bang.api.CameraApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.dialog.LivePasswordDialog;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.CommentDataInfo;
import com.bb.bang.model.FenvavelCapsuleInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.OperateLiveData;
import com.bb.bang.model.RecentComment;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ImageUtil;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.widget.ScreenCapture;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * Reads the intent extras "circle", "circle_id", "live_type", "channelId" and "channel". Members
 * such as mCircle, mCircleId, mHandler, mOptionWindow and the progress-dialog and toast helpers
 * are not declared here, so they come from BaseRecentActionActivity.
 */
public abstract class BaseRecentLiveActivity extends BaseRecentActionActivity {

    private static final String TAG = "BaseRecentLiveActivity";
    /**
     * Assigned only for live type 3, from the "circle_id" extra.
     */
    protected String mSelectCircleId;
    /**
     * Channel id from the extras for live types 0 and 3. initRecyclerView copies it into the
     * adapter, so it has to be set before that call, which initWidget ensures.
     */
    protected String mSelectChId;
    /**
     * Only the values 0, 1 and 3 get handling in initWidget. With 0 the circle room and channel
     * list are used, with 1 a single Channel object from the extras plays directly, and with 3 the
     * list is shown for a circle id and channel id given as strings.
     */
    protected int mLiveType;
    /**
     * Set by refresh and cleared by handleDataError, which gives it priority over mIsLoading when
     * both are set.
     */
    protected boolean mIsRefreshing;
    protected boolean mIsChanalRefreshing;
    /**
     * Guards paging: onScrolled calls initData for the next page only while this is false and sets
     * it to true before the call, so scrolling at the bottom does not start duplicate loads.
     */
    protected boolean mIsLoading;
    /**
     * Defaults to false, so onScrolled never pages until something sets it to true.
     */
    protected boolean mHasMore;
    /**
     * Starts at 1 and is put back to 1 by refresh. Advancing it for later pages is left to
     * initData.
     */
    protected int mPageIndex = 1;
    /**
     * The channel the main player is bound to. It is set from the extras for live type 1 and by
     * playChanel after a successful info fetch. The refresh, like, follow, push and main-page
     * actions do nothing while it is null.
     */
    protected Channel mChannel;

    @BindView(R.id.d_swipe_refresh_Layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recent_news_list)
    RecyclerView mRecentNewsList;
    @BindView(R.id.comment_content_container)
    LinearLayout mCommentContainer;
    @BindView(R.id.comment_content_edt)
    EditText mCommentEdt;
    @BindView(R.id.ad_txt)
    MarqueeTextView mAdTxt;
    @BindView(R.id.live_list_container)
    RelativeLayout mLiveListContainer;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.cover_container)
    RelativeLayout mCoverContainer;
    /**
     * Second, small player. smallplayCover gives it a 108 by 100 cover, and smallplayStart is an
     * empty hook here for subclasses that play it.
     */
    @BindView(R.id.vv)
    VideoView vv;
    @BindView(R.id.capsule_container)
    LinearLayout mCapsuleContainer;
    @BindView(R.id.temperature_txt)
    TextView mTemperatureTxt;
    @BindView(R.id.humidity_txt)
    TextView mHumidityTxt;
    @BindView(R.id.refresh_btn)
    ImageButton mRefreshBtn;
    @BindView(R.id.btn_send)
    TextView mSendBtn;
    @BindView(R.id.view_num_txt)
    TextView mViewNumTxt;
    /**
     * Main live player. onDestroy sets it to null, which is why the pause, resume and reset paths
     * check for null first.
     */
    @BindView(R.id.live_video)
    VideoView mVideoView;
    @BindView(R.id.video_cover)
    UrlImageView mPlayerCover;
    @BindView(R.id.video_loading)
    ImageView mPlayerLoading;
    @BindView(R.id.player_container)
    RelativeLayout mPlayerContainer;
    @BindView(R.id.iv_app_logo)
    ImageView ivAppLogo;
    @BindView(R.id.header_container)
    RelativeLayout mHeaderContainer;
    @BindView(R.id.close_iv)
    ImageView closeTips;
    @BindView(R.id.live_main_page_btn)
    ImageView liveMainPageBtn;
    @BindView(R.id.live_atten_btn)
    ImageView mLiveAtten;
    @BindView(R.id.live_push_btn)
    ImageView livePushBtn;
    @BindView(R.id.live_option_container)
    LinearLayout mOptionContainer;
    @BindView(R.id.header_title)
    MarqueeTextView mHeaderTitle;
    @BindView(R.id.uimg)
    UrlImageView uimg;
    @BindView(R.id.option_ibtn)
    ImageView optionIbtn;
    @BindView(R.id.praise_container)
    RelativeLayout praiseContainer;
    @BindView(R.id.praise_btn)
    TextView mPraiseBtn;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tips_ll)
    LinearLayout mTipsLl;
    @BindView(R.id.top_container)
    RelativeLayout mTopContainer;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.iv_live_play)
    ImageView ivLivePlay;
    @BindView(R.id.ll_live_root_con)
    LinearLayout llLiveRootCon;
    @BindView(R.id.live_root)
    LinearLayout liveRoot;
    @BindView(R.id.iv_privacy_live)
    ImageView ivPrivacyLive;
    protected RecentNewsAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LivePasswordDialog mLivePwdDlg;
    /**
     * Feed video holder last started by playCurrVideo. Starting a different holder pauses this one
     * first, so at most one feed video is playing.
     */
    private RecentVideoViewHolder mLastPlayVideo = null;
    private boolean mIsLimit;
    /**
     * Records the current drag state so forbidAppBarScroll only does work when the requested state
     * differs.
     */
    private boolean forbidAppBarScroll; // 禁止PlayerContainer拖动
    /**
     * While false, playItemChannel only shows the play button and does not start the stream.
     * liveStart and liveAuth set it to true, and the error listener sets it back to false.
     */
    protected boolean isFirstLivePlay;
    /**
     * True once a password has been accepted, which makes playItemChannel skip the password
     * dialog. playChanel resets it, so every channel opened that way asks again.
     */
    private boolean isFirstInputPwd;
    /**
     * Sets the native ijk log level to debug. It then hides the cover one second after
     * preparation, so the cover stays up while the first frame renders. runOnUiThread makes sure
     * the view change happens on the UI thread whichever thread the Handler was created on.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Logger.d((Object) "OnPreparedListener");
            Log.e(TAG, "OnPreparedListener: ");
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPlayerCover.setVisibility(View.GONE);
                        }
                    });
                }
            }, 1000);
        }
    };
    /**
     * At the end of playback videoReset stops the stream and brings the cover back.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Logger.d((Object) "OnCompletionListener, play complete.");
            Log.e(TAG, "OnCompletionListener, play complete.: ");
            videoReset();
        }
    };
    /**
     * Retries by calling playChanel with autoStart true, which fetches the stream info again.
     * Because isFirstLivePlay is cleared first, playItemChannel then only shows the play button
     * instead of playing straight away.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            Logger.e("OnErrorListener, Error:" + i + ",extra:" + i1, new Object[0]);
            isFirstLivePlay = false;
            playChanel(mChannel, true);
            return false;
        }
    };
    /**
     * Drives the loading spinner from player events. It hides the spinner and the refresh button
     * when rendering starts, shows the spinner while buffering, and hides it when buffering ends.
     * Other event codes change nothing.
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d((Object) "Video Rendering Start");
                    Log.e(TAG,"Video Rendering Start" );
                    mPlayerLoading.setVisibility(View.GONE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.e(TAG, "开始加载");
                    Logger.d((Object) "Buffering Start.");
                    mPlayerLoading.setVisibility(View.VISIBLE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.d((Object) "Buffering End.");
                    Log.e(TAG, "加载完成");
                    mPlayerLoading.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the feed video, or cancels its auto-start, only when its player reports
        // isAvailable. The live player itself is paused separately in onPause.
        if (null != mLastPlayVideo) {
            if (mLastPlayVideo.getPlayer().isAvailable()) {
                stopLastPlayVideo();
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The extras are optional. Without them only the shared init steps below run, and the live
        // type stays 0.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // A serialized Circle takes priority. The plain "circle_id" string is the fallback
            // when the Circle is missing.
            mCircle = (Circle) extras.getSerializable("circle");
            Log.e(TAG, "initWidget: " + mCircle);
            if (null != mCircle) {
                mCircleId = mCircle.getId();
            } else {
                mCircleId = getIntent().getExtras().getString("circle_id");
            }
            mLiveType = extras.getInt("live_type");
            if (mLiveType == 0) {
                mSelectChId = extras.getString("channelId");
                initCircleRoom();
                mLiveListContainer.setVisibility(View.VISIBLE);
                optionIbtn.setVisibility(View.VISIBLE);
            } else if (mLiveType == 1) {
                // Type 1 expects a non-null "channel" extra. startPlay runs with autoStart true,
                // but isFirstLivePlay is still false, so only the play button appears. That is
                // also why startPlay can run before initPasswordDlg has created the dialog: the
                // dialog branch is not reached.
                mChannel = (Channel) extras.getSerializable("channel");
                mLiveListContainer.setVisibility(View.GONE);
                optionIbtn.setVisibility(View.GONE);
                String chanName = mChannel.getTitle();
                startPlay(mChannel, true);
                mHeaderTitle.setText(chanName);
            } else if (mLiveType == 3) {
                mSelectCircleId = extras.getString("circle_id");
                mSelectChId = extras.getString("channelId");
                mLiveListContainer.setVisibility(View.VISIBLE);
                optionIbtn.setVisibility(View.VISIBLE);
            }
            // Subclass hook that receives the same extras before initData runs.
            getOtherData(extras);
        }
        // initData is called before initRecyclerView runs createAdapter, and initPlayer attaches
        // the player listeners last.
        initData();
        initPasswordDlg();
        initSwipeLayout();
        initRecyclerView();
        initOtherWidget();
        initPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the live stream whenever the activity leaves the foreground.
        livePause();
    }

    /**
     * Acts only while the stream is actually playing. It hides the loading spinner and shows the
     * play button so the user can resume.
     */
    protected void livePause() {
        if (null != mVideoView && mVideoView.isPlaying()) {

            mVideoView.pause();
            mPlayerLoading.setVisibility(View.GONE);
            ivLivePlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the stream only when the player reports isInPlayPreparing, showing the spinner
        // while it starts.
        if (null != mVideoView && mVideoView.isInPlayPreparing()) {
            mPlayerLoading.setVisibility(View.VISIBLE);
            ivLivePlay.setVisibility(View.GONE);
            mVideoView.start();
        }
    }

    /**
     * Marks the stream as started by the user, which lets playItemChannel play and show the
     * password dialog. If the player reports isInPlayPreparing, the existing stream is started
     * again. Otherwise the full startPlay path runs for mChannel with autoStart false, which stops
     * any previous playback first.
     */
    protected void liveStart() {
        isFirstLivePlay = true;
        if (null != mVideoView && mVideoView.isInPlayPreparing()) {
            Log.e(TAG, "liveStart: 重播");
            mPlayerLoading.setVisibility(View.VISIBLE);
            ivLivePlay.setVisibility(View.GONE);
            mVideoView.start();
            // The spinner is hidden straight after start. The info listener shows it again if
            // buffering begins.
            mPlayerLoading.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "liveStart: 首播");
            if (mChannel != null) {
                ivLivePlay.setVisibility(View.GONE);
                mPlayerLoading.setVisibility(View.VISIBLE);
                startPlay(mChannel, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 横屏下的back处理
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the 16:9 player, shows the header, allows the app bar to be dragged
        // again and clears the full-screen and no-limits window flags.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            forbidAppBarScroll(false);
            ivAppLogo.setImageResource(R.drawable.live_logo);
            resetWidgetHeight(mPlayerContainer);
            mHeaderContainer.setVisibility(View.VISIBLE);
            onUnFullScreen();
            mViewNumTxt.setVisibility(View.GONE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears only the FLAG_FULLSCREEN bit and keeps the other window flags.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // Landscape blocks app-bar dragging and expands the bar with the list scrolled to the
            // top before the player fills the screen. This keeps the player from being collapsed
            // or dragged out of view.
            forbidAppBarScroll(true);
            ivAppLogo.setImageResource(R.drawable.live_logo);
            mAppBarLayout.setExpanded(true, true);
            mRecentNewsList.scrollToPosition(0);
            fullScreen(mPlayerContainer);
            mHeaderContainer.setVisibility(View.GONE);
            onFullScreen();
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Keeps the screen on for the whole life of the activity. onDestroy clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != mVideoView) {
            // stopPlayback(true) is used here, while the other stop paths pass false.
            mVideoView.stopPlayback(true);
            mVideoView = null;
        }
    }

    @OnClick(R.id.btn_send)
    void send(View view) {
        sendComment(view);
    }

    /**
     * The view is mSendBtn, which carries the post and holder tags that comment() stored on it. An
     * empty input only shows a toast.
     */
    private void sendComment(final View view) {
        String content = mCommentEdt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入评论内容！");
        } else {
            // The tag is null unless comment() ran first for some post.
            RecentInfo ri = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
            final RecentComment comment = new RecentComment();
            comment.setMid(ri.getId());
            comment.setFrom(BangApplication.getAppContext().getCurrentUser());
            comment.setType(1);
            comment.setText(content);
            startProgressDialog();
            // On success the server returns the new comment id. It is written into the comment
            // before the holder appends it, and the input box is closed.
            MessageApi.addComment(this, comment, ri.getUid(), new ManageCallBack<String>() {
                @Override
                public void onSuccess(String data, boolean success) {
                    stopProgressDialog();
                    hideCommentContainer();
                    BaseRecentViewHolder holder = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
                    comment.setId(data);
                    holder.addComment(BaseRecentLiveActivity.this, comment);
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
     * Stores the target post and its view holder on the send button for sendComment to read. It
     * then scrolls the post to an offset that calcOffset works out from the list height, and opens
     * the input with the keyboard.
     */
    @Override
    protected void comment(View view) {
        RecentInfo ri = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        BaseRecentViewHolder currItem = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
        mSendBtn.setTag(R.id.tag_key_recent_new, ri);
        mSendBtn.setTag(R.id.tag_key_curr_item, currItem);
        int pos = mAdapter.indexOfData(ri);
        mLayoutManager.scrollToPositionWithOffset(pos, currItem.calcOffset(mRecentNewsList.getHeight()));
        showCommentContainer();
    }

    protected void showCommentContainer() {
        mCommentContainer.setVisibility(View.VISIBLE);
        // Focus is requested before showing the soft keyboard so the keyboard attaches to this
        // field.
        mCommentEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(this, mCommentEdt);
    }

    /**
     * Does nothing if the box is already hidden. Otherwise it also clears the draft and closes the
     * keyboard.
     */
    protected void hideCommentContainer() {
        if (mCommentContainer.isShown()) {
            mCommentContainer.setVisibility(View.GONE);
            mCommentEdt.setText("");
            Toolkit.hideSoftInput(this, mCommentEdt);
        }
    }

    private void initSwipeLayout() {
        // Sets the spinner's start and end offsets to -20 and 100 pixels, with scaling enabled.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The spinner is shown at once, covering the first load started from initWidget.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Sets both refresh flags, clears mIsLoading so a pending page load does not block, resets to
     * page 1 and reloads through initData.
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

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecentNewsList.setLayoutManager(mLayoutManager);
        // setHasFixedSize means adapter content changes do not alter the RecyclerView's own size.
        mRecentNewsList.setHasFixedSize(true);
        createAdapter();
        mAdapter.mSelectChId = mSelectChId;
        mRecentNewsList.setAdapter(mAdapter);
        mRecentNewsList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                R.drawable.recent_divider));
        // This listener handles paging at the bottom of the list and auto-play of the feed videos
        // that are mostly visible.
        mRecentNewsList.addOnScrollListener(new MyOnScrollListener());
        mRecentNewsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any drag on the list closes the comment box. Returning false lets the list still
                // scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideCommentContainer();
                }
                return false;
            }
        });
    }

    protected void createAdapter() {
        mAdapter = new RecentNewsAdapter(this);
    }

    private void initOtherWidget() {
        mCommentEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the IME send action or on an Enter key-down, passing mSendBtn so the
                // tags set by comment() are used. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    sendComment(mSendBtn);
                    return true;
                }
                return false;
            }
        });
        mCommentEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Keeps focus on the field for delete presses. Returning false lets the deletion
                // still happen.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    mCommentEdt.requestFocus();
                }
                return false;
            }
        });
    }

    /**
     * Empty hook, run when the list comes to rest at its very top.
     */
    protected void scrollTop() {

    }

    /**
     * A playing video is paused, and a video still preparing has its auto-start turned off. Either
     * way the holder's spinner is hidden and its play icon shown again.
     */
    private void stopLastPlayVideo() {
        TextureVideoView player = mLastPlayVideo.getPlayer();
        if (player.getState() == TextureVideoView.MediaState.PLAYING) {
            player.pause();
        } else if (player.getState() == TextureVideoView.MediaState.PREPARING) {
            player.setAutoStart(false);
        }
        mLastPlayVideo.getPbWaiting().setVisibility(View.GONE);
        mLastPlayVideo.getImgPlay().setVisibility(View.VISIBLE);
    }

    /**
     * Pauses the previously playing holder if it is a different one, then records the new holder.
     * The holder's player is then started according to its current state.
     */
    private void playCurrVideo(RecentVideoViewHolder holder, int position) {
        if (null == mLastPlayVideo) {
            mLastPlayVideo = holder;
        } else {
            if (!holder.equals(mLastPlayVideo)) {
                stopLastPlayVideo();
                mLastPlayVideo = holder;
            }
        }
        // Nothing starts if the adapter has no data at this position.
        RecentInfo ri = (RecentInfo) mAdapter.getData(position);
        if (null != ri) {
            TextureVideoView player = holder.getPlayer();
            // A player still preparing is told to auto-start and shows its spinner. A player that
            // is prepared or paused starts at once. Any other state is left alone.
            if (player.getState() == TextureVideoView.MediaState.PREPARING) {
                player.setAutoStart(true);
                holder.getPbWaiting().setVisibility(View.VISIBLE);
                holder.getImgPlay().setVisibility(View.GONE);
            } else if (player.getState() == TextureVideoView.MediaState.PREPARED) {
                player.start();
                holder.getPbWaiting().setVisibility(View.GONE);
                holder.getImgPlay().setVisibility(View.GONE);
            } else if (player.getState() == TextureVideoView.MediaState.PAUSE) {
                player.start();
                holder.getPbWaiting().setVisibility(View.GONE);
                holder.getImgPlay().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the top and bottom margins to the view height. For example, 300 px with margins of 10
     * and 20 gives 330.
     */
    private int getItemHeight(View item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        int height = item.getHeight() + lp.topMargin;
        return height + lp.bottomMargin;
    }

    @Override
    protected void deleteRecent() {
        // The post is the one the options window was opened for. Nothing happens if there is none.
        final RecentInfo info = mOptionWindow.getCurrRecent();
        if (null != info) {
            startProgressDialog();
            String circleId = mCircleId;
            // When the activity has no circle id, the post's own circle id is used.
            if (TextUtils.isEmpty(circleId)) {
                circleId = info.getCircleId();
            }
            MessageApi.delete(this, info.getId(), circleId, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message data, boolean success) {
                    stopProgressDialog();
                    showShortToast(data.getMsg());
                    // The server message is shown in every case, but the post is removed from the
                    // list only when the response code is 0.
                    if (data.getCode() == 0) {
                        int pos = mAdapter.indexOfData(info);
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

    protected abstract void initCircleRoom();

    protected abstract void initData();

    protected void getOtherData(Bundle extras) {

    }

    /**
     * Clears only one flag: the refresh flag if it is set, otherwise the loading flag.
     */
    protected void handleDataError() {
        if (mIsRefreshing) {
            mIsRefreshing = false;
        } else if (mIsLoading) {
            mIsLoading = false;
        }
    }

    @Override
    protected void cancelTop(final RecentInfo info) {
        startProgressDialog();
        MessageApi.down(this, info.getId(), mCircleId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean success) {
                stopProgressDialog();
                showShortToast(data.getMsg());
                if (data.getCode() == 0) {
                    int pos = mAdapter.indexOfData(info);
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
     * Pins a post. When the server returns code 0, the post is moved to position 0 with sort 0,
     * but only if it was found and removed from the adapter first.
     */
    @Override
    protected void topRecent(final RecentInfo info) {
        startProgressDialog();
        MessageApi.top(this, info.getId(), mCircleId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean success) {
                stopProgressDialog();
                showShortToast(data.getMsg());
                if (data.getCode() == 0) {
                    if (mAdapter.deleteWithoutRefresh(info)) {
                        info.setSort(0);
                        mAdapter.addData(0, info);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }


    @OnClick({R.id.player_container, R.id.refresh_btn, R.id.back_btn, R.id.full_screen_btn, R.id.live_atten_btn,
            R.id.live_main_page_btn, R.id.live_push_btn, R.id.praise_container, R.id.iv_live_play})
    public void onViewClicked(View view) {
        // A single Bundle is created up front and filled only by the branches that open another
        // activity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.player_container:
                showOrHideOption();
                break;
            case R.id.refresh_btn:
                // Reloads the current channel with autoStart false, so startPlay stops the old
                // stream before starting the new one.
                if (mChannel != null) {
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
                if (mChannel != null) {
                    bundle.putString("userId", mChannel.getUid());
                    bundle.putString("cliveId", mChannel.getId());
                    bundle.putString("circleTag", mCircleId);
                    bundle.putString("circleName", mChannel.getTitle());
                    startActivity(LiveMainPushActivity.class, bundle);
                }
                break;
            case R.id.praise_container:
                praise();
                break;
            case R.id.iv_live_play:
                Log.e(TAG, "onViewClicked: " + (mChannel == null));
                // liveStart starts the main stream, then the small-player hook is called with
                // autoStart true.
                liveStart();
                smallplayStart(true);
                break;
            default:
                // Any click id not listed above only shows a short toast.
                ToastUitl.show("你是逗b吗？？？", Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * The sensor variants let the device pick either landscape or either portrait direction. The
     * actual layout change happens in onConfigurationChanged.
     */
    private void switchOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Toggles following of the current channel for the signed-in user. The icon is set from the
     * isLike value in the response: true gives live_atten and false gives live_attened, the same
     * mapping getItemLiveOption uses for isFollow.
     */
    private void followOrCancel() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.followLiveOperate(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                    mChannel.getId(), new DefaultManageCallBack<OperateLiveData>() {
                        @Override
                        public void onSuccess(OperateLiveData data, boolean success) {
                            super.onSuccess(data, success);
                            stopProgressDialog();
                            Log.e("xxxxx", "onSuccess: " + data.isLike());
                            if (data.isLike()) {
                                mLiveAtten.setImageResource(R.drawable.live_atten);
                            } else {
                                mLiveAtten.setImageResource(R.drawable.live_attened);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            stopProgressDialog();
                            ToastUitl.show(e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    });


        }
    }

    private void praise() {
        getOperateLiveData();

    }

    /**
     * Toggles the user's like on the current channel. The returned like count is cast to int,
     * stored on mChannel and shown, and the icon is set from the returned like state.
     */
    private void getOperateLiveData() {
        Log.e(TAG, "getOperateLiveData mChannel: " + mChannel);
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.likeLiveOperate(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                    mChannel.getId(), new DefaultManageCallBack<OperateLiveData>() {
                        @Override
                        public void onSuccess(OperateLiveData data, boolean success) {
                            super.onSuccess(data, success);
                            stopProgressDialog();
                            Log.e(TAG, "onSuccess: " + data);
                            int likeNum = (int) data.getLikeCount();
                            mChannel.setLikeNum(likeNum);
                            mPraiseBtn.setText(String.valueOf(likeNum));
                            if (!data.isLike()) {
                                ivPraise.setBackgroundResource(R.drawable.live_praise_no);
                            } else {
                                ivPraise.setBackgroundResource(R.drawable.live_praise_yes);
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
     * Only in landscape, a tap on the player toggles the option bar. In portrait the tap does
     * nothing.
     */
    private void showOrHideOption() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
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

    protected void playChanel(final Channel channel, final boolean autoStart) {
        // The cover is shown first and hides again one second after the new stream is prepared.
        mPlayerCover.setVisibility(View.VISIBLE);
        mPlayerCover.setImageVideoUrl(channel.getInfo().getThumbnail());
        // Once the thumbnail bitmap loads, it becomes the main player's cover at screen width and
        // 16:9 height. For example, a width of 1080 gives 1080 * 9 / 16 = 607. The bitmap is also
        // passed to the small-player cover.
        ImageLoader.loadBitmapResult(this, channel.getInfo().getThumbnail(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                showCover(resource, glideAnimation);
            }

            public void showCover(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = DisplayUtil.getScreenWidth(BaseRecentLiveActivity.this);
                int height = width * 9 / 16;
                mVideoView.setVideoCover(resource, width, height);
                smallplayCover(resource);

            }
        });
        // Clears any earlier accepted password, so a protected channel asks again.
        isFirstInputPwd = false;
        String liveId = channel.getLiveId();
        // Fetches by liveId when the channel has one, and otherwise by the channel id.
        CameraApi.getNewLiveInfo(this, TextUtils.isEmpty(liveId) ? channel.getId() : liveId, new
                ManageCallBack<CameraInfo>() {
                    @Override
                    public void onSuccess(CameraInfo data, boolean success) {
                        stopProgressDialog();
                        if (data != null) {
                            // Only the fresh RTMP url is copied into the channel's existing info.
                            // The other info fields stay as they were.
                            CameraInfo info = channel.getInfo();
                            info.setRtmp(data.getRtmp());
                            channel.setInfo(info);
                        }
                        mChannel = channel;
                        startPlay(channel, autoStart);
                        smallplayStart(autoStart);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(e.getMessage());
                    }
                });
        // Camera type 4 also loads temperature and humidity readings. The readings are hidden if
        // either value is empty, if both are exactly "0.00", or if the request fails. Humidity is
        // shown with "%" appended.
        if (channel.getCameraType() == 4) {
            CameraApi.getCapsule(this, channel.getInfo().getFenvavelId(), new ManageCallBack<FenvavelCapsuleInfo>() {
                @Override
                public void onSuccess(FenvavelCapsuleInfo data, boolean success) {
                    if (null != data) {
                        String temperature = data.getTemperature();
                        String humidity = data.getHumidity();
                        if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(humidity)) {
                            mCapsuleContainer.setVisibility(View.INVISIBLE);
                        } else {
                            if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                mCapsuleContainer.setVisibility(View.INVISIBLE);
                            } else {
                                mCapsuleContainer.setVisibility(View.VISIBLE);
                                mTemperatureTxt.setText(String.format(getString(R.string.temperature_str),
                                        temperature));
                                mHumidityTxt.setText(String.format(getString(R.string.humidity_str),
                                        humidity + "%"));
                            }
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
        // Like and follow state is requested for the passed channel straight away, without waiting
        // for the info fetch above.
        getItemLiveOption(channel);
    }

    protected void smallplayStart(boolean autoStart) {

    }

    protected void smallplayCover(Bitmap bitmap) {
        // Fixed cover size for the small player, converted from 108 by 100 sp.
        int width = DisplayUtil.sp2px(108);
        int height = DisplayUtil.sp2px(100);
        vv.setVideoCover(bitmap, width, height);
    }

    /**
     * Builds a new Channel that holds only the fetched CameraInfo. startPlay returns without
     * playing when no info came back, and the readings request then is skipped as well.
     */
    protected void playChanelId(String channelId, final boolean autoStart) {
        startProgressDialog();
        CameraApi.getNewLiveInfo(this, channelId, new ManageCallBack<CameraInfo>() {
            @Override
            public void onSuccess(CameraInfo data, boolean success) {
                final Channel channel = new Channel();
                stopProgressDialog();
                if (data != null) {
                    channel.setInfo(data);
                }
                startPlay(channel, autoStart);
                if (null == channel.getInfo()) {
                    return;
                }
                // Unlike playChanel, this requests the readings whatever the camera type is.
                CameraApi.getCapsule(BaseRecentLiveActivity.this, channel.getInfo().getFenvavelId(), new
                        ManageCallBack<FenvavelCapsuleInfo>() {
                            @Override
                            public void onSuccess(FenvavelCapsuleInfo data, boolean success) {
                                if (null != data) {
                                    String temperature = data.getTemperature();
                                    String humidity = data.getHumidity();
                                    if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(humidity)) {
                                        mCapsuleContainer.setVisibility(View.INVISIBLE);
                                    } else {
                                        if (temperature.equals("0.00") && humidity.equals("0.00")) {
                                            mCapsuleContainer.setVisibility(View.INVISIBLE);
                                        } else {
                                            mCapsuleContainer.setVisibility(View.VISIBLE);
                                            mTemperatureTxt.setText(String.format(getString(R.string.temperature_str),
                                                    temperature));
                                            mHumidityTxt.setText(String.format(getString(R.string.humidity_str),
                                                    humidity + "%"));
                                        }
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
        // Runs as soon as the first request is issued. It hides any readings from the previous
        // channel, and the readings callback can show them again.
        mCapsuleContainer.setVisibility(View.INVISIBLE);
    }


    /**
     * Without CameraInfo nothing happens. With autoStart false the current stream is stopped
     * before the new one is set up. onStartPlay is called after playItemChannel.
     */
    private void startPlay(Channel channel, boolean autoStart) {
        CameraInfo info = channel.getInfo();
        if (null != info) {
            if (!autoStart) {
                // 关闭之前的推流
                if (mVideoView != null) {
                    mVideoView.stopPlayback(false);
                }
            }
            playItemChannel(channel, info, autoStart);
            onStartPlay(channel);
        }
    }

    /**
     * Only state 1 is treated as live. Any other state shows the offline image and a toast and
     * hides the spinner.
     */
    private void playItemChannel(Channel channel, CameraInfo info, boolean autoStart) {
        if (channel.getCurState() == 1) {
            String rtmpUrl = info.getRtmp();
            Logger.d((Object) ("url--->" + rtmpUrl));
            mPlayerCover.setImageVideoUrl(info.getThumbnail());
            // Until the user has started playback, only the play button is shown.
            if (!isFirstLivePlay) {
                ivLivePlay.setVisibility(View.VISIBLE);
            } else {
                // The password dialog opens only when the channel has an owner id that differs
                // from the current user's id, isAuth is 1, and no password has been accepted yet.
                // A null owner id skips the dialog.
                if (channel.getUid() != null && !channel.getUid().equals(BangApplication.getAppContext()
                        .getCurrentUser().getUid())
                        && channel.getIsAuth() == 1
                        && !isFirstInputPwd) {
                    mLivePwdDlg.show(channel, autoStart);
                } else {
                    // Camera type 4 uses playLyyRTMPVideo. Every other type uses playVideo.
                    if (channel.getCameraType() == 4) {
                        mVideoView.playLyyRTMPVideo(rtmpUrl);
                    } else {
                        mVideoView.playVideo(rtmpUrl);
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
     * 开始播放频道时回调。
     */
    protected abstract void onStartPlay(Channel channel);

    /**
     * Sets the channel thumbnail as the owner image and shows the option bar. It then requests the
     * channel's comment data, which holds the like count and whether the user has liked and
     * followed it.
     */
    private void getItemLiveOption(Channel channel) {
        Log.e(TAG, "getItemLiveOption: " + channel);
        if (channel != null) {
            uimg.setImageVideoUrl(channel.getThumbnail());
            mOptionContainer.setVisibility(View.VISIBLE);
            LiveApi.getCommentData(this, channel.getId(), "", new DefaultManageCallBack<CommentDataInfo>() {
                @Override
                public void onSuccess(CommentDataInfo data, boolean success) {
                    super.onSuccess(data, success);
                    // 赞的总数
                    mPraiseBtn.setText(String.valueOf(data.getInfo().getLikeCount()));
                    if (!data.getInfo().isIsLike()) {
                        ivPraise.setBackgroundResource(R.drawable.live_praise_no);
                    } else {
                        ivPraise.setBackgroundResource(R.drawable.live_praise_yes);
                    }
                    if (!data.getInfo().isIsFollow()) {
                        mLiveAtten.setImageResource(R.drawable.live_attened);
                    } else {
                        mLiveAtten.setImageResource(R.drawable.live_atten);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ToastUitl.show(e.getMessage(), Toast.LENGTH_SHORT);
                }
            });
        }
    }

    protected abstract void onFullScreen();

    protected abstract void onUnFullScreen();

    /**
     * Configures the player through bufferON(false) and setDelayMS(500), attaches the four
     * listeners above and gives the player container its 16:9 portrait size.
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

    /**
     * Sizes both the given view and mTopContainer to screen width by width * 9 / 16. For example,
     * 720 gives 405.
     */
    public void resetWidgetHeight(View view) {
        int width = DisplayUtil.getScreenWidth(this);
        int height = width * 9 / 16;
        DisplayUtil.setWidgetLayoutParams(view, width, height);
        DisplayUtil.setWidgetLayoutParams(mTopContainer, width, height);


    }

    /**
     * Sizes both the given view and mTopContainer to the full display metrics.
     */
    private void fullScreen(View view) {
        DisplayMetrics dm = DisplayUtil.getScreenMeasure(this);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        DisplayUtil.setWidgetLayoutParams(view, width, height);
        DisplayUtil.setWidgetLayoutParams(mTopContainer, width, height);

    }

    /**
     * Stops the stream without releasing the view, and shows the cover again.
     */
    protected void videoReset() {
        if (mVideoView != null) {
            mVideoView.stopPlayback(false);
            mPlayerLoading.setVisibility(View.GONE);
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a frame from the player and falls back to capturing the player container view. It
     * returns null if both fail. The image is scaled to 1280 by 720, the app logo is added at the
     * bottom left, and the result is saved through Toolkit.saveBitmap.
     */
    protected File videoShot() {
        Bitmap bitmap = mVideoView.takePicture();
        if (null == bitmap) {
            bitmap = ScreenCapture.captureWidget(mPlayerContainer);
            if (null == bitmap) {
                return null;
            }
        }
        bitmap = ImageUtil.scaleWithWH(bitmap, 1280, 720);
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.live_logo);
        bitmap = ImageUtil.createWaterMaskLeftBottom(bitmap, watermarkBitmap, 4, 0);
        return Toolkit.saveBitmap(bitmap);
    }

    /**
     * The added 0.5 rounds to nearest when the caller truncates to int. For example, 15 dp at
     * density 1.5 gives 22.5 + 0.5 = 23.0.
     */
    public float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    private void initPasswordDlg() {
        mLivePwdDlg = new LivePasswordDialog(this);
        // The entered password, together with the channel and autoStart flag that were passed to
        // show, goes to liveAuth.
        mLivePwdDlg.setOnInputFinishListener(new LivePasswordDialog.OnInputFinishListener() {
            @Override
            public void onFinish(String inputPwd, Channel channel, boolean isAutoStart) {
                liveAuth(channel, inputPwd, isAutoStart);
            }
        });
    }

    /**
     * Sends the password for the channel's liveId. Code 0 marks the stream as started and the
     * password as accepted, closes the dialog and calls startPlay again, which now skips the
     * dialog. Any other code shows a wrong-password toast and clears the input, leaving the dialog
     * open.
     */
    private void liveAuth(final Channel channel, String pwd, final boolean autoStart) {
        startProgressDialog();
        LiveApi.setLiveAuth(this, channel.getLiveId(), pwd, new ManageCallBack<Message>() {

            @Override
            public void onSuccess(Message data, boolean success) {
                stopProgressDialog();
                if (data.getCode() == 0) {
                    isFirstLivePlay = true;
                    isFirstInputPwd = true;
                    mLivePwdDlg.dismiss();
                    startPlay(channel, autoStart);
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

    private boolean checkPermission() {
        boolean limitUp = false;
        if (null != mCircle) {
            int role = mCircle.getRole();
            if (!mIsLimit && role != 0) {
                limitUp = true;
            }
        }
        return limitUp;
    }

    private void toInvite() {
        if (null != mCircle) {
            Bundle bundle = new Bundle();
            bundle.putInt("share_or_invite", 1);
            bundle.putSerializable("key_share_data", mCircle);
            startActivity(InviteActivity.class, bundle);
        }
    }

    private void checkLive() {
        if (null != mCircle) {
            int role = mCircle.getRole();
            int lCount = mCircle.getlCount();
            Bundle bundle = new Bundle();
            if (lCount == 0) {
                if (role == 1 || role == 2) {
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ManageLiveActivity.class, bundle);
                } else {
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ApplyLiveActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Acts only when the requested state differs from forbidAppBarScroll. The Behavior is read
     * from the layout params, which may not be set before the first layout pass, so when the bar
     * is not laid out yet the change waits for the next global layout.
     */
    private void forbidAppBarScroll(boolean forbid) {
        if (forbid != this.forbidAppBarScroll) {
            if (forbid) {
                this.forbidAppBarScroll = true;
                if (ViewCompat.isLaidOut(mAppBarLayout)) {
                    setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
                } else {
                    mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                            .OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // removeOnGlobalLayoutListener exists from API 16, and older versions
                            // use the deprecated name. The listener removes itself, so it runs
                            // only once.
                            if (Build.VERSION.SDK_INT >= 16) {
                                mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                    return false;
                                }
                            });
                        }
                    });
                }
            } else {
                this.forbidAppBarScroll = false;
                if (ViewCompat.isLaidOut(mAppBarLayout)) {
                    setAppBarDragCallback(null);
                } else {
                    mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                            .OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= 16) {
                                mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            setAppBarDragCallback(null);
                        }
                    });
                }
            }
        }
    }

    /**
     * A callback whose canDrag returns false stops the user from dragging the app bar. Passing
     * null restores the default dragging.
     */
    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
        behavior.setDragCallback(dragCallback);
    }

    /**
     * Pages the feed when the last item comes into view, and auto-plays videos once scrolling
     * stops.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Vertical delta from the latest onScrolled call. It is used to tell whether the list
         * reached its top while scrolling up or standing still.
         */
        private int mDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // scrollTop fires only at offset 0, with no downward movement, and when the
                // content is taller than the visible area.
                int topCount = mRecentNewsList.computeVerticalScrollOffset();
                if (topCount == 0 && mDy <= 0 && mRecentNewsList.computeVerticalScrollRange() >
                        mRecentNewsList.computeVerticalScrollExtent()) {
                    scrollTop();
                }
                int firstVisiablePosition = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisiablePosition = mLayoutManager.findLastVisibleItemPosition();
                for (int index = firstVisiablePosition; index <= lastVisiablePosition; index++) {
                    View item = mLayoutManager.findViewByPosition(index);
                    if (item != null) {
                        int top = item.getTop();
                        int itemHeight = getItemHeight(item);
                        int recyclerHeight = mRecentNewsList.computeVerticalScrollExtent();
                        // 计算条目在屏幕内可见的比例
                        double res = 0;
                        if (top <= 0) {
                            res = (top + itemHeight) / (double) itemHeight;
                        } else {
                            res = (recyclerHeight - top) / (double) itemHeight;
                        }
                        if (res > 0.6) {
                            final int currIndex = index;
                            Object holder = item.getTag();
                            // Only items whose tag is a RecentVideoViewHolder can auto-play.
                            if (null != holder && holder instanceof RecentVideoViewHolder) {
                                final RecentVideoViewHolder currHolder = (RecentVideoViewHolder)
                                        holder;
                                if (null != mHandler) {
                                    // This drops every pending callback and message on mHandler,
                                    // not only earlier play requests. Each qualifying item
                                    // replaces the previous request, so the last one in the
                                    // visible range starts after 100 ms.
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playCurrVideo(currHolder, currIndex);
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
            mDy = dy;
            int lastVisiablePosition = mLayoutManager.findLastVisibleItemPosition();
            // The last adapter item is visible. During a refresh no page is loaded. Otherwise, if
            // more data exists and no load is running, the next load starts through initData.
            if (lastVisiablePosition + 1 == mAdapter.getItemCount()) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                } else {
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
