/*
 * Assigns MyLiveNewAddViewHolder's add button and phone text from the layout by id; unbind clears
 * both of them and the target.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class MyLiveNewAddViewHolder_ViewBinding<T extends MyLiveNewAddViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyLiveNewAddViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The add button sits under the id add and the number under tel; a missing id or a wrong class
    // throws.
    target.mAddChannelBtn = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAddChannelBtn'", Button.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddChannelBtn = null;
    target.mTel = null;

    this.target = null;
  }
}
