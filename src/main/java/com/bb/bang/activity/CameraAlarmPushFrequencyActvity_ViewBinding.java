/*
 * Binds CameraAlarmPushFrequencyActvity's back button, header views, tips text and list, and sends
 * back-button clicks to onViewClicked. unbind nulls those fields, detaches the click listener and
 * clears the target, so a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CameraAlarmPushFrequencyActvity_ViewBinding<T extends CameraAlarmPushFrequencyActvity> implements Unbinder {
  protected T target;

  private View backBtnView;

  @UiThread
  public CameraAlarmPushFrequencyActvity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mBackBtn field and the click listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Throws an exception if the layout has no TextView with this id; the activity's item-click
    // handler writes to tips.
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat unbind, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.tips = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mRv = null;

    // Removes the listener so the view no longer reaches the activity after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
