/*
 * Runs a live room screen that plays a channel's stream, shows its comment list and lets the user
 * comment, share, tip and send point red packets. The launch extra "live_type" picks the mode: 0
 * is a circle room with a horizontal channel list, 1 is a single channel, and 3 is a circle
 * fetched by id that turns itself into mode 0 once it loads. Camera type 2 in mode 1 plays through
 * a Qihoo360 CameraPlayer drawn into mFl; other channels go through the base class's playChanel.
 * The onStartPlay override refreshes the header text and state icons, rejoins the IM tribe in mode
 * 0 and reloads comments. Comments then grow by upward paging, by the user's own posts and by
 * tribe pushes. EventBus subscriptions and the tribe push listener are added during setup and
 * removed in onDestroy.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.amap.api.location.AMapLocation;
import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.ChannelAdapter;
import com.bb.bang.adapter.ReviewAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.dialog.DeleteCommentWindow;
import com.bb.bang.dialog.GetPointRedDialog;
import com.bb.bang.dialog.LiveReviewOptionWindow;
import com.bb.bang.dialog.LiveRewardWindow;
import com.bb.bang.dialog.MassRedPacketDialog;
import com.bb.bang.dialog.QrCodeDialog;
import com.bb.bang.dialog.RedPacketDialog;
import com.bb.bang.dialog.ShareRecentWindow;
import com.bb.bang.api.CameraApi;
import com.bb.bang.api.CircleApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.api.TribeApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.event.ChannelEvent;
import com.bb.bang.event.ChannelSelectEvent;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.event.LiveListRefreshEvent;
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.UploadCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.ChannelInfo;
import com.bb.bang.model.Circle;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.LiveComment;
import com.bb.bang.model.LiveCommentInfo;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.SNTokenEnitty;
import com.bb.bang.model.User;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.ConversationUtil;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ShareHelper;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.FloatView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.qihoo.jiasdk.CameraVideoView;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.play.CameraPlayer;
import com.qihoo.jiasdk.play.PlayEnums;
import com.qihoo.jiasdk.play.PlayerCallback;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FenvavelPersonalLiveActivity extends BaseLiveActivityAgo {

    /**
     * Horizontal list of the circle's channels. It is only given a layout manager and adapter in
     * mode 0 (initChannelRecycler), but initOtherView attaches the hide-input touch listener to it
     * in every mode it runs in.
     */
    @BindView(R.id.live_list)
    RecyclerView mChannelRecycler;
    /**
     * Comment list with the oldest entry at index 0. Older pages are prepended by loadReview,
     * while local posts and tribe pushes are appended at the bottom.
     */
    @BindView(R.id.review_recycler)
    RecyclerView mReviewRecycler;
    @BindView(R.id.live_list_container)
    RelativeLayout mLiveListContainer;
    @BindView(R.id.live_info)
    TextView mLiveIntroduce;
    @BindView(R.id.live_root)
    LinearLayout mRootContainer;
    @BindView(R.id.add_review_container)
    LinearLayout mAddReviewContainer;
    @BindView(R.id.review_edt)
    EditText mReviewEdt;
    @BindView(R.id.position_text)
    TextView mPositionText;
    @BindView(R.id.check_synch)
    CheckBox mCheckSynch;
    @BindView(R.id.to_circle_btn)
    TextView mToCircleBtn;
    @BindView(R.id.stroke_line)
    View mStrokeLine;
    /**
     * Host for the CameraVideoView that init360 creates and adds at full width and height.
     */
    @BindView(R.id.fl_360)
    FrameLayout mFl;
    @BindView(R.id.review_option_container)
    LinearLayout mReviewOptionContainer;
    /**
     * Shown only while an older page of comments is loading, and hidden again when that request
     * succeeds or fails.
     */
    @BindView(R.id.load_more_container)
    LinearLayout mLoadMoreContainer;
    /**
     * The horizontal manager exists only in mode 0. The vertical one is used to jump to the newest
     * comment or to keep the position after paging.
     */
    private LinearLayoutManager mHorizontalLayoutManager, mVerticalLayoutManager;
    /**
     * Created in initOtherView. In mode 0 its icon and click action depend on whether the current
     * user owns the playing channel.
     */
    private FloatView mFloatView;
    private LiveRewardWindow mLiveRewardWin;
    private Circle mCircle;
    private LiveReviewOptionWindow mLiveReviewOptionWin;

    private ReviewAdapter mReviewAdapter;
    /**
     * Starts true so the first upward scroll can page. After each successful comment request it
     * takes the response's netAvailable flag, and failed requests leave it unchanged.
     */
    private boolean mHasMore = true;
    /**
     * Set by the comment list's scroll listener just before loadReview, which reads it to decide
     * between a first page and an older page. Both of loadReview's callbacks clear it.
     */
    private boolean mIsLoadingMore;
    /**
     * Ad strings taken from obs[1] of the mode-0 index response and joined into one text by
     * initAdTxt.
     */
    private List<String> mAdList;
    /**
     * True from a LiveListRefreshEvent until the mode-0 index request ends. The result handler
     * uses it to clear the old channels before adding the new ones.
     */
    private boolean mIsRefreshing;
    /**
     * 0 is a circle room, 1 a single channel and 3 a circle still to be fetched. After a mode-3
     * circle loads, the value is overwritten with 0, so later checks treat the room as mode 0.
     */
    private int mLiveType;
    /**
     * Id of the tribe this room last joined successfully, with 0 meaning none. It is quit before
     * another tribe is joined and again in onDestroy.
     */
    private long mLastTribeId;
    /**
     * Channel list adapter, created only in initChannelRecycler for mode 0.
     */
    private ChannelAdapter mAdapter;
    /**
     * Assigned in init360 together with mVideoView. The lifecycle methods check mVideoView before
     * touching either of them.
     */
    private CameraPlayer mCameraPlayer;
    private CameraVideoView mVideoView;
    private ShareHelper mShareHelper;
    private RedPacketDialog mRedPkgDlg;
    private QrCodeDialog mQrCodeDialog;
    private ShareRecentWindow mShareWindow;


    private MassRedPacketDialog mMassRedPkgDlg;
    /**
     * Circle id from the launch extras, used only by the mode-3 circle lookup.
     */
    private String mSelectCircleId;
    /**
     * Channel id that mode 0 and mode 3 send to the index request and then pick as the first
     * channel to play in playSelectOrDefault.
     */
    private String mSelectChId;
    /**
     * Holds the comment chosen by a long press until the delete button is clicked.
     */
    private DeleteCommentWindow mDelCommentWin;
    private GetPointRedDialog mGetPointRedDlg;

    /**
     * Reward window clicks. The window is dismissed first; the owner button opens the single
     * reward dialog, and the everyone button opens the mass red packet dialog.
     */
    private View.OnClickListener mOnPupWinItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 隐藏弹出窗口
            mLiveRewardWin.dismiss();
            switch (v.getId()) {
                case R.id.to_owener_btn:
                    // 给主播打赏
                    toRewardLive();
                    break;
                case R.id.to_everyone_btn:
                    // 给所有人打赏
                    sendRedPacket();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Review option window clicks, which either clear every comment or toggle the channel's mute
     * flag.
     */
    private View.OnClickListener mReviewOptionItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // 隐藏弹出窗口
            mLiveReviewOptionWin.dismiss();
            switch (view.getId()) {
                case R.id.clear_all_btn:
                    // 删除所有评论
                    clearAllReview();
                    break;
                case R.id.close_review_btn:
                    // 禁言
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
            // 隐藏弹出窗口
            mDelCommentWin.dismiss();
            if (v.getId() == R.id.delete_btn) {
                // 删除一条评论
                deleteLiveComment();
            }
        }
    };

    /**
     * Share window clicks. Cancel only dismisses the window. Every other button first builds the
     * share URL, title, content and thumbnail from mChannel and mCircle, so mChannel must be set;
     * the synch_btn handler checks this before showing the window.
     */
    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.cancel_btn) {
                mShareWindow.dismiss();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // Mode 1 uses LIVE_SHARE_URL and all other modes use LIVE_SHARE_CLID_URL; the
                // channel id is appended directly after the base.
                stringBuilder.append(mLiveType == 1 ? ApiUrls.LIVE_SHARE_URL
                        : ApiUrls.LIVE_SHARE_CLID_URL)
                        .append(mChannel.getId());
                final String url = stringBuilder.toString();

                final String title = Converter.createShareTitle(mChannel);
                final String content = Converter.createShareContent(mCircle,
                        mChannel);
                final String urlImg = mChannel.getInfo().getThumbnail();

                if (v.getId() == R.id.share_code_btn) {
                    // 生成二维码分享
                    mQrCodeDialog.show(url, Converter.createCodeTitle(mChannel), 1);
                } else if (v.getId() == R.id.share_link_btn) {
                    // 复制链接
                    mShareHelper.copy(url);
                } else {
                    // Camera type 4 shares with a bitmap instead of an image URL. The thumbnail is
                    // loaded first, and the progress dialog started here is stopped when the
                    // bitmap is ready or fails to load.
                    if (mChannel.getCameraType() != 4) {
                        // 分享到第三方
                        switch (v.getId()) {
                            case R.id.share_wx_btn:
                                mShareHelper.share2Wechat(url, title, content,
                                        urlImg);
                                break;
                            case R.id.share_pyq_btn:
                                mShareHelper.share2Circle(url, title, content,
                                        urlImg);
                                break;
                            case R.id.share_qqkj_btn:
                                mShareHelper.share2QZone(url, title, content,
                                        urlImg);
                                break;
                            case R.id.share_sina_btn:
                                mShareHelper.share2SinaWeibo(url, title,
                                        content, urlImg);
                                break;
                            case R.id.share_qq_btn:
                                mShareHelper.share2QQ(url, title, content,
                                        urlImg);
                                break;
                            default:
                                break;
                        }
                    } else {
                        startProgressDialog();
                        // v is final, so the load callback can still tell which share button
                        // started it once the bitmap arrives.
                        ImageLoader.loadBitmapTo(FenvavelPersonalLiveActivity.this, urlImg,
                                new SimpleTarget() {

                                    @Override
                                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                        shareWithBitmap((Bitmap) resource,
                                                glideAnimation);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        stopProgressDialog();
                                    }

                                    // Not an override; only onResourceReady calls it, after
                                    // casting the loaded resource to Bitmap.
                                    public void shareWithBitmap(Bitmap bitmap,
                                                                GlideAnimation<? super Bitmap> arg1) {
                                        stopProgressDialog();
                                        switch (v.getId()) {
                                            case R.id.share_wx_btn:
                                                mShareHelper.share2Wechat(url,
                                                        title, content, bitmap);
                                                break;
                                            case R.id.share_pyq_btn:
                                                mShareHelper.share2Circle(url,
                                                        title, content, bitmap);
                                                break;
                                            case R.id.share_qqkj_btn:
                                                mShareHelper.share2QZone(url,
                                                        title, content, bitmap);
                                                break;
                                            case R.id.share_sina_btn:
                                                mShareHelper
                                                        .share2SinaWeibo(
                                                                url,
                                                                title,
                                                                content,
                                                                bitmap);
                                                break;
                                            case R.id.share_qq_btn:
                                                mShareHelper.share2QQ(url,
                                                        title, content, bitmap);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }
                }
            }
        }
    };

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Subscribes the @Subscribe methods below. This is paired with EventBus.getDefault().unregister(this) in
        // onDestroy, and the two calls must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mFloatView != null) {
            mFloatView.removeFloatView();
        }

        // A mode-3 room whose circle loaded has already switched to 0, so it also leaves its tribe
        // and drops the push listener here. A mode-3 room that never loaded skips this.
        if (mLiveType == 0) {
            if (mLastTribeId != 0) {
                quiteTribe(mLastTribeId);
            }

            removeTribeMessageListener();
        }

        if (mCameraPlayer != null) {
            mCameraPlayer.onDestroy();
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvavel_live_person;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mLiveType = bundle.getInt("live_type");
            if (mLiveType == 0) {
                mCircle = (Circle) bundle.getSerializable("circle");
                mSelectChId = bundle.getString("channelId");
                mLiveListContainer.setVisibility(View.VISIBLE);
                mOptionBtn.setVisibility(View.VISIBLE);
                mStrokeLine.setVisibility(View.VISIBLE);
                // initCircleRoom reads mCircle, so the circle extra has to be read first.
                initCircleRoom();
            } else if (mLiveType == 1) {
                mChannel = (Channel) bundle.getSerializable("channel");
                mLiveListContainer.setVisibility(View.GONE);
                mOptionBtn.setVisibility(View.GONE);
                mCheckSynch.setVisibility(View.GONE);
                mStrokeLine.setVisibility(View.GONE);
                String title = mChannel.getTitle();
                mHeaderTitle.setText(String.format(
                        getString(R.string.live_room_name), title));
            } else if (mLiveType == 3) {
                mSelectCircleId = bundle.getString("circle_id");
                mSelectChId = bundle.getString("channelId");
                mLiveListContainer.setVisibility(View.VISIBLE);
                mOptionBtn.setVisibility(View.VISIBLE);
                mStrokeLine.setVisibility(View.VISIBLE);
            }
        }

        mShareHelper = new ShareHelper(this);
        // initOtherView reads mCircle's role in mode 0, and mode 3 has no circle yet. For mode 3
        // these two calls run from the circle callback in initData, after the mode has been
        // switched to 0.
        if (mLiveType != 3) {
            initRecyclerView();
            initOtherView();
        }

        initData();

        // Mode 3 adds this listener later, in the same circle callback.
        if (mLiveType == 0) {
            // 对IMTribe消息添加监听
            addTribeMessageListener();
        }
    }

    /**
     * Calls onStartPlay first, so the intro, state icons, tribe and comments are set up before the
     * stream connects. It then builds a Camera from the channel's sn and the fetched sn_token and
     * creates a player whose callback only reacts to play status. A new CameraVideoView is
     * attached to the player and added to mFl at full size before playback starts.
     */
    private void init360(SNTokenEnitty token) {
        onStartPlay(mChannel);

        Camera camera = new Camera();
        camera.setSn(mChannel.getInfo().getSn());
        camera.setSnToken(token.sn_token);

        mCameraPlayer = Qihoo360Camera.createCameraPlayer(camera, new PlayerCallback() {

            @Override
            public void updateRecordTime(int arg0) {
            }

            @Override
            public void updateQualityMode(int arg0) {
            }

            @Override
            public void updatePlayTime(long arg0) {
            }

            @Override
            public void updateVolume(float arg0) {
            }

            @Override
            public void updateStreamFlow(int arg0, int arg1) {
            }

            @Override
            public void updateSnapShot(int arg0, String arg1, String arg2) {
            }

            @Override
            public void updateRecordStatus(boolean arg0, int arg1, String arg2,
                                           String arg3) {
            }

            // Offline, failed, master-failed and soft-switch-off states show the cover image and
            // the offline toast; onResume starts the player again. Connecting, waiting and unknown
            // states show the cover image, and Playing hides it.
            @Override
            public void updatePlayStatus(final PlayEnums.PlayStatus status, String arg1) {
                // The log reads mCameraPlayer, which the assignment on the enclosing statement has
                // already set by the time status callbacks arrive.
                Log.d("PlayerCallback", "PlayerCallback " + "updatePlayStatus:"
                        + status + " msg:" + arg1 + " sn:" + mCameraPlayer.getSn());
                switch (status) {
                    case CameraOffline:     //摄像头离线
                    case PlayerFailed:
                    case MasterFailed:      //服务连接失败
                    case SoftSwitchOff:
                        mPlayerCover.setVisibility(View.VISIBLE);
                        showShortToast(R.string.live_offline);
                        break;
                    case PlayerConnecting:  //连接中
                    case MasterConnecting:  //服务连接中
                        mPlayerCover.setVisibility(View.VISIBLE);
                        break;
                    case Unknown:
                        mPlayerCover.setVisibility(View.VISIBLE);
                        break;
                    case PlayerWaiting:
                        mPlayerCover.setVisibility(View.VISIBLE);
                        break;
                    case Playing:
                        mPlayerCover.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void notifyStreamBrake() {
            }
        });
        mCameraPlayer.setTalkMode(2);
        mVideoView = new CameraVideoView(this, null);
        mCameraPlayer.setVideoView(mVideoView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mFl.addView(mVideoView, params);
        mCameraPlayer.startPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.onResume();
            mCameraPlayer.startPlay();
        }
    }

    @Override
    public void onPause() {
        // Stops the stream before pausing the view; super.onPause is called last.
        if (mVideoView != null) {
            mCameraPlayer.stopPlay();
            mVideoView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏状态时，直接回到竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing if the event's channel is already playing (same id). Otherwise it looks the
     * channel up in the adapter by id and switches to the adapter's instance, so the list and
     * player share one object. A channel not in the list is inserted at the head. Example: with
     * [A,B,C], an event for B selects and scrolls to 1; an event for D gives [D,A,B,C] with 0
     * selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchChannel(ChannelSelectEvent event) {
        Channel channel = event.channel;
        if (mChannel == null || !mChannel.getId().equals(channel.getId())) {
            int position = -1;
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                Channel c = mAdapter.getData(i);
                if (c.getId().equals(channel.getId())) {
                    position = i;
                    channel = c;
                    break;
                }
            }

            if (position == -1) {
                position = 0;
                mAdapter.addData(position, channel);
            }

            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
            mHorizontalLayoutManager.scrollToPosition(position);

            playChanel(channel, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircle(CircleSelectEvent event) {
        mCircle = event.circle;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIntro(ChannelEvent event) {
        Channel channel = event.channel;
        int position = mAdapter.findPosition(channel);
        mAdapter.setData(position, channel);

        if (mChannel != null && mChannel.getOldId() == channel.getOldId()) {
            mChannel = channel;
            setIntroduceTxt(mChannel);
        }
    }

    /**
     * The flag blocks overlapping reloads. It is cleared inside the mode-0 result and error
     * handlers of initData, so only the mode-0 room, which lists channels, reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLiveList(LiveListRefreshEvent event) {
        // Mode-0 reloads only, and only one at a time; the flag is cleared when the index request
        // ends.
        if (mLiveType == 0 && !mIsRefreshing) {
            mIsRefreshing = true;
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void widgetClick(ViewEvent event) { //所有点击事件监听
        // Returns early while another activity is in front, so only the visible live room acts on
        // the posted click.
        if(!AppManager.getAppManager().isForeground(getClass()))
            return;
        View view = event.view;
        switch (view.getId()) {
            case R.id.from_user_img://进入用户名片
                // The avatar view carries the user id under tag_key_user_id; a missing tag is
                // ignored.
                Object userId = view.getTag(R.id.tag_key_user_id);
                if (userId != null) {
                    showMemberCard(userId.toString());
                }
                break;
            case R.id.get_packet_btn://领取积分红包
                // The packet button's plain tag is expected to hold the LiveComment that carries
                // the red packet.
                Object tag = view.getTag();
                if (tag != null) {
                    getBalanceRed((LiveComment) tag);
                }
                break;
        }
    }

    @OnClick({2131755517, 2131755521, 2131755525, 2131755526, 2131755527, 2131755530, 2131756653, 2131755474,
            2131755469})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // Replays the current channel. Nothing happens before any channel has been chosen.
                if (mChannel != null) {
                    playChanel(mChannel, false);
                }
                break;
            case R.id.to_circle_btn:
                // The tag is the first custom URL stored by updateStateView; the button is hidden
                // when there is none.
                Object tag = view.getTag();
                if (tag != null) {
                    CustomUrl customUrl = (CustomUrl) tag;
                    openOutLink(customUrl.getCustomUrl());
                }
                break;
            case R.id.more_live_btn:
                toMoreLive();
                break;
            case R.id.add_review_btn:
                if (mChannel == null) {
                    showShortToast(R.string.channel_is_null);
                    return;
                }
                // A disReview value of 1 means commenting is turned off for this channel;
                // closeReview toggles it.
                if (mChannel.getDisReview() == 1) {
                    showShortToast(R.string.cant_review);
                    return;
                }
                showAddReviewContainer();
                break;
            case R.id.synch_btn:
                if (mChannel != null) {
                    mShareWindow.show();
                } else {
                    showShortToast(R.string.no_channel_to_share);
                }
                break;
            case R.id.reward_btn:
                // The channel's owner goes straight to the mass red packet dialog. Anyone else
                // picks a target in the reward window. With no channel, nothing happens.
                if (mChannel != null
                        && mChannel.getUid() != null
                        && mChannel.getUid().equals(
                        BangApplication.getAppContext().getCurrentUser().getUid())) {
                    // 主播打赏
                    sendRedPacket();
                } else if (mChannel != null) {
                    mLiveRewardWin.show();
                }
                break;
            case R.id.btn_send:
                addReview();
                break;
            case R.id.option_btn:
                optionLive();
                break;
        }
    }

    private void optionLive() {
        // In mode 0, circle roles 1 and 2 open live management and every other role opens the live
        // application form, both with the circle. In mode 1 it opens the channel editor with
        // is_add_channel false and position -2. initOtherView hides the button there for anyone
        // but the channel's owner.
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1
                    || mCircle.getRole() == 2) {
                // 直播间管理界面
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ManageLiveActivity.class, bundle);
            } else {
                // 去申请直播界面
                Bundle bundle = new Bundle();
                bundle.putSerializable("circle", mCircle);
                startActivity(ApplyLiveActivity.class, bundle);
            }
        } else if (mLiveType == 1) {
            // 修改一个直播
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_add_channel", false);
            bundle.putSerializable("channel", mChannel);
            bundle.putInt("position", -2);
            startActivity(LiveEditActivity.class, bundle);
        }
    }

    private void openOutLink(String customUrl) {
        Toolkit.openBrowser(this, customUrl);
    }

    private void toMoreLive() {
        // Loads the live tags and opens MoreLiveActivity with them, the circle id and moreLiveType
        // 2. Without a circle it does nothing.
        if (mCircle != null) {
            startProgressDialog();
            // 获取直播标签
            CommApi.getLiveTags(this, new ManageCallBack<List<Category>>() {

                @Override
                public void onSuccess(List<Category> result, boolean netAvailable) {
                    stopProgressDialog();
                    HomeItem homeItem = new HomeItem();
                    // A made-up category with cid "0" and the title "全部" is put in front of the
                    // server's tags.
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
     * Loads the room's content for the current mode. Mode 0 fetches the circle's channel index and
     * plays one channel. Mode 1 plays the given channel, either through a Qihoo360 token fetch or
     * through playChanel. Mode 3 fetches the circle, switches to mode 0 and calls itself again.
     */
    private void initData() {
        if (mLiveType == 0) {
            startProgressDialog();
            String uId = BangApplication.getAppContext().getCurrentUser().getUid();
            LiveApi.getLiveIndex(this, mCircle.getId(), uId, mSelectChId,
                    new DefaultManageCallBack<List<Channel>>() {

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                            mIsRefreshing = false;
                            showShortToast(e.getMessage());
                        }

                        @Override
                        public void onResult(List<Channel> result,
                                             boolean netAvailable, Object... obs) {
                            stopProgressDialog();
                            // On a refresh the old channels are cleared and the video is reset
                            // before the new list is added, so the list is not doubled.
                            if (mIsRefreshing) {
                                mAdapter.clearDatas();
                                mIsRefreshing = false;
                                videoReset();
                            }
                            // The extras hold, in order, the URL prefix for channel images, the ad
                            // list, the user's circle role and the agent auth value.
                            mAdapter.setUrlPrefix(obs[0].toString());

                            mAdList = (List<String>) obs[1];
                            initAdTxt();

                            Object role = obs[2];
                            // A missing role or auth keeps the value the circle already had.
                            if (role != null) {
                                mCircle.setRole((Integer) role);
                            }

                            Object auth = obs[3];
                            if (auth != null) {
                                mCircle.setAgentAuth(auth.toString());
                            }

                            mAdapter.addDatas(result);
                            mAdapter.notifyMoreFinish(false);

                            // The list has just been added to the adapter, so playSelectOrDefault
                            // can pick the channel by index.
                            playSelectOrDefault(result);
                        }
                    });
        } else if (mLiveType == 1) {
            // Camera type 2 shows the thumbnail on the cover, then fetches an sn token and hands
            // it to init360; the cover stays until the player reports Playing. A token error only
            // shows a toast.
            if (mChannel.getCameraType() == 2) {
                mPlayerCover.setImageVideoUrl(mChannel.getThumbnail());
                mPlayerCover.setVisibility(View.VISIBLE);

                CameraApi.getSnToken((Object) this,
                        ((BangApplication) getApplication()).getCurrentUser()
                                .getUid(), mChannel.getInfo().getSn(),
                        (ManageCallBack) new ManageCallBack<SNTokenEnitty>() {

                            @Override
                            public void onSuccess(SNTokenEnitty result,
                                                  boolean netAvailable) {
                                init360(result);
                            }

                            @Override
                            public void onError(Exception e) {
                                showShortToast(e.getMessage());
                            }
                        });
            } else {
                // Posting to the decor view runs playChanel after the current UI pass rather than
                // inside initWidget.
                getWindow().getDecorView().post(new Runnable() {

                    @Override
                    public void run() {
                        playChanel(mChannel, true);
                    }
                });
            }
        } else if (mLiveType == 3) {
            startProgressDialog();
            String uId = BangApplication.getAppContext().getCurrentUser().getUid();
            // Without a location fix the last stored location is sent, and without that the fixed
            // point FenvavelLiveActivity falls back to.
            AMapLocation amapLoc = BangApplication.getAppContext()
                    .getLocation();
            double longitude = 106.693382;
            double latitude = 26.581313;
            if (amapLoc != null) {
                longitude = amapLoc.getLongitude();
                latitude = amapLoc.getLatitude();
            } else {
                LocationInfo cached = HawkHelper.get("location");
                if (cached != null) {
                    longitude = cached.getLongitude();
                    latitude = cached.getLatitude();
                }
            }
            // The success path must run in this order. mCircle is set before initCircleRoom reads
            // its name and role. mLiveType becomes 0 before initRecyclerView, so the channel list
            // is created, and before initOtherView picks the option text from the role. Finally
            // initData reruns and now takes the mode-0 branch.
            CircleApi.getCircleInfo(this, mSelectCircleId, uId,
                    longitude, latitude,
                    new ManageCallBack<Circle>() {

                        @Override
                        public void onSuccess(Circle result, boolean netAvailable) {
                            mCircle = result;
                            initCircleRoom();
                            mLiveType = 0;
                            addTribeMessageListener();
                            initRecyclerView();
                            initOtherView();
                            initData();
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
     * Plays the channel whose id is mSelectChId, or the first channel when there is no id or no
     * match. Example: channels [x,y,z] with mSelectChId equal to y's id gives position 1. The list
     * highlight is applied 500 ms later, while playback starts at once. An empty or null list
     * plays nothing.
     */
    private void playSelectOrDefault(List<Channel> channels) {
        if (!Toolkit.isEmpty(channels)) {
            int position = 0;
            if (!TextUtils.isEmpty(mSelectChId)) {
                for (int i = 0; i < channels.size(); i++) {
                    Channel temp = channels.get(i);
                    if (mSelectChId.equals(temp.getId())) {
                        position = i;
                        break;
                    }
                }
            }

            final int selection = position;
            mChannelRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setChannelSelection(selection);
                }
            }, 500);

            Channel channel = mAdapter.getData(position);
            playChanel(channel, true);
        }
    }

    /**
     * Joins the ad strings into one line and puts two runs of spaces after each entry to keep them
     * apart. With no ads the text view is hidden.
     */
    private void initAdTxt() {
        if (!Toolkit.isEmpty(mAdList)) {
            StringBuilder buffer = new StringBuilder();
            for (String ad : mAdList) {
                buffer.append(ad)
                        .append(
                                "                                 ")
                        .append(
                                "                                 ");
            }
            mAdTxt.setText(buffer.toString());
            mAdTxt.setVisibility(View.VISIBLE);
        } else {
            mAdTxt.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Only mode 0 has a channel list; every mode that calls this gets the comment list.
        if (mLiveType == 0) {
            initChannelRecycler();
        }
        initReviewRecycler();
    }

    private void initChannelRecycler() {
        // A tap highlights the item and plays it unless it equals the current channel. The scroll
        // listener allows move-back only while the list sits at its start (offset 0) and turns it
        // off once the list has scrolled.
        mHorizontalLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        mChannelRecycler.setLayoutManager(mHorizontalLayoutManager);
        mChannelRecycler.setHasFixedSize(true);
        mAdapter = new ChannelAdapter(this);
        mChannelRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                setChannelSelection(position);
                // 播放指定的直播流
                Channel channel = mAdapter.getData(position);
                if (mChannel == null || !mChannel.equals(channel)) {
                    playChanel(channel, false);
                }
            }
        });

        mChannelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int horizontalOffSet = recyclerView
                        .computeHorizontalScrollOffset();
                if (horizontalOffSet > 0) {
                    setMoveBackAble(false);
                } else {
                    setMoveBackAble(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Skips the full adapter refresh when the position is already selected.
     */
    private void setChannelSelection(int position) {
        if (mAdapter.getSelectedPosition() != position) {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initReviewRecycler() {
        // Sets up the comment list. A long press opens the delete window, and stopping a scroll at
        // the top after an upward move loads the next older page.
        mVerticalLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mReviewRecycler.setLayoutManager(mVerticalLayoutManager);
        mReviewRecycler.setHasFixedSize(true);
        mReviewAdapter = new ReviewAdapter(this);
        mReviewAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
                LiveComment comment = mReviewAdapter.getData(position);
                if (comment == null) {
                    return;
                }

                // Types 3 (reward) and 4 (mass red packet) are the types rewardLive and massRedPkg
                // create, and those entries can't be deleted from here.
                if (comment.getType() == 4
                        || comment.getType() == 3) {
                    return;
                }

                User user = BangApplication.getAppContext().getCurrentUser();
                // Because && binds tighter than ||, each mCircle null check guards only its own
                // role test. The user may delete their own comment, any comment on a channel they
                // own, or any comment as circle role 1 or 2.
                if (user.getUid().equals(comment.getFromUser().getUid()) // 是自己的评论
                        || user.getUid().equals(mChannel.getUid()) // 是房主
                        || mCircle != null
                        && mCircle.getRole() == 1 // 是圈子的管理员
                        || mCircle != null
                        && mCircle.getRole() == 2) {
                    // 显示弹出窗口
                    mDelCommentWin.setComment(comment);
                    mDelCommentWin.show();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mReviewRecycler.setAdapter(mReviewAdapter);

        mReviewRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the dy of the last scroll step, so the idle check can tell an upward drag
            // (negative) from a downward one.
            private int mDy;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: a drag upward that stops at offset 0 with mHasMore true and no load
                    // running starts loadReview. The same stop after a downward drag does not.
                    if (mHasMore && mDy < 0
                            && recyclerView.computeVerticalScrollOffset() == 0
                            && !mIsLoadingMore) {
                        mIsLoadingMore = true;
                        loadReview();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDy = dy;
            }
        });
    }

    private void initOtherView() {
        // Sets the option button text by circle role in mode 0, or by channel ownership in mode 1.
        // It then wires input handling and creates the float view and every dialog and window the
        // click handlers use, so clicks that reach those handlers before this runs (as in mode 3
        // before its circle loads) have no objects to use.
        if (mLiveType == 0) {
            if (mCircle.getRole() == 1
                    || mCircle.getRole() == 2) {
                mOptionBtn.setText(R.string.manage_live);
            } else {
                mOptionBtn.setText(R.string.i_want_live);
            }
        } else if (mLiveType == 1) {
            if (mChannel.getUid() != null
                    && mChannel.getUid().equals(
                    BangApplication.getAppContext().getCurrentUser().getUid())) {
                mOptionBtn.setText(R.string.setting);
            } else {
                mOptionBtn.setVisibility(View.GONE);
            }
        }

        // Any touch-down or move on the root or either list closes the comment input. Returning
        // false leaves the touch to the views' own handling.
        View.OnTouchListener touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideAddReviewContainer();
                }
                return false;
            }
        };

        mRootContainer.setOnTouchListener(touchListener);
        mChannelRecycler.setOnTouchListener(touchListener);
        mReviewRecycler.setOnTouchListener(touchListener);

        mReviewEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Sends the comment on the keyboard's send action or a hardware Enter key-down.
                // Other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    addReview();
                    handled = true;
                }
                return handled;
            }
        });

        mLiveRewardWin = new LiveRewardWindow(this,
                mOnPupWinItemClickListener);

        mFloatView = new FloatView(this);
        // The float view is created 80 dp wide and 50 dp high.
        mFloatView.createFloatView(DisplayUtil.dip2px(80),
                DisplayUtil.dip2px(50));
        mFloatView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only mode 0 reacts. The owner gets the review options, which show the current
                // mute state, and anyone else opens the owner's home page.
                if (mChannel != null && mLiveType == 0) {
                    if (mChannel.getUid() != null
                            && mChannel
                            .getUid()
                            .equals(BangApplication.getAppContext()
                                    .getCurrentUser().getUid())) {
                        mLiveReviewOptionWin.show(mChannel.getDisReview());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", mChannel.getUid());
                        startActivity(PersonalHomePageActivity.class, bundle);
                    }
                }
            }
        });

        mRedPkgDlg = new RedPacketDialog(this);
        mRedPkgDlg.setOnPayListener(new RedPacketDialog.OnPayListener() {

            @Override
            public void pay(int amount) {
                rewardLive(amount);
            }
        });

        mMassRedPkgDlg = new MassRedPacketDialog(this);
        mMassRedPkgDlg.setOnPayListener(new MassRedPacketDialog.OnPayListener() {

            @Override
            public void pay(int amount, int count) {
                massRedPkg(amount, count);
            }
        });

        mShareWindow = new ShareRecentWindow(this,
                mOnShareItemClickListener);
        mGetPointRedDlg = new GetPointRedDialog(this);
        mLiveReviewOptionWin = new LiveReviewOptionWindow(this,
                mReviewOptionItemClickListener);
        mQrCodeDialog = new QrCodeDialog(this);
        mDelCommentWin = new DeleteCommentWindow(this, mDeleteCommentListener);
    }

    private void showMemberCard(String uId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", uId);
        startActivity(PersonalHomePageActivity.class, bundle);
    }

    @Override
    protected void onStartPlay(Channel channel) {
        setIntroduceTxt(channel);
        mPositionText.setText(channel.getAddress());

        // 更新界面上赞等状态
        updateStateView();

        if (mLiveType == 0) {
            if (mChannel.getUid() != null
                    && mChannel.getUid().equals(
                    BangApplication.getAppContext().getCurrentUser().getUid())) {
                // The owner sees the review-options icon and others the home-page icon, matching
                // the float view's click action.
                mFloatView.setImageResource(R.drawable.float_img_review);
            } else {
                mFloatView.setImageResource(R.drawable.float_img_home);
            }
        }

        // Comments of the previous channel are cleared before loadReview fetches the first page
        // for the new one.
        mReviewAdapter.clearDatas();
        mReviewAdapter.notifyDataSetChanged();

        if (mLiveType == 0) {
            joinTribe();
        }

        loadReview();
    }

    /**
     * Leaves the previously joined tribe, then joins the channel's tribe. A tribe id of 0 means
     * the channel has none yet, so registerTribe creates it and calls back into this method.
     */
    private void joinTribe() {
        if (mLastTribeId != 0) {
            // 先退出上一个Tribe
            quiteTribe(mLastTribeId);
        }

        // 加入当前Tribe
        final long tribeId = mChannel.getImTribeId();
        if (tribeId == 0) {
            registerTribe();
        } else {
            String uId = BangApplication.getAppContext().getCurrentUser().getUid();
            TribeApi.joinTribe(this, uId, tribeId, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message result, boolean netAvailable) {
                    Logger.i(result.getMsg());
                    int code = result.getCode();
                    // Example: the join for tribe 5 succeeds after the user has moved to a channel
                    // with tribe 7. The ids differ, so mLastTribeId is not set to 5.
                    if (code == 0) {
                        // 添加成功后,如果更换了则不给mLastTribeId赋值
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

    /**
     * Registers a tribe for the current channel. The new id is stored and joined only if the same
     * channel is still playing when the response arrives.
     */
    private void registerTribe() {
        final String channelId = mChannel.getId();

        TribeApi.registerLiveTribe(this, channelId, new ManageCallBack<Long>() {

            @Override
            public void onSuccess(Long result, boolean netAvailable) {
                if (channelId.equals(mChannel.getId())) {
                    mChannel.setImTribeId(result);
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
     * Leaves the given tribe and, on success, deletes every conversation that is not peer-to-peer.
     * Failures are only logged.
     */
    private void quiteTribe(long tribeId) {
        Object user = new Object();
        String uId = BangApplication.getAppContext().getCurrentUser().getUid();
        TribeApi.quitTribe(user, uId, tribeId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message result, boolean netAvailable) {
                Logger.i(result.getMsg());
                ConversationUtil.deleteAllConversationWithoutP2P();
            }

            @Override
            public void onError(Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    private void setIntroduceTxt(Channel channel) {

        StringBuffer buffer = new StringBuffer();
        String name = channel.getTitle();
        String intro = channel.getIntro();
        buffer.append(name);
        if (!TextUtils.isEmpty(intro)) {
            buffer.append("-").append(intro);
        }
        SpannableString spannable = new SpannableString(buffer);

        if (!TextUtils.isEmpty(name)) {
            spannable.setSpan(new TextAppearanceSpan(this,
                            R.style.live_name_style), 0, name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(intro) && name != null) {
            spannable.setSpan(new TextAppearanceSpan(this,
                            R.style.live_intro_style), name.length(),
                    name.length() + intro.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name)) {
            mLiveIntroduce.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    protected void onFullScreen() {
        mFloatView.setVisibility(View.GONE);
        hideAddReviewContainer();
    }

    @Override
    protected void onUnFullScreen() {
        // The float view comes back only in mode 0, where it is used.
        if (mLiveType == 0) {
            mFloatView.setVisibility(View.VISIBLE);
        }
        mOptionContainer.setVisibility(View.VISIBLE);
    }

    // 获取评论数据
    private void loadReview() {
        String maxId = "";
        if (mIsLoadingMore) {
            mLoadMoreContainer.setVisibility(View.VISIBLE);
            maxId = mReviewAdapter.getData(0).getId();
        }

        final String pagingId = maxId;
        LiveApi.getLiveComments(this, mChannel.getId(), maxId,
                new DefaultManageCallBack<List<LiveComment>>() {

                    @Override
                    public void onResult(List<LiveComment> result,
                                         boolean netAvailable, Object... obs) {
                        mLoadMoreContainer.setVisibility(View.GONE);
                        // obs[0] is the image URL prefix shared by the comment rows and the red
                        // packet dialog. obs[1], when present, is the channel's current state.
                        mReviewAdapter.setUrlPrefix(obs[0].toString());
                        mGetPointRedDlg.setUrlPrefix(obs[0].toString());

                        if (obs[1] != null) {
                            // 获取频道相关数据
                            updateChannelState((ChannelInfo) obs[1]);
                        }

                        mIsLoadingMore = false;
                        mHasMore = netAvailable;

                        if (!Toolkit.isEmpty(result)) {
                            mReviewAdapter.addDatas(0, result);
                            mReviewAdapter.notifyDataSetChanged();
                            // A first page scrolls to the newest comment. An older page scrolls to
                            // result.size(), the comment that was on top before. Example: 20 shown
                            // and 10 older added gives position 10.
                            if (TextUtils.isEmpty(pagingId)) {
                                mVerticalLayoutManager
                                        .scrollToPosition(mReviewAdapter
                                                .getItemCount() - 1);
                            } else {
                                mVerticalLayoutManager.scrollToPosition(result
                                        .size());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        showShortToast(e.getMessage());
                        mLoadMoreContainer.setVisibility(View.GONE);
                        mIsLoadingMore = false;
                    }
                });
    }

    /**
     * Posts the typed comment as type 1 with the channel's tribe id. On success it takes the
     * server's id and appends it locally; the push listener skips the user's own messages, so this
     * is the only copy added. When the sync box is checked, a video screenshot is also published
     * as a recent item for the circle, in parallel with the comment request.
     */
    private void addReview() {
        if (mChannel == null) {
            showShortToast(R.string.channel_is_null);
            return;
        }

        final String ss = mReviewEdt.getText().toString();
        if (TextUtils.isEmpty(ss)) {
            showShortToast(getString(R.string.input_review_content));
            return;
        }

        int synch = 0;
        if (mCheckSynch.isChecked()) {
            synch = 1;
        }

        final LiveComment comment = new LiveComment();
        User user = BangApplication.getAppContext().getCurrentUser();
        comment.setLiveId(mChannel.getId());
        comment.setType(1);
        comment.setFromUser(user);
        comment.setInfo(new LiveCommentInfo(ss));
        startProgressDialog();
        LiveApi.sendComment(this, comment, mChannel.getImTribeId(),
                new ManageCallBack<String>() {

                    @Override
                    public void onSuccess(String result, boolean netAvailable) {
                        stopProgressDialog();
                        hideAddReviewContainer();
                        comment.setId(result);
                        updateReviewList(comment);
                    }

                    @Override
                    public void onError(Exception e) {
                        showShortToast(e.getMessage());
                        stopProgressDialog();
                    }
                });

        if (synch == 1) { // 同步到最近
            // With no screenshot the sync is skipped; the comment request is already on its way.
            final File file = videoShot();
            if (file == null) {
                return;
            }

            RecentInfo recentInfo = new RecentInfo();
            recentInfo.setCircleId(mCircle.getId());
            recentInfo.setText(ss);
            recentInfo.setUid(user.getUid());
            recentInfo.setType(1);
            AMapLocation location = BangApplication.getAppContext()
                    .getLocation();
            // Without a location fix the recent item goes out with no address or coordinates.
            if (location != null) {
                recentInfo.setAddr(Toolkit.extractAddress(location
                        .getAddress()));
                recentInfo.setLatitude(location.getLatitude());
                recentInfo.setLongitude(location.getLongitude());
            }

            int[] resolution = {1280, 720};

            MessageApi.publishMessage(this, recentInfo,
                    (1), new File[]{file}, null, new Object[]{resolution}, new UploadCallBack() {

                        @Override
                        public void upProgress(long uploadSize, long totalSize,
                                               float percent, long speed) {
                            Logger.d("progress" + percent);
                        }

                        @Override
                        public void onSuccess(Object result, boolean netAvailable) {
                            Message message = (Message) result;
                            if (message.getCode() == 0) {
                                EventBus.getDefault().post(new AddRecentEvent());
                            }
                            Logger.i(message.getMsg());
                        }

                        @Override
                        public void onError(Exception e) {
                            Logger.e(e.getMessage());
                        }
                    });
        }
    }

    // 更新评论列表
    private void updateReviewList(LiveComment comment) {
        // New local comments get the "刚刚" time label instead of a server time.
        comment.setHowLong("刚刚");
        mReviewAdapter.addData(comment);
        mReviewAdapter.notifyItemInserted(mReviewAdapter.getItemCount() - 1);
        mVerticalLayoutManager.scrollToPosition(mReviewAdapter
                .getItemCount() - 1);
    }

    /**
     * Opens the single reward dialog with the channel's title and thumbnail; its pay callback goes
     * to rewardLive.
     */
    private void toRewardLive() {
        mRedPkgDlg.show(mChannel.getTitle(), mChannel.getInfo()
                .getThumbnail());
    }

    /**
     * Opens the mass red packet dialog; its pay callback goes to massRedPkg with amount and count.
     */
    private void sendRedPacket() {
        mMassRedPkgDlg.show(mChannel.getTitle(), mChannel
                .getInfo().getThumbnail());
    }

    /**
     * Sends a type-3 reward comment carrying the amount. Code 0 appends it to the list; any other
     * code only shows the server's message.
     */
    private void rewardLive(int amount) {
        User user = BangApplication.getAppContext().getCurrentUser();
        String roomId = mChannel.getId();

        startProgressDialog();

        final LiveComment comment = new LiveComment();
        comment.setLiveId(roomId);
        comment.setFromUser(user);
        comment.setType(3);
        comment.setInfo(new LiveCommentInfo(Integer.valueOf(amount)));

        LiveApi.rewardScore(this, comment, mChannel.getImTribeId(),
                new ManageCallBack<Message>() {

                    @Override
                    public void onSuccess(Message message, boolean netAvailable) {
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

    /**
     * Sends a type-4 red packet with the point total and packet count. On code 0 it reloads the
     * whole comment list instead of appending a local entry.
     */
    private void massRedPkg(int pts, int count) {
        User user = BangApplication.getAppContext().getCurrentUser();

        final LiveComment comment = new LiveComment();
        comment.setLiveId(mChannel.getId());
        comment.setFromUser(user);
        comment.setType(4);

        startProgressDialog();
        LiveApi.sendScoreRedPacket(this, comment, pts, count, mChannel.getImTribeId(),
                new ManageCallBack<Message>() {

                    @Override
                    public void onSuccess(Message result, boolean netAvailable) {
                        stopProgressDialog();
                        if (result.getCode() == 0) {
                            refreshReview();
                        } else {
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

    /**
     * Claims the packet whose record id is the comment info's value. A result of -1 shows the
     * message from obs[0]; any other result is shown as the amount received. Without info nothing
     * is sent.
     */
    private void getBalanceRed(final LiveComment comment) {
        String uId = BangApplication.getAppContext().getCurrentUser().getUid();
        LiveCommentInfo info = comment.getInfo();
        if (info != null) {
            String recordId = info.getValue().toString();

            startProgressDialog();
            LiveApi.getScoreRedPacket(this, recordId, uId,
                    new DefaultManageCallBack<Integer>() {

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                            showShortToast(e.getMessage());
                        }

                        @Override
                        public void onResult(Integer result, boolean netAvailable,
                                             Object... obs) {
                            stopProgressDialog();
                            if (result == -1) {
                                String message = obs[0].toString();
                                mGetPointRedDlg.show(message, comment);
                            } else {
                                mGetPointRedDlg.show(result.intValue(), comment);
                            }
                        }
                    });
        }
    }

    /**
     * Empties the list and loads the newest page again.
     */
    private void refreshReview() {
        mReviewAdapter.clearDatas();
        mReviewAdapter.notifyDataSetChanged();

        loadReview();
    }

    /**
     * Asks the server to delete every comment and reloads the list only when the code is 0. The
     * server's message is shown in both cases.
     */
    private void clearAllReview() {
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.removeAllComments(this, mChannel.getId(),
                    new ManageCallBack<Message>() {
                        @Override
                        public void onSuccess(Message message, boolean netAvailable) {
                            stopProgressDialog();
                            showShortToast(message.getMsg());
                            if (message.getCode() == 0) {
                                // 请求成功，则清空列表，并更新界面
                                refreshReview();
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
            // Toggles the mute flag: (0+1)%2 is 1 and (1+1)%2 is 0. The local value changes only
            // after the server accepts.
            final int newStatus = (mChannel.getDisReview() + 1) % 2;
            LiveApi.setSpeaking(this, mChannel.getId(), newStatus,
                    new ManageCallBack<Message>() {

                        @Override
                        public void onSuccess(Message message, boolean netAvailable) {
                            stopProgressDialog();
                            showShortToast(message.getMsg());
                            if (message.getCode() == 0) {
                                // 请求成功，更新频道的禁言状态
                                mChannel.setDisReview(newStatus);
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

    private void deleteLiveComment() {
        // Deletes the comment held by the delete window, sent as a one-item id list. On code 0 the
        // same object is removed from the adapter by its index.
        final LiveComment comment = (LiveComment) mDelCommentWin.getComment();
        if (comment != null) {
            List<String> ids = new ArrayList<>();
            ids.add(comment.getId());
            LiveApi.deleteComments(this, ids, mChannel.getId(),
                    new ManageCallBack<Message>() {
                        @Override
                        public void onSuccess(Message message, boolean netAvailable) {
                            showShortToast(message.getMsg());
                            if (message.getCode() == 0) {
                                mReviewAdapter.delete(mReviewAdapter.indexOfData(comment));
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
     * Copies the server's state into the playing channel, including the mute flag that
     * add_review_btn checks, then redraws the state icons.
     */
    private void updateChannelState(ChannelInfo state) {
        mChannel.setDisReview(state.getSpeak());
        mChannel.setLikeNum(state.getLikeCount());
        mChannel.setFollow(state.isFollow());
        mChannel.setLike(state.isLike());
        mChannel.setCircles(state.getCircles());
        updateStateView();
    }

    private void updateStateView() {
        // Shows the like count and the follow icon. The first custom URL, if any, becomes the
        // to-circle button's tag and title, and the button is hidden otherwise.
        mPraiseBtn.setText(String.valueOf(mChannel.getLikeNum()));
        if (!mChannel.isFollow()) {
            mLiveAtten.setImageResource(R.drawable.live_atten);
        } else {
            mLiveAtten.setImageResource(R.drawable.live_attened);
        }

        List<CustomUrl> customUrls = mChannel.getCustomUrls();
        if (!Toolkit.isEmpty(customUrls) && customUrls.get(0) != null) {
            mToCircleBtn.setTag(customUrls.get(0));
            mToCircleBtn.setText(customUrls.get(0).getCustomUrlTitle());
            mToCircleBtn.setVisibility(View.VISIBLE);
        } else {
            mToCircleBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Applies circle settings: the sync checkbox by role, the circle name in the header and the
     * room-rules toast.
     */
    private void initCircleRoom() {
        showSynchBtn();
        mHeaderTitle.setText(String.format(getString(R.string.live_room_name),
                mCircle.getName()));
        showShortToast(R.string.live_room_rule);
    }

    private void showSynchBtn() {
        if (mCircle != null) {
            int role = mCircle.getRole();
            // Roles 1, 2 and 3 may sync comments to recents; for other roles the checkbox is
            // hidden.
            if (role == 1 || role == 2
                    || role == 3) {
                mCheckSynch.setVisibility(View.VISIBLE);
            } else {
                mCheckSynch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the options row for the input row and opens the keyboard. The float view is raised by
     * 80 dp plus the ad height to stay clear of the input.
     */
    private void showAddReviewContainer() {
        mAddReviewContainer.setVisibility(View.VISIBLE);
        mReviewOptionContainer.setVisibility(View.GONE);
        mReviewEdt.requestFocusFromTouch();
        Toolkit.showSoftInput(this, mReviewEdt);
        mFloatView.setPaddingBottom(DisplayUtil.dip2px(80) + AppState.adHeight);
    }

    /**
     * Runs only while the input row is showing. It clears the typed text, hides the keyboard,
     * restores the float view's padding and, 200 ms later, scrolls to the newest comment.
     */
    private void hideAddReviewContainer() {
        if (mAddReviewContainer.isShown()) {
            mAddReviewContainer.setVisibility(View.GONE);
            mReviewOptionContainer.setVisibility(View.VISIBLE);
            mReviewEdt.setText("");
            Toolkit.hideSoftInput(this, mReviewEdt);
            mFloatView.setPaddingBottom(DisplayUtil.dip2px(80));
            moveBottomDelay();
        }
    }

    private void moveBottomDelay() {
        mReviewRecycler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mVerticalLayoutManager.scrollToPosition(mReviewAdapter
                        .getItemCount() - 1);
            }
        }, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK receives its results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without an IM kit no tribe messages reach this screen.
     */
    private void addTribeMessageListener() {
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService()
                    .addTribePushListener(mTribePushListener);
        }
    }

    private void removeTribeMessageListener() {
        if (AppState.imKit != null) {
            AppState.imKit.getConversationService()
                    .removeTribePushListener(mTribePushListener);
        }
    }

    private IYWTribePushListener mTribePushListener = new IYWTribePushListener() {

        @Override
        public void onPushMessage(YWTribe tribe, List<YWMessage> messages) {
            // Parses each pushed message body as a LiveComment. Unreadable bodies are printed and
            // skipped, and the user's own comments are dropped because the screen has already
            // appended them locally.
            List<LiveComment> comments = new ArrayList<>();
            for (YWMessage ywMessage : messages) {
                String content = ywMessage.getMessageBody().getContent();
                Logger.d("content-------------->" + content);
                try {
                    LiveComment comment = JsonParser.fromJson(content,
                            LiveComment.class);
                    if (comment != null
                            && !comment.getFromUser().getUid()
                            .equals(BangApplication.getAppContext().getCurrentUser().getUid())) {
                        comments.add(comment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (comments.size() > 0) {
                mReviewAdapter.notifyInsert(comments);
            }

            // Jumps to the newest comment only while the list is idle (state 0), so a list being
            // dragged or flung isn't moved.
            if(mReviewRecycler.getScrollState() == 0 ) {
                mVerticalLayoutManager
                        .scrollToPosition(mReviewAdapter
                                .getItemCount() - 1);
            }
        }
    };
}
