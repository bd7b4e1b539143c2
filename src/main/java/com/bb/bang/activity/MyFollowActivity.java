/*
 * Shows the current user's followed live channels in a two-column grid, and falls back to hot
 * channels when the user follows none. Pull-to-refresh, the change button and every onResume go
 * through autoRefresh into getData with isFresh set, which reloads from the start. Load-more
 * clears isFresh and pages on from the id of the last adapter item. Replies go to handleSuccess,
 * which may make one hot-channel request routed back through handleRecommended. The two flags
 * isFresh and isRecument are shared by these callbacks and decide whether to clear the list and
 * whether to show the tips.
 */
package com.bb.bang.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.MoreChannelAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.SocialApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Converter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyFollowActivity extends BaseActivity {
@BindView(R.id.back_btn)
TextView mBackBtn;
@BindView(R.id.header_title)
TextView mHeaderTitle;
@BindView(R.id.title_right)
TextView mTitleRight;
@BindView(R.id.srl)
SmartRefreshLayout srl;
@BindView(R.id.rv)
RecyclerView mRv;
@BindView(R.id.change)
LinearLayout mChange;
@BindView(R.id.tips_ll)
LinearLayout mTipsLl;

    /**
     * True when the next reply should replace the list rather than append to it; set by the
     * refresh listener, cleared by load-more.
     */
    private boolean isFresh=true;

    /**
     * Set once the hot-channel list has been requested because the followed list came back empty.
     * While true, an empty result no longer triggers another request and the tips view stays
     * visible; only a refresh resets it.
     */
    private boolean isRecument=false;//正在推荐

private MoreChannelAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText("我的关注");
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new MoreChannelAdapter(this);
        mRv.setLayoutManager(new GridLayoutManager(this, 2));
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Channel channel = mAdapter.getData(position);
                if (channel != null){
                    Converter.toLiveRoom(MyFollowActivity.this,channel);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over with the followed channels, so any earlier fallback to
                // recommendations is dropped here.
                isRecument=false;
                isFresh=true;
                 getData();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFresh=false;
                getData();
            }
        });
        startProgressDialog();

    }

    /**
     * On a refresh lastid stays empty, which asks for the first page. On load-more it takes the id
     * of the adapter's last item, and stays empty if the adapter has none. Both outcomes end in
     * handleSuccess or handleError.
     */
    private void getData(){
        String lastid="";
        if (!isFresh){
            Channel lastData = mAdapter.getLastData();
            if (lastData!=null){
                lastid=lastData.getId();

            }
        }
        SocialApi.loadFollowLiveChannels(this, BangApplication.getAppContext().getCurrentUser().getUid(), lastid, new ManageCallBack<List<Channel>>() {
            @Override
            public void onSuccess(List<Channel> channelList, boolean hasMore) {
                handleSuccess(channelList,hasMore);
            }

            @Override
            public void onError(Exception e) {
                   handleError(e);
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so follows changed elsewhere show up;
        // the refresh listener then runs getData.
        srl.autoRefresh();
    }

    private void handleSuccess(List<Channel> data, boolean hasMore){
          if (isFresh){
              mAdapter.clearDatas();
          }
          mAdapter.addDatas(data);
          // For example, a refresh that returns no followed channels leaves size 0 with isRecument
          // false, so the tips show and hot channels are requested. handleRecommended sets
          // isRecument and calls back here with isFresh still true, so the list is cleared and
          // refilled. Even if the hot list is also empty, the second pass takes the else branch,
          // so at most one extra request is made.
          if (mAdapter.getDataSize() == 0 && !isRecument){
              mTipsLl.setVisibility(View.VISIBLE);
              SocialApi.loadHotLiveChannels(MyFollowActivity.this, new ManageCallBack<List<Channel>>() {
                  @Override
                  public void onSuccess(List<Channel> channelList, boolean hasMore) {
                      handleRecommended(channelList,hasMore);
                  }

                  @Override
                  public void onError(Exception e) {
                      handleError(e);
                  }
              });
          }else{
              // The tips view is hidden only for real followed results; for recommended results it
              // stays up as the explanation.
              if (!isRecument) {
                  mTipsLl.setVisibility(View.GONE);
              }
              // The progress dialog started in initWidget is closed here or in handleError, never
              // on the branch that waits for hot channels.
              stopProgressDialog();
              mAdapter.notifyDataSetChanged();
              // Load-more is turned on only while the server reports more pages.
              srl.setEnableLoadMore(hasMore);
              srl.finishLoadMore();
              srl.finishRefresh();
          }
    }

    private void handleRecommended(List<Channel> data,boolean hasMore){
        // The flag must be set before re-entering handleSuccess, or an empty hot list would send
        // the request again.
        isRecument=true;
        handleSuccess(data,hasMore);
    }
    public void handleError(Exception e) {
        srl.finishLoadMore();
        srl.finishRefresh();
        stopProgressDialog();
        showShortToast(e.getMessage());
    }

    @OnClick({R.id.change})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.change:
                // Triggers the refresh listener, which resets both flags and reloads from the
                // first page.
                srl.autoRefresh();
                break;

        }
    }
}
