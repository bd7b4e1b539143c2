/*
 * Finds six views of VersionInfoActivity by id and assigns them to its fields. back_btn and
 * req_help are also click targets: each gets a debouncing listener that forwards to onClick, which
 * switches on the view id. Those two views are kept in fields so unbind can detach their
 * listeners, and it then clears the target's fields and the target itself.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class VersionInfoActivity_ViewBinding<T extends VersionInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached here.
   */
  private View viewReqHelp;

  private View viewBackBtn;

  @UiThread
  public VersionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    viewBackBtn = view;
    // Debouncing stops a fast double tap from reaching onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.req_help, "field 'mReqHelp' and method 'onClick'");
    target.mReqHelp = Utils.castView(view, R.id.req_help, "field 'mReqHelp'", TextView.class);
    viewReqHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebRule = Utils.findRequiredViewAsType(source, R.id.web_rule, "field 'mWebRule'", TextView.class);
    target.mAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'mAppLogo'", ImageView.class);
    target.mVersionNameTxt = Utils.findRequiredViewAsType(source, R.id.version_name_txt, "field 'mVersionNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when bindings were already cleared, so unbind works once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mReqHelp = null;
    target.mWebRule = null;
    target.mAppLogo = null;
    target.mVersionNameTxt = null;

    // Listeners are removed before the view fields are cleared, dropping the views' references to
    // the target.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewReqHelp.setOnClickListener(null);
    viewReqHelp = null;

    this.target = null;
  }
}
