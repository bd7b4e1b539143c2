/*
 * Wires the four view fields of a PersonalChannelViewHolder to views under a root and later clears
 * them. channel_list must be a RecyclerView and channel_category a LinearLayout, as each lookup
 * checks the type. unbind nulls all fields and the target, and may run only once.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PersonalChannelViewHolder_ViewBinding<T extends PersonalChannelViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalChannelViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mChannelCategory = Utils.findRequiredViewAsType(source, R.id.channel_category, "field 'mChannelCategory'", LinearLayout.class);
    target.mMoreLiveBtn = Utils.findRequiredViewAsType(source, R.id.more_live_btn, "field 'mMoreLiveBtn'", TextView.class);
    // This lookup fails if channel_list is absent or is not a RecyclerView.
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'mChannelRecycler'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChannelCategory = null;
    target.mMoreLiveBtn = null;
    target.mChannelRecycler = null;
    target.mStateView = null;

    this.target = null;
  }
}
