/*
 * Fills the two TextView fields of a NoCityTipsViewHolder from a root view and clears them again.
 * The constructor looks up each view by ID and type, and unbind may run only once per binding.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class NoCityTipsViewHolder_ViewBinding<T extends NoCityTipsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoCityTipsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing from the layout or the view is not a
    // TextView.
    target.mApplyForBtn = Utils.findRequiredViewAsType(source, R.id.apply_for_btn, "field 'mApplyForBtn'", TextView.class);
    target.mApplyNumsTxt = Utils.findRequiredViewAsType(source, R.id.apply_for_nums, "field 'mApplyNumsTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyForBtn = null;
    target.mApplyNumsTxt = null;

    this.target = null;
  }
}
