/*
 * Attaches the three views of a ReviewItemViewHolder, the avatar image, the comment text and the
 * button image, by looking each up by id in the item layout. unbind sets all three back to null so
 * the holder stops referencing the views.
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

public class ReviewItemViewHolder_ViewBinding<T extends ReviewItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReviewItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so the
    // layout must contain all three ids.
    target.mFromUserImg = Utils.findRequiredViewAsType(source, R.id.from_user_img, "field 'mFromUserImg'", ImageView.class);
    target.mReviewContent = Utils.findRequiredViewAsType(source, R.id.review_content, "field 'mReviewContent'", TextView.class);
    target.mRedPacketBtn = Utils.findRequiredViewAsType(source, R.id.get_packet_btn, "field 'mRedPacketBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; after it target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFromUserImg = null;
    target.mReviewContent = null;
    target.mRedPacketBtn = null;

    this.target = null;
  }
}
