/*
 * Shows a paged list of circles near the user and lets the user search, create, open or join
 * circles from it. initWidget registers with EventBus, sets up the swipe layout and the list, then
 * starts the first initData request through CircleApi. Pull-to-refresh and scrolling to the last
 * row call initData again. The flags mIsRefreshing, mIsLoading and mHasMore and the counter
 * mLoadSeq decide whether an answer replaces the list, extends it or is dropped. The location
 * comes from the app's AMap fix, then a Hawk-cached LocationInfo, then fixed defaults. EventBus
 * events trigger joins and remove circles the user has left.
 */
package com.bb.bang.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.ApplyJoinActivity;
import com.bb.bang.activity.CircleDetailAndLiveReBuildQNYActivity;
import com.bb.bang.activity.CircleInputNewActivity;
import com.bb.bang.activity.SearchActivity;
import com.bb.bang.adapter.FindAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.CircleApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.event.CircleRefreshEvent;
import com.bb.bang.event.CircleUpdateEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.utils.AppManager;
import com.bb.bang.widget.RecyclerViewDivider;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class FindFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_Layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private FindAdapter mAdapter;

    /**
     * Set by a pull and cleared by the next accepted answer or error; while set, the next answer
     * clears the adapter before inserting, and further pulls are ignored.
     */
    private boolean mIsRefreshing;//是刷新标识
    /**
     * Set when scrolling reaches the end, so initData sends the last row's distance and no second
     * page request starts until the answer or error arrives.
     */
    private boolean mIsLoading;
    /**
     * Bumped by each pull, so a page answer requested before it is dropped.
     */
    private int mLoadSeq;
    /**
     * Copied from each accepted answer; while false, reaching the end of the list requests
     * nothing.
     */
    private boolean mHasMore;//加载更多标识

    /**
     * A zero in either coordinate means no position is known yet, and the next initData calls
     * initLocation before requesting.
     */
    private double mLongitude = 0d, mLatitude = 0d;//经度、纬度


    public static FindFragment newInstance() {
        FindFragment mFindFragment = new FindFragment();
        return mFindFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget, so neither subscriber method runs after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_circle;
    }

    @Override
    protected void initWidget() {
        EventBus.getDefault().register(this);
        initSwipeLayout();
        initRecyclerView();
        // Runs last because the request callbacks use mAdapter and mSwipeRefreshLayout, which the
        // two calls above set up.
        initData();
    }

    //圈子加入监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinEvent(CircleUpdateEvent event) {
        // A join starts only when AppManager.isForeground returns true for the host activity's
        // class.
        if (AppManager.getAppManager().isForeground(getActivity().getClass())) {
            joinCircle(event.circle);
        }
    }

    @OnClick({R.id.create_circle_btn, R.id.search_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_circle_btn://圈子
                startActivity(CircleInputNewActivity.class);
                break;
            case R.id.search_container://搜索
                toSearch();
                break;
        }
    }

    private void toSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt("search_type", 2);
        startActivity(SearchActivity.class, bundle);
    }

    //初始化下拉刷新
    private void initSwipeLayout() {

        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores pulls while a refresh is pending. Zeroing the coordinates makes initData
                // read the location again. A page load still in flight is dropped, and the refresh
                // starts at distance 0.
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    mIsLoading = false;
                    mLoadSeq++;
                    mLongitude = 0;
                    mLatitude = 0;
                    initData();
                }
            }
        });

        // Shows the spinner for the first load; mIsRefreshing stays false, so that answer is
        // appended to the empty adapter instead of clearing it.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        //创建适配器并设置
        mAdapter = new FindAdapter(getContext());
        mAdapter.setType(2);
        mRecyclerView.setAdapter(mAdapter);
        //粘性头部
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), 1));

        // Header views are cached by the decoration, so a full data change invalidates them; only
        // onChanged is overridden, so item-range notifications leave them as they are.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        //RecyclerView滚动事件加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires when the last adapter position is visible, e.g. 20 rows with last visible
                // index 19 gives 19 + 1 == 20. It also needs no spinner, more pages and no pending
                // page load. mIsLoading is set before initData so the request continues from the
                // last row.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount() &&
                        mSwipeRefreshLayout.isRefreshing() == false && mHasMore && !mIsLoading) {
                    mIsLoading = true;
                    initData();
                }
            }
        });
        //点击事件
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getData may yield null for the position; clickItem ignores a null circle.
                Circle circle = mAdapter.getData(position);
                clickItem(circle);
            }

            @Override
            public void onItemLongClick(View view, int positon) {

            }
        });
    }

    //获取数据
    private void initData() {
        // 0 asks for the nearest circles; a page load instead sends the last shown circle's
        // distance, e.g. a last row with getDis() 1.2 sends 1.2.
        double dis = 0d;
        if (mLongitude == 0 || mLatitude == 0) {
            initLocation();
        }
        if (mIsLoading) {
            Circle circle = mAdapter.getLastData();
            if (circle != null) {
                dis = circle.getDis();
            }

        }
        User user = BangApplication.getAppContext().getLoginUser();
        // The login user's uid is sent as lastCircleId; getUid is called without a null check, so
        // a logged-in user is required.
        String lastCircleId = user.getUid();
        // Captures the counter so an answer to an older request is dropped, e.g. a page load
        // starts with seq 3, a pull raises mLoadSeq to 4, and the page answer sees 3 != 4 and
        // neither appends nor clears the refreshed list.
        final int seq = mLoadSeq;
        CircleApi.getNearCircles(getActivity(), mLongitude, mLatitude, dis, lastCircleId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean hasMore) {
                if (seq != mLoadSeq) return;
                onResult((List<Circle>) data, hasMore);
            }

            public void onResult(List<Circle> list, boolean hasMore) {
                // A refresh answer replaces the list: clearing happens here, before the new rows
                // are inserted below.
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                }
                mIsLoading = false;
                mHasMore = hasMore;

                mAdapter.notifyInsertMoreFinish(list, hasMore);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                // A stale error is ignored, so it cannot hide the spinner or reset the flags of a
                // newer refresh.
                if (seq != mLoadSeq) return;
                stopRefresh();
            }
        });
    }
    //加载更多数据
    private void loadMoreData() {
        if (mLongitude == 0 || mLatitude == 0) {
            initLocation();
        }
        Circle circle = mAdapter.getLastData();
        if (circle != null) {
            double dis=circle.getDis();
            User user = BangApplication.getAppContext().getLoginUser();
            String lastCircleId = user.getUid();

            CircleApi.getNearCircles(getActivity(), mLongitude, mLatitude, dis, lastCircleId, new ManageCallBack() {
                @Override
                public void onSuccess(Object data, boolean hasMore) {
                    onResult((List<Circle>) data, hasMore);
                }

                public void onResult(List<Circle> list, boolean hasMore) {
                    if (mIsRefreshing) {
                        mIsRefreshing = false;
                        mAdapter.clearDatas();
                    }
                    mIsLoading = false;
                    mHasMore = hasMore;

                    mAdapter.notifyInsertMoreFinish(list, hasMore);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(Exception e) {
                    stopRefresh();
                }
            });
        }
    }

    //刷新返回
    private void stopRefresh() {
        // Clears both flags after a failed request so a later pull or scroll can start again.
        if (mIsRefreshing) mIsRefreshing = false;
        if (mIsLoading) mIsLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    //初始化定位
    private void initLocation() {
        // Fixed default coordinates are set first. A successful AMap fix replaces them, otherwise
        // the LocationInfo cached in Hawk under "location" does; the defaults remain only when
        // neither is available.
        AMapLocation amapLocation = BangApplication.getAppContext().getLocation();
        mLongitude = 106.693382;
        mLatitude =  26.581313;
        if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mLongitude = amapLocation.getLongitude();
            mLatitude = amapLocation.getLatitude();
        }else{
            LocationInfo locationInfo = HawkHelper.get("location");
            if(locationInfo != null){
                mLongitude = locationInfo.getLongitude();
                mLatitude = locationInfo.getLatitude();
            }
        }
    }
    /**
     * Opens the circle's detail screen with live_type 0, its id and the whole serializable circle;
     * a null circle does nothing.
     */
    private void clickItem(Circle circle) {
        if(circle!=null){
            Bundle bundle = new Bundle();
            bundle.putInt("live_type", 0);
            bundle.putString("circle_id", circle.getId());
            bundle.putSerializable("circle", circle);
            startActivity(CircleDetailAndLiveReBuildQNYActivity.class, bundle);
        }
    }

    /**
     * Branches on verMode: 3 refuses with a toast, 2 opens ApplyJoinActivity, and any other value
     * calls the join API directly. On code 0, mode 0 marks the row joined in place, while other
     * modes show a wait-for-verification prompt.
     */
    private void joinCircle(final Circle circle) {
        if (circle != null) {
            // Kept final so the callback below can pick the success branch from it.
            final int verMode = circle.getVerMode();
            if (verMode == 3) {
                showShortToast("该圈不允许任何人加入！");
            } else if (verMode == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", circle);
                startActivity(ApplyJoinActivity.class, bundle);
            } else {
                startProgressDialog();
                User user = BangApplication.getAppContext().getLoginUser();
                CircleApi.joinCircle(getActivity(), user.getUid(), circle.getId(), "", new ManageCallBack() {
                            @Override
                            public void onSuccess(Object data, boolean hasMore) {
                                onResult((Message) data, hasMore);
                            }

                            public void onResult(Message msg, boolean hasMore) {
                                stopProgressDialog();
                                showShortToast(msg.getMsg());
                                if (msg.getCode() == 0) {
                                    if (verMode == 0) {
                                        // Updates the same Circle object the adapter holds, so
                                        // refreshing its row by indexOfData shows the new role and
                                        // join status without reloading.
                                        circle.setRole(3);
                                        circle.setJoinStatus(1);
                                        mAdapter.notifyItemChanged(mAdapter.indexOfData(circle));
                                    } else {
                                        new PromptDialog(getContext()).show(getString(R.string.join_submit_wait_verify));
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                stopProgressDialog();
                                // On failure the circle is left unchanged; only the progress
                                // dialog is closed and a network error toast shown.
                                showShortToast(R.string.net_error);
                            }
                        }
                );
            }
        }
    }

    // 退出圈子刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quiteCircle(CircleRefreshEvent circleEvent) {
        Circle circle=circleEvent.circle;
        // findPosition gives -1 when the left circle is not in this list, and then nothing is
        // removed.
        int position = mAdapter.findPosition(circle);
        if (position != -1) {
            mAdapter.delete(position);
        }
    }
}
