/*
 * Shows the current user's circles in a sticky-header list with pull-to-refresh and load-more
 * paging. Every server request goes through initData: it resolves coordinates, then asks CircleApi
 * for circles, sending the last loaded circle's distance when paging. mIsRefreshing makes the
 * result replace the list, and mIsLoading marks a page to append; the callback clears both.
 * EventBus events trigger a refresh, remove a circle or raise an unread count.
 */
package com.bb.bang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.CircleDetailActivity;
import com.bb.bang.adapter.CircleAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.CircleApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.event.CircleEvent;
import com.bb.bang.event.CircleRefreshEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.LabelEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.User;
import com.bb.bang.widget.RecyclerViewDivider;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFragment extends BaseFragment {
    @BindView(R.id.c_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.c_swipe_refresh_Layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * mIsLoading keeps a second page load from starting and mIsRefreshing does the same for
     * refresh. mHasMore holds the server's last answer on whether more pages exist.
     */
    private boolean mIsLoading;
    private boolean mIsRefreshing;
    private boolean mHasMore;
    private CircleAdapter mAdapter;
    
    /**
     * A value of 0.0 means the coordinate is not resolved yet. initLocation fills both before each
     * request, and refresh resets them to force a new lookup.
     */
    private double mLongitude = 0.0;
    private double mLatitude = 0.0;

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    public CircleFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate and removal in onDestroy deliver events for the fragment's
        // whole lifetime, not just while its view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();

        // Runs the first load; initSwipeLayout has already turned the spinner on.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCircle(CircleEvent event) {
        refresh();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quiteCircle(CircleRefreshEvent event) {
        Circle circle = event.circle;
        // findPosition returns -1 when the circle is not listed, and the event is then ignored.
        int checkPosition = mAdapter.findPosition(circle);
        if (checkPosition != -1) {
            mAdapter.delete(checkPosition);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnReadInfoNum(LabelEvent event) {
        String label = event.label;
        // A row whose label matches has its unread count raised by one, for example from 2 to 3,
        // and only that row is redrawn.
        int checkPosition = mAdapter.findPosition(label);
        if (checkPosition != -1) {
            Circle circle = mAdapter.getData(checkPosition);
            circle.setMsgNum(circle.getMsgNum() + 1);
            mAdapter.setData(checkPosition, circle);
            mAdapter.notifyItemChanged(checkPosition);
        }
    }

    private void initSwipeLayout() {
        // Scaling is on, and the spinner starts at -20 and settles at 100. Turning it on at once
        // shows progress for the first load that follows.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void refresh() {
        // A refresh requested while another is running is dropped, so a burst of events causes
        // only one request.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            // Zeroed so that initLocation looks the position up again instead of reusing the old
            // coordinates.
            mLongitude = 0.0;
            mLatitude = 0.0;
            
            initData();
        }
    }

    private void initRecyclerView() {
        //实例化布局对象
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new CircleAdapter(getContext());
        mAdapter.setHasMore(false);
        mRecyclerView.setAdapter(mAdapter);

        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);

        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));

        //Add an adapter data observer to invalidate the Header views whenever the data changes.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //当前显示的最后一条数据position
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int count = mAdapter.getItemCount();
                // Loads the next page when the last row becomes visible. For example, with 10
                // rows, findLastVisibleItemPosition returns 9 and 9 + 1 equals 10. The load is
                // skipped while the spinner shows, when the server reported no more, or while a
                // page is already loading.
                if ((lastVisibleItemPosition + 1) == count && !mSwipeRefreshLayout.isRefreshing()
                        && (mHasMore && !mIsLoading)) {
                    mIsLoading = true;
                    initData();
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Circle circle = mAdapter.getData(position);
                // Clears the unread count before the detail screen opens, and looks up the row
                // index again from the data before notifying.
                circle.setMsgNum(0);
                mAdapter.notifyItemChanged(mAdapter.indexOfData(circle));

                Bundle bundle = new Bundle();
                bundle.putString("circle_id", circle.getId());
                startActivity(CircleDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initData() {
        initLocation();
        
        User curuser = BangApplication.getAppContext().getCurrentUser();
        // No request is made when getCurrentUser returns null.
        if (curuser != null) {
            String uid = curuser.getUid();

            // -1 requests the first page. Only a load-more outside a refresh sends the last loaded
            // circle's distance instead.
            double currentDis = -1;
            if (mIsLoading && !mIsRefreshing) {
                Circle circle = mAdapter.getLastData();
                if (circle != null) {
                    currentDis = circle.getDis();
                }
            }
            CircleApi.getMyCircles(getActivity(), uid, mLongitude, mLatitude,
                    currentDis,
                    new ManageCallBack() {
                        @Override
                        public void onSuccess(Object t, boolean hasMore) {
                            List<Circle> circles = (List<Circle>) t;
                            handleResult(circles, hasMore);
                        }

                        public void handleResult(List<Circle> circles, boolean hasMore) {
                            // On refresh, old rows are dropped only when the new page arrives, so
                            // the list keeps its content during the request.
                            if (mIsRefreshing) {
                                mIsRefreshing = false;
                                mAdapter.clearDatas();
                            }
                            mIsLoading = false;
                            mHasMore = hasMore;

                            mAdapter.addDatas(circles);
                            mAdapter.notifyMoreFinish(hasMore);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure both flags are cleared so the next pull or scroll can
                            // retry, and the spinner is hidden; existing rows stay.
                            showShortToast(R.string.net_error);

                            if (mIsRefreshing) {
                                mIsRefreshing = false;
                            }
                            mIsLoading = false;
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
    }
    
    private void initLocation() {
        // Either coordinate at 0.0 counts as unresolved. The lookup tries a successful live fix
        // first, then the location cached under "location" in Hawk, then the default coordinates
        // set below.
        if (mLongitude ==0.0 || mLatitude == 0.0) {
            AMapLocation aMapLocation = BangApplication.getAppContext().getLocation();
            //默认坐标
            mLongitude = 106.693382;
            mLatitude = 26.581313;
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mLongitude = aMapLocation.getLongitude();
                mLatitude = aMapLocation.getLatitude();
            } else {
                LocationInfo locationInfo = HawkHelper.get("location");
                if (locationInfo != null) {
                    mLongitude = locationInfo.getLongitude();
                    mLatitude = locationInfo.getLatitude();
                }
            }
        }
    }
}
