/*
 * Runs a live room screen that plays a channel stream, shows the room's channels in a horizontal
 * strip and lists a paged feed of recent posts below, with a draggable mini player laid over other
 * windows once the page is scrolled down. Start-up reads live_type from the intent: type 0 loads a
 * circle and its channels, type 1 plays one passed channel, and type 3 first fetches a circle by
 * id and then continues as type 0. Playing goes through startPlay, which stores the channel in
 * mChannel, and most actions here (comments, rewards, red packets, sharing, tribe joining) read
 * that shared field, so a channel must be chosen first. For circle rooms each played channel's IM
 * tribe is joined and the previous one quit, and tribe push messages are parsed into comments.
 * EventBus events switch channels, refresh the channel list and route clicks coming from list
 * rows.
 */
package com.bb.bang.activity;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.amap.api.location.AMapLocation;
import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.FenvaVelLiveChannelAdapter;
import com.bb.bang.adapter.RecentNewsAdapter;
import com.bb.bang.adapter.holders.RecentVideoViewHolder;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.dialog.DeleteCommentWindow;
import com.bb.bang.dialog.GetPointRedDialog;
import com.bb.bang.dialog.LiveReviewOptionWindow;
import com.bb.bang.dialog.LiveRewardWindow;
import com.bb.bang.dialog.MassRedPacketDialog;
import com.bb.bang.dialog.QrCodeDialog;
import com.bb.bang.dialog.RedPacketDialog;
import com.bb.bang.dialog.ShareRecentWindow;
import com.bb.bang.event.ChannelEvent;
import com.bb.bang.event.ChannelSelectEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.LiveListRefreshEvent;
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.api.TribeApi;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.UploadCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.ChannelInfo;
import com.bb.bang.model.Circle;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.LiveComment;
import com.bb.bang.model.LiveCommentInfo;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.ConversationUtil;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ShareHelper;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.FloatView;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.widget.UrlImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

/**
 * Many of the views and helpers used below (mChannel, the header title, the recent list with its
 * layout manager and adapter, mHandler, the ad text, the like and follow views) are inherited from
 * the superclass; this class wires them differently for each live type.
 */
