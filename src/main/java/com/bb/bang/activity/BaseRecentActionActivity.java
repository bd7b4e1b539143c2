/*
 * Base activity for screens that list posts. Clicks on post items arrive as ViewEvent messages
 * over EventBus and are routed to like, collect, follow, share, comment-list, liker-list,
 * member-card and audio actions. Clicks in the option popup are routed to delete, report, forward,
 * recommend and pin actions, several of which are empty hooks for subclasses. Each item view
 * carries its RecentInfo and view holder in tags, which handlers read back and update after a
 * server reply with code 0. One AudioPlayer serves all items, and a layout listener measures and
 * stores the soft keyboard height until AppState.hasLoadedAds is set.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.app.bang.AppState;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.holders.BaseRecentViewHolder;
import com.bb.bang.adapter.holders.RecentAudioViewHolder;
import com.bb.bang.api.MessageApi;
import com.bb.bang.api.SocialApi;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.dialog.OptionsPopupWindow;
import com.bb.bang.dialog.QrCodeDialog;
import com.bb.bang.dialog.SelectCircleDialog;
import com.bb.bang.dialog.ShareRecentWindow;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.ShareHelper;
import com.bb.bang.widget.AudioPlayer;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 与说说相关的操作基类，分享，收藏，点赞，查看点赞列表，评论，查看会员名片等等
 */
public abstract class BaseRecentActionActivity extends BaseActivity {
    /**
     * Bound to the creating thread. onDestroy drops its pending callbacks and then sets it to
     * null, so nothing may post to it after destruction.
     */
    protected Handler mHandler = new Handler();
    protected OptionsPopupWindow mOptionWindow;

    private ShareRecentWindow mShareWindow;
    private View mShareView;
    private QrCodeDialog mQrCodeDialog;
    private ShareHelper mShareHelper;
    private AudioPlayer mAudioPlayer;


    /**
     * mCircle may be null: toCommentList and toPraiseUserList check it before reading the role.
     */
    protected String mCircleId;
    protected Circle mCircle;
    /**
     * Prepended to share image paths that lack it, and passed to SelectCircleDialog when
     * forwarding.
     */
    protected String mUrlPrefix;

