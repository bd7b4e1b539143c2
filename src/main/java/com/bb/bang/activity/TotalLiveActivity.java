/*
 * Sets up a screen with a RecyclerView, driven by a TotalLiveAdapter, inside a SwipeRefreshLayout.
 * initWidget configures the refresh layout first and then the list. The refresh listener and the
 * item click and long-click handlers have empty bodies.
 */
package com.bb.bang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.bang.R;
import com.bb.bang.adapter.TotalLiveAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;

public class TotalLiveActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.option_btn)
    ImageView optionBtn;
    @BindView(R.id.header_container)
    RelativeLayout headerContainer;
    @BindView(R.id.recent_news_list)
    RecyclerView recentNewsList;
    @BindView(R.id.live_swipe_refresh_Layout)
    SwipeRefreshLayout liveSwipeRefreshLayout;
    @BindView(R.id.iv_live_publish_dynamic)
    ImageView ivLivePublishDynamic;
    /**
     * Created once in initRecyclerView and attached to recentNewsList along with its click
     * listener.
     */
    private TotalLiveAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_total;
    }

    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();
    }

    private void initSwipeLayout() {
        // true scales the spinner as it appears. -20 and 100 are its start and resting offsets
        // from the top, in pixels.
        liveSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        // The spinner takes the accent colour from resources.
        liveSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        liveSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        recentNewsList.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter content changes never resize the list view itself, so it
        // can skip relayout of the list on such changes.
        recentNewsList.setHasFixedSize(true);
        mAdapter = new TotalLiveAdapter(this);
        recentNewsList.setAdapter(mAdapter);
        // The listener is set after setAdapter, on the same adapter instance.
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
