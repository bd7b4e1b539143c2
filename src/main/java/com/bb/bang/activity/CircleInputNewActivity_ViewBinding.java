/*
 * Connects CircleInputNewActivity's fields and click handlers to its layout views. The constructor
 * looks each view up by id in source, casts it and assigns the target field; ten of the views are
 * clickable, and each of those is also stored in a private field with a DebouncingOnClickListener
 * that forwards to back(), submit(), onViewClicked(), onViewClicked(View) or
 * onViewClickedNew(View). unbind() nulls all twenty-three target fields and removes each stored
 * listener, so it must follow the constructor and run at most once.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CircleInputNewActivity_ViewBinding<T extends CircleInputNewActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * Each holds one clickable view for unbind(); the first six have the same names and ids as in
   * CircleInputActivity_ViewBinding, and the last four hold title_right, circle_avatar,
   * circle_address and clear.
   */
  private View view2131755821;

  private View view2131755362;

  private View view2131755359;

  private View view2131755355;

  private View view2131755106;

  private View view2131755272;

  private View view2131755812;

  private View view2131755830;

  private View view2131755834;

  private View view2131755180;

  @UiThread
  public CircleInputNewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, and
    // the quoted text names the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    view2131755821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleTxt'", TextView.class);
    // A view bound without a listener, like this one, is only assigned and needs no stored
    // reference for unbind().
    target.xytv = Utils.findRequiredViewAsType(source, R.id.xy_tv, "field 'xytv'", TextView.class);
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
    target.mEtRv = Utils.findRequiredViewAsType(source, R.id.et_rv, "field 'mEtRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.circle_type_btn, "field 'mCircleTypeBtn' and method 'onViewClicked'");
    target.mCircleTypeBtn = Utils.castView(view, R.id.circle_type_btn, "field 'mCircleTypeBtn'", TextView.class);
    view2131755359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The permission field is bound to the circle_type id and cast to CheckBox, not to a
    // SwitchCompat on permission_toggle as in the other input screen's binding, so the activity's
    // field must accept a CheckBox.
    target.mPermissionToggle = Utils.findRequiredViewAsType(source, R.id.circle_type, "field 'mPermissionToggle'", CheckBox.class);
    target.mSourceTxt = Utils.findRequiredViewAsType(source, R.id.circle_source_txt, "field 'mSourceTxt'", TextView.class);
    // The map buttons pass the clicked view, so onViewClicked(View) can branch on its id;
    // circle_type_btn above uses the no-argument overload.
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
    // title_right, circle_avatar, circle_address and clear all go to onViewClickedNew(View), which
    // gets the view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClickedNew'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    view2131755812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedNew(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_avatar, "field 'mCircleAvatar' and method 'onViewClickedNew'");
    target.mCircleAvatar = Utils.castView(view, R.id.circle_avatar, "field 'mCircleAvatar'", ImageView.class);
    view2131755830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedNew(p0);
      }
    });
    target.mCircleIntroEdt = Utils.findRequiredViewAsType(source, R.id.circle_intro_edt, "field 'mCircleIntroEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.circle_address, "field 'mCircleAddress' and method 'onViewClickedNew'");
    target.mCircleAddress = Utils.castView(view, R.id.circle_address, "field 'mCircleAddress'", TextView.class);
    view2131755834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedNew(p0);
      }
    });
    // The layouts and text fields from here on have no click handling and are only assigned.
    target.mMsgLl = Utils.findRequiredViewAsType(source, R.id.msg_ll, "field 'mMsgLl'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClickedNew'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    view2131755180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedNew(p0);
      }
    });
    target.mEtLl = Utils.findRequiredViewAsType(source, R.id.et_ll, "field 'mEtLl'", LinearLayout.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mAddLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'mAddLl'", LinearLayout.class);
    target.mMapLl = Utils.findRequiredViewAsType(source, R.id.map_ll, "field 'mMapLl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the clearing below still has it.
    T target = this.target;
    super.unbind();

    // Every field assigned in the constructor is nulled, including those with no listener, so the
    // activity keeps no view references after unbinding.
    target.mBackBtn = null;
    target.mTitleTxt = null;
    target.xytv = null;
    target.mCircleNameEdt = null;
    target.mSubmit = null;
    target.mEtRv = null;
    target.mCircleTypeBtn = null;
    target.mPermissionToggle = null;
    target.mSourceTxt = null;
    target.mMyLocation = null;
    target.mAdd = null;
    target.mReduce = null;
    target.mTitleRight = null;
    target.mCircleAvatar = null;
    target.mCircleIntroEdt = null;
    target.mCircleAddress = null;
    target.mMsgLl = null;
    target.mSearchEt = null;
    target.mClear = null;
    target.mEtLl = null;
    target.mAreaTv = null;
    target.mAddLl = null;
    target.mMapLl = null;

    // Each listener is removed before its view reference is dropped; a second unbind() would
    // dereference these nulled fields.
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
    view2131755812.setOnClickListener(null);
    view2131755812 = null;
    view2131755830.setOnClickListener(null);
    view2131755830 = null;
    view2131755834.setOnClickListener(null);
    view2131755834 = null;
    view2131755180.setOnClickListener(null);
    view2131755180 = null;
  }
}
