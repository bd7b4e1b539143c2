/*
 * Assigns the add-channel button of MyLiveAddViewHolder from the layout by id, and clears it on
 * unbind.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class MyLiveAddViewHolder_ViewBinding<T extends MyLiveAddViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyLiveAddViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a RelativeLayout.
    target.mAddChannelBtn = Utils.findRequiredViewAsType(source, R.id.add_channel_btn, "field 'mAddChannelBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddChannelBtn = null;

    this.target = null;
  }
}
