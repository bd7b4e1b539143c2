/*
 * Runs the search screen: it reads the search mode from the launching intent, shows saved search
 * history, lets the user pick a category from a spinner, and sends keyword searches with the
 * device location to SearchApi2.globalSearch. Results arrive in one callback that either replaces
 * the list (first page) or splices a further page into the cached result list, and both paths
 * redraw through refresh. mTempKey and mTempItems hold the last first-page search, which paging,
 * re-searching after a category change and the cancel button all reuse. History is kept
 * newest-first, capped at five, and saved through HawkHelper after every change.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.SearchResultAdapter;
import com.bb.bang.adapter.SwitchCategoryAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.api.SearchApi2;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Item;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.SearchHistory;
import com.bb.bang.model.User;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.orhanobut.logger.Logger;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    private static final int HISTORY_SIZE = 5;
    private static final long SEARCH_DELAY = 1000;//搜索延迟

    @BindView(R.id.et_search)
    EditText mSearchEdt;
    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.search_refresh)
    SwipeRefreshLayout mSearchRefresh;
    @BindArray(R.array.search_type_items)
    String[] mSearchTypes;
    private SpinnerWindow<Category> mSpinnerWin;
    private SearchResultAdapter mAdapter;
    /**
     * Set from the "search_type" extra: 1 reads "circle_id" into mCircleId and 3 reads "topic"
     * into mTopic.
     */
    private int mSearchType;
    private Category mCategory;
    /**
     * Stored from the last callback; a click on a type-16 item only loads more while this is true.
     */
    private boolean mWholeHasMore;
    private String mTopic;//根据话题搜索
    private String mCircleId;//根据圈子id搜索
    private Handler mHandler = new Handler();
    private boolean mIsSearchNet = false;
    private String mTempKey;
    /**
     * Results of the last first-page search; paging appends into this same list.
     */
    private List<Item> mTempItems;
    /**
     * Entries are cast to SearchHistory wherever they are read.
     */
    private List<Item> mHistoryItems;
    /**
     * When true, the next dispatchSuccess skips adding its key to history; dispatchSuccess then
     * clears it.
     */
    private boolean mIsSearchHistory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initWidget() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSearchType = bundle.getInt("search_type");
            if (mSearchType == 1) {
                mCircleId = bundle.getString("circle_id");
            } else if (mSearchType == 3) {
                mTopic = bundle.getString("topic");
            }
        }
        // initRecyclerView must run before initHistory, which fills mAdapter, and the views must
        // be bound before initSpinner, whose first selectCategory sets the edit text hint.
        initSwipeLayout();
        initRecyclerView();
        initHistory(true);
        initSpinner();
        //软键盘搜索按钮监听
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击软键盘搜索键，执行搜索
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    String key = v.getText().toString();
                    // Drops any callbacks still pending on mHandler so they cannot run after this
                    // search starts.
                    mHandler.removeCallbacksAndMessages(null);
                    search(key);
                    return true;
                }
                return false;
            }
        });

        // In topic mode the topic is put in the search box; nothing here starts a search with it.
        if (mSearchType == 3) {
            Logger.d((Object) ("mTopic:" + mTopic));
            mSearchEdt.setText(mTopic);
        }
    }

    /**
     * isLocal reloads the list from the "search_history_data" cache; false only redraws the list
     * already in memory. An empty history leaves the adapter as it is.
     */
    private void initHistory(boolean isLocal) {
        if (isLocal) {
            mHistoryItems = HawkHelper.get("search_history_data");
            if (mHistoryItems == null) {
                mHistoryItems = new LinkedList<>();
            }
        }
        if (!Toolkit.isEmpty(mHistoryItems)) {
            mAdapter.clearDatas();
            mAdapter.addDatas(mHistoryItems);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initSpinner() {
        mSpinnerWin = new SpinnerWindow<>(this);
        SwitchCategoryAdapter adapter = new SwitchCategoryAdapter(this);
        // Category ids are array index plus one, so the ids 1, 2 and 3 in selectCategory match the
        // first three array entries. With a circle id the first entry is skipped, so the default
        // selection below is id 2, not 1.
        for (int i = 0; i < mSearchTypes.length; i++) {
            if (i == 0 && !TextUtils.isEmpty(mCircleId)) {
                continue;
            }
            Category category = new Category();
            category.setId(i + 1);
            category.setTitle(mSearchTypes[i]);
            adapter.addData(category);
        }
        mSpinnerWin.setAdapter(adapter);
        mSpinnerWin.initWindow();

        mSpinnerWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener() {
            @Override
            public void onSelected(Object data) {
                // A new category redoes the last first-page search right away, if there was one.
                selectCategory((Category) data);
                if (!TextUtils.isEmpty(mTempKey)) {
                    search(mTempKey);
                }
            }
        });
        selectCategory(adapter.getData(0));
    }

    private void selectCategory(Category category) {
        mCategory = category;
        switch (mCategory.getId()) {
            case 1:
                mSearchEdt.setHint(R.string.search_all_circle_hint);
                break;
            case 2:
                if (!TextUtils.isEmpty(mCircleId)) {
                    mSearchEdt.setHint(R.string.search_circle_recent_hint);
                } else {
                    mSearchEdt.setHint(R.string.search_all_recent_hint);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(mCircleId)) {
                    mSearchEdt.setHint(R.string.search_circle_user_hint);
                } else {
                    mSearchEdt.setHint(R.string.search_all_user_hint);
                }
                break;
        }
    }

    @OnClick({R.id.iv_delete_etContent, R.id.cancel_btn})
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_etContent:
                deleteSearchEtContent();
                break;
            case R.id.cancel_btn:
                back();
                break;
        }
    }

    /**
     * 删除搜索框输入内容
     */
    private void deleteSearchEtContent() {
        if (mSearchEdt.getText() != null && !mSearchEdt.getText().equals("")) {
            mSearchEdt.setText("");
        }
    }

    /**
     * 点击取消按钮
     */
    private void back() {
        // Shows the last first-page results again if mIsSearchNet is set and a key and results are
        // cached; otherwise the first press clears the text and the next press leaves the screen.
        if (mIsSearchNet && !Toolkit.isEmpty(mTempItems) && !TextUtils.isEmpty(mTempKey)) {
            refresh(mTempKey, mTempItems);
            mIsSearchNet = false;
        } else {
            if (!TextUtils.isEmpty(mSearchEdt.getText().toString())) {
                mSearchEdt.setText("");
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * 执行查询
     */
    private void search(String key) {
        // An empty boundary and a distance of -1 mark a first-page request in the callback below.
        searchWhole(key, "", -1);
    }

    /**
     * 全部中模糊查询
     */
    private void searchWhole(final String key, final String boundary, final double disValue) {
        // With no known location, nothing is sent and no progress dialog is shown.
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            double lat;
            double lng;

            lat = location.getLatitude();
            lng = location.getLongitude();
            startProgressDialog();
            SearchApi2.globalSearch(this, mCircleId,
                    key, boundary, mCategory.getId(), lng, lat, disValue, new DefaultManageCallBack<List<Item>>() {
                        @Override
                        public void onResult(List<Item> result, boolean hasMore, Object... extraData) {
                            stopProgressDialog();
                            // extraData[0] is passed to the adapter as its URL prefix.
                            mAdapter.setUrlPrefix(extraData[0].toString());
                            mWholeHasMore = hasMore;
                            if (!hasMore) {
                                showShortToast(R.string.no_more_data);
                            }
                            // Decides whether to replace or append. Category 2 or 3 with an empty
                            // boundary, or category 1 with distance -1, is a new search; anything
                            // else is a further page. Example: category 1 with distance 3.5 goes
                            // to dispatchMore.
                            if (mCategory.getId() != 1 && TextUtils.isEmpty(boundary)) {
                                dispatchSuccess(key, result);
                            } else if (mCategory.getId() == 1 && disValue == -1) {
                                dispatchSuccess(key, result);
                            } else {
                                dispatchMore(result);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                            showShortToast(e.getMessage());
                        }
                    });

        }
    }

    /**
     * 处理查询返回结果
     */
    private void dispatchSuccess(String key, List<Item> result) {
        // Caches the key and results for paging, for re-searching after a category change and for
        // the cancel button.
        mTempItems = result;
        mTempKey = key;
        refresh(key, result);
        if (!mIsSearchHistory) {
            if (!TextUtils.isEmpty(key)) {
                dealHistory(key);
            }
        }
        mIsSearchHistory = false;

    }

    /**
     * 处理全部加载更多结果
     */
    private void dispatchMore(List<Item> result) {
        // The new page goes in two places before the end, so the last two entries stay after it.
        // searchWholeMore reads its boundary from that same position.
        mTempItems.addAll(mTempItems.size() - 2, result);
        refresh(mTempKey, mTempItems);
    }

    private void refresh(String key, List<Item> result) {
        mAdapter.setKey(key);
        mAdapter.clearDatas();
        mAdapter.addDatas(result);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 处理历史数据相关
     */
    private void dealHistory(String key) {
        // Keys already in history are not moved or duplicated. A new key goes to the front, and
        // when five are stored the oldest (last) entry is dropped first. Example: with keys
        // e,d,c,b,a, searching f gives f,e,d,c,b.
        if (!isContainHistory(key)) {
            SearchHistory history = new SearchHistory();
            history.setKey(key);
            history.setItemType(17);
            history.setHeaderType(1000014);
            if (mHistoryItems.size() < HISTORY_SIZE) {
                mHistoryItems.add(0, history);
            } else {
                mHistoryItems.remove(mHistoryItems.size() - 1);
                mHistoryItems.add(0, history);
            }
            HawkHelper.put("search_history_data", mHistoryItems);
        }
    }

    /**
     * 检查该key值是否存在缓存的数据
     */
    private boolean isContainHistory(String key) {
        for (Item item : mHistoryItems) {
            // Every entry is cast to SearchHistory and matched by exact, case-sensitive key.
            if (((SearchHistory) item).getKey().equals(key)) {
                return true;
            }
        }

        return false;
    }

    private void initSwipeLayout() {
        mSearchRefresh.setProgressViewOffset(true, -20, 100);
        mSearchRefresh.setColorSchemeResources(R.color.colorAccent);
        // Only used for its progress indicator; pull-to-refresh is turned off.
        mSearchRefresh.setEnabled(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSearchRecycler.setLayoutManager(layoutManager);
        mSearchRecycler.setHasFixedSize(true);

        mAdapter = new SearchResultAdapter(this);
        mSearchRecycler.setAdapter(mAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mSearchRecycler.addItemDecoration(headersDecor);
        mSearchRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Without this the sticky headers keep their old layout after
                // notifyDataSetChanged.
                headersDecor.invalidateHeaders();
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item type picks the screen to open. Type 13 is a User (uid, or id when uid
                // is null), 14 a RecentInfo, 0 a Circle, 17 a SearchHistory whose key fills the
                // search box, and 16 loads the next page.
                Item item = (Item) mAdapter.getData(position);
                if (item.getItemType() == 13) {
                    User user = (User) item;
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", user.getUid() == null ? user.getId() : user.getUid());
                    startActivity(PersonalHomePageActivity.class, bundle);
                } else if (item.getItemType() == 14) {
                    RecentInfo info = (RecentInfo) item;
                    Bundle bundle = new Bundle();
                    bundle.putString("recent_id", info.getId());
                    startActivity(InfoDetailActivity.class, bundle);
                } else if (item.getItemType() == 0) {
                    Circle circle = (Circle) mAdapter.getData(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("live_type", 0);
                    bundle.putString("circle_id", circle.getId());
                    bundle.putSerializable("circle", circle);
                    startActivity(CircleDetailAndLiveReBuildQNYActivity.class, bundle);
                } else if (item.getItemType() == 17) {
                    mIsSearchHistory = true;
                    SearchHistory history = (SearchHistory) item;
                    mSearchEdt.setText(history.getKey());
                } else if (item.getItemType() == 16 && mWholeHasMore) {
                    searchWholeMore();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 全部搜索加载更多
     */
    private void searchWholeMore() {
        // The paging cursor comes from the entry two before the end. For a RecentInfo or User it
        // is the id as boundary; for a Circle it is its distance, with the boundary left empty.
        Item last = mTempItems.get(mTempItems.size() - 2);
        String boundary = "";
        double dis = -1;
        if (last instanceof RecentInfo) {
            RecentInfo info = (RecentInfo) last;
            boundary = info.getId();
        } else if (last instanceof User) {
            User user = (User) last;
            boundary = user.getId();
        } else if (last instanceof Circle) {
            Circle circle = (Circle) last;
            dis = circle.getDis();
        }
        searchWhole(mTempKey, boundary, dis);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration runs from onStart to onStop, so history deletions are only received while
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ViewEvent event) {
        // The view tag holds the adapter position. The same index is removed from mHistoryItems
        // and the adapter, so this depends on the adapter showing the history list in the same
        // order.
        String tag = event.view.getTag().toString();
        int position = Integer.parseInt(tag);
        mHistoryItems.remove(position);
        mAdapter.delete(position);
        HawkHelper.put("search_history_data", mHistoryItems);
    }
}
