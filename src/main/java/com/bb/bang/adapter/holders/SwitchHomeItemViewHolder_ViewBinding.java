/*
 * Fills SwitchHomeItemViewHolder.mNameTxt from the row view's dropdown_txt TextView and clears it
 * again on unbind, so the constructor needs a view whose layout contains that id.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SwitchHomeItemViewHolder_ViewBinding<T extends SwitchHomeItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchHomeItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once, naming the quoted field, if the id is absent or the view is not a TextView.
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.dropdown_txt, "field 'mNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTxt = null;

    this.target = null;
  }
}
