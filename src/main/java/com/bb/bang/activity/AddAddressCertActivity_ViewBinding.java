/*
 * Binds the address cert screen's views and click handling. The constructor looks up each required
 * view by id and casts it into the activity's fields, then routes taps on the back button, submit
 * button, type label and image through debouncing listeners to onViewClicked. It also loads the
 * address type labels from resources. unbind clears those fields and detaches the four listeners;
 * a second call throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.content.res.Resources;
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

public class AddAddressCertActivity_ViewBinding<T extends AddAddressCertActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View backBtnView;
  private View titleRightView;
  private View addressTypeView;
  private View selectImgView;

  @UiThread
  public AddAddressCertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method; it is used in the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.address_type, "field 'mAddressTypeTxt' and method 'onViewClicked'");
    target.mAddressTypeTxt = Utils.castView(view, R.id.address_type, "field 'mAddressTypeTxt'", TextView.class);
    addressTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'mAddressEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_img, "field 'mSelectImg' and method 'onViewClicked'");
    target.mSelectImg = Utils.castView(view, R.id.select_img, "field 'mSelectImg'", ImageView.class);
    selectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHintAddImg = Utils.findRequiredViewAsType(source, R.id.hint_add_img, "field 'mHintAddImg'", TextView.class);

    Resources res = source.getResources();
    // The array comes straight from the source view's resources, with no view lookup.
    target.mTypes = res.getStringArray(R.array.address_type_items);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mAddressTypeTxt = null;
    target.mAddressEdt = null;
    target.mSelectImg = null;
    target.mHintAddImg = null;

    // Removing the listeners drops their references back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    addressTypeView.setOnClickListener(null);
    addressTypeView = null;
    selectImgView.setOnClickListener(null);
    selectImgView = null;

    this.target = null;
  }
}
