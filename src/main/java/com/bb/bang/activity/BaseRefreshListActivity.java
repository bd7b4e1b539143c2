/*
 * Base screen for a list with pull-to-refresh and scroll-to-end paging, built on
 * BaseRecyclerActivity. initWidget sets up the swipe layout with its spinner already showing, then
 * calls the subclass's initData for the first load. A pull calls initData again unless
 * mIsRefreshing is already true. Reaching the last row calls loadMoreData, which defaults to
 * initData, but only while mHasMore is true, no refresh spinner is showing and mIsLoading is
 * false. The three flags are protected so subclasses can manage them around their loads.
 */
package com.bb.bang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

/**
 * activity  基类 下拉刷新
 */

public abstract class BaseRefreshListActivity extends BaseRecyclerActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_swipe_refresh)
    SwipeRefreshLayout mBaseSwipeRefresh;

    /**
     * Set to true before a pull-triggered initData, so further pulls are ignored while it stays
     * true; the first load started from initWidget does not set it.
     */
    protected boolean mIsRefreshing;
    /**
     * Starts false, so scroll-to-end paging stays off until it is set to true.
     */
    protected boolean mHasMore;
    /**
     * Set before loadMoreData so repeated scroll events at the bottom start only one load while it
     * stays true.
     */
    protected boolean mIsLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh_list;
    }

    @Override
    protected void initWidget() {
        // Parent setup runs first, then the swipe layout, so the spinner is already visible when
        // initData begins.
        super.initWidget();
        initSwipeLayout();
        initData();
    }

    @OnClick({R.id.back_btn, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                customOption();
                break;
        }
    }


    /**
     * Hook for the title's right-side view; it does nothing unless overridden.
     */
    protected void customOption() {

    }

    private void initSwipeLayout() {
        // The spinner scales in and travels from -20 to 100 px from the top.
        mBaseSwipeRefresh.setProgressViewOffset(true, -20, 100);
        mBaseSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mBaseSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    initData();
                }
            }
        });
        // Shows the spinner straight away for the first load, which initWidget starts right after
        // this method.
        mBaseSwipeRefresh.setRefreshing(true);
    }

    @Override
    protected void addLoadMoreListener() {
        mBaseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滑动到底部
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mBaseRecycler.getAdapter().getItemCount();
                // True when the last item is visible: with 20 items, a last visible position of 19
                // gives 19 + 1 == 20.
                if (lastVisibleItem + 1 == totalItemCount) {
                    //判断刷新状态，未处于刷新状态则处理
                    if (!mBaseSwipeRefresh.isRefreshing() && mHasMore) {
                        if (!mIsLoading) {
                            mIsLoading = true;
                            loadMoreData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Unless overridden, paging runs the same initData as a refresh.
     */
    protected void loadMoreData() {
        initData();
    }


    protected abstract void initData();
}
