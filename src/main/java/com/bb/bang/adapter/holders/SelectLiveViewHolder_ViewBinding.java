/*
 * Binds the name, state and checkbox views of a SelectLiveViewHolder from the item layout by id.
 * unbind nulls all three so the holder stops referencing them.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SelectLiveViewHolder_ViewBinding<T extends SelectLiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectLiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLiveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveName'", TextView.class);
    target.mLiveState = Utils.findRequiredViewAsType(source, R.id.live_state, "field 'mLiveState'", TextView.class);
    // findRequiredViewAsType throws if the view is missing or is not a CheckBox.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is allowed once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLiveName = null;
    target.mLiveState = null;
    target.mCheckBox = null;

    this.target = null;
  }
}
