/*
 * An abstract screen that plays one live channel in a 16:9 header player and shows a scrolling
 * list of circle posts under it, with inline video, comments, pinning and deletion. initWidget
 * reads the intent extras, calls the subclass hooks, then builds the password dialog, swipe
 * refresh, list, editor listeners and player, in that order. A channel starts through playChanel,
 * which fetches a fresh stream address and calls startPlay and then playItemChannel; that last
 * step either shows the play button, opens the password dialog or starts the stream. The fields
 * mChannel, isFirstLivePlay and isFirstInputPwd are shared along that path and by the player
 * listeners. Subclasses load list pages through initData and react to fullscreen changes and play
 * starts through the abstract hooks.
 */
package com.bb.bang.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ImageUtil;
import com.bb.bang.utils.SmallLiveView;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.widget.ScreenCapture;
import com.bb.bang.widget.TextureVideoView;
import com.bb.bang.widget.UrlImageView;
import com.orhanobut.logger.Logger;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * 圈直播（完整页面）
 */
public abstract class BaseRecentLiveRebuildActivity extends BaseRecentActionActivity{
    private static final String TAG = "BaseRecentLiveActivity";
    /** 顶部假标题栏容器 */
    @BindView(R.id.header_container)
    RelativeLayout mHeaderContainer;
    /** 顶部 标题 */
    @BindView(R.id.header_title)
    MarqueeTextView mHeaderTitle;
    /** 顶部 动态列表 */
    @BindView(R.id.recent_news_list)
    RecyclerView mRecentNewsList;
    /** 顶部 广告标题 */
    @BindView(R.id.ad_txt)
    MarqueeTextView mAdTxt;
    /** 视频容器 */
    @BindView(R.id.player_container)
    RelativeLayout mPlayerContainer;

    @BindView(R.id.cover_container)
    RelativeLayout mCoverContainer;

    @BindView(R.id.close_small)
    ImageView mCloseIv;

    /**
     * Resized together with mPlayerContainer in resetWidgetHeight and fullScreen, so both always
     * take the same width and height.
     */
    @BindView(R.id.top_container)
    SmallLiveView mTopContainer;

    @BindView(R.id.close_iv)
    ImageView closeTips;

    @BindView(R.id.tips_ll)
    LinearLayout mTipsLl;

