/*
 * Lists the current user's circles in a dialog and, when one is tapped, opens either a live page
 * or a posting page, depending on which show overload set mType. show(RecentInfo, String) shows
 * the dialog, stores the post and the URL prefix, and requests the circles for the stored
 * location; the callback then replaces the adapter's data. The item-click listener created in
 * initWidget reads mType, mChId, mRecentNew and mUrlPrefix at tap time, so these must be set
 * before the user picks a circle.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.FenvavelLiveActivity;
import com.bb.bang.activity.ReleaseEditActivity;
import com.bb.bang.adapter.SelectCircleAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.RecentInfo;

import java.util.List;

/**
 * 选择圈子列表弹窗
 */
public class SelectCircleDialog extends BaseDialog {

    /**
     * 选择圈子后进入圈子直播页面
     */
    private final static int SELECT_CIRCLE_TO_CHANNEL = 0;

    /**
     * 选择圈子后进入发帖页面
     */
    private final static int SELECT_CIRCLE_TO_INFO = 1;

    @BindView(R.id.circle_recycler)
    RecyclerView mCircleRecycler;

    private SelectCircleAdapter mAdapter;

    /**
     * The old id of the channel given to show(Channel); toCircle passes it on as channelId.
     */
    private int mChId;

    private RecentInfo mRecentNew;
    private String mUrlPrefix;

    /**
     * 选择的类型
     */
    private int mType;

    public SelectCircleDialog(Context context) {
        super(context);
    }

    public SelectCircleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_circle;
    }

    @Override
    protected void initWidget() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mCircleRecycler.setLayoutManager(manager);
        mCircleRecycler.setHasFixedSize(true);
        mAdapter = new SelectCircleAdapter(mContext);
        mCircleRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null entry at the tapped position is ignored, and the dialog stays open.
                Circle circle = (Circle) mAdapter.getData(position);
                if (circle != null) {
                    // Any other type, which here means SELECT_CIRCLE_TO_INFO, leads to the posting
                    // page and passes only the circle id.
                    if (mType == SELECT_CIRCLE_TO_CHANNEL) {
                        toCircle(circle);
                    } else {
                        toForwardInfo(circle.getId());
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void show(Channel channel) {
        mChId = channel.getOldId();
        mType = SELECT_CIRCLE_TO_CHANNEL;
        initData(channel);
    }

    public void show(RecentInfo recentNew, String urlPrefix) {
        // show() runs before the fields are set and before the load starts, so the dialog is
        // already visible while the progress indicator runs.
        show();
        mRecentNew = recentNew;
        mUrlPrefix = urlPrefix;
        mType = SELECT_CIRCLE_TO_INFO;
        initData();
    }

    private void initData(Channel channel) {
        startProgressDialog();
    }

    private void initData() {
        startProgressDialog();

        String userId = BangApplication.getAppContext().getCurrentUser().getUid();
        AMapLocation location = BangApplication.getAppContext().getLocation();

        // The request is tied to mContext cast to Activity, so the dialog must be created with an
        // Activity context. The coordinates come from the location the application stored.
        CircleApi.getMyCircles((Activity) mContext, userId,
                location.getLongitude(), location.getLatitude(), -1d, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object result, boolean cancel) {
                        // The untyped result is cast to List<Circle>. The cancel flag is passed
                        // along, but handleCircles does not read it.
                        handleCircles((List<Circle>) result, cancel);
                    }

                    @Override
                    public void onError(Exception error) {
                        // On failure the progress indicator stops and the error message is shown
                        // in a toast; the list keeps whatever it showed before.
                        stopProgressDialog();
                        showShortToast(error.getMessage());
                    }

                    public void handleCircles(List<Circle> circles, boolean msg) {
                        stopProgressDialog();
                        handleSuccess(circles);
                    }
                });

    }


    private void handleSuccess(List<Circle> circles) {
        // Clearing before adding makes each successful load replace the list rather than append to
        // it.
        mAdapter.clearDatas();
        mAdapter.addDatas(circles);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 跳转到圈子直播页面
     */
    private void toCircle(Circle circle) {
        Bundle extras = new Bundle();
        // These keys must match what FenvavelLiveActivity reads.
        extras.putInt("live_type", 0);
        extras.putInt("channelId", mChId);
        extras.putSerializable("circle", circle);
        startActivity(FenvavelLiveActivity.class, extras);
        dismiss();
    }

    /**
     * 跳转发帖页面
     */
    private void toForwardInfo(String circleId) {

        Bundle extras = new Bundle();
        extras.putInt("channelId", 2);
        extras.putString("circle_id", circleId);
        // The post and prefix stored by show(RecentInfo, String) are sent to ReleaseEditActivity
        // along with the circle id, and the dialog closes after the launch.
        extras.putSerializable("recent", mRecentNew);
        extras.putString("urlPrefix", mUrlPrefix);

        startActivity(ReleaseEditActivity.class, extras);
        dismiss();
    }
}
