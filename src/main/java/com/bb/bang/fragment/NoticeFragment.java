/*
 * Shows single push records (PushRecord) in a paged, swipe-to-refresh list. Tapping a row marks it
 * read on the server and opens a screen chosen by its kind and set; a long press asks for
 * confirmation and then deletes the record. initData is the one loader behind the first load,
 * refresh() and the scroll listener. mIsRefreshing and mIsLoading decide whether it starts from
 * the top with an empty id or continues after the last record's id, and whether the adapter is
 * cleared first. EventBus handlers, registered in onCreate and removed in onDestroy, call
 * refresh() on tab selection and on a FlagEvent while AppState.hasLoadedArea is set.
 */
package com.bb.bang.fragment;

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
import com.bb.bang.activity.PositionCertActivity;
import com.bb.bang.adapter.MessageAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.PushApi;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.event.FlagEvent;
import com.bb.bang.event.SelectedIndexEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.PushManager;
import com.bb.bang.model.Message;
import com.bb.bang.model.PushData;
import com.bb.bang.model.PushRecord;
import com.bb.bang.model.PushRecordContent;
import com.bb.bang.widget.RecyclerViewDivider;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeFragment extends BaseFragment {
    @BindView(R.id.notice_recycler)
    RecyclerView mNoticeRecycler;//历史通知列表
    @BindView(R.id.notice_refresh_Layout)
    SwipeRefreshLayout mNoticeRefresh;
    /**
     * SelectedIndexEvent index that selects this tab.
     */
    private static final int CURRENT_POSITION = 2;

    private MessageAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set by refresh() and cleared in initData's callbacks. While it is set, initData ignores the
     * paging cursor and clears the adapter, and further refresh() calls return early.
     */
    private boolean mIsRefreshing;
    /**
     * Set by the scroll listener and cleared in the load callbacks; while it is true, scrolling
     * starts no further page request.
     */
    private boolean mIsLoading;//分页上拉加载更多
    private boolean mHasMore;
    /**
     * Created with the fragment; only getAlldatas posts its result through it, while initData's
     * callbacks update the views directly.
     */
    private Handler handler =new Handler();


    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initWidget() {
        initSwipeLayout();
        initRecyclerView();
        // Initial load: both flags are false, so initData requests with an empty id and appends
        // without clearing.
        initData();

    }



   //通知刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectNotice(SelectedIndexEvent event) {
        // refresh() runs before FlagEvent(false) is posted, so if refreshNotice below handles that
        // event while AppState.hasLoadedArea is set, its refresh() returns early on mIsRefreshing.
        if (event.index ==CURRENT_POSITION ) {
            //刷新列表
            refresh();
            // 通知主页面清除角标
            EventBus.getDefault().post(new FlagEvent(false));
            PushManager.clearPush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(FlagEvent event) {
        // AppState.hasLoadedArea is consumed here: one refresh, then it is reset to false.
        if (AppState.hasLoadedArea){
            refresh();
            AppState.hasLoadedArea = false;
        }

    }

    /**
     * 拉取更多刷新
     */
    private void initSwipeLayout() {
            mNoticeRefresh.setProgressViewOffset(true, -20, 100);
            mNoticeRefresh.setColorSchemeResources(R.color.colorAccent);
            mNoticeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //刷新
                    refresh();

                }
            });
            // Shows the spinner for the first load. Because the scroll listener checks
            // isRefreshing(), no page load can start before the first result arrives.
            mNoticeRefresh.setRefreshing(true);
    }
    private void refresh() {
        // Only one refresh runs at a time; a second pull during a load returns here, and the first
        // load's callback stops the spinner.
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        initData();
    }

    /**
     * 历史通知recycler设置
     */
    private void initRecyclerView() {

        //上拉记载更多
        mLayoutManager = new LinearLayoutManager(getContext());
        mNoticeRecycler.setLayoutManager(mLayoutManager);
        mNoticeRecycler.setHasFixedSize(true);
        mNoticeRecycler.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        mAdapter = new MessageAdapter(getContext());
        mNoticeRecycler.setAdapter(mAdapter);

        mNoticeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads the next page when the last row is visible and nothing else is running.
                // Example: with 20 rows, last visible position 19 gives 19 + 1 == 20; if no
                // refresh is showing, mHasMore is true and mIsLoading is false, initData runs with
                // row 19's id as cursor.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount() //设置上拉加载更多
                        && !mNoticeRefresh.isRefreshing() && mHasMore && !mIsLoading) {
                    // Set before the call so initData picks the cursor, and later scroll events
                    // don't start a duplicate request.
                    mIsLoading = true;//是否滑动更多标识
                    //加载数据
                    initData();
                }

            }
        });
        //圈子消息点击事件
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //获取当前点击的数据
                PushRecord record =mAdapter.getData(position);
                // Rows without data are ignored.
                if (record != null) {

                    onRecordClick(record, position);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                // The position is captured at long-press time, and the item is looked up again
                // when the user confirms; deletion uses that item's id.
                AlertDialog dialog = new AlertDialog(getContext());
                dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        PushRecord item = mAdapter.getData(position);
                        //删除圈子消息数组里的元素
                        if (item != null) {
                            deletePushRecord(item.getId(), position);
                        }

                    }
                });
                dialog.show(getString(R.string.delete_msg_confirm));
            }
        });

    }



    /**
     * Removes the row at the captured position only when the server reply has code 0. The reply
     * message is shown as a toast either way, and network errors show R.string.net_error.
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
     * setRecordRead runs first but isn't waited for; the target screen opens right away. Kind 2
     * opens circle detail, a live view or an info detail, and kind 3 opens audit or certification
     * screens. Other kind/set pairs only mark the record read.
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
            }else if (set==2){  //关注圈子直播开始推送 PUSH_KIND ＝ 2
                String id =content.getCircleId();//圈子id
                // No live view opens when the push carries no circle id.
                if (!TextUtils.isEmpty(id)){
                    Bundle bundle =new Bundle();
                    bundle.putInt("live_type",3);//0:创建直播,1:投屏,2:接收推送直播,3:观看直播
                    bundle.putString("circle_id",id);
                    bundle.putString("channelId",content.getLiveId());
                    startActivity(FenvavelLiveActivity.class,bundle);
                }
            }else if (set==3){//关注公众号咨询更新推送 PUSH_KIND ＝2
                String mid =content.getMid();
                    Bundle bundle =new Bundle();
                bundle .putString("recent_id",mid);
                startActivity(InfoDetailActivity.class,bundle);
                }
        }else if (kind == 3) {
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
                // Certification screens get the current user's uid from BangApplication rather
                // than anything from the push.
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

    /**
     * Sends markRead only for unread records. On a reply with code 0 the same record object is set
     * read, stored back at position and that row is redrawn; other codes and errors are only
     * logged, so the row stays unread.
     */
    private void setRecordRead(final PushRecord record, final int position) {
        if (!record.isRead()) {
            PushApi.markRead(getActivity(), record.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    Message msg = (Message) obj;
                    Logger.d(msg.getMsg());

                    if (msg.getCode() == 0) {
                        record.setRead(true);
                        mAdapter.setData(position, record);
                        mAdapter.notifyItemChanged(position);
                    }

                }

                @Override
                public void onError(Exception ex) {
                    Logger.e(ex.getMessage());
                }
            });
        }
    }
