/*
 * Shows push notifications grouped as PushData entries in a swipe-to-refresh list, and reloads the
 * whole list on every refresh instead of paging. initWidget builds the refresh layout and the
 * list, then starts the first load. refresh() lets only one load run at a time through
 * mIsRefreshing, and addData fetches with an empty id, replaces the adapter contents on the
 * handler's thread and posts the summed unread count as a ToggleIntEvent. EventBus handlers,
 * registered in onCreate and removed in onDestroy, call refresh() when this tab is selected, on a
 * FlagEvent while AppState.hasLoadedArea is set, on an enabled ToggleIntEvent and on any IntEvent.
 * Tapping a row opens MessageDetailActivity with the row's position.
 */
package com.bb.bang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.AddressCertActivity;
import com.bb.bang.activity.AuditCircleActivity;
import com.bb.bang.activity.AuditFriendRequestActivity;
import com.bb.bang.activity.AuditJoinCircleActivity;
import com.bb.bang.activity.AuditLiveListActivity;
import com.bb.bang.activity.CircleDetailActivity;
import com.bb.bang.activity.FenvavelLiveActivity;
import com.bb.bang.activity.InfoDetailActivity;
import com.bb.bang.activity.MessageDetailActivity;
import com.bb.bang.activity.PositionCertActivity;
import com.bb.bang.adapter.NoticeAllAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.PushApi;
import com.bb.bang.event.FlagEvent;
import com.bb.bang.event.IntEvent;
import com.bb.bang.event.SelectedIndexEvent;
import com.bb.bang.event.ToggleIntEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.PushManager;
import com.bb.bang.model.Message;
import com.bb.bang.model.PushData;
import com.bb.bang.model.PushRecord;
import com.bb.bang.model.PushRecordContent;
import com.bb.bang.utils.SpaceItemDecoration;
import com.bb.bang.widget.RecyclerViewDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息
 *
 */

public class NoticeAllFragment extends BaseFragment {
    private static final String TAG = "NoticeAllFragment";
    @BindView(R.id.notice_recycler)
    RecyclerView mNoticeRecycler;//历史通知列表
    @BindView(R.id.notice_refresh_Layout)
    SwipeRefreshLayout mNoticeRefresh;
    /**
     * Tab index of this screen; selectNotice only reacts to a SelectedIndexEvent whose index
     * equals 2.
     */
    private static final int CURRENT_POSITION = 2;

    private NoticeAllAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * True from refresh() until addData's result or error runnable runs; while it is set, further
     * refresh() calls return without starting another request.
     */
    private boolean mIsRefreshing;
    private boolean mIsLoading;//分页上拉加载更多
    private boolean mHasMore;
    /**
     * Created with the fragment, so PushApi results are posted to that thread's looper before they
     * touch the adapter or the refresh spinner.
     */
    private Handler handler = new Handler();
    /**
     * Kept from onAttach and used by the row click listener to start MessageDetailActivity.
     */
    private Context context;


