/*
 * Base screen for a paged, pull-to-refresh list built on FindAdapter with sticky headers and
 * dividers. initWidget sets up the swipe layout and the RecyclerView, passes any intent extras to
 * dealBundle, then calls the subclass's initData for the first load. The paging fields are shared
 * with subclasses: refresh resets mPageIndex to 1 and raises mIsRefreshing, and scrolling to the
 * last item raises mIsLoading before calling initData again. The header's back and right buttons
 * and item taps go to overridable hooks.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.FindAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.widget.RecyclerViewDivider;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * 基础圈子列表页面
 */

public abstract class BaseCircleListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.profession_recycler)
    RecyclerView mProfessionRecycler;
    @BindView(R.id.profession_refresh)
    SwipeRefreshLayout mProfessionRefresh;
    protected FindAdapter mAdapter;
    /**
     * Starts at 1; refresh puts it back to 1 before calling initData.
     */
    protected int mPageIndex = 1;
    /**
     * Set to true just before a load-more call to initData, so further scroll events cannot start
     * a second load; nothing in this class sets it back to false.
     */
    protected boolean mIsLoading;
    /**
     * Blocks a new refresh while one is running; like mIsLoading, this class never clears it.
     */
    protected boolean mIsRefreshing;
    /**
     * Defaults to false, so no load-more starts until it is set to true.
     */
    protected boolean mHasMore;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_circle;
    }

    @Override
    protected void initWidget() {
        // The swipe layout and the adapter must exist before dealBundle or initData run, because
        // the data load fills mAdapter.
        initSwipeLayout();
        initRecyclerView();
        Bundle extras = getIntent().getExtras();
        // dealBundle runs only when extras exist, and before initData, so extras can shape the
        // first load.
        if (extras != null) dealBundle(extras);
        initData();
    }

    protected void dealBundle(Bundle extras) {

    }

    @OnClick({R.id.back_btn, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                rightBtnClick();
                break;
            default:
                break;
        }
    }

    /**
     * 点击头部右边按钮
     */
    protected void rightBtnClick() {

    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeLayout() {
        // Spinner start offset -20 and end offset 100, with scaling enabled.
        mProfessionRefresh.setProgressViewOffset(true, -20, 100);
        mProfessionRefresh.setColorSchemeResources(R.color.colorAccent);
        mProfessionRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Shows the spinner for the first load, which also keeps the scroll listener from starting
        // a load-more until refreshing is turned off.
        mProfessionRefresh.setRefreshing(true);
    }

    protected void refresh() {
        // Drops a second swipe while a refresh is still in progress.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mPageIndex = 1;
            initData();
        }
}

    /**
     * 初始化
     */
    private void initRecyclerView() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mProfessionRecycler.setLayoutManager(layoutManager);
        mProfessionRecycler.setHasFixedSize(true);
        mAdapter = new FindAdapter(this);
        mProfessionRecycler.setAdapter(mAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mProfessionRecycler.addItemDecoration(headersDecor);
        mProfessionRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        // On a full data change the cached sticky headers are rebuilt, so they match the new
        // items.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        mProfessionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 items, the last visible position 19 gives 19 + 1 == 20, which means the
                // end of the list is reached; this is skipped while the refresh spinner shows.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()
                        && !mProfessionRefresh.isRefreshing()) {
                    if (mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        initData();
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onCircleItemClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    protected abstract void initData() ;

    /**
     * Default does nothing; subclasses override it to react to a tapped row.
     */
    protected void onCircleItemClick(View view, int position) {

    }
}
