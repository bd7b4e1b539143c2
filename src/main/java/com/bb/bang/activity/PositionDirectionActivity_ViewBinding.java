/*
 * Connects PositionDirectionActivity to its layout: the constructor finds the header title and six
 * occupation buttons, stores them in the activity's fields, and routes their clicks and the back
 * button's click to the activity's onClick. Each clickable view is also kept here so unbind can
 * detach its listener. unbind may run only once; it clears the activity's fields and the
 * listeners, then drops the target.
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

public class PositionDirectionActivity_ViewBinding<T extends PositionDirectionActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings already cleared.
   */
  protected T target;

  private View privateOwnerView;
  private View companyEmplyoeeView;
  private View companyManagerView;
  private View civilServantView;
  private View schoolStudentView;
  private View otherTypeView;

  /**
   * The back button is kept only for its click listener, since the activity has no field for it.
   */
  private View backBtnView;

  @UiThread
  public PositionDirectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change fails at creation rather
    // than at first use.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.private_owner, "field 'mPrivateOwner' and method 'onClick'");
    target.mPrivateOwner = Utils.castView(view, R.id.private_owner, "field 'mPrivateOwner'", Button.class);
    privateOwnerView = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until a post to
    // the main thread re-enables them, so a quick double tap calls onClick once and does not start
    // two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_emplyoee, "field 'mCompanyEmplyoee' and method 'onClick'");
    target.mCompanyEmplyoee = Utils.castView(view, R.id.company_emplyoee, "field 'mCompanyEmplyoee'", Button.class);
    companyEmplyoeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_manager, "field 'mCompanyManager' and method 'onClick'");
    target.mCompanyManager = Utils.castView(view, R.id.company_manager, "field 'mCompanyManager'", Button.class);
    companyManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civil_servant, "field 'mCivilServant' and method 'onClick'");
    target.mCivilServant = Utils.castView(view, R.id.civil_servant, "field 'mCivilServant'", Button.class);
    civilServantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_student, "field 'mSchoolStudent' and method 'onClick'");
    target.mSchoolStudent = Utils.castView(view, R.id.school_student, "field 'mSchoolStudent'", Button.class);
    schoolStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_type, "field 'mOtherType' and method 'onClick'");
    target.mOtherType = Utils.castView(view, R.id.other_type, "field 'mOtherType'", Button.class);
    otherTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the method only, so the description names just onClick.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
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
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the view references the constructor put into the activity.
    target.mHeaderTitle = null;
    target.mPrivateOwner = null;
    target.mCompanyEmplyoee = null;
    target.mCompanyManager = null;
    target.mCivilServant = null;
    target.mSchoolStudent = null;
    target.mOtherType = null;

    // Removing each listener breaks the link from the view back to the target, because each
    // listener holds the target.
    privateOwnerView.setOnClickListener(null);
    privateOwnerView = null;
    companyEmplyoeeView.setOnClickListener(null);
    companyEmplyoeeView = null;
    companyManagerView.setOnClickListener(null);
    companyManagerView = null;
    civilServantView.setOnClickListener(null);
    civilServantView = null;
    schoolStudentView.setOnClickListener(null);
    schoolStudentView = null;
    otherTypeView.setOnClickListener(null);
    otherTypeView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // Cleared last so the check above catches any later call.
    this.target = null;
  }
}
