/*
 * Connects the seven views of a SearchUserViewHolder, four text views and three images, to the ids
 * in its item layout, and nulls them all on unbind. The fields must exist before the holder's bind
 * runs, since bind writes to every one of them.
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

public class SearchUserViewHolder_ViewBinding<T extends SearchUserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchUserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must declare all seven.
    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.member_name_txt, "field 'mNameTxt'", TextView.class);
    target.mIndustryTxt = Utils.findRequiredViewAsType(source, R.id.member_industry_txt, "field 'mIndustryTxt'", TextView.class);
    target.mCircleFromTxt = Utils.findRequiredViewAsType(source, R.id.circle_from_text, "field 'mCircleFromTxt'", TextView.class);
    target.mJobTxt = Utils.findRequiredViewAsType(source, R.id.member_job_txt, "field 'mJobTxt'", TextView.class);
    target.mRankImg = Utils.findRequiredViewAsType(source, R.id.member_rank, "field 'mRankImg'", ImageView.class);
    target.mVerifyInfo = Utils.findRequiredViewAsType(source, R.id.member_verify_info, "field 'mVerifyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use; the first call sets target to null, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemImg = null;
    target.mNameTxt = null;
    target.mIndustryTxt = null;
    target.mCircleFromTxt = null;
    target.mJobTxt = null;
    target.mRankImg = null;
    target.mVerifyInfo = null;

    // Dropping the target reference as well leaves the binding holding nothing from the holder.
    this.target = null;
  }
}
