/*
 * Connects CircleFirstGuide1Dialog's single image view to the inflated layout and sends taps on it
 * to the dialog's onClick. The view is kept here so that unbind can later detach the listener and
 * clear the dialog's field.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CircleFirstGuide1Dialog_ViewBinding<T extends CircleFirstGuide1Dialog> implements Unbinder {
  protected T target;

  private View moreBtnView;

  @UiThread
  public CircleFirstGuide1Dialog_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Throws if iv is missing under source; the string names the field and handler in the error.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = Utils.castView(view, R.id.iv, "field 'mMoreBtn'", ImageView.class);
    moreBtnView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a fast double tap cannot skip a guide step.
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
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoreBtn = null;

    moreBtnView.setOnClickListener(null);
    moreBtnView = null;

    this.target = null;
  }
}
