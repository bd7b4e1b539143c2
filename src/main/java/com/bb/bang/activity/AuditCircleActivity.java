/*
 * Shows the circles awaiting review in one area and lets the current user approve or refuse a
 * pending one. dealBundle stores the area id, and initData fetches one page per call: a refresh
 * replaces the rows, while loading more appends after the last loaded circle. A tap on a pending
 * circle opens a dialog whose choice is sent as an audit state. On a zero result code, the audit
 * state is written into that row.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CircleApi;
import com.bb.bang.dialog.VerifyRequestDialog;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.utils.Toolkit;

import java.util.List;

public class AuditCircleActivity extends BaseCircleListActivity {

    /**
     * Area whose circles are listed, read from the "area_id" extra; while it is null, initData
     * loads nothing.
     */
    private String mAreaId;

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.verify_circle);
        super.initWidget();
    }

    @Override
    protected void dealBundle(Bundle bundle) {
        mAreaId = bundle.getString("area_id");
    }

    @Override
    protected void initData() {
        if (mAreaId == null)
            return;

        // Paging cursor: empty for the first load or a refresh, otherwise the id of the last
        // circle shown, so the next page continues after it.
        String desc = "";
        if (mIsLoading) {
            Circle last = mAdapter.getLastData();
            if (last != null) {
                desc = last.getId();
            }
        }

        User user = BangApplication.getAppContext().getCurrentUser();
        String uid = user.getUid();

        CircleApi.getAuditCircleList(this, mAreaId, uid, desc, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean hasMore) {
                onListLoaded((List<Circle>) object, hasMore);
            }

            public void onListLoaded(List<Circle> circles, boolean hasMore) {
                // A refresh drops the old rows only now that new data has arrived, so the list is
                // not blank while the request runs.
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                } else if (mIsLoading) {
                    mIsLoading = false;
                }
                mHasMore = hasMore;
                // An empty page inserts nothing, but the spinner below is still stopped.
                if (!Toolkit.isEmpty(circles)) {
                    mAdapter.notifyInsertMoreFinish(circles, hasMore);
                }
                mProfessionRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception error) {
                showShortToast(error.getMessage());
                stopRefresh();
            }
        });
    }

    /**
     * Clears both loading flags after a failure, so a later refresh or load-more can start again.
     */
    private void stopRefresh() {
        if (mIsRefreshing) {
            mIsRefreshing = false;
        }
        mIsLoading = false;
        mProfessionRefresh.setRefreshing(false);

    }

    @Override
    protected void onCircleItemClick(View view, final int position) {

        final Circle circle = mAdapter.getData(position);

        // Only circles with audit status 1 open the dialog; taps on other rows do nothing.
        if (circle.getAuditStatus() == 1) {
            VerifyRequestDialog dialog = new VerifyRequestDialog(this);
            dialog.setOnCancelClickListener(new VerifyRequestDialog.OnCancelClickListener() {
                @Override
                public void cancel(String reason) {
                    if (TextUtils.isEmpty(reason)) {
                        // An empty refusal reason becomes the localized "refused" text, so the
                        // server always receives a reason.
                        reason = getResources().getString(R.string.refused);
                    }
                    // State 4 records a refusal; the confirm path below sends 3 for approval.
                    auditCircle(circle, reason, 4, position);
                }
            });
            dialog.setOnConfirmByAuditClickListener(new VerifyRequestDialog.OnConfirmByAuditClickListener() {
                @Override
                public void confirm(String reason) {
                    if (TextUtils.isEmpty(reason)) {
                        reason = getResources().getString(R.string.agree);
                    }
                    auditCircle(circle, reason, 3, position);
                }
            });
            dialog.showAuditCircle(circle.getChiefName());
        }
    }

    /**
     * Sends the audit decision under a progress dialog, which both callbacks close; the state and
     * position are final so the callback can use them.
     */
    private void auditCircle(Circle circle, String answer, final int state, final int position) {
        startProgressDialog();
        CircleApi.auditCreateCircle(AuditCircleActivity.this, circle.getAreaId(),
                circle.getId(), answer, state, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object object, boolean hasMore) {
                        onAuditResult((Message) object, hasMore);
                    }

                    public void onAuditResult(Message msg, boolean hasMore) {
                        stopProgressDialog();
                        showShortToast(msg.getMsg());
                        // Code 0 means success. The new state is written into the row at the
                        // tapped position, so that row no longer has status 1 and stops opening
                        // the dialog.
                        if (msg.getCode() == 0) {
                            Circle circle = mAdapter.getData(position);
                            circle.setAuditStatus(state);
                            mAdapter.setData(position, circle);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        stopProgressDialog();
                        showShortToast(error.getMessage());
                    }
                });
    }
}
