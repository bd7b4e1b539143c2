/*
 * Binds StepTwo360Activity's ten views into its fields. Debounced clicks from the confirm button
 * go to onViewClicked(), and clicks from the send-sounds image go to onViewSoundsClicked(). unbind
 * nulls every field, detaches those two listeners and throws if called again.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class StepTwo360Activity_ViewBinding<T extends StepTwo360Activity> implements Unbinder {
  protected T target;

  /**
   * These two views are held here so unbind can detach their listeners separately from nulling the
   * activity's fields.
   */
  private View confirmBtnView;

  private View sendSoundsView;

  @UiThread
  public StepTwo360Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, so a layout missing any of these ten ids
    // fails during binding rather than later in the activity.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mStep1View = Utils.findRequiredViewAsType(source, R.id.step_1_view, "field 'mStep1View'", LinearLayout.class);
    target.mStep1ViewNext = Utils.findRequiredViewAsType(source, R.id.step_1_view_next, "field 'mStep1ViewNext'", LinearLayout.class);
    // The confirm view is resolved once and then cast, so the field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener suppresses near-simultaneous repeat clicks, so a rapid double tap
    // won't advance step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mNoClickTips = Utils.findRequiredViewAsType(source, R.id.no_click_tips, "field 'mNoClickTips'", LinearLayout.class);
    target.mSendStates = Utils.findRequiredViewAsType(source, R.id.send_states, "field 'mSendStates'", TextView.class);
    target.mPlayOverTips = Utils.findRequiredViewAsType(source, R.id.play_over_tips, "field 'mPlayOverTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_sounds, "field 'mSendSounds' and method 'onViewSoundsClicked'");
    target.mSendSounds = Utils.castView(view, R.id.send_sounds, "field 'mSendSounds'", ImageView.class);
    sendSoundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSoundsClicked();
      }
    });
    target.mTimeTips = Utils.findRequiredViewAsType(source, R.id.time_tips, "field 'mTimeTips'", TextView.class);
    target.mConectingView = Utils.findRequiredViewAsType(source, R.id.conecting_view, "field 'mConectingView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackImg = null;
    target.mStep1View = null;
    target.mStep1ViewNext = null;
    target.mConfirmBtn = null;
    target.mNoClickTips = null;
    target.mSendStates = null;
    target.mPlayOverTips = null;
    target.mSendSounds = null;
    target.mTimeTips = null;
    target.mConectingView = null;

    // The back image's listener, set by the activity in initWidget, is not touched here.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    sendSoundsView.setOnClickListener(null);
    sendSoundsView = null;

    this.target = null;
  }
}
