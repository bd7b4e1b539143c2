/*
 * Shows the saved search history on a search screen. initWidget reads the search type and, for
 * type 1 or 3, a circle id or a topic. It then fills a SearchResultAdapter with the history saved
 * under "search_history_data". A ViewEvent received while the page is started deletes one history
 * entry by position and saves the list again.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.os.Handler;

import com.app.bang.R;
import com.bb.bang.adapter.SearchResultAdapter;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.Category;
import com.bb.bang.model.Item;
import com.bb.bang.utils.Toolkit;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索栏
 */
public class SearchTestActivity
        extends BaseActivity {

    private static final int HISTORY_SIZE = 5;
    
    private static final long SEARCH_DELAY = 1000L;

    private SearchResultAdapter mAdapter;

    private Handler mHandler = new Handler();

    private SpinnerWindow<Category> mSpinnerWin;

    private String mCircleId; // 俱乐部id
    private int mSearchType;
    private String mTopic;

    private String mTempKey;    // 历史搜索关键字
    private Category mCategory; // 历史搜索类型

    /**
     * Shares positions with the adapter, because onClickEvent removes the same index from both.
     */
    private List<Item> mHistoryItems;
    private List<Item> mTempItems;

    private boolean mWholeHasMore;      // 全部是否有更多
    private boolean mIsSearchNet;       // 是否已加载网络数据
    private boolean mIsSearchHistory = false;  //是否是历史tab模式


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initWidget() {
        Bundle extras = getIntent().getExtras();
        // Without extras the search type stays 0, and neither a circle id nor a topic is set.
        if (extras != null) {
            mSearchType = extras.getInt("search_type");

            if (mSearchType == 1) {         // 查询俱乐部
                mCircleId = extras.getString("circle_id");
            }

            else if (mSearchType == 3) {    // 查询话题
                mTopic = extras.getString("topic");
            }
        }

        mAdapter = new SearchResultAdapter(this);
        initHistory(true);
        initSpinner();
    }

    /**
     * 初始化搜索历史
     */
    private void initHistory(boolean isFirst) {
        if (isFirst) {
            // Only the first call reads the saved list; when nothing is stored, an empty list is
            // used so later removals have a list to act on.
            mHistoryItems = HawkHelper.get("search_history_data");
            if (mHistoryItems == null) {
                mHistoryItems = new LinkedList<>();
            }
        }

        // An empty history leaves the adapter untouched.
        if (!Toolkit.isEmpty(mHistoryItems)) {
            mAdapter.clearDatas();
            mAdapter.addDatas(mHistoryItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initSpinner() {
    }

    private void selectCategory(Category category) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so events posted while the page is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ViewEvent event) {
        // The clicked view's tag must hold the item's position as a decimal string, otherwise
        // parseInt throws. For example, tag "2" removes the third entry.
        int pos = Integer.parseInt(event.view.getTag().toString());
        mHistoryItems.remove(pos);
        mAdapter.delete(pos);

        // 保存历史记录
        HawkHelper.put("search_history_data", mHistoryItems);
    }
}
