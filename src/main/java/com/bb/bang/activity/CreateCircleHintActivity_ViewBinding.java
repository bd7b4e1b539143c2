/*
 * Binds CreateCircleHintActivity's views with ButterKnife. The constructor finds each required
 * view, assigns the back button, title, service link, agreement and parent text to the activity's
 * fields, and sends clicks on the back button, service link, agreement and select button to
 * onViewClicked. unbind nulls those fields, detaches the four listeners and may run only once.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CreateCircleHintActivity_ViewBinding<T extends CreateCircleHintActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View backBtnView;

  private View serviceLinkView;

  private View agreementView;

  /**
   * The select button has no field in the activity and is kept here only so unbind can remove its
   * listener.
   */
  private View toSelectBtnView;

  @UiThread
  public CreateCircleHintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // Debouncing drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_link, "field 'mServiceLink' and method 'onViewClicked'");
    target.mServiceLink = Utils.castView(view, R.id.service_link, "field 'mServiceLink'", TextView.class);
    serviceLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'mAgreement' and method 'onViewClicked'");
    target.mAgreement = Utils.castView(view, R.id.agreement, "field 'mAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mParentTxt = Utils.findRequiredViewAsType(source, R.id.parent_txt, "field 'mParentTxt'", TextView.class);
    // Only the click method is bound here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.to_select_btn, "method 'onViewClicked'");
    toSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mServiceLink = null;
    target.mAgreement = null;
    target.mParentTxt = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    serviceLinkView.setOnClickListener(null);
    serviceLinkView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    // Every stored view loses its listener, so no click can reach the activity after unbind.
    toSelectBtnView.setOnClickListener(null);
    toSelectBtnView = null;

    this.target = null;
  }
}
