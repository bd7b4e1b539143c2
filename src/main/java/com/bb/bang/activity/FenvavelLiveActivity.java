/*
 * Runs a live-video room screen that plays a channel stream, lists the room's channels in a
 * horizontal strip, shows a paged feed of recent posts below, and handles comments, red packets,
 * rewards, sharing and a draggable mini player overlay. The "live_type" extra picks the mode: 0
 * loads a circle's channels, 1 plays one passed channel, and 3 first fetches the circle by id and
 * then switches itself to mode 0. In mode 0 control runs from initWidget to initData, then
 * playSelectOrDefault, then playChanel and startPlay, and then onStartPlay, which joins the
 * channel's message group. The feed runs separately through initRecentInfo and loadInfo. EventBus
 * subscribers are live between doAfterSetContentView and onDestroy, and the flags mIsLoading,
 * mIsRefreshing and mHasMore are shared between the network callbacks and the scroll listeners.
 */
package com.bb.bang.activity;

import android.content.Intent;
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
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.api.TribeApi;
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
import com.bb.bang.net.ImageLoader;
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
 * mChannel, mOptionBtn, mHeaderTitle, mAdTxt, mPraiseBtn, mLiveAtten, mOptionContainer,
 * playChanel, videoShot, videoReset and setMoveBackAble are used here without being declared in
 * this class, so they are inherited from BaseLiveActivity or its ancestors.
 */
