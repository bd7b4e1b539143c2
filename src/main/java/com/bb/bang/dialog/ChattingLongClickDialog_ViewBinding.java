/*
 * Connects ChattingLongClickDialog's four text views to the inflated layout. Clicks on the jump,
 * delete and cancel views are all routed to the single onClick method, which tells them apart by
 * view id. Those three views are kept here so that unbind can detach their listeners and clear the
 * dialog's fields.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ChattingLongClickDialog_ViewBinding<T extends ChattingLongClickDialog> implements Unbinder {
  protected T target;

  private View jumpView;
  private View deleteView;
  private View cancelView;

  @UiThread
  public ChattingLongClickDialog_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The name view only displays text, so it gets no click listener and no reference to it is
    // kept here.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // Throws if jump is missing under source; the string names the field and handler in the error.
    view = Utils.findRequiredView(source, R.id.jump, "field 'mJump' and method 'onClick'");
    target.mJump = Utils.castView(view, R.id.jump, "field 'mJump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dialog's field for this view is named cancel, without the usual m prefix.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // All three listeners call the same onClick method, and the debouncing wrapper drops a repeat
    // tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mJump = null;
    target.mDelete = null;
    target.cancel = null;

    // Removing the listeners releases the dialog that the anonymous classes captured.
    jumpView.setOnClickListener(null);
    jumpView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
