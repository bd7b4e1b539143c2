/*
 * Shows a circle's page: a feed of recent posts with an optional live video header that shrinks
 * into a small window as the feed scrolls. initData loads the circle with the user's location, and
 * the circle's permission, role and join status decide whether it fetches the live channel index,
 * which inserts a header row and starts playback before loading the feed, or loads the feed alone,
 * which in private cases swaps in a placeholder row. EventBus events refresh the circle or the
 * feed. The activity registers with EventBus in onResume and unregisters in onPause, except after
 * opening the settings or more-live screens. Menus cover joining, publishing, sharing, rewards,
 * comment moderation and the channel's chat tribe.
 */
package com.bb.bang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.event.ChannelSelectEvent;
import com.bb.bang.event.CircleRefreshEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.CircleUpdateEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.api.TribeApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.config.ApiUrls;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子进入
 */
public class CircleDetailAndLiveReBuildActivity extends BaseRecentLiveRebuildActivity {
	
    /**
     * Cleared together with isColse when the small player is closed.
     */
    boolean isAdd = false;

    @BindView(R.id.publish_btn) ImageView mPublishBtn;//铅笔图标
    @BindView(R.id.back_btn) TextView mBackBtn;
    @BindView(R.id.apply_join_btn) Button mApplyJoinBtn;
    @BindView(R.id.iv_scroll_top) ImageView ivScrollTop;//滚动至最顶层

    private FloatView mFloatView;// 浮动按钮
    /**
     * Set by loadInfo when a private circle is shown to a visitor or pending applicant. While
     * true, checkPermission refuses every member action and the scroll listener stops moving the
     * video header.
     */
    private boolean mIsLimit;//是否权限有限
    /**
     * Set by getliveIndex: true when the channel index came back empty. Like mIsLimit, it stops
     * the scroll listener from moving the header.
     */
    private boolean noChanel;
    /**
     * Set by playSelectOrDefault whenever the channel list it receives is empty.
     */
    private boolean isNoChannel;
    /**
     * First visible feed position, refreshed each time the scroll state changes.
     */
    private int firstItemPosition;
    /**
     * Ad lines taken from ex[1] of the live index result and joined into mAdTxt by initAdTxt.
     */
    private List<String> mAdList;

    /**
     * 分享弹窗
     */
    private ShareRecentWindow mShareWindow;
    private GetPointRedDialog mGetPointRedDlg;
    private RedPacketDialog mRedPkgDlg;//红包
    private MassRedPacketDialog mMassRedPkgDlg;//发红包
    private LiveRewardWindow mLiveRewardWin;//打赏

    private ShareHelper mShareHelper;
    private QrCodeDialog mQrCodeDialog;

    private DeleteCommentWindow mDelCommentWin;
    private LiveReviewOptionWindow mLiveReviewOptionWin;

    String uid;
    AMapLocation location;

    /**
     * Chat tribe this activity last joined successfully; 0 means none. joinTribe leaves it before
     * joining another, and onDestroy leaves it in circle mode.
     */
    private long mLastTribeId;//当前加入的群组
    private boolean isFirst;

    /**
     * Role bucket the options popup was last built for: 0 for a visitor, -1 for any other role. A
     * change of bucket forces the popup to be rebuilt.
     */
    private int isLiveMain = 0;//0游客 -1其他身份
    private LiveCategoryPop pop;
    /**
     * When true, the next onPause keeps the EventBus registration and the next onResume skips
     * registering, so the pair stays balanced. onResume then clears it.
     */
    private boolean isChooseMore = false;

    private LinearLayoutManager mHorizontalLayoutManager;
    /**
     * Guards the one-time shrink into the small player while the feed is scrolled past the video
     * height. It is cleared when the feed scrolls back above that point.
     */
    private boolean isChange = false;

    /**
     * Read from the "is_initial" extra in getOtherData. It shows the more-guide dialog and is
     * handed to the adapter with each feed page.
     */
    private boolean mIsInit;

    /**
     * Left empty on purpose: EventBus registration is handled in onResume and onPause instead.
     */
    @Override
    protected void registerEvent() {
    }

