/*
 * Wires ModifyCircleInfoActivity's @BindView fields and @OnClick methods to views found under a
 * source view, following the ButterKnife binding contract. The constructor looks up each required
 * view by id, casts it to the field's type, and for the eight clickable views also stores the view
 * and installs a debouncing listener that calls the target's handler. unbind reverses this: it
 * nulls every bound field, detaches and drops the stored listener views, and clears the target so
 * a second call fails.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ModifyCircleInfoActivity_ViewBinding<T extends ModifyCircleInfoActivity> implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared at the end of unbind, which also marks
   * the binding as used up.
   */
  protected T target;

  /**
   * Views that received click listeners are kept here only so unbind can remove those listeners;
   * views without handlers are not stored.
   */
  private View backBtnView;

  private View confirmBtnView;

  private View circleNameContainerView;

  private View circlePositionContainerView;

  private View circleTypeContainerView;

  private View circleLabelContainerView;

  private View circlePermissionContainerView;

  private View headImgView;

  @UiThread
  public ModifyCircleInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once and used both for the field cast and for the listener,
    // keeping field and handler on the same view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'cancel'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive too quickly after another, so a
    // double tap triggers cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.title_right, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // Same debouncing applies to save, which keeps a double tap from starting two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_name_container, "field 'mCircleNameContainer' and method 'onClick'");
    target.mCircleNameContainer = Utils.castView(view, R.id.circle_name_container, "field 'mCircleNameContainer'", LinearLayout.class);
    circleNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to ViewGroup to match the onClick parameter; all five container
        // ids share this handler, which branches on the view id.
        target.onClick(Utils.<ViewGroup>castParam(v, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_position_container, "field 'mCirclePositionContainer' and method 'onClick'");
    target.mCirclePositionContainer = Utils.castView(view, R.id.circle_position_container, "field 'mCirclePositionContainer'", LinearLayout.class);
    circlePositionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.<ViewGroup>castParam(v, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_type_container, "field 'mCircleTypeContainer' and method 'onClick'");
    target.mCircleTypeContainer = Utils.castView(view, R.id.circle_type_container, "field 'mCircleTypeContainer'", LinearLayout.class);
    circleTypeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.<ViewGroup>castParam(v, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_label_container, "field 'mCircleLabelContainer' and method 'onClick'");
    target.mCircleLabelContainer = Utils.castView(view, R.id.circle_label_container, "field 'mCircleLabelContainer'", LinearLayout.class);
    circleLabelContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.<ViewGroup>castParam(v, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_permission_container, "field 'mCirclePermissionContainer' and method 'onClick'");
    target.mCirclePermissionContainer = Utils.castView(view, R.id.circle_permission_container, "field 'mCirclePermissionContainer'", LinearLayout.class);
    circlePermissionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.<ViewGroup>castParam(v, "doClick", 0, "onClick", 0));
      }
    });
    // Views with no click handler are only looked up and cast; nothing is kept for them in unbind.
    target.mMassTextingPriceContainer = Utils.findRequiredViewAsType(source, R.id.mass_texting_price_container, "field 'mMassTextingPriceContainer'", LinearLayout.class);
    target.mVerifyMassPriceContainer = Utils.findRequiredViewAsType(source, R.id.verify_mass_price_container, "field 'mVerifyMassPriceContainer'", LinearLayout.class);
    target.mCircleIntroduceContainer = Utils.findRequiredViewAsType(source, R.id.circle_introduce_container, "field 'mCircleIntroduceContainer'", LinearLayout.class);
    target.mCircleNameTxt = Utils.findRequiredViewAsType(source, R.id.circle_name_txt, "field 'mCircleNameTxt'", TextView.class);
    target.mCirclePositionTxt = Utils.findRequiredViewAsType(source, R.id.circle_position_txt, "field 'mCirclePositionTxt'", TextView.class);
    target.mCircleTypeTxt = Utils.findRequiredViewAsType(source, R.id.circle_type_txt, "field 'mCircleTypeTxt'", TextView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'mLabelLayout'", LinearLayout.class);
    target.mPermissionSwitch = Utils.findRequiredViewAsType(source, R.id.permission_toggle, "field 'mPermissionSwitch'", SwitchCompat.class);
    target.cTypeTv = Utils.findRequiredViewAsType(source, R.id.c_type_tv, "field 'cTypeTv'", TextView.class);
    target.mMassTextingPriceTxt = Utils.findRequiredViewAsType(source, R.id.mass_texting_price_txt, "field 'mMassTextingPriceTxt'", TextView.class);
    target.mVerifyMassPriceTxt = Utils.findRequiredViewAsType(source, R.id.verify_mass_price_txt, "field 'mVerifyMassPriceTxt'", TextView.class);
    target.mCircleIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.circle_introduce_title, "field 'mCircleIntroduceTitle'", TextView.class);
    target.mCircleIntroduceTxt = Utils.findRequiredViewAsType(source, R.id.circle_introduce_txt, "field 'mCircleIntroduceTxt'", EditText.class);
    // The head image is both a field and the trigger for modifyHeadImg, so it is stored like the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'modifyHeadImg'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyHeadImg();
      }
    });
    target.mModifyImgTips = Utils.findRequiredViewAsType(source, R.id.modify_img_tips, "field 'mModifyImgTips'", TextView.class);
    target.mPermissionTv = Utils.findRequiredViewAsType(source, R.id.permission_tv, "field 'mPermissionTv'", TextView.class);
    target.mNameEnterView = Utils.findRequiredViewAsType(source, R.id.name_enter_view, "field 'mNameEnterView'", ImageView.class);
    target.mLabelEnterView = Utils.findRequiredViewAsType(source, R.id.label_enter_view, "field 'mLabelEnterView'", ImageView.class);
    target.mMassEnterView = Utils.findRequiredViewAsType(source, R.id.mass_enter_view, "field 'mMassEnterView'", ImageView.class);
    target.mVerifyEnterView = Utils.findRequiredViewAsType(source, R.id.verify_enter_view, "field 'mVerifyEnterView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so repeating it throws instead of failing on the
    // null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after the binding ends.
    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mConfirmBtn = null;
    target.mCircleNameContainer = null;
    target.mCirclePositionContainer = null;
    target.mCircleTypeContainer = null;
    target.mCircleLabelContainer = null;
    target.mCirclePermissionContainer = null;
    target.mMassTextingPriceContainer = null;
    target.mVerifyMassPriceContainer = null;
    target.mCircleIntroduceContainer = null;
    target.mCircleNameTxt = null;
    target.mCirclePositionTxt = null;
    target.mCircleTypeTxt = null;
    target.mLabelLayout = null;
    target.mPermissionSwitch = null;
    target.cTypeTv = null;
    target.mMassTextingPriceTxt = null;
    target.mVerifyMassPriceTxt = null;
    target.mCircleIntroduceTitle = null;
    target.mCircleIntroduceTxt = null;
    target.mHeadImg = null;
    target.mModifyImgTips = null;
    target.mPermissionTv = null;
    target.mNameEnterView = null;
    target.mLabelEnterView = null;
    target.mMassEnterView = null;
    target.mVerifyEnterView = null;

    // Each listener is removed before the stored view is dropped, so its view no longer calls into
    // the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    circleNameContainerView.setOnClickListener(null);
    circleNameContainerView = null;
    circlePositionContainerView.setOnClickListener(null);
    circlePositionContainerView = null;
    circleTypeContainerView.setOnClickListener(null);
    circleTypeContainerView = null;
    circleLabelContainerView.setOnClickListener(null);
    circleLabelContainerView = null;
    circlePermissionContainerView.setOnClickListener(null);
    circlePermissionContainerView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;

    // Cleared last, after the fields and listeners, so the repeat-call check only passes for a
    // binding that is still whole.
    this.target = null;
  }
}
