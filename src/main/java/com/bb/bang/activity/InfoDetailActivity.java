/*
 * Shows one recent post followed by its comments, and lets the user page through, add, reply to
 * and delete comments, or delete the post. initWidget reads the post id and the user's role from
 * the intent, sets up the refresh layout and list, then calls initData. initData puts the post at
 * adapter position 0 and the first page of comments after it. Scrolling to the end calls
 * loadMoreData, which pages from mLastId. The comment box state (mIsCommentViewShown and the send
 * button's tag) is shared: showCommentView sets it, sendComment reads it and hideCommentView
 * resets it.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.CommentAdapter;
import com.bb.bang.adapter.holders.RecentCommentViewHolder;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.GoodsApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.dialog.DeleteCommentWindow;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Item;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentComment;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.utils.Toolkit;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InfoDetailActivity extends BaseRecentActionActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.comment_edt)
    EditText mCommentEdt;
    @BindView(R.id.btn_send)
    TextView mSendBtn;
    @BindView(R.id.comment_container)
    LinearLayout mCommentContainer;
    @BindView(R.id.info_recycler)
    RecyclerView mInfoRecycler;
    @BindView(R.id.info_refresh)
    SwipeRefreshLayout mInfoRefresh;
    /**
     * Post id taken from the "recent_id" extra. It stays null if the intent has no extras.
     */
    private String mRecentId;
    private RecentInfo mRecentInfo;
    private LinearLayoutManager mLinearLayoutManager;
    private CommentAdapter mAdapter;
    /**
     * True while a pull-to-refresh load is in flight. It blocks overlapping refreshes and tells
     * initData's success path to clear the adapter first.
     */
    private boolean mIsRefreshing;
    /**
     * Whether another page of comments may exist. It gates loadMoreData, and sendComment appends
     * locally only when this is false.
     */
    private boolean mHasMore;
    /**
     * Paging cursor: the id of the last comment loaded so far, passed to getMoreComments.
     */
    private String mLastId = "";
    private DeleteCommentWindow mDeleteCommentWin;
    /**
     * Stops onScrolled from starting a second page load before the first returns.
     */
    private boolean mIsLoading;
    /**
     * Role from the "role" extra, 0 when absent. Values 1 and 2 may delete anyone's comment.
     */
    private int mRole;
    private boolean mIsCommentViewShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mHeaderTitle.setText(R.string.info_detail);
        // Extras must be read before initData below, because initData sends mRecentId.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            mRecentId = data.getString("recent_id");
            mRole = data.getInt("role");
        }
        mDeleteCommentWin = new DeleteCommentWindow(this, mDelCommentListener);
        mCommentEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Both the IME send action and a hardware Enter key-down submit. Passing mSendBtn
                // makes a pending reply target, kept in its tag, apply here too. Returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    sendComment(mSendBtn);
                    return true;
                }
                return false;
            }
        });
        // Order matters: the refresh spinner and the adapter must exist before initData's callback
        // uses them.
        initSwipeLayout();
        initRecyclerView();
        initData();
    }

    @OnClick({R.id.back_btn, R.id.comment_edt, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.comment_edt:
                // Null opens the box for a plain comment on the post rather than a reply.
                showCommentView(null);
                break;
            case R.id.btn_send:
                sendComment(view);
                break;
        }
    }

    private void initSwipeLayout() {
        // The first argument lets the spinner scale. The spinner moves from -20 px to 100 px from
        // the top.
        mInfoRefresh.setProgressViewOffset(true, -20, 100);
        mInfoRefresh.setColorSchemeResources(R.color.colorAccent);
        mInfoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipes during an ongoing refresh are ignored. The flag is cleared in initData's
                // success or error path.
                if (!mIsRefreshing) {
                    mIsRefreshing = true;
                    initData();
                }

            }
        });
        // Shows the spinner for the first load started by initWidget. This first load leaves
        // mIsRefreshing false, so it does not clear the adapter.
        mInfoRefresh.setRefreshing(true);
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mInfoRecycler.setLayoutManager(mLinearLayoutManager);
        mInfoRecycler.setHasFixedSize(true);
        mAdapter = new CommentAdapter(this);
        mInfoRecycler.setAdapter(mAdapter);
        mInfoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last adapter row becomes visible. For example, with 11 rows, last
                // visible position 10 gives 10 + 1 == 11. No page is loaded while a refresh
                // spinner is showing.
                if ((mLinearLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) &&
                        !mInfoRefresh.isRefreshing()) {

                    if (mHasMore && !mIsLoading) {
                        mIsLoading = true;
                        loadMoreData();
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showCommentView(view);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Position 0 is the post itself (initData adds it first), so only comment rows can
                // be deleted.
                if (position != 0) {
                    User user = BangApplication.getAppContext().getCurrentUser();
                    RecentComment comment = (RecentComment) mAdapter.getData(position);
                    if (comment.getFrom().getUid().equals(user.getUid()) ||
                            mRole == 1 || mRole == 2) {//非本人，管理员:创建者（1），品控员（2）
                        mDeleteCommentWin.setComment(comment);
                        mDeleteCommentWin.show();
                    }
                }
            }
        });

        // Any drag over the list closes the comment box. Returning false still lets the
        // RecyclerView scroll.
        mInfoRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideCommentView();
                }
                return false;
            }
        });
    }

    /**
     * The delete window closes on any of its buttons; only delete_btn goes on to delete the
     * comment.
     */
    private View.OnClickListener mDelCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mDeleteCommentWin.dismiss();
            switch (view.getId()) {
                case R.id.delete_btn:
                    deleteComment();
                    break;
                default:
            }
        }
    };

    private void deleteComment() {
        // The window holds the comment chosen on long-press.
        final RecentComment comment = (RecentComment) mDeleteCommentWin.getComment();
        if (comment != null) {
            ArrayList<String> commentIds = new ArrayList<>();
            commentIds.add(comment.getId());
            MessageApi.deleteComments(this, commentIds, mRecentId, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isMore) {
                    handleSuccess((Message) o, isMore);
                }

                public void handleSuccess(Message message, boolean isMore) {
                    showShortToast(message.getMsg());
                    // The server message is shown either way, but the row is removed only on code
                    // 0. It is found again by indexOfData, because positions may have shifted
                    // since the long-press.
                    if (message.getCode() == 0) {
                        mAdapter.delete(mAdapter.indexOfData(comment));
                    }
                }

                @Override
                public void onError(Exception e) {
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void sendComment(View view) {
        String content = mCommentEdt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入评论内容！");
            return;
        }

        // Set by showCommentView when a comment was tapped; null means a plain comment rather than
        // a reply.
        RecentComment replyComment = (RecentComment) view.getTag();
        final RecentComment comment = new RecentComment();
        // The post must have loaded first, because the comment needs its id and owner uid. Until
        // then the send does nothing and gives no message.
        if (mRecentInfo == null) {
            return;
        }
        comment.setMid(mRecentInfo.getId());
        comment.setFrom(BangApplication.getAppContext().getCurrentUser());
        comment.setText(content);
        ManageCallBack manageCallBack = new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isMore) {
                handleSuccess((String) o, isMore);
            }

            public void handleSuccess(String commentId, boolean isMore) {
                // Closing the box also clears the text and the reply tag, so the next send starts
                // fresh.
                hideCommentView();
                // The new comment goes at the end only when every page is loaded, so it follows
                // the last comment shown instead of sitting above ones not yet fetched.
                if (!mHasMore) {
                    comment.setId(commentId);
                    mAdapter.addData(comment);
                    mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the typed text and reply target stay, so the user can resend.
                showShortToast(e.getMessage());
            }
        };
        // Type 2 is a reply addressed to the author of the tapped comment; type 1 is a comment on
        // the post.
        if (replyComment != null) {
            comment.setType(2);
            comment.setTo(replyComment.getFrom());
        } else {
            comment.setType(1);
        }
        // The post owner's uid is sent along with the comment.
        MessageApi.addComment(this, comment, mRecentInfo.getUid(), manageCallBack);
    }

    private void showCommentView(View view) {
        // While the box is open, further calls do not re-scroll or re-focus, but a comment tapped
        // then becomes the one replied to. hideCommentView clears the flag.
        if (!mIsCommentViewShown) {
            mIsCommentViewShown = true;

            if (view != null) {
                // Item views carry two tags: the comment, and its view holder. The holder works
                // out the scroll offset that keeps the tapped comment visible above the comment
                // container.
                RecentComment comment = (RecentComment) view.getTag(R.id.tag_key_comment);
                RecentCommentViewHolder viewHolder = (RecentCommentViewHolder) view.getTag(R.id.tag_key_curr_item);
                mSendBtn.setTag(comment);
                mLinearLayoutManager.scrollToPositionWithOffset(mAdapter.indexOfData(comment),
                        viewHolder.calcOffset(mInfoRecycler.getHeight(), mCommentContainer.getHeight()));
                mCommentEdt.setHint(R.string.reply);
            } else {
                // Position 1 is the first comment, just below the post at position 0.
                mLinearLayoutManager.scrollToPositionWithOffset(1, 0);
                mCommentEdt.setHint(R.string.comment);
            }

            // The edit text is made focusable only while the box is open; hideCommentView turns
            // this off again.
            mCommentEdt.setFocusable(true);
            mSendBtn.setVisibility(View.VISIBLE);
            mCommentEdt.requestFocusFromTouch();
            Toolkit.showSoftInput(this, mCommentEdt);
        } else if (view != null) {
            mSendBtn.setTag(view.getTag(R.id.tag_key_comment));
        }
    }


    private void hideCommentView() {
        // Resets everything showCommentView set, including the flag, so the next call scrolls and
        // focuses again.
        mCommentEdt.setFocusable(false);
        mCommentEdt.setText("");
        mSendBtn.setVisibility(View.GONE);
        mSendBtn.setTag(null);
        Toolkit.hideSoftInput(this, mCommentEdt);
        mIsCommentViewShown = false;
    }

    public void initData() {
        // Comments are fetched with the device's longitude and latitude; with no location the load
        // stops with a toast.
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            MessageApi.getMessageInfo(this, mRecentId, uid, location.getLongitude(), location.getLatitude(), new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isMore) {
                    handleSuccess((RecentInfo) o, isMore);
                }

                public void handleSuccess(RecentInfo recentInfo, boolean isMore) {
                    // Only a pull-to-refresh clears old rows; on the first load the adapter is
                    // already empty.
                    if (mIsRefreshing) {
                        mIsRefreshing = false;
                        mAdapter.clearDatas();
                    }

                    mRecentInfo = recentInfo;
                    mAdapter.setUrlPrefix(recentInfo.getUrlPrefix());
                    // Also kept in the inherited mUrlPrefix.
                    mUrlPrefix = recentInfo.getUrlPrefix();
                    mAdapter.addData(recentInfo);
                    List<RecentComment> data = recentInfo.getComms();
                    // Here mHasMore comes from whether the first page had any comments. For
                    // example, 10 comments give 11 adapter rows, mHasMore true, and mLastId set to
                    // the tenth comment's id.
                    mHasMore = !Toolkit.isEmpty(data);
                    if (mHasMore) {
                        for (RecentComment comment : data) {
                            mAdapter.addData(comment);
                        }
                        mLastId = data.get(data.size() - 1).getId();
                    }

                    mAdapter.notifyMoreFinish(isMore);
                    mInfoRefresh.setRefreshing(false);
                }

                @Override
                public void onError(Exception e) {
                    showShortToast(e.getMessage());
                    // Both error paths clear the refreshing flag, so a later swipe can retry.
                    mIsRefreshing = false;
                    mInfoRefresh.setRefreshing(false);
                }
            });
        } else {
            showShortToast(R.string.cp_located_failed);
            mIsRefreshing = false;
            mInfoRefresh.setRefreshing(false);
        }
    }

    public void loadMoreData() {
        // Continues after mLastId. mIsLoading was set by onScrolled and is cleared in both
        // callbacks.
        MessageApi.getMoreComments(this, mRecentId, mLastId, new ManageCallBack() {
            @Override
            public void onSuccess(Object o, boolean isMore) {
                handleSuccess((List<RecentComment>) o, isMore);
            }

            public void handleSuccess(List<RecentComment> data, boolean isMore) {
                mIsLoading = false;
                // After the first page, the server's isMore decides whether paging continues.
                mHasMore = isMore;
                if (!Toolkit.isEmpty(data)) {
                    mLastId = data.get(data.size() - 1).getId();
                    // The adapter takes a list of Item, so the comments are copied into one. This
                    // compiles only because RecentComment is an Item.
                    LinkedList<Item> comments = new LinkedList<>();
                    comments.addAll(data);
                    mAdapter.notifyInsertMoreFinish(comments, isMore);
                } else {
                    // An empty last page also takes the adapter's footer away, so a comment posted
                    // now is inserted at the adapter's last row.
                    mAdapter.notifyMoreFinish(false);
                }
                mInfoRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                // Clearing mIsLoading lets the next scroll to the end retry the same cursor.
                showShortToast(e.getMessage());
                mInfoRefresh.setRefreshing(false);
                mIsLoading = false;
            }
        });
    }

    @Override
    protected void showOptionWin(View v) {
        super.showOptionWin(v);
        // The tag holds the post. The window gets true when the current user is its owner.
        Object tag = v.getTag();
        if (tag != null) {
            if(((RecentInfo)tag).getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())){
                mOptionWindow.show((RecentInfo) v.getTag(), true);
            }else {
                mOptionWindow.show((RecentInfo) v.getTag(), false);
            }

        }
    }

    @Override
    protected void deleteRecent() {
        final RecentInfo recent = mOptionWindow.getCurrRecent();
        if (recent != null) {
            startProgressDialog();
            String circleId = recent.getCircleId();
            // A post with no circle id goes through GoodsApi.setGoodsOnline; otherwise it is
            // deleted from its circle with MessageApi.delete. Both calls share the same success
            // and error handling.
            if (TextUtils.isEmpty(circleId)) {
                GoodsApi.setGoodsOnline(this, recent.getId(), new ManageCallBack() {
                    @Override
                    public void onSuccess(Object o, boolean isMore) {
                        handleSuccess((Message) o, isMore);
                    }

                    public void handleSuccess(Message message, boolean isMore) {
                        handleDeleteSuccess(message);
                    }

                    @Override
                    public void onError(Exception e) {
                        handleDeleteError();
                    }
                });
            } else {
                MessageApi.delete(this, recent.getId(), circleId, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object o, boolean isMore) {
                        handleSuccess((Message) o, isMore);
                    }

                    public void handleSuccess(Message message, boolean isMore) {
                        handleDeleteSuccess(message);
                    }

                    @Override
                    public void onError(Exception e) {
                        handleDeleteError();
                    }
                });
            }
        }
    }

    /**
     * Each delete path ends here or in handleDeleteError, and both stop the progress dialog
     * started in deleteRecent.
     */
    private void handleDeleteSuccess(Message message) {
        stopProgressDialog();
        showShortToast(message.getMsg());
        // The activity closes only when the server reports code 0; otherwise the user stays on the
        // post with its message shown.
        if (message.getCode() == 0) {
            finish();
        }
    }

    private void handleDeleteError() {
        stopProgressDialog();
        showShortToast(R.string.net_error);
    }
}
