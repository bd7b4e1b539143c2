/*
 * Connects AuditMemberHolder's annotated fields to the views in its row. The constructor finds
 * each id in the source view and casts it to the field's type, failing if a view is absent or of
 * another type. unbind nulls the six fields and drops the target, so the holder no longer holds
 * the views.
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

public class AuditMemberHolder_ViewBinding<T extends AuditMemberHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuditMemberHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    target.mMemberNameTxt = Utils.findRequiredViewAsType(source, R.id.member_name_txt, "field 'mMemberNameTxt'", TextView.class);
    target.mMemberIndustryTxt = Utils.findRequiredViewAsType(source, R.id.member_industry_txt, "field 'mMemberIndustryTxt'", TextView.class);
    target.mMemberJobTxt = Utils.findRequiredViewAsType(source, R.id.member_job_txt, "field 'mMemberJobTxt'", TextView.class);
    target.mMemberRank = Utils.findRequiredViewAsType(source, R.id.member_rank, "field 'mMemberRank'", ImageView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws; subclasses overriding
    // unbind must call it, as @CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemImg = null;
    target.mMemberNameTxt = null;
    target.mMemberIndustryTxt = null;
    target.mMemberJobTxt = null;
    target.mMemberRank = null;
    target.mStatusTxt = null;

    this.target = null;
  }
}
