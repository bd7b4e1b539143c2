package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * Binds the number and name text views of a SelectCircleViewHolder from its item layout by id.
 * unbind clears both fields and the target, and only one unbind call is allowed.
 */
public class SelectCircleViewHolder_ViewBinding<T extends SelectCircleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCircleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks this id or the view is not a TextView.
    target.mCircleNum = Utils.findRequiredViewAsType(source, R.id.circle_num, "field 'mCircleNum'", TextView.class);
    target.mCircleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'mCircleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleNum = null;
    target.mCircleName = null;

    this.target = null;
  }
}