    /** 上下拉刷新控件 */
    @BindView(R.id.swipe_refresh_Layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /** 输入评论浮层 */
    @BindView(R.id.comment_content_container)
    LinearLayout mCommentContainer;
    /** 输入评论浮层 - 编辑框 */
    @BindView(R.id.comment_content_edt)
    EditText mCommentEdt;
    /** 发送按钮 */
    @BindView(R.id.btn_send)
    TextView mSendBtn;
    /** 视频播放器 */
    @BindView(R.id.live_video)
    VideoView mVideoView;
    /** 视频封面 */
    @BindView(R.id.video_cover)
    UrlImageView mPlayerCover;
    /** 视频播放加载进度 */
    @BindView(R.id.video_loading)
    ImageView mPlayerLoading;

    /**
     * Hidden whenever a start is attempted or buffering begins; tapping it reloads mChannel
     * through playChanel with keepPlaying false, which stops the current playback first.
     */
    @BindView(R.id.refresh_btn)
    ImageButton mRefreshBtn;

    /** 顶部 动态列表适配器 */
    protected RecentNewsAdapter mAdapter;
    /** 当前页号 */
    protected int mPageIndex = 1;
    /** 是否正在刷新 */
    protected boolean mIsRefreshing;
    /** 是否正在加载更多 */
    protected boolean mIsLoading;
    /** 是否还有更多动态 */
    protected boolean mHasMore;

    /** 当前滚动高度（全屏播放状态 */
    protected int scrollY;
    /** 底部布局管理 */
    private LinearLayoutManager mLayoutManager;

    /** 是否去除滚动功能 */
    private boolean forbidAppBarScroll;

    /** 直播类型 */
    protected int mLiveType;

    /**
     * Read from the "channelId" extra for live types 0 and 3; this class only assigns it and never
     * reads it.
     */
    protected String mSelectChId;

    /** 单圈Id */
    protected String mSelectCircleId;

    /** 播放区域 - 按钮容器 */
    @BindView(R.id.live_option_container)
    LinearLayout mOptionContainer;
    /** 播放区域 - 关注 */
    @BindView(R.id.live_atten_btn)
    ImageView mLiveAtten;
    /** 播放区域 - 点赞 */
    @BindView(R.id.praise_btn)
    TextView mPraiseBtn;
    /** 播放区域 - 点赞backgroung*/
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    /** 播放区域 - 全屏 */
    @BindView(R.id.option_ibtn)
    ImageView optionIbtn;

    @BindView(R.id.iv_live_play)
    ImageView ivLivePlay;

    /** 播放区域 - logo图片 */
    @BindView(R.id.iv_app_logo)
    ImageView ivAppLogo;
    /** 播放区域 - 保密直播图片 */
    @BindView(R.id.iv_privacy_live)
    ImageView ivPrivacyLive;

    /**
     * Holds the portrait player height worked out by resetWidgetHeight (width * 9 / 16).
     * fullScreen does not change it.
     */
    public int videoHeight;

    private boolean mIsLimit;

    /** 频道正在刷新 */
    protected boolean mIsChanalRefreshing;

    /**
     * Set true only by a successful liveAuth, so the playItemChannel call that follows skips the
     * password dialog. playChanel resets it to false, so each reload of a protected channel asks
     * for the password again.
     */
    private boolean isFirstInputPwd;

    /** 播放区域 - 主页按钮 */
    @BindView(R.id.live_main_page_btn)
    ImageView liveMainPageBtn;
    /** 播放区域 - 推流按钮 */
    @BindView(R.id.live_push_btn)
    ImageView livePushBtn;

    /**
     * Live viewer-count badge; it is hidden on every return to portrait.
     */
    @BindView(R.id.view_num_txt)
    TextView mViewNumTxt;

    @BindView(R.id.temperature_txt)
    TextView mTemperatureTxt;

    @BindView(R.id.humidity_txt)
    TextView mHumidityTxt;
    /** 温湿度容器 */
    @BindView(R.id.capsule_container)
    LinearLayout mCapsuleContainer;
    /** 播放区域 - 点赞容器 */
    @BindView(R.id.praise_container)
    RelativeLayout praiseContainer;
    /**
     * The channel now shown in the header player. It comes from the intent for live type 1 and
     * from each successful playChanel, and the click handlers, like and follow calls and the
     * completion and error listeners all read it.
     */
    protected Channel mChannel;

    /** 保密播放 */
    private LivePasswordDialog mLivePwdDlg;

    boolean isColse = false;

    /**
     * Gate in playItemChannel: while false, a live channel only shows the play button and nothing
     * is streamed. liveStart, liveAuth and the error listener set it true.
     */
    protected boolean isFirstLivePlay;

    /**
     * The list video holder that was last told to play. It is paused in onStop, or when a
     * different holder becomes the autoplay target.
     */
    private RecentVideoViewHolder mLastPlayVideo = null;




    @Override
    protected void onStop() {
        super.onStop();
        // Only the inline list video is stopped here; the header player is paused separately in
        // onPause through livePause.
        if (mLastPlayVideo != null && mLastPlayVideo.getPlayer().isAvailable()) {
            stopLastPlayVideo();
        }
    }

    @Override
    protected void initWidget() {
        // The loading drawable must be an Animatable, or the cast that follows throws.
        super.initWidget();

        ((Animatable) mPlayerLoading.getDrawable()).start();

        //获取传递过来的circle对象，重点是拿到圈子ID
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is read, but initData and the widget setup below still run.
        if (bundle != null) {
            mCircle = (Circle) bundle.getSerializable("circle");
            Log.e(TAG, "initWidget: " + mCircle);
            // A serialized Circle wins; otherwise only the id is taken from "circle_id", and
            // mCircle stays null.
            if(mCircle != null) {
                mCircleId = mCircle.getId();
            } else {
                mCircleId = getIntent().getExtras().getString("circle_id");
            }

            // Live type 0 is the whole-circle room, 1 is a single channel and 3 is entry from a
            // live list into one circle. Any other value skips all three branches and only
            // getOtherData runs. A missing key reads as 0, the circle room.
            mLiveType = bundle.getInt("live_type");
            if (mLiveType == 0) {//圈
                //全圈直播
                mSelectChId = bundle.getString("channelId");
                initCircleRoom();
                optionIbtn.setVisibility(View.VISIBLE);

            } else if (mLiveType == 1) {//单个直播
                // The "channel" extra must be present, because getTitle is called on it right
                // away. isFirstLivePlay is still false at this point unless a subclass set it, so
                // a live channel only shows the play button. keepPlaying true avoids a
                // stopPlayback call on the player, which has no listeners yet.
                mChannel = (Channel) bundle.getSerializable("channel");
                //隐藏全屏按钮
                optionIbtn.setVisibility(View.GONE);
                String title = mChannel.getTitle();
                startPlay(mChannel,true);
                mHeaderTitle.setText(title);
            }else if (mLiveType == 3) {//直播列表-进单圈
                mSelectCircleId = bundle.getString("circle_id");
                mSelectChId = bundle.getString("channelId");
                optionIbtn.setVisibility(View.VISIBLE);
            }

            // Subclass hook for extra extras; the default does nothing.
            getOtherData(bundle);

        }

        // Runs before initRecyclerView, so mAdapter is still null at this call unless a subclass
        // created it earlier. Anything initData delivers later can use the adapter.
        initData();

        // init password popup window
        initPasswordDlg();

        initSwipeLayout();

        //要存在mAdapter（由子类重新实现createAdapter）后，才能往递归视图添加，所以优先初始化列表对象
        initRecyclerView();

        initOtherWidget();

        // The player listeners are attached last, after any startPlay done in the live type 1
        // branch.
        initPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();

        livePause();
    }

    /**
     * Acts only while the header stream is playing. It then shows the play button and cover, so
     * the screen looks stopped and not frozen.
     */
    protected void livePause(){
        if(mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayerLoading.setVisibility(View.GONE);
            ivLivePlay.setVisibility(View.VISIBLE);
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts only a stream the view reports as isInPlayPreparing. A stopped or never-started
        // player stays idle until the play button is tapped.
        if(mVideoView != null && mVideoView.isInPlayPreparing()){
            mPlayerLoading.setVisibility(View.VISIBLE);
            ivLivePlay.setVisibility(View.GONE);
            mVideoView.start();
        }

    }

    /**
     * 直播开始方法
     */
    protected void liveStart(){
        // Must be set before the else branch, because playItemChannel checks it to decide whether
        // to stream or only show the play button.
        isFirstLivePlay = true;
        if(mVideoView != null && mVideoView.isInPlayPreparing()){
            Log.e(TAG, "liveStart: 重播" );
            mPlayerLoading.setVisibility(View.VISIBLE);
            ivLivePlay.setVisibility(View.GONE);
            mVideoView.start();
            mPlayerLoading.setVisibility(View.GONE);
        }else{
            Log.e(TAG, "liveStart: 首播" );
            // A first start needs a channel; with mChannel null the tap does nothing. keepPlaying
            // false makes startPlay stop any earlier playback.
            if (mChannel != null) {
                ivLivePlay.setVisibility(View.GONE);
                mPlayerLoading.setVisibility(View.VISIBLE);
                startPlay(mChannel, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only asks for portrait; onConfigurationChanged then restores the
        // layout, and the activity is not finished.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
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
        // These runtime steps run only when the activity handles orientation changes itself;
        // otherwise Android recreates it and this callback is not called.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            //横变竖，相当于退出全屏
            ivAppLogo.setImageResource(R.drawable.live_logo);
            // Restores the 16:9 size before onUnFullScreen, so the subclass sees the portrait
            // layout.
            resetWidgetHeight(mPlayerContainer);
            mHeaderContainer.setVisibility(View.VISIBLE);
            onUnFullScreen();

            //不显示直播中挂件
            mViewNumTxt.setVisibility(View.GONE);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // FLAG_FULLSCREEN is cleared with a bit mask on the window attributes; the layout
            // no-limits flag is cleared after it, undoing the landscape branch step by step.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        else
        {
            //竖变横，相当于点击全屏
            ivAppLogo.setImageResource(R.drawable.live_logo);
            // The list goes back to its first item before the container grows to fill the screen.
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

    //评论事件
    @OnClick(R.id.btn_send)
    void send(View view) {
        // The send button carries the post and holder tags that comment() set on it.
        sendComment(view);
    }


    /**
     * 发送一条评论.
     */
    private void sendComment(final View view) {
        // Empty text stops here with a toast, and no request is sent.
        String commentMsg = mCommentEdt.getText().toString();
        if (TextUtils.isEmpty(commentMsg)) {
            showShortToast("请输入评论内容！");
            return;
        }

        // comment() must have run first so the send button carries the post; with no tag, recent
        // is null and getId fails.
        final RecentInfo recent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        final RecentComment comment = new RecentComment();
        comment.setMid(recent.getId());
        comment.setFrom(BangApplication.getAppContext().getCurrentUser());//将本地用户信息放进去
        comment.setType(1);
        comment.setText(commentMsg);

        startProgressDialog();
        // The post owner's uid is sent along with the comment. The progress dialog is closed on
        // both success and failure.
        MessageApi.addComment(this, comment, recent.getUid(), new ManageCallBack() {

            @Override
            public void onSuccess(Object result, boolean isCache) {
                handleSuccess((String) result, isCache);
            }

            public void handleSuccess(String id, boolean isCache) {
                stopProgressDialog();
                hideCommentContainer();
                // The server's returned id is set on the local comment before the holder adds it,
                // so the new entry has the same id the server holds.
                BaseRecentViewHolder holder = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
                comment.setId(id);
                holder.addComment(BaseRecentLiveRebuildActivity.this, comment);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });

    }

    /**
     * 评论事件.
     *
     */
    @Override
    protected void comment(View view) {
        // Puts the post and its holder on the send button, so sendComment can find them however it
        // is triggered.
        RecentInfo recent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        BaseRecentViewHolder holder = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
        mSendBtn.setTag(R.id.tag_key_recent_new, recent);
        mSendBtn.setTag(R.id.tag_key_curr_item, holder);
        int indexToScroll = mAdapter.indexOfData(recent);
        int offset = holder.calcOffset(mRecentNewsList.getHeight());
        // Scrolls the post into view with the offset the holder works out from the list height, so
        // it stays visible above the comment panel.
        mLayoutManager.scrollToPositionWithOffset(indexToScroll, offset);
        showCommentContainer();
    }

    /**
     * 显示评论面板.
     */
    protected void showCommentContainer() {
        // Focus is requested before the soft keyboard opens, so the keyboard attaches to the
        // comment field.
        mCommentContainer.setVisibility(View.VISIBLE);
        mCommentEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(this, mCommentEdt);
    }

    /**
     * 隐藏评论面板.
     */
    protected void hideCommentContainer() {
        // Acts only while the panel is shown; hiding it also clears the text, so a draft is thrown
        // away when the list is dragged.
        if (mCommentContainer.isShown()) {
            mCommentContainer.setVisibility(View.GONE);
            mCommentEdt.setText("");
            Toolkit.hideSoftInput(this, mCommentEdt);
        }
    }

    /**
     * 初始化刷新事件.
     */
    private void initSwipeLayout() {
        // The spinner starts 20 px above the list top and pulls down to 100 px, scaling as it
        // appears.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting scrollY marks the page as back at the top before the reload.
                scrollY = 0;
                refresh();
            }
        });
    }

    /**
     * 刷新方法
     */
    protected void refresh() {
        // Marks a refresh and cancels any load-more flag. initData sees page 1 and mIsRefreshing,
        // and handleDataError or the subclass clears the flags.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mIsLoading = false;
        }

        // This class only sets mIsChanalRefreshing; clearing it is left to subclasses.
        if (!mIsChanalRefreshing){
            mIsChanalRefreshing = true;
        }

        mPageIndex = 1;
        initData();
    }

    /**
     * 初始化消息列表.
     */
    private void initRecyclerView() {
        // createAdapter must run before setAdapter; subclasses override it to supply their own
        // adapter.
        mLayoutManager = new LinearLayoutManager(this);
        mRecentNewsList.setLayoutManager(mLayoutManager);
        mRecentNewsList.setHasFixedSize(true);
        createAdapter();
        mRecentNewsList.setAdapter(mAdapter);
        mRecentNewsList.addItemDecoration(new RecyclerViewDivider(BaseRecentLiveRebuildActivity.this,
                LinearLayoutManager.VERTICAL, R.drawable.recent_divider));
        mRecentNewsList.addOnScrollListener(new MyOnScrollListener());
        mRecentNewsList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the list closes the comment panel. Returning false lets the
                // RecyclerView still handle the scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideCommentContainer();
                }
                return false;
            }
        });
    }

