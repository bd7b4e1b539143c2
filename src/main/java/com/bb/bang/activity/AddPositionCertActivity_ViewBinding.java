/*
 * Binds the views of the AddPositionCertActivity layout to the activity's fields and sends clicks
 * on five of them (back button, title-right text, start time, end time and image picker) to one
 * shared onViewClicked(View). That method must tell the views apart by the View it receives. The
 * constructor looks up each view in the source hierarchy and fails fast if a view is missing or
 * has the wrong type. unbind later reverses the work. The five clickable views are also kept in
 * private fields so that unbind can detach their listeners after the activity's fields have been
 * nulled.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class AddPositionCertActivity_ViewBinding<T extends AddPositionCertActivity> implements Unbinder {
  /**
   * Set to null by unbind, where it serves as the marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Holds the clicked view itself instead of reading target.mBackBtn, so unbind still has it after
   * the target fields are nulled.
   */
  private View backBtnView;

  private View titleRightView;

  private View startTimeView;

  private View endTimeView;

  private View selectImgView;

  @UiThread
  public AddPositionCertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only ends up in the exception message that is thrown when the id is
    // not in the source layout.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The debouncing listener drops extra taps that arrive before the first one has been handled,
    // so onViewClicked runs once for a burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener, so no reference to them is kept for unbind.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCompanyEdt = Utils.findRequiredViewAsType(source, R.id.company_edt, "field 'mCompanyEdt'", EditText.class);
    target.mPositionEdt = Utils.findRequiredViewAsType(source, R.id.position_edt, "field 'mPositionEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_time_txt, "field 'mStartTimeTxt' and method 'onViewClicked'");
    target.mStartTimeTxt = Utils.castView(view, R.id.start_time_txt, "field 'mStartTimeTxt'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_txt, "field 'mEndTimeTxt' and method 'onViewClicked'");
    target.mEndTimeTxt = Utils.castView(view, R.id.end_time_txt, "field 'mEndTimeTxt'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_img, "field 'mSelectImg' and method 'onViewClicked'");
    target.mSelectImg = Utils.castView(view, R.id.select_img, "field 'mSelectImg'", ImageView.class);
    selectImgView = view;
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
    // A second call to unbind fails here instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mCompanyEdt = null;
    target.mPositionEdt = null;
    target.mStartTimeTxt = null;
    target.mEndTimeTxt = null;
    target.mSelectImg = null;

    // Removing the listeners drops the anonymous instances that capture target, so these views no
    // longer reach the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;

    this.target = null;
  }
}
