/*
 * Shows a paged list of circles near the application's current location. initWidget sets up the
 * refresh layout and adapter, then calls getNearData, which sends longitude, latitude, the paging
 * value dis and the current user's id to CircleApi.getNearCircles. The callback either replaces
 * the list (when dis is -1) or appends to it, then stores the last item's distance in dis for the
 * next load-more. Pull-to-refresh and the network-error retry reset dis to -1 before reloading.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.Converter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class NearCircleActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    BaseQuickAdapter<Circle, BaseViewHolder> mAdapter;

    /**
     * Paging cursor: -1 requests the first page and makes the next result replace the list; any
     * other value is the distance of the last shown circle. Example: a first page whose last
     * circle has distance 2.5 sets dis to 2.5, and the next load-more sends 2.5 and appends what
     * comes back.
     */
    private double dis = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_near_live;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText("附近现场");
        initLoadingView(mSrl);
        showLoading();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dis = -1;
                getNearData();
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getNearData();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.item_near_circle) {
            @Override
            protected void convert(BaseViewHolder helper, Circle item) {
                // Only the name view is registered as a child click target, so tapping the name is
                // what opens the circle detail below.
                helper.setText(R.id.name, item.getName()).addOnClickListener(R.id.name);
                helper.setText(R.id.num, item.getMemberNum() + "");
                helper.setText(R.id.hot, item.getViewNum() + "");
                helper.setText(R.id.address, item.getAddress());
                // Shows the tag name and the permission text joined by a middle dot.
                helper.setText(R.id.area, item.getTagName() + "·" + Converter.convertPermissionString(item.getPermission()));
                ImageLoader.loadRoundedImage(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv));
            }
        };
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Circle item = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("circle_id", item.getId());
                startActivity(CircleDetailActivity.class, bundle);
            }
        });
        getNearData();
    }

    private void getNearData() {
        // Location and user are read from the application on every call, so each page uses the
        // position held at that moment.
        BangApplication application = (BangApplication) getApplication();
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        CircleApi.getNearCircles(NearCircleActivity.this, application.getLocation().getLongitude(), application.getLocation
                ().getLatitude(), dis, uid, new ManageCallBack() {
            @Override
            public void onSuccess(Object pArg, boolean integrityData) {
                // The result is cast unchecked to a list of Circle; any other element type would
                // fail later when a row is read.
                onDataLoaded((List<Circle>) pArg, integrityData);
            }

            public void onDataLoaded(List<Circle> pArg, boolean integrityData) {
                // dis is still -1 only for a first-page request, so that case clears the old rows
                // and ends the refresh animation; otherwise only the load-more animation is ended.
                if (dis == -1) {
                    mAdapter.getData().clear();
                    mSrl.finishRefresh();
                } else {
                    mSrl.finishLoadMore();
                }
                // An empty page turns load-more off so the list stops asking for more; a non-empty
                // page turns it back on.
                if (pArg.isEmpty()) {
                    mSrl.setEnableLoadMore(false);
                } else {
                    mSrl.setEnableLoadMore(true);
                }
                mAdapter.addData(pArg);
                mAdapter.notifyDataSetChanged();
                // The empty view can only appear after a first-page request, because a load-more
                // keeps the existing non-empty rows; dis is then still -1, so its retry reloads
                // the first page.
                if (mAdapter.getData().isEmpty()) {
                    showEmptyView(getResources().getString(R.string.no_data), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            getNearData();
                        }
                    });
                } else {
                    showContent();
                    // The distance of the last item is the paging cursor for the next page
                    dis = mAdapter.getData().get(mAdapter.getData().size() - 1).getDis();
                }
            }


            @Override
            public void onError(Exception pE) {
                // Both animations are ended because the failed request may have come from either a
                // refresh or a load-more.
                mSrl.finishRefresh();
                mSrl.finishLoadMore();
                showNetWorkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry drops the cursor and starts again from the first page.
                        dis = -1;
                        showLoading();
                        getNearData();
                    }
                });
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
