/*
 * Lists nearby circles and lets the user pick one to post in. Search keys arrive as TextEvent
 * posts and trigger refresh, which resets paging and the coordinates before initData asks
 * CircleApi.getNearAreas for circles around the current location. Loading more passes the distance
 * of the last listed circle as the starting point, while a refresh passes -1 and gets a header
 * item inserted at the top. Each request remembers mLoadSeq and mKey, and its answer is dropped if
 * either has changed since.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.cache.HawkHelper;
import com.app.bang.AppState;
import com.bb.bang.event.TextEvent;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.LocationInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCircleActivity
    extends BaseCircleListActivity {

    /**
     * Current search text; it is null until the first TextEvent arrives.
     */
    private String mKey;
    private int mCircleType;
    /**
     * A value of 0 means no location has been read yet, and initData reads the location whenever
     * either coordinate is 0.
     */
    private double mLongitude = 0;
    private double mLatitude = 0;
    /**
     * Bumped by each refresh, so a page answer requested before it is dropped.
     */
    private int mLoadSeq;

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.select_community_circle);
        super.initWidget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(TextEvent event) {
        // A new key clears both flags so that a request still running for the old key does not
        // block refresh. For example, typing "a" and then "ab" starts a second refresh, and the
        // seq and key checks drop the answer for "a". The same key during a refresh is ignored.
        if (!TextUtils.equals(event.text, mKey)) {
            mIsRefreshing = false;
            mIsLoading = false;
        }
        mKey = event.text;
        refresh();
    }

    @Override
    protected void dealBundle(Bundle bundle) {
        super.dealBundle(bundle);
        // The circle type is passed on unchanged to CircleInputActivity.
        mCircleType = bundle.getInt("circleType");
    }

    @Override
    protected void onCircleItemClick(View view, int position) {
        super.onCircleItemClick(view, position);
        // Position 0 holds the header item inserted on the first page, so tapping it opens
        // nothing.
        if (position > 0) {
            Circle circle = mAdapter.getData(position);
            if (circle != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("circleType", mCircleType);
                bundle.putString("circle_id", circle.getId());
                bundle.putString("circle_name", circle.getName());
                startActivity(CircleInputActivity.class, bundle);

                finish();
            }
        }
    }

    @Override
    protected void refresh() {
        // A refresh is ignored while another is running. The coordinates are reset to 0 so
        // initData reads the location again. A page load still in flight is dropped, and the
        // refresh starts from the first page.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mIsLoading = false;
            mLoadSeq++;
            mPageIndex = 1;
            mLongitude = 0;
            mLatitude = 0;
            initData();
        }
    }

    @Override
    protected void initData() {
        if (mLongitude == 0 || mLatitude == 0) {
            initLocation();
        }
      // A distance of -1 marks a first-page request. When loading more, the last listed circle's
      // distance is sent so the next page starts after it; if the list is empty at that point, -1
      // is still sent.
      double distance = -1d;
        if (mIsLoading) {
            Circle circle = mAdapter.getLastData();
            if (circle != null) {
                distance = circle.getDis();
            }
        }
        final double finalDistance = distance;
        // The key and sequence are captured now so the callbacks can tell whether this answer is
        // still current.
        final String requestKey = mKey;
        final int seq = mLoadSeq;
        CircleApi.getNearAreas(this, mLongitude, mLatitude, distance, mKey, AppState.defaultAreaCode,
                new ManageCallBack() {

                    @Override
                    public void onSuccess(Object obj, boolean isThan) {
                        if (seq != mLoadSeq || !TextUtils.equals(requestKey, mKey)) {
                            return;
                        }
                        // The answer is taken to be a List<Circle>, and that list must accept add
                        // because a header item is inserted into it.
                        List<Circle> circleList = (List<Circle>) obj;
                        showCircleList(circleList, isThan);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Stale errors are dropped like stale answers; a current error shows its
                        // message and ends the refresh or load.
                        if (seq != mLoadSeq || !TextUtils.equals(requestKey, mKey)) {
                            return;
                        }
                        showShortToast(e.getMessage());

                        stopRefresh();
                    }

                    public void showCircleList(List<Circle> circleList, boolean hasMore) {
                        // A refresh replaces the list, while a load-more answer is appended to it.
                        if (mIsRefreshing) {
                            mIsRefreshing = false;
                            mAdapter.clearDatas();
                        }
                        else if (mIsLoading) {
                            mIsLoading = false;
                        }
                        mHasMore = hasMore;

                        // 首次加载时在列表头部插入一项
                        if (finalDistance == -1d) {
                            Circle circle = new Circle();
                            // An empty Circle with item type 18 is placed first as the header row.
                            circle.setItemType(18);
                            circleList.add(0, circle);
                        }

                        mAdapter.notifyInsertMoreFinish(circleList, hasMore);
                        mProfessionRefresh.setRefreshing(false);
                    }
                });
    }

    private void stopRefresh() {
        if (mIsRefreshing) {
            mIsRefreshing = false;
        }
        mIsLoading = false;
        mProfessionRefresh.setRefreshing(false);
    }

    private void initLocation() {

        //定位
        AMapLocation lastAMapLocation = BangApplication.getAppContext().getLocation();

        // These fixed coordinates are used when neither a successful fix nor a cached location
        // exists.
        mLongitude = 106.693382;
        mLatitude = 26.581313;
        // The app's last location is used only when it reports success; otherwise the location
        // cached under "location" is tried.
        if (lastAMapLocation != null && lastAMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mLongitude = lastAMapLocation.getLongitude();
            mLatitude = lastAMapLocation.getLatitude();
        }
        else {
            LocationInfo info = HawkHelper.get("location");
            if (info != null) {
                mLongitude = info.getLongitude();
                mLatitude = info.getLatitude();
            }
        }
    }
}
