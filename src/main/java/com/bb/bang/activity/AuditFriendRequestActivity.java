/*
 * Lists incoming friend requests and lets the user accept or reject a pending one. initData loads
 * a page, using the last user's id as a cursor when loading more, and a refresh clears the old
 * rows first. A tap on a request with status 1 opens a dialog. Accept sends state 2 and reject
 * sends state 3, and on success the row takes the new status.
 */
package com.bb.bang.activity;

import com.app.bang.R;
import com.bb.bang.api.SocialApi;
import com.bb.bang.dialog.VerifyRequestDialog;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;

import java.util.List;

public class AuditFriendRequestActivity extends BaseAuditMemberActivity{

    @Override
    protected void initWidget() {
        super.initWidget();
        mHeaderTitle.setText(R.string.friend_request);
    }

    @Override
    protected void initData() {
        // Empty cursor fetches from the start; during load-more it is the id of the last listed
        // user.
        String desc = "";
        if (mIsLoading) {
            User last = mAdapter.getLastData();
            if (last != null) {
                desc = last.getId();
            }
        }
        SocialApi.loadApplyList(this, desc, new DefaultManageCallBack<List<User>>() {
            @Override
            public void onResult(List<User> list, boolean more, Object... supplements) {
                if (mIsRefreshing) {
                    mAdapter.clearDatas();
                    mIsRefreshing = false;
                }
                mIsLoading = false;
                mHasMore = more;
                // The first supplement from the callback is used as the adapter's URL prefix, so
                // every page's result must carry it.
                mAdapter.setUrlPrefix(supplements[0].toString());
                mAdapter.notifyInsertMoreFinish(list, more);
                mBaseSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                // Both loading flags are reset even on failure, so the user can retry by pulling
                // or scrolling.
                mIsLoading = false;
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                }
                mBaseSwipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onUserItemClick(final User user, final int position) {
        // Only requests with status 1 are actionable; once a row is updated to 2 or 3, tapping it
        // does nothing.
        if (user.getStatus() == 1) {
            VerifyRequestDialog dialog = new VerifyRequestDialog(this);
            dialog.setOnCancelClickListener(new VerifyRequestDialog.OnCancelClickListener() {
                @Override
                public void cancel(String reason) {
                    // Rejection sends state 3 and does not pass the typed reason on.
                    auditFriend(user.getId(), 3, position);
                }
            });
            dialog.setOnConfirmClickListener(new VerifyRequestDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    auditFriend(user.getId(), 2, position);
                }
            });
            dialog.showAddFriend(user.getUid(), user.getName(), user.getAnswer());
        }
    }

    /**
     * The request is keyed by the row's id, while the dialog above shows the uid; position is
     * captured so the result updates the same row.
     */
    private void auditFriend(String fid, final int state, final int position) {
        startProgressDialog();
        SocialApi.auditFriendApply(this, fid, state, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean hasMore) {
                onAuditResult((Message) object, hasMore);
            }

            public void onAuditResult(Message msg, boolean hasMore) {
                stopProgressDialog();
                showShortToast(msg.getMsg());
                // Only a zero code updates the row; any other code only shows the server message.
                if (msg.getCode() == 0) {
                    User user = mAdapter.getData(position);
                    user.setStatus(state);
                    mAdapter.setData(position, user);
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
