/*
 * Lists point tasks with pull-to-refresh and lets the user claim a task's reward. Clicks on a
 * task's button arrive as ViewEvent objects on the default EventBus, which the activity listens to
 * only between onStart and onStop. A claim calls receiveTaskReward and, on a success code, turns
 * the clicked button into a disabled "received" state. The rule button opens a web view screen.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.PointTaskAdapter;
import com.bb.bang.api.ScoreApi;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.PointTask;
import com.bb.bang.widget.RecyclerViewDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointTaskActivity extends BaseActivity {

    @BindView(R.id.back_btn) TextView mBackBtn;
    @BindView(R.id.header_title) TextView mHeaderTitle;
    @BindView(R.id.task_recycler) RecyclerView mTaskRecycler;
    @BindView(R.id.task_refresh) SwipeRefreshLayout mTaskRefresh;

    private PointTaskAdapter mAdapter;
    private boolean mIsRefreshing;

    /**
     * Paired with the unregister in onStop, so events are delivered only while the screen is
     * visible.
     */
    @Override protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_point_task;
    }

    @Override protected void initWidget() {
        mHeaderTitle.setText(R.string.point_task);
        initSwipeLayout();
        initRecyclerView();
        initData();
    }

    @OnClick(R.id.back_btn) public void back() {
        onBackPressed();
    }

    @OnClick(R.id.point_rule_btn) public void pointRule() {
        Bundle bundle = new Bundle();
        // Passes the fixed value 8 as the web view type for the points rule page.
        bundle.putInt("webview_type", 8);
        startActivity(ShowWebViewActivity.class, bundle);
    }

    /**
     * Delivered on the main thread, so the view can be changed here; only clicks on do_task_btn
     * whose tag holds a PointTask are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onClickEvent(ViewEvent event) {
        View view = event.view;
        switch (view.getId()) {
            case R.id.do_task_btn:
                Object object = view.getTag();
                if (object != null) {
                    PointTask task = (PointTask) object;
                    // Only a task flagged as claimable triggers a reward request, keyed by the
                    // task's type.
                    if (task.isCanReceive()) {
                        getPointReward(view, task.getType());
                    } else if (task.getCompleteCount() < task.getCount()) {

                    }
                }
                break;
        }
    }


    private void initSwipeLayout() {
        mTaskRefresh.setProgressViewOffset(true, -20, 100);
        mTaskRefresh.setColorSchemeResources(R.color.colorAccent);
        mTaskRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    initData();
                }
            }
        });
        // Shows the spinner for the first load, which initWidget starts right after setup.
        mTaskRefresh.setRefreshing(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mTaskRecycler.setLayoutManager(layoutManager);
        mTaskRecycler.setHasFixedSize(true);
        mAdapter = new PointTaskAdapter(this);
        mTaskRecycler.setAdapter(mAdapter);
        mTaskRecycler.addItemDecoration(
            new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * The task list is fetched whole; a refresh clears the rows before adding, while the first
     * load adds to the empty adapter.
     */
    private void initData() {
        ScoreApi.getTaskList(this, new ManageCallBack<List<PointTask>>() {
            @Override public void onSuccess(List<PointTask> pointTaskList, boolean hasMore) {
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                }
                mAdapter.addDatas(pointTaskList);
                mAdapter.notifyDataSetChanged();
                mTaskRefresh.setRefreshing(false);
            }

            @Override public void onError(Exception e) {
                showShortToast(e.getMessage());
                // The flag is reset on error so the next swipe can start a new request.
                mIsRefreshing = false;
                mTaskRefresh.setRefreshing(false);
            }
        });
    }

    private void getPointReward(final View view, int type) {
        startProgressDialog();
        ScoreApi.receiveTaskReward(this, type, new ManageCallBack<Message>() {
            @Override public void onSuccess(Message message, boolean hasMore) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                // Code 0 means success; removing the listener keeps the same button from sending a
                // second claim.
                if (message.getCode() == 0 && view instanceof Button) {
                    Button button = (Button) view;
                    button.setOnClickListener(null);
                    button.setText(R.string.have_get);
                    button.setTextColor(getResources().getColor(R.color.white));
                    button.setBackgroundResource(R.drawable.btn_bg_orange);
                }
            }

            @Override public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }
}
