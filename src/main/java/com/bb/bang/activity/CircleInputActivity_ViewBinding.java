/*
 * Connects CircleInputActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks each view up by id in source, casts it to the field's type and assigns it;
 * the six clickable views are also kept in private fields and get a DebouncingOnClickListener that
 * forwards to the matching handler. unbind() undoes this by nulling every target field and
 * removing each stored listener, so it relies on the constructor having run and must be called at
 * most once.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CircleInputActivity_ViewBinding<T extends CircleInputActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * Each of these six fields holds one clickable view so that unbind() can detach its listener;
   * all six are set only in the constructor.
   */
  private View view2131755821;

  private View view2131755362;

  private View view2131755359;

  private View view2131755355;

  private View view2131755106;

  private View view2131755272;

  @UiThread
  public CircleInputActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    view2131755821 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleTxt'", TextView.class);
    target.mCircleNameEdt = Utils.findRequiredViewAsType(source, R.id.circle_name_edt, "field 'mCircleNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131755362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The category button goes to the no-argument onViewClicked(); the three map buttons below go
    // to onViewClicked(View) with the clicked view, whose id picks the action.
    view = Utils.findRequiredView(source, R.id.circle_type_btn, "field 'mCircleTypeBtn' and method 'onViewClicked'");
    target.mCircleTypeBtn = Utils.castView(view, R.id.circle_type_btn, "field 'mCircleTypeBtn'", TextView.class);
    view2131755359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPermissionToggle = Utils.findRequiredViewAsType(source, R.id.permission_toggle, "field 'mPermissionToggle'", SwitchCompat.class);
    target.mSourceTxt = Utils.findRequiredViewAsType(source, R.id.circle_source_txt, "field 'mSourceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_location, "field 'mMyLocation' and method 'onViewClicked'");
    target.mMyLocation = Utils.castView(view, R.id.my_location, "field 'mMyLocation'", ImageView.class);
    view2131755355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", ImageView.class);
    view2131755106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "field 'mReduce' and method 'onViewClicked'");
    target.mReduce = Utils.castView(view, R.id.reduce, "field 'mReduce'", ImageView.class);
    view2131755272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the clearing below still has it
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.mBackBtn = null;
    target.mTitleTxt = null;
    target.mCircleNameEdt = null;
    target.mSubmit = null;
    target.mCircleTypeBtn = null;
    target.mPermissionToggle = null;
    target.mSourceTxt = null;
    target.mMyLocation = null;
    target.mAdd = null;
    target.mReduce = null;

    // The stored views are the only way to remove the listeners; a second unbind() would reach
    // these nulled fields and throw NullPointerException.
    view2131755821.setOnClickListener(null);
    view2131755821 = null;
    view2131755362.setOnClickListener(null);
    view2131755362 = null;
    view2131755359.setOnClickListener(null);
    view2131755359 = null;
    view2131755355.setOnClickListener(null);
    view2131755355 = null;
    view2131755106.setOnClickListener(null);
    view2131755106 = null;
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
  }
}
