/*
 * Connects ManageLiveActivity's annotated fields to views in its layout and routes clicks on
 * back_btn and option_btn to back() and setPrice(). The constructor looks up each required view by
 * id and fails if a view is missing or has the wrong type. unbind clears the fields and listeners,
 * and a second call throws IllegalStateException.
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

/**
 * UI控件绑定
 */
public class ManageLiveActivity_ViewBinding<T extends ManageLiveActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backView;
  private View optionView;

  @UiThread public ManageLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backView = view;
    // The debouncing listener stops a rapid double tap from calling back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.option_btn, "field 'mOptionBtn' and method 'setPrice'");
    target.mOptionBtn = Utils.castView(view, R.id.option_btn, "field 'mOptionBtn'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPrice();
      }
    });
    target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.channel_recycler, "field 'mChannelRecycler'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mOptionBtn = null;
    target.mChannelRecycler = null;

    // Removing the listeners drops their references to the target activity.
    backView.setOnClickListener(null);
    backView = null;
    optionView.setOnClickListener(null);
    optionView = null;

    this.target = null;
  }
}
