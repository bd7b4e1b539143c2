/*
 * A base screen showing channels in a list with pull-to-refresh and paging on scroll. Subclasses
 * implement initData and manage the refresh, paging and has-more flags. initWidget prepares the
 * refresh layout, then the recycler with its divider, scroll listener and item click handling, and
 * then requests the first data. The back button calls onBackPressed.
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
import com.bb.bang.adapter.CustomChannelListAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Channel;
import com.bb.bang.widget.RecyclerViewDivider;

/**
 * 频道列表
 */
public abstract class BaseChannelListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.channel_recycler)
    RecyclerView mChannelRecycler;
    @BindView(R.id.channel_swipe_refresh)
    SwipeRefreshLayout mChannelSwipeRefresh;

    /** 刷新data状态，非刷新via loadmore */
    protected boolean mIsRefreshing;
    /** 是否还有更多 */
    protected boolean mHasMore;
    /** 加载更多 */
    protected boolean mIsLoading;

    /**
     * Created in initRecyclerView, which runs before initData, so subclass loaders can fill it.
     */
    protected CustomChannelListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_channel_list;
    }

    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();

        initData();
    }

    @OnClick(R.id.back_btn)
    void back(){
        onBackPressed();
    }

    private void initSwipeLayout() {
        mChannelSwipeRefresh.setProgressViewOffset(true, -20, 100);
        mChannelSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mChannelSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulls are ignored while mIsRefreshing is true; a subclass has to clear it when
                // its reload finishes.
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    initData();
                }
            }
        });
        // Shows the spinner for the first initData call made at the end of initWidget.
        mChannelSwipeRefresh.setRefreshing(true);
    }


    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mChannelRecycler.setLayoutManager(layoutManager);
        mChannelRecycler.setHasFixedSize(true);
        mAdapter = new CustomChannelListAdapter(this);
        mChannelRecycler.setAdapter(mAdapter);
        mChannelRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));

        mChannelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Same end-of-list check as a plain count. For example, 20 items with index 19
                // visible gives 19 + 1 == 20, and a load starts only when no refresh is running,
                // mHasMore is true and no load is in flight.
                if (lastVisibleItem + 1 == mAdapter.getItemCount() && !mChannelSwipeRefresh.isRefreshing() && mHasMore && !mIsLoading) {
                    mIsLoading = true;
                    initData();
                }
            }
        });

        // Called last in setup, so a subclass override can replace the default listener on an
        // adapter that already exists.
        setItemClickListener();
    }

    /**
     * Overridable. By default, only a channel whose current state is 1 opens FenvavelLiveActivity,
     * with live_type 1 and the channel as extras. Any other state shows a toast.
     */
    protected void setItemClickListener() {
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Channel channel = mAdapter.getData(position);
                if(channel.getCurState() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("live_type",1);
                    bundle.putSerializable("channel", channel);
                    startActivity(FenvavelLiveActivity.class,bundle);
                }else{
                    showShortToast(R.string.live_cant_play);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Reached from initial setup, from a pull refresh and from scroll paging; the flags
     * mIsRefreshing and mIsLoading tell an implementation which case it is handling.
     */
    protected abstract void initData();
}
