/*
 * Assigns the six view fields of a NoticeViewHolder from a root view and later releases them. Each
 * field is looked up by resource ID and cast to its required type. unbind nulls all fields and the
 * stored target, so only one unbind per binding is allowed.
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

public class NoticeViewHolder_ViewBinding<T extends NoticeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // user_img must exist in the layout and be an ImageView, or the lookup throws.
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", ImageView.class);
    target.mMsgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'mMsgTitle'", TextView.class);
    target.mMsgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'mMsgContent'", TextView.class);
    target.mMsgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'mMsgTime'", TextView.class);
    target.mRedNode = Utils.findRequiredViewAsType(source, R.id.red_node, "field 'mRedNode'", TextView.class);
    target.mMsgStatus = Utils.findRequiredViewAsType(source, R.id.msg_status, "field 'mMsgStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the cleared target and throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserImg = null;
    target.mMsgTitle = null;
    target.mMsgContent = null;
    target.mMsgTime = null;
    target.mRedNode = null;
    target.mMsgStatus = null;

    this.target = null;
  }
}
