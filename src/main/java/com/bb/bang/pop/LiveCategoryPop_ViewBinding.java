/*
 * Sets LiveCategoryPop's RecyclerView field from the view with id rv in the source, and nulls it
 * again in unbind. A missing or mistyped view makes the lookup throw. A second unbind fails
 * because target is already null.
 */
package com.bb.bang.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LiveCategoryPop_ViewBinding<T extends LiveCategoryPop> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCategoryPop_ViewBinding(T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    this.target = null;
  }
}
