/*
 * Lists users asking to join one circle and lets the current user approve or refuse each one. The
 * circle id comes from the bundle, and initData loads a page through loadMember with the last
 * member's id as a cursor. A tap on a pending user (status 0) opens a dialog whose choice is sent
 * through auditJoinCircle. A refused user is removed from the list, while an approved one stays
 * with status 1.
 */
package com.bb.bang.activity;

import android.os.Bundle;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CircleApi;
import com.bb.bang.dialog.VerifyRequestDialog;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;

import java.util.List;

public class AuditJoinCircleActivity extends BaseAuditMemberActivity {

	/**
	 * Circle being reviewed, from the "circle_id" extra; while it is null, initData loads nothing.
	 */
	private String mCircleId;
	
	@Override
	protected void initWidget() {
		super.initWidget();
		mHeaderTitle.setText(R.string.join_request);
	}

	@Override
	protected void dealBundle(Bundle bundle) {
		mCircleId = bundle.getString("circle_id");
	}

	@Override
	protected void initData() {
		if (mCircleId == null)
			return;

		User user = BangApplication.getAppContext().getCurrentUser();
		String uid = user.getUid();

		// Cursor is empty unless loading more, in which case it is the id of the last member
		// shown.
		String desc = "";
		if (mIsLoading) {
			User lastMember = mAdapter.getLastData();
			if (lastMember != null) {
				desc = lastMember.getId();
			}
		}

		loadMember(mCircleId, uid, desc);
	}

	/**
	 * 查找圈子待审核的人
	 * @param circleId 圈子ID
	 * @param uid 用户id
	 * @param lastId 最后一个人ID
	 */
	private void loadMember(String circleId, String uid, String lastId) {
		// The users waiting for approval to join this circle.
		CircleApi.getAuditCircleMemberList(AuditJoinCircleActivity.this, circleId, uid, lastId,
				new DefaultManageCallBack<List<User>>() {
					@Override
					public void onResult(List<User> list, boolean hasMore, Object... supplements) {
						// A refresh clears the old rows only after the new page has arrived.
						if (mIsRefreshing) {
							mAdapter.clearDatas();
							mIsRefreshing = false;
						}
						mIsLoading = false;
						mHasMore = hasMore;
						// The first supplement from the result is required as the adapter's image
						// URL prefix.
						mAdapter.setUrlPrefix(supplements[0].toString());
						mAdapter.notifyInsertMoreFinish(list, hasMore);
						mBaseSwipeRefresh.setRefreshing(false);
					}

					@Override
					public void onError(Exception error) {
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
		// Only status 0 marks a pending applicant here; after approval the row holds 1 and is no
		// longer tappable.
		if (user.getStatus() == 0) {
			VerifyRequestDialog dialog = new VerifyRequestDialog(this);
			dialog.setOnCancelClickListener(new VerifyRequestDialog.OnCancelClickListener() {
				@Override
				public void cancel(String reason) {
					// Status 2 means refuse and 1 means approve, matching auditJoinCircle's
					// contract.
					auditJoinCircle(user.getId(), position, 2);
				}
			});
			dialog.setOnConfirmClickListener(new VerifyRequestDialog.OnConfirmClickListener() {
				@Override
				public void confirm() {
					auditJoinCircle(user.getId(), position, 1);
				}
			});
			dialog.showJoinCircle(user.getUid(), user.getName(), user.getAnswer());
		}
	}

	/**
	 * 审核成员加入（1 通过 2 拒绝）
	 * @param uid 申请人id
	 * @param position 选择的position
	 * @param status 状态， ：1 通过， 2 拒绝
	 */
	private void auditJoinCircle(String uid, final int position, final int status) {
		startProgressDialog();
		CircleApi.auditJoinCircle(AuditJoinCircleActivity.this, uid, mCircleId, status,
				new ManageCallBack() {
					@Override
					public void onSuccess(Object object, boolean hasMore) {
						onAuditResult((Message) object, hasMore);
					}

					public void onAuditResult(Message result, boolean hasMore) {
						stopProgressDialog();
						showShortToast(result.getMsg());
						if (result.getCode() == 0) {
							// A refused applicant's row is deleted, while an approved one is kept
							// and shown with its new status.
							if (status == 2) {
								mAdapter.delete(position);
							} else if (status == 1) {
								User user = mAdapter.getData(position);
								user.setStatus(status);
								mAdapter.setData(position, user);
								mAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onError(Exception error) {
						stopProgressDialog();
						// Failure shows the generic network error text instead of the exception's
						// message.
						showShortToast(R.string.net_error);
					}
				});
	}
}
