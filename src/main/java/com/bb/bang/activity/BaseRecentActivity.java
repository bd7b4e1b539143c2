/*
 * Shows a swipe-to-refresh, paged list of posts in a circle. On that list users can comment
 * inline, watch videos that start as they scroll into view, and delete, top or untop a post
 * through MessageApi. initWidget reads the intent extras, sets up the refresh layout, the list and
 * the comment box, then calls the subclass's initData. Pulling to refresh and reaching the list
 * end call initData again, guarded by mIsRefreshing, mIsLoading and mHasMore, which
 * handleDataError resets. comment() stores the tapped post and its holder as tags on the send
 * button so sendComment can read them back, and the scroll listener plays one well-visible video
 * at a time, tracked in mLastPlayVideo.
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

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.RecentNewsAdapter;
import com.bb.bang.adapter.holders.BaseRecentViewHolder;
import com.bb.bang.adapter.holders.RecentVideoViewHolder;
import com.bb.bang.api.MessageApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentComment;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.widget.TextureVideoView;

/**
 * describe:圈子信息公共activity
 **/
public abstract class BaseRecentActivity extends BaseRecentActionActivity {
    /**
     * Created by createAdapter before the list is wired up; deletes, topping and index lookups all
     * go through it.
     */
    protected RecentNewsAdapter mAdapter;
    /**
     * Page number for loading; starts at 1 and refresh() puts it back to 1 before reloading.
     */
    protected int mPageIndex = 1;
    /**
     * Only read here: load-more in onScrolled runs only while this is true, so paging needs a
     * subclass to set it.
     */
    protected boolean mHasMore;
    /**
     * Set by refresh() and cleared by handleDataError; a refresh request is ignored while it is
     * true.
     */
    protected boolean mIsRefreshing;
    /**
     * Set when the list end triggers a load and cleared by handleDataError, so onScrolled cannot
     * start overlapping loads.
     */
    protected boolean mIsLoading;

    @BindView(R.id.recent_news_list)
    RecyclerView mRecentNewsList;
    @BindView(R.id.d_swipe_refresh_Layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.comment_content_container)
    LinearLayout mCommentContainer;
    @BindView(R.id.comment_content_edt)
    EditText mCommentEdt;
    @BindView(R.id.btn_send)
    TextView mSendBtn;

    private LinearLayoutManager mLayoutManager;
    /**
     * Holder whose video was last asked to play; playCurrVideo replaces it and stopLastPlayVideo
     * pauses it.
     */
    private RecentVideoViewHolder mLastPlayVideo = null;

    @Override
    protected void onStop() {
        super.onStop();
        // Acts only when some video has been played and its player reports available, so playback
        // does not continue after the screen stops.
        if (mLastPlayVideo != null && mLastPlayVideo.getPlayer().isAvailable()) {
            stopLastPlayVideo();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Extras are read before the widgets are built so mCircleId and anything getOtherData
        // stores are ready when initData runs last.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCircleId = bundle.getString("circle_id");
            getOtherData(bundle);
        }
        initSwipeLayout();
        initRecyclerView();
        initOtherWidget();
        initData();
    }

    @OnClick(R.id.btn_send)
    void send(View view) {
        sendComment(view);
    }

    /**
     * Reads the typed text and the post that comment() stored on the view's tag; both the button
     * click and the keyboard send action pass mSendBtn, so comment() must have run first. Empty
     * text only shows a toast. On success the returned id is set on the comment and the holder
     * from the tag appends it; on failure the exception message is shown.
     */
    private void sendComment(final View view) {
        final String content = mCommentEdt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入评论内容！");
            return;
        }
        final RecentInfo recent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        final RecentComment comment = new RecentComment();
        comment.setMid(recent.getId());
        comment.setFrom(BangApplication.getAppContext().getCurrentUser());
        comment.setType(1);
        comment.setText(content);
        startProgressDialog();
        MessageApi.addComment(this, comment, recent.getUid(), new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean z) {
                onCommentSent((String) result, z);
            }

