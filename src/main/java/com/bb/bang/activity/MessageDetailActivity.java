/*
 * Shows one tab of push-notification records in a swipe-to-refresh list, with the tab index read
 * from the intent's "position" extra. initWidget sets up the header, empty view, swipe layout and
 * recycler, then calls initData for the first page. Swiping, a matching SelectedIndexEvent or a
 * FlagEvent reloads the list, and scrolling to the last row fetches the next page after the last
 * record's id. The flags mIsRefreshing and mIsLoading are shared by these paths and the load
 * callback, and decide whether a result replaces the list or is appended to it. Tapping a row
 * marks it read and opens a screen chosen by the record's kind and set; long-pressing deletes it
 * after confirmation.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.MessageAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.event.FlagEvent;
import com.bb.bang.event.IntEvent;
import com.bb.bang.event.SelectedIndexEvent;
import com.bb.bang.event.ToggleIntEvent;
import com.bb.bang.api.PushApi;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.PushManager;
import com.bb.bang.model.Message;
import com.bb.bang.model.PushData;
import com.bb.bang.model.PushRecord;
import com.bb.bang.model.PushRecordContent;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailActivity extends BaseActivity {

    //当前位置标识 0:系统消息 1:点赞 2：评论
    private static final int CURRENT_POSITION = 2;


    @BindView(R.id.notice_recycler)
    RecyclerView mNoticeRecycler;
    @BindView(R.id.notice_refresh_Layout)
    SwipeRefreshLayout mNoticeRefresh;
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Per instance; holds the tab index this instance read from its intent.
     */
    private int bandleData;
    private LinearLayoutManager mLayoutManager;
    /**
     * True while a reload is pending; it makes the next load result clear the adapter first, and
     * it keeps initData from sending a last-record id.
     */
    private boolean mIsRefreshing;
    /**
     * True while a next-page load is pending; the scroll listener sets it and both load callbacks
     * clear it.
     */
    private boolean mIsLoading;
    /**
     * Becomes false when a page comes back empty, which stops the scroll listener from requesting
     * more pages.
     */
    private boolean mHasMore;
    private MessageAdapter mAdapter;
    /**
     * Armed for two seconds by the first call to exitByDoubleClick; a second call inside that
     * window exits the app.
     */
    private boolean mIsExit;
    private Handler handler = new Handler();
    /**
     * A single instance, created in initRecyclerView and posted again after each successful delete
     * or mark-read.
     */
    private ToggleIntEvent msgItemEvent;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initWidget() {
        llEmpty.setVisibility(View.GONE);
        tvEmptyMsg.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
        bandleData = getBandleData();
        initTab();
        titleRight.setText(R.string.ignore_message);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ignoreAllMsg();
            }
        });
        initSwipeLayout();
        initRecyclerView();
        initData();
        // For tabs 1 and 2 the title is placed inside a phrase about other people; the other tabs
        // use a shorter phrase built around the title.
        if (bandleData == 1 || bandleData == 2) {
            tvEmptyMsg.setText("还没有人" + headerTitle.getText() + "过您");
        } else {
            tvEmptyMsg.setText("还没有" + headerTitle.getText());
        }


    }

    /**
     * The server type is the tab index plus one, e.g. tab 0 sends "1" and tab 2 sends "3". On code
     * 0, mIsRefreshing is set directly, bypassing refresh()'s guard, so the list reloads from the
     * start, and an IntEvent carrying the tab index is posted.
     */
    private void ignoreAllMsg() {
        startProgressDialog();
        PushApi.markTypeRead(this, "" + (bandleData + 1), new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message result, boolean more) {
                handleMessage(result, more);
            }

            private void handleMessage(Message result, boolean more) {
                stopProgressDialog();
                if (result.getCode() == 0) {
                    mIsRefreshing = true;
                    initData();
                    EventBus.getDefault().post(new IntEvent(bandleData));
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectNotice(SelectedIndexEvent event) {
        // Besides reloading, it posts FlagEvent(false), which refreshNotice in this activity also
        // receives, and clears pending pushes through PushManager.
        if (event.index == CURRENT_POSITION) {
            refresh();
            EventBus.getDefault().post(new FlagEvent(false));
            PushManager.clearPush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotice(FlagEvent event) {
        // Reloads only once for each time AppState.hasLoadedArea is set, because the flag is
        // cleared right after.
        if (AppState.hasLoadedArea) {
            refresh();
            AppState.hasLoadedArea = false;
        }
    }

    @OnClick({R.id.back_btn})
    public void tabsOnClick() {
        // onBackPressed below already calls finish, so finish runs twice on this path.
        onBackPressed();
        finish();
    }

    private void initSwipeLayout() {
        // The spinner scales in and moves from offset -20 to 100 pixels.
        mNoticeRefresh.setProgressViewOffset(true, -20, 100);
        mNoticeRefresh.setColorSchemeResources(R.color.colorAccent);
        mNoticeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The spinner is shown at once because initWidget calls initData right after this; the
        // load callback hides it.
        mNoticeRefresh.setRefreshing(true);
    }

    private void refresh() {
        // A reload requested while one is already pending is dropped, so swipes and events do not
        // stack requests.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            initData();

        }
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mNoticeRecycler.setLayoutManager(mLayoutManager);
        mNoticeRecycler.setHasFixedSize(true);
        mNoticeRecycler.addItemDecoration(
                new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mAdapter = new MessageAdapter(this);
        mNoticeRecycler.setAdapter(mAdapter);
        mNoticeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages when the last visible row is the final item (e.g. position 19 with 20
                // items) and no swipe reload is showing; mHasMore and mIsLoading allow only one
                // page request at a time.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()
                        && !mNoticeRefresh.isRefreshing()) {
                    if (mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        initData();
                    }
                }
            }
        });
        msgItemEvent = new ToggleIntEvent(true);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // getData may return null for a position, so the row is checked before it is used.
                PushRecord record = (PushRecord) mAdapter.getData(position);
                if (record != null) {
                    onRecordClick(record, position);
                }
            }

            @Override
            public void onItemLongClick(View itemView, final int position) {
                AlertDialog dialog = new AlertDialog(MessageDetailActivity.this);
                dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        // The row is read again at the captured position when the user confirms,
                        // not when the dialog opens.
                        PushRecord item = (PushRecord) mAdapter.getData(position);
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
     * The row that holds the record with this id now, or -1 when it is no longer listed.
     */
    private int findRecordPosition(String id) {
        // Callers look the id up again because rows may shift while a request is pending; null
        // rows are skipped.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            PushRecord data = (PushRecord) mAdapter.getData(i);
            if (data != null && TextUtils.equals(id, data.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the record's row, found again by its id, once the server reports code 0. The server
     * message is shown whatever the code.
     */
    private void deletePushRecord(final String id, final int position) {
        PushApi.deletePush(this, id, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message result, boolean more) {
                handleMessage(result, more);
            }

            private void handleMessage(Message result, boolean more) {
                showShortToast(result.getMsg());
                if (result.getCode() == 0) {
                    int current = findRecordPosition(id);
                    if (current >= 0) {
                        mAdapter.delete(current);
                    }
                    // When the last row is removed, a reload from the first page runs so the empty
                    // view can be shown.
                    if (mAdapter.getData().isEmpty()) {
                        refresh();
                    }
                    EventBus.getDefault().post(msgItemEvent);
                }
            }

            @Override
            public void onError(Exception e) {
                showShortToast(R.string.net_error);
            }
        });

    }

    /**
     * The mark-read request is sent without waiting for it before navigating. Kind 2 opens circle,
     * live, info or album screens and kind 3 opens audit or certification screens, chosen by set;
     * any other kind or set opens nothing.
     */
    private void onRecordClick(PushRecord record, int position) {
        setRecordRead(record, position);
        Log.e("onRecordClick", "onRecordClick: " + record);
        int set = record.getSet();
        int kind = record.getKind();
        PushRecordContent content = record.getContent();
        if (kind == 2) {
            if (set == 1) {
                //进入圈子
                Bundle data = new Bundle();
                data.putString("circle_id", content.getCircleId());
                // Unlike the live cases below, set 1 opens the circle even when the circle id is
                // empty.
                startActivity(CircleDetailAndLiveActivity.class, data);
            } else if (set == 2) {
                //进入圈子直播
                String circleId = content.getCircleId();
                if (!TextUtils.isEmpty(circleId)) {
                    Bundle data = new Bundle();
                    data.putInt("live_type", 3);
                    data.putString("circle_id", circleId);
                    data.putString("channelId", content.getLiveId());
                    // Sets 2, 6 and 8 open the same live screen with live_type 3, but read ids
                    // from different fields: set 2 uses getCircleId and getLiveId, set 6 uses
                    // getcId and getLiveId, and set 8 uses getcId and getCliveId.
                    startActivity(CircleDetailAndLiveReBuildQNYActivity.class, data);
                }
            } else if (set == 6) {
                //进入圈子直播
                String circleId = content.getcId();
                if (!TextUtils.isEmpty(circleId)) {
                    Bundle data = new Bundle();
                    data.putInt("live_type", 3);
                    data.putString("circle_id", circleId);
                    data.putString("channelId", content.getLiveId());
                    startActivity(CircleDetailAndLiveReBuildQNYActivity.class, data);
                }
            } else if (set == 8) {
                //进入圈子直播
                String circleId = content.getcId();
                if (!TextUtils.isEmpty(circleId)) {
                    Bundle data = new Bundle();
                    data.putInt("live_type", 3);
                    data.putString("circle_id", circleId);
                    data.putString("channelId", content.getCliveId());
                    startActivity(CircleDetailAndLiveReBuildQNYActivity.class, data);
                }
            } else if (set == 4 || set == 5) {
                //进入动态详情
                String infoId = content.getMid(); //info id
                Bundle data = new Bundle();
                data.putString("recent_id", infoId);
                startActivity(InfoDetailActivity.class, data);
            } else if (set == 9) {
                // Without an fenvavel id, nothing is opened.
                if (content.fenvavelId != null) {
                    Bundle data = new Bundle();
                    data.putString("fenvavel_id", content.fenvavelId);
                    startActivity(AlarmAlbumList2Activity.class, data);
                }

            }
        } else if (kind == 3) {
            if (set == 1) {
                Bundle data = new Bundle();
                data.putString("area_id", content.getAreaId());
                startActivity(AuditCircleActivity.class, data);
            } else if (set == 2) {
                Bundle data = new Bundle();
                data.putString("circle_id", content.getCircleId());
                data.putInt("circleTag", content.getTag());
                startActivity(AuditLiveListActivity.class, data);
            } else if (set == 3) {
                Bundle data = new Bundle();
                data.putString("circle_id", content.getCircleId());
                startActivity(AuditJoinCircleActivity.class, data);
            } else if (set == 4) {
                startActivity(AuditFriendRequestActivity.class);
            } else if (set == 5) {
                Bundle data = new Bundle();
                // Sets 5 and 6 pass the uid of the application's current user rather than any id
                // from the record.
                data.putString("userId", BangApplication.getAppContext().getCurrentUser().getUid());
                startActivity(AddressCertActivity.class, data);
            } else if (set == 6) {
                Bundle data = new Bundle();
                data.putString("userId", BangApplication.getAppContext().getCurrentUser().getUid());
                startActivity(PositionCertActivity.class, data);
            }
        }
    }

    private void setRecordRead(final PushRecord record, final int position) {
        // Rows that are already read send no request. On failure the error is only logged and the
        // row stays unread.
        if (!record.isRead()) {
            PushApi.markRead(this, record.getId(), new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message result, boolean more) {
                    handleMessage(result, more);
                }

                private void handleMessage(Message result, boolean more) {
                    Logger.d((Object) result.getMsg());
                    if (result.getCode() == 0) {
                        record.setRead(true);
                        // The record object is updated and then rebound at whatever row currently
                        // holds its id.
                        int current = findRecordPosition(record.getId());
                        if (current >= 0) {
                            mAdapter.setData(current, record);
                            mAdapter.notifyItemChanged(current);
                        }
                        EventBus.getDefault().post(msgItemEvent);
                    }
                }

                @Override
                public void onError(Exception e) {
                    Logger.e(e.getMessage(), new Object[0]);
                }
            });
        }
    }

    private void initData() {
        String mid = "";
        // Only a page load sends the last record's id as mid. When a reload and a page load are
        // both pending, the reload wins and mid stays "", so the first page is fetched.
        if (mIsLoading && !mIsRefreshing) {
            PushRecord lastData = mAdapter.getLastData();
            if (lastData != null) {
                mid = lastData.getId();
            }
        }
        PushApi.loadPushRecords(this, mid, bandleData,
                new DefaultManageCallBack<List<PushRecord>>() {
                    @Override
                    public void onResult(List<PushRecord> result, boolean more, Object... other) {
                        // The empty view is shown only for an empty result that is not a page
                        // load, so an empty next page leaves the existing rows visible.
                        if (result.isEmpty() && !mIsLoading) {
                            Log.e("xxx", "-------" + result.isEmpty());
                            llEmpty.setVisibility(View.VISIBLE);
                            tvEmptyMsg.setVisibility(View.VISIBLE);
                            ivEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            tvEmptyMsg.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.GONE);
                        }
                        // Paging continues only while pages come back non-empty; for example, a
                        // page of 0 records stops the scroll listener.
                        mHasMore = !Toolkit.isEmpty(result);
                        // A reload result replaces the list, so the adapter is cleared before the
                        // new rows are inserted.
                        if (mIsRefreshing) {
                            mIsRefreshing = false;
                            mAdapter.clearDatas();
                        }
                        mIsLoading = false;

                        // The first extra value from the callback becomes the adapter's URL
                        // prefix.
                        mAdapter.setUrlPrefix(other[0].toString());
                        mAdapter.notifyInsertMoreFinish(result, mHasMore);
                        mNoticeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Both flags are reset so later swipes and scrolls can retry; the list
                        // keeps its current rows.
                        mIsRefreshing = false;
                        mIsLoading = false;
                        mNoticeRefresh.setRefreshing(false);
                    }
                });
    }

    public void ignoreAllMessage() {

        // Marks every loaded row read on the device only, without a server call, then redraws them
        // all; before initRecyclerView has run, mAdapter is null and nothing happens.
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                PushRecord data = mAdapter.getData(i);
                if (data != null) {
                    data.setRead(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }


    public void getAlldatas(final int bandleData){
        String mid = "";

        // Unlike initData, this sends the last record's id whenever mIsLoading is set, even during
        // a reload.
        if (mIsLoading) {
            PushRecord lastData = mAdapter.getLastData();
            if (lastData != null) {
                mid = lastData.getId();
            }
        }
        PushApi.loadPushDataList(this, mid,
                new DefaultManageCallBack<List<PushData>>() {
                    @Override
                    public void onSuccess(List<PushData> result, final boolean more) {
                        onPushDataList(result,more);
                    }

                    private void onPushDataList(final List<PushData> result, final boolean more) {
                        super.onSuccess(result,more);
                        // The Handler was created with the activity on the main thread, so the
                        // adapter and spinner changes below run there. Only the first PushData's
                        // record list is inserted, using the fixed LIVE_SERVER_URL prefix.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHasMore=more;
                                if (mIsRefreshing) {
                                    mIsRefreshing = false;
                                    mAdapter.clearDatas();
                                }
                                mIsLoading = false;
                                mAdapter.setUrlPrefix(ApiUrls.LIVE_SERVER_URL);
                                mAdapter.notifyInsertMoreFinish(result.get(0).getPushRecordList(), mHasMore);
                                mNoticeRefresh.setRefreshing(false);
                            }
                        });


                    }

                    @Override
                    public void onError(Exception e) {
                        // Apart from the super call, failures are only logged, and the flags and
                        // spinner are left as they were.
                        super.onError(e);
                        Log.e("sss", "onError: "+e  );
                    }
                });
    }
    private void initTab() {
        // Indexes 0 to 3 each get their own title; any other index keeps the layout's default
        // title text.
        switch (bandleData) {
            case 0:
                headerTitle.setText("系统消息");
                break;
            case 1:
                headerTitle.setText("点赞");
                break;
            case 2:
                headerTitle.setText("评论");
                break;
            case 3:
                headerTitle.setText("警报消息");
                break;
            default:
                break;
        }


    }

    private int getBandleData() {
        // Falls back to tab 0 when the intent has no "position" extra.
        return getIntent().getIntExtra("position", 0);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void exitByDoubleClick() {
        if (!mIsExit) {
            mIsExit = true;
            showLongToast(R.string.double_click_back);
            // The Timer clears mIsExit after 2000 ms on its own background thread. A second call
            // inside that window deletes the thumbnail cache and exits the app through AppManager.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mIsExit = false;
                }
            }, 2000);
        } else {

            Toolkit.deleteThumbCache();
            AppManager.getAppManager().appExit(getApplicationContext(), true);
        }
    }

}
