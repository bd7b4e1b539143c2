/*
 * Looks up PointRecordViewHolder's three text views by id in the row view and sets them to null
 * again on unbind. findRequiredViewAsType throws at construction if any of them is missing or is
 * not a TextView.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PointRecordViewHolder_ViewBinding<T extends PointRecordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PointRecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDealName = Utils.findRequiredViewAsType(source, R.id.deal_name, "field 'mDealName'", TextView.class);
    target.mDealMoney = Utils.findRequiredViewAsType(source, R.id.deal_money, "field 'mDealMoney'", TextView.class);
    target.mDealTime = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'mDealTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDealName = null;
    target.mDealMoney = null;
    target.mDealTime = null;

    this.target = null;
  }
}
