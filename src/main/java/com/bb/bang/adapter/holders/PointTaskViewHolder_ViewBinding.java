/*
 * Looks up PointTaskViewHolder's description, progress and button views by id, and sends button
 * clicks to onViewClicked. unbind removes that click listener and sets every reference to null.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PointTaskViewHolder_ViewBinding<T extends PointTaskViewHolder> implements Unbinder {
  protected T target;

  private View viewDoTaskBtn;

  @UiThread
  public PointTaskViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTaskDesc = Utils.findRequiredViewAsType(source, R.id.task_desc, "field 'mTaskDesc'", TextView.class);
    target.mTaskProgress = Utils.findRequiredViewAsType(source, R.id.task_progress, "field 'mTaskProgress'", TextView.class);
    // A single lookup serves both the mDoTaskBtn field and the click method, so its description
    // names both, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.do_task_btn, "field 'mDoTaskBtn' and method 'onViewClicked'");
    target.mDoTaskBtn = Utils.castView(view, R.id.do_task_btn, "field 'mDoTaskBtn'", Button.class);
    viewDoTaskBtn = view;
    // ButterKnife's DebouncingOnClickListener calls doClick, which forwards the clicked view to
    // the holder's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTaskDesc = null;
    target.mTaskProgress = null;
    target.mDoTaskBtn = null;

    // Detaching the listener stops the button from calling a target whose fields are being
    // cleared.
    viewDoTaskBtn.setOnClickListener(null);
    viewDoTaskBtn = null;

    this.target = null;
  }
}
