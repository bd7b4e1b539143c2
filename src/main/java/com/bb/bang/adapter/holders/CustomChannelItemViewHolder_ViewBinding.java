/*
 * Finds five views of a channel item inside the source view and stores them in the target holder's
 * fields. The constructor must run on the UI thread before the holder reads those fields. unbind
 * nulls the same five fields and drops the target, so each binding can be cleared only once.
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

public class CustomChannelItemViewHolder_ViewBinding<T extends CustomChannelItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomChannelItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    target.mChannelState = Utils.findRequiredViewAsType(source, R.id.channel_state, "field 'mChannelState'", TextView.class);
    target.mChannelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'mChannelTitle'", TextView.class);
    target.mChannelContent = Utils.findRequiredViewAsType(source, R.id.channel_content, "field 'mChannelContent'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.audit_status, "field 'mStatusTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which is how a double unbind shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChannelImg = null;
    target.mChannelState = null;
    target.mChannelTitle = null;
    target.mChannelContent = null;
    target.mStatusTxt = null;

    this.target = null;
  }
}
