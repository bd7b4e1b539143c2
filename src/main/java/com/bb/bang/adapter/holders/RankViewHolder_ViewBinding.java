/*
 * Looks up RankViewHolder's seven views by id in the row view and sets them to null again on
 * unbind. mItemImg and mMemberRank must be ImageViews and the rest TextViews.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RankViewHolder_ViewBinding<T extends RankViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RankViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is missing from the row layout or the view
    // there is of another class, so a layout change that renames an id fails here at construction.
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    target.mMemberNameTxt = Utils.findRequiredViewAsType(source, R.id.member_name_txt, "field 'mMemberNameTxt'", TextView.class);
    target.mMemberIndustryTxt = Utils.findRequiredViewAsType(source, R.id.member_industry_txt, "field 'mMemberIndustryTxt'", TextView.class);
    target.mMemberJobTxt = Utils.findRequiredViewAsType(source, R.id.member_job_txt, "field 'mMemberJobTxt'", TextView.class);
    target.mMemberRank = Utils.findRequiredViewAsType(source, R.id.member_rank, "field 'mMemberRank'", ImageView.class);
    target.mRankNumTxt = Utils.findRequiredViewAsType(source, R.id.rank_num_txt, "field 'mRankNumTxt'", TextView.class);
    target.mRankPositionTxt = Utils.findRequiredViewAsType(source, R.id.rank_position, "field 'mRankPositionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is allowed only once; a repeat throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemImg = null;
    target.mMemberNameTxt = null;
    target.mMemberIndustryTxt = null;
    target.mMemberJobTxt = null;
    target.mMemberRank = null;
    target.mRankNumTxt = null;
    target.mRankPositionTxt = null;

    // Clearing target ends this binding; the holder's fields stay null until something binds them
    // again.
    this.target = null;
  }
}
