/*
 * Shows a circle's page: a collapsible header with a live video player, a horizontal strip of the
 * circle's live channels, and a paged feed of recent posts below. initWidget calls initLiveData,
 * which fetches circle info according to mLiveType, builds the channel strip and dialogs, and
 * calls getliveIndex; playSelectOrDefault then picks a channel and plays it. Separately, initData
 * fetches circle info, and initRecentData and loadInfo lead to getLiveDate, which pages the feed
 * using a timestamp cursor. Collapsing the app bar shrinks the main player and, through handler
 * message 0 and the isAdd, isColse and isNoChannel flags, shows a small floating player. EventBus
 * is registered in onResume and unregistered in onPause, except across screens opened with
 * isChooseMore set.
 */
package com.bb.bang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bb.bang.adapter.FenvaVelLiveChannelAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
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
import com.bb.bang.event.ChannelSelectEvent;
import com.bb.bang.event.CircleRefreshEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.CircleUpdateEvent;
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.LiveComment;
import com.bb.bang.model.LiveCommentInfo;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.pop.LiveCategoryPop;
import com.bb.bang.utils.AppBarStateChangeListener;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.ConversationUtil;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ShareHelper;
import com.bb.bang.utils.SmallLiveView;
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

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;

public class CircleDetailAndLiveActivity extends BaseRecentLiveActivity {

    @BindView(R.id.small_live_view)
    SmallLiveView smallLiveView;
 
