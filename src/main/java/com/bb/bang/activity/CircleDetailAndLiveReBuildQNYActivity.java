/*
 * Shows one circle's page: a live-video player on top, a row of the circle's live channels, and a
 * paged feed of recent posts below, on top of BaseRecentLiveRebuildQNYActivity, which owns the
 * list, adapter, player views and most shared fields. initData resolves a location and fetches the
 * circle into mCircle. It then either calls getliveIndex, which rebuilds the channel row, starts a
 * channel and reloads the feed, or calls loadInfo, which shows a members-only placeholder or pages
 * posts through getLiveDate. mCircle's role, join status and permission, plus the mIsLimit and
 * noChanel flags, decide which buttons show, what checkPermission allows and whether scrolling
 * moves the player. EventBus registration follows onResume/onPause, with isChooseMore keeping it
 * alive while a sub-screen this page opened is in front.
 */
package com.bb.bang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.amap.api.location.AMapLocation;
import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.api.TribeApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.dialog.CircleFirstGuide1Dialog;
import com.bb.bang.dialog.DeleteCommentWindow;
import com.bb.bang.dialog.GetPointRedDialog;
import com.bb.bang.dialog.LiveReviewOptionWindow;
import com.bb.bang.dialog.LiveRewardWindow;
import com.bb.bang.dialog.MassRedPacketDialog;
import com.bb.bang.dialog.MoreGuideDialog;
import com.bb.bang.dialog.PromptDialog;
import com.bb.bang.dialog.QrCodeDialog;
import com.bb.bang.dialog.RedPacketDialog;
import com.bb.bang.dialog.ShareRecentWindow;
import com.bb.bang.event.BooleanEvent;
import com.bb.bang.event.ChannelRemovedEvent;
import com.bb.bang.event.ChannelSelectEvent;
import com.bb.bang.event.CircleRefreshEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.CircleUpdateEvent;
import com.bb.bang.event.IdTextEvent;
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.LiveComment;
import com.bb.bang.model.LiveCommentInfo;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.pop.LiveCategoryPop;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.ConversationUtil;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ShareHelper;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.FloatView;
import com.bb.bang.widget.LayoutGravity;
import com.bb.bang.widget.ProgressCircle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleDetailAndLiveReBuildQNYActivity extends BaseRecentLiveRebuildQNYActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.publish_btn)
    ImageView mPublishBtn;
    @BindView(R.id.iv_scroll_top)
    ImageView ivScrollTop;
    @BindView(R.id.apply_join_btn)
    Button mApplyJoinBtn;
    /**
     * mPRoot, mTv and mTvT make up the upload-progress overlay that onUploadProgressLis drives.
     */
    @BindView(R.id.p_root)
    RelativeLayout mPRoot;
    @BindView(R.id.tv)
    ProgressCircle mTv;
    @BindView(R.id.tv_t)
    TextView mTvT;
    private QrCodeDialog mQrCodeDialog;
    private ShareRecentWindow mShareWindow;
    private ShareHelper mShareHelper;
    private RedPacketDialog mRedPkgDlg;
    private MassRedPacketDialog mMassRedPkgDlg;
    private GetPointRedDialog mGetPointRedDlg;
    private LiveReviewOptionWindow mLiveReviewOptionWin;
    private DeleteCommentWindow mDelCommentWin;
    private LinearLayoutManager mHorizontalLayoutManager;
    /**
     * Read from the launch bundle's "is_initial" flag. It triggers the MoreGuideDialog once at
     * launch and is passed to the adapter with every feed page.
     */
    private boolean mIsInit;
    /**
     * Set by loadInfo when the feed is replaced by the members-only placeholder. While true, the
     * scroll listener leaves the player alone and checkPermission refuses every action.
     */
    private boolean mIsLimit;
    private FloatView mFloatView;
    private LiveRewardWindow mLiveRewardWin;
    /**
     * IM tribe id last joined for a channel, or 0 when none. joinTribe leaves it before joining
     * another, and onDestroy leaves it in circle mode.
     */
    private long mLastTribeId;
    /**
     * Updated only when the scroll state changes. Any value other than 0 shows the scroll-to-top
     * button.
     */
    private int firstItemPosition;
    /**
     * Ad lines taken from args[1] of the live-index response and rendered by initAdTxt.
     */
    private List<String> mAdList;
    /**
     * True after a live-index response with no channels. It stops the scroll listener from moving
     * the player and lets a feed error show the retry view.
     */
    private boolean noChanel;

    /**
     * No thread mode is given, so this runs on the poster's thread. The event must be posted from
     * the main thread because it touches views.
     */
    @Subscribe
    public void onUploadProgressLis(IdTextEvent idTextEvent){
        // The event id is used as a percentage out of 100. For example, id 40 draws the circle at
        // 40/100 with the overlay visible, and id 100 hides the overlay.
        mTv.setProgress(idTextEvent.id,100);
        mTvT.setText(idTextEvent.text);

        if(idTextEvent.id==100){
            mPRoot.setVisibility(View.GONE);
        }else{
            mPRoot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_and_live_rebuild_qny_detail;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initWidget() {
        // The base setup must run first: it binds the list, the swipe layout and the player
        // containers that this method then uses.
        super.initWidget();
        initLoadingView(mSwipeRefreshLayout);
        showLoading();
        createFloatView();

        // Height of a 16:9 player that spans the screen width. For example, a width of 1080 gives
        // 1080 * 9 / 16 = 607 after integer division.
        videoHeight = DisplayUtil.getScreenWidth(this) * 9 / 16;

        mRecentNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the members-only placeholder or with no channel, the player stays where
                // loadInfo or playSelectOrDefault put it.
                if(mIsLimit||noChanel){
                    return;
                }


                // The total distance the list has scrolled, not the per-event dy. The margin
                // arithmetic below depends on the absolute offset.
                scrollY = recyclerView.computeVerticalScrollOffset();
                Log.e("scrollY","scrollY:"+scrollY);
                Log.e("scrollY","dy:"+recyclerView.computeVerticalScrollOffset());
                // Past the player's own height: unless the user closed the small player (isColse),
                // a playing video shrinks into the small floating window.
                if (scrollY > videoHeight) {
                    if (!isColse) {
                        // while nothing is playing the player scrolls along with the list
                        if (mChannel.getCameraType() == 2) {
                            if (!mVideoView360Play) {
                                mPlayerContainer.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setEnabled(true);
                                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
                                // A negative top margin equal to the offset keeps the player glued
                                // to the list. For example, scrollY 300 moves the container up by
                                // 300 px.
                                mlp.setMargins(0, -scrollY, 0, 0);
                                mTopContainer.setLayoutParams(mlp);
                                resetWidgetHeight(mTopContainer);
                                return;
                            }
                        } else {
                            if (!mVideoView.isPlaying()) {
                                mPlayerContainer.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setEnabled(true);
                                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
                                mlp.setMargins(0, -scrollY, 0, 0);
                                mTopContainer.setLayoutParams(mlp);
                                resetWidgetHeight(mTopContainer);
                                return;
                            }
                        }

                        // isChange makes the shrink happen once per crossing; the else branch
                        // below clears it when the list scrolls back above videoHeight.
                        if (!isChange) {
                            isChange = true;
                            mTopContainer.setNeedMove(true);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
                            // The small player is a third of the full height at 16:9. For example,
                            // videoHeight 607 gives a height of 202 and a width of 202 * 16 / 9 =
                            // 359.
                            layoutParams.height = videoHeight * 1 / 3;
                            layoutParams.width = layoutParams.height * 16 / 9;
                            layoutParams.setMargins(0, 0, 0, 0);
                            // The surface is resized as well as the container, so the video
                            // renders at the small size instead of being clipped.
                            mVideoView.getSurfaceView().
                                    getHolder().setFixedSize(layoutParams.width, layoutParams.height);
                            mTopContainer.setLayoutParams(layoutParams);
                            mPlayerContainer.setVisibility(View.GONE);
                            mCloseIv.setVisibility(View.VISIBLE);
                            // Pull-to-refresh is off while the player floats, so a downward drag
                            // is not taken as a refresh gesture.
                            mSwipeRefreshLayout.setEnabled(false);
                        }

                    }
                } else {
                    // Back inside the player area: everything the shrink branch changed is undone,
                    // and the player follows the scroll offset again.
                    isChange = false;
                    mCloseIv.setVisibility(View.GONE);
                    mPlayerContainer.setVisibility(View.VISIBLE);
                    mTopContainer.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);
                    mTopContainer.setNeedMove(false);
                    RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
                    mlp.setMargins(0, -scrollY, 0, 0);
                    mTopContainer.setLayoutParams(mlp);
                    resetWidgetHeight(mTopContainer);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a LinearLayoutManager is handled. With any other manager, firstItemPosition
                // and the scroll-to-top button are left unchanged.
                RecyclerView.LayoutManager layoutManager = mRecentNewsList.getLayoutManager();
                int lastItemPosition;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstItemPosition != 0) {
                        ivScrollTop.setVisibility(View.VISIBLE);
                    } else {
                        ivScrollTop.setVisibility(View.GONE);
                    }
                    Log.e("scrollY", "firstItemPosition:" + firstItemPosition);
                }
            }
        });
        // Used by the share window listener for copying links and posting to the share targets.
        mShareHelper = new ShareHelper(this);
        // Type 3 names its circle by circle_id, which the base read into mCircleId and initData is
        // already loading, so the views are built here and the room runs as a circle room (type 0).
        initRecyclerView();
        // initOtherView creates the share window, dialogs and popups. Later handlers such as
        // toInvite need them to exist.
        initOtherView();
        if (mLiveType == 3) {
            mLiveType = 0;
        }

        // The close icon only hides the no-channel tips bar that playSelectOrDefault shows.
        closeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsLl.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Both hooks are left empty because EventBus registration is handled in onResume, onPause and
     * onDestroy instead.
     */
    @Override
    protected void registerEvent() {}
    @Override
    protected void unRegisterEvent() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause may already have unregistered, so registration is checked before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Tribe cleanup applies only in circle mode (type 0): it leaves the last joined chat group
        // and detaches the push listener.
        if (mLiveType == 0) {
            if (mLastTribeId != 0) {
                quiteTribe(mLastTribeId);
            }
            removeTribeMessageListener();
        }
    }

    /**
     * Sets the bottom buttons from the viewer's role and does nothing while mCircle is null. Role
     * 0 gets the apply-to-join button and, the first time only, a guide dialog remembered in Hawk
     * under "guide_v_c". Role 3 with join status 0 is an applicant still waiting. Every other
     * combination gets the publish button.
     */
    private void updateCircleInfo() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (role == 0) {
                mPublishBtn.setVisibility(View.GONE);
                mApplyJoinBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setText(R.string.apply_join);
                ivPrivacyLive.setVisibility(View.GONE);
                boolean firstV = HawkHelper.contains("guide_v_c");
                if (!firstV) {
                    HawkHelper.put("guide_v_c", true);
                    CircleFirstGuide1Dialog dlg = new CircleFirstGuide1Dialog(this);
                    dlg.show();
                }
            } else if (role == 3 && mCircle.getJoinStatus() == 0) {
                mApplyJoinBtn.setText(R.string.applicant);
                mApplyJoinBtn.setVisibility(View.VISIBLE);
                ivPrivacyLive.setVisibility(View.VISIBLE);
                mPublishBtn.setVisibility(View.GONE);
            } else {
                mPublishBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setVisibility(View.GONE);
                ivPrivacyLive.setVisibility(View.GONE);
            }

            if (mCircle.getlCount() <= 0 && role != 1 && role == 2) {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinEvent(CircleUpdateEvent event) {
        // Only the instance in the foreground reacts, so a copy of this screen in the background
        // does not start a join.
        if (AppManager.getAppManager().isForeground(getClass())) {
            joinCircle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        // Takes the circle carried by the event as the new state and redraws the buttons, without
        // reloading anything.
        mCircle = event.circle;
        updateCircleInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleRefreshEvent event) {
        // Same as the select event, but then refresh() reloads the page for the new circle.
        mCircle = event.circle;
        updateCircleInfo();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecent(AddRecentEvent event) {
        // Stops the spinner before refresh() reloads, so a newly added post shows up.
        mSwipeRefreshLayout.setRefreshing(false);
        refresh();
    }

    /**
     * Branches on the circle's state. A pending applicant (role 3, status 0) only gets a toast.
     * verMode 3 refuses every join. verMode 2 opens ApplyJoinActivity to fill in an application.
     * Any other mode sends the join request directly. On code 0, verMode 0 makes the user a joined
     * member (role 3, status 1) and reloads the feed; other modes leave the user pending (status
     * 0) and show the server's message in a prompt.
     */
    private void joinCircle() {
        if (mCircle != null) {
            int joinStatus = mCircle.getJoinStatus();
            if (mCircle.getRole() == 3 && joinStatus == 0) {
                showShortToast("申请已提交，请等待圈主审核！");
            } else {
                int verMode = mCircle.getVerMode();
                if (verMode == 3) {
                    showShortToast("该圈不允许任何人加入！");
                } else if (verMode == 2) {
                    Bundle args = new Bundle();
                    args.putSerializable("circle", mCircle);
                    startActivity(ApplyJoinActivity.class, args);
                } else {
                    startProgressDialog();
                    // Needs a signed-in user, because getCurrentUser().getUid() is called with no
                    // null check.
                    CircleApi.joinCircle(this, BangApplication.getAppContext().getCurrentUser().getUid(),
                            mCircle.getId(), "", new ManageCallBack() {

                                @Override
                                public void onSuccess(Object obj, boolean isCache) {
                                    // The callback hands over an untyped Object. It is cast to
                                    // Message here, and the work happens in the anonymous class's
                                    // own handleMessage.
                                    handleMessage((Message) obj, isCache);
                                }

                                public void handleMessage(Message msg, boolean isCache) {
                                    stopProgressDialog();
                                    showShortToast(msg.getMsg());
                                    if (msg.getCode() == 0) {
                                        // verMode is read inside the callback. It was captured
                                        // when the request was made, not re-read from mCircle.
                                        if (verMode == 0) {
                                            mCircle.setRole(3);
                                            mCircle.setJoinStatus(1);
                                            updateCircleInfo();
                                            refresh();
                                        } else {
                                            mCircle.setRole(3);
                                            mCircle.setJoinStatus(0);
                                            updateCircleInfo();
                                            PromptDialog dlg = new PromptDialog(CircleDetailAndLiveReBuildQNYActivity.this);
                                            dlg.show(msg.getMsg());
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
        }
    }

    @Override
    protected void getOtherData(Bundle bundle) {
        // A missing "is_initial" key counts as false, so the guide dialog is skipped.
        mIsInit = bundle.getBoolean("is_initial", false);
        if (mIsInit) {
            MoreGuideDialog dlg = new MoreGuideDialog(this);
            dlg.setOnMoreBtnClickListener(new MoreGuideDialog.OnMoreBtnClickListener() {

                @Override
                public void onClick() {
                    more();
                }
            });
            dlg.show();
        }
    }

    @OnClick(R.id.back_btn)
    void back() {
        // finish() follows onBackPressed so the activity closes even when the base handles back
        // differently, for example while full screen.
        onBackPressed();
        finish();
    }

    public void more() {
        if (mCircle != null) {
            Bundle args = new Bundle();
            args.putSerializable("circle", mCircle);
            startActivity(CircleMoreActivity.class, args);
        }
    }

    /**
     * Set just before opening a sub-screen whose results arrive through EventBus. onPause then
     * keeps the registration, and onResume clears the flag.
     */
    private boolean isChooseMore=false;
    @Subscribe
    public void OnViewEvent(View view) {
        switch (view.getId()) {
            case R.id.more_live_btn://更多现场
                isChooseMore=true;
                toMoreLive();
                break;
        }
    }

    /**
     * The annotation lists resource ids as literal values, while the switch matches R.id names. A
     * case only fires if its id also appears in the annotation.
     */
    @OnClick({2131755300, 2131755353, 2131755352, 2131756291, 2131756748, 2131756306})
    void click(View view) {
        switch (view.getId()) {
            case R.id.publish_btn:
                checkPublish();
                break;
            case R.id.iv_scroll_top:
                // Both the base scroll and a direct jump to position 0 run, then the button hides
                // until the next scroll leaves the top.
                scrollTop();
                mRecentNewsList.scrollToPosition(0);
                ivScrollTop.setVisibility(View.GONE);
                break;
            case R.id.apply_join_btn:
                joinCircle();
                break;
            case R.id.iv_app_logo:
                // Sharing is limited to members; toInvite also needs a current channel.
                if (checkPermission()) {
                    toInvite();
                } else {
                    showShortToast(R.string.not_circle_member);
                }
                break;

            case R.id.close_small:
                // isColse stops the scroll listener from shrinking the player again. The other two
                // flags reset the playback state before the live stream pauses.
                isColse = true;
                isAdd = false;
                isFirstLivePlay = false;
                mTopContainer.setVisibility(View.GONE);
                livePause();
                break;
            case R.id.contact_container:
                toContactList();
                break;
            case R.id.rank_container:
                // The rank list is scoped to this circle and limited to members.
                if (checkPermission()) {
                    Bundle args = new Bundle();
                    args.putString("circle_id", mCircle.getId());
                    startActivity(RankListActivity.class, args);
                } else {
                    showShortToast(R.string.not_circle_member);
                }
                break;
            case R.id.search_container:
                toSearch();
                break;
            case R.id.option_ibtn:
                popLiveOptionClick();
                break;
        }
    }

    /**
     * Needs mCircle loaded, and passes the circle's old id, as text, rather than the id used
     * by toPublish. Returning true consumes the long press, so no normal click follows on release.
     */
    @OnLongClick(R.id.publish_btn)
    boolean onLongClick(){
        if (!checkPermission()) {
            showShortToast(R.string.not_circle_member);
            return true;
        }
        Bundle args = new Bundle();
        args.putString("circle_id", String.valueOf(mCircle.getOldId()));
        args.putInt("channelId",1);
        startActivity(ReleaseHomeActivity.class, args);
        return true;
    }

    /**
     * Members go on to toPublish; everyone else gets the not-a-member toast.
     */
    private void checkPublish() {
        if (checkPermission()) {
            toPublish();
        } else {
            showShortToast(R.string.not_circle_member);
        }
    }

    /**
     * Returns true only when the circle is loaded, the members-only placeholder is not showing,
     * and the role is not 0. For example, a pending role 3 in a permission 1 circle fails, because
     * loadInfo set mIsLimit.
     */
    private boolean checkPermission() {
        boolean flag = false;
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (!mIsLimit && role != 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * search_type 1 together with the circle id limits the search to this circle.
     */
    private void toSearch() {
        if (mCircle != null) {
            Bundle args = new Bundle();
            args.putInt("search_type", 1);
            args.putString("circle_id", mCircle.getId());
            startActivity(SearchActivity.class, args);
        }
    }

    private void toPublish() {
        if (mCircle != null) {
            // Keeps the bus registered so events posted from the publish screen reach this page.
            isChooseMore=true;
            Bundle args = new Bundle();
            args.putString("circle_id", mCircle.getId());
            // mUrlPrefix is the prefix returned with the last successful feed page in getLiveDate.
            args.putString("urlPrefix", mUrlPrefix);
            args.putInt("channelId",1);
            startActivity(ReleaseHomeActivity.class, args);
        }
    }

    private void toContactList() {
        if (mCircle != null) {
            Bundle args = new Bundle();
            args.putInt("contacts_type", 0);
            // The role is passed so the contacts screen can match what it offers to the viewer.
            args.putInt("role", mCircle.getRole());
            args.putString("circle_id", mCircle.getId());
            startActivity(ContactsActivity.class, args);
        }
    }

    /**
     * Shares the channel that is playing. Its id is written to mCircle.cliveid first, and the
     * 360-degree camera type 2 is refused with a toast. A circle with no channel gets a different
     * toast. The share link itself is built in mOnShareItemClickListener.
     */
    private void toInvite() {
        if (mCircle != null) {
            if (mChannel != null) {
                mCircle.cliveid = mChannel.getId();
                if (mChannel.getCameraType() == 2) {
                    ToastUitl.showShort("该现场不可以分享哦～");
                }else {
                    mShareWindow.show();
                }

            } else {
                ToastUitl.showShort("当前圈子没有现场，无法分享");
            }
        }
    }

    /**
     * Members sign in through the server, with a toast of its reply; non-members get a prompt
     * dialog instead.
     */
    private void checkIn() {
        if (mCircle != null) {
            if (checkPermission()) {
                String userId = BangApplication.getAppContext().getCurrentUser().getUid();
                startProgressDialog();
                CircleApi.signCircle(this, mCircle.getId(), userId, new ManageCallBack() {

                    @Override
                    public void onSuccess(Object obj, boolean isCache) {
                        handleMessage((Message) obj, isCache);
                    }

                    public void handleMessage(Message msg, boolean isCache) {
                        stopProgressDialog();
                        showShortToast(msg.getMsg());
                        if (msg.getCode() == 0) {
                            Logger.d("check in success");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }
                });
            } else {
                PromptDialog dlg = new PromptDialog(this);
                dlg.show(getString(R.string.only_member_can_check_in));
            }
        }
    }

    /**
     * Returns whether a live screen was opened. A false result makes the menu show the
     * not-a-member toast. In circle mode (0), admins (roles 1 and 2) manage lives and joined
     * members (role 3, status 1) apply for one. In channel mode (1), the channel opens in
     * LiveEditActivity at position -2 as an edit rather than an add. Circle mode needs mCircle to
     * be loaded.
     */
    private boolean optionLives() {
        boolean isCharged = true;
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {
                isChooseMore=true;
                Bundle args = new Bundle();
                args.putSerializable("circle", mCircle);
                startActivity(ManageLiveActivity.class, args);
            } else if (mCircle.getRole() == 3 && mCircle.getJoinStatus() == 1) {
                Bundle args = new Bundle();
                args.putSerializable("circle", mCircle);
                startActivity(ApplyLiveActivity.class, args);
            } else {
                isCharged = false;
            }
        } else if (mLiveType == 1) {
                Bundle args = new Bundle();
                args.putBoolean("is_add_channel", false);
                args.putSerializable("channel", mChannel);
                args.putInt("position", -2);
                startActivity(LiveEditActivity.class, args);
        } else {
            isCharged = false;
        }
        return isCharged;
    }

    /**
     * Acts only when the circle has no lives at all: admins open the manager, everyone else the
     * apply screen.
     */
    private void checkLive() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (mCircle.getlCount() == 0) {
                if (role == 1 || role == 2) {
                    Bundle args = new Bundle();
                    args.putSerializable("circle", mCircle);
                    startActivity(ManageLiveActivity.class, args);
                } else {
                    Bundle args = new Bundle();
                    args.putSerializable("circle", mCircle);
                    startActivity(ApplyLiveActivity.class, args);
                }
            }
        }
    }

    /**
     * 0 while the menu is built for a visitor (role 0), -1 for any other role. The previous value
     * is compared with the new one to decide whether to rebuild the popup.
     */
    private int isLiveMain = 0;

    /**
     * 弹出选择分类列表
     */
    private LiveCategoryPop pop;
    private boolean isChange = false;

    /**
     * The menu depends on the role. Role 0 gets share, members and settings. Other roles get a
     * fourth entry at position 1: manage for roles 1 and 2, apply otherwise. The popup is rebuilt
     * when the user moves between visitor and other roles; otherwise later calls reuse it.
     */
    private void popLiveOptionClick() {
        int lastLiveMain = isLiveMain;
        if(mCircle.getRole()==0){
            isLiveMain=0;
        }else{
            isLiveMain=-1;
        }
        if (lastLiveMain != isLiveMain) {
            pop = null;
        }
        List<String> year_string = new ArrayList<>();
        if (isLiveMain == 0) {
            year_string.add("分享现场");
            year_string.add("圈成员");
            year_string.add("设置");

            if (pop == null) {
                pop = new LiveCategoryPop(this, year_string, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each handler dismisses the popup before acting. The switch positions
                        // follow the order of the entries added to year_string above.
                        pop.mInstance.dismiss();
                        int realPosition = position + 1;
                        switch (position) {
                            case 0:
                                if (checkPermission()) {
                                    toInvite();
                                } else {
                                    showShortToast(R.string.not_circle_member);
                                }

                                break;
                            case 1:
                                toContactList();
                                break;
                            case 2: {
                                if (mCircle != null) {
                                    Bundle args = new Bundle();
                                    args.putSerializable("circle", mCircle);
                                    startActivity(CircleMoreActivity.class, args);
                                }
                            }

                            break;


                            default:
                                ToastUitl.show("代码不是好东西", 0);
                                break;
                        }
                    }
                });
            }
            // The popup is anchored to the option button, with offsets converted from dp to px.
            pop.showBashOfAnchor(optionIbtn, new LayoutGravity(128), -(int) dp2px(10), (int) dp2px(20));
        } else {
            year_string.add("分享现场");
            if (this.mCircle.getRole()==1||this.mCircle.getRole()==2) {
                year_string.add("管理现场");
            } else {
                year_string.add("上现场");
            }
            year_string.add("圈成员");
            year_string.add("设置");

            if (pop == null) {
                pop = new LiveCategoryPop(this, year_string, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        pop.mInstance.dismiss();
                        int realPosition = position + 1;
                        switch (position) {
                            case 0:
                                if (checkPermission()) {
                                    toInvite();
                                } else {
                                    showShortToast(R.string.not_circle_member);
                                }

                                break;
                            case 1:
                                // Position 1 is the manage-or-apply entry. A false result from
                                // optionLives means the user is neither admin nor joined member.
                                if (!optionLives()) {
                                    showShortToast(R.string.not_circle_member);
                                }

                                break;
                            case 2:
                                toContactList();

                                break;

                            case 3: {
                                if (mCircle != null) {
                                    isChooseMore=true;
                                    Bundle args = new Bundle();
                                    args.putSerializable("circle", mCircle);
                                    startActivity(CircleMoreActivity.class, args);
                                }
                            }
                            break;

                            default:
                                ToastUitl.show("代码不是好东西", 0);
                                break;
                        }
                    }
                });
            }
            pop.showBashOfAnchor(optionIbtn, new LayoutGravity(128), -(int) dp2px(10), (int) dp2px(20));
        }
    }

    private void toLive() {
        if (mCircle != null) {
            Bundle args = new Bundle();
            args.putInt("live_type", 0);
            args.putSerializable("circle", mCircle);
        }
    }

    /**
     * The post the menu acts on comes from the clicked view's tag, so the adapter must store a
     * RecentInfo there.
     */
    @Override
    protected void showOptionWin(View v) {
        if (mCircle != null) {
            mOptionWindow.show(mCircle, (RecentInfo) v.getTag());
        }
    }

    @Override
    protected void showCommentContainer() {
        // The comment input takes the bottom of the screen, so the publish and join buttons are
        // hidden while it shows.
        super.showCommentContainer();
        mPublishBtn.setVisibility(View.GONE);
        mApplyJoinBtn.setVisibility(View.GONE);
    }

    @Override
    protected void hideCommentContainer() {
        super.hideCommentContainer();
        // The matching button comes back by permission: publish for members, join only for a
        // loaded circle with role 0.
        if (checkPermission()) {
            mPublishBtn.setVisibility(View.VISIBLE);
        } else {
            if (mCircle != null && mCircle.getRole() == 0) {
                mApplyJoinBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Publish shows only in portrait and only for members; landscape always hides it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (checkPermission()) {
                mPublishBtn.setVisibility(View.VISIBLE);
            }
        } else {
            mPublishBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void scrollTop() {
        super.scrollTop();
    }

    @Override
    protected void initData() {
        // While paging, only the next feed page is fetched; the circle is not reloaded.
        if (mIsLoading) {
            getLiveDate();
        } else {
             location = BangApplication.getAppContext().getLocation();
            if (location != null) {
               uid = BangApplication.getAppContext().getCurrentUser().getUid();
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                int code = location.getErrorCode();
                // A failed location fix (non-zero error code) falls back to the location cached in
                // Hawk, then to fixed default coordinates.
                if (code != 0) {
                    LocationInfo info = HawkHelper.get("location");
                    if (info != null) {
                        longitude = info.getLongitude();
                        latitude = info.getLatitude();
                    } else {
                        longitude = 106.693382;
                        latitude = 26.581313;
                    }
                }
                // Stored so that every feed page asks for posts with the same coordinates the
                // circle was fetched with.
                mFeedLongitude = longitude;
                mFeedLatitude = latitude;

                CircleApi.getCircleInfo(this, mCircleId, uid, longitude, latitude, new ManageCallBack() {

                    @Override
                    public void onSuccess(Object obj, boolean isCache) {
                        handleCircle((Circle) obj, isCache);
                    }

                    public void handleCircle(Circle circle, boolean isCache) {
                        mCircle = circle;
                        updateCircleInfo();
                        // mIsRefreshing makes the next feed result replace the list instead of
                        // appending to it. mIsChanalRefreshing stays set until a live-index
                        // response or error clears it.
                        mIsRefreshing = true;
                        mIsChanalRefreshing = true;

                        // If row 0 is already the channel row (type 4), only the feed is reloaded.
                        // Otherwise the channel index is chosen by permission, as below.
                        if (mAdapter.getData().size() > 0 && mAdapter.getData().get(0) != null) {
                            if (mAdapter.getData().get(0).getItemType() == 4) {
                                initRecentData(uid);
                            } else {
                                // Permission 1 circles load channels only for joined members (role
                                // 3, status 1) and admins (roles 1 and 2). Other viewers go to
                                // loadInfo, which shows the placeholder. For example, permission 1
                                // with role 0 ends in the members-only row. Any other permission
                                // always loads channels.
                                if (mCircle.getPermission() == 1) {
                                    if (mCircle.getRole() == 3 &&
                                            mCircle.getJoinStatus() == 1) {
                                        getliveIndex();
                                    }else if(mCircle.getRole() == 2||mCircle.getRole() == 1){
                                        getliveIndex();
                                    } else {
                                        loadInfo(uid);
                                    }
                                }else {
                                    getliveIndex();
                                }
                            }
                        }else {
                            if (mCircle.getPermission() == 1) {
                                if (mCircle.getRole() == 3 &&
                                        mCircle.getJoinStatus() == 1) {
                                    getliveIndex();
                                }else if(mCircle.getRole() == 2||mCircle.getRole() == 1){
                                    getliveIndex();
                                } else {
                                    loadInfo(uid);
                                }
                            }else {
                                getliveIndex();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        showShortToast(e.getMessage());
                        handleDataError();
                    }
                });
            } else {
                // With no location at all, the cached one is installed app-wide and initData runs
                // again. Without a cache nothing is requested.
                LocationInfo info = HawkHelper.get("location");
                if (info != null) {
                    BangApplication.getAppContext().setLocation(Converter.convertLocation(info));
                    initData();
                }
            }
        }
    }

    /**
     * Shared by initData and getLiveDate: the uid used for the feed and the last location read.
     */
    String uid;
    AMapLocation location;
    private double mFeedLongitude;
    private double mFeedLatitude;

    /**
     * Reloading the feed goes through loadInfo, so the members-only check runs again each time.
     */
    public void initRecentData(String uid) {

            loadInfo(uid);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchChannel(ChannelSelectEvent event) {
        Channel channel = event.channel;
        // A selected channel is remembered and the channel row reloaded through
        // getSingleliveIndex, which leaves the feed alone. Otherwise the adapter marks the channel
        // and it plays directly, with the loading spinner shown.
        if (event.selected) {
            mSelectChId = channel.getId();
            getSingleliveIndex();
        } else {
            mAdapter.setChooseChannel(channel);
            mPlayerLoading.setVisibility(View.VISIBLE);
            ivLivePlay.setVisibility(View.GONE);
            playChanel(channel, false);
        }
    }

    boolean isAdd = false;

    private void loadInfo(String uid) {
        // Restricted when the circle has permission 1 and the viewer is a visitor (role 0) or has
        // a join status of 0. For example, a pending applicant with role 3 and status 0 is
        // restricted.
        if ((mCircle.getRole() == 0 || mCircle.getJoinStatus() == 0) && mCircle.getPermission() == 1) {
            mAdapter.clearDatas();
            RecentInfo recentInfo = new RecentInfo();
            // The list becomes a single placeholder row of type -6, with paging stopped, so
            // nothing else is loaded.
            recentInfo.setItemType(-6);
            mAdapter.addData(recentInfo);
            mAdapter.notifyMoreFinish(false);
            mHasMore = false;
            mSwipeRefreshLayout.setRefreshing(false);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mPublishBtn.setVisibility(View.INVISIBLE);
            mTopContainer.setVisibility(View.GONE);
            stopProgressDialog();

            // The flag is set after the views change, and checkPermission and the scroll listener
            // read it from then on.
            mIsLimit = true;

            showCommentContainer();
        } else {
            mIsLimit = false;
            getLiveDate();
        }
    }

    private void getLiveDate() {
        // Timestamp 0 asks for the first page; while paging, the last item's timestamp is the
        // cursor. This uses the coordinates initData requested the circle with.
        long timestamp = 0;
        if (mIsLoading) {
            RecentInfo lastInfo = mAdapter.getLastData();
            if (lastInfo != null) {
                timestamp = lastInfo.getTimestamp();
            }
        }
        MessageApi.getMsgList(this, mCircleId, uid, mFeedLongitude, mFeedLatitude, timestamp,
                new DefaultManageCallBack<List<RecentInfo>>() {

                    @Override
                    public void onResult(List<RecentInfo> resultList, boolean hasMore, Object... args) {
                        Log.e("xxx", "onSuccess: " + resultList);
                        stopProgressDialog();
                        showContent();
                        // On a refresh, a channel row at the top survives and everything else is
                        // dropped. For example, [channels, post A, post B] becomes [channels], and
                        // the new page is appended after it.
                        if (mIsRefreshing) {
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                RecentInfo info0 = mAdapter.getData().get(0);
                                mAdapter.clearDatas();
                                if (info0.getItemType() == 4) {
                                    mAdapter.addData(info0);
                                    mAdapter.notifyItemInserted(0);
                                }
                            }
                            mIsRefreshing = false;
                        } else if (mIsLoading) {
                            mIsLoading = false;
                        }
                        mHasMore = hasMore;
                        // The role and init flag are pushed to the adapter with every page, so
                        // rows drawn later match the current circle state.
                        mAdapter.setRole(mCircle.getRole());
                        mAdapter.setIsInit(mIsInit);
                        // args[0] carries the media URL prefix. It is also kept for toPublish.
                        mAdapter.setUrlPrefix(args[0].toString());
                        mUrlPrefix = args[0].toString();

                        mAdapter.notifyInsertMoreFinish(resultList, hasMore);

                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        showShortToast(e.getMessage());
                        handleDataError();
                        // The retry view only replaces the page when no channel row exists; its
                        // click restarts initData from scratch.
                        if (noChanel) {
                            showNetWorkError(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    initData();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Like optionLives, but with no result: in circle mode every non-admin goes to
     * ApplyLiveActivity, whatever the join status.
     */
    private void optionLive() {
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {
                Bundle args = new Bundle();
                args.putSerializable("circle", mCircle);
                startActivity(ManageLiveActivity.class, args);
            } else {
                Bundle args = new Bundle();
                args.putSerializable("circle", mCircle);
                startActivity(ApplyLiveActivity.class, args);
            }
        } else if (mLiveType == 1) {
                Bundle args = new Bundle();
                args.putBoolean("is_add_channel", false);
                args.putSerializable("channel", mChannel);
                args.putInt("position", -2);
                startActivity(LiveEditActivity.class, args);
        }
    }

    private void openOutLink(String url) {
        Toolkit.openBrowser(this, url);
    }

    private void toMoreLive() {
        if (mCircle != null) {
            startProgressDialog();

            // The tag list comes first, so the more-live screen can show its category tabs.
            CommApi.getLiveTags(this, new ManageCallBack() {
                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    handleCategories((List<Category>) obj, isCache);
                }

                public void handleCategories(List<Category> categoryList, boolean isCache) {
                    isChooseMore=true;
                    stopProgressDialog();
                    HomeItem item = new HomeItem();
                    Category category = new Category();
                    // An "all" category with cid "0" is inserted at index 0 of the returned list
                    // itself, so it becomes the first tab.
                    category.setCid("0");
                    category.setTitle("全部");
                    categoryList.add(0, category);
                    item.setCategories(categoryList);
                    Bundle args = new Bundle();
                    args.putSerializable("home_item", item);
                    args.putString("circle_id", mCircle.getId());
                    args.putInt("moreLiveType", 2);
                    startActivity(MoreLiveActivity.class,args);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        }
    }

    /**
     * Runs by mode. Mode 0 refetches mCircle using the current location, with no cached fallback,
     * so a location must be set, then rebuilds the room and loads channels for permitted viewers.
     * Mode 1 plays mChannel after the next layout pass. Mode 3 fetches the circle named by
     * mSelectCircleId, switches to mode 0 and calls this method again, which runs the mode 0
     * branch.
     */
    private void initLiveData() {
        if (mLiveType == 0) {
            if (mCircle != null) {
                mCircleId = mCircle.getId();
            }
            String userId = BangApplication.getAppContext().getCurrentUser().getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            CircleApi.getCircleInfo(this, mCircleId, userId, location.getLongitude(), location.getLatitude(), new ManageCallBack() {
                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    handleCircle((Circle) obj, isCache);
                }

                public void handleCircle(Circle circle, boolean isCache) {
                    mCircle = circle;
                    initCircleRoom();
                    mLiveType = 0;
                    initRecyclerView();
                    initOtherView();
                    updateCircleInfo();
                    // Visitors and pending applicants in a permission 1 circle match neither
                    // branch, so no channel or feed request follows here.
                    if (mCircle.getPermission() == 1) {
                        if (mCircle.getRole() == 3 &&
                                mCircle.getJoinStatus() == 1) {
                            getliveIndex();
                        }else if(mCircle.getRole() == 2||mCircle.getRole() == 1){
                            getliveIndex();
                        }
                    }else {
                        getliveIndex();
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });

        } else if (mLiveType == 1) {
            // Posting to the decor view delays playback until the window has been laid out.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    playChanel(mChannel, true);
                }
            });
        } else if (mLiveType == 3) {
            startProgressDialog();
            String userId = BangApplication.getAppContext().getCurrentUser().getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            CircleApi.getCircleInfo(this, mSelectCircleId, userId, location.getLongitude(), location.getLatitude(), new ManageCallBack() {
                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    handleCircle((Circle) obj, isCache);
                }

                public void handleCircle(Circle circle, boolean isCache) {
                    mCircle = circle;
                    initCircleRoom();
                    mLiveType = 0;
                    initRecyclerView();
                    initOtherView();
                    initLiveData();
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });

        }
    }

    /**
     * Full reload of the channel row and the feed. The adapter is cleared and the video reset. The
     * ad text, the role (args[2]) and the agent auth (args[3]) are taken from the response. A
     * non-empty channel list is inserted as a type 4 row at index 0, a channel is played, and only
     * then is the feed reloaded. Because the channel row is in place first, getLiveDate's refresh
     * keeps it at the top.
     */
    private void getliveIndex() {
        String userId = BangApplication.getAppContext().getCurrentUser().getUid();
        LiveApi.getLiveIndex(this, mCircleId, userId, mSelectChId, new DefaultManageCallBack<List<Channel>>() {

            @Override
            public void onResult(List<Channel> result, boolean hasMore, Object... args) {
                isPause = false;
                mIsChanalRefreshing = false;
                mAdapter.clearDatas();
                videoReset();

                mAdList = (List<String>) args[1];
                initAdTxt();
                Object obj = args[2];
                if (obj != null) {
                    // The role arrives untyped, and the cast unboxes it, so the server value must
                    // be an Integer.
                    mCircle.setRole((int)obj);
                }

                Object obj2 = args[3];
                if (obj2 != null) {
                    mCircle.setAgentAuth(obj2.toString());
                }

                if (result != null && result.size() > 0) {
                    noChanel = false;
                    RecentInfo ri = new RecentInfo();
                    ri.setItemType(4);
                    ri.mChannels = result;
                    mAdapter.addData(0, ri);
                    mAdapter.notifyItemInserted(0);
                    mTipsLl.setVisibility(View.GONE);
                    showContent();
                } else {
                    // An empty or null list leaves the feed without a channel row and switches the
                    // page to its no-channel state.
                    noChanel = true;
                }
                playSelectOrDefault(result);
                initRecentData(userId);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
                mIsChanalRefreshing = false;
            }
        });
    }
    /**
     * Same request as getliveIndex, but the feed is kept. The channels in an existing type 4 row
     * at index 0 are replaced; otherwise a new channel row is inserted there. isFirstLivePlay is
     * cleared before playing.
     */
    private void getSingleliveIndex() {
        String userId = BangApplication.getAppContext().getCurrentUser().getUid();
        LiveApi.getLiveIndex(this, mCircleId, userId, mSelectChId, new DefaultManageCallBack<List<Channel>>() {

            @Override
            public void onResult(List<Channel> result, boolean hasMore, Object... args) {
                isPause = false;
                mIsChanalRefreshing = false;
                videoReset();

                mAdList = (List<String>) args[1];
                initAdTxt();
                Object obj = args[2];
                if (obj != null) {
                    mCircle.setRole((int)obj);
                }

                Object obj2 = args[3];
                if (obj2 != null) {
                    mCircle.setAgentAuth(obj2.toString());
                }

                if (result != null && result.size() > 0) {
                    RecentInfo ri = mAdapter.getData().get(0);
                    if (ri.getItemType() == 4) {
                        mAdapter.resetChannels(result);
                    }else {
                        ri = new RecentInfo();
                        ri.setItemType(4);
                        ri.mChannels = result;
                        mAdapter.addData(0, ri);
                        mAdapter.notifyItemInserted(0);
                    }

                    mTipsLl.setVisibility(View.GONE);
                    noChanel = false;
                } else {
                    noChanel = true;
                }
                isFirstLivePlay = false;
                playSelectOrDefault(result);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
                mIsChanalRefreshing = false;
            }
        });
    }
    private boolean isFirst=false;
    /**
     * Adding or removing a channel triggers a full reload so the row and the player match the
     * server.
     */
    @Subscribe
    public void removeChannelEvent(ChannelRemovedEvent event){
        isPause = false;
        isFirst=true;
        getliveIndex();
    }
    @Subscribe
    public void addChannelEvent(BooleanEvent booleanEvent){
        isPause = false;
        isFirst=true;
        getliveIndex();
    }
    /**
     * A non-empty list makes its first entry mChannel, starts it, and shows the player, logo and
     * ad bar. An empty list with noChanel set hides the player and options and shows the tips bar
     * and privacy icon.
     */
    private void playSelectOrDefault(List<Channel> infoList) {
        if (!Toolkit.isEmpty(infoList)) {
            if (!TextUtils.isEmpty(mSelectChId)) {
                Channel channel;
                for (int i = 0; i < infoList.size(); i++) {
                    channel = infoList.get(i);
                    if (mSelectChId.equals(channel.getId())) {
                        break;
                    }
                }
            }
            mChannel = infoList.get(0);
            playChanel(mChannel, true);
            ivPrivacyLive.setVisibility(View.GONE);
            ivAppLogo.setVisibility(View.VISIBLE);
            mAdTxt.setVisibility(View.VISIBLE);
            mTopContainer.setVisibility(View.VISIBLE);
        } else if (noChanel) {
            mTipsLl.setVisibility(View.VISIBLE);
            mOptionContainer.setVisibility(View.GONE);
            praiseContainer.setVisibility(View.GONE);
            ivAppLogo.setVisibility(View.GONE);
            ivPrivacyLive.setVisibility(View.VISIBLE);
            mAdTxt.setVisibility(View.GONE);
            mTopContainer.setVisibility(View.GONE);
            mTipsLl.setVisibility(View.VISIBLE);
        } else {
            mTopContainer.setVisibility(View.VISIBLE);
            mTipsLl.setVisibility(View.GONE);
        }
    }

    /**
     * Each ad line is followed by a long run of spaces, so entries sit far apart in the single
     * text view. An empty list hides the view.
     */
    private void initAdTxt() {
        if (!Toolkit.isEmpty(mAdList)) {
            StringBuilder builder = new StringBuilder();
            for (String ad : mAdList) {
                builder.append(ad).append("                                 ")
                        .append("                                  ");
            }
            mAdTxt.setText(builder.toString());
            mAdTxt.setVisibility(View.VISIBLE);
        } else {
            mAdTxt.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        if (mLiveType == 0) {
            initChannelRecycler();
        }
        initChannelRecycler();
    }

    private void initChannelRecycler() {
    }

    private void setChannelSelection(int position) {
    }

    /**
     * Leaves the IM tribe for the current user. On success, every stored conversation except
     * one-to-one chats is deleted; failures are only logged.
     */
    private void quiteTribe(long tribeId) {
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        TribeApi.quitTribe(new Object(), uid, tribeId, new ManageCallBack() {

            @Override
            public void onSuccess(Object obj, boolean isCache) {
                handleMessage((Message) obj, isCache);
            }

            public void handleMessage(Message msg, boolean isCache) {
                Logger.i(msg.getMsg());
                ConversationUtil.deleteAllConversationWithoutP2P();
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    /**
     * Full screen hides the review input. The option bar shows only when a channel is loaded, and
     * the join and publish buttons are cleared off the video.
     */
    @Override
    protected void onFullScreen() {
        hideAddReviewContainer();
        if (mChannel == null) {
            mOptionContainer.setVisibility(View.GONE);
        } else {
            mOptionContainer.setVisibility(View.VISIBLE);
            mApplyJoinBtn.setVisibility(View.GONE);
            mPublishBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUnFullScreen() {
        // Leaving full screen restores only the option bar; the bottom buttons come back through
        // other paths such as onConfigurationChanged.
        if (mChannel == null) {
            mOptionContainer.setVisibility(View.GONE);
        } else {
            mOptionContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateReviewList(LiveComment comment) {
        // A comment just sent has its elapsed-time label set to the fixed text for a brand-new
        // comment.
        comment.setHowLong("刚刚");
    }

    private void hideAddReviewContainer() {
    }

    private void moveBottomDelay() {
    }


    private void initOtherView() {
        // In channel mode (1), the options button stays only for the channel's owner; a channel
        // with a null uid counts as not owned.
        if (mLiveType == 1) {
            if (mChannel.getUid() == null || !mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                optionIbtn.setVisibility(View.GONE);
            }
        }
        View.OnTouchListener touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideAddReviewContainer();
                }
                return false;
            }
        };
        mLiveRewardWin = new LiveRewardWindow(this, mOnPupWinItemClickListener);
        mRedPkgDlg = new RedPacketDialog(this);
        // The dialogs only collect amounts; the pay callbacks hand them to rewardLive and
        // massRedPkg, which talk to the server.
        mRedPkgDlg.setOnPayListener(new RedPacketDialog.OnPayListener() {

            @Override
            public void pay(int money) {
                rewardLive(money);
            }
        });
        mMassRedPkgDlg = new MassRedPacketDialog(this);
        mMassRedPkgDlg.setOnPayListener(new MassRedPacketDialog.OnPayListener() {

            @Override
            public void pay(int number, int money) {
                massRedPkg(number, money);
            }
        });
        mShareWindow = new ShareRecentWindow(this, mOnShareItemClickListener);
        mGetPointRedDlg = new GetPointRedDialog(this);
        mLiveReviewOptionWin = new LiveReviewOptionWindow(this, mReviewOptionItemClickListener);

        //生成二维码弹窗
        mQrCodeDialog = new QrCodeDialog(this);
        mDelCommentWin = new DeleteCommentWindow(this, mDeleteCommentListener);
    }

    /**
     * Both dialogs show the current channel's title and thumbnail, so mChannel and its info must
     * be loaded.
     */
    private void toRewardLive() {
        mRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    private void sendRedPacket() {
        mMassRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    /**
     * Sends a type 3 comment carrying the amount through the channel's IM tribe. On code 0 it gets
     * its time label; the spinner stops on every outcome.
     */
    private void rewardLive(int money) {
        final User from = BangApplication.getAppContext().getCurrentUser();
        String liveId = mChannel.getId();
        startProgressDialog();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(liveId);
        comment.setFromUser(from);
        comment.setType(3);
        comment.setInfo(new LiveCommentInfo(money));
        LiveApi.rewardScore(this, comment, mChannel.getImTribeId(), new ManageCallBack() {

            @Override
            public void onSuccess(Object obj, boolean isCache) {
                handleMessage((Message) obj, isCache);
            }

            public void handleMessage(Message msg, boolean isCache) {
                if (msg.getCode() == 0) {
                    showShortToast(msg.getMsg());
                    updateReviewList(comment);
                } else {
                    showShortToast(msg.getMsg());
                }

                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                showShortToast(R.string.net_error);
                stopProgressDialog();
            }
        });
    }

    /**
     * Sends a type 4 comment with the packet count and amount. Only a failed result shows the
     * server's message.
     */
    private void massRedPkg(int number, int money) {
        final User from = BangApplication.getAppContext().getCurrentUser();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(mChannel.getId());
        comment.setFromUser(from);
        comment.setType(4);
        startProgressDialog();
        LiveApi.sendScoreRedPacket(this, comment, number, money, mChannel.getImTribeId(),
                new ManageCallBack() {

                    @Override
                    public void onSuccess(Object obj, boolean isCache) {
                        handleMessage((Message) obj, isCache);
                    }

                    public void handleMessage(Message msg, boolean isCache) {
                        stopProgressDialog();
                        if (msg.getCode() != 0) {
                            showShortToast(msg.getMsg());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes back from the overlay-permission settings screen, checked on API 23
        // and later. Every other result goes to the share SDK so share callbacks can finish.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "ACTION_MANAGE_OVERLAY_PERMISSION权限已被拒绝", Toast.LENGTH_SHORT).show();
                } else {
                    createFloatView();
                }
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The reward window's items only close it; no item has an action of its own.
     */
    private View.OnClickListener mOnPupWinItemClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            mLiveRewardWin.dismiss();
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };

    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.cancel_btn) {
                mShareWindow.dismiss();
            } else {
                mShareWindow.dismiss();
                String url = ApiUrls.LIVE_INDEX_URL;
                final StringBuilder sb = new StringBuilder();
                // Link format: LIVE_INDEX_URL, then the circle id, then "&cliveId=" and the
                // channel id. For example, circle "c1" and channel "42" give LIVE_INDEX_URL +
                // "c1&cliveId=42".
                sb.append(ApiUrls.LIVE_INDEX_URL).append(mCircle.getId()).append("&cliveId=" + mChannel.getId());
                final String title = Converter.createShareTitle(mChannel);
                final String content = Converter.createShareContent(mCircle, mChannel);
                final String thumbnail = mChannel.getInfo().getThumbnail();
                // The QR code and copy-link buttons use the link alone. Only the social targets
                // below need a title, a text and an image.
                if (v.getId() == R.id.share_code_btn) {
                    mQrCodeDialog.show(sb.toString(), Converter.createCodeTitle(mChannel), 1);
                } else if (v.getId() == R.id.share_link_btn) {
                    mShareHelper.copy(sb.toString());
                } else if (mChannel.getCameraType() == 4) {
                    mShareWindow.dismiss();
                    startProgressDialog();

                    // this camera type shares a bitmap loaded off the main thread
                    Observable.create(new Observable.OnSubscribe<Bitmap>() {
                        @Override
                        public void call(Subscriber<? super Bitmap> subscriber) {
                            Bitmap bitmap = ImageLoader.loadBitmapSync(CircleDetailAndLiveReBuildQNYActivity.this, thumbnail);
                            subscriber.onNext(bitmap);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {

                        @Override
                        public void onCompleted() {
                            stopProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            if (v.getId() == R.id.share_wx_btn) {
                                mShareHelper.share2Wechat(sb.toString(), title, content, bitmap);
                            } else if (v.getId() == R.id.share_pyq_btn) {
                                mShareHelper.share2Circle(sb.toString(), title, content, bitmap);
                            } else if (v.getId() == R.id.share_qq_btn) {
                                mShareHelper.share2QQ(sb.toString(), title, content, bitmap);
                            } else if (v.getId() == R.id.share_qqkj_btn) {
                                mShareHelper.share2QZone(sb.toString(), title, content, bitmap);
                            } else if (v.getId() == R.id.share_sina_btn) {
                                mShareHelper.share2SinaWeibo(sb.toString(), title, content, bitmap);
                            }
                        }
                    });
                } else {
                    // Other camera types pass the thumbnail URL, leaving the download to the share
                    // helper.
                    if (v.getId() == R.id.share_wx_btn) {
                        mShareHelper.share2Wechat(sb.toString(), title, content, thumbnail);
                    } else if (v.getId() == R.id.share_pyq_btn) {
                        mShareHelper.share2Circle(sb.toString(), title, content, thumbnail);
                    } else if (v.getId() == R.id.share_qq_btn) {
                        mShareHelper.share2QQ(sb.toString(), title, content, thumbnail);
                    } else if (v.getId() == R.id.share_qqkj_btn) {
                        mShareHelper.share2QZone(sb.toString(), title, content, thumbnail);
                    } else if (v.getId() == R.id.share_sina_btn) {
                        mShareHelper.share2SinaWeibo(sb.toString(), title, content, thumbnail);
                    }
                }
            }
        }
    };

    private View.OnClickListener mReviewOptionItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The window is closed before acting, whichever item was tapped.
            mLiveReviewOptionWin.dismiss();
            switch (view.getId()) {
                case R.id.clear_all_btn:
                    clearAllReview();
                    break;
                case R.id.close_review_btn:
                    closeReview();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server to remove every comment on the current channel and shows its reply.
     */
    private void clearAllReview() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.removeAllComments(this, mChannel.getId(), new ManageCallBack() {

                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    handleMessage((Message) obj, isCache);
                }

                public void handleMessage(Message msg, boolean isCache) {
                    stopProgressDialog();
                    showShortToast(msg.getMsg());
                    if (msg.getCode() == 0) {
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

    private void closeReview() {
        if (mChannel != null) {
            startProgressDialog();
            // Flips the flag between 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0. The new value
            // is stored on the channel only after a code 0 reply.
            final int close = (mChannel.getDisReview() + 1) % 2;
            LiveApi.setSpeaking(this, mChannel.getId(), close, new ManageCallBack() {

                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    handleMessage((Message) obj, isCache);
                }

                public void handleMessage(Message msg, boolean isCache) {
                    stopProgressDialog();
                    showShortToast(msg.getMsg());
                    if (msg.getCode() == 0) {
                        mChannel.setDisReview(close);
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

    private View.OnClickListener mDeleteCommentListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any item closes the window; only the delete button goes on to delete.
            mDelCommentWin.dismiss();
            if (v.getId() == R.id.delete_btn) {
                deleteLiveComment();
            }
        }
    };

    private void deleteLiveComment() {
        // The comment is the one the window was opened for. It is sent as a one-element id list
        // together with the channel id.
        LiveComment comment = (LiveComment) mDelCommentWin.getComment();
        if (comment != null) {
            List<String> ids = new ArrayList<String>();
            ids.add(comment.getId());
            LiveApi.deleteComments(this, ids, mChannel.getId(), new ManageCallBack() {

                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    handleMessage((Message) obj, isCache);
                }

                public void handleMessage(Message msg, boolean isCache) {
                    showShortToast(msg.getMsg());
                    if (msg.getCode() == 0) {
                    }
                }

                @Override
                public void onError(Exception e) {
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void createFloatView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving for a sub-screen this page opened (isChooseMore set) keeps the subscription; any
        // other pause unregisters.
        if (!isChooseMore){
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens only if onPause dropped it, because EventBus throws when the same
        // subscriber registers twice. For example, after toPublish the flag is true, so onPause
        // keeps the registration and onResume only clears the flag.
        if (!isChooseMore){
            isChooseMore=false;
            EventBus.getDefault().register(this);
        }else {
            isChooseMore=false;
        }
    }

    /**
     * Sets the header to the circle's name and shows the room-rule toast. Nothing happens until
     * mCircle is loaded.
     */
    @Override
    protected void initCircleRoom() {
        if (mCircle != null) {
            showSynchBtn();
            mHeaderTitle.setText(mCircle.getName());
            showShortToast(R.string.live_room_rule);
        }
    }

    private void showSynchBtn() {
    }

    private void removeTribeMessageListener() {
        // The IM kit may not exist, for example before IM login, so both listener methods check it
        // first.
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().removeTribePushListener(mTribePushListener);
        }
    }

    private void addTribeMessageListener() {
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().addTribePushListener(mTribePushListener);
        }
    }

    private IYWTribePushListener mTribePushListener = new IYWTribePushListener() {

        // Each message body is parsed as a LiveComment, and the viewer's own messages are skipped.
        // A body that fails to parse, or that has no sender, throws inside the try and is skipped.
        @Override
        public void onPushMessage(YWTribe tribe, List<YWMessage> msgs) {
            List<LiveComment> comments = new ArrayList<LiveComment>();
            String content;
            LiveComment comment;
            for (YWMessage item : msgs) {
                content = item.getMessageBody().getContent();
                Logger.d("content-------------->" + content);
                try {
                    comment = JsonParser.fromJson(content, LiveComment.class);
                    if (comment != null && !comment.getFromUser().getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                        comments.add(comment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onStartPlay(Channel channel) {
        // Runs on every playback start, so the caption and the push button always match the
        // channel now playing.
        setIntroduceTxt(channel);
        updateStateView(channel);
    }

    /**
     * Builds "name-intro" with two styles. For example, name "Park" and intro "Gate" give
     * "Park-Gate": the name style covers 0 to 4, and the intro style covers 4 to 9, including the
     * dash.
     */
    private void setIntroduceTxt(Channel channel) {
        StringBuffer sb = new StringBuffer();
        String name = channel.getTitle();
        String intro = channel.getIntro();
        sb.append(name);
        if (!TextUtils.isEmpty(intro)) {
            sb.append("-").append(intro);
        }

        SpannableString span = new SpannableString(sb);
        if (!TextUtils.isEmpty(name)) {
            span.setSpan(new TextAppearanceSpan(this, R.style.live_name_style), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(intro) && name != null) {
            span.setSpan(new TextAppearanceSpan(this, R.style.live_intro_style), name.length(), name.length() + intro.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The text goes on the channel row's card (live_info), once that row is shown.
        TextView liveInfo = (TextView) findViewById(R.id.live_info);
        // Nothing is set when the channel has no title or when the channel row's card is not on
        // screen.
        if (!TextUtils.isEmpty(name) && liveInfo != null) {
            liveInfo.setText(span, TextView.BufferType.SPANNABLE);
        }
    }

    private void updateStateView(Channel channel) {
        // Only the channel's owner sees the push button; INVISIBLE keeps the button's space in the
        // layout.
        if (BangApplication.getAppContext().getCurrentUser().getUid().equals(channel.getUid())) {
            livePushBtn.setVisibility(View.VISIBLE);
        } else {
            livePushBtn.setVisibility(View.INVISIBLE);
        }
        List<CustomUrl> urls = mChannel.getCustomUrls();
        if (!Toolkit.isEmpty(urls) && urls.get(0) != null) {
        }
    }

    private void joinTribe() {
        // The previous tribe is left first, so the user sits in at most the latest channel's chat
        // group.
        if (mLastTribeId != 0) {
            quiteTribe(mLastTribeId);
        }

        final long tribeId = mChannel.getImTribeId();
        // Tribe id 0 means the channel has no group yet. registerTribe creates one, stores the id
        // and calls joinTribe again. For example, 0 leads to a register that returns 55, which is
        // stored and then joined.
        if (tribeId == 0) {
            registerTribe();
        } else {
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            TribeApi.joinTribe(this, uid, tribeId, new ManageCallBack() {

                @Override
                public void onSuccess(Object obj, boolean isCache) {
                    handleMessage((Message) obj, isCache);
                }

                public void handleMessage(Message msg, boolean isCache) {
                    Logger.i(msg.getMsg());
                    if (msg.getCode() == 0) {
                        // The id is recorded only if the channel still has the same tribe, because
                        // the user may have switched channels while the request ran.
                        if (tribeId == mChannel.getImTribeId()) {
                            mLastTribeId = mChannel.getImTribeId();
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    Logger.e(e.getMessage());
                }
            });
        }

    }

    private void registerTribe() {
        final String channelId = mChannel.getId();
        TribeApi.registerLiveTribe(this, channelId, new ManageCallBack() {

            @Override
            public void onSuccess(Object obj, boolean isCache) {
                handleTribeId((Long) obj, isCache);
            }

            public void handleTribeId(Long tribeId, boolean isCache) {
                // A reply that arrives after the user moved to another channel is dropped, so no
                // id is stored on the wrong channel.
                if (channelId.equals(mChannel.getId())) {
                    mChannel.setImTribeId(tribeId);
                    joinTribe();
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }
}
