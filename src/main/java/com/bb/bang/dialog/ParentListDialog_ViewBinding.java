/*
 * Sets ParentListDialog's list view from a root view and later clears it again; unbind works once,
 * and a second call throws IllegalStateException because target has been set to null.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ParentListDialog_ViewBinding<T extends ParentListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ParentListDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a ListView, so a layout
    // mismatch fails at bind time.
    target.mParentList = Utils.findRequiredViewAsType(source, R.id.parent_list, "field 'mParentList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParentList = null;

    this.target = null;
  }
}
