/*
 * Binds EnterWayActivity's header, radio group, question field and four-radio list from the
 * layout. Six clickable views are routed through debouncing listeners: cancel_btn to cancel(),
 * confirm_btn to confirm(), and four row containers to selectVerifyMode(View). The clickable views
 * are held privately so unbind() can detach them. unbind() then nulls the activity's fields and
 * the target, and a second call throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.NestRadioGroup;

public class EnterWayActivity_ViewBinding<T extends EnterWayActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which checks it to reject a second call.
   */
  protected T target;

  /**
   * Held only so unbind() can detach its listener; the same applies to the five fields below.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  private View noVerifyContainerView;

  private View norVerifyContainerView;

  private View needIdentityContainerView;

  private View notAllowContainerView;

  @UiThread
  public EnterWayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mVerifyRadioGroup = Utils.findRequiredViewAsType(source, R.id.verify_radio_group, "field 'mVerifyRadioGroup'", NestRadioGroup.class);
    target.mProfession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'mProfession'", EditText.class);
    // The view is still required even though no field receives it, so a layout without cancel_btn
    // fails binding here.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // cancel() takes no argument, so the clicked view is not passed on.
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirm'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_verify_container, "method 'selectVerifyMode'");
    noVerifyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The four containers share one handler, which reads v.getId() to pick the matching radio.
        target.selectVerifyMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nor_verify_container, "method 'selectVerifyMode'");
    norVerifyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectVerifyMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.need_identity_container, "method 'selectVerifyMode'");
    needIdentityContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectVerifyMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_allow_container, "method 'selectVerifyMode'");
    notAllowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectVerifyMode(v);
      }
    });
    // The listed order becomes the activity's position index, which maps to verification modes, so
    // it must stay no_verify, nor_verify, need_identity, not_allow.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.no_verify_radio, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.nor_verify_radio, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.need_identity_radio, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.not_allow_radio, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderTitle = null;
    target.mVerifyRadioGroup = null;
    target.mProfession = null;
    // The radio list is dropped as a whole; the radios themselves never had listeners to remove.
    target.mRadioButtons = null;

    // Removing the listeners breaks the references each anonymous listener holds to target.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    noVerifyContainerView.setOnClickListener(null);
    noVerifyContainerView = null;
    norVerifyContainerView.setOnClickListener(null);
    norVerifyContainerView = null;
    needIdentityContainerView.setOnClickListener(null);
    needIdentityContainerView = null;
    notAllowContainerView.setOnClickListener(null);
    notAllowContainerView = null;

    // Nulled last so that a repeated unbind() throws at the check above.
    this.target = null;
  }
}
