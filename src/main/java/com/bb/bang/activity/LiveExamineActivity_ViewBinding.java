/*
 * Butter Knife binding for LiveExamineActivity: finds the back view, stores it in mBack and makes
 * a debounced tap call onViewClicked with no argument. unbind clears mBack and the listener.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LiveExamineActivity_ViewBinding<T extends LiveExamineActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public LiveExamineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of
    // dereferencing backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
