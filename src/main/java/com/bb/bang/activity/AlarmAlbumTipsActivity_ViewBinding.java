/*
 * Wires the views of the AlarmAlbumTipsActivity layout into the activity's fields through
 * ButterKnife's Utils lookups, and routes clicks on the back button and the open button to the
 * activity's single onViewClicked handler. The constructor does all the binding in one pass.
 * unbind later clears every field and listener, and it can be called only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class AlarmAlbumTipsActivity_ViewBinding<T extends AlarmAlbumTipsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener; the typed field on the target is
   * nulled separately.
   */
  private View backBtnView;

  private View openView;

  @UiThread
  public AlarmAlbumTipsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Both clickable views share one handler, so that handler must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'mOpen' and method 'onViewClicked'");
    target.mOpen = Utils.castView(view, R.id.open, "field 'mOpen'", Button.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mOpen = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    openView.setOnClickListener(null);
    openView = null;

    this.target = null;
  }
}
