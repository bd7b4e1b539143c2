/*
 * Shows the live channels of one circle for management and sends each management action to
 * LiveApi. The circle arrives as a serialized extra; initWidget builds the operation window, the
 * intro dialog and the list, then calls initData to load the first page. Row clicks reach
 * onClickEvent through EventBus and open the sort dialog, the operation window or the selection
 * flow. Buttons in the operation window go through mOnItemClickListener to the close, stick,
 * recommend, intro and delete actions, which act on the window's current channel. mIsLoading tells
 * initData whether to rebuild or append, and mRequestSeq lets only the newest request's reply
 * apply.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.ManageLiveAdapter;
import com.bb.bang.api.LiveApi;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.CustomEditDialog;
import com.bb.bang.dialog.LiveSortDialog;
import com.bb.bang.dialog.OperateLiveWindow;
import com.bb.bang.event.BooleanEvent;
import com.bb.bang.event.ChannelEvent;
import com.bb.bang.event.ChannelRemovedEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.LiveListRefreshEvent;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播管理
 */

public class ManageLiveActivity extends BaseActivity {
    /**
     * UI控件、资源
     */
    @BindView(R.id.back_btn) TextView mBackBtn;
    @BindView(R.id.header_title) TextView mHeaderTitle;
    @BindView(R.id.option_btn) TextView mOptionBtn;
    @BindView(R.id.channel_recycler) RecyclerView mChannelRecycler;

    /**
     * 变量
     */
    private static final int MAX_INTRO_NUM = 50; //修改直播简介的最大值
    private Circle mCircle; //直播圈

    /**
     * Set only after a successful close or stick; onBackPressed then posts LiveListRefreshEvent so
     * listeners can reload. Delete and intro edits leave it unchanged.
     */
    private boolean mIsModify; //是否操作过数据

    /**
     * 加载更多
     */
    private boolean mHasMore;
    /**
     * True while a next-page request is running. initData reads it to choose between appending
     * after the last row (true) and rebuilding from the first page (false), so callers that want a
     * full reload set it to false first.
     */
    private boolean mIsLoading;
    /**
     * Incremented by every initData call; each callback compares its captured value and drops
     * stale replies. For example, if a page request got 3 and a reload then got 4, the page reply
     * is ignored.
     */
    private int mRequestSeq; //最近一次列表请求的序号

