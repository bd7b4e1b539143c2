/*
 * Assigns MediaViewHolder's cover image, play icon and duration views from the item layout by id,
 * and nulls them on unbind.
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

public class MediaViewHolder_ViewBinding<T extends MediaViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws here when the holder is created.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'mCoverImg'", ImageView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mPlayIcon'", ImageView.class);
    target.mDurationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'mDurationTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mPlayIcon = null;
    target.mDurationTxt = null;

    this.target = null;
  }
}