public class FenvavelLiveActivity extends BaseLiveActivity {
    @BindView(R.id.live_list)
    RecyclerView mChannelRecycler;
    @BindView(R.id.live_info)
    TextView mLiveIntroduce;
    @BindView(R.id.live_list_container)
    RelativeLayout mLiveListContainer;
    @BindView(R.id.position_text)
    TextView mPositionText;
    @BindView(R.id.add_review_container)
    LinearLayout mAddReviewContainer;
    @BindView(R.id.review_edt)
    EditText mReviewEdt;
    @BindView(R.id.check_synch)
    CheckBox mCheckSynch;
    @BindView(R.id.to_circle_btn)
    TextView mToCircleBtn;
    @BindView(R.id.live_root)
    LinearLayout mRootContainer;
    @BindView(R.id.review_option_container)
    LinearLayout mReviewOptionContainer;
    @BindView(R.id.load_more_container)
    LinearLayout mLoadMoreContainer;
    @BindView(R.id.nsv)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.review_recycler)
    RecyclerView mRecentNewsList;

    /**
     * Used only in mode 3, as the circle id passed to getCircleInfo before the room switches to
     * mode 0.
     */
    private String mSelectCircleId;
    /**
     * Channel id from the extras. getLiveIndex receives it, and playSelectOrDefault selects the
     * channel with this id, falling back to position 0 when no id matches.
     */
    private String mSelectChId;
    /**
     * Vertical manager whose canScrollVertically returns false, so the feed list does not scroll
     * itself and moves with the outer NestedScrollView.
     */
    private LinearLayoutManager mRecentLayoutManager;
    /**
     * Set true by MyOnScrollListener when the last feed item is visible. While it is true,
     * loadInfo pages from the last item's timestamp instead of 0. The getMsgList result and error
     * handlers clear it.
     */
    private boolean mIsLoading;
    private boolean mIsLoadingMore;
    /**
     * Set by updateLiveList and cleared only by initData's result and error handlers. While it is
     * true, initData's result clears the channel adapter and loadInfo's result clears the feed
     * before new data is added.
     */
    private boolean mIsRefreshing;
    /**
     * Set true when the feed is replaced by the single placeholder item of type -6.
     */
    private boolean mIsLimit;
    private boolean mIsInit;
    /**
     * Starts true so the first scroll to the end can request a page. It then follows the hasMore
     * flag of each getMsgList reply, and it is set false for the placeholder case.
     */
    private boolean mHasMore = true;
    RecentNewsAdapter recentNewsAdapter;

    /**
     * Holds 0, 1 or 3. Mode 3 is overwritten with 0 once the circle loads, so later checks for 0
     * also cover rooms opened in mode 3.
     */
    private int mLiveType;
    private Circle mCircle;
    private FenvaVelLiveChannelAdapter mAdapter;
    private ShareHelper mShareHelper;
    /**
     * Created in initOtherView, so it stays null until that runs. In mode 3 that happens only
     * after the circle request succeeds.
     */
    private FloatView mFloatView;
    private RedPacketDialog mRedPkgDlg;
    private MassRedPacketDialog mMassRedPkgDlg;
    private GetPointRedDialog mGetPointRedDlg;
    private DeleteCommentWindow mDelCommentWin;
    /**
     * 底部布局栏推荐位数据
     */
    private List<String> mAdList;
    private QrCodeDialog mQrCodeDialog;
    private LinearLayoutManager mHorizontalLayoutManager;
    private LiveReviewOptionWindow mLiveReviewOptionWin;
    private LiveRewardWindow mLiveRewardWin;
    private ShareRecentWindow mShareWindow;

    /**
     * 当前已加入的消息组id
     */
    private long mLastTribeId;


    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Paired with the unregister call in onDestroy. All @Subscribe methods below run on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mFloatView != null) {
            mFloatView.removeFloatView();
        }

        // Only mode 0 adds the group listener and joins groups, and rooms opened in mode 3 are in
        // mode 0 by now. mLastTribeId is 0 until a join succeeds, so a room that never joined
        // sends no quit request.
        if (mLiveType == 0) {//删除消息监听
            if (mLastTribeId != 0) {
                quiteTribe(mLastTribeId);//退出消息组
            }
            removeTribeMessageListener();
        }

        // vv is set to null so onPause and onResume skip it afterwards. The overlay view is
        // removed only while isAdd says it is attached, because removing an unattached view from a
        // WindowManager throws.
        if (vv != null) {
            vv.stopPlayback(true);
            vv = null;
            if (isAdd)mWindowManager.removeView(vVideo);

        }
    }

    /**
     * 获取根视图布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvavel_live_play;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The overlay is built, or the overlay permission is requested, before the scroll listener
        // is installed. When permission is missing, vVideo stays null and the listener's null
        // check skips adding it.
        createFloatView();
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.e("scrollY:" + scrollY);

                // Past 203 dp of scroll the overlay is attached, unless the user closed it or it
                // is already attached. For example, at density 3 dp2px(203) is 609.5, so scrollY
                // 610 attaches it.
                if (scrollY > dp2px(203)) {
                    if (!isColse && !isAdd && vVideo != null){
                        mWindowManager.addView(vVideo, wmParams);
                        isAdd = true;
                    }
                } else {
                    // Scrolling back above the threshold detaches the overlay and makes the
                    // progress bar and cover visible again for the next attach. It also clears
                    // isColse, so a close from the button lasts only until the user scrolls back
                    // up.
                    if (isAdd) {
                        pb.setVisibility(View.VISIBLE);
                        uimg.setVisibility(View.VISIBLE);
                        mWindowManager.removeView(vVideo);
                        isAdd = false;
                    }
                    isColse = false;
                }

            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mLiveType = bundle.getInt("live_type");
            // Mode 0 needs a non-null "circle" extra, because mCircle.getId() is read right away
            // to start the feed.
            if (mLiveType == 0) {
                mCircle = (Circle) bundle.getSerializable("circle");
                mSelectChId = bundle.getString("channelId");
                mLiveListContainer.setVisibility(View.VISIBLE);
                mOptionBtn.setVisibility(View.VISIBLE);
                initCircleRoom();
                Log.e("xxx", "initWidget: " + mCircle.getId());
                initRecentInfo(mCircle.getId());

            } else if (mLiveType == 1) {
                mChannel = (Channel) bundle.getSerializable("channel");
                mLiveListContainer.setVisibility(View.GONE);
                mOptionBtn.setVisibility(View.GONE);
                mCheckSynch.setVisibility(View.GONE);
                String channelName = mChannel.getTitle();
                // isBind is true, so startPlay does not stop any earlier stream before playing the
                // passed channel.
                startPlay(mChannel, true);
                mHeaderTitle.setText(String.format(getString(R.string.live_room_name), channelName));
            } else if (mLiveType == 3) {
                mSelectCircleId = bundle.getString("circle_id");
                mSelectChId = bundle.getString("channelId");
                mLiveListContainer.setVisibility(View.VISIBLE);
                mOptionBtn.setVisibility(View.VISIBLE);
            }

            // The feed list and its adapter are created only when extras exist, and every later
            // feed call relies on recentNewsAdapter being set.
            initRecentRecyclerView();

        }
        mShareHelper = new ShareHelper(this);
        // Mode 3 skips the channel strip, dialogs and float view here, because those read mCircle.
        // initData's success callback builds them after switching to mode 0.
        if (mLiveType != 3) {
            initRecyclerView();
            initOtherView();
        }
        initData();
        if (mLiveType == 0) {//添加消息监听
            addTribeMessageListener();
        }
    }

    /**
     * A non-zero AMap error code means the fix is unusable, so the cached "location" is used, or
     * else fixed coordinates. getCircleInfo and, through a copy, getMsgList use them.
     */
    private void initRecentInfo(String circleId) {
        // The application's last AMap fix. A null fix takes the cached-location branch at the
        // bottom of this method.
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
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
            // loadInfo reads its coordinates from this copy, which carries only the provider and
            // the chosen longitude and latitude.
            final AMapLocation usedLocation = new AMapLocation(location.getProvider());
            usedLocation.setLongitude(longitude);
            usedLocation.setLatitude(latitude);
            // Each call, including every page request from MyOnScrollListener, fetches circle info
            // again before loadInfo asks for feed messages. A failure only shows a toast.
            CircleApi.getCircleInfo(this, circleId, uid, longitude, latitude, new ManageCallBack<Circle>() {
                @Override
                public void onSuccess(Circle circle, boolean isSave) {
                    mCircle = circle;
                    updateCircleInfo();
                    loadInfo(uid, usedLocation, circleId);
                }

                @Override
                public void onError(Exception excp) {
                    showShortToast(excp.getMessage());
                }
            });
        } else {
            // 尝试恢复本地上次成功定位的信息
            LocationInfo info = HawkHelper.get("location");
            // Restores the cached location into the application and calls this method again. The
            // retry takes the branch above if the application now returns a non-null location.
            // Without a cached location, nothing is loaded.
            if (info != null) {
                BangApplication.getAppContext().setLocation(Converter.convertLocation(info));
                initRecentInfo(mCircle.getId());
            }
        }
    }


    private void updateCircleInfo() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            int lCount = mCircle.getlCount();
        }
    }

    private void loadInfo(final String uid, AMapLocation location, String circleId) {
        // A circle with role 0 and permission 1 gets one placeholder item of type -6 in place of a
        // request. Paging is switched off through mHasMore and mIsLimit.
        if (mCircle.getRole() == 0 && mCircle.getPermission() == 1) {
            RecentInfo info = new RecentInfo();
            info.setItemType(-6);
            recentNewsAdapter.addData(info);
            recentNewsAdapter.notifyMoreFinish(false);
            mHasMore = false;
            mIsLimit = true;
        } else {
            // A time of 0 asks for the first page. While mIsLoading is set, the last item's
            // timestamp becomes the cursor, and an empty list leaves the cursor at 0.
            long time = 0;
            if (mIsLoading) {
                RecentInfo lastData = recentNewsAdapter.getLastData();
                if (lastData != null)
                    time = lastData.getTimestamp();
            }
            MessageApi.getMsgList(this, circleId, uid, location.getLongitude(), location.getLatitude(), time, new DefaultManageCallBack<List<RecentInfo>>() {
                @Override
                public void onResult(List<RecentInfo> data, boolean hasMore, Object... args) {
                    // On refresh the old feed is dropped before the new page is appended.
                    // Otherwise the page ends the load that MyOnScrollListener started.
                    if (mIsRefreshing) {
                        recentNewsAdapter.clearDatas();
                    } else if (mIsLoading) {
                        mIsLoading = false;
                    }
                    mHasMore = hasMore;
                    recentNewsAdapter.setRole(mCircle.getRole());
                    recentNewsAdapter.setIsInit(mIsInit);
                    // The first extra argument of the reply is used as the adapter's URL prefix.
                    recentNewsAdapter.setUrlPrefix(args[0].toString());
                    String days = args[0].toString();
                    // Appends the page and passes on whether more pages exist.
                    recentNewsAdapter.notifyInsertMoreFinish(data, hasMore);
                }

                @Override
                public void onError(Exception excp) {
                    mIsLoading = false;
                    showShortToast(excp.getMessage());
                }
            });
        }
    }

    private void initRecentRecyclerView() {

        // Vertical scrolling is disabled here, so the list is sized and moved by the enclosing
        // NestedScrollView. Its scroll listener still gets onScrolled calls that RecyclerView
        // makes after layout passes.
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
        // Returning false lets every touch reach the list's normal handling.
        mRecentNewsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_MOVE){
                }
                return false;
            }
        });

    }

    /**
     * Tracks the feed's visible items and starts the next page load when the last item comes into
     * view.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The dy of the latest onScrolled call.
         */
        private int mDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mRecentNewsList.computeVerticalScrollOffset() == 0 && mDy <= 0 &&
                        mRecentNewsList.computeVerticalScrollRange() > mRecentNewsList.computeVerticalScrollExtent()) {

                }

                // When the list goes idle, each visible item's visible fraction is measured from
                // its top and its height including margins.
                int lastPosition = mRecentLayoutManager.findLastVisibleItemPosition();
                int firstPosition = mRecentLayoutManager.findFirstVisibleItemPosition();
                while (firstPosition <= lastPosition) {
                    View view = mRecentLayoutManager.findViewByPosition(firstPosition);
                    if (view != null) {
                        int top = view.getTop();

                        int viewHeight = getItemHeight(view);
                        int scrollViewHeight = mRecentNewsList.computeVerticalScrollExtent();
                        double visiblePercent = 1.0;
                        // For an item above the top edge the visible part is top plus height. With
                        // height 400 and top -100 that gives 300/400 = 0.75. For other items it is
                        // the extent minus top, so extent 600 and top 300 also gives 0.75, while
                        // top 50 gives 1.375.
                        if (top <= 0) {
                            visiblePercent = (top + viewHeight) / (double) viewHeight;
                        } else {
                            visiblePercent = (scrollViewHeight - top) / (double) viewHeight;
                        }

                        // Items more than 60% visible whose tag is a RecentVideoViewHolder are
                        // cast to that holder.
                        if (visiblePercent > 0.6) {
                            Object object = view.getTag();
                            if (object != null && object instanceof RecentVideoViewHolder) {
                                RecentVideoViewHolder holder = (RecentVideoViewHolder) object;
                            }

                        }
                    }
                    firstPosition++;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDy = dy;
            // The last visible index plus one equals the item count only when the last item is on
            // screen. With 10 items, last index 9 gives 10, which matches.
            int totalCount = mRecentLayoutManager.findLastVisibleItemPosition() + 1;
            // mIsLoading blocks repeat requests while a page is pending, and mHasMore stops
            // requests after the last page or the placeholder.
            if (totalCount == recentNewsAdapter.getItemCount() && mHasMore && !mIsLoading) {
                mIsLoading = true;
                // Paging goes through initRecentInfo, which reloads circle info and then calls
                // loadInfo while mIsLoading is true, so the request uses the last item's
                // timestamp.
                initRecentInfo(mCircle.getId());
            }
        }
    }

    /**
     * Protected, so a subclass can supply its own RecentNewsAdapter. It runs before the adapter is
     * attached in initRecentRecyclerView.
     */
    protected void createAdapter() {
        recentNewsAdapter = new RecentNewsAdapter(this);
    }

    /**
     * Returns the laid-out height plus the top and bottom margins, so 300 px with 10 px margins
     * gives 320.
     */
    private int getItemHeight(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int height = itemView.getHeight() + layoutParams.topMargin;
        height += layoutParams.bottomMargin;
        return height;
    }


    @Override
    public void onBackPressed() {
        // When the configuration orientation equals 2, the back key only requests orientation 7
        // and the activity stays. Any other orientation finishes normally.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == 2) {
            setRequestedOrientation(7);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchChannel(ChannelSelectEvent event) {
        Channel channel = event.channel;
        if (mChannel == null || !mChannel.getId().equals(channel.getId())) {
            int selectedPosition = -1;
            // Linear search by id. When found, the adapter's own Channel instance replaces the
            // event's one.
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                Channel chl = mAdapter.getData(i);
                if (chl.getId().equals(channel.getId())) {
                    selectedPosition = i;
                    channel = chl;
                    break;
                }
            }
            // A channel missing from the strip is inserted at the front and selected there.
            if (selectedPosition == -1) {
                mAdapter.addData(0, channel);
                selectedPosition = 0;
            }
            mAdapter.setSelectedPosition(selectedPosition);
            mAdapter.notifyDataSetChanged();
            mHorizontalLayoutManager.scrollToPosition(selectedPosition);
            // isBind false stops the current stream before the new channel starts.
            playChanel(channel, false);
            startPlay(channel, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        // Replaces the circle only. The header title and the feed are not reloaded here.
        mCircle = event.circle;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIntro(ChannelEvent event) {
        // The adapter slot found for the edited channel receives it. When it is the playing
        // channel, matched by old id, it also replaces mChannel and refreshes the intro text.
        Channel channel = event.channel;
        int pos = mAdapter.findPosition(channel);
        mAdapter.setData(pos, channel);
        if (mChannel != null && mChannel.getOldId() == channel.getOldId()) {
            mChannel = channel;
            setIntroduceTxt(channel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLiveList(LiveListRefreshEvent event) {
        // Only one refresh runs at a time. initData's result and error handlers clear mIsRefreshing;
        // loadInfo only reads it.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            // Reloads according to the current mode. In mode 0 the result handler clears the
            // channel list and calls videoReset before adding the new channels.
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void widgetClick(ViewEvent event) {
        // Events are handled only while this activity class is in the foreground according to
        // AppManager, so other screens posting ViewEvent do not trigger it.
        if (AppManager.getAppManager().isForeground(getClass())) {
            View view = event.view;
            switch (view.getId()) {
                // The packet button carries its LiveComment as the plain tag. The avatar carries
                // the user id under R.id.tag_key_user_id.
                case R.id.get_packet_btn:
                    Object tag = view.getTag();
                    if (tag != null) {
                        getBalanceRed((LiveComment) tag);
                    }
                    break;
                case R.id.from_user_img:
                    tag = view.getTag(R.id.tag_key_user_id);
                    if (tag != null) {
                        showMemberCard(tag.toString());
                    }
                    break;
            }
        }
    }

    @OnClick({2131755517, 2131755521, 2131755525, 2131755526, 2131755527, 2131755530, 2131756653, 2131755474,
            2131755469})
    void onClick(View view) {
        switch (view.getId()) {
            // Replays the current channel with isBind false, which stops the running stream first.
            case R.id.refresh_btn:
                if (mChannel != null) {
                    playChanel(mChannel, false);
                    startPlay(mChannel, false);
                }
                break;
            case R.id.to_circle_btn:
                Object tag = view.getTag();
                if (tag != null) {
                    openOutLink(((CustomUrl) tag).getCustomUrl());
                }
                break;
            case R.id.more_live_btn:
                toMoreLive();
                break;
            case R.id.add_review_btn:
                if (mChannel == null) {//未加载直播间
                    showShortToast(R.string.channel_is_null);
                } else if (mChannel.getDisReview() == 1) {//当前直播间禁止评论
                    showShortToast(R.string.cant_review);
                } else {//显示评论框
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
            // The viewer's own channel opens the group red packet dialog, and anyone else's opens
            // the reward window. Both were built in initOtherView.
            case R.id.reward_btn:
                if (mChannel != null) {
                    if (mChannel.getUid() != null &&
                            mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {//自己的视频 赏赞
                        sendRedPacket();
                    } else {//别人的视频,弹出打赏窗口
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

        }
    }

    private void optionLive() {
        if (mLiveType == 0) {//圈子直播
            // Role 1 or 2 opens the live management screen, and any other role opens the live
            // application screen, both with the circle.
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
            // Mode 1 opens the channel editor with "is_add_channel" false and position -2. Other
            // modes do nothing.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_add_channel", false);
            bundle.putSerializable("channel", mChannel);
            bundle.putInt("position", -2);
            startActivity(LiveEditActivity.class, bundle);
        }
    }

    private void openOutLink(String customUrl) {
        Toolkit.openBrowser(this, customUrl);
    }

    /**
     * 更多直播
     */
    private void toMoreLive() {
        // Only circle rooms go further. A progress dialog covers the tag request, and both
        // callbacks close it.
        if (mCircle != null) {
            startProgressDialog();
            CommApi.getLiveTags(this, new ManageCallBack<List<Category>>() {
                @Override
                public void onSuccess(List<Category> t, boolean isSave) {
                    stopProgressDialog();
                    HomeItem item = new HomeItem();
                    Category category = new Category();
                    // A category with cid "0" is inserted at the front of the server's list before
                    // it is handed to MoreLiveActivity with moreLiveType 2.
                    category.setCid("0");
                    category.setTitle("全部");
                    t.add(0, category);
                    item.setCategories(t);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("home_item", item);
                    bundle.putString("circle_id", mCircle.getId());
                    bundle.putInt("moreLiveType", 2);
                    startActivity(MoreLiveActivity.class, bundle);
                }

                @Override
                public void onError(Exception excp) {
                    stopProgressDialog();
                    showShortToast(excp.getMessage());
                }
            });
        }
    }

    private void initData() {
        if (mLiveType == 0) {// 圈子直播
            startProgressDialog();
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            // The reply's extra arguments are read by position: 0 is the URL prefix, 1 the ad
            // strings, 2 an Integer role or null, and 3 the agent auth value or null.
            LiveApi.getLiveIndex(this, mCircle.getId(), uid, mSelectChId, new DefaultManageCallBack<List<Channel>>() {
                @Override
                public void onResult(List<Channel> chlList, boolean hasMore, Object... args) {
                    stopProgressDialog();
                    // A refresh empties the channel strip and resets the video before the new list
                    // is appended.
                    if (mIsRefreshing) {
                        mAdapter.clearDatas();
                        mIsRefreshing = false;
                        videoReset();
                    }
                    mAdapter.setUrlPrefix(args[0].toString());
                    mAdList = (List<String>) args[1];
                    initAdTxt();
                    Object obj = args[2];
                    if (obj != null) {
                        mCircle.setRole((Integer) obj);
                    }
                    obj = args[3];
                    if (obj != null) {
                        mCircle.setAgentAuth(obj.toString());
                    }
                    // On the first load the adapter is empty and on refresh it was just cleared,
                    // so the indices of chlList match the adapter's for playSelectOrDefault.
                    mAdapter.addDatas(chlList);
                    mAdapter.notifyMoreFinish(false);
                    playSelectOrDefault(chlList);
                }

                @Override
                public void onError(Exception excp) {
                    mIsRefreshing = false;
                    stopProgressDialog();
                    showShortToast(excp.getMessage());
                }
            });
        } else if (mLiveType == 1) {
            // Mode 1 posts the call to the decor view, so playback starts on a later main-loop
            // pass after initWidget returns. Both calls use isBind true.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    playChanel(mChannel, true);
                    startPlay(mChannel, true);
                }
            });
        } else if (mLiveType == 3) {
            startProgressDialog();
            final String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            // Mode 3 prefers the current fix and falls back to the cached location, then to fixed
            // coordinates. Unlike initRecentInfo, it does not check the fix's error code.
            double longitude = 106.693382;
            double latitude = 26.581313;
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            } else {
                LocationInfo cached = HawkHelper.get("location");
                if (cached != null) {
                    longitude = cached.getLongitude();
                    latitude = cached.getLatitude();
                }
            }
            CircleApi.getCircleInfo(this, mSelectCircleId, uid, longitude, latitude,
                    new ManageCallBack<Circle>() {
                        @Override
                        public void onSuccess(Circle circle, boolean isSave) {

                            // mCircle must be set before initCircleRoom reads its name. mLiveType
                            // must become 0 before initRecyclerView, initOtherView and initData,
                            // because each of them branches on the mode, and initData then loads
                            // the circle's channel list.
                            mCircle = circle;
                            initCircleRoom();
                            mLiveType = 0;
                            initRecyclerView();
                            initOtherView();
                            initData();
                            initRecentInfo(mCircle.getId());
                            addTribeMessageListener();
                        }

                        @Override
                        public void onError(Exception excp) {
                            stopProgressDialog();
                            showShortToast(excp.getMessage());
                        }
                    });
        }
    }

    private void playSelectOrDefault(List<Channel> channelList) {
        // An empty or null list plays nothing.
        if (!Toolkit.isEmpty(channelList)) {
            int position = 0;
            // With mSelectChId "b" and channels a, b, c, position 1 is chosen. No match leaves
            // position 0.
            if (!TextUtils.isEmpty(mSelectChId)) {
                for (int i = 0; i < channelList.size(); i++) {
                    Channel ch = channelList.get(i);
                    if (mSelectChId.equals(ch.getId())) {
                        position = i;
                        break;
                    }
                }
            }
            // 初始选中
            final int pos = position;
            // The highlight in the strip is applied 500 ms later. Playback below starts at once,
            // with isBind true.
            mChannelRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setChannelSelection(pos);
                }
            }, 500);

            playChanel(mAdapter.getData(position), true);
            startPlay(mAdapter.getData(position), true);
        }
    }

    private void initAdTxt() {
        // Each ad string is followed by two runs of spaces, and all are joined into one line of
        // text. With no ads the view is hidden.
        if (!Toolkit.isEmpty(mAdList)) {
            StringBuilder builder = new StringBuilder();
            for (String str : mAdList) {
                builder.append(str);
                builder.append("                                 ")
                        .append("                                 ");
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
        // Each call creates a new manager and a new adapter, so any earlier strip contents are
        // dropped.
        mHorizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mChannelRecycler.setLayoutManager(mHorizontalLayoutManager);
        mAdapter = new FenvaVelLiveChannelAdapter(this);
        mChannelRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setChannelSelection(position);
                Channel channel = mAdapter.getData(position);
                // Clicking the channel already playing only moves the highlight. Any other channel
                // starts with isBind false.
                if (mChannel == null || !mChannel.equals(channel)) {
                    playChanel(channel, false);
                    startPlay(channel, false);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        mChannelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passes false to setMoveBackAble while the strip is scrolled away from its start,
                // and true at offset 0.
                int offset = recyclerView.computeHorizontalScrollOffset();
                if (offset > 0) {
                    setMoveBackAble(false);
                } else {
                    setMoveBackAble(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setChannelSelection(int position) {
        // Rebinds the strip only when the selection actually changes.
        if (mAdapter.getSelectedPosition() != position) {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        }
    }


    private void initOtherView() {
        if (mLiveType == 0) {// 圈子直播
            if (mCircle.getRole() == 1) {// 创建者

            } else if (mCircle.getRole() == 2) {// 管理员

            }
        } else if (mLiveType == 1) {// 私人直播
            if (mChannel.getUid() != null &&
                    mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {

            }
        }
        // A down or move touch on the root or the channel strip closes the comment box. Returning
        // false lets the touch continue to the view.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    hideAddReviewContainer();
                }
                return false;
            }
        };
        mRootContainer.setOnTouchListener(listener);
        mChannelRecycler.setOnTouchListener(listener);
        mReviewEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or an Enter key-down submits the comment. Both
                // consume the event.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    addReview();
                    return true;
                }
                return false;
            }
        });
        // The windows and dialogs below are created only here, so handlers that show them depend
        // on this method having run.
        mLiveRewardWin = new LiveRewardWindow(this, mOnPupWinItemClickListener);
        mFloatView = new FloatView(this);
        // The float button is 80 by 50 dp.
        mFloatView.createFloatView(DisplayUtil.dip2px(80), DisplayUtil.dip2px(50));
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("xxx", "onClick: bobbbbb");
                // Acts only in mode 0 with a current channel. The channel's owner gets the comment
                // option window, told whether comments are disabled, and anyone else opens the
                // broadcaster's home page.
                if (mChannel != null && mLiveType == 0) {
                    if (mChannel.getUid() != null &&
                            mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                        mLiveReviewOptionWin.show(mChannel.getDisReview());
                    } else {
                        // 查看主播资料
                        Bundle bundle = new Bundle();
                        bundle.putString("userId",mChannel.getUid());
                        startActivity(PersonalHomePageActivity.class,bundle);

                    }
                }
            }
        });
        // 打赏直播间红包对话框
        mRedPkgDlg = new RedPacketDialog(this);
        mRedPkgDlg.setOnPayListener(new RedPacketDialog.OnPayListener() {
            @Override
            public void pay(int m) {
                rewardLive(m);
            }
        });

        // 群发红包对话框
        mMassRedPkgDlg = new MassRedPacketDialog(this);
        mMassRedPkgDlg.setOnPayListener(new MassRedPacketDialog.OnPayListener() {
            @Override
            public void pay(int m, int n) {
                massRedPkg(m, n);
            }
        });
        // 分享直播窗口
        mShareWindow = new ShareRecentWindow(this, mOnShareItemClickListener);
        // 打赏后提示是否抢到红包对话框
        mGetPointRedDlg = new GetPointRedDialog(this);

        //操作评论窗口
        mLiveReviewOptionWin = new LiveReviewOptionWindow(this, mReviewOptionItemClickListener);

        //二维码对话框
        mQrCodeDialog = new QrCodeDialog(this);

        /**
         * 删除评论窗口
         */
        mDelCommentWin = new DeleteCommentWindow(this, mDeleteCommentListener);

    }

    /**
     * Opens the personal home page for the given user id.
     */
    private void showMemberCard(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("userId",uid);
        startActivity(PersonalHomePageActivity.class,bundle);
    }

    /**
     * Updates the intro, address and like and follow views for the channel that just started. In
     * mode 0 it also picks the float button icon by ownership and joins that channel's message
     * group.
     */
    @Override
    protected void onStartPlay(Channel channel) {
        setIntroduceTxt(channel);
        mPositionText.setText(channel.getAddress());
        updateStateView();
        if (mLiveType == 0) {
            if (mChannel.getUid() != null &&
                    mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                mFloatView.setImageResource(R.drawable.float_img_review);
            } else {
                mFloatView.setImageResource(R.drawable.float_img_home);
            }
        }
        if (mLiveType == 0) {
            joinTribe();//加入消息组聊天
        }
    }

    private void joinTribe() {
        // The previous group is quit before another is joined. mLastTribeId is not reset here.
        if (mLastTribeId != 0) {//退出消息组
            quiteTribe(mLastTribeId);
        }

        final long tribeId = mChannel.getImTribeId();
        // A channel whose group id is 0 has a group registered first. registerTribe then calls
        // this method again with the new id.
        if (tribeId == 0) {
            registerTribe();//注册消息组
        } else {
            TribeApi.joinTribe(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                    tribeId, new ManageCallBack<com.bb.bang.model.Message>() {
                        @Override
                        public void onSuccess(com.bb.bang.model.Message message, boolean isSave) {
                            Logger.i(message.getMsg());
                            // The group is recorded only for a zero result code and only if the
                            // current channel still has the same group id, so a late reply for a
                            // channel already switched away from is not recorded.
                            if (message.getCode() == 0 && tribeId == mChannel.getImTribeId()) {
                                mLastTribeId = mChannel.getImTribeId();
                            }
                        }

                        @Override
                        public void onError(Exception excp) {
                            Logger.e(excp.getMessage());
                        }
                    });
        }
    }

    private void registerTribe() {//注册消息组
        final String channelId = mChannel.getId();
        TribeApi.registerLiveTribe(this, channelId, new ManageCallBack<Long>() {
            @Override
            public void onSuccess(Long tribeId, boolean isSave) {
                // The new group id is stored and joined only if the channel is still current when
                // the reply arrives.
                if (channelId.equals(mChannel.getId())) {
                    mChannel.setImTribeId(tribeId);
                    joinTribe();//加入消息组聊天
                }
            }

            @Override
            public void onError(Exception excp) {
                Logger.e(excp.getMessage());
            }
        });
    }

    private void quiteTribe(long tribeId) {//退出消息组聊天
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        // Passes a new Object as the first argument rather than the activity. On success it logs
        // and calls ConversationUtil.deleteAllConversationWithoutP2P.
        TribeApi.quitTribe(new Object(), uid, tribeId, new ManageCallBack<com.bb.bang.model.Message>() {
            @Override
            public void onSuccess(com.bb.bang.model.Message message, boolean isSave) {
                Logger.i(message.getMsg());
                ConversationUtil.deleteAllConversationWithoutP2P();
            }

            @Override
            public void onError(Exception excp) {
                Logger.e(excp.getMessage());
            }
        });
    }

    private void setIntroduceTxt(Channel channel) {
        // Builds "title" or "title-intro". Title "Ab" with intro "xyz" gives "Ab-xyz", a name span
        // over 0 to 2 and an intro span over 2 to 6 that covers the dash and the intro.
        StringBuffer str = new StringBuffer();
        String channelName = channel.getTitle();
        String channelIntro = channel.getIntro();
        str.append(channelName);
        if (!TextUtils.isEmpty(channelIntro)) {
            str.append("-").append(channelIntro);
        }
        SpannableString mainSpanStr = new SpannableString(str);

        if (!TextUtils.isEmpty(channelName)) {
            TextAppearanceSpan nameSpan = new TextAppearanceSpan(this, R.style.live_name_style);
            mainSpanStr.setSpan(nameSpan, 0, channelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(channelIntro) && channelName != null) {
            TextAppearanceSpan introSpan = new TextAppearanceSpan(this, R.style.live_intro_style);
            mainSpanStr.setSpan(introSpan, channelName.length(), channelName.length() + channelIntro.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text view is set only when the title is non-empty. Otherwise it keeps its previous
        // text.
        if (!TextUtils.isEmpty(channelName) && !TextUtils.isEmpty(channelName)) {
            mLiveIntroduce.setText(mainSpanStr, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    protected void onFullScreen() {
        // Full screen hides the float button and closes the comment box.
        mFloatView.setVisibility(View.GONE);
        hideAddReviewContainer();
    }

    @Override
    protected void onUnFullScreen() {
        // Leaving full screen shows the float button again only in mode 0, and the option bar in
        // every mode.
        if (mLiveType == 0) {
            mFloatView.setVisibility(View.VISIBLE);
        }
        mOptionContainer.setVisibility(View.VISIBLE);
    }

    private void loadReview() {
        if (mIsLoadingMore) {
            return;
        }
    }

    private void addReview() {
        if (mChannel == null) {
            showShortToast(R.string.channel_is_null);
        } else {
            String msg = mReviewEdt.getText().toString();
            if (TextUtils.isEmpty(msg)) {
                showShortToast(getString(R.string.input_review_content));
            } else {
                // Read before the request is sent. The comment box is cleared only in the success
                // callback.
                int synch = mCheckSynch.isChecked() ? 1 : 0;
                final LiveComment comment = new LiveComment();
                User user = BangApplication.getAppContext().getCurrentUser();
                comment.setLiveId(mChannel.getId());
                // A text comment is type 1, holds the message in LiveCommentInfo, and is sent
                // along with the channel's group id.
                comment.setType(1);
                comment.setFromUser(user);
                comment.setInfo(new LiveCommentInfo(msg));
                startProgressDialog();
                LiveApi.sendComment(this, comment, mChannel.getImTribeId(), new ManageCallBack<String>() {
                    @Override
                    public void onSuccess(String result, boolean netAvailable) {
                        stopProgressDialog();
                        hideAddReviewContainer();
                        // The server's returned string becomes the comment's id.
                        comment.setId(result);
                        updateReviewList(comment);
                    }

                    @Override
                    public void onError(Exception e) {
                        showShortToast(e.getMessage());
                        stopProgressDialog();
                    }
                });
                // When the box is checked, a feed post is published with a snapshot from
                // videoShot, separately from the comment request and whatever its result. A null
                // snapshot skips the post.
                if (synch == 1) {
                    File photo = videoShot();
                    if (photo != null) {
                        RecentInfo info = new RecentInfo();
                        info.setCircleId(mCircle.getId());
                        info.setText(msg);
                        info.setUid(user.getUid());
                        info.setType(1);
                        // Address and coordinates are attached only when a current location
                        // exists.
                        AMapLocation location = BangApplication.getAppContext().getLocation();
                        if (location != null) {
                            info.setAddr(Toolkit.extractAddress(location.getAddress()));
                            info.setLatitude(location.getLatitude());
                            info.setLongitude(location.getLongitude());
                        }
                        // The single photo is sent with a size pair of 1280 by 720. A zero result
                        // code posts AddRecentEvent for other subscribers.
                        MessageApi.publishMessage(this, info, 1, new File[]{photo}, null, new Object[]{new int[]{1280, 720}}, new UploadCallBack<Message>() {
                            @Override
                            public void onSuccess(Message message, boolean isSave) {
                                if (message.getCode() == 0) {
                                    EventBus.getDefault().post(new AddRecentEvent());
                                }
                                Logger.i(message.getMsg());
                            }

                            @Override
                            public void upProgress(long current, long max, float progress, long uploadSpeed) {
                                Logger.d((Object) ("progress" + progress));
                            }

                            @Override
                            public void onError(Exception excp) {
                                Logger.e(excp.getMessage());
                            }
                        });
                    }
                }
            }
        }
    }

    private void updateReviewList(LiveComment comment) {
        comment.setHowLong("刚刚");
    }

    /**
     * The dialog shows the channel title and the thumbnail from its CameraInfo. Its pay callback
     * goes to rewardLive.
     */
    private void toRewardLive() {//弹出直播间红包
        mRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }


    /**
     * The dialog's pay callback passes points and count to massRedPkg.
     */
    private void sendRedPacket() { //弹出dialog 选择群红包
        mMassRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    private void rewardLive(int num) {//发送打赏点
        User loginUser = BangApplication.getAppContext().getCurrentUser();
        final String liveId = mChannel.getId();
        startProgressDialog();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(liveId);
        comment.setFromUser(loginUser);
        comment.setType(3);
        // A reward is a type 3 comment whose info holds the point count. Both result branches show
        // the server message, and the progress dialog closes on every path.
        comment.setInfo(new LiveCommentInfo(Integer.valueOf(num)));
        LiveApi.rewardScore(this, comment, mChannel.getImTribeId(), new ManageCallBack<com.bb.bang.model.Message>() {
            @Override
            public void onSuccess(com.bb.bang.model.Message message, boolean isSave) {
                if (message.getCode() == 0) {
                    showShortToast(message.getMsg());
                    updateReviewList(comment);
                } else {
                    showShortToast(message.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Exception excp) {
                showShortToast(R.string.net_error);
                stopProgressDialog();
            }
        });
    }

    private void massRedPkg(int points, int num) { //发送群红包
        User loginUser = BangApplication.getAppContext().getCurrentUser();
        LiveComment comment = new LiveComment();
        comment.setLiveId(mChannel.getId());
        comment.setFromUser(loginUser);
        // A group red packet is a type 4 comment sent with points, count and the group id. A
        // message is shown only for a non-zero code.
        comment.setType(4);
        startProgressDialog();
        LiveApi.sendScoreRedPacket(this, comment, points, num, mChannel.getImTribeId(), new ManageCallBack<com.bb.bang.model.Message>() {
            @Override
            public void onSuccess(com.bb.bang.model.Message message, boolean isSave) {
                stopProgressDialog();
                if (message.getCode() != 0) {
                    showShortToast(message.getMsg());
                }
            }

            @Override
            public void onError(Exception excp) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    private void getBalanceRed(final LiveComment comment) {
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        LiveCommentInfo commentInfo = comment.getInfo();
        if (commentInfo != null) {
            // The packet id is the string form of the comment info's value. A comment without info
            // sends no request.
            String packetId = commentInfo.getValue().toString();
            startProgressDialog();
            LiveApi.getScoreRedPacket(this, packetId, uid, new DefaultManageCallBack<Integer>() {
                @Override
                public void onResult(Integer obj, boolean hasMore, Object... args) {
                    stopProgressDialog();
                    // A result of -1 shows the message in args[0]. Any other value is passed to
                    // the dialog as the amount.
                    if (obj == -1) {
                        String msg = args[0].toString();
                        mGetPointRedDlg.show(msg, comment);
                    } else {
                        mGetPointRedDlg.show(obj, comment);
                    }
                }

                @Override
                public void onError(Exception excp) {
                    stopProgressDialog();
                    showShortToast(excp.getMessage());
                }
            });
        }
    }

    /**
     * 刷新评论列表
     */
    private void refreshReview() {
        loadReview();
    }

    /**
     * 删除所有评论,LiveReviewOptionWindow中的删除一组点击事件
     */
    private void clearAllReview() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.removeAllComments(this, mChannel.getId(), new ManageCallBack<com.bb.bang.model.Message>() {
                @Override
                public void onSuccess(com.bb.bang.model.Message message, boolean isSave) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    // The server message is shown whatever the code, and the comments reload only
                    // for code 0.
                    if (message.getCode() == 0) {
                        refreshReview();
                    }
                }

                @Override
                public void onError(Exception excp) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    /**
     * 开启|关闭聊天区域,LiveReviewOptionWindow中的禁播一组点击事件回调
     */
    private void closeReview() {
        if (mChannel != null) {
            startProgressDialog();
            // Flips between 0 and 1, so disReview 1 gives (1 + 1) % 2 = 0. The local flag changes
            // only after a zero result code, so a failed request leaves it as it was.
            final int value = (mChannel.getDisReview() + 1) % 2;
            LiveApi.setSpeaking(this, mChannel.getId(), value, new ManageCallBack<com.bb.bang.model.Message>() {
                @Override
                public void onSuccess(com.bb.bang.model.Message message, boolean isSave) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        mChannel.setDisReview(value);
                    }
                }

                @Override
                public void onError(Exception excp) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void deleteLiveComment() {
        LiveComment comment = (LiveComment) mDelCommentWin.getComment();
        if (comment != null) {
            List<String> ids = new ArrayList<>();
            ids.add(comment.getId());
        }
    }

    private void updateChannelState(ChannelInfo info) {
        // Copies the server's speak flag, like count, follow and like state and circles into the
        // current channel, then redraws the state views.
        mChannel.setDisReview(info.getSpeak());
        mChannel.setLikeNum(info.getLikeCount());
        mChannel.setFollow(info.isFollow());
        mChannel.setLike(info.isLike());
        mChannel.setCircles(info.getCircles());
        updateStateView();
    }

    private void updateStateView() {
        // Reads mChannel, so a channel must be current before this is called.
        mPraiseBtn.setText(String.valueOf(mChannel.getLikeNum()));
        if (!mChannel.isFollow()) {
            mLiveAtten.setImageResource(R.drawable.live_atten);
        }else {
            mLiveAtten.setImageResource(R.drawable.live_attened);
        }
        List<CustomUrl> customUrlList = mChannel.getCustomUrls();
        // Only the first custom URL is used. Its object becomes the button's tag, which the
        // to_circle_btn click opens in a browser.
        if (!Toolkit.isEmpty(customUrlList) && customUrlList.get(0) != null) {
            mToCircleBtn.setTag(customUrlList.get(0));
            mToCircleBtn.setText(customUrlList.get(0).getCustomUrlTitle());
            mToCircleBtn.setVisibility(View.VISIBLE);
        } else {
            mToCircleBtn.setVisibility(View.GONE);
        }
    }

    private void initCircleRoom() {
        // Needs mCircle for the header title. It also shows the sync checkbox and the room rule
        // toast.
        showSynchBtn();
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
        // While the box is open, the float button's bottom padding is 80 dp plus AppState.adIndex.
        // hideAddReviewContainer puts it back to 80 dp.
        mFloatView.setPaddingBottom(DisplayUtil.dip2px(80) + AppState.adIndex);
    }

    private void hideAddReviewContainer() {
        // Acts only while the box is visible, so repeated touches from the root listener do
        // nothing. Hiding also clears the typed text and the keyboard.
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

    private View.OnClickListener mOnPupWinItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each popup listener dismisses its window before acting on the clicked id.
            mLiveRewardWin.dismiss();
            switch (v.getId()) {
                case R.id.to_everyone_btn://群红包
                    sendRedPacket();
                    break;
                case R.id.to_owener_btn://给主播发红包
                    toRewardLive();
                    break;
            }
        }
    };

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

    private View.OnClickListener mDeleteCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDelCommentWin.dismiss();
            switch (v.getId()) {
                case R.id.delete_btn:
                    deleteLiveComment();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the overlay permission screen opened by createFloatView. If permission
        // was granted the overlay is built, otherwise a toast is shown. The return keeps this code
        // away from UMShareAPI.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this,"ACTION_MANAGE_OVERLAY_PERMISSION权限已被拒绝",Toast.LENGTH_SHORT).show();
                } else {
                    createFloatView();
                }
            }
            return;
        }
        // All other results are forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every button except cancel builds the share URL from a base picked by mode and the
            // channel id, with mode 1 using LIVE_SHARE_URL.
            if (v.getId() == R.id.cancel_btn) {
                mShareWindow.dismiss();
            } else {
                StringBuilder url = new StringBuilder();
                String liveShareUrl = ApiUrls.LIVE_SHARE_CLID_URL;
                if (mLiveType == 1) {
                    liveShareUrl = ApiUrls.LIVE_SHARE_URL;
                }
                url.append(liveShareUrl).append(mChannel.getId());
                String title = Converter.createShareTitle(mChannel);
                final String content = Converter.createShareContent(mCircle, mChannel);
                final String shareUrl = url.toString();
                String pic = mChannel.getInfo().getThumbnail();
                // The QR code and copy-link buttons use the URL only, whatever the camera type.
                if (v.getId() == R.id.share_code_btn) {
                    mQrCodeDialog.show(url.toString(), Converter.createCodeTitle(mChannel), 1);
                } else if (v.getId() == R.id.share_link_btn) {
                    mShareHelper.copy(url.toString());
                } else if (mChannel.getCameraType() != 4) {
                    switch (v.getId()) {
                        case R.id.share_wx_btn:
                            mShareHelper.share2Wechat(shareUrl, title, content, pic);
                            break;
                        case R.id.share_pyq_btn://微信朋友圈
                            mShareHelper.share2Circle(shareUrl, title, content, pic);
                            break;
                        case R.id.share_qq_btn:
                            mShareHelper.share2QQ(shareUrl, title, content, pic);
                            break;
                        case R.id.share_qqkj_btn://qq空间
                            mShareHelper.share2QZone(shareUrl, title, content, pic);
                            break;
                        case R.id.share_sina_btn:
                            mShareHelper.share2SinaWeibo(shareUrl, title, content, pic);
                            break;
                    }
                } else {
                    // Camera type 4 first loads the thumbnail as a Bitmap and shares the bitmap. A
                    // load failure closes the progress dialog and shows a network error.
                    startProgressDialog();
                    ImageLoader.loadBitmapTo(FenvavelLiveActivity.this, pic, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            stopProgressDialog();
                            switch (v.getId()) {
                                case R.id.share_wx_btn:
                                    mShareHelper.share2Wechat(shareUrl, title, content, resource);
                                    break;
                                case R.id.share_pyq_btn://微信朋友圈
                                    mShareHelper.share2Circle(shareUrl, title, content, resource);
                                    break;
                                case R.id.share_qq_btn:
                                    mShareHelper.share2QQ(shareUrl, title, content, resource);
                                    break;
                                case R.id.share_qqkj_btn://qq空间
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
                }
            }
        }
    };


    /**
     * 直播间消息组推送监听
     */
    private IYWTribePushListener mTribePushListener = new IYWTribePushListener() {

        @Override
        public void onPushMessage(YWTribe tribe, List<YWMessage> ywMessages) {
            // Each message body is parsed as LiveComment JSON, and comments sent by the current
            // user are dropped.
            List<LiveComment> comments = new ArrayList<>();
            for (YWMessage msg : ywMessages) {
                String msgtxt = msg.getMessageBody().getContent();
                Logger.d((Object) ("content-------------->" + msgtxt));

                // Each message is parsed inside its own try. A parse failure or a null sender,
                // which throws on getUid, skips only that message.
                try {
                    LiveComment comment = JsonParser.fromJson(msgtxt, LiveComment.class);
                    if (comment != null && !comment.getFromUser().getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                        comments.add(comment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * 添加消息监听
     */
    private void addTribeMessageListener() {
        // Does nothing when AppState.imKit is null. The matching removal below has the same guard.
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().addTribePushListener(mTribePushListener);
        }
    }

    /**
     * 移除消息监听
     */
    private void removeTribeMessageListener() {
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().removeTribePushListener(mTribePushListener);
        }
    }

    /**
     * Becomes true on the first touch of the overlay, after which later down events shift the drag
     * anchor instead of resetting it.
     */
    boolean initViewPlace;
    /**
     * Drag anchor in raw screen coordinates. The window offset is computed from it and the
     * finger's position.
     */
    float mTouchStartX;
    float mTouchStartY;
    /**
     * Last raw finger position seen on a down or move event.
     */
    float x;
    float y;
    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    View vVideo;
    VideoView vv;
    ProgressBar pb;
    UrlImageView uimg;
    ImageView close;
    /**
     * True only when onPause paused a playing vv. onResume clears it.
     */
    private boolean mVvPausedOnPause;

    private void createFloatView() {
        // On API 23 and later without overlay permission, it opens the system settings and returns
        // without building anything. onActivityResult calls it again with request code 100.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getApplicationContext())) {
            //启动Activity让用户授权
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 100);
        } else {
            wmParams = new WindowManager.LayoutParams();
            mWindowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
            // With right gravity, wmParams.x counts leftwards from the right edge. The window
            // starts 39 dp from the top and is 180 by 100 dp.
            wmParams.gravity = Gravity.TOP | Gravity.RIGHT;
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 设置window type
            wmParams.format = PixelFormat.RGBA_8888; // 设置图片格式
            // A non-focusable window leaves key input with the activity.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wmParams.y = (int) dp2px(39);
            wmParams.width = (int) dp2px(180);
            wmParams.height = (int) dp2px(100);
            vVideo = getLayoutInflater().inflate(R.layout.layout_small_video_play, null);
            vVideo.setBackgroundColor(ContextCompat.getColor(this, R.color.aliwx_color_gray_01));

            vv = (VideoView) vVideo.findViewById(R.id.vv);
            // Buffering start shows the progress bar and cover. Buffering end hides the progress
            // bar, and the first rendered frame hides both. Returning false leaves the event to
            // the player's other handling.
            vv.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                    switch (what) {
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            // 开始缓冲，显示进度框和封面
                            pb.setVisibility(View.VISIBLE);
                            uimg.setVisibility(View.VISIBLE);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            // 缓冲结束，隐藏进度框
                            pb.setVisibility(View.GONE);
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            Logger.d((Object) "Video Rendering Start");
                            pb.setVisibility(View.GONE);
                            uimg.setVisibility(View.GONE);
                            break;
                    }
                    return false;
                }
            });

            pb = (ProgressBar) vVideo.findViewById(R.id.pb);
            uimg = (UrlImageView) vVideo.findViewById(R.id.uimg);
            close = (ImageView) vVideo.findViewById(R.id.close);

            // Detaches the overlay at once and sets isColse, so the scroll listener does not
            // attach it again until the user scrolls back above the threshold.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWindowManager.removeViewImmediate(vVideo);
                    pb.setVisibility(View.VISIBLE);
                    uimg.setVisibility(View.VISIBLE);
                    isColse = true;
                    isAdd = false;
                }
            });
            //设置触碰和点击事件
            vVideo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (!initViewPlace) {
                                initViewPlace = true;
                                mTouchStartX = event.getRawX();
                                mTouchStartY = event.getRawY();
                                x = event.getRawX();
                                y = event.getRawY();
                                Logger.e("startX:" + mTouchStartX + "=>startY:" + mTouchStartY);
                            } else {
                                // A later touch shifts the anchor by the distance from the last
                                // recorded point, so the window does not jump. With the last point
                                // 450,400 and a new touch at 460,410, the anchor moves by 10,10.
                                mTouchStartX = mTouchStartX + (event.getRawX() - x);
                                mTouchStartY = mTouchStartY + (event.getRawY() - y);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            x = event.getRawX();
                            y = event.getRawY();
                            // Moving the finger left raises x, which moves the window left from
                            // the right edge. y is held at least 39 dp from the top: at density 2,
                            // dp2px(39) is 78.5, which becomes 78, so y - startY = 50 is clamped
                            // to 78.
                            wmParams.x = (int) (mTouchStartX - x);
                            wmParams.y = (int) (y - mTouchStartY) > (int) dp2px(39) ? (int) (y - mTouchStartY) : (int) dp2px(39);

                            mWindowManager.updateViewLayout(v, wmParams);
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    // Every overlay touch is consumed.
                    return true;
                }
            });
        }
    }


    /**
     * True while vVideo is attached to the WindowManager.
     */
    boolean isAdd = false;
    /**
     * Set by the overlay's close button, and cleared when the page scrolls back to 203 dp or less.
     */
    boolean isColse = false;

    @Override
    public float dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vv != null) {
            // Only a player that was actually playing is marked, so onResume restarts only what
            // this method paused.
            if (vv.isPlaying()) {
                vv.pause();
                mVvPausedOnPause = true;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (vv != null) {
            // Playback resumes when onPause paused vv or when vv.isInPlayPreparing() reports true.
            if (mVvPausedOnPause || vv.isInPlayPreparing()) {
                vv.start();
            }
        }
        // Cleared on every resume so an old pause does not restart playback later.
        mVvPausedOnPause = false;
    }

    /**
     * This always makes the given channel current and shows its thumbnail on the overlay cover
     * when the overlay exists.
     * With isBind false the previous stream is stopped first. A channel without CameraInfo, or
     * whose getCurState() is not 1, is shown but not played.
     */
    private void startPlay(Channel mChannel, final boolean isBind) {
        // The cover exists only after the overlay has been built.
        if (uimg != null) {
            uimg.setImageUrl(mChannel.getThumbnail());
        }
        // The parameter shadows the field, so this. is needed to make the channel current.
        this.mChannel = mChannel;
        CameraInfo info = mChannel.getInfo();
        if (info != null && vv != null) {
            // 切换视频，清除上一个播放页面
            if (!isBind) {
                vv.stopPlayback(false);
            }
            // 可播放，开始播放
            if (mChannel.getCurState() == 1) {
                String videoSite = info.getRtmp();
                Logger.d((Object) ("url--->" + videoSite));
                // Camera type 4 goes through playLyyRTMPVideo and other types through playVideo,
                // both with the address from getRtmp().
                if (mChannel.getCameraType() == 4) {//lyy
                    /**
                     * 设置视频源路径
                     */
                    vv.playLyyRTMPVideo(videoSite);
                } else {
                    /**
                     * 设置视频源路径
                     */
                    vv.playVideo(videoSite);
                }
            }
        }
    }
}
