/*
 * Connects the row views of ManageLiveContentViewHolder to its fields by resource id, and clears
 * them again on unbind.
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

public class ManageLiveContentViewHolder_ViewBinding<T extends ManageLiveContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManageLiveContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // type, so a layout change fails when the holder is created rather than on first use.
    target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mChannelName'", TextView.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'mEditBtn'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mSortTxt = Utils.findRequiredViewAsType(source, R.id.sort_txt, "field 'mSortTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChannelImg = null;
    target.mChannelName = null;
    target.mEditBtn = null;
    target.mStatusTxt = null;
    target.mSortTxt = null;

    this.target = null;
  }
}
