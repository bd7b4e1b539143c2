/*
 * Looks up HomePageEmptyViewHolder's single TextView by id on construction, throwing if it is
 * absent, and nulls it on unbind; calling unbind twice throws IllegalStateException.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class HomePageEmptyViewHolder_ViewBinding<T extends HomePageEmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageEmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyInfo = Utils.findRequiredViewAsType(source, R.id.empty_info, "field 'emptyInfo'", TextView.class);
  }

  /**
   * Clears target last so the null check at the top catches any later call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyInfo = null;

    this.target = null;
  }
}