            // The dialog and the comment box close first, then the comment gets its server id
            // before the holder shows it.
            public void onCommentSent(String id, boolean z) {
                stopProgressDialog();
                hideCommentContainer();
                BaseRecentViewHolder holder = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
                comment.setId(id);
                holder.addComment(BaseRecentActivity.this, comment);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Saves the tapped post and holder on the send button for sendComment, scrolls the post to the
     * offset its holder computes from the list height, then opens the comment box.
     */
    @Override
    protected void comment(View view) {
        RecentInfo recent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        BaseRecentViewHolder holder = (BaseRecentViewHolder) view.getTag(R.id.tag_key_curr_item);
        mSendBtn.setTag(R.id.tag_key_recent_new, recent);
        mSendBtn.setTag(R.id.tag_key_curr_item, holder);
        int itemIndex = mAdapter.indexOfData(recent);
        mLayoutManager.scrollToPositionWithOffset(itemIndex, holder.calcOffset(mRecentNewsList.getHeight()));
        showCommentContainer();
    }

    protected void showCommentContainer() {
        mCommentContainer.setVisibility(View.VISIBLE);
        mCommentEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(this, mCommentEdt);
    }

    /**
     * Does nothing when the box is already hidden, so it can be called on every list move event;
     * otherwise it also clears the draft and hides the keyboard.
     */
    protected void hideCommentContainer() {
        if (mCommentContainer.isShown()) {
            mCommentContainer.setVisibility(View.GONE);
            mCommentEdt.setText("");
            Toolkit.hideSoftInput(this, mCommentEdt);
        }
    }

    private void initSwipeLayout() {
        // Scales the spinner in and moves it from -20 to 100 px, so it appears below the top edge.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The spinner shows at once for the first load started at the end of initWidget, and
        // onScrolled will not load more while it spins.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Ignored while a refresh is running; otherwise page 1 is requested again through initData.
     */
    protected void refresh() {
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            mPageIndex = 1;
            initData();
        }
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecentNewsList.setLayoutManager(mLayoutManager);
        mRecentNewsList.setHasFixedSize(true);
        createAdapter();
        mRecentNewsList.setAdapter(mAdapter);
        mRecentNewsList.addItemDecoration(new RecyclerViewDivider(this, 1, R.drawable.recent_divider));
        mRecentNewsList.addOnScrollListener(new MyOnScrollListener());
        // Any drag on the list closes the comment box; returning false lets the list still handle
        // the touch and scroll.
        mRecentNewsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideCommentContainer();
                }
                return false;
            }
        });
    }

    protected void createAdapter() {
        mAdapter = new RecentNewsAdapter(this);
    }

    private void initOtherWidget() {
        // Either the IME send action or an Enter key press sends; event can be null for IME
        // actions, so it is null-checked before use.
        mCommentEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    sendComment(mSendBtn);
                    handled = true;
                }
                return handled;
            }
        });
    }


    /**
     * When scrolling stops, picks videos to play; while scrolling, starts load-more once the last
     * item shows.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Vertical delta of the latest onScrolled call; 0 or less means the last move was not
         * toward later items.
         */
        private int mDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int computeVerticalScrollOffset = mRecentNewsList.computeVerticalScrollOffset();
                int computeVerticalScrollRange = mRecentNewsList.computeVerticalScrollRange();
                int computeVerticalScrollExtent = mRecentNewsList.computeVerticalScrollExtent();
                // scrollTop runs only when the list rests at its very top, the last move was not
                // toward later items, and the content is taller than the viewport.
                if (computeVerticalScrollOffset == 0 && mDy <= 0
                        && computeVerticalScrollRange > computeVerticalScrollExtent) {
                    scrollTop();
                }
                int firstVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // Walks the visible positions from the first to the last, skipping any position
                // with no attached view.
                for (int i = lastVisibleItem; i <= firstVisibleItem; i++) {
                    View itemView = mLayoutManager.findViewByPosition(i);
                    if (itemView == null)
                        continue;
                    int top = itemView.getTop();
                    int itemHeight = getItemHeight(itemView);
                    computeVerticalScrollExtent = mRecentNewsList.computeVerticalScrollExtent();
                    double visiblePercent;
                    // Visible fraction of an item: if it starts at or above the list top, the part
                    // below that top; otherwise the space from its top to the scroll extent. With
                    // height 500, top -100 gives 400/500 = 0.8; top 700 with extent 1000 gives
                    // 300/500 = 0.6, which fails the 0.6 test.
                    if (top <= 0) {
                        visiblePercent = (double) (top + itemHeight) / itemHeight;
                    } else {
                        visiblePercent = (double) (computeVerticalScrollExtent - top) / itemHeight;
                    }
                    if (visiblePercent > 0.6) {
                        Object tag = itemView.getTag();
                        if (tag == null)
                            continue;
                        // Item view tags are read as holders; only video holders are played.
                        if (tag instanceof RecentVideoViewHolder) {
                            final RecentVideoViewHolder holder = (RecentVideoViewHolder) tag;
                            if (mHandler != null) {
                                // Each qualifying video clears all pending callbacks and messages
                                // on mHandler before posting, so after the loop only the last
                                // qualifying video starts, 100 ms later.
                                mHandler.removeCallbacksAndMessages(null);
                                final int pos = i;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playCurrVideo(holder, pos);
                                    }
                                }, 100);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Load-more fires when the last adapter position is visible: with 10 items and last
         * visible position 9, 9 + 1 equals 10. It is skipped while the spinner shows, when
         * mHasMore is false, or while a load is running.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDy = dy;
            int visibleItemCount = mLayoutManager.findLastVisibleItemPosition() + 1;
            if (visibleItemCount == mAdapter.getItemCount()
                    && !mSwipeRefreshLayout.isRefreshing() && mHasMore && !mIsLoading) { //加载更多
                mIsLoading = true;
                initData(); //加载更多
            }
        }
    }

    /**
     * Empty hook called when the list comes to rest at its top; subclasses may override it.
     */
    protected void scrollTop() {

    }

    /**
     * Pauses a playing video, or turns off auto start on one still preparing, then shows the play
     * icon instead of the waiting spinner. Expects mLastPlayVideo to be set.
     */
    private void stopLastPlayVideo() {
        TextureVideoView player = mLastPlayVideo.getPlayer();
        if (player.getState() == TextureVideoView.MediaState.PLAYING) {
            player.pause();
        } else if (player.getState() == TextureVideoView.MediaState.PREPARING) {
            player.setAutoStart(false);
        }
        mLastPlayVideo.getPbWaiting().setVisibility(View.GONE);
        mLastPlayVideo.getImgPlay().setVisibility(View.VISIBLE);
    }

    /**
     * Only the first holder, or a holder different from the last one, changes mLastPlayVideo; the
     * old one is stopped first so one video plays at a time. Nothing starts if the adapter has no
     * data at the position.
     */
    private void playCurrVideo(RecentVideoViewHolder holder, int position) {
        if (mLastPlayVideo == null) {
            mLastPlayVideo = holder;
        } else if (!holder.equals(mLastPlayVideo)) { //切换position
            stopLastPlayVideo();
            mLastPlayVideo = holder;
        }
        RecentInfo recentContent = (RecentInfo) mAdapter.getData(position);
        if (recentContent != null) {
            TextureVideoView player = holder.getPlayer();
            // A preparing player is told to start by itself once ready, with the waiting spinner
            // shown meanwhile; prepared or paused players start at once, and other states are left
            // alone.
            if (player.getState() == TextureVideoView.MediaState.PREPARING) { //异步准备
                player.setAutoStart(true);
                holder.getPbWaiting().setVisibility(View.VISIBLE);
                holder.getImgPlay().setVisibility(View.GONE);
            } else if (player.getState() == TextureVideoView.MediaState.PREPARED) { //准备完毕
                player.start();
                holder.getPbWaiting().setVisibility(View.GONE);
                holder.getImgPlay().setVisibility(View.GONE);
            } else if (player.getState() == TextureVideoView.MediaState.PAUSE) { //暂停
                player.start();
                holder.getPbWaiting().setVisibility(View.GONE);
                holder.getImgPlay().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Height used by the visibility test includes the top and bottom margins: 400 px with 10 px
     * margins gives 420.
     */
    private int getItemHeight(View itemView) {
        int itemHeight;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemHeight = itemView.getHeight();
        itemHeight += params.topMargin;
        itemHeight += params.bottomMargin;
        return itemHeight;
    }

    /**
     * Uses the post's own circle id when this screen has no mCircleId. The server message is shown
     * either way; code 0 removes the post from the list and calls deleteRecentSuccess, and network
     * errors show a generic message.
     */
    @Override
    protected void deleteRecent() {
        final RecentInfo recent = mOptionWindow.getCurrRecent();
        if (recent != null) {
            startProgressDialog();
            String circleId = mCircleId;
            circleId = TextUtils.isEmpty(circleId) ? recent.getCircleId() : circleId;
            MessageApi.delete(BaseRecentActivity.this, recent.getId(), circleId, new ManageCallBack() {
                @Override
                public void onSuccess(Object result, boolean z) {
                    onDeleteResult((Message) result, z);
                }

                public void onDeleteResult(Message message, boolean z) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        int index = mAdapter.indexOfData(recent);
                        mAdapter.delete(index);
                        deleteRecentSuccess();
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
     * Hook for reading extra intent values; initWidget calls it only when extras exist, before
     * initData.
     */
    protected void getOtherData(Bundle bundle) {
    }

    /**
     * Called from initWidget, refresh and onScrolled; refresh sets mIsRefreshing and onScrolled
     * sets mIsLoading before the call.
     */
    protected abstract void initData();

    /**
     * Clears the refreshing flag if set, otherwise the loading flag, and always hides the spinner,
     * so refresh and load-more can run again.
     */
    protected void handleDataError() {
        if (mIsRefreshing) {
            mIsRefreshing = false;
        } else if (mIsLoading) {
            mIsLoading = false;
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The server message is always shown; code 0 removes the post from this list.
     */
    @Override
    protected void cancelTop(final RecentInfo recent) {
        startProgressDialog();
        MessageApi.down(BaseRecentActivity.this, recent.getId(), mCircleId, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean z) {
                onCancelTopResult((Message) result, z);
            }

            public void onCancelTopResult(Message message, boolean z) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    mAdapter.delete(mAdapter.indexOfData(recent));
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    @Override
    protected void topRecent(final RecentInfo recent) {
        startProgressDialog();
        MessageApi.top(BaseRecentActivity.this, recent.getId(), mCircleId, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean z) {
                onTopResult((Message) result, z);
            }

            // On code 0 the post moves to the front: removed without a redraw, given sort 0,
            // inserted at index 0, then the whole list is redrawn. Nothing moves if the removal
            // reports false.
            public void onTopResult(Message message, boolean z) {
                stopProgressDialog();
                showShortToast(message.getMsg());
                if (message.getCode() == 0) {
                    boolean b = mAdapter.deleteWithoutRefresh(recent);
                    if (b) {
                        recent.setSort(0);
                        mAdapter.addData(0, recent);
                        mAdapter.notifyDataSetChanged();
                    }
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