//获取历史通知列表
   private void initData() {
       // Chooses the cursor: an empty id loads from the top, while a scroll load (mIsLoading
       // without mIsRefreshing) sends the last record's id. If the adapter is empty, lastData is
       // null and the id stays empty.
       String id="";
       if (mIsLoading && !mIsRefreshing) {
           PushRecord lastData = mAdapter.getLastData();
           if (lastData != null) {
               id = lastData.getId();
           }
       }
       PushApi.loadPushRecords(getActivity(), id, 0, new DefaultManageCallBack<List<PushRecord>>() {
           @Override
           public void onResult(List<PushRecord> pushRecords, boolean hasMore, Object... os) {
               mHasMore = hasMore;
               // Only a refresh clears the adapter, and it does so when the reply arrives, so old
               // rows stay visible during the request; page loads append.
               if (mIsRefreshing) {
                   mIsRefreshing = false;
                   mAdapter.clearDatas();
               }
               mIsLoading = false;
               // The first extra object from the callback, turned into a string, becomes the
               // adapter's url prefix.
               mAdapter.setUrlPrefix(os[0].toString());
               // hasMore from the reply sets mHasMore, which gates the scroll listener, and is
               // also passed to the adapter with the new rows.
               mAdapter.notifyInsertMoreFinish(pushRecords, hasMore);
               mNoticeRefresh.setRefreshing(false);
           }
           @Override
           public void onError(Exception ex) {
               // Both flags are reset on error so a later pull or scroll can try again; existing
               // rows are kept.
               mIsRefreshing = false;
               mIsLoading = false;
               mNoticeRefresh.setRefreshing(false);
           }
       });
       
       
   }
    /**
     * Marks every loaded record read in memory only and redraws the list; nothing is sent to the
     * server. Does nothing before the adapter exists.
     */
    public void ignoreAllMessage(){
        if (mAdapter!=null){
            for (int i = 0; i <mAdapter.getItemCount() ; i++) {
                PushRecord data = mAdapter.getData(i);
                 if (data != null ) {
                     data.setRead(true); // 已读
                 }

            }
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Second loader, built on loadPushDataList. The cursor is the last record's id whenever
     * mIsLoading is set, and the reply is handled in loadRecords on the handler's thread.
     */
    public void getAlldatas(int pager){
        String id="";
        if (mIsLoading) {
            PushRecord lastData = mAdapter.getLastData();
            if (lastData != null) {
                id = lastData.getId();
            }
        }
        PushApi.loadPushDataList(getActivity(), id, new DefaultManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean b) {
                // The untyped callback's result is cast to a list of PushData and forwarded with
                // the more flag.
                loadRecords((List<PushData>) o ,b);
            }

            public void loadRecords(final List<PushData> list,   final boolean more){
                super.onSuccess(list, more);
                // Example: a reply of three groups inserts only the first group's record list. An
                // empty or null reply inserts nothing but still clears the refresh state and the
                // spinner.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mHasMore = more;
                        if (mIsRefreshing) {
                            mIsRefreshing = false;
                            mAdapter.clearDatas();
                        }
                        mIsLoading = false;
                        // Here the url prefix is ApiUrls.LIVE_SERVER_URL rather than a value from
                        // the reply.
                        mAdapter.setUrlPrefix(ApiUrls.LIVE_SERVER_URL);
                        if (list != null && !list.isEmpty()) {
                            mAdapter.notifyInsertMoreFinish(list.get(0).getPushRecordList(), more);
                        }
                        mNoticeRefresh.setRefreshing(false);
                    }
                });

            }
            // Errors are passed to the base callback and logged.
            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                Log.e("sss", "onError: "+ex );

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions last from here until the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