    @Override
    protected void unRegisterEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_and_live_rebuild_detail;
    }

    /**
     * Sets the full video height to a 16:9 box across the screen. For example, a 1080px-wide
     * screen gives 1080 * 9 / 16 = 607 with integer division.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initWidget() {
        super.initWidget();
        //初始化小窗口控制
        createFloatView();
        videoHeight = DisplayUtil.getScreenWidth(this) * 9 / 16;

        // Drives the video header from the feed's scroll offset. Below videoHeight the header
        // scrolls with the content through a negative top margin. Past it, a paused video keeps
        // scrolling away, while a playing video shrinks once into a small floating player.
        mRecentNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = mRecentNewsList.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    final LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();
                    // Only the first visible position is kept.
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    Log.e("scrollY", "firstItemPosition:" + firstItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no playable header (limited circle or no channels), the header is left
                // where it is.
                if (mIsLimit || noChanel) {
                    return;
                }
                // Total vertical offset of the feed in pixels since its top, not the per-event
                // delta dy.
                scrollY = recyclerView.computeVerticalScrollOffset();
                Log.e("scrollY", "scrollY:" + scrollY);
                Log.e("scrollY", "dy:" + recyclerView.computeVerticalScrollOffset());
                // The header is fully scrolled out once the offset exceeds the full video height.
                if(scrollY > videoHeight){
                    // After the user closes the small player, nothing reappears until the feed
                    // scrolls back above the threshold.
                    if(!isColse){
                        // Not playing: the container keeps moving up with the content and
                        // pull-to-refresh stays on.
                        if(!mVideoView.isPlaying()){
                            mPlayerContainer.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setEnabled(true);
                            RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
                            lp.setMargins(0, -scrollY, 0, 0);
                            mTopContainer.setLayoutParams(lp);
                            resetWidgetHeight(mTopContainer);
                        }else{
                            // isChange makes the shrink run once rather than on every scroll event
                            // past the threshold.
                            if(!isChange){
                                isChange =true;
                                mTopContainer.setNeedMove(true);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
                                // The small player is a third of the full height at 16:9. For
                                // example, videoHeight 607 gives a height of 202 and a width of
                                // 202 * 16 / 9 = 359.
                                layoutParams.height = videoHeight * 1 / 3;
                                layoutParams.width = layoutParams.height * 16 / 9;
                                layoutParams.setMargins(0, 0, 0, 0);
                                // Resizes the video surface's buffer to the new box so the picture
                                // fits the small window.
                                mVideoView.getHolder().setFixedSize(layoutParams.width, layoutParams.height);
                                mTopContainer.setLayoutParams(layoutParams);
                                mPlayerContainer.setVisibility(View.GONE);
                                mCloseIv.setVisibility(View.VISIBLE);
                                // Pull-to-refresh is turned off while the small player floats, so
                                // drags on it do not start a refresh.
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                        }
                    }
                }else{
                    // Back above the threshold, everything returns to the full-size header that
                    // scrolls with the feed, and the shrink can happen again.
                    isChange =false;
                    mCloseIv.setVisibility(View.GONE);
                    mPlayerContainer.setVisibility(View.VISIBLE);
                    mTopContainer.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);
                    mTopContainer.setNeedMove(false);
                    RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
                    lp.setMargins(0, -scrollY, 0, 0);
                    mTopContainer.setLayoutParams(lp);
                    resetWidgetHeight(mTopContainer);
                }
            }
        });
        mShareHelper = new ShareHelper(this);
        // Type 3 names its circle by circle_id, which the base read into mCircleId and initData is
        // already loading, so the views are built here and the room runs as a circle room (type 0).
        initRecyclerView();
        initOtherView();
        if (mLiveType == 3) {
            mLiveType = 0;
        }
        // The close icon on the tips bar only hides the bar.
        closeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsLl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // In circle mode, onDestroy leaves the joined chat tribe and stops listening for tribe
        // pushes.
        super.onDestroy();
        if (mLiveType == 0) {
            if (mLastTribeId != 0) {
                quiteTribe(mLastTribeId);
            }
            removeTribeMessageListener();
        }
        // Guarded because an onPause with isChooseMore set leaves the activity registered, while a
        // normal pause has already unregistered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 信息更新
     */
    private void updateCircleInfo() {
        // Sets the publish button, apply button and privacy icon from the viewer's role. Role 0 is
        // a visitor, role 3 is a member (join status 0 means the application is still pending),
        // and any other role gets the publish button. Does nothing until mCircle is loaded.
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (role == 0) {//游客
                mPublishBtn.setVisibility(View.GONE);

                mApplyJoinBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setText(R.string.apply_join);

                ivPrivacyLive.setVisibility(View.GONE);

                // The first-visit guide is shown once: the Hawk key is stored before showing, so
                // later visits skip it.
                if (!HawkHelper.contains("guide_v_c")) {
                    HawkHelper.put("guide_v_c", true);
                    CircleFirstGuide1Dialog circleFirstGuide1Dialog = new CircleFirstGuide1Dialog(this);
                    circleFirstGuide1Dialog.show();
                }
            } else if (role == 3) {//圈子成员
                // A pending applicant sees the apply button with the "applicant" text and cannot
                // publish.
                if (mCircle.getJoinStatus() == 0) {//已经在申请
                    mApplyJoinBtn.setText(R.string.applicant);
                    mApplyJoinBtn.setVisibility(View.VISIBLE);
                    ivPrivacyLive.setVisibility(View.VISIBLE);

                    mPublishBtn.setVisibility(View.GONE);
                } else {
                    mPublishBtn.setVisibility(View.VISIBLE);
                    mApplyJoinBtn.setVisibility(View.GONE);
                    ivPrivacyLive.setVisibility(View.GONE);
                }
            } else {
                mPublishBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setVisibility(View.GONE);
                ivPrivacyLive.setVisibility(View.GONE);
            }
        }
    }

    //加入圈子
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinEvent(CircleUpdateEvent event) {
        // Acts only if this activity is in the foreground. It may still be registered while
        // another screen is on top (see isChooseMore).
        if (AppManager.getAppManager().isForeground(getClass()))
            joinCircle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        // Takes the circle sent with the event and redraws the role-based buttons without
        // reloading the feed.
        mCircle = event.circle;
        updateCircleInfo();
    }

    //修改圈子信息的刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleRefreshEvent event) {
        // Unlike CircleSelectEvent, an edited circle also reloads the feed.
        mCircle = event.circle;
        updateCircleInfo();
        refresh();
    }

    //动态变化后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecent(AddRecentEvent event) {
        // The spinner is hidden so the refresh after a new post runs without the pull-to-refresh
        // animation.
        mSwipeRefreshLayout.setRefreshing(false);//不显示刷新的效果
        refresh();
    }

    /**
     * Joins by verification mode: 3 refuses, 2 opens the application screen, 0 and 1 call the join
     * API. A member whose join status is 0 only gets the "already applied" toast.
     */
    private void joinCircle() {
        if (mCircle != null) {
            int r = mCircle.getJoinStatus();
            if (mCircle.getRole() == 3 && r == 0) {//如果是成员的时候并且是申请状态 ，申请已提交
                showShortToast("申请已提交，请等待圈主审核！");
            } else {
                int verMode = mCircle.getVerMode();//0直接加入 1需要审核_任何人 2需要审核_好友 3不允许任何人加入
                if (verMode == 3) {
                    showShortToast("该圈不允许任何人加入！");
                } else if (verMode == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ApplyJoinActivity.class, bundle);
                } else {
                    startProgressDialog();
                    User user = BangApplication.getAppContext().getCurrentUser();
                    // Role 3 is set locally only when the server answers code 0. The join status
                    // then decides whether the user is in (mode 0) or pending (mode 1).
                    CircleApi.joinCircle(this, user.getUid(), mCircle.getId(), "", new ManageCallBack() {
                        @Override
                        public void onSuccess(Object object, boolean result) {
                            handleResult((Message) object, result);
                        }

                        private void handleResult(Message message, boolean result) {
                            stopProgressDialog();
                            showShortToast(message.getMsg());
                            if (message.getCode() == 0) {
                                // Mode 0 joins at once, so the feed is reloaded with member
                                // access. Mode 1 stays pending and shows the server's message in a
                                // dialog.
                                if (verMode == 0) {

                                    mCircle.setRole(3);
                                    mCircle.setJoinStatus(1);
                                    updateCircleInfo();
                                    //成功加入后会自动刷新
                                    refresh();
                                } else {
                                    mCircle.setRole(3);
                                    mCircle.setJoinStatus(0);
                                    updateCircleInfo();
                                    PromptDialog promptDialog = new PromptDialog(CircleDetailAndLiveReBuildActivity.this);
                                    promptDialog.show(message.getMsg());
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
    protected void getOtherData(Bundle args) {
        // On a first entry, the guide dialog's button opens the same more screen as more().
        mIsInit = args.getBoolean("is_initial", false);//判定是初次进还是不是
        if (mIsInit) {
            MoreGuideDialog guideDlg = new MoreGuideDialog(this);
            guideDlg.setOnMoreBtnClickListener(new MoreGuideDialog.OnMoreBtnClickListener() {
                @Override
                public void onClick() {
                    more();
                }
            });
            guideDlg.show();
        }
    }

    @OnClick(R.id.back_btn)
    void back() {
        // Both calls are made so the screen closes even if a parent's onBackPressed does not
        // finish it.
        onBackPressed();
        finish();
    }

    /**
     * Opens the circle's more screen with the whole Circle object; does nothing before the circle
     * is loaded.
     */
    public void more() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("circle", mCircle);
            startActivity(CircleMoreActivity.class, bundle);
        }
    }



    /**
     * EventBus subscriber that receives a View as the event. Only the more-live button is handled.
     */
    @Subscribe
    public void OnViewEvent(View view){
        switch (view.getId()){
            case R.id.more_live_btn:
                toMoreLive();
                break;
        }
    }
    @OnClick({2131755300, 2131755353, 2131755352, 2131756291, 2131756748, 2131756306})
    void click(View v) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.publish_btn:
                checkPublish();//铅笔发布内容
                break;
            case R.id.iv_scroll_top://返回顶部
                // The base scrollTop runs first, then the list itself is jumped to position 0.
                scrollTop();
                mRecentNewsList.scrollToPosition(0);
                break;
            case R.id.apply_join_btn:
                joinCircle();
                break;
            //顶部分享邀请
            case R.id.iv_app_logo:
                if (checkPermission()) {
                    toInvite();//选择分享邀请
                } else {
                    showShortToast(R.string.not_circle_member);
                }
                break;

            case R.id.close_small:
                // isColse keeps the scroll listener from bringing the small player back until the
                // feed returns above the video height. Playback is paused as well.
                isColse = true;
                isAdd = false;
                isFirstLivePlay= false;
                mTopContainer.setVisibility(View.GONE);
                livePause();
                break;
            case R.id.contact_container:
                toContactList();
                break;
            case R.id.rank_container:
                // checkPermission also guarantees mCircle is non-null, so getId below is safe to
                // call.
                if (checkPermission()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circle_id", mCircle.getId());
                    startActivity(RankListActivity.class, bundle);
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
     * The long press passes the circle's old id, as text, rather than its id. Returning true
     * consumes the long press, so no normal click follows when the finger is lifted.
     */
    @OnLongClick(R.id.publish_btn)
     boolean onLongClick(){
        if (mCircle == null) {
            return true;
        }
        Bundle bundle = new Bundle();
        bundle.putString("circle_id", String.valueOf(mCircle.getOldId()));
        bundle.putInt("channelId", 1);
        startActivity(ReleaseHomeActivity.class, bundle);
        return true;
    }
    /**
     * 铅笔
     */

    private void checkPublish() {
        // Publishing is allowed only for a loaded, unrestricted circle where the user is not a
        // visitor.
        if (checkPermission()) {
            toPublish();//铅笔按钮跳转页面
        } else {
            showShortToast(R.string.not_circle_member);
        }
    }

    /**
     * True only when the circle is loaded, mIsLimit is false and the role is not 0. A pending
     * applicant (role 3, join status 0) passes unless loadInfo has set mIsLimit.
     */
    private boolean checkPermission() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (!mIsLimit && role != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * search_type 1 limits the search to this circle's id.
     */
    private void toSearch() {//跳转到搜索
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("search_type", 1);
            bundle.putString("circle_id", mCircle.getId());
            startActivity(SearchActivity.class, bundle);
        }
    }


    /**
     * 从圈子进入编写新闻
     */
    private void toPublish() {
        // Passes mUrlPrefix, the media URL prefix saved from the last feed page, so the publish
        // screen can build media links.
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putString("circle_id", mCircle.getId());
            bundle.putString("urlPrefix", mUrlPrefix);
            bundle.putInt("channelId",1);
            startActivity(ReleaseHomeActivity.class, bundle);
        }
    }

    private void toContactList() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            // contacts_type 0 with the viewer's role opens the member list of this circle.
            bundle.putInt("contacts_type", 0);
            bundle.putInt("role", mCircle.getRole());
            bundle.putString("circle_id", mCircle.getId());
            startActivity(ContactsActivity.class, bundle);
        }
    }

    private void toInvite() {
        // A share needs a current channel: its id is stored on the circle as cliveid before the
        // share window opens, and the share listener reads mChannel again.
        if (mCircle != null) {
            if (this.mChannel != null) {
                mCircle.cliveid = this.mChannel.getId();
                mShareWindow.show();
            } else {
                ToastUitl.showShort("当前圈子没有现场，无法分享");
            }
        }
    }

    /**
     * 签到
     */
    private void checkIn() {
        // The check-in request needs the circle to be loaded and the user to pass checkPermission;
        // otherwise a member-only prompt is shown. Only the server's message is shown; no local
        // state changes.
        if (mCircle != null) {
            if (checkPermission()) {
                User user = BangApplication.getAppContext().getCurrentUser();
                startProgressDialog();
                CircleApi.signCircle(this, mCircle.getId(), user.getUid(), new ManageCallBack() {
                    @Override
                    public void onSuccess(Object object, boolean result) {
                        handleResult((Message) object, result);
                    }

                    private void handleResult(Message message, boolean result) {
                        stopProgressDialog();
                        showShortToast(message.getMsg());
                        if (message.getCode() == 0) {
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
                PromptDialog promptDialog = new PromptDialog(this);
                promptDialog.show(getString(R.string.only_member_can_check_in));
            }
        }
    }

    /**
     * Returns true when it opened a screen. A false result (a visitor or pending member in circle
     * mode, or another live type) makes the caller show the not-a-member toast. In circle mode,
     * roles 1 and 2 manage lives and joined members apply; live type 1 edits the current channel.
     */
    private boolean optionLives() {
        //管理现场
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {//只有圈主和管理员才可以管理现场  3是加入
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ManageLiveActivity.class, bundle);
                return true;
            } else if (mCircle.getRole() == 3 && mCircle.getJoinStatus() == 1) {
                //申请上现场 如果是成员的时候并且状态是加入 才能上 现场
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ApplyLiveActivity.class, bundle);
                return true;
            }
        } else if (mLiveType == 1) {
            //直播间管理
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_add_channel", false);
            bundle.putSerializable("channel", mChannel);
            bundle.putInt("position", -2);
            startActivity(LiveEditActivity.class, bundle);
            return true;
        }
        return false;
    }

    /**
     * 现场直播
     */
    private void checkLive() {
        // Acts only when the circle has no live rooms (lCount 0): owners and admins (roles 1, 2)
        // go to live management, everyone else to the live application.
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (mCircle.getlCount() == 0) {
                //当前无人现场
                if (role == 1 || role == 2) {//管理员和圈主 管理和发起
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ManageLiveActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ApplyLiveActivity.class, bundle);
                }
            }
        }
    }

    /*
    * 直播设置点击
    * */
    private void popLiveOptionClick() {
        // Rebuilds the menu lazily. The visitor menu has three entries (share, members, settings);
        // other roles get four, with "manage" or "go live" second.
        int lastLiveMain = isLiveMain;
        if (mCircle.getRole() == 0) {//游客
            isLiveMain = 0;
        } else {
            isLiveMain = -1;//其他身份
        }
        // Moving between the visitor and non-visitor buckets drops the cached popup, because its
        // items and positions differ.
        if (lastLiveMain != isLiveMain) {
            pop = null;
        }

        List<String> mDatas = new ArrayList<>();
        if (isLiveMain == 0) {
            mDatas.add("分享现场");
            mDatas.add("圈成员");
            mDatas.add("设置");
            // The popup is built again when the user moves between visitor and other roles.
            // Otherwise later calls reuse it.
            if (pop == null) {
                pop = new LiveCategoryPop(this, mDatas, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                        // The popup is closed before acting, so a screen opened from it does not
                        // sit under an open popup.
                        pop.mInstance.dismiss();
                        final int index = position + 1;
                        switch (position) {
                            case 0://分享现场
                                if (checkPermission()) {
                                    toInvite();//分享现场
                                } else {
                                    showShortToast(R.string.not_circle_member);
                                }
                                break;
                            case 1://圈成员
                                toContactList();//进入成员列表
                                break;
                            case 2:
                                if (mCircle != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("circle", mCircle);
                                    startActivity(CircleMoreActivity.class, bundle);
                                }
                                break;
                            default:
                                ToastUitl.show("代码不是好东西", 0);
                                break;
                        }
                    }
                });
            }
            pop.showBashOfAnchor(optionIbtn, new LayoutGravity(128), (int) -dp2px(10), (int) dp2px(20));
        } else {
            mDatas.add("分享现场");
            // The second entry's text follows the role, but its click always goes through
            // optionLives, which checks the role again.
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {//只有圈主和管理员才可以管理现场  3是加入
                mDatas.add("管理现场");
            } else {
                mDatas.add("上现场");
            }
            mDatas.add("圈成员");
            mDatas.add("设置");
            if (pop == null) {
                pop = new LiveCategoryPop(this, mDatas, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                        pop.mInstance.dismiss();
                        final int index = position + 1;
                        switch (position) {
                            case 0://分享现场
                                if (checkPermission()) {
                                    toInvite();//分享邀请
                                } else {
                                    showShortToast(R.string.not_circle_member);
                                }
                                break;
                            case 1://管理现场或上现场
                                // optionLives returns false when nothing was opened, for example a
                                // pending member in circle mode.
                                if (!optionLives()) {
                                    showShortToast(R.string.not_circle_member);
                                }
                                break;
                            case 2://成员列表
                                toContactList();
                                break;
                            case 3:
                                if (mCircle != null) {
                                    // Set before leaving so this activity stays registered for
                                    // EventBus events while the settings screen is open.
                                    isChooseMore = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("circle", mCircle);
                                    startActivity(CircleMoreActivity.class, bundle);
                                }
                                break;
                            default:
                                ToastUitl.show("代码不是好东西", 0);
                                break;
                        }
                    }
                });
            }
            pop.showBashOfAnchor(optionIbtn, new LayoutGravity(128), (int) -dp2px(10), (int) dp2px(20));
        }
    }

    private void toLive() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("live_type", 0);
            bundle.putSerializable("circle", mCircle);
        }
    }

    /**
     * 更多显示按钮弹窗
     */
    @Override
    protected void showOptionWin(View target) {
        // The feed row's tag carries its RecentInfo; the option window is shown only once the
        // circle is loaded.
        if (mCircle != null) {
            mOptionWindow.show(mCircle, (RecentInfo) target.getTag());
        }
    }

    @Override
    protected void showCommentContainer() {
        super.showCommentContainer();
        // Both floating buttons are hidden while the comment input is open.
        mPublishBtn.setVisibility(View.GONE);
        mApplyJoinBtn.setVisibility(View.GONE);
    }

    @Override
    protected void hideCommentContainer() {
        super.hideCommentContainer();
        // Restores whichever button fits: publish for a permitted member, apply only for a visitor
        // (role 0). A pending member gets neither.
        if (checkPermission()) {
            mPublishBtn.setVisibility(View.VISIBLE);
        } else if (mCircle != null && mCircle.getRole() == 0) {
            mApplyJoinBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape (full-screen video) always hides the publish button; portrait brings it back
        // only with permission.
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

    /***
     * 数据加载
     */
    @Override
    protected void initData() {
        // Two paths: while paging (mIsLoading), only the next feed page is fetched. Otherwise
        // circle info is reloaded, and its permission and role choose between the live index and
        // the plain feed.
        if (mIsLoading) {
            getLiveDate();
        } else {
            location = BangApplication.getAppContext().getLocation();
            if (location != null) {
                User user = BangApplication.getAppContext().getCurrentUser();
                uid = user.getUid();
                double longitude;
                double latitude;
                // Coordinate fallback: a successful fix first, then the cached "location", then
                // fixed default coordinates.
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    LocationInfo locationInfo = HawkHelper.get("location");
                    if (locationInfo != null) {
                        longitude = locationInfo.getLongitude();
                        latitude = locationInfo.getLatitude();
                    } else {
                        longitude = 106.693382;
                        latitude = 26.581313;
                    }
                }
                CircleApi.getCircleInfo(this, mCircleId, uid, longitude, latitude, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object object, boolean result) {
                        handleResult((Circle) object, result);
                    }

                    private void handleResult(final Circle circle, boolean result) {
                        mCircle = circle;
                        updateCircleInfo();
                        // Both flags mark a refresh in progress: mIsRefreshing makes the next feed
                        // result replace the list, and mIsChanalRefreshing is cleared by
                        // getliveIndex.
                        mIsRefreshing = true;
                        mIsChanalRefreshing=true;
                        if (mAdapter.getData().size() > 0 && mAdapter.getData().get(0) != null) {
                            // When the first row is already the live header (type 4), channels are
                            // on screen and only the feed is reloaded. loadInfo may still swap in
                            // the private placeholder.
                            if (mAdapter.getData().get(0).getItemType() == 4) {
                                //直播显示
                                initRecentData(uid);
                            } else {
                                // Permission 1 limits the live index to joined members (role 3,
                                // status 1) and owners or admins (roles 1, 2). Others go to
                                // loadInfo, which shows the private placeholder. Any other
                                // permission value always loads the live index.
                                if (mCircle.getPermission() == 1) {
                                    //成员 看现场
                                    if (mCircle.getRole() == 3 && mCircle.getJoinStatus() == 1) {
                                        getliveIndex();

                                    } else if (mCircle.getRole() == 2 || mCircle.getRole() == 1) { //管理员 和圈主 看现场
                                        getliveIndex();
                                    } else loadInfo(uid);
                                } else
                                    getliveIndex();
                            }
                        } else {
                            if (mCircle.getPermission() == 1) {
                                //成员 看现场
                                if (mCircle.getRole() == 3 && mCircle.getJoinStatus() == 1) {
                                    getliveIndex();

                                } else if (mCircle.getRole() == 2 || mCircle.getRole() == 1) { //管理员 和圈主 看现场
                                    getliveIndex();
                                } else loadInfo(uid);
                            } else
                                getliveIndex();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        showShortToast(e.getMessage());
                        handleDataError();
                    }
                });
            } else {
                // With no location in the application at all, it is rebuilt from the cache and
                // initData runs again. That second call takes the first branch, so the recursion
                // stops after one step; with no cache, nothing loads.
                LocationInfo locationInfo = HawkHelper.get("location");
                if (locationInfo != null) {
                    BangApplication.getAppContext().setLocation(Converter.convertLocation(locationInfo));
                    initData();
                }
            }
        }
    }

    /**
     * Loads the feed through loadInfo, which may show the private placeholder instead.
     */
    public void initRecentData(String uid) {
        loadInfo(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchChannel(ChannelSelectEvent event) {
        // Marks the chosen channel in the adapter and shows the loading state until playChanel
        // starts it.
        Channel channel = event.channel;
        mAdapter.setChooseChannel(channel);
        mPlayerLoading.setVisibility(View.VISIBLE);
        ivLivePlay.setVisibility(View.GONE);
        playChanel(channel, false);
    }

    private void loadInfo(String uid) {
        // A visitor (role 0) or pending member (status 0) in a permission-1 circle gets one
        // placeholder row instead of the feed. For example, role 3 with status 0 and permission 1
        // is limited; the same user with permission 0 reaches getLiveDate.
        if ((mCircle.getRole() == 0 || mCircle.getJoinStatus() == 0) && mCircle.getPermission() == 1) {
            //未加入且加入圈子指定好友可见的权限的
            mAdapter.clearDatas();
            RecentInfo privateEmpty = new RecentInfo();
            // Item type -6 is the adapter row for a private, empty circle.
            privateEmpty.setItemType(-6);
            mAdapter.addData(privateEmpty);

            mAdapter.notifyMoreFinish(false);
            // Paging is stopped and mIsLimit is set, which also freezes the header scroll logic
            // and blocks checkPermission.
            mHasMore = false;
            mSwipeRefreshLayout.setRefreshing(false);
            mPublishBtn.setVisibility(View.INVISIBLE);
            mTopContainer.setVisibility(View.GONE);
            stopProgressDialog();
            mIsLimit = true;//表示权限是限制的
        } else getLiveDate();

    }

    /**
     * Pages the feed by time. The first load or a refresh sends 0, and paging sends the timestamp
     * of the adapter's last row so the server returns older posts.
     */
    private void getLiveDate() {
        //1.如果是初次currentDate就都是零  加载后currentDate就是最后的时间
        long currentDate = 0;
        if (mIsLoading) {
            RecentInfo recentInfo = mAdapter.getLastData();//首次mAdapter是没有数据的不会被调用
            if (recentInfo != null) {//有数据的情况下才加载那里
                currentDate = recentInfo.getTimestamp();
            }
        }

        //2.新闻列表接口
        MessageApi.getMsgList(this, mCircleId, uid,//第一个当前圈子ID 第二个当前用ID
                location.getLongitude(),
                location.getLatitude(), currentDate,
                new DefaultManageCallBack<List<RecentInfo>>() {
                    @Override
                    public void onResult(final List<RecentInfo> result, final boolean hasMore, final Object... ex) {//ex 0是mediaUrl
                        Log.e("xxx", "onSuccess: " + result);
                        stopProgressDialog();
                        // A refresh clears the list but puts back a leading live header row (type
                        // 4), so the channels stay on top of the new page.
                        if (mIsRefreshing) {
                            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                RecentInfo model = mAdapter.getData().get(0);
                                mAdapter.clearDatas();
                                if (model.getItemType() == 4) {
                                    mAdapter.addData(model);
                                    mAdapter.notifyItemInserted(0);
                                }
                            }
                            mIsRefreshing = false;
                        } else if (mIsLoading) {
                            mIsLoading = false;
                        }
                        mHasMore = hasMore;
                        mAdapter.setRole(mCircle.getRole());
                        mAdapter.setIsInit(mIsInit);
                        // ex[0] is read unchecked, so every feed result must carry the media
                        // prefix.
                        mAdapter.setUrlPrefix(ex[0].toString());//获取mediaUrl
                        mUrlPrefix = ex[0].toString();
                        mAdapter.notifyInsertMoreFinish(result, hasMore);//刷新
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        showShortToast(e.getMessage());
                        handleDataError();
                    }
                });
    }


    private void optionLive() {
        // Same routing as optionLives without a result: any non-manager in circle mode is sent to
        // the live application.
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {//只有圈主和管理员才可以管理现场  3是加入
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ManageLiveActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ApplyLiveActivity.class, bundle);
            }
        } else if (mLiveType == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_add_channel", false);
            bundle.putSerializable("channel", mChannel);
            bundle.putInt("position", -2);
            startActivity(LiveEditActivity.class, bundle);
        }
    }

    @SuppressWarnings("unused")
    private void openOutLink(String url) {//跳转浏览器
        Toolkit.openBrowser(this, url);
    }

    private void toMoreLive() {
        // Fetches the live categories, puts a "全部" entry with cid "0" at the front, and opens the
        // more-lives screen for this circle with moreLiveType 2.
        if (mCircle != null) {
            startProgressDialog();
            CommApi.getLiveTags(this, new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean result) {
                    handleResult((List<Category>) object, result);

                }

                private void handleResult(List<Category> categories, boolean result) {
                    // Keeps the EventBus registration through the pause caused by opening the
                    // more-lives screen.
                    isChooseMore = true;
                    stopProgressDialog();
                    HomeItem homeItem = new HomeItem();
                    Category category0 = new Category();
                    category0.setCid("0");
                    category0.setTitle("全部");
                    categories.add(0, category0);
                    homeItem.setCategories(categories);
                    //更多直播
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("home_item", homeItem);
                    bundle.putString("circle_id", mCircle.getId());
                    bundle.putInt("moreLiveType", 2);
                    startActivity(MoreLiveActivity.class, bundle);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        }
    }


    private void initLiveData() {
        // Type 0 reloads the circle and its live index. Type 1 plays mChannel after layout. Type 3
        // loads mSelectCircleId as a circle, switches to type 0, and calls itself again so the
        // type 0 branch reloads with the new circle's id.
        if (mLiveType == 0) {
            if (mCircle != null) {
                // The id is taken from the loaded circle when present, so a type 3 switch fetches
                // that circle again.
                mCircleId = mCircle.getId();
            }
            User user = BangApplication.getAppContext().getCurrentUser();
            String uid = user.getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            // Unlike initData, this reads the application location directly, with no cache
            // fallback.
            CircleApi.getCircleInfo(this, mCircleId, uid, location.getLongitude(), location.getLatitude(), new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean result) {
                    handleResult((Circle) object, result);
                }

                private void handleResult(final Circle circle, boolean result) {
                    mCircle = circle;
                    initCircleRoom();
                    mLiveType = 0;
                    initRecyclerView();
                    initOtherView();
                    updateCircleInfo();
                    // Same access rule as initData, except that ineligible users in a permission-1
                    // circle get no live index and no feed here.
                    if (mCircle.getPermission() == 1) {
                        if (mCircle.getRole() == 3 && mCircle.getJoinStatus() == 1) {
                            //已经加入过的加上现场
                            getliveIndex();

                        } else if (mCircle.getRole() == 2 || mCircle.getRole() == 1) {
                            //管理员和圈主
                            getliveIndex();

                        }
                    } else
                        getliveIndex();
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(e.getMessage());
                }
            });
        } else if (mLiveType == 1) {
            // Posted to the decor view so playback starts after the current layout pass, once the
            // player views have their sizes.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    playChanel(mChannel, true);
                }
            });
        } else if (mLiveType == 3) {
            startProgressDialog();
            User user = BangApplication.getAppContext().getCurrentUser();
            String uid = user.getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            CircleApi.getCircleInfo(this, mSelectCircleId, uid, location.getLongitude(), location.getLatitude(), new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean result) {
                    handleResult((Circle) object, result);
                }

                private void handleResult(final Circle circle, boolean result) {
                    mCircle = circle;
                    initCircleRoom();
                    mLiveType = 0;
                    initRecyclerView();
                    initOtherView();
                    // mLiveType is already 0 here, so the recursive call takes the circle branch
                    // and cannot loop back into type 3.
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

    private void getliveIndex() {
        // Fetches the channels for this circle (mSelectChId is sent along), then inserts them as a
        // type 4 header row at position 0 and starts playback before loading the feed.
        final String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        LiveApi.getLiveIndex(this, mCircleId, uid, mSelectChId,
                new DefaultManageCallBack<List<Channel>>() {
                    @Override
                    public void onResult(final List<Channel> result, boolean hasMore, Object... ex) {
                        mIsChanalRefreshing=false;
                        videoReset();

                        // Extras by position: ex[1] is the ad list, ex[2] the viewer's role and
                        // ex[3] the agent auth string. A non-null role overrides the one from
                        // circle info.
                        mAdList = (List<String>) ex[1];
                        initAdTxt();
                        if (ex[2] != null) {
                            mCircle.setRole((int) ex[2]);
                        }
                        if (ex[3] != null) {
                            mCircle.setAgentAuth(ex[3].toString());
                        }
                        // Only a non-empty list adds the header row; an empty one sets noChanel so
                        // the scroll logic leaves the header alone.
                        if (result != null && result.size() > 0) {
                            noChanel = false;
                            RecentInfo info = new RecentInfo();
                            info.setItemType(4);
                            info.mChannels = result;
                            mAdapter.addData(0, info);
                            mAdapter.notifyItemInserted(0);
                        }else{
                            noChanel = true;
                        }

                        // Playback is decided before the feed loads, and getLiveDate's refresh
                        // branch keeps this header row.
                        playSelectOrDefault(result);
                        initRecentData(uid);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(e.getMessage());
                        mIsChanalRefreshing=false;
                    }
                });
    }

    private void playSelectOrDefault(List<Channel> result) {
        // With no channels, the live controls are hidden. The tips bar replaces the header only
        // when no channel was playing before; otherwise the last channel's header stays visible.
        if(Toolkit.isEmpty(result)){
            isNoChannel = true;
            if(mChannel==null){
                mOptionContainer.setVisibility(View.GONE);
                praiseContainer.setVisibility(View.GONE);
                ivAppLogo.setVisibility(View.GONE);
                ivPrivacyLive.setVisibility(View.VISIBLE);
                mAdTxt.setVisibility(View.GONE);
                mTopContainer.setVisibility(View.GONE);
                mTipsLl.setVisibility(View.VISIBLE);
            }else {
                mTopContainer.setVisibility(View.VISIBLE);
                mTipsLl.setVisibility(View.GONE);
            }
            return;
        }
        if (!Toolkit.isEmpty(result)) {
            // The first channel in the list becomes mChannel and is played.
            mChannel = result.get(0);
            if (!TextUtils.isEmpty(mSelectChId)) {
                for (int i = 0; i < result.size(); i++) {
                    Channel channel = result.get(i);
                    if (mSelectChId.equals(channel.getId())) {
                        break;
                    }
                }
            }
            playChanel(mChannel, true);
            ivPrivacyLive.setVisibility(View.GONE);
            ivAppLogo.setVisibility(View.VISIBLE);
            mAdTxt.setVisibility(View.VISIBLE);
            mTopContainer.setVisibility(View.VISIBLE);

        }
    }

    private void initAdTxt() {
        if (!Toolkit.isEmpty(mAdList)) {
            StringBuilder builder = new StringBuilder();
            for (String s : mAdList) {
                // Each ad is followed by a long run of spaces, so entries stay far apart in the
                // single ad line.
                builder.append(s).append("                                 ")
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

    private void setChannelSelection(final int position) {
    }

    private void quiteTribe(long id) {
        // Leaves the tribe on the server. On success, every conversation except one-to-one chats
        // is deleted; failures are only logged.
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        TribeApi.quitTribe(new Object(), uid, id, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean result) {
                handleResult((Message) object, result);
            }

            private void handleResult(Message msg, boolean result) {
                Logger.i(msg.getMsg());
                ConversationUtil.deleteAllConversationWithoutP2P();
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    @Override
    protected void onFullScreen() {
        // Full screen shows the live option bar only when a channel exists, and hides the join and
        // publish buttons behind the video.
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
        // Leaving full screen brings the option bar back only when a channel exists. The buttons
        // are restored by onConfigurationChanged and hideCommentContainer.
        if (mChannel == null) {
            mOptionContainer.setVisibility(View.GONE);
        } else {
            mOptionContainer.setVisibility(View.VISIBLE);
        }
    }


    private void updateReviewList(LiveComment comment) {
        // A freshly sent reward comment is labeled "刚刚" instead of a computed time.
        comment.setHowLong("刚刚");
    }

    private void hideAddReviewContainer() {
    }

    private void moveBottomDelay() {
    }

    private void initOtherView() {
        // In circle mode nothing is built until mCircle is loaded; initLiveData calls this again
        // after loading. A live channel (type 1) hides the option button unless the current user
        // owns the channel.
        if (mLiveType == 0) {
            if (mCircle == null) {
                return;
            }
        } else if (mLiveType == 1) {
            if ((mChannel.getUid() == null || !mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid()))) {
                optionIbtn.setVisibility(View.GONE);
            }
        }
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideAddReviewContainer();
                }
                return false;
            }
        };
        // Creates the reward, red packet, share, QR code, review option and delete windows. Their
        // listeners are fields of this activity, which are assigned before this runs.
        mLiveRewardWin = new LiveRewardWindow(this, mOnPupWinItemClickListener);
        mRedPkgDlg = new RedPacketDialog(this);
        mRedPkgDlg.setOnPayListener(new RedPacketDialog.OnPayListener() {
            @Override
            public void pay(int points) {
                rewardLive(points);
            }
        });
        mMassRedPkgDlg = new MassRedPacketDialog(this);
        mMassRedPkgDlg.setOnPayListener(new MassRedPacketDialog.OnPayListener() {
            @Override
            public void pay(int count, int points) {
                massRedPkg(count, points);
            }
        });
        mShareWindow = new ShareRecentWindow(this, mOnShareItemClickListener);
        mGetPointRedDlg = new GetPointRedDialog(this);
        mLiveReviewOptionWin = new LiveReviewOptionWindow(this, mReviewOptionItemClickListener);
        mQrCodeDialog = new QrCodeDialog(this);
        mDelCommentWin = new DeleteCommentWindow(this, mDeleteCommentListener);
    }

    private void toRewardLive() {
        // Needs mChannel and its info; the dialog shows the channel's title and thumbnail.
        mRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    private void sendRedPacket() {
        mMassRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    /**
     * Sends a type 3 comment carrying the points to the channel's chat tribe. On code 0 the
     * comment gets its local time label; either way the server message is shown.
     */
    private void rewardLive(int points) {
        User user = BangApplication.getAppContext().getCurrentUser();
        String liveId = mChannel.getId();
        startProgressDialog();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(liveId);
        comment.setFromUser(user);
        comment.setType(3);
        comment.setInfo(new LiveCommentInfo(points));
        LiveApi.rewardScore(this, comment, mChannel.getImTribeId(), new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean result) {
                handleResult((Message) object, result);
            }

            private void handleResult(Message message, boolean result) {
                if (message.getCode() == 0) {
                    showShortToast(message.getMsg());
                    updateReviewList(comment);
                } else {
                    showShortToast(message.getMsg());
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

    private void massRedPkg(int count, int points) {//发红包
        // Sends a type 4 comment with the packet count and points. A success shows nothing; only a
        // non-zero code shows the server's message.
        User user = BangApplication.getAppContext().getCurrentUser();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(mChannel.getId());
        comment.setFromUser(user);
        comment.setType(4);
        startProgressDialog();
        LiveApi.sendScoreRedPacket(this, comment, count, points, mChannel.getImTribeId(), new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean result) {
                handleResult((Message) object, result);
            }

            private void handleResult(Message message, boolean result) {
                stopProgressDialog();
                if (message.getCode() != 0) {
                    showShortToast(message.getMsg());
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
     * Every item in the reward window only closes it.
     */
    private View.OnClickListener mOnPupWinItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLiveRewardWin.dismiss();
        }
    };


    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {
        // Builds the share URL as LIVE_INDEX_URL + circle id + "&cliveId=" + channel id. The QR
        // code and copy-link items use only that URL. Camera-type 4 channels load the thumbnail as
        // a Bitmap first; the others pass the thumbnail URL straight to the share helper.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel_btn) {
                mShareWindow.dismiss();
            } else {
                mShareWindow.dismiss();
                final StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(ApiUrls.LIVE_INDEX_URL);
                urlBuilder.append(mCircle.getId()).append("&cliveId=" + mChannel.getId());
                final String title = Converter.createShareTitle(mChannel);
                final String content = Converter.createShareContent(mCircle, mChannel);
                String image = mChannel.getInfo().getThumbnail();
                if (v.getId() == R.id.share_code_btn) {//二维码分享
                    mQrCodeDialog.show(urlBuilder.toString(), Converter.createCodeTitle(mChannel), 1);
                } else if (v.getId() == R.id.share_link_btn) {//复制链接
                    mShareHelper.copy(urlBuilder.toString());
                } else if (mChannel.getCameraType() == 4) {//摄像头直播分享
                    mShareWindow.dismiss();
                    startProgressDialog();
                    // Loads the bitmap asynchronously; the captured v decides the target platform
                    // when it arrives, and a failed load ends with a network-error toast.
                    ImageLoader.loadBitmapTo(CircleDetailAndLiveReBuildActivity.this, image, new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                            shareWithBitmap((Bitmap) o, glideAnimation);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            stopProgressDialog();
                            showShortToast(R.string.net_error);
                        }

                        public void shareWithBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            stopProgressDialog();
                            switch (v.getId()) {
                                case R.id.share_wx_btn:
                                    mShareHelper.share2Wechat(urlBuilder.toString(), title, content, bitmap);
                                    break;
                                case R.id.share_pyq_btn:
                                    mShareHelper.share2Circle(urlBuilder.toString(), title, content, bitmap);
                                    break;
                                case R.id.share_qq_btn:
                                    mShareHelper.share2QQ(urlBuilder.toString(), title, content, bitmap);
                                    break;
                                case R.id.share_qqkj_btn:
                                    mShareHelper.share2QZone(urlBuilder.toString(), title, content, bitmap);
                                    break;
                                case R.id.share_sina_btn:
                                    mShareHelper.share2SinaWeibo(urlBuilder.toString(), title, content, bitmap);
                                    break;
                            }
                        }
                    });
                } else {
                    switch (v.getId()) {
                        case R.id.share_wx_btn:
                            mShareHelper.share2Wechat(urlBuilder.toString(), title, content, image);
                            break;
                        case R.id.share_pyq_btn:
                            mShareHelper.share2Circle(urlBuilder.toString(), title, content, image);
                            break;
                        case R.id.share_qq_btn:
                            mShareHelper.share2QQ(urlBuilder.toString(), title, content, image);
                            break;
                        case R.id.share_qqkj_btn:
                            mShareHelper.share2QZone(urlBuilder.toString(), title, content, image);
                            break;
                        case R.id.share_sina_btn:
                            mShareHelper.share2SinaWeibo(urlBuilder.toString(), title, content, image);
                            break;
                    }
                }
            }
        }
    };

    //启动activity，返回结果
       @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the overlay-permission screen; on API 23 and later the permission is
        // checked again. Every other result goes to UMShareAPI so share callbacks complete.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    createFloatView();// 创建悬浮球控件
                } else {
                    Toast.makeText(this, "ACTION_MANAGE_OVERLAY_PERMISSION权限已被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private View.OnClickListener mReviewOptionItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLiveReviewOptionWin.dismiss();
            // The option window is dismissed first; "clear all" removes every comment on the
            // channel and "close review" toggles commenting.
            switch (v.getId()) {
                case R.id.clear_all_btn:
                    clearAllReview();
                    break;

                case R.id.close_review_btn:
                    closeReview();
                    break;
            }
        }
    };

    private void clearAllReview() {
        if (mChannel != null) {
            startProgressDialog();
            // Sends the request for the current channel and shows the server's message. Nothing
            // local changes on success.
            LiveApi.removeAllComments(this, mChannel.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean result) {
                    handleResult((Message) object, result);
                }

                private void handleResult(Message message, boolean result) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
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

    //点击禁言后
    private void closeReview() {
        if (mChannel != null) {
            startProgressDialog();
            // Flips the 0/1 flag: 0 becomes (0+1)%2 = 1 and 1 becomes (1+1)%2 = 0. The channel
            // keeps its old value until the server answers code 0.
            final int newDisReview = (mChannel.getDisReview() + 1) % 2;
            LiveApi.setSpeaking(this, mChannel.getId(), newDisReview, new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean result) {
                    handleResult((Message) object, result);
                }

                private void handleResult(Message message, boolean result) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                        mChannel.setDisReview(newDisReview);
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
     * 删除评论
     */
    private View.OnClickListener mDeleteCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The window closes on any item; only the delete button removes the comment it holds.
            mDelCommentWin.dismiss();
            if (v.getId() == R.id.delete_btn) {
                deleteLiveComment();
            }
        }
    };

    private void deleteLiveComment() {
        // Takes the comment the delete window was opened for and sends its id alone in a
        // one-element list, scoped to the current channel.
        LiveComment comment = (LiveComment) mDelCommentWin.getComment();
        if (comment != null) {
            List<String> list = new ArrayList<>();
            list.add(comment.getId());
            LiveApi.deleteComments(this, list, mChannel.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean result) {
                    handleResult((Message) object, result);
                }

                private void handleResult(Message message, boolean result) {
                    showShortToast(message.getMsg());
                    if (message.getCode() == 0) {
                    }
                }

                @Override
                public void onError(Exception e) {
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    /**
     * 创建浮动视图
     */
    private void createFloatView() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume. Both skip when isChooseMore is set, so a normal pause unregisters
        // and the matching resume registers again.
        if (!isChooseMore)
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isChooseMore) {
            EventBus.getDefault().register(this);
        }
        // Cleared after every resume, so the exception covers only one pause and resume.
        isChooseMore = false;

    }

    @Override
    protected void initCircleRoom() {
        // Sets the header title to the circle's name and shows the live-room rule toast; needs
        // mCircle to be loaded.
        if (mCircle != null) {
            showSynchBtn();
            //设置标题
            mHeaderTitle.setText(mCircle.getName());
            showShortToast(R.string.live_room_rule);
        }
    }

    private void showSynchBtn() {
    }


    private void removeTribeMessageListener() {//删除群组消息监听
        // Both calls depend on AppState.imKit existing; without it, listening is silently skipped.
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().removeTribePushListener(mTribePushListener);
        }
    }

    private void addTribeMessageListener() {//添加群组消息监听
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService().addTribePushListener(mTribePushListener);
        }
    }

    private IYWTribePushListener mTribePushListener = new IYWTribePushListener() {
        @Override
        public void onPushMessage(YWTribe tribe, List<YWMessage> list) {
            List<LiveComment> comments = new ArrayList<>();
            for (YWMessage ywMessage : list) {
                String content = ywMessage.getMessageBody().getContent();
                Logger.d("content-------------->" + content);
                LiveComment comment = null;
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
        setIntroduceTxt(channel);
        updateStateView(channel);
    }

    private void setIntroduceTxt(Channel channel) {
        // Builds "name-intro" and styles the two parts separately. For name "Show" and intro "Hi",
        // the text is "Show-Hi" (length 7): the name span covers 0–4 and the intro span covers
        // 4–7, so the dash takes the intro style.
        StringBuffer buffer = new StringBuffer();
        String name = channel.getTitle();
        String intro = channel.getIntro();
        buffer.append(name);
        if (!TextUtils.isEmpty(intro)) {
            buffer.append("-").append(intro);
        }
        SpannableString spManager = new SpannableString(buffer);
        if (!TextUtils.isEmpty(name)) {
            TextAppearanceSpan nameLink = new TextAppearanceSpan(this, R.style.live_name_style);
            spManager.setSpan(nameLink, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(intro)) {
            TextAppearanceSpan introLink = new TextAppearanceSpan(this, R.style.live_intro_style);

            spManager.setSpan(introLink, name.length(), name.length() + intro.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text goes on the channel row's card (live_info), once that row is shown.
        TextView liveInfo = (TextView) findViewById(R.id.live_info);
        if (!TextUtils.isEmpty(name) && liveInfo != null) {
            liveInfo.setText(spManager, TextView.BufferType.SPANNABLE);
        }
    }

    private void updateStateView(Channel channel) {
        User user = BangApplication.getAppContext().getCurrentUser();
        // Only the channel's owner sees the push button. INVISIBLE keeps its space, so the layout
        // does not shift between viewers.
        if (user.getUid().equals(channel.getUid())) {
            livePushBtn.setVisibility(View.VISIBLE);
        } else {
            livePushBtn.setVisibility(View.INVISIBLE);
        }
        List<CustomUrl> customUrls = mChannel.getCustomUrls();
        if (!Toolkit.isEmpty(customUrls) && customUrls.get(0) != null) {
        }
    }

    private void joinTribe() {
        // The previous tribe is left first, so the user is in at most one live tribe at a time.
        if (mLastTribeId != 0) {
            quiteTribe(mLastTribeId);
        }
        final long tribeId = mChannel.getImTribeId();
        // A channel without a tribe id (0) gets one registered first; registerTribe then calls
        // joinTribe again.
        if (tribeId == 0) {
            registerTribe();
        } else {
            TribeApi.joinTribe(this, BangApplication.getAppContext().getCurrentUser().getUid(), tribeId, new ManageCallBack() {
                @Override
                public void onSuccess(Object object, boolean result) {
                    handleResult((Message) object, result);

                }

                private void handleResult(Message msg, boolean result) {
                    Logger.i(msg.getMsg());
                    if (msg.getCode() == 0) {
                        // The id is recorded only if the channel still has the same tribe, since
                        // the user may have switched channels while the request was pending.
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

    //注册群组
    private void registerTribe() {
        // The result is applied only if mChannel is still the same channel, so a late answer does
        // not attach a tribe to a newer channel.
        final String channelId = mChannel.getId();
        TribeApi.registerLiveTribe(this, channelId, new ManageCallBack() {
            @Override
            public void onSuccess(Object object, boolean result) {
                handleResult((Long) object, result);
            }

            private void handleResult(Long l, boolean result) {
                if (channelId.equals(mChannel.getId())) {
                    mChannel.setImTribeId(l);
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
