/*
 * Shows the user's point records as a paged list with pull-to-refresh and load-more on scroll, and
 * opens a detail screen for a tapped record. Every fetch goes through initData, which requests the
 * first page when no load-more is pending and otherwise passes the serial number of the last shown
 * record as the cursor. The flags mIsRefreshing and mIsLoading decide whether a response replaces
 * or appends to the adapter's rows. mRefreshCount is captured per request so responses from before
 * the latest swipe are ignored.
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
import com.bb.bang.adapter.PointRecordAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.ScoreApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.PointRecord;
import com.bb.bang.widget.RecyclerViewDivider;

import java.util.List;

public class PointRecordActivity extends BaseActivity {

    @BindView(R.id.header_title) TextView mHeaderTitle;
    @BindView(R.id.record_list) RecyclerView mRecordList;
    @BindView(R.id.swipe_refresh_Layout) SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayoutManager layoutManager;

    private PointRecordAdapter mAdapter;
    /**
     * True from a swipe until its response arrives; that response clears the adapter before
     * inserting.
     */
    private boolean mIsRefreshing;
    private boolean mIsLoading;
    /**
     * Taken from the latest successful response; while false, scrolling to the end requests
     * nothing more.
     */
    private boolean mHasMore;
    /**
     * Counts swipe reloads, so a page response requested before the latest reload is dropped.
     */
    private int mRefreshCount;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_deal_record;
    }

    /**
     * The refresh layout and adapter must exist before initData, because its callbacks use both.
     */
    @Override protected void initWidget() {
        mHeaderTitle.setText(R.string.deal_record);
        initRefreshLayout();
        initRecycler();
        initData();
    }

    @OnClick(R.id.back_btn) public void onClick() {
        onBackPressed();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Extra swipes while a reload is pending are ignored; clearing mIsLoading makes
                // initData send an empty cursor, and the count bump discards any load-more
                // response still in flight.
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    mIsLoading = false;
                    mRefreshCount++;
                    initData();
                }
            }
        });
        // Shows the spinner for the first load; the scroll listener also skips load-more while it
        // is showing.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        mRecordList.setLayoutManager(layoutManager);
        mRecordList.setHasFixedSize(true);
        mAdapter = new PointRecordAdapter(this);
        mRecordList.setAdapter(mAdapter);
        mRecordList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mRecordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last item becomes visible
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()
                    && !mSwipeRefreshLayout.isRefreshing()) {
                    if (mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        initData();
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                PointRecord pointRecord = mAdapter.getData(position);
                Bundle bundle = new Bundle();
                // The key must match the one PointRecordDetailActivity reads back.
                bundle.putSerializable("point_record", pointRecord);
                startActivity(PointRecordDetailActivity.class, bundle);
            }

            @Override public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {
        // Example: a load-more starts with count 2, the user swipes making it 3, so the load-more
        // response is dropped.
        final int refreshCount = mRefreshCount;
        String serialNo = "";
        // Only a load-more sends a cursor; with no rows yet it stays empty, as for a first page.
        if (mIsLoading) {
            PointRecord pointRecord = mAdapter.getLastData();
            if (pointRecord != null) {
                serialNo = pointRecord.getSerialNo();
            }
        }

        ScoreApi.getScoreList(this, serialNo, new ManageCallBack<List<PointRecord>>() {
            @Override public void onSuccess(List<PointRecord> pointRecords, boolean hasMore) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                mHasMore = hasMore;
                // A refresh response replaces the rows; a load-more response just clears its flag
                // and appends.
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                } else if (mIsLoading) {
                    mIsLoading = false;
                }
                mAdapter.notifyInsertMoreFinish(pointRecords, hasMore);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override public void onError(Exception e) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                showShortToast(e.getMessage());
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                }
                // Clearing the flag on error lets the next scroll to the end retry the same page.
                mIsLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
