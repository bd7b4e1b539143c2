/*
 * Shows a circle's live channels in a paged, swipe-refreshable list and lets the user pick them.
 * initWidget reads the circle id and mode from the intent extras, then loads the first page;
 * scrolling to the last item loads the next page, keyed by the last channel's id. Channel toggle
 * events arrive over EventBus while the activity is started. In mode 1 they build up
 * mSelectChannels, which commit sends in one batch bind call; in any other mode the toggled
 * channel is returned to the caller at once. The flags below are shared by the listeners and the
 * load callback and decide whether a page replaces or appends.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.SelectLiveAdapter;
import com.bb.bang.api.LiveApi;
import com.bb.bang.event.BooleanEvent;
import com.bb.bang.event.ChannelToggleEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Message;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加、更改圈直播
 */

public class SelectLiveActivity extends BaseActivity {

  private static final String CHANNEL_SPILT = ",";

  @BindView(R.id.back_btn)
  TextView mBackBtn;
  @BindView(R.id.header_title)
  TextView mHeaderTitle;
  @BindView(R.id.add_live)
  TextView mAddLive;

  @BindView(R.id.channel_recycler)
  RecyclerView mChannelRecycler;
  @BindView(R.id.channel_swipe_refresh)
  SwipeRefreshLayout mChannelSwipeRefresh;

  private String mCircleId;
  /**
   * Set by pull-to-refresh; tells the load callback to clear the adapter before adding the new
   * page.
   */
  private boolean mIsRefreshing;
  /**
   * Set when the scroll listener asks for the next page; makes initData page from the last item
   * and blocks further page requests until the callback or onError resets it.
   */
  private boolean mIsLoading;
  /**
   * The server's more flag from the last page; no next page is requested once it is false.
   */
  private boolean mHasMore;
  private SelectLiveAdapter mAdapter;
  /**
   * Channels checked in multi-select mode, kept in check order and exposed through
   * getSelectChannels.
   */
  private List<Channel> mSelectChannels;
  /**
   * Value of the select_live_type extra: 1 means multi-select, anything else means single pick; it
   * stays 0 when there are no extras.
   */
  private int mType;


  @Override
  protected void onStart() {
    super.onStart();
    // Registering in onStart and unregistering in onStop means toggle events are only handled
    // while the screen is started.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_select_live;
  }

  @Override
  protected void initWidget() {
    mHeaderTitle.setText(R.string.open_live);
    mSelectChannels = new ArrayList<>();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without extras, mCircleId stays null and mType stays 0, which is single-pick mode.
      mCircleId = extras.getString("circle_id");
      mType = extras.getInt("select_live_type");
    }
    initSwipeLayout();
    initRecyclerView();
    initData();
  }


  public List<Channel> getSelectChannels() {
    return mSelectChannels;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChecked(ChannelToggleEvent event) {
    boolean selected = event.enabled;
    Channel channel = event.channel;
    if (mType == 1) {
      if (selected) {
        mSelectChannels.add(channel);
      }else{
        mSelectChannels.remove(channel);
      }
    }else{
      // Single-pick mode returns the channel under singleLive with RESULT_OK and closes, whether
      // the event checked or unchecked it.
      Intent intent = new Intent();
      intent.putExtra("singleLive", channel);
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @OnClick({R.id.back_btn, R.id.add_live})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        onBackPressed();
        break;

      case R.id.add_live:
        commit();
        break;

      default:
        break;
    }
  }

  private void initSwipeLayout() {
    mChannelSwipeRefresh.setProgressViewOffset(true, -20, 100);
    mChannelSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
    mChannelSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Ignores a pull while a refresh is already in flight.
        if (!mIsRefreshing) {
          mIsRefreshing = true;
          initData();
        }
      }
    });
    // The spinner covers the first load started in initWidget, and because onScrolled checks
    // isRefreshing, no page load can start until that first page returns.
    mChannelSwipeRefresh.setRefreshing(true);
  }

  private void initRecyclerView() {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mChannelRecycler.setLayoutManager(layoutManager);
    mChannelRecycler.setHasFixedSize(true);
    mAdapter = new SelectLiveAdapter(this);
    mChannelRecycler.setAdapter(mAdapter);
    mChannelRecycler.addItemDecoration(new RecyclerViewDivider(this,
        1, DisplayUtil.dip2px(1f),
        getResources().getColor(R.color.windowBackground)));
    mChannelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Fires when the last item is visible; for example, with a header plus 10 channels (11
        // items), last visible position 10 gives 10 + 1 == 11.
        if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
          // A page is requested only when no refresh is showing, the server reported more, and no
          // page request is already in flight.
          if (!mChannelSwipeRefresh.isRefreshing()) {
            if (mHasMore) {
              if (!mIsLoading) {
                mIsLoading = true;
                initData();
              }
            }
          }
        }
      }
    });
  }


  private void initData() {
    final String lastId;
    Channel lastData;
    // Only a page load uses the adapter's last id; the first load and refreshes send an empty id,
    // which the callback treats as the first page. An empty adapter during a page load also yields
    // an empty id.
    if (mIsLoading && (lastData = mAdapter.getLastData()) != null) {
      lastId = lastData.getId();
    }else {
      lastId = "";
    }
    LiveApi.getLivesByCircle(this, mCircleId, lastId, new ManageCallBack() {
      @Override
      public void onSuccess(Object data, boolean more) {
        handleLives((List<Channel>)data, more);
      }

      public void handleLives(List<Channel> list, boolean more) {
        // A refresh replaces the list, so old rows are cleared before the new page is added.
        if (mIsRefreshing) {
          mIsRefreshing = false;
          mAdapter.clearDatas();
        }
        mIsLoading = false;
        mHasMore = more;
        // the first page starts with a header item
        if (TextUtils.isEmpty(lastId)) {
          Channel channel = new Channel();
          channel.setItemType(3001);
          list.add(0, channel);
        }
        mAdapter.addDatas(list);
        mAdapter.notifyMoreFinish(more);
        mChannelSwipeRefresh.setRefreshing(false);
        // Disables the pull gesture after each successful load, so the refresh listener can no
        // longer fire from a swipe.
        mChannelSwipeRefresh.setEnabled(false);
      }

      @Override
      public void onError(Exception e) {
        ToastUitl.showShort(e.getMessage());
        mIsRefreshing = false;
        mIsLoading = false;
        mChannelSwipeRefresh.setRefreshing(false);
      }
    });
  }

  /**
   * An empty selection shows a toast and sends nothing; otherwise the ids are collected in
   * selection order and bound in one request.
   */
  private void commit() {
    final List<String> list = new ArrayList<>();
    if (Toolkit.isEmpty(mSelectChannels)) {
      showShortToast("请选择要添加的直播");
    }else {
      for (int i = 0; i < mSelectChannels.size(); i++) {
        list.add(mSelectChannels.get(i).getId());
      }
      startProgressDialog();
      LiveApi.batchBindCircle(this, mCircleId, list, new ManageCallBack() {
        @Override
        public void onSuccess(Object data, boolean more) {
          handleResult((Message)data, more);
        }

        public void handleResult(Message message, boolean more) {
          stopProgressDialog();
          showShortToast(message.getMsg());
          // Code 0 is success: it posts BooleanEvent(true) and closes. Any other code only shows
          // the server's message and keeps the screen open.
          if (message.getCode() == 0) {
            EventBus.getDefault().post(new BooleanEvent(true));
            finish();
          }
        }

        @Override
        public void onError(Exception e) {
          stopProgressDialog();
          showShortToast(R.string.net_error);
        }
      });
    }
  }

}
