/*
 * Binding runs once, in the constructor, against a view tree that already holds every referenced
 * id; it fills the activity's view fields and its title array. The constructor and unbind() work
 * as a pair, and after unbind() the instance cannot be used again.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * Binds FenvavelTypeSelectActivity's views and routes clicks on the confirm button, the tips text and
 * the back image to onViewClicked. The views that get listeners are also kept here so unbind() can
 * detach them.
 */
public class FenvavelTypeSelectActivity_ViewBinding<T extends FenvavelTypeSelectActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the bindings are already
   * gone, and a second unbind() then throws.
   */
  protected T target;

  private View viewConfirmBtn;

  private View viewSelectTipsTxt;

  private View viewBackImg;

  /**
   * Each required lookup throws if the id is missing from source. The description string only
   * names the field or method in that error message.
   */
  @UiThread
  public FenvavelTypeSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTypeTab = Utils.findRequiredViewAsType(source, R.id.type_tab, "field 'mTypeTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    viewConfirmBtn = view;
    // Butter Knife's debouncing listener drops a click that comes in while another debounced click
    // is still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tips_txt, "field 'mSelectTipsTxt' and method 'onViewClicked'");
    target.mSelectTipsTxt = Utils.castView(view, R.id.select_tips_txt, "field 'mSelectTipsTxt'", TextView.class);
    viewSelectTipsTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field on the activity, only a click handler, so this binding keeps the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The titles are read from resources at bind time and are left in place by unbind(), since
    // they are not views.
    target.mTitles = source.getResources().getStringArray(R.array.fenvavel_type_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind(); otherwise the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTypeTab = null;
    target.mConfirmBtn = null;
    target.mSelectTipsTxt = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewSelectTipsTxt.setOnClickListener(null);
    viewSelectTipsTxt = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;

    this.target = null;
  }
}
