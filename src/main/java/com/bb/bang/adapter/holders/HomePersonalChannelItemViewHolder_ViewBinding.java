/*
 * Binds the channel tile's image and title views by id, throwing if either is missing or of
 * another type.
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

public class HomePersonalChannelItemViewHolder_ViewBinding<T extends HomePersonalChannelItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePersonalChannelItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image must be a UrlImageView, which the holder's setImageUrl call depends on.
    target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mChannelName'", TextView.class);
  }

  /**
   * Nulls both fields and then target; a second unbind throws IllegalStateException because target
   * is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChannelImg = null;
    target.mChannelName = null;

    this.target = null;
  }
}
