/*
 * Shows a user's home page, either the signed-in user's own page or another user's page, chosen by
 * comparing the "userId" extra with the current user's uid. initData loads the profile through
 * SocialApi, and handleSuccess puts a header row and a spacer row into the adapter. loadMoreData
 * then starts the live-channel, circle and goods requests at once, and each callback inserts its
 * row at a fixed position. The flags mIsRefreshing, mIsLoading, mHasMore and mHasLive are shared
 * by these callbacks to manage refreshing, paging and row positions. Pull-to-refresh and
 * AddRecentEvent both re-run initData, and scrolling to the last row pages in more goods. The
 * follow, add-friend and delete-friend buttons change mHasFollowed or mFriendStatus and then
 * relabel the buttons.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.HomeAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.GoodsApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.SocialApi;
import com.bb.bang.dialog.AddFriendDialog;
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.Item;
import com.bb.bang.model.Message;
import com.bb.bang.model.PersonalChannelItem;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */

public class PersonalHomePageActivity extends BaseActivity {

    /**
     * Adapter position of the live-channel row, after the header row (0) and the type 9001 row (1)
     * that handleSuccess adds.
     */
    private static final int LIVE_INDEX = 2;
    /**
     * Position of the own-user circle row, one after the live row.
     */
    private static final int CIRCLE_INDEX = 3;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.personal_recycler_view)
    RecyclerView mPersonalRecyclerView;
    @BindView(R.id.personal_refresh_Layout)
    SwipeRefreshLayout mPersonalRefreshLayout;
    @BindView(R.id.atten_btn)
    Button mAttenBtn;
    @BindView(R.id.add_friend_btn)
    Button mAddFriendBtn;
    @BindView(R.id.btn_container)
    LinearLayout mBtnContainer;
    @BindView(R.id.release_btn)
    Button mReleaseBtn;
    /**
     * Rows are added in stages by several asynchronous callbacks, so their order depends on the
     * insert positions each callback picks.
     */
    private HomeAdapter mAdapter;
    private String mUserId;
    /**
     * mIsRefreshing stops refresh from running twice and makes handleSuccess clear old rows;
     * mIsLoading marks a goods paging request in progress and makes loadGoods send the last row's
     * timestamp; mHasMore holds the hasData value of the latest goods response.
     */
    private boolean mIsRefreshing, mHasFollowed, mIsLoading, mHasMore;
    /**
     * Set once in initWidget before the adapter is built, because initRecyclerView passes it to
     * the adapter.
     */
    private boolean mIsOwn;
    /**
     * Filled by handleSuccess; until then toShare does nothing.
     */
    private User mShareUser;
    /**
     * Values handled: 2 means friends, 1 means a request is waiting for approval, and 0, 3 or 4
     * mean a friend request can be sent.
     */
    private int mFriendStatus;
    /**
     * Moves the other-user circle row one position down so it sits after the live row.
     */
    private boolean mHasLive;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registered here and unregistered in onDestroy so that addRecent gets AddRecentEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_home_page;
    }

    @Override
    protected void initWidget() {
        // Order matters here: mIsOwn has to be known before initRecyclerView builds the adapter,
        // and initData runs last, after the spinner has been started.
        setMoveBackAble(false);
        // 初始化标题栏
        mHeaderTitle.setText(R.string.personal_homepage);
        // 转发按钮
        mTitleRight.setText(R.string.share);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUserId = bundle.getString("userId");
            // 是否是个人主页
            mIsOwn = mUserId.equals(BangApplication.getAppContext().getCurrentUser().getUid());
            if (mIsOwn) {
                // 关注好友按钮
                mReleaseBtn.setVisibility(View.VISIBLE);
                mBtnContainer.setVisibility(View.GONE);
            } else {
                // 关注好友按钮
                mReleaseBtn.setVisibility(View.GONE);
                mBtnContainer.setVisibility(View.VISIBLE);
            }
        }
        initSwipeLayout();
        initRecyclerView();

        initData();
    }

    /**
     * Hides the spinner and reloads the page; refresh does nothing if a reload is already running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecent(AddRecentEvent e) {
        mPersonalRefreshLayout.setRefreshing(false);
        refresh();
    }

    @OnClick({R.id.back_btn, R.id.title_right, R.id.add_friend_btn, R.id.atten_btn, R.id.release_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_friend_btn:
                addOrDelFriend();
                break;
            case R.id.atten_btn:
                follow();
                break;
            case R.id.release_btn:
                toRelease();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                toShare();
                break;
        }
    }

    /**
     * Opens the release screen with channelId 3.
     */
    private void toRelease() {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", 3);
        startActivity(ReleaseHomeActivity.class, bundle);
    }

    /**
     * Passes the loaded User as "key_share_data" with share_or_invite 3; nothing happens before
     * the profile has loaded.
     */
    private void toShare() {
        if (mShareUser != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("share_or_invite", 3);
            bundle.putSerializable("key_share_data", mShareUser);
            startActivity(InviteActivity.class, bundle);
        }
    }

    /**
     * 加好友或者删好友
     */
    private void addOrDelFriend() {
        // Status 2 deletes the friend at once, with no confirmation. Status 0, 3 or 4 opens a
        // dialog and passes the typed message to addFriend. Status 1 (pending) and any other value
        // do nothing.
        if (mFriendStatus == 2) {
            // 删好友
            delFriend();
        } else if (mFriendStatus == 0
                || mFriendStatus == 3
                || mFriendStatus == 4) {
            // 加好友
            AddFriendDialog dialog = new AddFriendDialog(PersonalHomePageActivity.this);
            dialog.setOnApplyClickListener(new AddFriendDialog.OnApplyClickListener() {
                @Override
                public void onApply(String msg) {
                    addFriend(msg);
                }
            });
            dialog.show();
        }
    }

    private void initSwipeLayout() {
        // 下拉刷新
        mPersonalRefreshLayout.setProgressViewOffset(true, -20,
                100);
        mPersonalRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mPersonalRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Shows the spinner for the first load, which initWidget starts right after this.
        mPersonalRefreshLayout.setRefreshing(true);
    }

    /**
     * The flag is cleared by whichever load finishes last: the circle callback, the own-user live
     * callback, or handleError.
     */
    private void refresh() {
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            initData();
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mPersonalRecyclerView.setLayoutManager(layoutManager);
        mPersonalRecyclerView.setHasFixedSize(true);
        mAdapter = new HomeAdapter(this);
        // 个人主页
        mAdapter.setIsOwn(mIsOwn);
        mPersonalRecyclerView.setAdapter(mAdapter);
        mPersonalRecyclerView.addItemDecoration(new RecyclerViewDivider(PersonalHomePageActivity.this, LinearLayoutManager.VERTICAL));

        mPersonalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // True when the last row is visible; for example, with 10 rows the last visible
                // position is 9, and 9 + 1 == 10. Paging is skipped while the spinner shows, so it
                // cannot overlap a refresh.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()
                        && !mPersonalRefreshLayout.isRefreshing()) {
                    if (mHasMore && !mIsLoading) {
                        // Set before loadGoods so that it sends the timestamp of the last row
                        // instead of 0.
                        mIsLoading = true;
                        loadGoods();
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only RecentInfo rows open the detail screen; header, spacer, channel and circle
                // rows ignore clicks.
                Item item = mAdapter.getData(position);
                if (item != null && item instanceof RecentInfo) {
                    RecentInfo info = (RecentInfo) item;
                    Bundle bundle = new Bundle();
                    bundle.putString("recent_id", info.getId());
                    startActivity(InfoDetailActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Changes only the button labels; a friend status not handled here (for example 5) leaves the
     * friend button label unchanged.
     */
    private void initOtherWidget() {
        if (mHasFollowed) {
            mAttenBtn.setText(R.string.cancel_atten);
        } else {
            mAttenBtn.setText(R.string.atten);
        }

        if (mFriendStatus == 2) { // 2为已经加了好友
            mAddFriendBtn.setText(R.string.del_friend);
        } else if (mFriendStatus == 0
                || mFriendStatus == 3
                || mFriendStatus == 4) {
            mAddFriendBtn.setText(R.string.add_friend);
        } else if (mFriendStatus == 1) {
            // 已发送请求1 需要验证
            mAddFriendBtn.setText(R.string.in_verify);
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Own pages call the own-profile endpoint. Other pages send both the viewer's uid and the
        // target id, so the reply also carries follow and friend state.
        if (mIsOwn) {
            // 获取自己的信息
            SocialApi.loadMyUserInfo(this, new ManageCallBack<User>() {
                @Override
                public void onSuccess(User user, boolean cache) {
                    handleSuccess(user);
                }

                @Override
                public void onError(Exception e) {
                    handleError(e);
                }
            });
        } else {
            // 获取其他用户的信息
            SocialApi.loadOtherUserInfo(this, BangApplication.getAppContext().getCurrentUser().getUid(), mUserId, new ManageCallBack<User>() {
                @Override
                public void onSuccess(User user, boolean cache) {
                    handleSuccess(user);
                    // Read after handleSuccess has already started the follow-up loads; the button
                    // labels do not depend on those loads.
                    mHasFollowed = user.follow;
                    mFriendStatus = user.getFriendStatus();
                    initOtherWidget();
                }

                @Override
                public void onError(Exception e) {
                    handleError(e);
                }
            });
        }
    }

    /**
     * A null user is ignored. On refresh, old rows are cleared first, then the header (type 2001)
     * goes to position 0 and the spacer (type 9001) to position 1. This leaves position 2 free for
     * the live row and later rows.
     */
    private void handleSuccess(User user) {
        if (user != null) {
            if (mIsRefreshing) {
                mAdapter.clearDatas();
            }
            user.setItemType(2001);
            mAdapter.addData(user);
            Item item = new Item();
            item.setItemType(9001);
            mAdapter.addData(item);
            mAdapter.notifyDataSetChanged();
            loadMoreData();
            // 获取自己信息后 点击转发 能用到
            mShareUser = user;
        }
    }

    /**
     * All three requests start without waiting for each other, so their rows appear in whatever
     * order the responses arrive.
     */
    private void loadMoreData() {
        loadUserLive();
        if (mIsOwn) {
            loadOwnerJoinCircle();
        } else {
            loadOtherJoinCircle();
        }
        loadGoods();
    }

    /**
     * 加载直播频道
     */
    private void loadUserLive() {
        // Own page: a single request for the user's channels.
        if (mIsOwn) {
            // 获取自己的频道直播
            LiveApi.getUserLive(this, mUserId, new ManageCallBack<PersonalChannelItem>() {
                @Override
                public void onSuccess(PersonalChannelItem item, boolean cache) {
                    // If both channel lists are empty or no item came back, an empty placeholder
                    // of type 2002 is inserted instead, so a live row appears at position 2
                    // whenever this request succeeds.
                    if (item != null && (!Toolkit.isEmpty(item.getFollowChs()) || !Toolkit.isEmpty(item.getPersonalChs())))
                    {
                        item.setItemType(2002);
                        mAdapter.addData(2, item);
                        mAdapter.notifyItemInserted(2);
                        if(!mIsOwn) {
                            mHasLive=true;
                        }
                    }else {
                        PersonalChannelItem item2 = new PersonalChannelItem();
                        item2.setItemType(2002);
                        item2.setFollowChs(new ArrayList<>());
                        item2.setPersonalChs(new ArrayList<>());
                        mAdapter.addData(2, item2);
                        mAdapter.notifyItemInserted(2);
                        if(!mIsOwn) {
                            mHasLive=true;
                        }
                    }
                    // On the own page, a live response also ends the refresh, along with the
                    // circle callback.
                    if (mIsOwn) {
                        mIsRefreshing = false;
                        mPersonalRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // A live load error on another user's page is only logged, so a missing
                    // channel list shows no toast.
                    if (mIsOwn) {
                        handleError(e);
                    } else {
                         Logger.d(e.getMessage());
                    }
                }
            });
        } else {
            // 获取用户联合直播
            LiveApi.getUserJoinedLives(this, mUserId, new ManageCallBack<PersonalChannelItem>() {
                @Override
                public void onSuccess(final PersonalChannelItem item1, boolean cache) {
                    // 接着获取自己的
                    LiveApi.getUserLive(PersonalHomePageActivity.this, mUserId, new ManageCallBack<PersonalChannelItem>() {
                        @Override
                        public void onSuccess(PersonalChannelItem item, boolean cache) {
                            if (item != null) {
                                // The personal channel list shown is replaced by the joined
                                // response's otherPersonalChs.
                                item.setPersonalChs(item1.otherPersonalChs);
                            }
                            if (item != null && (!Toolkit.isEmpty(item.getFollowChs()) || !Toolkit.isEmpty(item.getPersonalChs())))
                            {
                                item.setItemType(2002);
                                mAdapter.addData(2, item);
                                mAdapter.notifyItemInserted(2);
                                if(!mIsOwn) {
                                    mHasLive=true;
                                }
                            }else {
                                PersonalChannelItem item2 = new PersonalChannelItem();
                                item2.setItemType(2002);
                                item2.setFollowChs(new ArrayList<>());
                                item2.setPersonalChs(new ArrayList<>());
                                mAdapter.addData(2, item2);
                                mAdapter.notifyItemInserted(2);
                                if(!mIsOwn) {
                                    mHasLive=true;
                                }
                            }
                            if (mIsOwn) {
                                mIsRefreshing = false;
                                mPersonalRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (mIsOwn) {
                                handleError(e);
                            } else {
                                 Logger.d(e.getMessage());
                            }
                        }
                    });
                    // Set as soon as the joined lives arrive, before the nested reply; a circle
                    // response that comes after this goes to position 3.
                    if(!mIsOwn) {
                        mHasLive=true;
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (mIsOwn) {
                        handleError(e);
                    } else {
                         Logger.d(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Loads the circles another user has joined; "" is passed as the third argument.
     */
    private void loadOtherJoinCircle() {
        SocialApi.loadUserCircles(this, mUserId, "", new ManageCallBack<List<Circle>>() {
            @Override
            public void onSuccess(List<Circle> circles, boolean isCache) {

                // Cleared on every success, even when there are no circles, so refresh can run
                // again.
                mIsRefreshing = false;
                if (!Toolkit.isEmpty(circles)) {
                    HomeItem homeItem = new HomeItem();
                    homeItem.setItemType(2005);
                    homeItem.setItems(circles);
                    int index = LIVE_INDEX;
                    // 有直播插在后面
                    if (mHasLive) {
                        index = LIVE_INDEX + 1;
                    }
                    // Clamped to the current row count. For example, with only the two header rows
                    // (size 2) and mHasLive true, index 3 becomes 2.
                    if(index>mAdapter.getDataSize())
                        index = mAdapter.getDataSize();
                    mAdapter.addData(index, homeItem);
                    mAdapter.notifyItemInserted(index);
                }

                mPersonalRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * Same as loadOtherJoinCircle, but uses row type 20051 and CIRCLE_INDEX.
     */
    private void loadOwnerJoinCircle() {
        SocialApi.loadUserCircles(this, mUserId, "", new ManageCallBack<List<Circle>>() {
            @Override
            public void onSuccess(List<Circle> circles, boolean isCache) {

                mIsRefreshing = false;
                if (!Toolkit.isEmpty(circles)) {
                    HomeItem homeItem = new HomeItem();
                    homeItem.setItemType(20051);
                    homeItem.setItems(circles);
                    int index = CIRCLE_INDEX;
                    // If the live row hasn't arrived yet, size is 2, so the circle row goes to 2;
                    // the live row inserted at 2 later pushes it to 3.
                    if(index>mAdapter.getDataSize())
                        index = mAdapter.getDataSize();
                    mAdapter.addData(index, homeItem);
                    mAdapter.notifyItemInserted(index);
                }

                mPersonalRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * Requests nothing when the app has no location yet.
     */
    private void loadGoods() {
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (null != location) {
            // Stays 0 on a first load or refresh. While paging it takes the last row's timestamp,
            // but only if that row is a RecentInfo.
            long timestamp = 0;
            if (mIsLoading) {
                Item item = mAdapter.getLastData();
                if (null != item && item instanceof RecentInfo) {
                    timestamp = ((RecentInfo) item).getTimestamp();
                }
            }
            GoodsApi.getGoodsList(this, mUserId, location.getLongitude(), location.getLatitude(), timestamp,
                    new DefaultManageCallBack<List<Item>>() {

                        @Override
                        public void onResult(List<Item> infos, boolean hasData, Object... params) {
                            mIsLoading = false;
                            // params[0] is used as the adapter's URL prefix; the result list and
                            // hasData go to notifyInsertMoreFinish.
                            mAdapter.setUrlPrefix(params[0].toString());
                            mAdapter.notifyInsertMoreFinish(infos, hasData);
                            // Decides whether reaching the end of the list starts another page.
                            mHasMore = hasData;
                        }

                        @Override
                        public void onError(Exception e) {
                            mIsLoading = false;
                            super.onError(e);
                        }
                    });

        }
    }

    /**
     * Shows the error text, clears the refresh and paging flags and hides the spinner, so
     * pull-to-refresh can try again.
     */
    private void handleError(Exception e) {
        showShortToast(e.getMessage());
        if (mIsRefreshing) {
            mIsRefreshing = false;
        }
        mIsLoading = false;
        mPersonalRefreshLayout.setRefreshing(false);
    }

    /**
     * 加好友
     *
     * @param msg 申请消息
     */
    private void addFriend(String msg) {
        // The progress dialog stays open until one of the callbacks closes it.
        startProgressDialog();
        SocialApi.sendFriendApply(PersonalHomePageActivity.this, mUserId, msg, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message message, boolean cache) {
                stopProgressDialog();
                if (message.getCode() == 0) {
                    // 申请成功
                    ToastUitl.showShort(R.string.add_friend_success);
                    // Status 1 shows the in-verify label, and addOrDelFriend ignores further taps.
                    mFriendStatus = 1;
                    initOtherWidget();
                } else {
                    // A code other than 0 shows the server's message, and the status stays the
                    // same.
                    ToastUitl.showShort(message.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ToastUitl.showShort(R.string.net_error);
            }
        });
    }

    /**
     * 删好友
     */
    private void delFriend() {
        startProgressDialog();
        SocialApi.deleteFriend(PersonalHomePageActivity.this, mUserId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message message, boolean cache) {
                stopProgressDialog();
                // The server message is always shown; only code 0 changes the status.
                ToastUitl.showShort(message.getMsg());
                if (message.getCode() == 0) {
                    // 删除成功
                    mFriendStatus = 4;
                    initOtherWidget();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ToastUitl.showShort(R.string.net_error);
            }
        });
    }

    /**
     * 关注
     */
    private void follow() {
        startProgressDialog();
        // The same call is made whether the user is being followed or unfollowed.
        SocialApi.followUser(PersonalHomePageActivity.this, mUserId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message message, boolean cache) {
                showShortToast(message.getMsg());
                stopProgressDialog();
                if (message.getCode() == 0) {
                    // 关注成功
                    mHasFollowed = !mHasFollowed;
                    initOtherWidget();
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
