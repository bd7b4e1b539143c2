/*
 * Binds OutLinkDialog's close icon, confirm button, two edit fields and word count text to views
 * in the source layout. Taps on both buttons go to the dialog's shared onClick, which tells them
 * apart by id. unbind nulls all five fields, detaches both listeners and forgets the target; a
 * second call throws.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class OutLinkDialog_ViewBinding<T extends OutLinkDialog> implements Unbinder {
  protected T target;

  private View viewCloseBtn;

  private View viewConfirmBtn;

  @UiThread
  public OutLinkDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each button view is found once, cast for its field and kept in its own member, so that
    // unbind can later remove that button's listener.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    viewCloseBtn = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on confirm calls onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Fields without click handlers need no stored view, because unbind only has to null them.
    target.mUrlNameEdt = Utils.findRequiredViewAsType(source, R.id.url_name_edt, "field 'mUrlNameEdt'", EditText.class);
    target.mNameWordNum = Utils.findRequiredViewAsType(source, R.id.name_word_num, "field 'mNameWordNum'", TextView.class);
    target.mUrlEdt = Utils.findRequiredViewAsType(source, R.id.url_edt, "field 'mUrlEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mConfirmBtn = null;
    target.mUrlNameEdt = null;
    target.mNameWordNum = null;
    target.mUrlEdt = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;

    this.target = null;
  }
}
