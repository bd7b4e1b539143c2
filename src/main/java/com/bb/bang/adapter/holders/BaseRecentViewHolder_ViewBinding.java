/*
 * Connects each view field of BaseRecentViewHolder to its view in the item layout and later
 * releases them. ButterKnife.bind in the holder's constructor reaches the constructor here, which
 * looks up each id under source and assigns the matching field. unbind nulls the same fields and
 * drops the target. Each assignment writes the holder's package-private fields directly, so the
 * lookups here have to match the holder's @BindView fields one for one.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * Generic over T so a subclass of the holder can be bound with the same lookups.
 */
public class BaseRecentViewHolder_ViewBinding<T extends BaseRecentViewHolder> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread. Every view is required: findRequiredViewAsType throws when an id
     * is absent from source or its view is not the requested class, and the quoted field name goes
     * into that message.
     */
    @UiThread
    public BaseRecentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The first missing or mistyped view stops the constructor, so later fields stay
        // unassigned.
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
        target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserNameTxt'", TextView.class);
        target.mIndustryTxt = Utils.findRequiredViewAsType(source, R.id.industry, "field 'mIndustryTxt'", TextView.class);
        target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'mFollowBtn'", TextView.class);
        target.mJobTxt = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'mJobTxt'", TextView.class);
        target.mVipImg = Utils.findRequiredViewAsType(source, R.id.vip_tips, "field 'mVipImg'", ImageView.class);
        target.mOptionBtn = Utils.findRequiredViewAsType(source, R.id.option_btn, "field 'mOptionBtn'", ImageView.class);
        target.mTimeAddrTxt = Utils.findRequiredViewAsType(source, R.id.time_address, "field 'mTimeAddrTxt'", TextView.class);
        target.mPraiseContainer = Utils.findRequiredViewAsType(source, R.id.reward_container, "field 'mPraiseContainer'", LinearLayout.class);
        target.mPraiseBtn = Utils.findRequiredViewAsType(source, R.id.praise_btn, "field 'mPraiseBtn'", ImageButton.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.collect_btn, "field 'mCollectBtn'", ImageButton.class);
        target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", ImageButton.class);
        target.mGetPacketContainer = Utils.findRequiredViewAsType(source, R.id.get_packet_container, "field 'mGetPacketContainer'", LinearLayout.class);
        target.mGetPacketBtn = Utils.findRequiredViewAsType(source, R.id.get_packet_btn, "field 'mGetPacketBtn'", LinearLayout.class);
        target.mPraiseNumTxt = Utils.findRequiredViewAsType(source, R.id.praise_num_txt, "field 'mPraiseNumTxt'", TextView.class);
        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
        target.mAllCommentBtn = Utils.findRequiredViewAsType(source, R.id.all_comment_btn, "field 'mAllCommentBtn'", TextView.class);
        target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", LinearLayout.class);
        target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'mCommentEdt'", LinearLayout.class);
        target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.reward_btn, "field 'mRewardBtn'", ImageView.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottomView'", LinearLayout.class);
        target.mCircleFromTxt = Utils.findRequiredViewAsType(source, R.id.circle_from, "field 'mCircleFromTxt'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadImg = null;
        target.mUserNameTxt = null;
        target.mIndustryTxt = null;
        target.mFollowBtn = null;
        target.mJobTxt = null;
        target.mVipImg = null;
        target.mOptionBtn = null;
        target.mTimeAddrTxt = null;
        target.mPraiseContainer = null;
        target.mPraiseBtn = null;
        target.mCollectBtn = null;
        target.mShareBtn = null;
        target.mGetPacketContainer = null;
        target.mGetPacketBtn = null;
        target.mPraiseNumTxt = null;
        target.mContentTxt = null;
        target.mAllCommentBtn = null;
        target.mCommentContainer = null;
        target.mCommentEdt = null;
        target.mRewardBtn = null;
        target.mBottomView = null;
        target.mCircleFromTxt = null;
        // Clearing target last is what lets the check above catch a repeat call.
        this.target = null;
    }
}
