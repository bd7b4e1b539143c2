/*
 * Connects QrCodeDialog's title, image, save text and tip views to a root view and sends clicks on
 * the save text to onClick. Only the save view gets a listener, so only that view is also kept in
 * a field for unbind to detach. unbind nulls every bound field and throws IllegalStateException if
 * called twice.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class QrCodeDialog_ViewBinding<T extends QrCodeDialog> implements Unbinder {
  protected T target;

  private View saveCodeBtnView;

  @UiThread
  public QrCodeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInviteTitle = Utils.findRequiredViewAsType(source, R.id.invite_title, "field 'mInviteTitle'", TextView.class);
    target.mQrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'mQrcodeImg'", ImageView.class);
    // The save view is found untyped so the same object can be cast for mSaveImgBtn and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.save_code_txt, "field 'mSaveImgBtn' and method 'onClick'");
    target.mSaveImgBtn = Utils.castView(view, R.id.save_code_txt, "field 'mSaveImgBtn'", TextView.class);
    saveCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mQrCodeTipsTxt = Utils.findRequiredViewAsType(source, R.id.qr_code_tips, "field 'mQrCodeTipsTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteTitle = null;
    target.mQrcodeImg = null;
    target.mSaveImgBtn = null;
    target.mQrCodeTipsTxt = null;

    // The listener is removed before the kept field is cleared, since the field is the only
    // reference to the view held here.
    saveCodeBtnView.setOnClickListener(null);
    saveCodeBtnView = null;

    this.target = null;
  }
}
