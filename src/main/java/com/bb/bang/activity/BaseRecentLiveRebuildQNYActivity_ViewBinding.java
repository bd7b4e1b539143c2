/*
 * Binds the views of the live activity's layout to the activity's fields and routes their clicks
 * to its handlers. The constructor looks up each view in source by ID, casts it to the field's
 * type and stores it on target. Nine clickable views also get a debouncing listener: eight forward
 * to target.onViewClicked and the send button forwards to target.send. Those nine views are kept
 * in this object's own fields so unbind can detach their listeners later. unbind reverses the work
 * once by nulling every bound field, removing the listeners and dropping target, so a second call
 * throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.utils.SmallLiveView;
import com.bb.bang.widget.MarqueeTextView;
import com.bb.bang.widget.UrlImageView;
import com.pili.pldroid.player.widget.PLVideoView;

public class BaseRecentLiveRebuildQNYActivity_ViewBinding<T extends BaseRecentLiveRebuildQNYActivity>
        implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and cleared by unbind, which treats
     * null here as a sign that the bindings were already cleared.
     */
    protected T target;
    /**
     * Clickable views are held here separately from target's fields because back_btn and
     * full_screen_btn have no field on target, yet unbind must still remove their listeners.
     */
    private View viewSendBtn;
    private View viewLiveMainPageBtn;
    private View viewLivePushBtn;
    private View viewLivePlay;
    private View viewLiveAtten;
    private View viewPraiseContainer;
    private View viewRefreshBtn;
    private View viewBackBtn;
    private View viewFullScreenBtn;

    /**
     * Must run on the UI thread because it touches views. Each findRequired call throws an
     * exception naming the quoted field if the ID is missing from source, and castView throws if
     * the view is not the expected class. The layout must therefore contain every ID below with
     * the matching view type.
     */
    @UiThread
    public BaseRecentLiveRebuildQNYActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Views without a click handler are looked up and cast in one step. A failure part way
        // through leaves the fields assigned before it set and the rest untouched.
        target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", SmallLiveView.class);
        target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_small, "field 'mCloseIv'", ImageView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", MarqueeTextView.class);
        target.mRecentNewsList = Utils.findRequiredViewAsType(source, R.id.recent_news_list, "field 'mRecentNewsList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_Layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_container, "field 'mCommentContainer'", LinearLayout.class);
        target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.comment_content_edt, "field 'mCommentEdt'", EditText.class);
        // The description names both the field and the method, so the error for a missing view
        // reports everything that depends on it.
        viewSendBtn = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'send'");
        target.mSendBtn = Utils.castView(viewSendBtn, R.id.btn_send, "field 'mSendBtn'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has finished with
        // the current one, so a fast double tap calls send only once.
        viewSendBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send(p0);
            }
        });

        // Every remaining clickable view goes to the single onViewClicked handler, which receives
        // the clicked view and must tell the views apart from it.
        viewLiveMainPageBtn = Utils.findRequiredView(source, R.id.live_main_page_btn, "field 'liveMainPageBtn' and method 'onViewClicked'");
        target.liveMainPageBtn = Utils.castView(viewLiveMainPageBtn, R.id.live_main_page_btn, "field 'liveMainPageBtn'", ImageView.class);
        viewLiveMainPageBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewLivePushBtn = Utils.findRequiredView(source, R.id.live_push_btn, "field 'livePushBtn' and method 'onViewClicked'");
        target.livePushBtn = Utils.castView(viewLivePushBtn, R.id.live_push_btn, "field 'livePushBtn'", ImageView.class);
        viewLivePushBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewLivePlay = Utils.findRequiredView(source, R.id.iv_live_play, "field 'ivLivePlay' and method 'onViewClicked'");
        target.ivLivePlay = Utils.castView(viewLivePlay, R.id.iv_live_play, "field 'ivLivePlay'", ImageView.class);
        viewLivePlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivPrivacyLive = Utils.findRequiredViewAsType(source, R.id.iv_privacy_live, "field 'ivPrivacyLive'", ImageView.class);
        target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'ivAppLogo'", ImageView.class);
        target.mFl = Utils.findRequiredViewAsType(source, R.id.mfl, "field 'mFl'", FrameLayout.class);
        target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", RelativeLayout.class);
        target.mOptionContainer = Utils.findRequiredViewAsType(source, R.id.live_option_container, "field 'mOptionContainer'", LinearLayout.class);
        target.mViewNumTxt = Utils.findRequiredViewAsType(source, R.id.view_num_txt, "field 'mViewNumTxt'", TextView.class);
        target.mCoverContainer = Utils.findRequiredViewAsType(source, R.id.cover_container, "field 'mCoverContainer'", RelativeLayout.class);
        target.mCapsuleContainer = Utils.findRequiredViewAsType(source, R.id.capsule_container, "field 'mCapsuleContainer'", LinearLayout.class);
        target.mTemperatureTxt = Utils.findRequiredViewAsType(source, R.id.temperature_txt, "field 'mTemperatureTxt'", TextView.class);
        target.mHumidityTxt = Utils.findRequiredViewAsType(source, R.id.humidity_txt, "field 'mHumidityTxt'", TextView.class);
        target.optionIbtn = Utils.findRequiredViewAsType(source, R.id.option_ibtn, "field 'optionIbtn'", ImageView.class);
        target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.ad_txt, "field 'mAdTxt'", MarqueeTextView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.live_video, "field 'mVideoView'", PLVideoView.class);
        // The follow button is looked up once and used both as target's mLiveAtten field and as
        // the view whose listener unbind removes.
        viewLiveAtten = Utils.findRequiredView(source, R.id.live_atten_btn, "field 'mLiveAtten' and method 'onViewClicked'");
        target.mLiveAtten = Utils.castView(viewLiveAtten, R.id.live_atten_btn, "field 'mLiveAtten'", ImageView.class);
        viewLiveAtten.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mPraiseBtn = Utils.findRequiredViewAsType(source, R.id.praise_btn, "field 'mPraiseBtn'", TextView.class);
        // The whole praise container receives the click, not the ivPraise icon or the mPraiseBtn
        // text inside it.
        viewPraiseContainer = Utils.findRequiredView(source, R.id.praise_container, "field 'praiseContainer' and method 'onViewClicked'");
        target.praiseContainer = Utils.castView(viewPraiseContainer, R.id.praise_container, "field 'praiseContainer'", RelativeLayout.class);
        viewPraiseContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        target.mPlayerLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mPlayerLoading'", ImageView.class);
        target.mPlayerCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mPlayerCover'", UrlImageView.class);
        viewRefreshBtn = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onViewClicked'");
        target.mRefreshBtn = Utils.castView(viewRefreshBtn, R.id.refresh_btn, "field 'mRefreshBtn'", ImageButton.class);
        viewRefreshBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.closeTips = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeTips'", ImageView.class);
        target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
        // back_btn has no field on target. Only its listener is bound, so this object reaches the
        // view solely through viewBackBtn.
        viewBackBtn = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like back_btn, full_screen_btn is bound for its click only and shares the onViewClicked
        // handler.
        viewFullScreenBtn = Utils.findRequiredView(source, R.id.full_screen_btn, "method 'onViewClicked'");
        viewFullScreenBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field the constructor set, so the activity no longer references the old
        // view hierarchy. Any later use of a stale field fails with a NullPointerException.
        target.mTopContainer = null;
        target.mCloseIv = null;
        target.mHeaderContainer = null;
        target.mHeaderTitle = null;
        target.mRecentNewsList = null;
        target.mSwipeRefreshLayout = null;
        target.mCommentContainer = null;
        target.mCommentEdt = null;
        target.mSendBtn = null;
        target.liveMainPageBtn = null;
        target.livePushBtn = null;
        target.ivLivePlay = null;
        target.ivPrivacyLive = null;
        target.ivAppLogo = null;
        target.mFl = null;
        target.mPlayerContainer = null;
        target.mOptionContainer = null;
        target.mViewNumTxt = null;
        target.mCoverContainer = null;
        target.mCapsuleContainer = null;
        target.mTemperatureTxt = null;
        target.mHumidityTxt = null;
        target.optionIbtn = null;
        target.mAdTxt = null;
        target.mVideoView = null;
        target.mLiveAtten = null;
        target.mPraiseBtn = null;
        target.praiseContainer = null;
        target.ivPraise = null;
        target.mPlayerLoading = null;
        target.mPlayerCover = null;
        target.mRefreshBtn = null;
        target.closeTips = null;
        target.mTipsLl = null;

        // Removing each listener breaks the reference from the view to target that the anonymous
        // listener holds. This object's own reference to the view is dropped afterwards.
        viewSendBtn.setOnClickListener(null);
        viewSendBtn = null;
        viewLiveMainPageBtn.setOnClickListener(null);
        viewLiveMainPageBtn = null;
        viewLivePushBtn.setOnClickListener(null);
        viewLivePushBtn = null;
        viewLivePlay.setOnClickListener(null);
        viewLivePlay = null;
        viewLiveAtten.setOnClickListener(null);
        viewLiveAtten = null;
        viewPraiseContainer.setOnClickListener(null);
        viewPraiseContainer = null;
        viewRefreshBtn.setOnClickListener(null);
        viewRefreshBtn = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewFullScreenBtn.setOnClickListener(null);
        viewFullScreenBtn = null;

        // Cleared last so that the null check above rejects any later call.
        this.target = null;
    }
}
