/*
 * Looks up the select button and management area for ManageLiveTopViewHolder by id and assigns
 * them to its fields; unbind sets them back to null.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ManageLiveTopViewHolder_ViewBinding<T extends ManageLiveTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManageLiveTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks either id or the view found has another type.
    target.mSelectLiveBtn = Utils.findRequiredViewAsType(source, R.id.select_live_btn, "field 'mSelectLiveBtn'", Button.class);
    target.mManagerView = Utils.findRequiredViewAsType(source, R.id.manage_view, "field 'mManagerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectLiveBtn = null;
    target.mManagerView = null;

    this.target = null;
  }
}
