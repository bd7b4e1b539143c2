/*
 * Shows a paged list of recent items for the current user through SocialApi.loadRecentMessages,
 * built on BaseRecentActivity, with a header title, a search entry and a back button. initData
 * sends the user id, the location and, on load-more, the last item's id. The callback clears or
 * appends rows according to the base class's refresh and load flags. Tapping the search container
 * opens SearchActivity with search_type 2.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.SocialApi;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.RecentInfo;

import java.util.List;

/**
 * 我的动态
 */
public class MyDynamicActivity extends BaseRecentActivity {


    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }
    @Override
    protected void initWidget() {
        super.initWidget();
        mHeaderTitle.setText(R.string.my_dynamic);

    }

    /**
     * After the base handling, opens the option window for the item stored in the tapped view's
     * tag, passing true as the second argument.
     */
    @Override
    protected void showOptionWin(View view) {
        super.showOptionWin(view);
        mOptionWindow.show((RecentInfo) view.getTag(),true);
    }

    @Override
    protected void initData() {
        AMapLocation location = BangApplication.getAppContext().getLocation();

        if (null != location) {
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            String id = "";
            // On load-more the last item's id is the cursor; otherwise an empty id asks for the
            // first page.
            if (mIsLoading) {//加载更多
                RecentInfo info = mAdapter.getLastData();
                if (null != info) {
                    id = info.getId();
                }
            }
            SocialApi.loadRecentMessages(this,uid,id, location.getLongitude(), location.getLatitude(), null,new DefaultManageCallBack<List<RecentInfo>>() {
                @Override
                public void onResult(List<RecentInfo> list, boolean hasMore, Object... args) {
                    // A refresh clears the old rows first; a load-more only clears its flag.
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
                    // On failure, the exception's message is shown and the spinner is stopped.
                    showShortToast(exception.getMessage());
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Without a location no request is sent; a toast is shown and handleDataError is
            // called.
            showShortToast(R.string.cp_located_failed);
            handleDataError();
        }
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        onBackPressed();
    }

    @OnClick(R.id.search_container)
    public void search() {
        Bundle bundle = new Bundle();
        bundle.putInt("search_type",2);
        startActivity(SearchActivity.class,bundle);
    }

}