    /**
     * 创建适配器实例
     */
    protected void createAdapter() {
        // Default adapter; subclasses replace it by overriding this method.
        mAdapter = new RecentNewsAdapter(this);
    }

    /**
     * 内部类，负责滑动事件监听.
     *
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        private int mDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int range = mRecentNewsList.computeVerticalScrollRange();
                int extent = mRecentNewsList.computeVerticalScrollExtent();
                int offset = mRecentNewsList.computeVerticalScrollOffset();

                // Fires only at offset 0 after an upward or zero move, and only when the content
                // is taller than the viewport, so a short list never triggers scrollTop.
                if(offset == 0 && mDy <= 0 && range > extent) {
                    scrollTop();
                }

                int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
                int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // Every item from the first to the last visible position is checked. Positions
                // whose views are detached are skipped.
                for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                    View childAt = mLayoutManager.findViewByPosition(i);
                    if (childAt == null) {
                        continue;
                    }

                    int top = childAt.getTop();
                    int itemHeight = getItemHeight(childAt);
                    int childVisibleHeight = 0;

                    // An item cut off at the top shows itemHeight + top; for example, height 400
                    // and top -100 give 300, or 0.75. Otherwise the viewport extent minus top is
                    // used; extent 1000 and top 800 give 200/400 = 0.5, which does not qualify.
                    if (top <= 0) {
                        childVisibleHeight = itemHeight + top;
                    } else {
                        childVisibleHeight = extent - top;
                    }
                    double scrollPercent = (double) childVisibleHeight / itemHeight;
                    // Items shown more than 60 percent qualify. A fully visible item can work out
                    // above 1.0 and still qualifies.
                    if (scrollPercent > 0.6) {
                        Object viewTag = childAt.getTag();
                        // The adapter must tag item views with their holder; views without a
                        // RecentVideoViewHolder tag are ignored.
                        if (viewTag != null && viewTag instanceof RecentVideoViewHolder) {
                            final RecentVideoViewHolder viewHolder = (RecentVideoViewHolder) viewTag;
                            final int position = i;
                            // Each qualifying item clears every pending callback on mHandler
                            // before posting, so only the last qualifying video in the loop plays,
                            // 100 ms later.
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playCurrVideo(viewHolder,position);
                                    }
                                },100);
                            }

                        }
                    }

                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The last delta is kept for the idle check above.
            mDy = dy;
            if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                } else {
                    // Loads the next page once the last item is visible and more data exists.
                    // mIsLoading blocks repeat requests until handleDataError or the subclass
                    // clears it.
                    if (mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        initData();
                    }
                }
            }
        }
    }

    /**
     * 初始化其它控件.
     */
    private void initOtherWidget() {

        // Config the EditorAction to send comment on mSendBtn.
        mCommentEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME send action and a hardware Enter key-down send the comment, through
                // mSendBtn, which holds the post tags.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    sendComment(mSendBtn);
                    return true;
                }
                return false;
            }
        });

        mCommentEdt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returning false lets the EditText still do the delete after focus is requested.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //判断删除键。
                    mCommentEdt.requestFocus();
                }
                return false;
            }
        });
    }


    /**
     * 滚动到顶部之后执行的方法，交由子类实现
     */
    protected void scrollTop(){

    }

    /**
     * 停止最后一条播放中的视频
     */
    private void stopLastPlayVideo() {
        // A playing video is paused. One still preparing has auto-start turned off, so it does not
        // begin once ready. Any other state changes only the icons.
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
     * 开始播放当前position视频，非直接播放，通过滚动监听位置是否>0.6判断。
     *
     * @param holder
     * @param position
     */
    private void playCurrVideo(RecentVideoViewHolder holder, int position) {
        // The same holder as before keeps playing; a different one stops the previous video first.
        if (mLastPlayVideo == null) {
            mLastPlayVideo = holder ;
        } else if(!holder.equals(mLastPlayVideo)){
            stopLastPlayVideo();
            mLastPlayVideo = holder;
        }

        // A null post at the position means nothing starts. A preparing player gets auto-start and
        // a waiting spinner, a prepared or paused player starts at once, and any other state is
        // left alone.
        RecentInfo bangRecent = (RecentInfo) mAdapter.getData(position);
        if (bangRecent != null) {
            TextureVideoView player = holder.getPlayer();
            if (player.getState() == TextureVideoView.MediaState.PREPARING) {
                player.setAutoStart(true); // 开始播放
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
     * 获取item的总高度。
     * 即整个ItemView的高度包含上下margin`
     *
     * @param view
     * @return
     */
    private int getItemHeight(View view) {
        // Children of a RecyclerView carry RecyclerView.LayoutParams, so the cast holds. Margins
        // are added so the visible-share check uses the full slot height.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int height = view.getHeight();
        height += itemLayoutParams.topMargin;
        height += itemLayoutParams.bottomMargin;
        return height;
    }

    @Override
    protected void deleteRecent() {

        // The post comes from the options popup. With no current post, nothing is requested.
        final RecentInfo recentInfo = mOptionWindow.getCurrRecent();
        if (recentInfo != null) {
            startProgressDialog();
            String circleId = mCircleId;
            // When the page has no circle id, the post's own circle id is used instead.
            if (TextUtils.isEmpty(circleId)) {
                circleId = recentInfo.getCircleId();
            }
            MessageApi.delete(this, recentInfo.getId(), circleId, new ManageCallBack() {

                @Override
                public void onSuccess(Object result, boolean isCache) {
                    handleSuccess((Message) result, isCache);
                }

                public void handleSuccess(Message message, boolean isCache) {
                    stopProgressDialog();
                    // The server message is shown on every reply. Only code 0 removes the post
                    // locally and calls deleteRecentSuccess.
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        int indexToDelete = mAdapter.indexOfData(recentInfo);
                        mAdapter.delete(indexToDelete);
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
     * 初始化全圈直播.
     */
    protected abstract void initCircleRoom();

    /**
     * Receives the raw extras after the live-type branches; the default does nothing.
     */
    protected void getOtherData(Bundle bundle){
    }


    /**
     * 全屏之后执行方法
     */
    protected abstract void onFullScreen();

    /**
     * 退出全屏之后执行方法
     */
    protected abstract void onUnFullScreen();


    /**
     * Loads page mPageIndex; it must clear mIsRefreshing or mIsLoading when the data arrives, as
     * handleDataError does on failure.
     */
    protected abstract void initData();

    /**
     * The else-if clears only one flag, giving a refresh priority over a load-more. The spinner
     * and dialog are then stopped either way.
     */
    protected void handleDataError(){
        if (mIsRefreshing) {
            mIsRefreshing = false;
        } else if (mIsLoading) {
            mIsLoading = false;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        stopProgressDialog();

    }

    @Override
    protected void cancelTop(final RecentInfo recentInfo) {
        // On code 0 the post is removed from the list, not moved back into order.
        startProgressDialog();
        MessageApi.down(this, recentInfo.getId(), mCircleId, new ManageCallBack() {

            @Override
            public void onSuccess(Object result, boolean isCache) {
                handleSuccess((Message) result, isCache);
            }

            public void handleSuccess(Message message, boolean isCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    mAdapter.delete(mAdapter.indexOfData(recentInfo));
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    @Override
    protected void topRecent(final RecentInfo recentInfo) {
        startProgressDialog();
        // On code 0 the post moves to index 0 with sort set to 0. If deleteWithoutRefresh does not
        // find it in the list, nothing is inserted.
        MessageApi.top(this, recentInfo.getId(), mCircleId, new ManageCallBack() {

            @Override
            public void onSuccess(Object result, boolean isCache) {
                handleSuccess((Message) result, isCache);
            }

            public void handleSuccess(Message message, boolean isCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    if (mAdapter.deleteWithoutRefresh(recentInfo)) {
                        recentInfo.setSort(0);
                        mAdapter.addData(0, recentInfo);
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

    @Override
    protected void doBeforeSetContentView() {
        // Keeps the screen on during playback; onDestroy clears the flag.
        super.doBeforeSetContentView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // mVideoView is set to null after a full stop, so the later null checks in livePause,
        // onResume and videoReset skip the player.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(mVideoView != null) {
            mVideoView.stopPlayback(true);
            mVideoView = null;
        }
    }

    private boolean checkPermission() {
        if(mCircle != null) {
            int role = mCircle.getRole();
            return !mIsLimit && (role != 0);
        } else {
            return false;
        }
    }

    /**
     * 分享，触发短信邀请
     */
    private void toInvite() {
        if(mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("share_or_invite", 1);
            bundle.putSerializable("key_share_data",mCircle);
            startActivity(InviteActivity.class,bundle);
        }
    }

    /**
     * 跳到申请/管理直播页面
     */
    private void checkLive(){
        if(mCircle != null) {
            int role = mCircle.getRole();
            int count = mCircle.getlCount();
            if(count == 0) {
                if (role == 1 || role == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle",mCircle);
                    startActivity(ManageLiveActivity.class,bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle",mCircle);
                    startActivity(ApplyLiveActivity.class,bundle);
                }
            }
        }
    }


    // 播放区域及标题栏按钮的点击事件
    @OnClick({2131755821, 2131755474, 2131756293, 2131756294, 2131756301, 2131756296, 2131756295, 2131756305})
    public void onViewClicked(View view) {
        // One Bundle is shared by all cases and filled only by the ones that launch another
        // screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.player_container:
                showOrHideOption();
                break;
            case R.id.refresh_btn:
                if(mChannel != null){
                    // A manual reload stops the current playback, because keepPlaying is false.
                    playChanel(mChannel,false);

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
                // The broadcaster's home page opens only in the circle room, live type 0.
                if(mChannel!= null && mLiveType == 0){
                    bundle.putString("userId", mChannel.getUid());
                    startActivity(PersonalHomePageActivity.class, bundle);
                }

                break;
            case R.id.live_push_btn:
                // Needs a channel; it passes the broadcaster, live id, circle id and title to the
                // push screen.
                if (mChannel == null) { break; }
                bundle.putString("userId", mChannel.getUid());
                bundle.putString("cliveId", mChannel.getId());
                // 传入组ID
                bundle.putString("circleTag",mCircleId);
                bundle.putString("circleName", mChannel.getTitle());
                //推流
                startActivity(LiveMainPushActivity.class, bundle);
                break;
            case R.id.praise_container:
                praise();
                break;
            case R.id.iv_live_play:
                Log.e(TAG, "onViewClicked: "+(mChannel == null) );
                // liveStart sets isFirstLivePlay, so a live channel starts streaming instead of
                // only showing the button.
                liveStart();
                break;
            default:
                ToastUitl.show("你是逗b吗？？？",Toast.LENGTH_SHORT);
        }
    }

    private void switchOrientation(){
        // The sensor variants let the device turn within the requested orientation; the layout
        // change then happens in onConfigurationChanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    /**
     * 关注或者取消关注
     */
    private void followOrCancel() {
        // Needs a current channel and a logged-in user; the request uses the user's uid and the
        // channel id.
        if (mChannel != null) {
            //加载
            startProgressDialog();

            LiveApi.followLiveOperate(this, BangApplication.getAppContext().getCurrentUser().getUid(), mChannel.getId(), new DefaultManageCallBack() {
                @Override
                public void onSuccess(Object result, boolean isCache) {
                    handleSuccess((OperateLiveData) result, isCache);
                }

                public void handleSuccess(OperateLiveData operateLiveData, boolean isCache) {
                    // The DefaultManageCallBack base handling runs first. Then isLike true shows
                    // live_atten and false shows live_attened, the same mapping getItemLiveOption
                    // uses for isIsFollow.
                    super.onSuccess(operateLiveData, isCache);
                    stopProgressDialog();
                    Log.e("xxxxx", "onSuccess: "+ operateLiveData.isLike());
                    if (operateLiveData.isLike()) {
                        mLiveAtten.setImageResource(R.drawable.live_atten);
                    } else {
                        mLiveAtten.setImageResource(R.drawable.live_attened);
                    }
                }
                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    stopProgressDialog();
                    ToastUitl.show(e.getMessage(),Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void praise() {
        // A like goes straight to the like request that follows.
        getOperateLiveData();
    }

    private void getOperateLiveData() {
        Log.e(TAG, "getOperateLiveData mChannel: " + mChannel );
        if (mChannel != null) {
            //加载
            startProgressDialog();

            // The reply's like count is cast to int, stored on mChannel and shown; its isLike
            // value chooses the filled or empty icon.
            LiveApi.likeLiveOperate(this, BangApplication.getAppContext().getCurrentUser().getUid(), mChannel.getId(), new DefaultManageCallBack() {
                @Override
                public void onSuccess(Object result, boolean isCache) {
                    handleSuccess((OperateLiveData) result, isCache);
                }

                public void handleSuccess(OperateLiveData operateLiveData, boolean isCache) {
                    super.onSuccess(operateLiveData, isCache);
                    stopProgressDialog();
                    Log.e(TAG, "onSuccess: " + operateLiveData);
                    int likeNum = (int) operateLiveData.getLikeCount();
                    mChannel.setLikeNum(likeNum);
                    mPraiseBtn.setText(String.valueOf(likeNum));
                    if (!operateLiveData.isLike()) {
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
     * 屏幕点击控制显示和隐藏引导条
     */
    private void showOrHideOption() {
        // Only landscape taps toggle the option buttons; in portrait a tap on the player does
        // nothing.
        if (getResources().getConfiguration().orientation == 2){//全屏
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
     * 播放频道
     *
     * @param channel
     * @param keepPlaying 为false时，先调用mVideoView.stopPlayback(false)
     */
    protected void playChanel(final Channel channel,final boolean keepPlaying) {
        // Cleared so a password-protected channel asks for its password again on every reload.
        isFirstInputPwd = false;
        String  liveid = channel.getLiveId();
        // Channels without a live id fall back to their own id for the live-info request.
        if(TextUtils.isEmpty(liveid)){
            liveid = channel.getId();
        }

        // 页面切换时播放中的视频暂停
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }

        //加载封面
        mPlayerCover.setImageVideoUrl(channel.getInfo().getThumbnail());
        mPlayerCover.setVisibility(View.VISIBLE);

        CameraApi.getNewLiveInfo(this, liveid, new ManageCallBack() {

            @Override
            public void onSuccess(Object result, boolean isCache) {
                handleSuccess((CameraInfo) result, isCache);
            }

            public void handleSuccess(CameraInfo cameraInfo, boolean isCache) {
                stopProgressDialog();
                // Only the rtmp address is copied into the channel's own info; if the server
                // returns nothing, the old address is played.
                if (cameraInfo != null) {
                    //服务器返回了直播地址才赋值
                    CameraInfo info =  channel.getInfo();
                    info.setRtmp(cameraInfo.getRtmp());
                    channel.setInfo(info);
                }
                //开始播放，传进去
                mChannel = channel;
                startPlay(channel,keepPlaying);

            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }

        });

        // Camera type 4 also requests a capsule reading in parallel with the live-info request.
        if (channel.getCameraType() == 4) {
            CameraApi.getCapsule(this, channel.getInfo().getFenvavelId(), new ManageCallBack() {

                @Override
                public void onSuccess(Object result, boolean isCache) {
                    handleSuccess((FenvavelCapsuleInfo) result, isCache);
                }

                public void handleSuccess(FenvavelCapsuleInfo capsuleInfo, boolean isCache) {
                    if (capsuleInfo != null) {
                        String temperature = capsuleInfo.getTemperature();
                        String humidity = capsuleInfo.getHumidity();
                        // The container hides if either value is empty or both are exactly "0.00".
                        // For example, "23.50" and "0.00" still shows, with humidity as "0.00%".
                        if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(humidity)) {
                            mCapsuleContainer.setVisibility(View.INVISIBLE);
                        } else {
                            if (!temperature.equals("0.00") || !humidity.equals("0.00")) {
                                mCapsuleContainer.setVisibility(View.VISIBLE);
                                mTemperatureTxt.setText(String.format(getString(R.string.temperature_str), temperature));
                                mHumidityTxt.setText(String.format(getString(R.string.humidity_str), humidity + "%"));
                            } else {
                                mCapsuleContainer.setVisibility(View.INVISIBLE);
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
        // Like and follow state is requested at once for the given channel, without waiting for
        // the live-info reply.
        getItemLiveOption(channel);

    }

    /**
     * 播放频道
     * 根据频道ID显示进直播
     * @param keepPlaying 为false时，先调用mVideoView.stopPlayback(false)
     */
    protected void playChanelId(String liveId,final boolean keepPlaying) {
        // Builds a new Channel from the camera info alone and does not update mChannel.
        startProgressDialog();
        CameraApi.getNewLiveInfo(this, liveId, new ManageCallBack() {

            @Override
            public void onSuccess(Object result, boolean isCache) {
                handleSuccess((CameraInfo) result, isCache);
            }

            public void handleSuccess(CameraInfo cameraInfo, boolean isCache) {
                final Channel channel = new Channel();
                stopProgressDialog();
                if(cameraInfo != null) {
                    channel.setInfo(cameraInfo);
                }
                startPlay(channel,keepPlaying);
                // Without camera info, startPlay has already done nothing, and no capsule request
                // is made.
                if (channel.getInfo() == null) { return; }
                CameraApi.getCapsule(BaseRecentLiveRebuildActivity.this, channel.getInfo().getFenvavelId(), new ManageCallBack() {

                    @Override
                    public void onSuccess(Object result, boolean isCache) {
                        handleSuccess((FenvavelCapsuleInfo) result, isCache);
                    }

                    public void handleSuccess(FenvavelCapsuleInfo capsuleInfo, boolean isCache) {
                        if(capsuleInfo != null) {
                            String temperature = capsuleInfo.getTemperature();
                            String humidity = capsuleInfo.getHumidity();
                            if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(humidity)) {
                                mCapsuleContainer.setVisibility(View.INVISIBLE);
                            } else {
                                if (!temperature.equals("0.00") || !humidity.equals("0.00")) {
                                    mCapsuleContainer.setVisibility(View.VISIBLE);
                                    mTemperatureTxt.setText(String.format(getString(R.string.temperature_str), temperature));
                                    mHumidityTxt.setText(String.format(getString(R.string.humidity_str), humidity + "%"));
                                } else {
                                    mCapsuleContainer.setVisibility(View.INVISIBLE);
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
        // Runs right after the request is issued; the capsule callback may show the container
        // again.
        mCapsuleContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * 播放频道
     * @param channel
     * @param keepPlaying  如果是，不调用stopPlayback方法
     */
    private void startPlay(Channel channel,boolean keepPlaying) {
        // A channel without camera info is ignored, and onStartPlay is not called.
        CameraInfo cam = channel.getInfo();
        if(cam != null) {
            // keepPlaying true leaves the current stream running; false stops it without a full
            // release.
            if(!keepPlaying && mVideoView != null) {
                mVideoView.stopPlayback(false);
            }
            mPlayerCover.setVisibility(View.VISIBLE);
            mRefreshBtn.setVisibility(View.GONE);

            playItemChannel(channel,cam,keepPlaying);
            // The subclass is notified whatever the channel's state, even when only the play
            // button or an offline cover is shown.
            onStartPlay(channel);
        }
    }

    /**
     * 根据频道的开启状态来进行播放
     * @param channel
     * @param cam
     */
    private void playItemChannel(Channel channel,CameraInfo cam,boolean keepPlaying) {
        // Only state 1 streams; every other state shows the error cover and the offline toast.
        switch (channel.getCurState()) {
            case 1://开启状态
                String url = cam.getRtmp();
                Logger.d("url--->" + url);

                isColse = false;

                // Before the user's first start, only the play button shows.
                if(!isFirstLivePlay){
                    ivLivePlay.setVisibility(View.VISIBLE);
                    mPlayerLoading.setVisibility(View.GONE);

                }
                else if (channel.getUid() != null &&//权限问题
                        !channel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid()) &&
                        channel.getIsAuth() == 1 && !isFirstInputPwd) {
                    mLivePwdDlg.show(channel,keepPlaying);
                } else {
                    // Camera type 4 streams use a separate RTMP call with buffering turned off;
                    // all others use playVideo.
                    if(channel.getCameraType() == 4) {
                        mVideoView.bufferON(false);
                        mVideoView.playLyyRTMPVideo(url);
                    } else {

                        mVideoView.playVideo(url);
                    }
                }
                break;
            default://非开启状态
                mPlayerCover.setImageResource(R.drawable.live_error);
                showShortToast(R.string.live_offline);
                mPlayerLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 直播更多列表数据解析
     */
    private void getItemLiveOption(Channel mChannel) {
        // The parameter hides the field of the same name. A null channel skips everything,
        // including showing the option buttons.
        Log.e(TAG, "getItemLiveOption: "+mChannel );
        if (mChannel != null) {
            mOptionContainer.setVisibility(View.VISIBLE);

            // An empty string is passed as the second argument. The reply's like count and icons
            // are written into the header buttons, and any error message is shown as a toast.
            LiveApi.getCommentData(this, mChannel.getId(), "", new DefaultManageCallBack() {
                @Override
                public void onSuccess(Object result, boolean isCache) {
                    handleSuccess((CommentDataInfo) result, isCache);
                }

                public void handleSuccess(CommentDataInfo commentDataInfo, boolean isCache) {
                    super.onSuccess(commentDataInfo, isCache);
                    mPraiseBtn.setText(String.valueOf(commentDataInfo.getInfo().getLikeCount()));
                    if (!commentDataInfo.getInfo().isIsLike()) {
                        ivPraise.setBackgroundResource(R.drawable.live_praise_no);
                    } else {
                        ivPraise.setBackgroundResource(R.drawable.live_praise_yes);
                    }
                    if (!commentDataInfo.getInfo().isIsFollow()) {
                        mLiveAtten.setImageResource(R.drawable.live_attened);
                    } else {
                        mLiveAtten.setImageResource(R.drawable.live_atten);
                    }
                }
                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ToastUitl.show(e.getMessage(),Toast.LENGTH_SHORT);
                }

            });
        }
    }

    /**
     * 初始化播放器，添加播放器错误监听.
     */
    private void initPlayer() {
        // Buffering is off and a 500 ms delay is set before the listeners are attached. The player
        // then gets its portrait 16:9 size.
        mVideoView.bufferON(false);
        mVideoView.setDelayMS(500);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);

        resetWidgetHeight(mPlayerContainer);

    }

    public void resetWidgetHeight(View view)
    {
        // For example, width 1080 gives 1080 * 9 / 16 = 607 with integer division. The video
        // surface, the container and the small-live view all take that size.
        int width = DisplayUtil.getScreenWidth(this);
        int height = width * 9 / 16;
        videoHeight = height;
        mVideoView.getHolder().setFixedSize(width, videoHeight);
        DisplayUtil.setWidgetLayoutParams(view, width, height);
        DisplayUtil.setWidgetLayoutParams(mTopContainer, width, height);
    }

    /**
     * 全屏
     * @param view
     */
    private void fullScreen(View view) {
        // The local videoHeight hides the field, so the field keeps the portrait value while in
        // fullscreen.
        DisplayMetrics dm = DisplayUtil.getScreenMeasure(this);
        int videoWidth = dm.widthPixels;
        int videoHeight = dm.heightPixels;
        DisplayUtil.setWidgetLayoutParams(view,videoWidth, videoHeight);
        DisplayUtil.setWidgetLayoutParams(mTopContainer, videoWidth, videoHeight);
    }


    /**
     * 准备播放视频监听器
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Logger.d("OnPreparedListener");
            Log.e(TAG, "OnPreparedListener: " );
            // Raises the native player's log level to debug each time a stream is prepared.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        }
    };

    /**
     * 播放出错监听器，出错后重新播放当前频道
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {


        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int errorCode, int extra) {
            // Reloads mChannel with keepPlaying true and isFirstLivePlay true, so the stream
            // restarts directly. A protected channel asks for its password again, and mChannel
            // must be non-null.
            Logger.e("OnErrorListener, Error:" + errorCode + ",extra:" + extra);

            isFirstLivePlay = false;
            isFirstLivePlay = true;

            playChanel(mChannel,true);
            return false;
        }
    };

    /**
     * 视频加载提示/直播视频流切换状态提示监听器
     */
    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int infoCode, int i1) {
            // Buffering start shows the spinner, buffering end hides it, and the first rendered
            // frame also removes the cover and refresh button.
            switch (infoCode) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    //缓冲开始提示，直播流开始加载
                    Log.e(TAG, "开始加载");
                    Logger.d("Buffering Start.");
                    mPlayerLoading.setVisibility(View.VISIBLE);
                    mRefreshBtn.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    //缓冲结束提示，直播流停止加载
                    Logger.d("Buffering End.");
                    Log.e(TAG, "加载完成");
                    mPlayerLoading.setVisibility(View.GONE);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    //视频帧开始提示，直播流拉流成功
                    Logger.d("Video Rendering Start");
                    Log.e(TAG, "Video Rendering Start");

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
     * 播放完成时监听器
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Logger.d("OnCompletionListener, play complete.");
            Log.e(TAG, "OnCompletionListener, play complete.: " );
            // After the reset, a non-type-4 channel replays its rtmp address at once. Type 4 stays
            // stopped with the cover shown, and mChannel must be non-null.
            videoReset();

            if(mChannel.getCameraType() != 4){
                mVideoView.playVideo(mChannel.getInfo().getRtmp());
            }
        }
    };

    /**
     * 重置视频头部
     */
    protected void videoReset(){
        // Stops without a full release and shows the cover again.
        if(mVideoView != null){
            mVideoView.stopPlayback(false);
            mPlayerLoading.setVisibility(View.GONE);
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 截屏
     * @return
     */
    protected File videoShot() {
        // When the player cannot take a frame, the player container is captured; null is returned
        // only if both fail.
        Bitmap bitmap = mVideoView.takePicture();
        if(bitmap == null) {
            // 播放器截图失败时截取播放容器
            bitmap = ScreenCapture.captureWidget(mPlayerContainer);
            if(bitmap == null) {
                return null;
            }
        }
        // The bitmap is scaled to 1280x720, the live logo is drawn at the bottom left with
        // arguments 4 and 0, and the result is saved through Toolkit.
        Bitmap newBitmap = ImageUtil.scaleWithWH(bitmap, 1280, 720);
        Bitmap tmp = BitmapFactory.decodeResource(getResources(), R.drawable.live_logo);
        bitmap = ImageUtil.createWaterMaskLeftBottom
                (newBitmap, tmp, 4, 0);
        return Toolkit.saveBitmap(bitmap);
    }

    public float dp2px(float dpValue) {
        // Adding 0.5 rounds when the caller truncates; for example, 10 dp at density 3 gives 30.5,
        // which truncates to 31.
        return dpValue * getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * 初始化密码输入弹框
     */
    private void initPasswordDlg() {
        // The dialog returns the entered password together with the channel and keepPlaying it was
        // opened with, and liveAuth checks them.
        mLivePwdDlg = new LivePasswordDialog(this);
        mLivePwdDlg.setOnInputFinishListener(new LivePasswordDialog.OnInputFinishListener() {

            @Override
            public void onFinish(String pwd, Channel channel,boolean keepPlaying) {
               liveAuth(channel,pwd,keepPlaying);
            }
        });
    }

    /**
     * 直播内容授权验证(保密直播)
     * @param channel
     * @param pwd
     */
    private void liveAuth(final Channel channel,final String pwd,final boolean keepPlaying) {
        startProgressDialog();
        // Sends the channel's live id with no fallback to its id, unlike playChanel.
        LiveApi.setLiveAuth(this, channel.getLiveId(), pwd, new ManageCallBack() {

            @Override
            public void onSuccess(Object result, boolean isCache) {
                handleSuccess((Message) result, isCache);
            }

            public void handleSuccess(Message message, boolean isCache) {
                stopProgressDialog();
                // Code 0 sets both gates, so the following startPlay streams without reopening the
                // dialog. Any other code clears the input and leaves the dialog open for another
                // try.
                if(message.getCode() == 0) {
                    isFirstLivePlay = true;
                    isFirstInputPwd = true;
                    //验证成功
                    mLivePwdDlg.dismiss();
                    startPlay(channel,keepPlaying);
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
     * Called from startPlay after playItemChannel, for every channel that has camera info.
     */
    protected abstract void onStartPlay(Channel channel);

}