public class FenvavelLiveAndDynamicActivity extends FenvavelDynamicBaseActivity {
    @BindView(R.id.review_edt)
    EditText mReviewEdt;
    @BindView(R.id.check_synch)
    CheckBox mCheckSynch;
    @BindView(R.id.nsv)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.load_more_container)
    LinearLayout mLoadMoreContainer;
    @BindView(R.id.to_circle_btn)
    TextView mToCircleBtn;

    @BindView(R.id.add_review_container)
    LinearLayout mAddReviewContainer;
    @BindView(R.id.review_option_container)
    LinearLayout mReviewOptionContainer;
    @BindView(R.id.position_text) TextView mPositionText;
    @BindView(R.id.live_info) TextView mLiveIntroduce;//直播简介
    @BindView(R.id.live_list_container) RelativeLayout mLiveListContainer;
    @BindView(R.id.live_list) RecyclerView mChannelRecycler;
    private FenvaVelLiveChannelAdapter mAdapter;
    private LinearLayoutManager mHorizontalLayoutManager;
    @BindView(R.id.live_root)
    LinearLayout mRootContainer;
    /**
     * Selects the start-up path; initWidget handles 0, 1 and 3, and type 3 is rewritten to 0 once
     * its circle loads, so every later check for 0 also covers rooms opened that way.
     */
    private int mLiveType;//直播间类型

    private List<String> mAdList;
    private Circle mCircle;
    private DeleteCommentWindow mDelCommentWin;
    private FloatView mFloatView;
    private GetPointRedDialog mGetPointRedDlg;
    private boolean mIsLimit;
    /**
     * Set by the recent list's scroll listener just before asking for the next page; loadInfo then
     * sends the last shown post's timestamp as the cursor, and the page result or error clears it
     * again.
     */
    private boolean mIsLoading;
    private boolean mIsLoadingMore;
    private boolean mIsRefreshing;
    /**
     * IM tribe id last joined with success; 0 means none. joinTribe quits it before joining the
     * next tribe and onDestroy quits it on teardown.
     */
    private long mLastTribeId;
    private LiveReviewOptionWindow mLiveReviewOptionWin;
    private MassRedPacketDialog mMassRedPkgDlg;
    private QrCodeDialog mQrCodeDialog;
    private RedPacketDialog mRedPkgDlg;
    /**
     * Channel id to highlight and play first when the channel list arrives; when empty or not
     * found, the first channel is played instead.
     */
    private String mSelectChId;
    /**
     * Circle id from the intent, read only for live type 3 to fetch the circle once.
     */
    private String mSelectCircleId;
    private ShareHelper mShareHelper;
    /**
     * Starts true so the first scroll to the end of the feed can load a page; each page response
     * replaces it, and a restricted circle sets it to false.
     */
    private boolean mHasMore = true;

    /**
     * Closes the reward popup on any click; the everyone button then opens the mass red packet
     * dialog and the owner button opens the single reward dialog.
     */
    private View.OnClickListener mOnPupWinItemClickListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            mLiveRewardWin.dismiss();
            switch (v.getId()) {
                case R.id.to_everyone_btn:
                    sendRedPacket();
                    break;
                case R.id.to_owener_btn:
                    toRewardLive();
                    break;
            }
        }
    };
    /**
     * Closes the review option popup first; clear removes every comment of the current channel on
     * the server, close toggles whether comments are allowed.
     */
    private View.OnClickListener mReviewOptionItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLiveReviewOptionWin.dismiss();
            switch (v.getId()) {
                case R.id.clear_all_btn:
                    clearAllReview();
                    break;
                case R.id.close_review_btn:
                    closeReview();
                    break;
            }
        }
    };
    /**
     * Only the delete button acts; any other view in the window just closes it.
     */
    private View.OnClickListener mDeleteCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDelCommentWin.dismiss();
            if (v.getId() == R.id.delete_btn) {
                deleteLiveComment();
            }
        }
    };
    private LiveRewardWindow mLiveRewardWin;//直播奖励弹框
    /**
     * Passed to the recent adapter with every page result.
     */
    private boolean mIsInit;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mFloatView != null) {
            mFloatView.removeFloatView();
        }
        if (mLiveType == 0) {
            if (mLastTribeId != 0) {
                quiteTribe(mLastTribeId);
            }
            removeTribeMessageListener();
        }

        // The overlay exists only when createFloatView had overlay permission; removeView is
        // guarded by isAdd because WindowManager throws for a view that is not attached.
        if (videoView != null) {
            videoView.stopPlayback(true);
            videoView = null;
            if (isAdd) mWindowManager.removeView(vVideo);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvavel_live_play;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The overlay is built before the intent is read so videoView already exists when
        // startPlay runs for type 1; without overlay permission it stays null and startPlay skips
        // playback.
        createFloatView();
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.e("scrollY:" + scrollY);
                // Past 203dp of scroll the overlay is attached, unless the user closed it or it is
                // already shown. At density 3, dp2px(203) is 609.5, so scrollY 610 attaches it
                // while 609 does not.
                if (scrollY > dp2px(203)) {
                    if (!isColse && !isAdd && vVideo != null) {
                        mWindowManager.addView(vVideo, wmParams);
                        isAdd = true;
                    }
                } else {
                    // Scrolling back above the threshold detaches the overlay and restores spinner
                    // and thumbnail, so the next display shows the loading state until rendering
                    // starts. isColse is cleared only here, so a closed overlay can return only
                    // after the page has come back up.
                    if (isAdd) {
                        progressBar.setVisibility(View.VISIBLE);
                        uimg.setVisibility(View.VISIBLE);
                        mWindowManager.removeView(vVideo);
                        isAdd = false;
                    }
                    isColse = false;
                }
            }
        });

        // live_type decides which extras are read; with no extras at all nothing is read,
        // mLiveType stays 0 and the recent list is not set up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mLiveType = extras.getInt("live_type");
            if (mLiveType == 0) {
                // Type 0 relies on the circle extra: initCircleRoom and initRecentInfo both read
                // it straight away.
                mCircle = (Circle) extras.getSerializable("circle");
                mSelectChId = extras.getString("channelId");
                mLiveListContainer.setVisibility(View.VISIBLE);
                mOptionBtn.setVisibility(View.VISIBLE);
                initCircleRoom();
                Log.e("xxx", "initWidget: " + mCircle.getId());
                initRecentInfo(mCircle.getId());
            } else if (mLiveType == 1) {
                mChannel = (Channel) extras.getSerializable("channel");
                mLiveListContainer.setVisibility(View.GONE);
                mOptionBtn.setVisibility(View.GONE);
                mCheckSynch.setVisibility(View.GONE);
                String title = mChannel.getTitle();
                // Type 1 plays the passed channel at once while keeping the current player;
                // initDataLive plays it again after a post.
                startPlay(mChannel, true);
                mHeaderTitle.setText(String.format(getString(R.string.live_room_name), title));
            } else if (mLiveType == 3) {
                // Type 3 only stores ids here; the circle, its channel list and the recent feed
                // are loaded from initDataLive once the circle arrives.
                mSelectCircleId = extras.getString("circle_id");
                mSelectChId = extras.getString("channelId");
                mLiveListContainer.setVisibility(View.VISIBLE);
                mOptionBtn.setVisibility(View.VISIBLE);
            }
            initRecentRecyclerView();
        }
        mShareHelper = new ShareHelper(this);

        // Type 3 defers these two until its circle callback, which runs them after switching to
        // type 0.
        if (mLiveType != 3) {
            initRecyclerView();
            initOtherView();
        }

        initDataLive();

        // Tribe pushes are handled only in circle rooms; type 3 attaches this listener in its
        // circle callback instead.
        if (mLiveType == 0) {
            addTribeMessageListener();
        }
    }

    /**
     * Fetches the circle with coordinates, then loads a page of recent posts. When the location
     * result carries an error code, the cached location is used, or fixed default coordinates
     * without one. When the app has no location at all, a cached one is installed as the app
     * location and the method retries; with no cache nothing is loaded.
     */
    private void initRecentInfo(String circleId) {
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            String uid = BangApplication.getAppContext().getLoginUser().getUid();
            double longitude = location.getLongitude(), latitude = location.getLatitude();
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                LocationInfo locationInfo = HawkHelper.get("location");
                if (locationInfo != null) {
                    longitude = locationInfo.getLongitude();
                    latitude = locationInfo.getLatitude();
                } else {
                    longitude = 106.693382;
                    latitude = 26.581313;
                }
            }
            // A fresh AMapLocation carries the chosen coordinates to loadInfo, so the post query
            // uses the fallback values and not those of a failed location result.
            final AMapLocation usedLocation = new AMapLocation(location.getProvider());
            usedLocation.setLongitude(longitude);
            usedLocation.setLatitude(latitude);
            CircleApi.getCircleInfo(this, circleId, uid, longitude, latitude, new ManageCallBack<Circle>() {
                @Override
                public void onSuccess(Circle model, boolean fromCache) {
                    // Replaces mCircle with the server copy so loadInfo checks the current role
                    // and permission.
                    mCircle = model;
                    updateCircleInfo();

                    loadInfo(uid, usedLocation, circleId);
                }

                @Override
                public void onError(Exception e) {
                    showShortToast(e.getMessage());
                }
            });
        } else {
            LocationInfo locationInfo = HawkHelper.get("location");
            if (locationInfo != null) {
                BangApplication.getAppContext().setLocation(Converter.convertLocation(locationInfo));
                // Retries with mCircle's id rather than circleId; every caller in this class
                // passes mCircle.getId(), so both agree.
                initRecentInfo(mCircle.getId());
            }
        }
    }

    private void updateCircleInfo() {
        if (mCircle == null) {
            return;
        }

        int role = mCircle.getRole();
        if (role == 0) {

        } else if (role == 3) {
            boolean isForbidden = mCircle.getJoinStatus() == 0;
            if (isForbidden) {

            } else {

            }
        } else {

        }

        int lCount = mCircle.getlCount();
    }

    private void loadInfo(String uid, AMapLocation location, String circleId) {
        // Role 0 with permission 1 gets no posts: one placeholder item of type -6 is appended,
        // paging is closed and mIsLimit set, so the scroll listener stops asking for more.
        if (mCircle.getRole() == 0 && mCircle.getPermission() == 1) {
            RecentInfo appEndInfo = new RecentInfo();
            appEndInfo.setItemType(-6);
            recentNewsAdapter.addData(appEndInfo);
            recentNewsAdapter.notifyMoreFinish(false);

            mHasMore = false;
            mIsLimit = true;
        } else {
            // Timestamp 0 requests the first page; during a load-more, the last shown post's
            // timestamp is sent as the paging cursor, and an empty adapter still sends 0.
            long timestamp = 0;
            if (mIsLoading) {
                RecentInfo lastData = recentNewsAdapter.getLastData();
                if (lastData != null) {
                    timestamp = lastData.getTimestamp();
                }
            }
            MessageApi.getMsgList(this, circleId, uid, location.getLongitude(), location.getLatitude(), timestamp, new DefaultManageCallBack<List<RecentInfo>>() {
                @Override
                public void onResult(List<RecentInfo> data, boolean hasMore, Object... datas) {
                    // A refresh replaces the whole list; otherwise the page is appended and the
                    // load-more flag released so reaching the end again can trigger the next page.
                    if (mIsRefreshing) {
                        recentNewsAdapter.clearDatas();
                    } else if (mIsLoading) {
                        mIsLoading = false;
                    }

                    mHasMore = hasMore;

                    //刷新状态
                    recentNewsAdapter.setRole(mCircle.getRole());
                    // datas[0] is passed to the adapter as its URL prefix, so the callback expects
                    // at least one extra value.
                    recentNewsAdapter.setIsInit(mIsInit);
                    recentNewsAdapter.setUrlPrefix(datas[0].toString());
                    String prefix = datas[0].toString();
                    recentNewsAdapter.notifyInsertMoreFinish(data, hasMore);
                }

                @Override
                public void onError(Exception e) {
                    // Clearing the flag on error lets the next scroll to the end retry the same
                    // page.
                    mIsLoading = false;
                    showShortToast(e.getMessage());
                }
            });
        }
    }


    private void initRecentRecyclerView() {
        // With canScrollVertically false the feed list never scrolls vertically by itself.
        mRecentLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecentNewsList.setLayoutManager(mRecentLayoutManager);
        mRecentNewsList.setHasFixedSize(true);
        createAdapter();
        mRecentNewsList.setAdapter(recentNewsAdapter);

        mRecentNewsList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.recent_divider));
        mRecentNewsList.addOnScrollListener(new MyOnScrollListener());

        // Any drag over the feed hides the comment box; returning false leaves the touch to the
        // list.
        mRecentNewsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideCommentContainer();
                }
                return false;
            }
        });
    }

    /**
     * Protected, so a subclass can supply another adapter; it must run before setAdapter, which
     * reads recentNewsAdapter.
     */
    protected void createAdapter() {
        recentNewsAdapter = new RecentNewsAdapter(this);
    }

    /**
     * Auto-plays a mostly visible video post when scrolling stops, and pages in more posts once
     * the last row is reached.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Last vertical delta reported by onScrolled, read when the scroll settles.
         */
        private int mDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止 - 播放/停止 当前屏幕所在的item
                if (mRecentNewsList.computeVerticalScrollOffset() == 0 && mDy <= 0 && mRecentNewsList.computeVerticalScrollRange() > mRecentNewsList.computeVerticalScrollExtent()) {
                }

                // 找到最后可见的item
                int last = mRecentLayoutManager.findLastVisibleItemPosition();
                // 得到第一个可见的item的position
                int first = mRecentLayoutManager.findFirstVisibleItemPosition();
                // Each visible row is checked; because each qualifying video row cancels the
                // callback posted before it, only the last such row in the range is played, 100 ms
                // later.
                for (int i = first; i <= last; i++) {
                    View view = mRecentLayoutManager.findViewByPosition(i);
                    if (view != null) {
                        int top = view.getTop(); //item顶部位置
                        int height = getItemHeight(view);  // 获取item真实高度
                        int sbh = mRecentNewsList.computeVerticalScrollExtent(); // recyclerView显示高度
                        // Visible fraction: a row cut at the top shows (top+height)/height, any
                        // other row the space from its top to the list bottom over its height. Top
                        // -80 with height 200 gives 120/200 = 0.6, not above 0.6, so it is
                        // skipped; top -60 gives 0.7 and plays. The second form can exceed 1.
                        double show = (top <= 0 ? (double) (top + height) / height : (double) (sbh - top) / height);
                        if (show > 0.6) {
                            final Object tag = view.getTag();
                            if (tag != null && tag instanceof RecentVideoViewHolder) {
                                final RecentVideoViewHolder holder = (RecentVideoViewHolder) tag;
                                if (mHandler != null) {
                                    mHandler.removeCallbacksAndMessages(null);
                                    final int position = i;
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
            mDy = dy;
            // lastPosition + 1 equal to the item count means the final row is visible; mIsLoading
            // blocks a second request while one is running, and mHasMore stops paging after the
            // last page.
            int lastPosition = mRecentLayoutManager.findLastVisibleItemPosition();
            //加载更多
            if (lastPosition + 1 == recentNewsAdapter.getItemCount()) {
                if (mHasMore && !mIsLoading) {
                    mIsLoading = true;
                    initRecentInfo(mCircle.getId());
                }
            }
        }
    }


    /**
     * Row height with vertical margins: 300 px with 8 px top and bottom gives 316. The cast holds
     * because every child of a RecyclerView carries RecyclerView.LayoutParams.
     */
    private int getItemHeight(View view) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        int h = view.getHeight() + param.topMargin;
        return h + param.bottomMargin;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to sensor portrait; a second back then leaves the
        // screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横竖屏切换
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 切换频道
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchChannel(ChannelSelectEvent event) {
        Channel ch = event.channel;
        // A channel with the same id as the one playing is ignored.
        if (mChannel != null && mChannel.getId().equals(ch.getId())) {
            return;
        }

        //找到当前频道
        int selectPos = -1;
        // The adapter's own instance with a matching id replaces the event's channel, so later
        // updates act on the object the list shows.
        for (int i = 0, len = mAdapter.getItemCount(); i < len; i++) {
            Channel channel = mAdapter.getData(i);
            if (channel.getId().equals(ch.getId())) {
                ch = channel;
                selectPos = i;
                break;
            }
        }

        // An unknown channel is inserted at the front, so it sits at position 0 and is
        // highlighted, scrolled to and played from there without keeping the old player.
        if (selectPos == -1) {
            mAdapter.addData(0, ch);
            selectPos = 0;
        }
        mAdapter.setSelectedPosition(selectPos);
        mAdapter.notifyDataSetChanged();
        mHorizontalLayoutManager.scrollToPosition(selectPos);
        playChanel(ch, false);
        startPlay(ch, false);
    }

    /**
     * 更新圈子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        // Only swaps the circle reference; no view is redrawn here.
        mCircle = event.circle;
    }

    /**
     * 主播编辑简介时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIntro(ChannelEvent event) {
        Channel chanel = event.channel;
        // Puts the edited channel into the strip, and when it is the one playing (matched by old
        // id) also replaces mChannel and redraws the intro line.
        int pos = mAdapter.findPosition(chanel);
        mAdapter.setData(pos, chanel);

        if (mChannel != null && mChannel.getOldId() == chanel.getOldId()) {
            mChannel = chanel;
            setIntroduceTxt(mChannel);
        }
    }

    /**
     * 编辑直播间更新直播列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLiveList(LiveListRefreshEvent event) {
        // The flag blocks overlapping refreshes and is cleared in the initDataLive result.
        // loadInfo only reads mIsRefreshing and leaves it set.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            //刷新直播间
            initDataLive();
        }
    }

    /**
     * RecyclerView子View点击事件监听：查看用户名片、抢红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void widgetClick(final ViewEvent event) {
        // ViewEvent is posted app-wide, so only the foreground instance of this activity reacts
        // and other instances ignore it.
        if (!AppManager.getAppManager().isForeground(getClass()))
            return;

        View view = event.view;
        switch (view.getId()) {
            case R.id.from_user_img://查看用户名片
                // The avatar keeps the user id under a keyed tag; the red packet button's plain
                // tag holds its LiveComment.
                Object tag = view.getTag(R.id.tag_key_user_id);
                if (tag != null) {
                    showMemberCard(tag.toString());
                }
                break;
            case R.id.get_packet_btn://抢红包
                tag = view.getTag();
                if (tag != null) {
                    getBalanceRed((LiveComment) tag);
                }
                break;
        }
    }

    @OnClick({R.id.refresh_btn, R.id.to_circle_btn, R.id.more_live_btn, R.id.add_review_btn, R.id.synch_btn, R.id.reward_btn, R.id.btn_send, R.id.option_btn, R.id.back_btn})
    void onClick(View view) {
        switch (view.getId()) {
            // Replays the current channel, stopping the old stream first.
            case R.id.refresh_btn:
                if (mChannel != null) {
                    playChanel(mChannel, false);
                    startPlay(mChannel, false);
                }
                break;
            case R.id.to_circle_btn:
                // The tag is the first custom link, stored by updateStateView.
                Object object = view.getTag();
                if (object != null) {
                    CustomUrl url = (CustomUrl) object;
                    openOutLink(url.getCustomUrl());
                }
                break;

            case R.id.more_live_btn:
                toMoreLive();
                break;
            case R.id.add_review_btn:
                if (mChannel == null) {
                    showShortToast(R.string.channel_is_null);
                } else if (mChannel.getDisReview() == 1) {
                    showShortToast(R.string.cant_review);
                } else {
                    showAddReviewContainer();
                }
                break;
            case R.id.synch_btn:
                if (mChannel != null) {
                    mShareWindow.show();
                } else {
                    showShortToast(R.string.no_channel_to_share);
                }
                break;
            case R.id.reward_btn:
                if (mChannel != null) {
                    // The channel owner goes straight to the group red packet; anyone else chooses
                    // between red packet and reward in the popup.
                    if (mChannel.getUid() != null && mChannel.getUid().equals(BangApplication.getAppContext().getLoginUser().getUid())) {
                        sendRedPacket();
                    } else {
                        mLiveRewardWin.show();
                    }

                }
                break;
            case R.id.btn_send:
                addReview();
                break;
            case R.id.option_btn:
                optionLive();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.player_container:
                showOrHideOption();
                break;
        }
    }

    private void optionLive() {
        if (mLiveType == 0) {
            // Circle roles 1 and 2 open live management, any other role the apply screen; a single
            // channel room instead opens its editor with is_add_channel false and position -2.
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ManageLiveActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ApplyLiveActivity.class, bundle);
            }
        } else if (mLiveType == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_add_channel", false);
            bundle.putSerializable("channel", mChannel);
            bundle.putInt("position", -2);
            startActivity(LiveEditActivity.class, bundle);
        }
    }

    private void openOutLink(String url) {
        Toolkit.openBrowser(this, url);
    }

    private void toMoreLive() {
        // Does nothing without a circle. The fetched tag list gets an entry titled 全部 with cid "0"
        // inserted at index 0 before the more-live screen opens with moreLiveType 2.
        if (mCircle != null) {
            startProgressDialog();
            CommApi.getLiveTags(this, new ManageCallBack<List<Category>>() {
                @Override
                public void onSuccess(List<Category> categories, boolean fromCache) {
                    stopProgressDialog();
                    HomeItem homeItem = new HomeItem();
                    Category category = new Category();
                    category.setCid("0");
                    category.setTitle("全部");
                    categories.add(0, category);
                    homeItem.setCategories(categories);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("home_item", homeItem);
                    bundle.putString("circle_id", mCircle.getId());
                    bundle.putInt("moreLiveType", 2);
                    startActivity(MoreLiveActivity.class, bundle);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        }
    }

    private void initDataLive() {
        if (mLiveType == 0) {
            startProgressDialog();
            String uid = BangApplication.getAppContext().getLoginUser().getUid();
            // Circle rooms load the channel index for the circle, sending mSelectChId along with
            // the user id.
            LiveApi.getLiveIndex(this, mCircle.getId(), uid, mSelectChId, new DefaultManageCallBack<List<Channel>>() {
                @Override
                public void onResult(List<Channel> data, boolean hasMore, Object... datas) {
                    stopProgressDialog();
                    // On a refresh the old channels are dropped, the refresh flag cleared and the
                    // player reset before the new data goes in.
                    if (mIsRefreshing) {
                        mAdapter.clearDatas();
                        mIsRefreshing = false;
                        videoReset();
                    }
                    // datas holds, in order, the URL prefix, the ad text list, the room role and
                    // the agent auth value; a null role or auth leaves the circle's value as it
                    // was.
                    mAdapter.setUrlPrefix(datas[0].toString());
                    //广告
                    mAdList = (List<String>) datas[1];
                    initAdTxt();
                    //直播间权限
                    Object obj3 = datas[2];
                    if (obj3 != null) {
                        mCircle.setRole((Integer) obj3);
                    }
                    Object obj4 = datas[3];
                    if (obj4 != null) {
                        mCircle.setAgentAuth(obj4.toString());
                    }
                    mAdapter.addDatas(data);
                    mAdapter.notifyMoreFinish(false);

                    playSelectOrDefault(data);
                }

                @Override
                public void onError(Exception e) {
                    mIsRefreshing = false;
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        } else if (mLiveType == 1) {
            // Single channel rooms post the play to the decor view, so it runs after the current
            // setup work on the main thread has finished.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    playChanel(mChannel, true);
                    startPlay(mChannel, true);
                }
            });

        } else if (mLiveType == 3) {
            startProgressDialog();
            String uid = BangApplication.getAppContext().getLoginUser().getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            // Starts from fixed default coordinates, replaced by the app location or, failing
            // that, by the cached one.
            double longitude = 106.693382, latitude = 26.581313;
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            } else {
                LocationInfo locationInfo = HawkHelper.get("location");
                if (locationInfo != null) {
                    longitude = locationInfo.getLongitude();
                    latitude = locationInfo.getLatitude();
                }
            }
            CircleApi.getCircleInfo(this, mSelectCircleId, uid, longitude, latitude, new ManageCallBack<Circle>() {
                @Override
                public void onSuccess(Circle model, boolean fromCache) {
                    mCircle = model;
                    initCircleRoom();

                    // Switching to type 0 before the setup calls makes them, and the nested
                    // initDataLive, take the circle-room path, so the re-entry loads the channel
                    // index.
                    mLiveType = 0;
                    initRecyclerView();
                    initOtherView();
                    initDataLive();
                    initRecentInfo(mCircle.getId());
                    addTribeMessageListener();
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        }

    }

    private void playSelectOrDefault(List<Channel> data) {
        // Plays the channel whose id equals mSelectChId, otherwise the first: with ids a, b, c and
        // mSelectChId b, pos is 1; with x, pos stays 0. An empty list plays nothing.
        if (!Toolkit.isEmpty(data)) {
            int pos = 0;

            if (!TextUtils.isEmpty(mSelectChId)) {
                for (int i = 0; i < data.size(); i++) {
                    Channel channel = data.get(i);
                    if (mSelectChId.equals(channel.getId())) {
                        pos = i;
                        break;
                    }
                }
            }

            final int selectedPosition = pos;
            // The highlight is posted 500 ms later on the strip, while playback starts right away.
            mChannelRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setChannelSelection(selectedPosition);
                }
            }, 500);

            playChanel(mAdapter.getData(pos), true);
            startPlay(mAdapter.getData(pos), true);
        }
    }

    private void initAdTxt() {
        // Ads are joined into one line with a long run of spaces after each entry as a gap, so two
        // ads give the first, spaces, the second, spaces; with no ads the view is hidden.
        if (!Toolkit.isEmpty(mAdList)) {
            StringBuilder builder = new StringBuilder();
            for (String str : mAdList) {
                builder.append(str).append("                                 ").append("                                 ");
            }
            mAdTxt.setText(builder.toString());
            mAdTxt.setVisibility(View.VISIBLE);
        } else {
            mAdTxt.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        if (mLiveType == 0) {
            initChannelRecycler();
        }
        initChannelRecycler();
    }

    private void initChannelRecycler() {
        // Builds the horizontal channel strip; a tap highlights the row at once and switches
        // playback unless the tapped channel equals the one playing.
        mHorizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mChannelRecycler.setLayoutManager(mHorizontalLayoutManager);
        mAdapter = new FenvaVelLiveChannelAdapter(this);
        mChannelRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setChannelSelection(position);

                Channel ch = mAdapter.getData(position);

                if (mChannel != null && mChannel.equals(ch)) {
                    return;
                }

                playChanel(ch, false);
                startPlay(ch, false);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mChannelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // setMoveBackAble gets false whenever the strip is scrolled past its start, and
                // true again at offset 0.
                int hportion = recyclerView.computeHorizontalScrollOffset();
                if (hportion > 0) {
                    setMoveBackAble(false);
                } else {
                    setMoveBackAble(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }


    private void setChannelSelection(int pos) {
        // Skips the full rebind when that position is already selected.
        if (mAdapter.getSelectedPosition() != pos) {
            mAdapter.setSelectedPosition(pos);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the touch handling, the comment input and every popup and dialog that the click
     * listeners above open, so those listeners work only after this has run.
     */
    private void initOtherView() {
        if (mLiveType == 0) {
            if (mCircle.getRole() != 1 && mCircle.getRole() == 2) {
            }
        } else if (mLiveType == 1) {
            if (mChannel.getUid() != null && mChannel.getUid().equals(BangApplication.getAppContext().getLoginUser().getUid())) {
            }
        }

        // Returns false so the touch still reaches the views; any press or drag on the root or the
        // strip closes the comment box.
        View.OnTouchListener mDispatchTouchEventListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideAddReviewContainer();
                }
                return false;
            }
        };
        mRootContainer.setOnTouchListener(mDispatchTouchEventListener);
        mChannelRecycler.setOnTouchListener(mDispatchTouchEventListener);

        mReviewEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // An IME send action or a hardware Enter press both send; event is null for plain
                // IME actions, which is why it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    addReview();
                    handled = true;
                }
                return handled;
            }
        });

        mLiveRewardWin = new LiveRewardWindow(this, mOnPupWinItemClickListener);

        mFloatView = new FloatView(this);
        // The float button is 80 by 50 dp. Its click acts only in circle rooms with a channel: the
        // owner gets the review options for the current disReview, others open the owner's home
        // page.
        mFloatView.createFloatView(DisplayUtil.dip2px(80), DisplayUtil.dip2px(50));
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("xxx", "onClick: bobbbbb");
                if (mChannel != null && mLiveType == 0) {
                    if (mChannel.getUid() != null && mChannel.getUid().equals(BangApplication.getAppContext().getLoginUser().getUid())) {
                        mLiveReviewOptionWin.show(mChannel.getDisReview());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", mChannel.getUid());
                        startActivity(PersonalHomePageActivity.class, bundle);
                    }
                }

            }
        });

        mRedPkgDlg = new RedPacketDialog(this);
        // The reward dialog's chosen score goes to rewardLive, the mass dialog's score and q go to
        // massRedPkg.
        mRedPkgDlg.setOnPayListener(new RedPacketDialog.OnPayListener() {
            @Override
            public void pay(int score) {
                rewardLive(score);
            }
        });

        mMassRedPkgDlg = new MassRedPacketDialog(this);
        mMassRedPkgDlg.setOnPayListener(new MassRedPacketDialog.OnPayListener() {
            @Override
            public void pay(int score, int q) {
                massRedPkg(score, q);
            }
        });

        mShareWindow = new ShareRecentWindow(this, mOnShareItemClickListener);

        mGetPointRedDlg = new GetPointRedDialog(this);

        mLiveReviewOptionWin = new LiveReviewOptionWindow(this, mReviewOptionItemClickListener);

        mQrCodeDialog = new QrCodeDialog(this);

        mDelCommentWin = new DeleteCommentWindow(this, mDeleteCommentListener);

    }

    /**
     * 显示用户名片信息
     */
    private void showMemberCard(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", uid);
        startActivity(PersonalHomePageActivity.class, bundle);
    }

    @Override
    protected void onStartPlay(Channel channel) {
        // Redraws intro, address and like/follow state for the new channel; in circle rooms it
        // picks the float icon by ownership and moves the user into the channel's IM tribe.
        setIntroduceTxt(channel);
        mPositionText.setText(channel.getAddress());
        updateStateView();
        if (mLiveType == 0) {
            if (mChannel.getUid() != null && mChannel.getUid().equals(BangApplication.getAppContext().getLoginUser().getUid())) {
                mFloatView.setImageResource(R.drawable.float_img_review);
            } else {
                mFloatView.setImageResource(R.drawable.float_img_home);
            }
        }

        if (mLiveType == 0) {
            joinTribe();
        }

    }

    private void joinTribe() {
        // The previous tribe is quit before any new one is joined.
        if (mLastTribeId != 0L) {
            quiteTribe(mLastTribeId);
        }

        final long imTribeId = mChannel.getImTribeId();
        // Tribe id 0 means the channel has none yet: registerTribe creates one and calls back
        // here, which then takes the join branch.
        if (imTribeId == 0) {
            registerTribe();
        } else {
            String uid = BangApplication.getAppContext().getLoginUser().getUid();
            TribeApi.joinTribe(this, uid, imTribeId, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message data, boolean fromCache) {
                    Logger.i(data.getMsg());
                    // Records the tribe only when the join returned code 0 and the playing channel
                    // still has the same tribe id, so a reply for a channel left in the meantime
                    // is ignored.
                    if (data.getCode() == 0 && imTribeId == mChannel.getImTribeId()) {
                        mLastTribeId = mChannel.getImTribeId();
                    }
                }

                @Override
                public void onError(Exception e) {
                    Logger.e(e.getMessage());
                }
            });
        }
    }

    private void registerTribe() {
        // The channel id is captured so a reply for a channel no longer playing is dropped;
        // otherwise the new tribe id is stored on the channel and the join retried.
        final String channelId = mChannel.getId();
        TribeApi.registerLiveTribe(this, channelId, new ManageCallBack<Long>() {
            @Override
            public void onSuccess(Long data, boolean fromCache) {
                if (channelId.equals(mChannel.getId())) {
                    mChannel.setImTribeId(data);
                    joinTribe();
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    private void quiteTribe(long oldTribeId) {
        // Uses a fresh Object as the request tag instead of the activity, unlike the other
        // requests here; onDestroy also calls this.
        Object tag = new Object();
        String uid = BangApplication.getAppContext().getLoginUser().getUid();
        TribeApi.quitTribe(tag, uid, oldTribeId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean fromCache) {
                Logger.i(data.getMsg());
                //清除大部落和频道聊天
                ConversationUtil.deleteAllConversationWithoutP2P();
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    /**
     * 设置直播间介绍
     */
    private void setIntroduceTxt(Channel channel) {
        // Builds title, hyphen and intro with separate styles: title "Live" and intro "Hi" give
        // "Live-Hi", with the name style on 0 to 4 and the intro style on 4 to 7, so the hyphen
        // takes the intro style.
        StringBuffer buffer = new StringBuffer();
        String name = channel.getTitle();
        String intro = channel.getIntro();
        buffer.append(name);
        if (!TextUtils.isEmpty(intro)) {
            buffer.append("-").append(intro);
        }

        SpannableString styledText = new SpannableString(buffer);

        if (!TextUtils.isEmpty(name))
            styledText.setSpan(new TextAppearanceSpan(this, R.style.live_name_style), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(intro) && name != null)
            styledText.setSpan(new TextAppearanceSpan(this, R.style.live_intro_style), name.length(), name.length() + intro.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With an empty title the previous text stays, even though the buffer was built.
        if (!TextUtils.isEmpty(name)) {
            mLiveIntroduce.setText(styledText, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * 横屏模式下隐藏悬浮按钮
     */
    @Override
    protected void onFullScreen() {
        mFloatView.setVisibility(View.GONE);
        hideAddReviewContainer();
    }

    /**
     * 非横屏模式显示悬浮按钮
     */
    @Override
    protected void onUnFullScreen() {
        // Only circle rooms show the float button again, matching its click handler, which acts
        // only there.
        if (mLiveType == 0)
            mFloatView.setVisibility(View.VISIBLE);

        mOptionContainer.setVisibility(View.VISIBLE);
    }


    private void loadReview() {
        if (mIsLoadingMore) {
            return;
        }
    }

    /**
     * 添加评论
     */
    private void addReview() {
        if (mChannel == null) {
            showShortToast(R.string.channel_is_null);
            return;
        }

        String content = mReviewEdt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showShortToast(getString(R.string.input_review_content));
            return;
        }

        // When the sync box is checked, the text is also published as a recent post with a video
        // frame.
        int type = mCheckSynch.isChecked() ? 1 : 0;

        final LiveComment comment = new LiveComment();
        User user = BangApplication.getAppContext().getLoginUser();
        comment.setLiveId(mChannel.getId());
        // Type 1 carries the typed text; rewards and group red packets use TYPE_LIVE_REWARD and
        // TYPE_MASS_RED_PKG.
        comment.setType(1);
        comment.setFromUser(user);
        comment.setInfo(new LiveCommentInfo(content));

        startProgressDialog();
        // Sent with the channel's IM tribe id; the id in the reply is stored on the comment before
        // it is stamped.
        LiveApi.sendComment(this, comment, mChannel.getImTribeId(), new ManageCallBack<String>() {
            @Override
            public void onSuccess(String result, boolean netAvailable) {
                stopProgressDialog();
                hideAddReviewContainer();
                comment.setId(result);
                updateReviewList(comment);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
                stopProgressDialog();
            }
        });
        // The sync post starts right after the comment request, not after its result, so it is
        // published even when the comment fails.
        if (type == 1) {
            File videoShot = videoShot();
            if (videoShot != null) {
                RecentInfo recentInfo = new RecentInfo();
                recentInfo.setCircleId(mCircle.getId());
                recentInfo.setText(content);
                recentInfo.setUid(user.getUid());
                recentInfo.setType(1);
                AMapLocation location = BangApplication.getAppContext().getLocation();
                if (location != null) {
                    recentInfo.setAddr(Toolkit.extractAddress(location.getAddress()));
                    recentInfo.setLatitude(location.getLatitude());
                    recentInfo.setLongitude(location.getLongitude());
                }
                // The frame is uploaded with a size of 1280 by 720 passed as extra data; location
                // fields are filled only when the app has a location.
                MessageApi.publishMessage(this, recentInfo, 1, new File[]{videoShot}, null, new Object[]{new int[]{1280, 720}}, new UploadCallBack<Message>() {
                    @Override
                    public void upProgress(long progress, long total, float percent, long networkspeed) {
                        Logger.d("progress" + percent);
                    }

                    @Override
                    public void onSuccess(Message data, boolean fromCache) {
                        if (data.getCode() == 0) {
                            // Only a successful publish posts AddRecentEvent.
                            EventBus.getDefault().post(new AddRecentEvent());
                        }
                        Logger.i(data.getMsg());
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.e(e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Comment type codes for a room reward and a group red packet; plain comments use 1.
     */
    private static final int TYPE_LIVE_REWARD = 3;//直播间打赏类型

    private static final int TYPE_MASS_RED_PKG = 4;//群发红包

    private void updateReviewList(LiveComment comment) {
        // Stamps a new comment's age text for display.
        comment.setHowLong("刚刚");
    }

    private void toRewardLive() {
        // Both dialogs need mChannel and its camera info for title and thumbnail.
        mRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    private void sendRedPacket() {
        mMassRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    /**
     * 直播间打赏
     */
    private void rewardLive(int score) {
        User user = BangApplication.getAppContext().getLoginUser();
        String id = mChannel.getId();

        startProgressDialog();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(id);
        comment.setFromUser(user);
        comment.setType(TYPE_LIVE_REWARD);
        comment.setInfo(new LiveCommentInfo(score));
        // The server message is shown for success and failure codes alike; only code 0 stamps the
        // comment.
        LiveApi.rewardScore(this, comment, mChannel.getImTribeId(), new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean fromCache) {
                if (data.getCode() == 0) {
                    showShortToast(data.getMsg());
                    updateReviewList(comment);
                } else {
                    showShortToast(data.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                showShortToast(R.string.net_error);
                stopProgressDialog();
            }
        });
    }

    /**
     * 群发红包
     */
    private void massRedPkg(int score, int q) {
        User user = BangApplication.getAppContext().getLoginUser();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(mChannel.getId());
        comment.setFromUser(user);
        comment.setType(TYPE_MASS_RED_PKG);
        startProgressDialog();
        // Stays silent on success and shows the server message only for a non-zero code; q is
        // passed straight through with the score.
        LiveApi.sendScoreRedPacket(this, comment, score, q, mChannel.getImTribeId(), new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message data, boolean fromCache) {
                stopProgressDialog();
                if (data.getCode() != 0) {
                    showShortToast(data.getMsg());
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
     * 抢红包
     */
    private void getBalanceRed(final LiveComment comment) {
        String uid = BangApplication.getAppContext().getLoginUser().getUid();
        LiveCommentInfo commentInfo = comment.getInfo();
        if (commentInfo != null) {
            // The packet id is the comment info's value. A result of -1 shows the text in
            // datas[0]; any other value is passed to the dialog as a number.
            String packetId = commentInfo.getValue().toString();
            startProgressDialog();
            LiveApi.getScoreRedPacket(this, packetId, uid, new DefaultManageCallBack<Integer>() {
                @Override
                public void onResult(Integer data, boolean hasMore, Object... datas) {
                    stopProgressDialog();
                    if (data == -1) {
                        String msg = datas[0].toString();
                        mGetPointRedDlg.show(msg, comment);
                    } else {
                        mGetPointRedDlg.show(data, comment);
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        }


    }

    private void refreshReview() {
        loadReview();
    }

    /**
     * 清空所有评论信息
     */
    private void clearAllReview() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.removeAllComments(this, mChannel.getId(), new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message data, boolean fromCache) {
                    stopProgressDialog();
                    showShortToast(data.getMsg());
                    // Comments are reloaded only when the server reports code 0.
                    if (data.getCode() == 0) {
                        refreshReview();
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
     * 开启/关闭评论
     */
    private void closeReview() {
        if (mChannel != null) {
            startProgressDialog();
            // Toggles between 0 and 1: disReview 0 gives (0+1)%2 = 1, and 1 gives 0; the local
            // value changes only after the server returns code 0.
            final int speaking = (mChannel.getDisReview() + 1) % 2;
            LiveApi.setSpeaking(this, mChannel.getId(), speaking, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message data, boolean fromCache) {
                    stopProgressDialog();
                    showShortToast(data.getMsg());
                    if (data.getCode() == 0) {
                        mChannel.setDisReview(speaking);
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

    private void deleteLiveComment() {
        LiveComment comment = (LiveComment) mDelCommentWin.getComment();
        if (comment != null) {
            List<String> list = new ArrayList<>();
            list.add(comment.getId());
        }
    }

    private void updateChannelState(ChannelInfo channelInfo) {
        // Copies speak, like, follow and circle state from the server onto mChannel, then redraws.
        mChannel.setDisReview(channelInfo.getSpeak());
        mChannel.setLikeNum(channelInfo.getLikeCount());
        mChannel.setFollow(channelInfo.isFollow());
        mChannel.setLike(channelInfo.isLike());
        mChannel.setCircles(channelInfo.getCircles());

        updateStateView();
    }

    private void updateStateView() {
        // Reads mChannel, so it needs a current channel.
        mPraiseBtn.setText(String.valueOf(mChannel.getLikeNum()));
        if (!mChannel.isFollow()) {
            mLiveAtten.setImageResource(R.drawable.live_atten);
        } else {
            mLiveAtten.setImageResource(R.drawable.live_attened);
        }

        //直播间跳转蒙板
        List<CustomUrl> customUrls = mChannel.getCustomUrls();
        // Only the first custom link is used; it becomes the button tag that the to_circle_btn
        // click opens.
        if (!Toolkit.isEmpty(customUrls) && customUrls.get(0) != null) {
            mToCircleBtn.setTag(customUrls.get(0));
            mToCircleBtn.setText(customUrls.get(0).getCustomUrlTitle());
            mToCircleBtn.setVisibility(View.VISIBLE);
        } else {
            mToCircleBtn.setVisibility(View.GONE);
        }
    }

    private void initCircleRoom() {
        showSynchBtn();
        // Titles the room with the circle name and shows the room rule toast each time a circle
        // room is set up.
        mHeaderTitle.setText(String.format(getString(R.string.live_room_name), mCircle.getName()));
        showShortToast(R.string.live_room_rule);
    }

    private void showSynchBtn() {
        mCheckSynch.setVisibility(View.VISIBLE);
    }

    private void showAddReviewContainer() {
        mAddReviewContainer.setVisibility(View.VISIBLE);
        mReviewOptionContainer.setVisibility(View.GONE);
        mReviewEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(this, mReviewEdt);
        // Lifts the float button by 80dp plus AppState.adIndex while the box is open;
        // hideAddReviewContainer sets it back to 80dp.
        mFloatView.setPaddingBottom(DisplayUtil.dip2px(80) + AppState.adIndex);
    }

    private void hideAddReviewContainer() {
        // Acts only when the box is visible, so the frequent touch callers do nothing otherwise;
        // the typed text is discarded on close.
        if (mAddReviewContainer.isShown()) {
            mAddReviewContainer.setVisibility(View.GONE);
            mReviewOptionContainer.setVisibility(View.VISIBLE);
            mReviewEdt.setText("");
            Toolkit.hideSoftInput(this, mReviewEdt);
            mFloatView.setPaddingBottom(DisplayUtil.dip2px(80));
            moveBottomDelay();
        }
    }

    private void moveBottomDelay() {
    }

    /**
     * State of the overlay mini player: initViewPlace marks that a drag origin exists,
     * mTouchStartX/Y and x, y track the drag, isAdd whether the view is attached, isColse whether
     * the user closed it.
     */
    boolean initViewPlace;
    float mTouchStartX, mTouchStartY;
    boolean isAdd = false, isColse = false;
    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    View vVideo;
    VideoView videoView;
    /**
     * Set only when onPause actually paused a running stream.
     */
    private boolean mVideoViewPausedOnPause;
    ProgressBar progressBar;
    UrlImageView uimg;
    ImageView close;
    private ShareRecentWindow mShareWindow;
    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            // Cancel only dismisses; every other button builds the share URL from a base chosen by
            // live type (1 or any other) followed by the channel id.
            if (v.getId() == R.id.cancel_btn) {
                mShareWindow.dismiss();
            } else {
                String baseUrl = mLiveType == 1 ? ApiUrls.LIVE_SHARE_URL : ApiUrls.LIVE_SHARE_CLID_URL;
                final String shareUrl = baseUrl + mChannel.getId();

                final String title = Converter.createShareTitle(mChannel);
                final String content = Converter.createShareContent(mCircle, mChannel);
                final String thumbnail = mChannel.getInfo().getThumbnail();
                // QR code and copy link need no image.
                if (v.getId() == R.id.share_code_btn) {
                    mQrCodeDialog.show(shareUrl, Converter.createCodeTitle(mChannel), 1);
                } else if (v.getId() == R.id.share_link_btn) {
                    mShareHelper.copy(shareUrl);
                } else if (mChannel.getCameraType() == 4) {
                    startProgressDialog();
                    ImageLoader.loadBitmapTo(FenvavelLiveAndDynamicActivity.this, thumbnail, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            stopProgressDialog();
                            switch (v.getId()) {
                                case R.id.share_wx_btn:
                                    mShareHelper.share2Wechat(shareUrl, title, content, resource);
                                    break;
                                case R.id.share_pyq_btn:
                                    mShareHelper.share2Circle(shareUrl, title, content, resource);
                                    break;
                                case R.id.share_qq_btn:
                                    mShareHelper.share2QQ(shareUrl, title, content, resource);
                                    break;
                                case R.id.share_qqkj_btn:
                                    mShareHelper.share2QZone(shareUrl, title, content, resource);
                                    break;
                                case R.id.share_sina_btn:
                                    mShareHelper.share2SinaWeibo(shareUrl, title, content, resource);
                                    break;
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }
                    });
                } else {
                    switch (v.getId()) {
                        case R.id.share_wx_btn:
                            mShareHelper.share2Wechat(shareUrl, title, content, thumbnail);
                            break;
                        case R.id.share_pyq_btn:
                            mShareHelper.share2Circle(shareUrl, title, content, thumbnail);
                            break;
                        case R.id.share_qq_btn:
                            mShareHelper.share2QQ(shareUrl, title, content, thumbnail);
                            break;
                        case R.id.share_qqkj_btn:
                            mShareHelper.share2QZone(shareUrl, title, content, thumbnail);
                            break;
                        case R.id.share_sina_btn:
                            mShareHelper.share2SinaWeibo(shareUrl, title, content, thumbnail);
                            break;
                    }
                }
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the overlay permission request from createFloatView, and a grant retries
        // the overlay setup; every other result goes to the share library's callback handling.
        if (requestCode == 100) {
            //添加悬浮窗的权限申请  6.0 以上需要
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    //具有了显示在其他应用上面的权限
                    createFloatView();
                } else {
                    //用户拒绝权限
                    Toast.makeText(this, "ACTION_MANAGE_OVERLAY_PERMISSION权限已被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void addTribeMessageListener() {
        // The null check on AppState.imKit makes both calls do nothing when no IM kit exists.
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().addTribePushListener(mTribePushListener);
        }
    }

    private void removeTribeMessageListener() {
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().removeTribePushListener(mTribePushListener);
        }
    }

    /**
     * 监听直播间信息回复
     */
    private IYWTribePushListener mTribePushListener = new IYWTribePushListener() {

        @Override
        public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {
            List<LiveComment> comments = new ArrayList<>();
            for (YWMessage msg : list) {
                // Each pushed body is parsed as LiveComment JSON; comments from the logged-in user
                // are skipped, and a body that fails to parse is logged and skipped.
                String content = msg.getMessageBody().getContent();
                Logger.d("content-------------->" + content);
                try {
                    LiveComment comment = JsonParser.fromJson(content, LiveComment.class);
                    if (comment != null && !comment.getFromUser().getUid().equals(BangApplication.getAppContext().getLoginUser().getUid()))
                        comments.add(comment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void createFloatView() {
        // On API level M and later without overlay permission it opens this package's overlay
        // settings and stops; onActivityResult retries. Otherwise it builds the mini player window
        // and views without attaching them; the scroll listener attaches them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 100);
        } else {
            wmParams = new WindowManager.LayoutParams();
            mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
            // Anchored top-right, so wmParams.x counts leftward from the right edge; TYPE_PHONE
            // windows need the overlay permission checked above.
            wmParams.gravity = Gravity.TOP | Gravity.RIGHT;
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            // 设置图片格式，效果为背景透明
            wmParams.format = PixelFormat.RGBA_8888;
            // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            // At density 3 this is y 117 and a 540 by 300 px window, since dp2px adds 0.5 before
            // the cast truncates.
            wmParams.y = (int) dp2px(39);
            wmParams.width = (int) dp2px(180);
            wmParams.height = (int) dp2px(100);
            vVideo = getLayoutInflater().inflate(R.layout.layout_small_video_play, null);
            vVideo.setBackgroundColor(ContextCompat.getColor(this, R.color.aliwx_color_gray_01));
            videoView = (VideoView) vVideo.findViewById(R.id.vv);
            videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                    // Spinner and thumbnail show while buffering and are both hidden once frames
                    // render; the listener always returns false.
                    switch (what) {
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:   //视频缓冲开始事件
                            progressBar.setVisibility(View.VISIBLE);
                            uimg.setVisibility(View.VISIBLE);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:     //视频缓冲结束事件
                            progressBar.setVisibility(View.GONE);
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:  //视频开始渲染
                            Logger.d("Video Rendering Start");
                            progressBar.setVisibility(View.GONE);
                            uimg.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });

            progressBar = (ProgressBar) vVideo.findViewById(R.id.pb);
            uimg = (UrlImageView) vVideo.findViewById(R.id.uimg);
            close = (ImageView) vVideo.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing detaches at once and sets isColse, so the scroll listener does not
                    // attach it again until the page scrolls back above the threshold.
                    mWindowManager.removeViewImmediate(vVideo);
                    progressBar.setVisibility(View.VISIBLE);
                    uimg.setVisibility(View.VISIBLE);
                    isColse = true;
                    isAdd = false;
                }
            });
            vVideo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The first press records the origin. Later presses shift it by the
                            // gap between this press and the last move, so the window does not
                            // jump: origin x 500, last move 400 (wmParams.x 100), a press at 420
                            // makes it 520, and moving to 420 still gives 100.
                            if (!initViewPlace) {
                                initViewPlace = true;
                                mTouchStartX = event.getRawX();
                                mTouchStartY = event.getRawY();
                                x = event.getRawX();
                                y = event.getRawY();
                                Logger.e("startX:" + mTouchStartX + "=>startY:" + mTouchStartY);
                            } else {
                                mTouchStartX += (event.getRawX() - x);
                                mTouchStartY += (event.getRawY() - y);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            x = event.getRawX();
                            y = event.getRawY();
                            // x is origin minus finger because the window is right-anchored, so
                            // dragging left raises x and moves it left; y follows the drag but
                            // never goes below 39dp.
                            wmParams.x = (int) (mTouchStartX - x);
                            wmParams.y = (int) (y - mTouchStartY) > (int) dp2px(39) ? (int) (y - mTouchStartY) : (int) dp2px(39);
                            mWindowManager.updateViewLayout(v, wmParams);
                            break;
                    }
                    // Consumes every touch so the drag is not passed on.
                    return true;
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused only if it is running. On resume it restarts when it was paused
        // here or while the player reports it is preparing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            mVideoViewPausedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also restarts when the player reports it is preparing; the flag is cleared on every
        // resume so only the latest pause counts.
        if (videoView != null && (mVideoViewPausedOnPause || videoView.isInPlayPreparing())) {
            videoView.start();
        }
        mVideoViewPausedOnPause = false;
    }

    float x, y;

    /**
     * Makes the channel current even without a player. With no camera info or no overlay player
     * nothing plays; isKeepPlayer false stops the running stream first, and only curState 1 starts
     * the RTMP address, through the separate RTMP method for camera type 4.
     */
    private void startPlay(Channel channel, boolean isKeepPlayer) {
        if (uimg != null) uimg.setImageUrl(channel.getThumbnail());
        mChannel = channel;
        CameraInfo info = channel.getInfo();
        if (info != null && videoView != null) {
            if (!isKeepPlayer) videoView.stopPlayback(false);
            if (channel.getCurState() == 1) {
                String mUrl = info.getRtmp();
                Logger.d("url--->" + mUrl);
                if (channel.getCameraType() == 4) {
                    videoView.playLyyRTMPVideo(mUrl);
                } else {
                    videoView.playVideo(mUrl);
                }
            }
        }
    }

    @Override
    public float dp2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }
}
