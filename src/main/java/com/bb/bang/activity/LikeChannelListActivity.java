/*
 * Shows the current user's followed live channels in a paged list with pull-to-refresh, and
 * removes a channel's row after a follow request on it succeeds. initWidget sets up the swipe
 * layout and the list, then calls initData for the first page. A pull sets mIsRefreshing so the
 * reply replaces the list. Scrolling to the last row sets mIsLoading so the request sends the last
 * item's id as an offset and the reply is appended. A ViewEvent, handled only between onStart and
 * onStop, carries a view tagged with a channel and a position and starts the follow request for
 * that channel.
 */
package com.bb.bang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.LikeChannelListAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.SocialApi;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 频道页面
 */
public class LikeChannelListActivity extends BaseActivity {

    @BindView(R.id.channel_recycler)
    RecyclerView mChannelRecycler;

    @BindView(R.id.channel_swipe_refresh)
    SwipeRefreshLayout mChannelSwipeRefresh;

    /**
     * True while a pull-to-refresh request is pending; its reply clears the adapter before adding
     * rows.
     */
    protected boolean mIsRefreshing;

    protected LikeChannelListAdapter mAdapter;

    /**
     * True while a next-page request is pending; it also makes initData send an offset instead of
     * asking for the first page.
     */
    private boolean mIsLoading;
    /**
     * Holds the hasMore flag of the last successful reply; scrolling loads more only when it is
     * true, so nothing pages before the first reply.
     */
    private boolean mHasMore;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so ViewEvents reach this activity only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_like_live;
    }

    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();
        initData();
    }

    /**
     * Delivered on the main thread because the handler shows a dialog and changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelCollect(ViewEvent event) {

        View view = event.view;
        Channel channel = (Channel) view.getTag(R.id.tag_key_channel);
        // The position tag is read through toString and parsed, so it must be present and numeric
        // or this throws.
        int position = Integer.parseInt(view.getTag(R.id.tag_key_position).toString());
        cancelFollow(channel, position);
    }

    private void cancelFollow(Channel channel, final int position) {
        startProgressDialog();
        LiveApi.followLive(this, BangApplication.getAppContext().getCurrentUser().getUid(), channel.getLiveId(), new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean hasMore) {
                handleMessage((Message) data, hasMore);
            }

            public void handleMessage(Message msg, boolean hasMore) {
                stopProgressDialog();
                showShortToast(msg.getMsg());
                // A code of 0 means the request succeeded; the toast shows the server message in
                // either case.
                if (msg.getCode() == 0) {
                    mAdapter.delete(position);
                    // When the last real row is removed, a single Channel with item type -7 is
                    // inserted, so the adapter draws that row instead of an empty list.
                    if (mAdapter.getData().isEmpty()) {
                        mAdapter.clearDatas();
                        Channel empty = new Channel();
                        empty.setItemType(-7);
                        mAdapter.getData().add(empty);
                        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }


    private void initSwipeLayout() {
        // The spinner starts at -20 px and settles at 100 px, with scaling enabled.
        mChannelSwipeRefresh.setProgressViewOffset(true, -20, 100);
        mChannelSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mChannelSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores repeated pulls while a refresh is already pending.
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    initData();
                }
            }
        });
        // Shows the spinner from the start because initWidget's first initData call is already
        // running; handleChannels or onError hides it.
        mChannelSwipeRefresh.setRefreshing(true);
    }


    private void initRecyclerView() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mChannelRecycler.setLayoutManager(mLayoutManager);
        mChannelRecycler.setHasFixedSize(true);
        mAdapter = new LikeChannelListAdapter(this);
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
                // Fires when the last adapter item is visible. For example, with 20 items and last
                // visible index 19, 19 + 1 == 20. It is skipped while the refresh spinner shows,
                // so paging never overlaps the first load or a refresh.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount() && !mChannelSwipeRefresh.isRefreshing()) {
                    if (mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        initData();
                    }
                }

            }


        });
        setItemClickListener();

    }

    private void setItemClickListener() {
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Channel channel = mAdapter.getData(position);
                toLiveRoom(channel);

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    private void toLiveRoom(Channel channel) {
        Converter.toLiveRoom(this, channel);
    }

    protected void initData() {

        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        // An empty offset asks for the first page; refresh and the first load use it because
        // mIsLoading is false then.
        String offset = "";
        if (mIsLoading) {
            Channel channel = mAdapter.getLastData();
            // If the adapter is empty, the offset stays empty and the first page is requested.
            if (channel != null) {
                offset = channel.getId();
            }
        }
        SocialApi.loadFollowLiveChannels(this, uid, offset, new ManageCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data, boolean hasMore) {
                handleChannels((List<Channel>) data, hasMore);
            }

            public void handleChannels(List<Channel> models, boolean hasMore) {
                // Old rows are cleared only when new data arrives, so the previous list stays
                // visible during the request.
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                }
                mIsLoading = false;
                mHasMore = hasMore;
                // A null or empty page leaves the rows unchanged, but mHasMore is still updated
                // above, so a false flag stops further paging.
                if (!Toolkit.isEmpty(models)) {
                    mAdapter.addDatas(models);
                    mAdapter.notifyDataSetChanged();
                }
                mChannelSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
                // Resets both flags so a later pull or scroll can retry; mHasMore keeps its
                // previous value.
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                }
                mIsLoading = false;
                mChannelSwipeRefresh.setRefreshing(false);
            }
        });

    }

}
