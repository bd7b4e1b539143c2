/*
 * Shows two other activities as tabbed pages: the live channel list and the saved collection.
 * doAfterSetContentView creates a LocalActivityManager and passes it the saved state.
 * initPagerView then starts each embedded activity through that manager and uses its window's
 * decor view as a page. The pages and the collect_titles array feed the adapter, and the tab
 * layout is linked to the pager. onDestroy destroys both embedded activities by the same ids used
 * to start them.
 */
package com.bb.bang.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.CustomActivityPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

    /**
     * Ids under which the manager tracks each embedded activity. They must match between
     * startActivity and destroyActivity.
     */
    private static final String LIVE_VIEW_ID = "live_view_id";
    private static final String INFO_VIEW_ID = "info_view_id";

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.collect_tab)
    TabLayout mCollectTab;
    @BindView(R.id.collect_pager)
    ViewPager mCollectPager;

    @BindArray(R.array.collect_titles)
    String[] mTitles;
    private LocalActivityManager mManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // The second argument, true, is LocalActivityManager's single mode. The manager must exist
        // before initPagerView starts the pages.
        mManager = new LocalActivityManager(this, true);
        mManager.dispatchCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mHeaderTitle.setText(R.string.collect);
        // Titles are paired with pages by position, so the order of collect_titles must match the
        // order of the list from initPagerView.
        CustomActivityPagerAdapter adapter = new CustomActivityPagerAdapter(initPagerView(),mTitles);
        mCollectPager.setAdapter(adapter);
        mCollectTab.setupWithViewPager(mCollectPager);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    private List<View> initPagerView() {
        List<View> pagerView = new ArrayList<>();

        //直播
        Intent channelIntent = new Intent(this,LikeChannelListActivity.class);
        // startActivity returns the embedded activity's Window, and its decor view becomes the
        // page.
        pagerView.add(mManager.startActivity(LIVE_VIEW_ID,channelIntent).getDecorView());

        //资讯
        Intent collectIntent = new Intent(this,MyCollectionActivity.class);
        pagerView.add(mManager.startActivity(INFO_VIEW_ID,collectIntent).getDecorView());

        return pagerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCollectPager != null) {
            mCollectPager.clearOnPageChangeListeners();
            mCollectPager.clearAnimation();
        }
        if (mManager != null){
            // Passing true finishes each embedded activity as well as destroying it.
            mManager.destroyActivity(LIVE_VIEW_ID,true);
            mManager.destroyActivity(INFO_VIEW_ID,true);
        }
    }
}
