/*
 * Shows a paged ranking list for one circle, fetched from CircleApi.getLikeRanking with the circle
 * id taken from the launching intent. initWidget reads the extras, wires the pull-to-refresh and
 * the list, then starts the first request with the spinner already showing. A pull gesture and a
 * scroll to the last row both go through initData. The flags mHasMore, mIsLoading and
 * mIsRefreshing, together with mRefreshCount, decide the offset, whether old rows are cleared, and
 * whether a late answer is used at all.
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
import com.bb.bang.adapter.RankListAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.Rank;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.api.CircleApi;
import com.orhanobut.logger.Logger;

import java.util.List;

public class RankListActivity extends BaseActivity
{
    @BindView(R.id.back_btn)
    TextView     mBackBtn;
    @BindView(R.id.header_title)
    TextView     mHeaderTitle;
    @BindView(R.id.rank_recycler)
    RecyclerView mRankRecycler;
    @BindView(R.id.rank_swipe_refresh)
    SwipeRefreshLayout mRankSwipeRefresh;

    private RankListAdapter mAdapter;
    /**
     * Read from the "circle_id" extra; it stays null when the intent carries no extras and is
     * passed to the API as it is.
     */
    private String mCircleId;
    /**
     * Whether the last answer said more rows exist; it is false until the first answer arrives, so
     * scrolling cannot append before then.
     */
    private boolean mHasMore;
    /**
     * True while an append request runs; initData reads it to send the current row count as the
     * offset instead of 0.
     */
    private boolean mIsLoading;
    /**
     * True from a pull gesture until its answer or error; it makes onResult clear the old rows, so
     * the old list stays visible while the refresh runs.
     */
    private boolean mIsRefreshing;
    /**
     * Counts pull refreshes, so a page answer requested before the latest pull is dropped.
     */
    private int mRefreshCount;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_rank_list;
    }

    @Override
    protected void initWidget()
    {
        mHeaderTitle.setText(R.string.rank_list);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) mCircleId = bundle.getString("circle_id");

        initSwipeLayout();
        initRecyclerView();
        // Both flags are still false here, so the first request uses offset 0 and fills the empty
        // adapter without clearing it.
        initData();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked()
    {
        onBackPressed();
    }

    private void initSwipeLayout()
    {
        mRankSwipeRefresh.setProgressViewOffset(true, -20, 100);
        mRankSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mRankSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A second pull gesture before the first result arrives starts no extra request.
                // A page still loading is dropped, and the refresh starts at offset 0.
                if (!mIsRefreshing)
                {
                    mIsRefreshing = true;
                    // Clearing mIsLoading makes initData send offset 0, and the counter bump makes
                    // any pending append answer be ignored.
                    mIsLoading = false;
                    mRefreshCount++;
                    initData();
                }
            }
        });
        // The spinner shows for the first load; while it is visible onScrolled starts no append,
        // and only onResult or onError hide it.
        mRankSwipeRefresh.setRefreshing(true);
    }

    private void initRecyclerView()
    {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRankRecycler.setLayoutManager(layoutManager);
        mRankRecycler.setHasFixedSize(true);
        mAdapter = new RankListAdapter(this);
        mRankRecycler.setAdapter(mAdapter);
        mRankRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager
                .VERTICAL));
        mRankRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = mAdapter.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The end is reached when the last visible position is the final index, e.g. 20
                // items with position 19 visible gives 19 + 1 == 20.
                if (lastVisiblePosition + 1 == itemCount)
                {
                    // Without these guards every scroll event at the end would send another
                    // request, including while a refresh or the first load is running.
                    if (!mRankSwipeRefresh.isRefreshing() && mHasMore && !mIsLoading)
                    {
                        //加载更多
                        mIsLoading = true;
                        initData();
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                Rank rank = mAdapter.getData(position);
                Logger.d(rank);
                // A null row at that position does nothing; otherwise its id is passed to
                // InfoDetailActivity under "recent_id".
                if (rank != null)
                {
                    Bundle data = new Bundle();
                    data.putString("recent_id", rank.getId());
                    startActivity(InfoDetailActivity.class, data);
                }
            }

            @Override
            public void onItemLongClick(View view, int position)
            {

            }
        });
    }

    private void initData()
    {
        // Each callback compares this snapshot with the live counter, e.g. an append sent at count
        // 2 is dropped if a pull has raised it to 3.
        final int refreshCount = mRefreshCount;
        int offset = 0;
        if (mIsLoading)
        {
            // For 20 rows already shown the append asks from offset 20.
            offset = mAdapter.getDataSize();
        }
        CircleApi.getLikeRanking(this, mCircleId, offset, new DefaultManageCallBack<List<Rank>>()
        {
            @Override
            public void onResult(List<Rank> data, boolean hasMore, Object... objects)
            {
                if (refreshCount != mRefreshCount)
                {
                    return;
                }
                if (mIsRefreshing)
                {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                }
                mIsLoading = false;
                // The first extra value of the answer becomes the adapter's URL prefix, and it is
                // set even when no rows came back.
                mAdapter.setUrlPrefix(objects[0].toString());
                mHasMore = hasMore;
                // A null or empty list adds nothing, but mHasMore and the spinner are still
                // updated, so an empty last page stops further appends.
                if (!Toolkit.isEmpty(data))
                {
                    mAdapter.addDatas(data);
                    mAdapter.notifyDataSetChanged();
                }
                mRankSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e)
            {
                if (refreshCount != mRefreshCount)
                {
                    return;
                }
                // The list is left untouched on error, so a failed refresh keeps the old rows and
                // mHasMore keeps its last value. The next pull or scroll can then try again.
                showShortToast(e.getMessage());
                if (mIsRefreshing)
                {
                    mIsRefreshing = false;
                }
                mIsLoading = false;
                mRankSwipeRefresh.setRefreshing(false);
            }
        });
    }
}
