/*
 * Looks up MoreLiveViewHolder's image, status, name and view-count views by id and assigns them to
 * its fields; unbind sets them back to null.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class MoreLiveViewHolder_ViewBinding<T extends MoreLiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoreLiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws during holder construction if an id is missing or the view has another class, naming
    // the affected field.
    target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    target.mChannelStatus = Utils.findRequiredViewAsType(source, R.id.channel_status, "field 'mChannelStatus'", TextView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mChannelName'", TextView.class);
    target.mViewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'mViewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChannelImg = null;
    target.mChannelStatus = null;
    target.mChannelName = null;
    target.mViewNum = null;

    this.target = null;
  }
}
