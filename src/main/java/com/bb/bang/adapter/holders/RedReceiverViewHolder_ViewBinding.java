/*
 * Binding for RedReceiverViewHolder: the constructor fills the avatar, name, time and count views
 * through required, type-checked lookups by id, so a layout missing one of them fails when the
 * holder is built. unbind nulls the four fields and then the target.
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

public class RedReceiverViewHolder_ViewBinding<T extends RedReceiverViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RedReceiverViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mReceiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'mReceiveTime'", TextView.class);
    target.mReceiveCount = Utils.findRequiredViewAsType(source, R.id.receive_count, "field 'mReceiveCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the target is cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadImg = null;
    target.mUsername = null;
    target.mReceiveTime = null;
    target.mReceiveCount = null;

    // With target null, a later unbind hits the check above.
    this.target = null;
  }
}
