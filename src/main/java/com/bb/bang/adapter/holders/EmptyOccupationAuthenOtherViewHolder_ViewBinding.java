/*
 * Binds the single text_empty view into EmptyOccupationAuthenOtherViewHolder and nulls it on
 * unbind. A missing id raises an error naming the field.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class EmptyOccupationAuthenOtherViewHolder_ViewBinding<T extends EmptyOccupationAuthenOtherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmptyOccupationAuthenOtherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mTextEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextEmpty = null;

    this.target = null;
  }
}
