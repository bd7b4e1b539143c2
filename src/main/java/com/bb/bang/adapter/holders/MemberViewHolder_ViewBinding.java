/*
 * Finds the seven views of MemberViewHolder's row by id and stores them in its fields; unbind
 * clears the same fields and the target.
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

public class MemberViewHolder_ViewBinding<T extends MemberViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is absent or the view is not the
    // expected class, so a mismatched layout fails when the holder is built.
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
    // Unbind works only once: the target is nulled at the end, so a repeat call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemImg = null;
    target.mNameTxt = null;
    target.mIndustryTxt = null;
    target.mCircleFromTxt = null;
    target.mJobTxt = null;
    target.mRankImg = null;
    target.mVerifyInfo = null;

    this.target = null;
  }
}
