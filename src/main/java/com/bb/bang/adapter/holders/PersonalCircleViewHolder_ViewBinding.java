/*
 * Looks up PersonalCircleViewHolder's two view fields by id in the row view and clears them again
 * on unbind. findRequiredViewAsType throws if the id is missing or the view has a different type.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PersonalCircleViewHolder_ViewBinding<T extends PersonalCircleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalCircleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCircleRecycler = Utils.findRequiredViewAsType(source, R.id.circle_list, "field 'mCircleRecycler'", RecyclerView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleRecycler = null;
    target.mType = null;

    this.target = null;
  }
}
