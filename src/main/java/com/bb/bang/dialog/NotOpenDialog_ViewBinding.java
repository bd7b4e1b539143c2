/*
 * Binds NotOpenDialog's close icon and tips text to views in the source layout and routes taps on
 * the close icon to onViewClicked. unbind clears both fields, detaches the listener and forgets
 * the target, after which a second call throws.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class NotOpenDialog_ViewBinding<T extends NotOpenDialog> implements Unbinder {
  protected T target;

  private View viewCloseBtn;

  @UiThread
  public NotOpenDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the mCloseBtn field and the click handler, so the view is found
    // once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mTips = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;

    this.target = null;
  }
}
