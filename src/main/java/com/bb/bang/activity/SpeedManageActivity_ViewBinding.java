/*
 * Connects a SpeedManageActivity to its layout. The constructor finds each required view in source
 * by id, stores the typed views in the activity's fields and attaches debounced click listeners,
 * and unbind undoes both. All three clickable views forward to the same onViewClicked(View), so
 * the activity must tell them apart by the view it receives.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SpeedManageActivity_ViewBinding<T extends SpeedManageActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still detach
   * their listeners.
   */
  private View titleRightView;

  /**
   * The back button has no activity field, so this is the only reference to it.
   */
  private View backBtnView;

  private View speedEditBtnView;

  @UiThread
  public SpeedManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSpeedTxt = Utils.findRequiredViewAsType(source, R.id.speed_txt, "field 'mSpeedTxt'", TextView.class);
    target.mSpeedEdt = Utils.findRequiredViewAsType(source, R.id.speed_edt, "field 'mSpeedEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_edit_btn, "method 'onViewClicked'");
    speedEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call fails here instead of
    // dereferencing the listener views below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mSpeedTxt = null;
    target.mSpeedEdt = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    speedEditBtnView.setOnClickListener(null);
    speedEditBtnView = null;

    this.target = null;
  }
}
