/*
 * Runs the home screen. It settles a location, loads area choices into a switch popup, fills a
 * RecyclerView with index entries, and handles pull-to-refresh, area and city switching and a
 * first-login tips flow. initData picks the city and coordinates, in order from a live fix, the
 * cached LocationInfo or a fixed default. It then requests the area list and calls
 * initHomePageData, whose callback rebuilds the shared indexs list and ends every loading
 * indicator. mIsRefreshing and mPageIndex are shared by the refresh listener, the area popup and
 * the city picker. Event subscriptions exist only between onStart and onStop.
 */
package com.bb.bang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.activity.EditInformationActivity;
import com.bb.bang.activity.InfoDetailActivity;
import com.bb.bang.activity.SearchAllActivity;
import com.bb.bang.adapter.HomeAdapter;
import com.bb.bang.adapter.HomeIndexAdpter;
import com.bb.bang.adapter.SwitchHomeAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.HomeApi;
import com.bb.bang.api.ScoreApi;
import com.bb.bang.api.SocialApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.dialog.HomeGuide1Dialog;
import com.bb.bang.dialog.HomeTipsDialog;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.PerfectInfoEvent;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AreaAgent;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.CityAreaInfo;
import com.bb.bang.model.HeadLine;
import com.bb.bang.model.HomeIndex;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.Item;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_refresh_Layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.city_picker_btn)
    TextView mCityPickerBtn;
    @BindView(R.id.select_circle_btn)
    TextView mSelectCircleBtn;
    @BindView(R.id.search_iv)
    ImageView searchIV;
    @BindView(R.id.header_title)
    TextView mTitle;
    private HomeAdapter mAdapter;
    /**
     * Set when the scroll listener starts a page request and cleared in both fetchHeadLine
     * callbacks, so only one page request runs at a time.
     */
    private boolean mIsLoading;
    /**
     * Reset to 1 on every full reload. fetchFollowLive reads it as the start of its range
     * notification.
     */
    private int mPageIndex = 1;
    private boolean mIsRefreshing;
    /**
     * Next insertion position in mAdapter. addItem puts each item there and then advances it by
     * one.
     */
    private int mPreDataSize;
    /**
     * Null until the first initData, which makes location resolution run only then. pickCity
     * overwrites it with a chosen city.
     */
    private String mCurrCity;
    private double mLongitude;
    private double mLatitude;
    /**
     * Holds the last "pages" flag from fetchHeadLine. It starts false, so scrolling requests
     * nothing until a page has reported more.
     */
    private boolean mHasMore;
    private SpinnerWindow<AreaAgent> mSwitchHomePageWin;
    private HomeIndexAdpter mIndexAdapter;
    /**
     * Backing list shared with mIndexAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<HomeItem> indexs = new ArrayList<>();
    private LocationInfo mLocationInfo;
    /**
     * Set when the tips dialog sends the user to the edit screen. The next onResume consumes it
     * once.
     */
    private boolean mNeedCheckTask;
    private boolean mIsFirstLogin;
    private static final int REQUEST_CODE_PICK_CITY = 1001;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initWidget() {
        // Views and adapters must exist before initData, because its callbacks write to
        // mIndexAdapter and the refresh layout. The cached location is read first so initData can
        // fall back to it.
        initSwipeLayout();
        initRecyclerView();
        mLocationInfo = HawkHelper.get("location");
        initData();
        // The guide dialog shows only once. The flag is stored before the dialog appears, so later
        // calls skip it even if it is dismissed early.
        if (!HawkHelper.contains("guide_v")) {
            HawkHelper.put("guide_v", true);
            new HomeGuide1Dialog(getActivity()).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on return from the edit screen opened by confirm(). Clearing the flag keeps
        // the reward request to one call.
        if (mNeedCheckTask) {
            showTaskDlg(true);
            mNeedCheckTask = false;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void perfectInfo(PerfectInfoEvent perfectInfoEvent) {
        mIsFirstLogin = true;
        HomeTipsDialog homeTipsDialog = new HomeTipsDialog(getContext());
        homeTipsDialog.setOnConfirmClickListener(new HomeTipsDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                startActivity(EditInformationActivity.class);
                mIsFirstLogin = false;
                mNeedCheckTask = true;
            }
        });
        homeTipsDialog.show(getString(R.string.perfect_info_tips));
        EventBus.getDefault().removeStickyEvent(PerfectInfoEvent.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void click(final ViewEvent viewEvent) {
    }

    private void initSwipeLayout() {
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from page 1 with the current coordinates. mIsRefreshing also
                // makes area picks wait until that load ends.
                mIsRefreshing = true;
                mPageIndex = 1;
                initData();
            }
        });
        // Shows the spinner at startup. Only the index callbacks in initHomePageData turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        searchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAllActivity.class);
            }
        });
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new HomeAdapter(getContext());
        mIndexAdapter = new HomeIndexAdpter(((BaseActivity) getActivity()), indexs);
        // The RecyclerView displays mIndexAdapter. mAdapter is kept apart and is what the scroll
        // and click handlers below read.
        mRecyclerView.setAdapter(mIndexAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for a page when the last visible position is the last item of mAdapter and
                // no refresh is showing. The page key is the timestamp of the last HeadLine, so if
                // the last item is of another type no request is sent.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount() && !mSwipeRefreshLayout.isRefreshing()) {
                    if (mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        Item item = mAdapter.getLastData();
                        if (item != null && item instanceof HeadLine) {
                            fetchHeadLine(((HeadLine) item).getTimestamp());
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Item item = mAdapter.getData(position);
                if (item instanceof HeadLine) {
                    HeadLine headLine = (HeadLine) item;
                    Bundle bundle = new Bundle();
                    // The detail screen gets the message id under "recent_id".
                    bundle.putString("recent_id", headLine.getMsgInfo().getId());
                    startActivity(InfoDetailActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }


    private void initData() {
        // Location is resolved only while mCurrCity is null. When pickCity sets a city before
        // calling here, this block is skipped and the picked area code stays in AppState.
        if (mCurrCity == null) {
            mCurrCity = "贵阳市";
            mLongitude = 106.693382;
            mLatitude = 26.581313;
            // A live fix counts only if it succeeded and has a city name. It is then also cached
            // in the background. Otherwise a cached LocationInfo, if any, is used and pushed back
            // into the application, and if neither exists the fixed values above remain.
            AMapLocation mapLocation = BangApplication.getAppContext().getLocation();
            if (mapLocation != null && mapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS && !TextUtils.isEmpty(mapLocation.getCity())) {
                mCurrCity = mapLocation.getCity();
                AppState.defaultAreaCode = Converter.convertCityCode(mapLocation.getAdCode());
                mLongitude = mapLocation.getLongitude();
                mLatitude = mapLocation.getLatitude();
                cacheLocation(mapLocation);
            } else if (mLocationInfo != null) {
                mCurrCity = mLocationInfo.getCity();
                AppState.defaultAreaCode = mLocationInfo.getCityCode();
                mLongitude = mLocationInfo.getLongitude();
                mLatitude = mLocationInfo.getLatitude();
                BangApplication.getAppContext().setLocation(Converter.convertLocation(mLocationInfo));
            }
        }
        mCityPickerBtn.setText("首页");
        mCityPickerBtn.setVisibility(View.GONE);
        mTitle.setText("首页");
        mTitle.setVisibility(View.VISIBLE);
        // The area list feeds only the switch popup. It arrives apart from the index data
        // requested just below, so the popup stays null until this returns.
        HomeApi.getAreaByCity(getActivity(), mLongitude, mLatitude, AppState.defaultAreaCode, new DefaultManageCallBack<CityAreaInfo>() {
            @Override
            public void onSuccess(CityAreaInfo info, boolean pages) {
                initSwitchWin(info.getAreaList());
            }
        });
        // Starts with an empty area id. The index request itself is keyed only by coordinates.
        initHomePageData("");
    }

    private void initHomePageData(String areaId) {
        mAdapter.setAreaId(areaId);
        mIndexAdapter.setAreaId(areaId);
        // Only the coordinates go into the request. areaId is just handed to both adapters above.
        HomeApi.getIndexLives(getActivity(), mLongitude, mLatitude, new DefaultManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean pages) {
                loadIndexes((List<HomeIndex>) data, pages);
            }

            @Override
            public void onError(Exception e) {
                // Clears the same indicators as the success path, so a failed load leaves neither
                // the spinner nor the area-switch lock on.
                super.onError(e);
                stopProgressDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                mIsRefreshing = false;
                showShortToast(e.getMessage());
            }

            public void loadIndexes(List<HomeIndex> data, boolean pages) {
                // The old entries are cleared and the adapter notified before the refill. For
                // example, 3 returned indexes give 4 entries: one 1006 header followed by three
                // 1007 entries.
                if (indexs.size() > 0) {
                    indexs.clear();
                    mIndexAdapter.notifyDataSetChanged();
                }
                HomeItem homeItem = new HomeItem();
                homeItem.setItemType(1006);
                indexs.add(homeItem);
                for (HomeIndex homeIndex : data) {
                    HomeItem item2 = new HomeItem();
                    item2.indexs = homeIndex;
                    item2.setItemType(1007);
                    indexs.add(item2);
                }
                mIndexAdapter.notifyDataSetChanged();
                // Ends pull-to-refresh, the initial spinner and an area or city switch.
                mSwipeRefreshLayout.setRefreshing(false);
                stopProgressDialog();
                mIsRefreshing = false;
                super.onSuccess(data, pages);
            }
        });
    }

    private void fetchFollowLive() {
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        SocialApi.loadFollowLiveChannels(getActivity(), uid, "", new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean pages) {
                addFollowLive((List<Channel>) data, pages);
            }

            public void addFollowLive(List<Channel> list, boolean pages) {
                // When Toolkit.isEmpty reports the list empty, nothing is added.
                if (!Toolkit.isEmpty(list)) {
                    List<Category> categories = new ArrayList<>();
                    Category category = new Category();
                    // The channels become one 1003 entry carrying a single built category with id
                    // -2, whose cid and title come from string resources. A 9001 entry follows it.
                    category.setId(-2);
                    category.setCid(BangApplication.getAppContext().getString(R.string.custom_live_category_follow));
                    category.setTitle(BangApplication.getAppContext().getString(R.string.follow_live));
                    categories.add(category);

                    HomeItem homeItemT = new HomeItem();
                    homeItemT.setItemType(1003);
                    homeItemT.setCategories(categories);
                    homeItemT.setItems(list);
                    int index = mPageIndex;
                    addItem(homeItemT);

                    Item itemL = new Item();
                    itemL.setItemType(9001);
                    addItem(itemL);

                    mAdapter.notifyItemRangeInserted(index, mPageIndex - index);
                }
            }

            @Override
            public void onError(Exception e) {
                // Failures are only logged, and the list is left as it was.
                Logger.d((Object) e.getMessage());
            }
        });
    }

    private void fetchHeadLine(long timestamp) {
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();

        // AppState.areaAgent must already be set, since its id is read here. The area popup is
        // what sets it.
        HomeApi.getHomeMsg(getActivity(), AppState.areaAgent.getId(), uid, timestamp, new DefaultManageCallBack<List<Item>>() {
            @Override
            public void onResult(List<Item> data, boolean pages, Object... flags) {
                mIsLoading = false;
                // flags[0] carries the URL prefix the adapter applies. The page is appended, and
                // pages decides whether a later scroll may ask for more.
                mAdapter.setUrlPrefix(flags[0].toString());
                mAdapter.notifyInsertMoreFinish(data, pages);
                mHasMore = pages;
            }

            @Override
            public void onError(Exception e) {
                Logger.d((Object) e.getMessage());
                // Clearing the flag lets the next scroll to the end try again.
                mIsLoading = false;
            }
        });
    }

    /**
     * synchronized, so reading and advancing mPreDataSize happen as one step. For example, two
     * calls starting at 0 fill positions 0 and 1 and leave 2.
     */
    private synchronized void addItem(Item item) {
        mAdapter.addData(mPreDataSize++, item);
    }

    private void showTaskDlg(boolean fristLogin) {
        // The reward is requested only when asked for and the tips flow is not pending. confirm()
        // clears mIsFirstLogin before onResume calls here.
        if (fristLogin && !mIsFirstLogin)
            getDailyReward();
    }

    private void getDailyReward() {
        ScoreApi.dayLogin(getActivity(), new DefaultManageCallBack<Integer>() {
            @Override
            public void onSuccess(Integer score, boolean pages) {
                // The granted score is formatted into the get_some_point string.
                showShortToast(String.format(getString(R.string.get_some_point), score));
            }
        });
    }

    private void initSwitchWin(List<AreaAgent> areaAgentList) {
        // Builds a new popup each time the area list arrives, replacing any earlier one.
        mSwitchHomePageWin = new SpinnerWindow<AreaAgent>(getContext());
        SwitchHomeAdapter switchHomeAdapter = new SwitchHomeAdapter(getContext());
        switchHomeAdapter.addDatas(areaAgentList);
        mSwitchHomePageWin.setAdapter(switchHomeAdapter);
        mSwitchHomePageWin.initWindow();
        mSwitchHomePageWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSwitchHomePageWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener<AreaAgent>() {
            @Override
            public void onSelected(AreaAgent object) {
                // Ignores a pick of the area already active, and any pick while a load runs.
                // Otherwise it stores the area globally, shows its name and reloads the index data
                // with its id behind a progress dialog.
                if ((AppState.areaAgent == null || !AppState.areaAgent.getId().equals(object.getId())) && mIsRefreshing == false) {
                    mIsRefreshing = true;
                    AppState.areaAgent = object;
                    mSelectCircleBtn.setText(object.getName());
                    mPageIndex = 1;
                    startProgressDialog();
                    initHomePageData(object.getId());
                }
            }
        });
    }

    @OnClick({R.id.select_circle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_circle_btn:
                // Null until getAreaByCity returns, so an early tap does nothing.
                if (mSwitchHomePageWin != null) {
                    mSwitchHomePageWin.show(mSelectCircleBtn);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择城市
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                // 0 is used when the result has no "picked_city_code".
                int cityCode = data.getIntExtra("picked_city_code", 0);
                pickCity(city, cityCode);
            }
        }
    }

    private void pickCity(final String city, final int cityCode) {
        // An empty name is ignored. Picking the current city only updates the toast and label,
        // while a new city stores its code and reloads through initData.
        if (!TextUtils.isEmpty(city)) {
            showShortToast("当前选择：" + city);
            mCityPickerBtn.setText(city);
            if (!city.equals(mCurrCity)) {
                mCurrCity = city;
                AppState.defaultAreaCode = cityCode;
                mIsRefreshing = true;
                mPageIndex = 1;
                startProgressDialog();
                initData();
            }
        }
    }

    private void cacheLocation(final AMapLocation location) {
        // Converts and stores the location on a new thread, so initData does not wait for storage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HawkHelper.put("location", Converter.convertLocation(location));
            }
        }).start();
    }
}
