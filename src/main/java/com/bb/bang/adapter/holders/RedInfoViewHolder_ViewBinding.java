/*
 * Binding for RedInfoViewHolder: the constructor looks up the avatar and two text views by id as
 * required, type-checked views, and unbind nulls them and releases the target.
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

public class RedInfoViewHolder_ViewBinding<T extends RedInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RedInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", ImageView.class);
    target.mRedMaster = Utils.findRequiredViewAsType(source, R.id.red_master, "field 'mRedMaster'", TextView.class);
    target.mRedInfo = Utils.findRequiredViewAsType(source, R.id.red_info, "field 'mRedInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserHead = null;
    target.mRedMaster = null;
    target.mRedInfo = null;

    // Nulling the target marks these bindings as released.
    this.target = null;
  }
}