    boolean initViewPlace;
    @BindView(R.id.coll_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.publish_btn)
    ImageView mPublishBtn;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.position_text)
    TextView mPositionText;
    @BindView(R.id.apply_join_btn)
    Button mApplyJoinBtn;
    @BindView(R.id.iv_scroll_top)
    ImageView ivScrollTop;
    @BindView(R.id.to_circle_btn)
    TextView mToCircleBtn;
    @BindView(R.id.live_info)
    TextView mLiveIntroduce;
    @BindView(R.id.live_list)
    RecyclerView mChannelRecycler;

    /**
     * Ad strings taken from args[1] of the channel-index reply; initAdTxt joins them into the
     * scrolling mAdTxt banner.
     */
    private List<String> mAdList;
    private QrCodeDialog mQrCodeDialog;
    /**
     * Adapter for the horizontal channel strip. initChannelRecycler replaces it with a new, empty
     * adapter each time it runs, so it must run before getliveIndex fills it.
     */
    private FenvaVelLiveChannelAdapter mFenvaVelAdapter;
    private LinearLayoutManager mHorizontalLayoutManager;

    /**
     * Cached option popup. popLiveOptionClick sets it to null when the visitor or non-visitor
     * state changes, so the popup is rebuilt with the matching item list.
     */
    private LiveCategoryPop pop;
    /**
     * True once the small player has been shown after a collapse. The close button and the
     * intermediate app bar state clear it, so the next collapse can show the player again.
     */
    boolean isAdd = false;
    /**
     * Set by the close button. While true, handler message 0 does not show the small player. The
     * intermediate app bar state clears it, so a close lasts only until the header next moves.
     */
    boolean isColse = false;
    private boolean isFirst;
    /**
     * IM tribe the user last joined for the playing channel; 0 means none. joinTribe quits it
     * before joining another, and onDestroy quits it for live type 0.
     */
    private long mLastTribeId;
    /**
     * Read from the "is_initial" extra in getOtherData. It opens the guide dialog and is passed to
     * the feed adapter on every page.
     */
    private boolean mIsInit;
    /**
     * Set by loadInfo while a permission-1 circle limits the user to the placeholder item. While
     * it is true, checkPermission returns false, which blocks publish, rank, invite and share
     * actions.
     */
    private boolean mIsLimit;
    /**
     * Set when the channel index returns an empty list. While it is true, neither the collapse
     * handler nor the intermediate app bar state shows the small player.
     */
    private boolean isNoChannel;
    private LiveRewardWindow mLiveRewardWin;
    private RedPacketDialog mRedPkgDlg;
    private LiveReviewOptionWindow mLiveReviewOptionWin;
    private FloatView mFloatView;
    private GetPointRedDialog mGetPointRedDlg;
    private MassRedPacketDialog mMassRedPkgDlg;
    private DeleteCommentWindow mDelCommentWin;
    private ShareHelper mShareHelper;
    private ShareRecentWindow mShareWindow;
    float mTouchStartX;
    float mTouchStartY;
    float x;
    float y;

    WindowManager mWindowManager;

    WindowManager.LayoutParams wmParams;

    /**
     * Role class used to cache the popup: 0 for a visitor (role 0) and -1 for any other role.
     * popLiveOptionClick compares the new value with the old one to decide whether to rebuild pop.
     */
    private int isLiveMain=0;
    /**
     * Receives message 0, which the app bar listener sends on collapse. The message first shrinks
     * the main video surface and container to 1x1 pixel. It then shows the small player only when
     * it has not been closed, channels exist, it is not already shown, and a live play has begun
     * (isFirstLivePlay). All four checks must pass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fullScreen(mVideoView, mPlayerContainer, 1, 1);
                    }
                });
                if (!isColse) {
                    if (!isNoChannel) {
                        if (!isAdd) {
                            if (isFirstLivePlay) {
                                smallLiveView.setVisibility(View.VISIBLE);
                                pb.setVisibility(View.GONE);
                                vv.setVisibility(View.VISIBLE);
                                uimg.setVisibility(View.GONE);
                                close.setVisibility(View.VISIBLE);
                                isAdd = true;
                            }
                        }

                    }
                }
            }
        }
    };
    /**
     * Set just before starting CircleMoreActivity or MoreLiveActivity. onPause then keeps the
     * EventBus subscription alive while that screen is in front, and onResume skips
     * re-registering. onResume resets it to false.
     */
    private boolean isChooseMore = false;
    /**
     * Current user id and location captured in initData and reused by getLiveDate for every feed
     * page.
     */
    String uid;
    AMapLocation location;
    /**
     * Coordinates sent with every feed page request. initData sets them after the same fallback
     * chain used for the circle info request, so the feed and the circle are queried at the same
     * point.
     */
    private double mFeedLongitude;
    private double mFeedLatitude;

    /**
     * Empty on purpose in this activity: EventBus registration is handled in onResume, onPause and
     * onDestroy.
     */
    @Override
    protected void registerEvent() {
    }

    @Override
    protected void unRegisterEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_and_live_detail;
    }

    /**
     * Builds the small player and share helper first. For every live type except 3, the channel
     * strip and the dialogs are built right away; for type 3, initLiveData builds them only after
     * the selected circle has loaded, so mShareWindow and the adapter are null until then.
     * initLiveData runs after the strip exists because its callbacks write into mFenvaVelAdapter.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initWidget() {
        super.initWidget();
        createFloatView();
        mShareHelper = new ShareHelper(this);
        if (mLiveType != 3) {
            initRecyclerView();
            initOtherView();

        }
        closeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsLl.setVisibility(View.GONE);
            }
        });

        initLiveData();
        // Tapping the header area starts live playback through the base class's liveStart.
        mTopContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveStart();
            }
        });
        // State 0 restores the full-size header player. State 1 (collapsed) disables
        // pull-to-refresh, shows the scroll-to-top button, and defers the small-player logic to
        // the handler. Any other value is the in-between position while the bar is moving.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                if (state == 0) {
                    //展开状态
                    Log.e("xxx", "onStateChanged: 展开状态");
                    mSwipeRefreshLayout.setEnabled(true);
                    ivScrollTop.setVisibility(View.GONE);
                    // On expand, the small player is hidden (INVISIBLE, so it keeps its layout
                    // space) and the main player takes over again.
                    smallLiveView.setVisibility(View.INVISIBLE);
                    mTopContainer.setVisibility(View.VISIBLE);

                    uimg.setVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                    // Keeps the SurfaceView-based player drawn above the collapsing layout once
                    // the bar is expanded again.
                    mVideoView.setZOrderOnTop(true);
                    mVideoView.setZOrderMediaOverlay(true);
                    // The restored player is 16:9 at full screen width, using integer math. For
                    // example, a width of 1080 gives 1080*9 = 9720, and 9720/16 = 607 px; the .5
                    // is dropped.
                    int screenWidth = DisplayUtil.getScreenWidth(CircleDetailAndLiveActivity.this);
                    int height = screenWidth * 9/16;
                    resetWidgetHeight(mTopContainer);
                    fullScreen(mVideoView, mPlayerContainer,screenWidth, height);

                } else if (state == 1) {
                    Log.e("xxx", "onStateChanged: 折叠状态");
                    //折叠状态
                    mSwipeRefreshLayout.setEnabled(false);
                    ivScrollTop.setVisibility(View.VISIBLE);
                    // The message is handled by the handler above. It shrinks the main player to
                    // 1x1 and may show the small player.
                    handler.sendEmptyMessage(0);
                } else {
                    //中间状态
                    if (!isNoChannel) {
                        if (isAdd) {
                            smallLiveView.setVisibility(View.VISIBLE);
                            isAdd = false;
                        }
                        isColse = false;
                    }
                }
            }
        });
    }

    /**
     * Sets both the video surface's buffer size and its container's layout size. Passing 1,1
     * shrinks the main player to a single pixel when the bar collapses.
     */
    private void fullScreen(VideoView mVideoView, View mPlayerContainer, int width, int height) {
        mVideoView.getHolder().setFixedSize(width,height);
        DisplayUtil.setWidgetLayoutParams(mPlayerContainer, width, height);
    }

    /**
     * Configures the small player through initSmallPlayer, then installs an info listener. That
     * listener hides the spinner and placeholder image when rendering starts, shows both when
     * buffering starts, and hides only the spinner when buffering ends. onActivityResult calls
     * this again after overlay permission is granted.
     */
    private void createFloatView() {
        initSmallPlayer();
        vv.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Logger.d("Video Rendering Start");
                        pb.setVisibility(View.GONE);
                        uimg.setVisibility(View.GONE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        pb.setVisibility(View.VISIBLE);
                        uimg.setVisibility(View.VISIBLE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        pb.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * onPause may have kept the subscription (isChooseMore), so unregister only if it is still
     * registered; unregistering twice is avoided. Nulling vv after stopping keeps the null checks
     * in onPause and onResume from touching a stopped player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Tribe membership and the tribe push listener are tied to live type 0. Other types leave
        // them untouched on exit.
        if (mLiveType == 0) {
            if (mLastTribeId != 0) {
               quiteTribe(mLastTribeId);
            }
            removeTribeMessageListener();
        }
        if(vv!=null){
            vv.stopPlayback(true);
            vv=null;
        }
    }

    /**
     * Chooses the bottom action from the role. Role 0 (visitor) shows the join button and, once
     * per install keyed by "guide_v_c" in Hawk, a first-visit guide. Role 3 with joinStatus 0 is a
     * pending applicant: the button text changes and publishing is hidden. Every other case shows
     * publish and hides join.
     */
    private void updateCircleInfo() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (role == 0) {
                mPublishBtn.setVisibility(View.GONE);
                mApplyJoinBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setText(R.string.apply_join);
                ivPrivacyLive.setVisibility(View.GONE);
                // The key is written before the dialog is shown, so the guide appears only once
                // even if the dialog is dismissed early.
                if (HawkHelper.get("guide_v_c") == null) {
                    HawkHelper.put("guide_v_c", true);
                    CircleFirstGuide1Dialog guideDialog = new CircleFirstGuide1Dialog(this);
                    guideDialog.show();
                }
            } else if (role == 3 && mCircle.getJoinStatus() == 0) {
                mApplyJoinBtn.setText(R.string.applicant);
                ivPrivacyLive.setVisibility(View.VISIBLE);
                mPublishBtn.setVisibility(View.GONE);

            } else {
                mPublishBtn.setVisibility(View.VISIBLE);
                mApplyJoinBtn.setVisibility(View.GONE);
                ivPrivacyLive.setVisibility(View.GONE);
            }

            if (mCircle.getlCount() > 0) {

            } else {
                if (role == 1 || role == 2) {

                }
            }

            // The circle's background image is drawn behind the header every time circle info
            // changes.
            ImageLoader.loadBackground(this, mCircle.getBgImg(), mTopContainer);
        }
    }

    /**
     * Only the foreground instance reacts. Another copy of this activity further back in the stack
     * receives the same event but does not also send a join request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinEvent(CircleUpdateEvent event) {
        if (AppManager.getAppManager().isForeground(getClass())) {
            joinCircle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        mCircle = event.circle;
        updateCircleInfo();
    }

    /**
     * Unlike a CircleSelectEvent, a refresh event also reloads the feed after applying the new
     * circle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleRefreshEvent event) {
        mCircle = event.circle;
        updateCircleInfo();
        refresh();
    }

    /**
     * Stops the pull-to-refresh spinner before refresh, so a post added elsewhere reloads the feed
     * without a stale spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecent(AddRecentEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        refresh();
    }

    /**
     * A pending applicant (role 3, joinStatus 0) only gets a toast. Otherwise verMode decides the
     * path: 3 refuses everyone, 2 opens the application form, and any other value calls the join
     * API directly. On code 0, verMode 0 makes the user a joined member at once (role 3,
     * joinStatus 1) and reloads the feed. Any other verMode, for example 1, marks the user pending
     * (joinStatus 0) and shows the server message in a prompt.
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
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circle", mCircle);
                    startActivity(ApplyJoinActivity.class, bundle);
                } else {
                    startProgressDialog();
                    String uid = BangApplication.getAppContext().getCurrentUser().getUid();
                    CircleApi.joinCircle(this, uid, mCircle.getId(), "", new ManageCallBack<com.bb.bang.model.Message>() {
                        @Override
                        public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                            stopProgressDialog();
                            showShortToast(result.getMsg());
                            // showShortToast above runs for every reply, so a non-zero code shows
                            // the server's message without changing the circle.
                            if (result.getCode() == 0) {
                                if (verMode == 0) {
                                    mCircle.setRole(3);
                                    mCircle.setJoinStatus(1);
                                    updateCircleInfo();
                                    refresh();
                                } else {
                                    mCircle.setRole(3);
                                    mCircle.setJoinStatus(0);
                                    updateCircleInfo();
                                    PromptDialog promptDialog = new PromptDialog(CircleDetailAndLiveActivity.this);
                                    promptDialog.show(result.getMsg());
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

    /**
     * When "is_initial" is set, a guide dialog is shown, and its button opens the circle's
     * settings screen through more().
     */
    @Override
    protected void getOtherData(Bundle bundle) {
        mIsInit = bundle.getBoolean("is_initial", false);
        if (mIsInit) {
            MoreGuideDialog dialog = new MoreGuideDialog(this);
            dialog.setOnMoreBtnClickListener(new MoreGuideDialog.OnMoreBtnClickListener() {
                @Override
                public void onClick() {
                    more();
                }
            });
            dialog.show();
        }
    }

    /**
     * finish runs after onBackPressed so the activity closes even when a base-class back handler
     * consumes the press.
     */
    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
        finish();
    }

    /**
     * Ignored until the circle has loaded; CircleMoreActivity receives the whole Circle object.
     */
    public void more() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("circle", mCircle);
            startActivity(CircleMoreActivity.class, bundle);
        }
    }

    /**
     * The annotation binds raw resource ids while the switch matches R.id names. A view reaches
     * its case only if its id is in the annotation; unmatched ids fall through without action.
     */
    @OnClick({2131755300, 2131755353, 2131755352, 2131755521, 2131755517, 2131756748, 2131756291, 2131756357})
    void click(View v) {
        switch (v.getId()) {
            case R.id.publish_btn:
                checkPublish();
                break;
            case R.id.iv_scroll_top:
                // The base scroll plus setExpanded in scrollTop reopens the header; the feed list
                // is then jumped to its first item.
                scrollTop();
                mRecentNewsList.scrollToPosition(0);
                break;
            case R.id.apply_join_btn:
                joinCircle();
                break;
            case R.id.to_circle_btn:
                // The tag is the first CustomUrl of the playing channel, set in updateStateView;
                // without one, the tap does nothing.
                Object tag = v.getTag();
                if (tag != null) {
                    String url = ((CustomUrl) tag).getCustomUrl();
                    openOutLink(url);
                }

                break;
            case R.id.more_live_btn:
                toMoreLive();
                break;
            case R.id.iv_app_logo:
                if (checkPermission()) {
                    toInvite();
                } else {
                    showShortToast(R.string.not_circle_member);
                }
                break;
            // Close pauses and hides the small player. isColse stops the collapse handler from
            // reopening it. isFirstLivePlay is cleared so a new channel tap is needed before the
            // small player can appear again. livePause then pauses the main live view.
            case R.id.close:
                if (vv != null) {
                    if (vv.isPlaying())
                        vv.pause();
                }
                pb.setVisibility(View.VISIBLE);
                uimg.setVisibility(View.VISIBLE);
                smallLiveView.setVisibility(View.INVISIBLE);

                isColse = true;
                isAdd = false;

                isFirstLivePlay=false;
                livePause();
                break;
            case R.id.contact_container:
                toContactList();
                break;
            case R.id.rank_container:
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
        }
    }

    /**
     * The long press passes the circle's old id, as text, while the normal publish path in
     * toPublish passes the id.
     */
    @OnLongClick(R.id.publish_btn)
    boolean onLongClick() {
        // Returning true even when the circle is not loaded consumes the long press, so no click
        // to checkPublish follows it.
        if (mCircle == null) {
            return true;
        }
        Bundle bundle = new Bundle();
        bundle.putString("circle_id", String.valueOf(mCircle.getOldId()));
        bundle.putInt("channelId", 1);
        startActivity(ReleaseHomeActivity.class, bundle);
        return true;
    }

    private void checkPublish() {
        if (checkPermission()) {
            toPublish();
        } else {
            showShortToast(R.string.not_circle_member);
        }
    }


    /**
     * True only when the circle has loaded, access is not limited by loadInfo, and the role is not
     * 0. For example, a pending role-3 user on a permission-1 circle gets false, because loadInfo
     * set mIsLimit.
     */
    private boolean checkPermission() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            return !mIsLimit && role != 0;
        }
        return false;
    }

    /**
     * search_type 1 limits SearchActivity to this circle, identified by circle_id.
     */
    private void toSearch() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("search_type", 1);
            bundle.putString("circle_id", mCircle.getId());
            startActivity(SearchActivity.class, bundle);
        }
    }

    /**
     * urlPrefix comes from the last feed page loaded in getLiveDate, so it is null if publishing
     * is opened before any page arrives.
     */
    private void toPublish() {
        if (mCircle != null) {

            Bundle bundle = new Bundle();
            bundle.putString("circle_id", mCircle.getId());
            bundle.putString("urlPrefix", mUrlPrefix);
            bundle.putInt("channelId", 1);
            startActivity(ReleaseHomeActivity.class, bundle);
        }
    }

    private void toContactList() {
        if (mCircle != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("contacts_type", 0);
            bundle.putInt("role", mCircle.getRole());
            bundle.putString("circle_id", mCircle.getId());
            startActivity(ContactsActivity.class, bundle);
        }
    }

    /**
     * Stores the playing channel's id on the circle before the share window opens. The share
     * builders read mCircle and mChannel. Without a channel, a toast is shown instead.
     */
    private void toInvite() {
        if (mCircle != null) {

            if (mChannel != null) {
                mCircle.cliveid = mChannel.getId();
                mShareWindow.show();
            } else {

                ToastUitl.showShort("当前圈子没有现场，无法分享");
            }
        }
    }

    /**
     * Only members pass checkPermission. Others see a prompt instead of a request. A successful
     * sign-in only shows the server message and logs.
     */
    private void checkIn() {
        if (mCircle != null) {
            if (checkPermission()) {
                String uid = BangApplication.getAppContext().getCurrentUser().getUid();
                startProgressDialog();
                CircleApi.signCircle(this, mCircle.getId(), uid, new ManageCallBack<com.bb.bang.model.Message>() {
                    @Override
                    public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                        stopProgressDialog();
                        showShortToast(result.getMsg());
                        if (result.getCode() == 0) {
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
                //只有圈成员(普通成员、管理员、圈主)可签到
                PromptDialog promptDialog = new PromptDialog(this);
                promptDialog.show(getString(R.string.only_member_can_check_in));
            }
        }
    }

    /**
     * Returns true when it opened a screen; callers show the not-member toast on false. For type
     * 0, admins (role 1 or 2) manage live channels, joined members (role 3, joinStatus 1) apply to
     * go live, and anyone else gets false. For type 1, the channel editor opens with position -2.
     */
    private boolean optionLives() {
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ManageLiveActivity.class, bundle);
                return true;
            } else if (mCircle.getRole() == 3 && mCircle.getJoinStatus() == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ApplyLiveActivity.class, bundle);
                return true;
            }
        } else if (mLiveType == 1) {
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
     * Acts only when the circle has no live channels (lCount 0). Admins open the manager; everyone
     * else opens the apply screen.
     */
    private void checkLive() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            if (mCircle.getlCount() == 0) {
                if (role == 1 || role == 2) {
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

    /**
     * The popup is built once and cached in pop. It is built again when the user moves between
     * visitor and other roles, so its items and click handler follow the current role.
     */
    private void popLiveOptionClick() {
        // The popup's item positions are zero-based and shifted by one, so each case number
        // matches the item's order in list. Visitors get three items (share, members, settings).
        // Everyone else gets four, where item 2 is the manage or go-live entry; both are handled
        // by optionLives.
        int lastLiveMain = isLiveMain;
        if(mCircle.getRole()==0){
            isLiveMain=0;
        }else {
            isLiveMain=-1;
        }
        if (lastLiveMain != isLiveMain) {
            pop = null;
        }
        List<String> list = new ArrayList<>();
        if (isLiveMain == 0) {
            list.add("分享现场");
            list.add("圈成员");
            list.add("设置");

            // Reused when cached, so the list built above is only read the first time the popup is
            // created for this role class.
            if (pop == null) {
                pop = new LiveCategoryPop(this, list, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        pop.mInstance.dismiss();
                        position = position + 1;
                        switch (position) {
                            case 1: // 分享现场
                                if (checkPermission()) {
                                    toInvite();
                                } else {
                                    showShortToast(R.string.not_circle_member);
                                }
                                break;
                            case 2://圈成员
                                toContactList();
                                break;
                            case 3: //设置
                                if (mCircle != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("circle", mCircle);
                                    startActivity(CircleMoreActivity.class, bundle);
                                }
                                break;
                            default:
                                ToastUitl.show("代码不是好东西", Toast.LENGTH_SHORT);
                                break;
                        }
                    }
                });
            }
            // The offsets are dp values converted to pixels: 10 dp to the left and 20 dp down from
            // optionIbtn.
            pop.showBashOfAnchor(optionIbtn, new LayoutGravity(128), (int) -dp2px(10), (int) dp2px(20));
        } else {
            list.add("分享现场");
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {
                list.add("管理现场");
            } else {
                list.add("上现场");
            }
            list.add("圈成员");
            list.add("设置");

            if (pop == null) {
                pop = new LiveCategoryPop(this, list, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        pop.mInstance.dismiss();
                        position = position + 1;
                        switch (position) {
                            case 1: // 分享现场
                                if (checkPermission()) {
                                    toInvite();
                                } else {
                                    showShortToast(R.string.not_circle_member);
                                }
                                break;
                            case 2://上现场
                                if (!optionLives())
                                    showShortToast(R.string.not_circle_member);
                                break;
                            case 3://圈成员
                                toContactList();
                                break;
                            case 4: //设置
                                if (mCircle != null) {
                                    // Settings opened from the member popup set isChooseMore, so
                                    // the EventBus subscription survives while CircleMoreActivity
                                    // is in front.
                                    isChooseMore=true;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("circle", mCircle);
                                    startActivity(CircleMoreActivity.class, bundle);
                                }
                                break;
                            default:
                                ToastUitl.show("代码不是好东西", Toast.LENGTH_SHORT);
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
     * The feed item's tag holds its RecentInfo, which the option window needs together with the
     * current circle.
     */
    @Override
    protected void showOptionWin(View view) {
        if (mCircle != null) {
            mOptionWindow.show(mCircle, (RecentInfo) view.getTag());
        }
    }

    @Override
    protected void showCommentContainer() {
        super.showCommentContainer();
        mPublishBtn.setVisibility(View.GONE);
        mApplyJoinBtn.setVisibility(View.GONE);
    }

    /**
     * After the comment box closes, publish comes back only for users with permission, and join
     * only for visitors. A pending applicant gets neither.
     */
    @Override
    protected void hideCommentContainer() {
        super.hideCommentContainer();
        if (checkPermission()) {
            mPublishBtn.setVisibility(View.VISIBLE);
        } else if (mCircle != null && mCircle.getRole() == 0) {
            mApplyJoinBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Landscape hides the publish button. Returning to portrait shows it without checking
     * permission.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPublishBtn.setVisibility(View.VISIBLE);
        } else {
            mPublishBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The base class handles the list. Expanding the app bar also triggers the expanded branch of
     * the offset listener, which restores the full player.
     */
    @Override
    protected void scrollTop() {
        super.scrollTop();
        mAppBarLayout.setExpanded(true, true);
    }

    /**
     * While the base class is loading more (mIsLoading), only the next feed page is fetched. A
     * first load first needs a location. If the app has none, the cached Hawk "location" is
     * restored into the app and initData retries; with no cache it returns and loads nothing.
     */
    @Override
    protected void initData() {
        if(mIsLoading) {
            getLiveDate();
            return;
        }
        location=BangApplication.getAppContext().getLocation();
        if(location==null){
            LocationInfo info = HawkHelper.get("location");
            if(info!=null){
                BangApplication.getAppContext().setLocation(Converter.convertLocation(info));
                initData();
            }
            return;
        }
        uid= BangApplication.getAppContext().getCurrentUser().getUid();

        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        //得不到定位,使用精度和纬度
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            LocationInfo li = HawkHelper.get("location");
            if (li != null) {
                longitude = li.getLongitude();
                latitude = li.getLatitude();
            }else {

                longitude = 106.693382;
                latitude = 26.581313;
            }

        }
        mFeedLongitude = longitude;
        mFeedLatitude = latitude;
        // On success, both refresh flags are set so the next feed page replaces the list. The
        // channel strip is fetched only while it is empty. On a permission-1 circle, only joined
        // members (role 3, joinStatus 1) and admins (role 1 or 2) get it; other circles always do.
        CircleApi.getCircleInfo(this, mCircleId, uid, longitude, latitude, new ManageCallBack<Circle>() {
            @Override
            public void onSuccess(Circle result, boolean isEmpty) {
                mCircle = result;
                updateCircleInfo();
                mIsRefreshing = true;
                mIsChanalRefreshing = true;
                initRecentData(uid);
                if (mFenvaVelAdapter.getData().size() <= 0) {
                    if(mCircle.getPermission()==1){
                        if(mCircle.getRole() ==3&&mCircle.getJoinStatus()==1){
                            getliveIndex();
                        }else if(mCircle.getRole() ==2||mCircle.getRole() == 1){
                            getliveIndex();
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

    }
    /**
     * Follows the same location fallback as initData, fetches the circle info again, and hands the
     * result to loadInfo. With no location, it restores the cached one and retries; with no cache
     * either, it does nothing.
     */
    public void initRecentData(String uid) {
        AMapLocation currentLocation = BangApplication.getAppContext().getLocation();
        if (currentLocation != null) {
            double longitude = currentLocation.getLongitude();
            double latitude = currentLocation.getLatitude();

            //得不到定位,使用精度和纬度
            if (currentLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                LocationInfo li = HawkHelper.get("location");
                if (li != null) {
                    longitude = li.getLongitude();

                    latitude = li.getLatitude();
                 }else {
                    longitude = 106.693382;
                    latitude = 26.581313;
                }
            }
            CircleApi.getCircleInfo(this, mCircleId, uid, longitude, latitude, new ManageCallBack<Circle>() {
                @Override
                public void onSuccess(Circle result, boolean isEmpty) {
                    mCircle = result;
                    updateCircleInfo();
                    loadInfo(uid, currentLocation);
                }

                @Override
                public void onError(Exception e) {
                    showShortToast(e.getMessage());
                    handleDataError();
                }
            });
        }else {
            LocationInfo info = HawkHelper.get("location");
            if(info!=null){
                BangApplication.getAppContext().setLocation(Converter.convertLocation(info));
                initRecentData(uid);
            }
        }
    }

    /**
     * Ignores an event for the channel already playing. Otherwise the channel is looked up by id
     * in the strip; the strip's own instance is preferred over the event's. An unknown channel is
     * inserted at the front. For example, strip [A, B] and event C give [C, A, B], and C plays at
     * position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchChannel(ChannelSelectEvent event) {
        Channel channel = event.channel;
        if (mChannel == null || !mChannel.getId().equals(channel.getId())) {
            int position=-1;
            Channel selected = channel;
            for (int i = 0; i < mFenvaVelAdapter.getData().size(); i++) {
                Channel c = (Channel) mFenvaVelAdapter.getData(i);
                if (c.getId().equals(channel.getId())) {
                    position=i;
                    selected = c;
                    break;
                }
            }
            if (position==-1){
                mFenvaVelAdapter.addData(0,selected);
                position=0;
            }
            // The cover shows the channel thumbnail until the new stream renders.
            mPlayerCover.setVisibility(View.VISIBLE);
            mPlayerCover.setImageVideoUrl(selected.getInfo().getThumbnail());
            mFenvaVelAdapter.setSelectedPosition(position);
            mFenvaVelAdapter.notifyDataSetChanged();
            mHorizontalLayoutManager.scrollToPosition(position);
            playChanel(selected, false);
        }
    }

    /**
     * On a permission 1 circle, a non-member or pending member sees a single placeholder item
     * (type -6) instead of the feed. Paging is off, publishing is hidden, and mIsLimit makes
     * checkPermission fail while access is limited.
     */
    private void loadInfo(String uid, AMapLocation location) {

        if ((mCircle.getRole() == 0 || mCircle.getJoinStatus() == 0) && mCircle.getPermission() == 1) {

            mAdapter.clearDatas();
            RecentInfo info = new RecentInfo();
            info.setItemType(-6);

            mAdapter.addData(info);
            mAdapter.notifyMoreFinish(false);
            mHasMore = false;
            mSwipeRefreshLayout.setRefreshing(false);
            mPublishBtn.setVisibility(View.INVISIBLE);
            mIsLimit = true;
        }else {
            mIsLimit = false;
            getLiveDate();
        }

    }

    /**
     * The cursor is 0 for a first page or refresh. When loading more, it is the timestamp of the
     * last feed item, so the server continues after it. An empty adapter keeps the cursor at 0.
     */
    private void getLiveDate(){
        long mLastRecentId=0;
        if(mIsLoading){
            RecentInfo recentInfo =	mAdapter.getLastData();
            if(recentInfo!=null){
                mLastRecentId=recentInfo.getTimestamp();
            }
        }
        MessageApi.getMsgList(this, mCircleId, uid, mFeedLongitude, mFeedLatitude, mLastRecentId, new DefaultManageCallBack<List<RecentInfo>>() {
            @Override
            public void onResult(List<RecentInfo> result, boolean hasMore, Object... args) {
                Log.e("xxx", "onSuccess: " + result);
                // A refresh clears the old items before the new page is inserted, while a
                // load-more appends. Each flag is cleared when its page arrives, so the next
                // request behaves normally.
                if (mIsRefreshing) {
                    mIsRefreshing = false;
                    mAdapter.clearDatas();
                } else if (mIsLoading) {
                    mIsLoading = false;
                }
                mHasMore = hasMore;
                mAdapter.setRole(mCircle.getRole());
                mAdapter.setIsInit(mIsInit);
                // args[0] is the media URL prefix. The adapter needs it to build item URLs, and
                // toPublish forwards it.
                mAdapter.setUrlPrefix(args[0].toString());
                mUrlPrefix=args[0].toString();
                mAdapter.notifyInsertMoreFinish(result, hasMore);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
                handleDataError();
            }
        });
    }

    /**
     * Same routing as optionLives, except that any non-admin on type 0, including a visitor, is
     * sent to the apply screen.
     */
    private void optionLive() {
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1 || mCircle.getRole() == 2) {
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


    private void openOutLink(String outLink) {
        Toolkit.openBrowser(this, outLink);
    }

    /**
     * The category list gets an extra first entry with cid "0" for all categories before
     * MoreLiveActivity opens. isChooseMore is set first so the EventBus subscription survives.
     */
    private void toMoreLive() {
        if (mCircle != null) {
            startProgressDialog();
            CommApi.getLiveTags(this, new ManageCallBack<List<Category>>() {
                @Override
                public void onSuccess(List<Category> result, boolean isEmpty) {
                    isChooseMore=true;
                    stopProgressDialog();
                    HomeItem homeItem = new HomeItem();
                    Category c = new Category();
                    c.setCid("0");
                    c.setTitle("全部");
                    result.add(0, c);
                    homeItem.setCategories(result);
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

    /**
     * Type 0 uses the circle's id when the circle is already known. Coordinates start at the fixed
     * fallback pair and are replaced by the app location, or else by the cached one. This path
     * does not check the fix's error code.
     */
    private void initLiveData() {
        if (mLiveType == 0) {
            if (mCircle != null)
                mCircleId = mCircle.getId();
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            double longitude = 106.693382;
            double latitude = 26.581313;
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            } else {
                LocationInfo li = HawkHelper.get("location");
                if (li != null) {
                    longitude = li.getLongitude();
                    latitude = li.getLatitude();
                }
            }
            CircleApi.getCircleInfo(this, mCircleId, uid, longitude, latitude, new ManageCallBack<Circle>() {
                @Override
                public void onSuccess(Circle result, boolean isEmpty) {
                    // Rebuilds the strip and dialogs now that the circle is known, then gates the
                    // channel index the same way initData does: permission-1 circles only for
                    // joined members and admins.
                    mCircle = result;
                    initCircleRoom();
                    mLiveType = 0;
                    initRecyclerView();
                    initOtherView();
                    updateCircleInfo();
                    if(mCircle.getPermission()==1){
                        if(mCircle.getRole() ==3&&mCircle.getJoinStatus()==1){
                            getliveIndex();
                        }else if(mCircle.getRole() ==2||mCircle.getRole() == 1){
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

            // Type 1 plays a single given channel. The post defers the call until the decor view's
            // queue runs, after the first layout pass.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    playChanel(mChannel, true);
                    startPlay(mChannel,true);
                }
            });
        } else if (mLiveType == 3) {
            // Type 3 loads the circle chosen by mSelectCircleId, switches to type 0, and calls
            // initLiveData again, which fetches the circle by its id and loads the channel index.
            startProgressDialog();
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            AMapLocation location = BangApplication.getAppContext().getLocation();
            CircleApi.getCircleInfo(this, mSelectCircleId, uid, location.getLongitude(), location.getLatitude(), new ManageCallBack<Circle>() {
                @Override
                public void onSuccess(Circle result, boolean isEmpty) {
                    mCircle = result;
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
     * The reply's extra args are positional: [1] is the ad list, [2] an optional role that
     * overrides the circle's role, and [3] an optional agent-auth status. The strip is cleared and
     * the video reset before the new list is added and a channel is chosen.
     */
    private void getliveIndex() {
         String uid= BangApplication.getAppContext().getCurrentUser().getUid();
        LiveApi.getLiveIndex(this, mCircleId, uid, mSelectChId, new DefaultManageCallBack<List<Channel>>() {
            @Override
            public void onResult(List<Channel> result, boolean hasMore, Object... args) {
                mFenvaVelAdapter.clearDatas();
                mIsChanalRefreshing = false;
                videoReset();
                mAdList = (List<String>) args[1];
                initAdTxt();
                Integer role = (Integer) args[2];
                if (role != null) {
                    mCircle.setRole(role);

                }
                Object authStatus = args[3];
                if (authStatus != null) {
                    mCircle.setAgentAuth(authStatus.toString());
                }
                mFenvaVelAdapter.addDatas(result);
                mFenvaVelAdapter.notifyMoreFinish(false);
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

    /**
     * Plays the channel whose id equals mSelectChId, or position 0 when there is no match or no
     * id. For example, ids [a, b, c] with mSelectChId "b" give position 1. The strip highlight is
     * applied 200 ms later, while playback starts now.
     */
    private void playSelectOrDefault(List<Channel> chaneels) {

        if (!Toolkit.isEmpty(chaneels)) {
            int position = 0;
            if (!TextUtils.isEmpty(mSelectChId)) {
                for (int i = 0; i < chaneels.size(); i++) {
                    Channel c = chaneels.get(i);
                    if (mSelectChId.equals(c.getId())) {
                        position = i;
                        break;
                    }
                }
            }
            final int selectedIndex = position;
            mChannelRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setChannelSelection(selectedIndex);
                }
            }, 200);

            // Read back from the adapter, which getliveIndex has just filled with this same list,
            // so the index matches.
            mChannel = mFenvaVelAdapter.getData(position);

            playChanel(mChannel, true);
            ivPrivacyLive.setVisibility(View.GONE);
            ivAppLogo.setVisibility(View.VISIBLE);
            mAdTxt.setVisibility(View.VISIBLE);
            mTopContainer.setVisibility(View.VISIBLE);
            llLiveRootCon.setVisibility(View.VISIBLE);

        } else {
            // An empty list keeps the previous channel's UI when one was playing. Only when there
            // has never been a channel is the whole live area hidden and the no-channel tips
            // shown.
            isNoChannel = true;
            if (mChannel == null) {
                llLiveRootCon.setVisibility(View.GONE);
                mOptionContainer.setVisibility(View.GONE);
                praiseContainer.setVisibility(View.GONE);
                liveRoot.setVisibility(View.GONE);
                ivAppLogo.setVisibility(View.GONE);
                ivPrivacyLive.setVisibility(View.VISIBLE);
                mAdTxt.setVisibility(View.GONE);
                mTopContainer.setVisibility(View.GONE);
                mTipsLl.setVisibility(View.VISIBLE);
            } else {
                llLiveRootCon.setVisibility(View.VISIBLE);
                mTopContainer.setVisibility(View.VISIBLE);
                mTipsLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The base class starts the small player; then it plays the current channel's stream.
     */
    @Override
    protected void smallplayStart(boolean b) {
        super.smallplayStart(b);
        startPlay(mChannel,b);
    }

    /**
     * Each ad is followed by a long run of spaces, so entries in the scrolling banner stay
     * visually apart. An empty list hides the banner.
     */
    private void initAdTxt() {
        if (!Toolkit.isEmpty(mAdList)) {
            StringBuilder sb = new StringBuilder();
            for (String ad : mAdList) {
                sb.append(ad).append("                                 ").append("                                  ");
            }
            mAdTxt.setText(sb.toString());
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

    /**
     * Tapping the channel already playing does nothing. Any other tap shows the loading view,
     * highlights the item, sets both refresh flags and isFirstLivePlay, and plays the new channel.
     */
    private void initChannelRecycler() {
        mHorizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mChannelRecycler.setLayoutManager(mHorizontalLayoutManager);
        mFenvaVelAdapter = new FenvaVelLiveChannelAdapter(this);
        mChannelRecycler.setAdapter(mFenvaVelAdapter);
        mFenvaVelAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Channel chanel = (Channel) mFenvaVelAdapter.getData(position);
                if (mChannel == null || !mChannel.equals(chanel)) {

                    mPlayerLoading.setVisibility(View.VISIBLE);
                    if (!isFirstLivePlay) {
                        if (position != 0) {
                            ivLivePlay.setVisibility(View.GONE);
                        }
                    }
                    setChannelSelection(position);
                    isFirstLivePlay = true;
                    mIsRefreshing = true;
                    mIsChanalRefreshing = true;
                    mChannel = chanel;
                    playChanel(chanel, false);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Passes false to setMoveBackAble whenever the strip is scrolled past its start, and true
        // at offset 0.
        mChannelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (recyclerView.computeHorizontalScrollOffset() > 0) {
                    setMoveBackAble(false);
                } else {
                    setMoveBackAble(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Skips a full rebind when the position is already selected.
     */
    private void setChannelSelection(final int position) {
        if (!(mFenvaVelAdapter.getSelectedPosition() == position)) {
            mFenvaVelAdapter.setSelectedPosition(position);
            mFenvaVelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On success, every conversation except one-to-one chats is deleted through ConversationUtil.
     * Failures are only logged.
     */
    private void quiteTribe(long l) {
        String id = BangApplication.getAppContext().getCurrentUser().getUid();
        TribeApi.quitTribe(new Object(), id, l, new ManageCallBack<com.bb.bang.model.Message>() {
            @Override
            public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                Logger.i(result.getMsg());
                ConversationUtil.deleteAllConversationWithoutP2P();
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    /**
     * The option bar follows whether a channel is loaded, in both full-screen and normal mode.
     */
    @Override
    protected void onFullScreen() {
        hideAddReviewContainer();
        if (mChannel == null) {
            mOptionContainer.setVisibility(View.GONE);
        } else {
            mOptionContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUnFullScreen() {
        if (mChannel == null) {
            mOptionContainer.setVisibility(View.GONE);
        } else {
            mOptionContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only marks the comment as just sent; it is not added to any list here.
     */
    private void updateReviewList(LiveComment comment) {
        comment.setHowLong("刚刚");
    }


    private void moveBottomDelay() {
    }

    private void hideAddReviewContainer() {
    }

    /**
     * For type 1, the option button is hidden unless the current user owns the channel; a null
     * owner uid also hides it. Then every dialog and window is created. The share window,
     * red-packet dialogs and comment windows stay null until this runs.
     */
    private void initOtherView() {
        if (mLiveType == 0) {
            if (mCircle == null) {
                return;
            }
            if (mCircle.getRole() == 2 || mCircle.getRole() == 1) {
            } else {
            }
        } else if (mLiveType == 1) {
            if (mChannel.getUid() == null || !mChannel.getUid().equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                optionIbtn.setVisibility(View.GONE);
            }
        }

        new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideAddReviewContainer();
                }
                return false;
            }
        };

        mLiveRewardWin = new LiveRewardWindow(this,mOnPupWinItemClickListener);
        mFloatView=new FloatView(this);
        mRedPkgDlg = new RedPacketDialog(this);
        // The red-packet dialogs report the chosen amounts, which rewardLive and massRedPkg send
        // for the playing channel.
        mRedPkgDlg.setOnPayListener(new RedPacketDialog.OnPayListener() {
            @Override
            public void pay(int value) {
                rewardLive(value);
            }
        });
        mMassRedPkgDlg = new MassRedPacketDialog(this);
        mMassRedPkgDlg.setOnPayListener(new MassRedPacketDialog.OnPayListener() {
            @Override
            public void pay(int score, int count) {
                massRedPkg(score, count);
            }
        });
        mShareWindow = new ShareRecentWindow(this, mOnShareItemClickListener);
        mGetPointRedDlg = new GetPointRedDialog(this);
        mLiveReviewOptionWin = new LiveReviewOptionWindow(this, mReviewOptionItemClickListener);
        mQrCodeDialog=new QrCodeDialog(this);
        mDelCommentWin = new DeleteCommentWindow(this, mDeleteCommentListener);
    }


    /**
     * Both dialogs show the playing channel's title and thumbnail, so mChannel must be set.
     */
    private void toRewardLive() {
        mRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    private void sendRedPacket() {
        mMassRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo().getThumbnail());
    }

    /**
     * Sends a type-3 comment carrying the score to the channel's IM tribe. On code 0, the comment
     * is marked as just sent. The server message is shown either way.
     */
    private void rewardLive(int score) {
        User user = BangApplication.getAppContext().getCurrentUser();
        String liveId = mChannel.getId();


        startProgressDialog();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(liveId);
        comment.setFromUser(user);
        comment.setType(3);
        comment.setInfo(new LiveCommentInfo(score));
        LiveApi.rewardScore(this, comment, mChannel.getImTribeId(), new ManageCallBack<com.bb.bang.model.Message>() {
            @Override
            public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                if (result.getCode() == 0) {
                    showShortToast(result.getMsg());
                    updateReviewList(comment);
                } else {
                    showShortToast(result.getMsg());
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
     * Sends a type-4 comment with the total score and packet count. Only a failure code shows the
     * server message.
     */
    private void massRedPkg(int score, int count) {
        User user = BangApplication.getAppContext().getCurrentUser();
        String liveId = mChannel.getId();
        final LiveComment comment = new LiveComment();
        comment.setLiveId(liveId);
        comment.setFromUser(user);
        comment.setType(4);
        startProgressDialog();
        LiveApi.sendScoreRedPacket(this, comment, score, count, mChannel.getImTribeId(), new ManageCallBack<com.bb.bang.model.Message>() {
            @Override
            public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                stopProgressDialog();
                if (result.getCode() != 0) {
                    showShortToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    private View.OnClickListener mOnPupWinItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLiveRewardWin.dismiss();
            switch (v.getId()) {
                default:
                    break;
            }
        }
    };


    /**
     * Request code 100 returns from the overlay permission screen. On API 23 and later, the float
     * view is rebuilt when the permission was granted. Every other result goes to the Umeng share
     * SDK so share callbacks complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    createFloatView();
                } else {
                    //如果权限不开启，则用户拒绝开启，开启失败。进行相应的处理！
                    Toast.makeText(this, "ACTION_MANAGE_OVERLAY_PERMISSION权限已被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Asks the server to remove every comment of the playing channel and shows the reply message.
     */
    private void clearAllReview() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.removeAllComments(this, mChannel.getId(), new ManageCallBack<com.bb.bang.model.Message>() {
                @Override
                public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                    stopProgressDialog();
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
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
     * Toggles the channel's comment lock between 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0. The
     * local value changes only after the server returns code 0.
     */
    private void closeReview() {
        if (mChannel != null) {
            startProgressDialog();

            final int newDisReview = (mChannel.getDisReview() + 1) % 2;
            LiveApi.setSpeaking(this, mChannel.getId(), newDisReview, new ManageCallBack<com.bb.bang.model.Message>() {
                @Override
                public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                    stopProgressDialog();
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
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
     * Deletes the one comment held by the delete window, sent as a single-item id list for the
     * playing channel.
     */
    private void deleteLiveComment() {
        LiveComment comment = (LiveComment) mDelCommentWin.getComment();
        if (comment != null) {
            List<String> commentIds = new ArrayList<>();
            commentIds.add(comment.getId());
            LiveApi.deleteComments(this, commentIds, mChannel.getId(), new ManageCallBack<com.bb.bang.model.Message>() {
                @Override
                public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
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
     * The shared link is LIVE_INDEX_URL followed by the circle id and "&cliveId=" plus the channel
     * id. The QR-code and copy-link buttons use it directly. Share-target buttons send it with a
     * title, text and cover.
     */
    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cancel_btn) {//取消分享
                mShareWindow.dismiss();
            } else {
                mShareWindow.dismiss();
                StringBuilder mSharContent = new StringBuilder();
                String shareBaseUrl = ApiUrls.LIVE_INDEX_URL;
                mSharContent.append(ApiUrls.LIVE_INDEX_URL).append(mCircle.getId()).append("&cliveId=" + mChannel.getId());
                String shareTitle = Converter.createShareTitle(mChannel);
                String shareContent =Converter.createShareContent(mCircle, mChannel);
                String shareDefaultCover = mChannel.getInfo().getThumbnail();
                if (view.getId() == R.id.share_code_btn) {//我的二维码
                    mQrCodeDialog.show(mSharContent.toString(), Converter.createCodeTitle(mChannel),1);
                }
                else if (view.getId() == R.id.share_link_btn) {//复制链接
                    mShareHelper.copy(mSharContent.toString());
                } else {
                    // For camera type 4, the cover is first downloaded as a bitmap and shared as
                    // image data. Other types pass the thumbnail URL and let the share helper load
                    // it.
                    if (mChannel.getCameraType() == 4) {
                        mShareWindow.dismiss();
                        startProgressDialog();
                        ImageLoader.loadBitmapTo(CircleDetailAndLiveActivity.this, shareDefaultCover, new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                stopProgressDialog();
                                switch (view.getId()) {
                                    case R.id.share_wx_btn:
                                        mShareHelper.share2Wechat(mSharContent.toString(), shareTitle, shareContent, resource);
                                        break;
                                    case R.id.share_pyq_btn:
                                        mShareHelper.share2Circle(mSharContent.toString(), shareTitle, shareContent, resource);
                                        break;
                                    case R.id.share_qq_btn:
                                        mShareHelper.share2QQ(mSharContent.toString(), shareTitle, shareContent, resource);
                                        break;
                                    case R.id.share_qqkj_btn:
                                        mShareHelper.share2QZone(mSharContent.toString(), shareTitle, shareContent, resource);
                                        break;
                                    case R.id.share_sina_btn:
                                        mShareHelper.share2SinaWeibo(mSharContent.toString(), shareTitle, shareContent, resource);
                                        break;
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                stopProgressDialog();
                                showShortToast(R.string.net_error);
                            }
                        });
                    } else {
                        switch (view.getId()) {
                            case R.id.share_wx_btn:
                                mShareHelper.share2Wechat(mSharContent.toString(), shareTitle, shareContent, shareDefaultCover);
                                break;
                            case R.id.share_pyq_btn:
                                mShareHelper.share2Circle(mSharContent.toString(), shareTitle, shareContent, shareDefaultCover);
                                break;
                            case R.id.share_qq_btn:
                                mShareHelper.share2QQ(mSharContent.toString(), shareTitle, shareContent, shareDefaultCover);
                                break;
                            case R.id.share_qqkj_btn:
                                mShareHelper.share2QZone(mSharContent.toString(), shareTitle, shareContent, shareDefaultCover);
                                break;
                            case R.id.share_sina_btn:
                                mShareHelper.share2SinaWeibo(mSharContent.toString(), shareTitle, shareContent, shareDefaultCover);
                                break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Dismisses the review option window before running the chosen action, clearing all comments
     * or toggling the comment lock.
     */
    private View.OnClickListener mReviewOptionItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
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

    private View.OnClickListener mDeleteCommentListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mDelCommentWin.dismiss();
            switch (v.getId()) {
                case R.id.delete_btn:
                    deleteLiveComment();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pauses the small player whenever the activity leaves the foreground. The EventBus
     * subscription is kept only while isChooseMore marks a screen opened from here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (vv != null) {
            if (vv.isPlaying()) {
                vv.pause();
            }
        }
        if(!isChooseMore){
            EventBus.getDefault().unregister(this);

        }
    }



    /**
     * Resumes the small player only while it is still preparing. Registration is skipped when
     * onPause kept it, because EventBus throws when the same subscriber registers twice.
     * isChooseMore is then reset for the next pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (vv != null) {
            if(vv.isInPlayPreparing()) {
                vv.start();
            }
        }
        if(!isChooseMore) {
            EventBus.getDefault().register(this);
        }
        isChooseMore=false;
    }


    /**
     * Puts the circle's name in the header and shows the live-room rule toast each time a circle
     * loads.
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
        if (AppState.imKit != null)
            AppState.imKit.getConversationService().removeTribePushListener(mTribePushListener);
    }

    private void addTribeMessageListener() {
        if (AppState.imKit != null)
            AppState.imKit.getConversationService().addTribePushListener(mTribePushListener);
    }

    /**
     * Parses each pushed message body as LiveComment JSON and keeps only comments from other
     * users. A message that fails to parse is skipped without stopping the loop.
     */
    private IYWTribePushListener mTribePushListener = new IYWTribePushListener() {
        @Override
        public void onPushMessage(YWTribe tribe, List<YWMessage> messages) {
            List<LiveComment> comments = new ArrayList<>();
            for (YWMessage yw : messages) {
                String content = yw.getMessageBody().getContent();
                Logger.d("content-------------->" + content);
                try {
                    LiveComment comment = JsonParser.fromJson(content, LiveComment.class);
                    if (comment != null) {
                        String uid = comment.getFromUser().getUid();
                        if (!uid.equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                            comments.add(comment);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Called when a channel starts playing: it refreshes the intro line, the address and the
     * owner-specific controls.
     */
    @Override
    protected void onStartPlay(Channel channel) {
        //设置直播简介
        setIntroduceTxt(channel);
        mPositionText.setText(channel.getAddress());
        updateStateView(channel);
    }

    /**
     * Builds "title-intro", or only the title when intro is empty. The title gets the name style
     * over [0, title.length). The intro style covers the dash and the intro. For example, "Park"
     * and "Live" give "Park-Live", with spans [0,4) and [4,9). Text is set only when title is
     * non-empty.
     */
    private void setIntroduceTxt(Channel channel) {
        StringBuffer desc = new StringBuffer();
        String title = channel.getTitle();
        String intro = channel.getIntro();
        desc.append(title);
        if (!TextUtils.isEmpty(intro)) {
            desc.append("-").append(intro);
        }
        SpannableString ss = new SpannableString(desc);
        if (!TextUtils.isEmpty(title)) {
            ss.setSpan(new TextAppearanceSpan(this, R.style.live_name_style), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(intro) && title != null) {
            ss.setSpan(new TextAppearanceSpan(this, R.style.live_intro_style), title.length(), title.length() + intro.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title)) {
            mLiveIntroduce.setText(ss, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Only the channel's owner sees the push button. The jump button uses the first custom link of
     * mChannel, and it is hidden when there is none or the first entry is null.
     */
    private void updateStateView(Channel channel) {
        if (BangApplication.getAppContext().getCurrentUser().getUid().equals(channel.getUid())) {

            livePushBtn.setVisibility(View.VISIBLE);
        } else {
            livePushBtn.setVisibility(View.INVISIBLE);
        }
        List<CustomUrl> customUrls = mChannel.getCustomUrls();
        if (!Toolkit.isEmpty(customUrls) && customUrls.get(0) != null) {
            mToCircleBtn.setTag(customUrls.get(0));
            mToCircleBtn.setText(customUrls.get(0).getCustomUrlTitle());
            mToCircleBtn.setVisibility(View.VISIBLE);
        } else {
            mToCircleBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The previous tribe is quit first. A tribe id of 0 means the channel has no tribe yet, so
     * registerTribe creates one and calls back here. mLastTribeId is updated only when the joined
     * tribe still belongs to the current channel, because the channel may change while the request
     * is pending.
     */
    private void joinTribe() {
        if (mLastTribeId != 0) {
            quiteTribe(mLastTribeId);
        }
        long tribeId = mChannel.getImTribeId();
        if (tribeId == 0) {
            registerTribe();
        } else {
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            TribeApi.joinTribe(this, uid, tribeId, new ManageCallBack<com.bb.bang.model.Message>() {
                @Override
                public void onSuccess(com.bb.bang.model.Message result, boolean isEmpty) {
                    Logger.i(result.getMsg());
                    if (result.getCode() == 0 && tribeId == mChannel.getImTribeId()) {
                        mLastTribeId = mChannel.getImTribeId();
                    }
                }

                @Override
                public void onError(Exception e) {
                    Logger.e(e.getMessage());
                }
            });
        }
    }

    /**
     * The channel id is captured before the request. The new tribe id is stored and joined only if
     * the same channel is still current when the reply arrives.
     */
    private void registerTribe() {
        final String channelId = mChannel.getId();
        TribeApi.registerLiveTribe(this, channelId, new ManageCallBack<Long>() {
            @Override
            public void onSuccess(Long tribeId, boolean isEmpty) {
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

    /**
     * Shows the thumbnail in the placeholder and makes channel current. Unless this is the first
     * play, the previous stream is stopped. A stream starts only when getCurState() is 1 and
     * camera info exists. Camera type 4 uses the RTMP-specific play call; others use playVideo.
     * Play errors are logged.
     */
    private void startPlay(Channel channel,boolean first) {
        uimg.setImageUrl(channel.getThumbnail());
        mChannel=channel;
        CameraInfo cameraInfo = channel.getInfo();
        if(cameraInfo!=null){
            if(!first){
                vv.stopPlayback(false);
            }
            int state = channel.getCurState();
            if(state==1){
                String url = cameraInfo.getRtmp();
                Logger.d("url--->" + url);
                try {
                    if(channel.getCameraType()==4){
                        vv.playLyyRTMPVideo(url);
                    }else {
                        vv.playVideo(url);
                    }
                } catch (Exception ex) {

                    Log.e("TTTTT", "e:" + ex.getMessage());
                }
            }
        }

    }


    /**
     * Turns buffering off and sets a 500 ms delay on the small player. Its info listener calls
     * smallplayStart(true) for every info event, whatever the code. createFloatView installs its
     * own info listener right after this call.
     */
    private void initSmallPlayer() {
        vv.bufferON(false);
        vv.setDelayMS(500);
        vv.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                smallplayStart(true);
                return false;
            }
        });
    }

}
