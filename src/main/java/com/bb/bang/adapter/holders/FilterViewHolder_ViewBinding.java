/*
 * Binds the filter name and image views into FilterViewHolder and nulls them on unbind. Each id
 * must exist in the item layout, or the lookup throws with the field name.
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

public class FilterViewHolder_ViewBinding<T extends FilterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFilterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'mFilterName'", TextView.class);
    target.mFilterImg = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'mFilterImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterName = null;
    target.mFilterImg = null;

    this.target = null;
  }
}
