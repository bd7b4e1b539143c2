/*
 * Lists live channels awaiting review in one circle, in one of two modes chosen by the "circleTag"
 * extra. Tag 1 uses the agent list and audit calls, and approval sends status 4. Any other tag
 * uses the first-review calls, and approval sends status 2. Refusal sends status 5 in both modes.
 * After a successful audit, agent mode keeps the row and updates its status, while first-review
 * mode removes the row.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.LiveApi;
import com.bb.bang.dialog.VerifyRequestDialog;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;

import java.util.List;

public class AuditLiveListActivity extends BaseChannelListActivity{

    private String mCircleId;	
    /**
     * Review mode: 1 selects the agent endpoints and approval status 4; any other value selects
     * first review.
     */
    private int mTag;

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.live_request);
        // The extras are read before super.initWidget, so mCircleId and mTag are already set when
        // the base setup runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCircleId = extras.getString("circle_id");
            // getInt returns 0 when "circleTag" is missing, which selects the first-review mode.
            mTag = extras.getInt("circleTag");
        }
        super.initWidget();
    }

    @Override
    protected void initData() {
        User user = BangApplication.getAppContext().getCurrentUser();
        String uid = user.getUid();

        // Paging cursor: empty unless loading more, in which case it is the id of the last channel
        // listed.
        String desc = "";
        if (mIsLoading) {
            Channel lastChannel = mAdapter.getLastData();
            if (lastChannel != null) {
                desc = lastChannel.getId();
            }
        }
        if (mTag == 1) {
            initAgent(uid, desc);
        }else {
            initNormalCircle(uid, desc);

        }
    }
    
    /**
     * 普通圈子审核
     * @param uid 用户id
     * @param desc 查询的最后一个id
     */
    private void initNormalCircle(String uid, String desc) {
    	// First-review listing; both modes share handleSuccess and handleError, so paging behaves
    	// the same way.
    	LiveApi.getFirstAuditLives(AuditLiveListActivity.this, mCircleId,
				uid, desc, new DefaultManageCallBack<List<Channel>>() {
			@Override
			public void onResult(List<Channel> list, boolean hasMore, Object... supplements) {
				handleSuccess(list, hasMore);
			}
			
			@Override
			public void onError(Exception e) {
				handleError(e);
			}
		});
	}
    
    /**
     * 大使圈子审核
     * @param uid 用户id
     * @param desc 查询的最后一个id
     */
    private void initAgent(String uid, String desc) {
    	LiveApi.getAgentAuditLives(AuditLiveListActivity.this, mCircleId,
				uid, desc, new DefaultManageCallBack<List<Channel>>() {
			@Override
			public void onResult(List<Channel> list, boolean hasMore, Object... supplements) {
				handleSuccess(list, hasMore);
			}
			
			@Override
			public void onError(Exception e) {
				handleError(e);
			}
		});
	}
    
    /**
     * 数据加载成功刷新界面
     */
    private void handleSuccess(List<Channel> list, boolean hasMore) {
    	// A refresh empties the adapter before the new page is appended, so a refresh replaces
    	// rows and a load-more appends them.
    	if (mIsRefreshing) {
			mIsRefreshing = false;
			mAdapter.clearDatas();
		}
		mIsLoading = false;
		mHasMore = hasMore;
		// Rows are appended and then the whole list is redrawn, rather than inserted in place as
		// the other audit screens do.
		mAdapter.addDatas(list);
		mAdapter.notifyDataSetChanged();
		mChannelSwipeRefresh.setRefreshing(false);
	}
    
    /**
     * 数据加载失败
     */
    private void handleError(Exception e) {
    	// The exception message is shown, then the flags are reset so another load can start.
    	showShortToast(e.getMessage());
    	if (mIsRefreshing) {
    		mIsRefreshing = false;
    	}
    	mIsLoading = false;
    	mChannelSwipeRefresh.setRefreshing(false);
	}

    @Override
    protected void setItemClickListener() {
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                final Channel channel = mAdapter.getData(position);
                // Only channels with status 1 open the review dialog.
                if (channel.getStatus() == 1) {
                    VerifyRequestDialog dialog = new VerifyRequestDialog(AuditLiveListActivity.this);
                    dialog.setOnCancelClickListener(new VerifyRequestDialog.OnCancelClickListener() {
                        @Override
                        public void cancel(String reason) {
                            if (TextUtils.isEmpty(reason)) {
                                reason = getResources().getString(R.string.refused);
                            }
                            // Status 5 is the refusal in both modes; an empty reason becomes the
                            // localized "refused" text.
                            auditLive(channel, reason, 5, position);
                        }
                    });
                    dialog.setOnConfirmByAuditClickListener(new VerifyRequestDialog.OnConfirmByAuditClickListener() {
                        @Override
                        public void confirm(String reason) {
                        	int status;
                        	// Example: with mTag 1 an approval sends 4, and with mTag 0 or a
                        	// missing tag it sends 2.
                        	if (mTag == 1) {
                        		status = 4;
							}else {
								status = 2;
							}
                            if (TextUtils.isEmpty(reason)) {
                                reason = getResources().getString(R.string.agree);
                            }
                            auditLive(channel, reason, status, position);
                        }
                    });
                    // The name shown comes from the embedded user if present, otherwise from the
                    // channel's own user name field.
                    User user = channel.getUser();
                    dialog.showAuditLive(user != null ? user.getName() : channel.getUserName());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {}
        });
    }

    /**
     * 审核直播间
     * @param status 审核状态
     */
    private void auditLive(Channel channel, String reason, final int status, final int position) {
        // A null channel returns before the progress dialog starts, so no dialog is left open.
        if (channel == null)
            return;
        User user = BangApplication.getAppContext().getCurrentUser();
        final String uid = user.getUid();
        startProgressDialog();
        if (mTag == 1) {
            LiveApi.agentAuditLive(AuditLiveListActivity.this, channel.getId(), mCircleId,
                    uid, reason, status, new ManageCallBack() {
                        @Override
                        public void onSuccess(Object object, boolean hasMore) {
                            onAuditResult((Message) object, hasMore);
                        }

                        public void onAuditResult(Message result, boolean hasMore) {
                            stopProgressDialog();
                            showShortToast(result.getMsg());
                            // In agent mode, a zero code stores the new status in the row, which
                            // then no longer matches status 1.
                            if (result.getCode() == 0) {
                                Channel updateChannel = mAdapter.getData(position);
                                updateChannel.setStatus(status);
                                mAdapter.setData(position, updateChannel);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }
                    });
        }else {
            // First-review call, with the same arguments as the agent call.
            LiveApi.firstAuditLive(AuditLiveListActivity.this, channel.getId(), mCircleId,
                    uid, reason, status, new ManageCallBack() {
                        @Override
                        public void onSuccess(Object object, boolean hasMore) {
                            onAuditResult((Message) object, hasMore);
                        }

                        public void onAuditResult(Message result, boolean hasMore) {
                            stopProgressDialog();
                            showShortToast(result.getMsg());
                            if (result.getCode() == 0) {
                                // In first-review mode, a successful audit removes the channel
                                // from the list entirely.
                                mAdapter.delete(position);
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }
                    });
        }
    }
}
