/*
 * Lists points of interest around a given coordinate and reports the one the user taps. The
 * coordinate comes from the picked_poi_latitude and picked_poi_longitude extras. initData starts
 * an asynchronous AMap reverse geocode, and onRegeocodeSearched wraps the returned list in a pager
 * and shows its first page. Scrolling to the last row appends the next page from that same
 * in-memory list. A tap posts the item as a PoiEvent on the default EventBus and closes the
 * screen.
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

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.bang.R;
import com.bb.bang.adapter.PoiAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.PoiEvent;
import com.bb.bang.utils.PagingEntry;
import com.bb.bang.widget.RecyclerViewDivider;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PoiSelectActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.poi_recycler)
    RecyclerView mPoiRecycler;
    @BindView(R.id.poi_swipe_refresh)
    SwipeRefreshLayout mPoiSwipeRefresh;

    private double mLatitude;
    private double mLongitude;

    /**
     * Null until the reverse geocode succeeds; it holds the whole result list and hands it out
     * page by page.
     */
    private PagingEntry<PoiItem> mPager;
    /**
     * Set and cleared around a synchronous page insert, so the scroll listener does not start a
     * second insert while one is in progress.
     */
    private boolean mIsLoading;
    private PoiAdapter mAdapter;

    private GeocodeSearch mGeocodeSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_select;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.poi_title);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getDouble returns 0.0 for a missing key, so without these extras the search
            // centers on 0,0.
            mLatitude = bundle.getDouble("picked_poi_latitude");
            mLongitude = bundle.getDouble("picked_poi_longitude");
        }
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // The refresh layout is disabled, so pull-to-refresh never fires here.
        mPoiSwipeRefresh.setEnabled(false);

        initRecyclerView();
        initData();
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        onBackPressed();
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mPoiRecycler.setLayoutManager(layoutManager);
        mPoiRecycler.setHasFixedSize(true);

        mAdapter = new PoiAdapter(this);
        mPoiRecycler.setAdapter(mAdapter);
        mPoiRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mPoiRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // True when the last row is visible; for example, with 20 rows the last visible
                // index 19 plus 1 equals the count.
                if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    if (mPager.hasMore() && !mIsLoading) {
                        mIsLoading = true;
                        // The next page comes from the list already held in memory, with no new
                        // search.
                        mAdapter.notifyInsertMoreFinish(mPager.nextPage(), mPager.hasMore());
                        mIsLoading = false;
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PoiItem item = (PoiItem) mAdapter.getData(position);
                // The choice goes out through EventBus rather than an activity result, so only
                // registered subscribers receive it.
                EventBus.getDefault().post(new PoiEvent(item));
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initData() {
        startProgressDialog();
        LatLonPoint latLonPoint = new LatLonPoint(mLatitude, mLongitude);
        // Searches within 200 metres of the point, with AMap's own coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The progress dialog is closed whatever the result code is.
        stopProgressDialog();
        // 1000 is the AMap success code
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                List<PoiItem> poiItemList = regeocodeResult.getRegeocodeAddress().getPois();
                Logger.d("size:" + poiItemList.size());
                // A new pager replaces any earlier one, and only its first page is added to the
                // adapter.
                mPager = new PagingEntry<>(poiItemList);
                mAdapter.notifyInsertMoreFinish(mPager.nextPage(), mPager.hasMore());
            }
        }
    }

    /**
     * Left empty, because this screen only issues reverse queries.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }
}