    public static NoticeAllFragment newInstance() {
        return new NoticeAllFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();
        // The first load is started directly rather than through refresh(), so mIsRefreshing stays
        // false while it runs.
        addData();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    //通知刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectNotice(SelectedIndexEvent event) {
        // Order matters: refresh() sets mIsRefreshing before FlagEvent(false) is posted, so if
        // Noticerefresh below receives that event while AppState.hasLoadedArea is set, its
        // refresh() returns early instead of sending a second request.
        if (event.index == CURRENT_POSITION) {
            //刷新列表
            refresh();
            // 通知主页面清除角标
            EventBus.getDefault().post(new FlagEvent(false));
            PushManager.clearPush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Noticerefresh(FlagEvent event) {
        // AppState.hasLoadedArea works as a one-shot flag: it triggers one refresh and is reset to
        // false here, so later FlagEvents do nothing until it is set again.
        if (AppState.hasLoadedArea) {
            refresh();
            AppState.hasLoadedArea = false;
        }

    }
    //通知item被点击刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeItemClickRefresh(ToggleIntEvent event) {
        Log.e(TAG, "NoticeItemClickRefresh: >>>>>>>>>被电击了" );
        // Only an enabled ToggleIntEvent reloads the list; a disabled one is logged and dropped.
        if (event.getEnabled()){
            refresh();

        }
    }
    /**
     * Any IntEvent reloads the list whatever its value; the mIsRefreshing guard in refresh() still
     * drops it while a load is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadType(IntEvent event){
            refresh();
    }

    /**
     * 拉取更多刷新
     */
    private void initSwipeLayout() {
        // The spinner scales in and moves from 20 px above the top down to 100 px.
        mNoticeRefresh.setProgressViewOffset(true, -20, 100);
        mNoticeRefresh.setColorSchemeResources(R.color.colorAccent);
        mNoticeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                refresh();

            }
        });
        // Shows the spinner for the initial load started in initWidget; addData's result or error
        // runnable turns it off.
        mNoticeRefresh.setRefreshing(true);
    }

    private void refresh() {
        // Example: a pull-to-refresh during a running load finds mIsRefreshing true and returns
        // here, and the first load's callback stops the spinner.
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        addData();
    }

    /**
     * 历史通知recycler设置
     */
    private void initRecyclerView() {

        mLayoutManager = new LinearLayoutManager(getContext());
        mNoticeRecycler.setLayoutManager(mLayoutManager);
        mNoticeRecycler.setHasFixedSize(true);
        // Two decorations are added in order: a vertical divider, then a gap of R.dimen.space
        // pixels from SpaceItemDecoration.
        mNoticeRecycler.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        mAdapter = new NoticeAllAdapter(getContext());
        mNoticeRecycler.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.space);
        mNoticeRecycler.addItemDecoration(new SpaceItemDecoration(space));
        //圈子消息点击事件
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the adapter position goes into the extras under "position"; no record data
                // is passed.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                intent.setClass(NoticeAllFragment.this.context, MessageDetailActivity.class);
                NoticeAllFragment.this.context.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

    }


    /**
     * Deletes one record by id on the server and shows the reply message as a toast. The row at
     * position is removed only when the reply code is 0; a network error shows R.string.net_error
     * and leaves the list unchanged.
     */
    private void deletePushRecord(String id, final int position) {
        PushApi.deletePush(getActivity(), id, new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean isCache) {
                Message msg = (Message) obj;
                showShortToast(msg.getMsg());
                if (msg.getCode() == 0) {
                    // 删除成功，更新列表
                    mAdapter.delete(position);
                }
            }

            @Override
            public void onError(Exception ex) {
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * Marks the record read first, then chooses a screen from kind and set: kind 2 opens content
     * (circle detail, live view or info detail) and kind 3 opens audit and certification screens.
     * Any other kind/set pair does nothing after the read step.
     */
    private void onRecordClick(PushRecord record, int position) {
        setRecordRead(record, position);
        int set = record.getSet();
        int kind = record.getKind();
        PushRecordContent content = record.getContent();

        if (kind == 2) {

            if (set == 1) { //周边圈子推送
                Bundle bundle = new Bundle();
                bundle.putString("circle_id", content.getCircleId());
                startActivity(CircleDetailActivity.class, bundle);
            } else if (set == 2) {  //关注圈子直播开始推送 PUSH_KIND ＝ 2
                String id = content.getCircleId();//圈子id
                // A live push with an empty circle id opens nothing.
                if (!TextUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("live_type", 3);//0:创建直播,1:投屏,2:接收推送直播,3:观看直播
                    bundle.putString("circle_id", id);
                    bundle.putString("channelId", content.getLiveId());
                    startActivity(FenvavelLiveActivity.class, bundle);
                }
            } else if (set == 3) {//关注公众号咨询更新推送 PUSH_KIND ＝2
                String mid = content.getMid();
                Bundle bundle = new Bundle();
                bundle.putString("recent_id", mid);
                startActivity(InfoDetailActivity.class, bundle);
            }
        } else if (kind == 3) {
            if (set == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("area_id", content.getAreaId());
                startActivity(AuditCircleActivity.class, bundle);
            } else if (set == 2) {
                Bundle bundle = new Bundle();

                bundle.putString("circle_id", content.getCircleId());
                bundle.putInt("circleTag", content.getTag());
                startActivity(AuditLiveListActivity.class, bundle);

            } else if (set == 3) {// 管理员推送,圈主审核会员请求

                Bundle bundle = new Bundle();
                // 圈子id
                bundle.putString("circle_id", content.getCircleId());
                startActivity(AuditJoinCircleActivity.class, bundle);
            } else if (set == 4) { //好友请求
                startActivity(AuditFriendRequestActivity.class);
            } else if (set == 5) {//地址认证
                // Both certification screens get the current user's uid from BangApplication, not
                // a value from the push content.
                Bundle bundle = new Bundle();
                bundle.putString("userId", BangApplication.getAppContext().getCurrentUser().getUid());
                startActivity(AddressCertActivity.class, bundle);
            } else if (set == 6) {//职位认证
                Bundle bundle = new Bundle();
                bundle.putString("userId", BangApplication.getAppContext().getCurrentUser().getUid());
                startActivity(PositionCertActivity.class, bundle);
            }
        }
    }

    private void setRecordRead(PushRecord record, int position) {
    }

    private void initData() {
    }

    /**
     * Marks everything read locally only: each group's records get read=true and the group's
     * unread count becomes 0, and no request is sent. Does nothing before initRecyclerView has
     * created the adapter.
     */
    public void ignoreAllMessage(){
        if (mAdapter!=null){
            for (int i = 0; i <mAdapter.getItemCount() ; i++) {
                PushData data = mAdapter.getData(i);
                // Null entries in a group's record list are skipped.
                for (int i1 = 0; i1 < data.getPushRecordList().size(); i1++) {
                    PushRecord record = (PushRecord) data.getPushRecordList().get(i1);
                    if (record != null) {
                        record.setRead(true); // 已读
                    }
                }

                // 更新未读消息条数
                data.setUnReadCount(0);

            }
            // One full redraw after the loop instead of per-row updates, since every group may
            // have changed.
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Always requests with an empty id, so each call fetches the list from the start, and the
     * result replaces the adapter contents rather than being appended.
     */
    public void addData() {
        PushApi.loadPushDataList(getActivity(),"", new DefaultManageCallBack<List<PushData>>() {
                    @Override
                    public void onResult(final List<PushData> pushRecords, final boolean hasMore, final Object... objects) {
                        // State and view updates are posted to the handler, but the unread sum
                        // below runs directly on the callback's thread, so the ToggleIntEvent can
                        // go out before the list is redrawn.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "onSuccess:pushRecords " + pushRecords);
                                mHasMore = hasMore;
                                mIsRefreshing = false;
                                // Clearing before inserting makes the result replace the old rows;
                                // notifyInsertMoreFinish gets false for more pages because this
                                // screen has no page loading.
                                mAdapter.clearDatas();
                                mIsLoading = false;
                                mAdapter.notifyInsertMoreFinish(pushRecords, false);
                                mNoticeRefresh.setRefreshing(false);
                            }
                        });
                        //角标数量
                        int num = 0;
                        // Example: groups with unread counts 2, 0 and 5 give num = 7, posted as
                        // ToggleIntEvent(7, 0) for the badge.
                        for (PushData pushData : pushRecords) {
                            num += pushData.getUnReadCount();
                        }
                        EventBus.getDefault().post(new ToggleIntEvent(num, 0));


                    }

                    @Override
                    public void onError(Exception ex) {
                        // On failure the list keeps its old rows; only the flags and the spinner
                        // are reset, so the next refresh() can run.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mIsRefreshing = false;
                                mIsLoading = false;
                                mNoticeRefresh.setRefreshing(false);
                            }
                        });
                    }
                }
        );


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions last from here until the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
