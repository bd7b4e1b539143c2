/*
 * Loads a paged list of recent items from SocialApi.loadRecentFollowMessages on top of
 * BaseRecentActivity, which supplies the adapter, the paging flags and the refresh layout.
 * initData sends the location and, on load-more, the last item's id. The callback clears or
 * appends rows according to the refresh and load flags. When cancelling a collection removes an
 * item and leaves the list empty, one new RecentInfo of item type -9 is inserted.
 */
package com.bb.bang.activity;

import android.support.design.widget.AppBarLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.holders.BaseRecentViewHolder;
import com.bb.bang.api.SocialApi;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.RecentInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionActivity extends BaseRecentActivity {

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void cancelCollectSuccess(RecentInfo recentInfo, BaseRecentViewHolder item) {

        // Finds the item's adapter position so the matching row can be deleted.
        int index = mAdapter.indexOfData(recentInfo);
        mAdapter.delete(index);

        // When the last item is gone, one RecentInfo with item type -9 is added and the adapter is
        // told a row was inserted at the end.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.clearDatas();
            RecentInfo recentInf = new RecentInfo();
            recentInf.setItemType(-9);
            mAdapter.getData().add(recentInf);
            mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes BaseRecentActivity.class to EventBus.unregister after the base teardown.
        EventBus.getDefault().unregister((Object) BaseRecentActivity.class);
    }

    @Override
    protected void initData() {

        // No location means no request, only a toast and the refresh state reset.
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (null != location) {
            String id = "";
            // On load-more the last item's id is the cursor; otherwise an empty id asks for the
            // first page.
            if (mIsLoading) {//加载更多
                RecentInfo info = mAdapter.getLastData();
                if (null != info) {
                    id = info.getId();
                }
            }
            SocialApi.loadRecentFollowMessages(this, location.getLongitude(), location.getLatitude(), id, new DefaultManageCallBack<List<RecentInfo>>() {
                @Override
                public void onResult(List<RecentInfo> list, boolean hasMore, Object... args) {
                    // A refresh clears the old rows before the new page is added; a load-more only
                    // clears its flag.
                    if (mIsRefreshing) {
                        mIsRefreshing = false;
                        mAdapter.clearDatas();
                    } else if (mIsLoading) {
                        mIsLoading = false;
                    }
                    mHasMore = hasMore;

                    // args[0] holds a URL prefix, kept both on the adapter and in mUrlPrefix.
                    mAdapter.setUrlPrefix(args[0].toString());
                    mUrlPrefix = args[0].toString();
                    mAdapter.notifyInsertMoreFinish(list, hasMore);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(Exception exception) {
                    // Shows a generic network-error string rather than the exception's message.
                    showShortToast(R.string.net_error);
                    handleDataError();
                }
            });
        } else {
            showShortToast(R.string.cp_located_failed);
            handleDataError();
        }
    }
}
