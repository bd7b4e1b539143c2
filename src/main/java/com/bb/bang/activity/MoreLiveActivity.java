/*
 * Shows a two-column, paged grid of live channels with pull-to-refresh and load-more. The launch
 * extras pick the source: a tag query paged by distance when "index" is set, the hot list for an
 * area when "hot" is set, and otherwise a query chosen by the current category. Refresh and
 * load-more set the shared mIsRefreshing and mIsLoading flags, and the loaders read them to send
 * either a first-page request or a cursor taken from the last loaded channel. Each load ends in
 * handleSuccess or handleError, which clear those flags and stop the spinner.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.MoreChannelAdapter;
import com.bb.bang.adapter.SwitchCategoryAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.HomeApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.SocialApi;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.ChannelSelectEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.HomeItem;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.loadmore.DefaultFootItem;
import com.bb.bang.widget.loadmore.OnLoadMoreListener;
import com.bb.bang.widget.loadmore.RecyclerViewWithFooter;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道内部
 * 更多频道
 */
public class MoreLiveActivity extends BaseActivity {

    /**
     * Number of grid columns, so channels are laid out two per row.
     */
    private static final int SPAN_COUNT = 2;

    @BindView(R.id.back_btn)

    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.category_btn)
    TextView mCategoryBtn;
    @BindView(R.id.channel_recycler)
    RecyclerViewWithFooter mChannelRecycler;
    @BindView(R.id.channel_refresh)
    SwipeRefreshLayout mChannelRefresh;

    private MoreChannelAdapter mAdapter;
    private boolean mIsRefreshing;//是否正在刷新
    private boolean mIsLoading;//是否加载更多中
    /**
     * Last hasMore value from a successful load. onLoadMore sends no request once it is false, and
     * each later success overwrites it.
     */
    private boolean hasMore = true;

    private int mMoreLiveType;//更多live界面里的荐场按钮点击类型 1:点击进入直播间 2：点击点击跳转转换荐场

    /**
     * user location
     */
    private AMapLocation location;

    /**
     * distance cursor for paging tag data
     */
    private double dis = -1;

    /**
     * request parameters
     */
    private String mAreaId;
    /**
     * Circle id sent with room requests in initRoomLiveData; it is set only in the category branch
     * of initBundle.
     */
    private String mCircleId;
    /**
     * Selected category. Its cid, parsed as an int, picks the request in initHomeLiveData and
     * initRoomLiveData, and the spinner replaces it when the user picks another.
     */
    private Category mCategory;

    /**
     * spinner window
     */
    private SpinnerWindow<Category> mSpinnerWin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_live;
    }

    /**
     * The recycler view and its adapter are built before initBundle, because initBundle may start
     * requests whose callbacks write into mAdapter.
     */
    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.more_live_title);
        initSwipeLayout();
        initRecyclerView();
        initBundle();
    }

    /**
     * Both buttons share this handler. The category button does nothing when initBundle built no
     * spinner: with a single category, without a home item, or on the index and hot paths.
     */
    @OnClick({R.id.back_btn, R.id.category_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.category_btn://switch category
                if (null != mSpinnerWin) {
                    mSpinnerWin.show(mCategoryBtn);
                }
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * initialize SwipeLayout
     */
    private void initSwipeLayout() {
        // The progress circle starts at -20 px and comes to rest at 100 px, with scaling turned
        // on.
        mChannelRefresh.setProgressViewOffset(true, -20, 100);
        mChannelRefresh.setColorSchemeResources(R.color.colorAccent);
        mChannelRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The spinner shows at once because initBundle starts the first load right after;
        // handleSuccess or handleError turns it off.
        mChannelRefresh.setRefreshing(true);
    }

    /**
     * Guarded by mIsRefreshing, so repeated pulls while a request is pending send nothing more.
     * Setting the flag first makes the loaders ask for the first page and makes handleSuccess
     * clear the old rows before adding new ones.
     */
    private void refresh() {
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mChannelRecycler.setPullToLoad();
            if (getIntent().getExtras().getBoolean("index")) {
                // Resets the distance cursor so the tag query starts again from the first page,
                // not after the last loaded channel.
                dis = -1.0;
                getTagData();
            } else if (getIntent().getExtras().getBoolean("hot")) {
                // The hot query sends only the area id, with no cursor, so refresh and load-more
                // send the same request.
                getHotData();
            } else {
                initData();
            }
        }
    }

    private void getHotData() {
        HomeApi.getHotLive(this, mAreaId, new ManageCallBack() {
            @Override
            public void onSuccess(Object response, boolean hasMore) {
                // The response is cast without a check to a list of channels before it is handed
                // on.
                onChannelsLoaded((List<Channel>) response, hasMore);
            }

            public void onChannelsLoaded(List<Channel> channels, boolean hasMore) {

                handleSuccess(channels, hasMore);

            }

            @Override
            public void onError(Exception exception) {
                handleError(exception);
            }
        });

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Two spans with one cell per channel gives two channels per row.
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        mChannelRecycler.setLayoutManager(manager);
        mChannelRecycler.setHasFixedSize(true);
        mChannelRecycler.setFootItem(new DefaultFootItem());
        mAdapter = new MoreChannelAdapter(this);
        mChannelRecycler.setAdapter(mAdapter);
        mChannelRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mIsLoading is set before the request so that initHomeLiveData and
                // initRoomLiveData use the last loaded channel as the paging cursor. It also keeps
                // further scroll events from starting a second request.
                if (!mIsLoading) {
                    if (hasMore) {
                        mIsLoading = true;
                        if (getIntent().getExtras().getBoolean("index")) {
                            getTagData();
                        } else if (getIntent().getExtras().getBoolean("hot")) {
                            getHotData();
                        } else {
                            initData();
                        }
                    }
                }
            }
        });
        //点击事件处理
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item at the tapped position is cast to Channel; a null item leaves the tap
                // with no effect.
                Channel channel = (Channel) mAdapter.getData(position);
                if (null != channel) {
                    if (mMoreLiveType == 1) {//单频道进去的，点击进入直播间
                        Converter.toLiveRoom(MoreLiveActivity.this, channel);
                    } else if (mMoreLiveType == 2) {//从小窗切换频道进入的
                        // Hands the chosen channel to EventBus subscribers and closes this screen
                        // instead of opening the room.
                        EventBus.getDefault().post(new ChannelSelectEvent(channel, true));
                        finish();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Reads the tag id from the extras and the location field, so initData must have stored a
     * location first. dis is -1 for the first page and then moves past the last result.
     */
    private void getTagData() {
        HomeApi.getLiveByTag(this, getIntent().getExtras().getInt("tag"), location.getLongitude(),
                location.getLatitude(), dis, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object response, boolean hasMore) {
                        onChannelsLoaded((List<Channel>) response, hasMore);
                    }

                    public void onChannelsLoaded(List<Channel> channels, boolean hasMore) {
                        if (channels.size() > 0) {
                            // The next cursor is the last channel's distance plus 1.0; a page
                            // ending at 3.5 asks next for 4.5.
                            dis = channels.get(channels.size() - 1).getDis() + 1.0;
                        } else {
                            // An empty page sets hasMore to false, so the footer is ended and
                            // onLoadMore stops even if the server reported more.
                            hasMore = false;
                        }
                        handleSuccess(channels, hasMore);
                    }

                    @Override
                    public void onError(Exception exception) {
                        handleError(exception);
                    }
                });
    }

    /**
     * Reads the launch extras once, fills the title and category state, and starts the first load.
     */
    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Runs before the branches so the location field is filled before getTagData reads it.
            // mMoreLiveType is still 0 at this point, so this call sends no request.
            initData();
            mMoreLiveType = bundle.getInt("moreLiveType");
            // The title changes only for a non-empty tag name; a missing key reads as "" and keeps
            // the default title.
            if (!bundle.getString("tagname", "").isEmpty()) {
                mHeaderTitle.setText(bundle.getString("tagname"));
            }
            if (bundle.getBoolean("index")) {
                getTagData();
            } else if (getIntent().getExtras().getBoolean("hot")) {
                getHotData();
            } else {
                mMoreLiveType = bundle.getInt("moreLiveType");
                mCircleId = bundle.getString("circle_id");
                mAreaId = bundle.getString("area_id");
                HomeItem homeItem = (HomeItem) bundle.getSerializable("home_item");
                if (null != homeItem) {
                    List<Category> categories = homeItem.getCategories();
                    // With more than one category, a dropdown is built that starts on the first
                    // one. Otherwise the first category is fixed on the button and the button is
                    // disabled.
                    if (categories.size() > 1) {
                        mCategory = categories.get(0);
                        mCategoryBtn.setText(mCategory.getTitle());
                        mSpinnerWin = new SpinnerWindow<>(this);
                        SwitchCategoryAdapter adapter = new SwitchCategoryAdapter(this);
                        Iterator<Category> it = categories.iterator();
                        // Copies each category into the adapter in list order, so the dropdown
                        // rows follow the home item's order.
                        while (it.hasNext()) {
                            Category category = it.next();
                            adapter.addData(category);
                        }
                        mSpinnerWin.setAdapter(adapter);
                        mSpinnerWin.initWindow();
                        mSpinnerWin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        mSpinnerWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        mSpinnerWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener() {

                            @Override
                            public void onSelected(Object item) {
                                // Picking a category reloads from the first page through refresh,
                                // which does nothing while a refresh is already pending.
                                mCategory = (Category) item;
                                mCategoryBtn.setText(mCategory.getTitle());
                                refresh();
                            }
                        });

                    } else {//只有一个分类
                        mCategory = categories.get(0);
                        mCategoryBtn.setText(mCategory.getTitle());
                        mCategoryBtn.setClickable(false);
                        // Removes the button's compound drawables as well as its clickability,
                        // since there is nothing to switch to.
                        mCategoryBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // This second initData call runs after mMoreLiveType and mCategory are set,
                    // and it is the one that sends the category request.
                    initData();
                }
            }
        }
    }

    /**
     * Without a location no request is made, and a pending refresh or load-more is ended. Type 1
     * loads home channels, type 2 room channels.
     */
    private void initData() {
        // Read fresh on each call and kept in the field that getTagData reads.
        location = BangApplication.getAppContext().getLocation();
        if (null != location) {
            if (mMoreLiveType == 1) {
                initHomeLiveData(location);
            } else if (mMoreLiveType == 2) {
                //房间内的
                initRoomLiveData(location);
            }
        } else if (mIsRefreshing || mIsLoading) {
            mIsRefreshing = false;
            mIsLoading = false;
            mChannelRefresh.setRefreshing(false);
        }
    }

    /**
     * load home page channels (live)
     *
     * @param location user location
     */
    private void initHomeLiveData(AMapLocation location) {
        // cid is parsed from a string. -2 calls loadFollowLiveChannels, -1 calls the hot list, and
        // any other value runs a tag query with that cid.
        int cid = Integer.parseInt(mCategory.getCid());
        if (cid == -2) {
            String uid;
            // On load-more the cursor is the last channel's id; a refresh or first load sends an
            // empty id for the first page.
            if (mIsLoading) {
                //load more
                Channel channel = mAdapter.getLastData();
                if (null != channel) {
                    uid = channel.getId();
                } else {
                    uid = "";
                }
            } else {
                uid = "";
            }
            SocialApi.loadFollowLiveChannels(MoreLiveActivity.this, BangApplication.getAppContext().getCurrentUser().getUid(), uid, new ManageCallBack() {
                @Override
                public void onSuccess(Object response, boolean hasMore) {

                    onChannelsLoaded((List<Channel>) response, hasMore);
                }

                public void onChannelsLoaded(List<Channel> channels, boolean hasMore) {


                    handleSuccess(channels, hasMore);
                }

                @Override
                public void onError(Exception exception) {
                    handleError(exception);
                }
            });
        } else if (cid == -1) {//hot
            HomeApi.getHotLive(MoreLiveActivity.this, mAreaId, new ManageCallBack() {
                @Override
                public void onSuccess(Object response, boolean hasMore) {
                    onChannelsLoaded((List<Channel>) response, hasMore);
                }

                public void onChannelsLoaded(List<Channel> channels, boolean hasMore) {
                    handleSuccess(channels, hasMore);
                }

                @Override
                public void onError(Exception exception) {
                    handleError(exception);
                }
            });
        } else {
            // This local dis shadows the field, so this path keeps its own cursor: -1 for the
            // first page, otherwise the last channel's distance plus 1, so 7 gives 8.
            double dis = -1;
            if (mIsLoading) {
                //load more
                Channel channel = mAdapter.getLastData();
                if (null != channel) {
                    dis = channel.getDis() + 1;
                }
            }
            HomeApi.getLiveByTag(MoreLiveActivity.this, cid, location.getLongitude(), location.getLatitude(), dis, new ManageCallBack() {
                @Override
                public void onSuccess(Object response, boolean hasMore) {
                    onChannelsLoaded((List<Channel>) response, hasMore);
                }

                public void onChannelsLoaded(List<Channel> channels, boolean hasMore) {

                    handleSuccess(channels, hasMore);
                }

                @Override
                public void onError(Exception exception) {
                    handleError(exception);
                }
            });
        }
    }
    /**
     * load live channels in chat room
     *
     * @param location user location
     */
    private void initRoomLiveData(AMapLocation location) {
        // Sends the circle id, the current user id, the cid and, on load-more, the last channel's
        // id; the first page or a refresh sends an empty id.
        int cid = Integer.parseInt(mCategory.getCid());
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        String id = "";

        if (mIsLoading) {
            //load more
            Channel channel = mAdapter.getLastData();
            if (null != channel) {
                id = channel.getId();
            }
        }

        LiveApi.getLiveList(MoreLiveActivity.this,
                mCircleId,
                uid,
                cid,
                id,
                new DefaultManageCallBack<List<Channel>>() {
                    @Override
                    public void onResult(List<Channel> channels, boolean hasMore, Object... objects) {
                        // objects[0] holds a URL prefix that is handed to the adapter before this
                        // page's rows are added.
                        mAdapter.setUrlPrefix(objects[0].toString());
                        handleSuccess(channels, hasMore);
                    }

                    @Override
                    public void onError(Exception exception) {
                        handleError(exception);
                    }
                });
    }

    /**
     * handle channels loaded
     *
     * @param channels channels collections
     * @param hasMore  whether has more
     */
    private void handleSuccess(List<Channel> channels, boolean hasMore) {
        // A refresh replaces the rows and a load-more appends them, and the flag that was set is
        // cleared so the next request can start. When neither flag is set, as on the first load,
        // the rows are simply added.
        if (mIsRefreshing) {
            mAdapter.clearDatas();
            mIsRefreshing = false;
        } else if (mIsLoading) {
            mIsLoading = false;
        }
        this.hasMore = hasMore;
        mAdapter.addDatas(channels);
        mAdapter.notifyDataSetChanged();
        if (!hasMore) {
            // When the page reports no more, the footer is marked ended, which goes with the
            // hasMore check in onLoadMore.
            mChannelRecycler.setEnd();
        }
        mChannelRefresh.setRefreshing(false);
    }

    /**
     * handle exception
     *
     * @param exception exception
     */
    public void handleError(Exception exception) {
        // Clears both flags so the next pull or scroll can try again, and shows the exception
        // message as a toast.
        mIsRefreshing = false;
        mIsLoading = false;
        mChannelRefresh.setRefreshing(false);
        showShortToast(exception.getMessage());
    }

}
