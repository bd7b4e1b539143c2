/*
 * Binds LiveTagDialog's close icon and RecyclerView by id, and sends close taps through a
 * debounced listener to the no-argument onViewClicked. unbind clears both fields and the listener,
 * and throws if called again.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LiveTagDialog_ViewBinding<T extends LiveTagDialog> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public LiveTagDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if colse is absent or is not an ImageView; the description names the field and method
    // for that message.
    view = Utils.findRequiredView(source, R.id.colse, "field 'mColse' and method 'onViewClicked'");
    target.mColse = Utils.castView(view, R.id.colse, "field 'mColse'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The RecyclerView needs no listener here; item taps are handled by the adapter the dialog
    // sets up.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mColse = null;
    target.mRv = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