    /**
     * 直播管理项
     */
    private OperateLiveWindow mOperateWin;
    private CustomEditDialog mModifyIntroDlg; //修改简介的对话框
    private ManageLiveAdapter mAdapter;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Subscribes the @Subscribe methods below; onDestroy unregisters them so a destroyed
        // activity stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_live;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.manage_live);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing extra or key leaves mCircle null, which is handled just below.
            mCircle = (Circle) bundle.getSerializable("circle");
        }

        // Without a circle only a toast is shown; the list, operation window and intro dialog are
        // not created and nothing is loaded.
        if (null == mCircle) {
            showShortToast(R.string.empty_circle_object);
        } else {
            initOptionDlg();
            initRecycler();

            // The dialog is closed by initData's callback, either on the first-page reply or on
            // error.
            startProgressDialog();

            initData();
        }
    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mIsModify) {
            EventBus.getDefault().post((new LiveListRefreshEvent()));
        }

        super.onBackPressed();
    }

    @OnClick(R.id.option_btn)
    void setPrice() {
    }

    /**
     * 监听切换了直播圈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        // Later actions use the new circle's id; the list already shown is not reloaded here.
        mCircle = event.circle;
    }

    /**
     * 刷新直播列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChannelList(BooleanEvent event) {
        // Clearing the rows and resetting mIsLoading makes initData send an empty minId and
        // rebuild the list from the first page.
        if (event.flag) {
            mAdapter.clearDatas();
            mIsLoading = false;

            initData();
        }
    }

    /**
     * 直播列表项的点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ViewEvent event) {
        // The foreground check makes a hidden instance ignore ViewEvent posts from other screens.
        if (AppManager.getAppManager().isForeground(ManageLiveActivity.this.getClass())) {
            final View view = event.view;
            switch (view.getId()) {
                case R.id.sort_txt:
                    new LiveSortDialog(this, new LiveSortDialog.OnEtResult() {
                        @Override
                        public void etResult(String sort) {
                            // The clicked row's view carries its Channel as the tag.
                            Channel channel = (Channel) view.getTag();
                            liveSortOp(channel, sort);
                        }
                    }).show();
                    break;
                case R.id.edit_btn:
                    showOperateWin(view);
                    break;
                case R.id.select_live_btn:
                    selectChannel();
                    break;
            }
        }
    }

    /**
     * 直播置顶排序
     */
    private void liveSortOp(Channel channel, String sort) {
        startProgressDialog();

        // Sends the chosen sort value for this channel within the current circle.
        LiveApi.setHotTop(this, sort, mCircle.getId(), channel.getId(), new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isFromCache) {
                handleSortResult((Message) o, isFromCache);
            }

            public void handleSortResult(Message message, boolean isFromCache) {
                stopProgressDialog();
                showShortToast(message.getMsg());

                // A successful sort reloads from the first page, because the order of all rows may
                // have changed.
                if (message.getCode() == 0) {
                    mIsLoading = false;
                    initData();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * 打开管理直播操作的窗口
     */
    private void showOperateWin(View anchor) {
        Object object = anchor.getTag();
        if (null != object) {
            Channel channel = (Channel) object;

            // The window receives the channel with the circle's agent authorization; the action
            // methods read the channel back through getCurrChannel.
            mOperateWin.show(channel, mCircle.getAgentAuth());
        }
    }

    /**
     * 选择直播精选
     */
    private void selectChannel() {
        // Only a circle with tag 1 and role 1 opens SelectLiveActivity with select type 1. Any
        // other combination opens ApplyLiveActivity and passes the whole circle.
        if (mCircle.getTag() == 1 && mCircle.getRole() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("circle_id", mCircle.getId());
            bundle.putInt("select_live_type", 1);
            startActivity(SelectLiveActivity.class, bundle);
        } else { //否则跳到申请
            Bundle bundle = new Bundle();
            bundle.putSerializable("circle", mCircle);
            startActivity(ApplyLiveActivity.class, bundle);
        }
    }

    /**
     * 确认删除直播频道
     */
    private void confirmDeleteChannel() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // The channel is read from the operation window only when the user confirms.
                deleteChannel();
            }
        });

        dialog.show("确定要删除该直播吗？");
    }

    /**
     * 删除直播频道
     */
    private void deleteChannel() {
        final Channel channel = mOperateWin.getCurrChannel();

        if (null != channel) {
            startProgressDialog();

            LiveApi.deleteCLive(this, channel.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isFromCache) {
                    handleDeleteResult((Message) o, isFromCache);
                }

                public void handleDeleteResult(Message message, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());

                    if (message.getCode() == 0) {
                        // Removes just the row instead of reloading; ChannelRemovedEvent tells
                        // other subscribers that the channel set changed.
                        mAdapter.delete(mAdapter.indexOfData(channel));
                        EventBus.getDefault().post(new ChannelRemovedEvent());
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

    /**
     * 关闭/开启直播频道
     */
    private void closeChannel() {
        final Channel channel = mOperateWin.getCurrChannel();

        if (null != channel) {
            startProgressDialog();

            // Toggles status between 0 and 1: 0 gives (0+1)%2 = 1 and 1 gives (1+1)%2 = 0.
            final int status = (channel.getStatus() + 1) % 2;
            LiveApi.setLiveStatus(this, channel.getId(), mCircle.getId(), status, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isFromCache) {
                    handleCloseResult((Message) o, isFromCache);
                }

                public void handleCloseResult(Message message, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());

                    if (message.getCode() == 0) {
                        // The local status changes only after the server accepts it, so the
                        // redrawn row shows the confirmed value.
                        channel.setStatus(status);
                        mAdapter.notifyItemChanged(mAdapter.indexOfData(channel));

                        mIsModify = true;

                        EventBus.getDefault().post(new ChannelRemovedEvent());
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

    /**
     * 置顶/取消置顶直播频道
     */
    private void stickChannel() {
        final Channel channel = mOperateWin.getCurrChannel();

        if (null != channel) {
            // Toggles the preview (stick) flag the same way: 0 becomes 1 and 1 becomes 0.
            final int preview = (channel.getPreview() + 1) % 2;
            startProgressDialog();

            LiveApi.topLive(this, channel.getId(), mCircle.getId(), preview, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isFromCache) {
                    handleStickResult((Message) o, isFromCache);
                }

                public void handleStickResult(Message message, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());

                    if (message.getCode() == 0) {
                        // The same rule holds: the flag is stored locally only on a server code of
                        // 0.
                        channel.setPreview(preview);
                        mAdapter.notifyItemChanged(mAdapter.indexOfData(channel));

                        mIsModify = true;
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

    /**
     * 举报直播
     */
    private void reportChannel() {
        Channel channel = mOperateWin.getCurrChannel();

        if (null != channel) {
            Bundle bundle = new Bundle();
            // Report type 2 marks the reported item as a live channel; recent_id carries its id.
            bundle.putInt("report_type", 2); //举报直播
            bundle.putString("recent_id", channel.getId());

            startActivity(ReportActivity.class, bundle);
        }
    }

    /**
     * 展示直播编辑简介的弹框
     */
    private void showEditIntroDlg() {
        Channel channel = mOperateWin.getCurrChannel();
        if (null != channel) {
            // Pre-fills the current intro; the confirmed text goes to editChannelIntro through the
            // listener set in initOptionDlg.
            mModifyIntroDlg.show(channel.getIntro());
        }
    }

    /**
     * 编辑直播简介
     */

    private void editChannelIntro(final String intro) {
        final Channel channel = mOperateWin.getCurrChannel();

        if (null != channel) {
            startProgressDialog();

            LiveApi.setIntro(this, channel.getId(), mCircle.getId(), intro, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isFromCache) {
                    handleIntroResult((Message) o, isFromCache);
                }

                public void handleIntroResult(Message message, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());

                    if (message.getCode() == 0) {
                        // Stores the intro locally and posts ChannelEvent with the updated channel
                        // so other subscribers can refresh it; the list row is not redrawn here.
                        channel.setIntro(intro);

                        EventBus.getDefault().post(new ChannelEvent(channel));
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

    /**
     * 向圈子推荐直播频道
     */
    private void recommendChannel() {
        final Channel channel = mOperateWin.getCurrChannel();
        if (null != channel) {
            // Recommendation sends the circle's agent authorization and the channel id instead of
            // the circle id.
            LiveApi.recommendHotLive(this, mCircle.getAgentAuth(), channel.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isFromCache) {
                    handleRecommendResult((Message) o, isFromCache);
                }

                public void handleRecommendResult(Message message, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    /**
     * 管理直播项操作监听
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The window is dismissed first; the action methods still read the current channel
            // from it afterwards.
            mOperateWin.dismiss();

            switch (view.getId()) {
                case R.id.close_btn:
                    closeChannel();
                    break;
                case R.id.stick_btn:
                    stickChannel();
                    break;
                case R.id.recommend_btn:
                    recommendChannel();
                    break;
                case R.id.edit_intro_btn:
                    showEditIntroDlg();
                    break;
                case R.id.delete_btn:
                    confirmDeleteChannel();
                    break;
            }
        }
    };

    /**
     * 初始化直播管理操作窗口和简介编辑对话框
     */
    private void initOptionDlg() {
        mOperateWin = new OperateLiveWindow(this, mOnItemClickListener);

        mModifyIntroDlg = new CustomEditDialog(this);
        // Limits intro input to MAX_INTRO_NUM (50) characters.
        mModifyIntroDlg.setMaxInput(MAX_INTRO_NUM);
        mModifyIntroDlg.setHint(getString(R.string.edit_live_intro_hint));
        mModifyIntroDlg.setEditCompleteListener(new CustomEditDialog.EditCompleteListener() {
            @Override
            public void complete(String input) {
                editChannelIntro(input);
            }
        });
    }

    /**
     * 初始化直播频道列表
     */
    private void initRecycler() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mChannelRecycler.setLayoutManager(layoutManager);
        // The RecyclerView is told its size does not depend on the adapter's contents.
        mChannelRecycler.setHasFixedSize(true);
        mAdapter = new ManageLiveAdapter(this);
        mChannelRecycler.setAdapter(mAdapter);
        mChannelRecycler.addItemDecoration(
                new RecyclerViewDivider(this,
                        LinearLayoutManager.VERTICAL,
                        DisplayUtil.dip2px(2),
                        getResources().getColor(R.color.windowBackground)));

        mChannelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads the next page when the last row is visible, the server reported more and
                // no page request is running. For example, with 21 rows (the header row plus 20
                // channels), reaching position 20 triggers it. Setting mIsLoading first blocks
                // duplicate requests from further scroll events and makes initData append.
                if (lastVisibleItemPosition + 1 == mAdapter.getItemCount() && mHasMore && !mIsLoading) {
                    mIsLoading = true;

                    initData();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
            }
        });
    }

    /**
     * 取数据填充到列表中
     */
    private void initData() {
        // An empty minId asks for the first page; when paging, the id of the last loaded channel
        // marks where the next page starts.
        String minId = "";
        if (mIsLoading) {
            Channel channel = mAdapter.getLastData();
            if (null != channel) {
                minId = channel.getId();
            }
        }

        // Captures this request's number for the stale-reply checks in both callbacks.
        final int requestSeq = ++mRequestSeq;
        LiveApi.getManagerLives(this, mCircle.getId(), "", minId, new DefaultManageCallBack<List<Channel>>() {
            @Override
            public void onResult(List<Channel> entities, boolean hasMore, Object... objects) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // A first-page reply replaces the contents and closes the progress dialog started
                // by the caller.
                if (!mIsLoading) {
                    mAdapter.clearDatas();
                    stopProgressDialog();

                    // Emptiness is judged before the placeholder Channel is inserted at index 0,
                    // so that selection row never counts as data.
                    mAdapter.setIsEmpty(Toolkit.isEmpty(entities));

                    //添加精选直播条目
                    entities.add(0, new Channel());
                }

                // Clearing the flag after every accepted reply lets the scroll listener request
                // the next page.
                mIsLoading = false;
                mHasMore = hasMore;
                // The first extra result object is passed to the adapter as the URL prefix for the
                // rows.
                mAdapter.setUrlPrefix(objects[0].toString());
                mAdapter.notifyInsertMoreFinish(entities, hasMore);
            }

            @Override
            public void onError(Exception e) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Clearing the flag on error lets a later scroll retry the page.
                mIsLoading = false;
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }
}