    /**
     * Keeps one like request in flight at a time. It is cleared on error and at the end of every
     * success reply, whatever its code.
     */
    private boolean mIsPraising = false;
    /**
     * Holder whose audio is being prepared or played, or null when nothing plays. stopAudio clears
     * it, and onPrepared animates it.
     */
    private RecentAudioViewHolder mLastPlayAudio = null;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        // Subscribes to EventBus and, unless a keyboard height was already recorded, starts the
        // layout listener. onDestroy undoes both.
        super.doAfterSetContentView(savedInstanceState);
        registerEvent();
        addGlobalLayoutListener();
    }

    protected void registerEvent() {
        EventBus.getDefault().register(this);
    }

    protected void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause only pauses the shared player; onStop below stops it fully.
        mAudioPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAudioPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors setup: the layout listener and EventBus subscription are removed, the
        // player is released, and pending Handler callbacks are dropped before the handler is
        // nulled.
        super.onDestroy();
        removeGlobalLayoutListener();
        mAudioPlayer.release();
        unRegisterEvent();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    protected void initWidget() {
        // The lifecycle methods use mAudioPlayer without a null check, so they rely on this method
        // having run first.
        mShareHelper = new ShareHelper(this);
        initOptionDlg();
        initAudioPlayer();
    }

    private void initOptionDlg() {
        mOptionWindow = new OptionsPopupWindow(this, mOnOptionItemClickListener);
        mShareWindow = new ShareRecentWindow(this, mOnShareItemClickListener);
        mQrCodeDialog = new QrCodeDialog(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ViewEvent event) {
        // Several instances of this class can be subscribed at once, so only the one AppManager
        // reports as foreground handles the click; the others return.
        if (!AppManager.getAppManager().isForeground(getClass())) {
            return;
        }

        View view = event.view;
        // Dispatches on the clicked view's id. The view itself carries the tags that each handler
        // reads.
        switch (view.getId()) {
            case R.id.all_comment_btn://查看全部评论
            case R.id.comment_container:
                toCommentList(view);
                break;
            case R.id.praise_btn://赞
                praise(view);
                break;
            case R.id.share_btn://分享
                // The share listener later reads the post from this saved view, so it must be set
                // before the window shows.
                mShareView = view;
                mShareWindow.show();
                break;
            case R.id.collect_btn://收藏
                collect(view);
                break;
            case R.id.praise_num_txt://点赞列表
            case R.id.reward_container:
                toPraiseUserList(view);
                break;
            case R.id.option_btn://选项
                showOptionWin(view);
                break;
            case R.id.head_img://名片
                // The user id sits under its own tag key. A head image without that tag does
                // nothing.
                Object userId = view.getTag(R.id.tag_key_user_id);
                if (userId != null) {
                    showMemberCard(userId.toString());
                }
                break;
            case R.id.get_packet_btn://抢红包
                getInfoRed(view);
                break;
            case R.id.follow_btn://关注
                follow(view);
                break;

            case R.id.audio_container://播放音频
                playAudio(view);
                break;
            // Taps on a video or a photo are also handled as a like.
            case R.id.video_view:
                praise(view);
                break;
            case R.id.recent_photo:
                praise(view);
                break;
            case R.id.comment_edt:
                comment(view);
                break;
            default:
                break;
        }
    }

    /**
     * Hook for a click on the comment input; it does nothing here.
     */
    protected void comment(View view) {
    }

    //查看会员名片
    private void showMemberCard(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        startActivity(PersonalHomePageActivity.class, bundle);
    }

    //关注
    private void follow(final View view) {
        // The follow button's plain tag holds the post, and its author's uid is the one followed.
        // The server message is always toasted.
        final RecentInfo info = (RecentInfo) view.getTag();
        SocialApi.followUser(this, info.getUid(), new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean fromCache) {
                onFollowResult((Message) data, fromCache);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(R.string.net_error);
            }

            public void onFollowResult(Message data, boolean fromCache) {
                showShortToast(data.getMsg());
                if (data.getCode() == 0) {
                    TextView translateTv = (TextView) view;
                    // On code 0 the button label and the post's follow flag flip together, based
                    // on the state before the call. For example, not followed becomes the attened
                    // label with the flag set to true.
                    boolean isFollow = info.isFollowUser();
                    if (!isFollow) {
                        translateTv.setText(R.string.attened);
                    } else {
                        translateTv.setText(R.string.atten);
                    }
                    info.setFollowUser(!isFollow);
                }
            }

        });
    }


    /**
     * Does nothing here. The option window's handlers read the post back from
     * mOptionWindow.getCurrRecent().
     */
    protected void showOptionWin(View view) {
    }

    //抢红包
    private void getInfoRed(View view) {

    }

    //查看评论
    private void toCommentList(View view) {
        // Reads the post from the plain tag and opens its detail screen. The role is added only
        // when a circle is known.
        RecentInfo recent = (RecentInfo) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("recent_id", recent.getId());
        if (mCircle != null) {
            bundle.putInt("role", mCircle.getRole());
        }
        startActivity(InfoDetailActivity.class, bundle);
    }

    //点赞
    private void praise(final View view) {
        // Taps are ignored while an earlier like request is pending.
        if (!mIsPraising) {
            mIsPraising = true;
            // The post comes from the tag_key_recent_new tag, while follow and the list openers
            // use the plain tag.
            final RecentInfo info = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            // Sends the current user's uid, the post id and the author's uid.
            MessageApi.likeMessage(BaseRecentActionActivity.this,
                    uid,
                    info.getId(),
                    info.getUid(),
                    new ManageCallBack() {

                        @Override
                        public void onError(Exception e) {
                            showShortToast(R.string.net_error);
                            mIsPraising = false;
                        }

                        @Override
                        public void onSuccess(Object data, boolean fromCache) {
                            onPraiseResult((Message) data, fromCache);
                        }

                        public void onPraiseResult(Message result,
                                                   boolean returnFromCache) {
                            // On code 0 the like flag is toggled and the count is adjusted from
                            // the old state. Not liked with 4 likes becomes liked with 5; liked
                            // with 5 becomes not liked with 4. The holder receives the old like
                            // value as its third argument.
                            if (result.getCode() == 0) {
                                boolean like = info.isLike();
                                info.setLike(!like);
                                int count = info.getlCount();
                                BaseRecentViewHolder holder = (BaseRecentViewHolder) view
                                        .getTag(R.id.tag_key_curr_item);
                                if (!like) {
                                    holder.praise(BaseRecentActionActivity.this, info,
                                            false);
                                    count++;
                                } else {
                                    holder.praise(BaseRecentActionActivity.this, info,
                                            true);
                                    count--;
                                }
                                info.setlCount(count);
                            }
                            // Cleared whatever the code, so a rejected like does not block later
                            // taps.
                            mIsPraising = false;
                        }
                    });
        }
    }

    /**
     * Incremented on each liker-list opening for the debug log below, and never reset.
     */
    int praiseLogCount = 0;

    //查看点赞列表
    private void toPraiseUserList(View view) {
        Log.e("TAGTTT", "" + (praiseLogCount++));
        // Opens ContactsActivity with contacts_type 1, the post id, the circle role (0 when there
        // is no circle) and the current like count.
        RecentInfo recent = (RecentInfo) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("contacts_type", 1);
        bundle.putString("recent_id", recent.getId());
        if (mCircle != null) {
            bundle.putInt("role", mCircle.getRole());
        } else {
            bundle.putInt("role", 0);
        }
        bundle.putInt("praise_num", recent.getlCount());
        startActivity(ContactsActivity.class, bundle);
    }

    //查看打赏列表
    private void toRewardUserList(View view) {

    }

    //举报
    private void report() {
        // Uses the post remembered by the option window; nothing happens if there is none. Opens
        // ReportActivity with report_type 3 and the post id.
        RecentInfo recent = mOptionWindow.getCurrRecent();
        if (recent != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("report_type", 3);
            bundle.putString("recent_id", recent.getId());
            startActivity(ReportActivity.class, bundle);
        }

    }

    //收藏
    private void collect(final View view) {
        final RecentInfo recent = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        // Collecting one's own post is refused locally with a toast, before any request is made.
        if (recent.getUid().equals(uid)) {
            showShortToast(getString(R.string.cant_collect_self));
            return;
        }
        final BaseRecentViewHolder holder = (BaseRecentViewHolder) view
                .getTag(R.id.tag_key_curr_item);

        // The progress dialog is stopped on both the error path and the success path.
        startProgressDialog();

        MessageApi.followMessage(this,
                uid,
                recent.getId(),
                new ManageCallBack() {

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }

                    @Override
                    public void onSuccess(Object data, boolean fromCache) {
                        onCollectResult((Message) data, fromCache);
                    }

                    public void onCollectResult(Message result,
                                                boolean returnFromCache) {
                        stopProgressDialog();
                        // Only code 0 changes state. Other codes just close the dialog.
                        if (result.getCode() == 0) {
                            cancelCollectSuccess(recent, holder);
                        }
                    }

                });
    }

    /**
     * Toggles the collect flag and passes the old value to the holder, so a post not yet collected
     * becomes collected and the holder gets false. It is protected, so a subclass may override it.
     */
    protected void cancelCollectSuccess(RecentInfo recent, BaseRecentViewHolder holder) {
        boolean isFollow = recent.isFollowMsg();
        recent.setFollowMsg(!isFollow);
        holder.collect(isFollow);
    }

    //删除说说
    protected void deleteRecent() {
    }

    /**
     * Hook with no callers in this class; empty here.
     */
    protected void deleteRecentSuccess() {
    }

    private void topOrCancelRecent() {
        RecentInfo recent = mOptionWindow.getCurrRecent();
        if (recent != null) {
            // A sort value below 5 is treated as already pinned and is unpinned; 5 or more is
            // pinned. For example, sort 2 calls cancelTop and sort 5 calls topRecent.
            if (recent.getSort() < 5) {
                cancelTop(recent);
            } else {
                topRecent(recent);
            }
        }
    }

    //取消置顶
    protected void cancelTop(RecentInfo info) {

    }

    //置顶说说
    protected void topRecent(RecentInfo recent) {

    }

    //推荐说说
    private void recommend() {
        RecentInfo msg = mOptionWindow.getCurrRecent();
        // Recommending needs a selected post and a non-empty agent auth string from the circle,
        // which is sent along with the post id.
        if (msg != null && !TextUtils.isEmpty(mCircle.getAgentAuth())) {
            MessageApi.recommendHomeMsg(this, mCircle.getAgentAuth(), msg.getId(), new ManageCallBack() {

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }

                @Override
                public void onSuccess(Object data, boolean fromCache) {
                    onRecommendResult((Message) data, fromCache);

                }

                public void onRecommendResult(Message result,
                                              boolean returnFromCache) {
                    // The server's message is toasted whatever its code.
                    stopProgressDialog();
                    showShortToast(result.getMsg());
                }

            });
        }
    }

    //转发说说
    private void forward() {
        RecentInfo recent = mOptionWindow.getCurrRecent();
        if (recent != null) {
            // Hands the post and mUrlPrefix to SelectCircleDialog, which handles the rest of the
            // forward.
            new SelectCircleDialog(this).show(recent, mUrlPrefix);
        }

    }

    //播放音频
    protected void playAudio(View view) {
        // Works as a toggle. Tapping the playing item stops it, tapping another item stops the
        // current one and starts the new one, and with nothing playing it simply starts. Holders
        // are compared with equals.
        RecentInfo msg = (RecentInfo) view.getTag(R.id.tag_key_recent_new);
        RecentAudioViewHolder audioHolder = (RecentAudioViewHolder) view
                .getTag(R.id.tag_key_curr_item);

        if (mLastPlayAudio == null) {
            startAudio(audioHolder, msg);
        } else {
            if (!audioHolder.equals(mLastPlayAudio)) {
                stopAudio();
                startAudio(audioHolder, msg);
            } else {
                stopAudio();
            }
        }


    }

    /**
     * Closes the option window first and then runs the action for the tapped item. Any other id
     * only closes the window.
     */
    private View.OnClickListener mOnOptionItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mOptionWindow.dismiss();
            switch (v.getId()) {
                case R.id.delete_btn://删除
                    deleteRecent();
                    break;
                case R.id.report_btn://举报
                    report();
                    break;
                case R.id.forward_btn://转发
                    forward();
                    break;
                case R.id.recommend_btn://推荐
                    recommend();
                    break;
                case R.id.stick_btn://置顶或取消置顶
                    topOrCancelRecent();
                    break;
            }
        }
    };

    /**
     * Cancel only dismisses the window. Every other button builds a link from MSG_INDEX_URL plus
     * the post id, along with a title, text and an optional image.
     */
    private View.OnClickListener mOnShareItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cancel_btn) {
                mShareWindow.dismiss();
            } else {
                RecentInfo info = (RecentInfo) mShareView.getTag();
                StringBuilder url = new StringBuilder();
                url.append(ApiUrls.MSG_INDEX_URL).append(info.getId());
                String title = Converter.createShareTitle(info);
                String content = Converter.createShareContent(info);
                String imgUrl = null;

                // Only posts of type 1 get an image: the first content item's url when that item
                // is type 1, otherwise its cover. Other post types share a null image.
                if (info.getType() == 1) {
                    RecentContent recentContent = info.getContent().get(0);
                    if (recentContent.getType() == 1) {
                        imgUrl = recentContent.getUrl();
                    } else {
                        imgUrl = recentContent.getCover();
                    }
                    // Paths without the prefix get it prepended. With prefix P/, img/a.jpg becomes
                    // P/img/a.jpg, while a path already containing P/ is left unchanged.
                    if (!imgUrl.contains(mUrlPrefix)) {
                        imgUrl = mUrlPrefix + imgUrl;
                    }
                }

                switch (view.getId()) {
                    case R.id.share_qq_btn://QQ好友
                        mShareHelper.share2QQ(url.toString(), title, content, imgUrl);
                        break;
                    case R.id.share_qqkj_btn://QQ空间
                        mShareHelper.share2QZone(url.toString(), title, content, imgUrl);
                        break;
                    case R.id.share_wx_btn://微信好友
                        mShareHelper.share2Wechat(url.toString(), title, content, imgUrl);
                        break;
                    case R.id.share_pyq_btn://朋友圈
                        mShareHelper.share2Circle(url.toString(), title, content, imgUrl);
                        break;
                    case R.id.share_sina_btn://新浪微薄
                        mShareHelper.share2SinaWeibo(url.toString(), title, content, imgUrl);
                        break;
                    case R.id.share_code_btn://二维码
                        // The QR dialog gets its own title from createCodeTitle and a fixed value
                        // of 2.
                        mQrCodeDialog.show(url.toString(), Converter.createCodeTitle(info),
                                2);
                        break;
                    case R.id.share_link_btn://复制链接
                        mShareHelper.copy(url.toString());
                        break;
                }
            }

        }
    };

    /**
     * startAudio only sets the source. Playback and the holder's animation begin in onPrepared,
     * and both completion and errors go through stopAudio to clear the animation and
     * mLastPlayAudio.
     */
    private void initAudioPlayer() {
        mAudioPlayer = new AudioPlayer();
        mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                stopAudio();
            }
        });
        mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The null check matters because the callback can arrive after the player field is
                // gone.
                if (mAudioPlayer != null) {
                    mAudioPlayer.start();
                    if (mLastPlayAudio != null) {
                        mLastPlayAudio.startAudioAnim();
                    }
                }
            }
        });
        mAudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mAudioPlayer != null) {
                    stopAudio();
                }
                return false;
            }
        });
    }

    /**
     * Records the holder first so onPrepared can animate it, then plays the first content item's
     * url through the application's proxy.
     */
    private void startAudio(final RecentAudioViewHolder holder, RecentInfo msg) {
        mLastPlayAudio = holder;
        RecentContent recentContent = msg.getContent().get(0);
        String filePath = BangApplication.getProxy().getProxyUrl(recentContent.getUrl());
        mAudioPlayer.setDataSource(filePath);
    }

    /**
     * Stops and resets the player so it can take a new source, then ends the animation. When there
     * is no current holder, only the player is reset.
     */
    private void stopAudio() {
        mAudioPlayer.stop();
        mAudioPlayer.reset();
        if (mLastPlayAudio != null) {
            mLastPlayAudio.stopAudioAnim();
            mLastPlayAudio = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK receives results of activities it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Visible height from the last layout that was not taken as a keyboard change; it starts
        // at 0.
        private int previousVisibleHeight = 0;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int visibleHeight = (r.bottom - r.top);//可见区域高度
            // Despite its name, this is the change in visible height since the stored baseline. A
            // change between a third and a half of the window height counts as the keyboard: with
            // a 1920-pixel window, a 700-pixel drop qualifies (640 < 700 < 960). The first pass,
            // compared against 0, gives about the full height and only sets the baseline.
            int decorViewHeight = Math.abs(previousVisibleHeight - visibleHeight);
            int windowHeight = getWindow().getDecorView().getHeight();
            if (decorViewHeight < windowHeight / 2 && decorViewHeight > windowHeight / 3) {//简单判断键盘是否弹出
                com.orhanobut.logger.Logger.d((Object) ("keyboardHeight:" + decorViewHeight));
                // The height is saved through Hawk and kept in AppState.adIndex. hasLoadedAds is
                // then set, so later activities skip registering the listener.
                HawkHelper.put("keyboard_height", decorViewHeight);
                AppState.adIndex = decorViewHeight;
                AppState.hasLoadedAds = true;
            } else {
                previousVisibleHeight = visibleHeight;
            }
        }
    };

    private void addGlobalLayoutListener() {
        // Registered only while no keyboard height has been recorded.
        if (!AppState.hasLoadedAds) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    private void removeGlobalLayoutListener() {
        if (!AppState.hasLoadedAds) {
            // removeOnGlobalLayoutListener exists from API 16 onward; older versions use the
            // deprecated name.
            if (Build.VERSION.SDK_INT >= 16) {
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }
    }
}
