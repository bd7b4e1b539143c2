/*
 * Connects a SelectConfigModeActivity to its layout. The constructor looks up four required views
 * in the source view and stores the wired-scan button in the activity's field. Clicks on all four
 * views go to the activity's single onViewClicked handler through ButterKnife's debouncing
 * listener. The four views are kept in fields so that unbind can detach their listeners later;
 * once unbind has cleared the target, a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SelectConfigModeActivity_ViewBinding<T extends SelectConfigModeActivity> implements Unbinder {
  protected T target;

  private View wiredScanConfigBtnView;

  private View backImgView;

  private View smartScanBtnView;

  private View qrCodeScanBtnView;

  @UiThread
  public SelectConfigModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the source view, and the description text
    // names the field and method that need it in that error.
    view = Utils.findRequiredView(source, R.id.wired_scan_config_btn, "field 'mWiredScanConfigBtn' and method 'onViewClicked'");
    target.mWiredScanConfigBtn = Utils.castView(view, R.id.wired_scan_config_btn, "field 'mWiredScanConfigBtn'", Button.class);
    wiredScanConfigBtnView = view;
    // The debouncing listener filters rapid repeat taps before calling doClick, so onViewClicked
    // receives the view and must tell the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image has no field in the activity, only a click handler, so the view is kept here
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_scan_btn, "method 'onViewClicked'");
    smartScanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_scan_btn, "method 'onViewClicked'");
    qrCodeScanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; this guard is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWiredScanConfigBtn = null;

    // Removing each listener drops the anonymous listeners that capture target, so these views no
    // longer call into the activity after unbind.
    wiredScanConfigBtnView.setOnClickListener(null);
    wiredScanConfigBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    smartScanBtnView.setOnClickListener(null);
    smartScanBtnView = null;
    qrCodeScanBtnView.setOnClickListener(null);
    qrCodeScanBtnView = null;

    this.target = null;
  }
}
