/*
 * Finds HomeTopButtonHolder's three LinearLayouts by id on construction and nulls them on unbind.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class HomeTopButtonHolder_ViewBinding<T extends HomeTopButtonHolder> implements Unbinder {
  protected T target;

  /**
   * Throws IllegalStateException naming the field if near_ll, live_ll or like_ll is missing from
   * source or is not a LinearLayout.
   */
  @UiThread
  public HomeTopButtonHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mNear = Utils.findRequiredViewAsType(source, R.id.near_ll, "field 'mNear'", LinearLayout.class);
    target.mLive = Utils.findRequiredViewAsType(source, R.id.live_ll, "field 'mLive'", LinearLayout.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like_ll, "field 'mLike'", LinearLayout.class);
  }

  /**
   * Only clears fields; listeners set by bind stay on the views. A repeated call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNear = null;
    target.mLive = null;
    target.mLike = null;

    this.target = null;
  }
}
