/*
 * Connects the more_btn view in the source layout to the dialog's mMoreBtn field and sends its
 * clicks to the dialog's onClick through a debouncing listener. unbind reverses both so the dialog
 * no longer holds the view.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class MoreGuideDialog_ViewBinding<T extends MoreGuideDialog> implements Unbinder {
  protected T target;

  private View viewMoreBtn;

  @UiThread
  public MoreGuideDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = Utils.castView(view, R.id.more_btn, "field 'mMoreBtn'", Button.class);
    viewMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoreBtn = null;

    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;

    this.target = null;
  }
}
