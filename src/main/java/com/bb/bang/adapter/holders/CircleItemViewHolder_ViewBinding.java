/*
 * Connects each view field of a CircleItemViewHolder to its view in the row layout by id, and
 * clears those fields on unbind. The constructor fills all twelve fields from the source view.
 * unbind sets the same twelve fields and the stored target to null. The holder triggers this
 * binding through ButterKnife.bind before it reads any field.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CircleItemViewHolder_ViewBinding<T extends CircleItemViewHolder> implements Unbinder {
  /**
   * Null after unbind, which is how the guard in unbind detects a second call.
   */
  protected T target;

  @UiThread
  public CircleItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class; the quoted text
    // names the field in that error.
    target.mCircleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'mCircleName'", TextView.class);
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'mCircleImg'", ImageView.class);
    target.mLiveBtn = Utils.findRequiredViewAsType(source, R.id.live_btn, "field 'mLiveBtn'", ImageButton.class);
    target.mPermissionTxt = Utils.findRequiredViewAsType(source, R.id.circle_permission, "field 'mPermissionTxt'", TextView.class);
    target.mHotTxt = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'mHotTxt'", TextView.class);
    target.mMemberNumTxt = Utils.findRequiredViewAsType(source, R.id.nums_members, "field 'mMemberNumTxt'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'mAddressTxt'", TextView.class);
    target.mUpdateNums = Utils.findRequiredViewAsType(source, R.id.nums_update, "field 'mUpdateNums'", TextView.class);
    target.mJoinBtn = Utils.findRequiredViewAsType(source, R.id.join_btn, "field 'mJoinBtn'", TextView.class);
    target.mCurrStateTxt = Utils.findRequiredViewAsType(source, R.id.curr_state_txt, "field 'mCurrStateTxt'", TextView.class);
    target.mEnterImg = Utils.findRequiredViewAsType(source, R.id.enter_img, "field 'mEnterImg'", ImageView.class);
    target.mApplicantTxt = Utils.findRequiredViewAsType(source, R.id.applicant, "field 'mApplicantTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than nulling fields of a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleName = null;
    target.mCircleImg = null;
    target.mLiveBtn = null;
    target.mPermissionTxt = null;
    target.mHotTxt = null;
    target.mMemberNumTxt = null;
    target.mAddressTxt = null;
    target.mUpdateNums = null;
    target.mJoinBtn = null;
    target.mCurrStateTxt = null;
    target.mEnterImg = null;
    target.mApplicantTxt = null;

    // Clearing the target makes the check above reject any later unbind.
    this.target = null;
  }
}
