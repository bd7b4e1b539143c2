/*
 * Shows a list of nearby live streams that the starting intent supplies, without loading them over
 * the network. initWidget builds the adapter, turns off pull-to-refresh and load-more, and calls
 * getNearData once, which appends the passed list and shows the content. Tapping a row opens its
 * live room through Converter.homeToLiveRoom.
 */
package com.bb.bang.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.NearCircleLiveData;
import com.bb.bang.utils.Converter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class NearLiveActivity extends BaseActivity {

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
    BaseQuickAdapter<NearCircleLiveData.NearLiveListBean, BaseViewHolder> mAdapter;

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
        // With both gestures disabled, the user cannot start the refresh or load-more listeners
        // set above, so the list stays as it was passed in.
        mSrl.setEnableRefresh(false);
        mSrl.setEnableLoadMore(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<NearCircleLiveData.NearLiveListBean, BaseViewHolder>(R.layout.item_near_live) {
            @Override
            protected void convert(BaseViewHolder helper, NearCircleLiveData.NearLiveListBean item) {
                helper.setText(R.id.name, item.title);
                helper.setText(R.id.num, item.hot + "");
                helper.setText(R.id.hot, item.hot + "");
                helper.setText(R.id.address, item.addr);
                ImageLoader.loadImage(mContext, item.thumbnail, (ImageView) helper.getView(R.id.iv));
            }
        };
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's circleId together with its own id.
                Converter.homeToLiveRoom(NearLiveActivity.this, mAdapter.getData().get(position).circleId, mAdapter.getData().get(position).id);
            }
        });
        getNearData();
    }

    // The live list is handed over by the caller in the "data" extra
    private void getNearData() {
        // The extras must hold an ArrayList of NearLiveListBean under the key data; getExtras is
        // dereferenced directly, so starting this screen without extras throws here.
        @SuppressWarnings("unchecked") ArrayList<NearCircleLiveData.NearLiveListBean> list = (ArrayList<NearCircleLiveData.NearLiveListBean>) getIntent().getExtras().getSerializable("data");
        // addData appends, so each call adds the passed rows again on top of any already shown.
        mAdapter.addData(list);
        showContent();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
