/*
 * Binds HomeGuide2Dialog's single image view to mMoreBtn and sends its clicks to the dialog's
 * onClick. unbind reverses both and throws if it runs a second time.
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

public class HomeGuide2Dialog_ViewBinding<T extends HomeGuide2Dialog> implements Unbinder {
  protected T target;

  private View moreBtnView;

  @UiThread
  public HomeGuide2Dialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout has no iv view or it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = Utils.castView(view, R.id.iv, "field 'mMoreBtn'", ImageView.class);
    moreBtnView = view;
    // Debounced, so a double tap in one frame opens the next page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoreBtn = null;

    // Detaching the listener stops the image view from holding the dialog.
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;

    this.target = null;
  }
}
