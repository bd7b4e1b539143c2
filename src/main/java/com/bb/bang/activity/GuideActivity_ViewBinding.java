/*
 * Binds GuideActivity's pager, start button and dot view by id, and routes start-button clicks to
 * onClick through a debouncing listener. unbind undoes all of this.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.DotView;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View startBtnView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGuidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'mGuidePager'", ViewPager.class);
    // One lookup serves both the mStartBtn field and the click handler. castView then checks the
    // type and throws if the view isn't a Button.
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'mStartBtn' and method 'onClick'");
    target.mStartBtn = Utils.castView(view, R.id.start_btn, "field 'mStartBtn'", Button.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mDotView = Utils.findRequiredViewAsType(source, R.id.point_container, "field 'mDotView'", DotView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; target is null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuidePager = null;
    target.mStartBtn = null;
    target.mDotView = null;

    // Removing the listener releases the anonymous class that holds target.
    startBtnView.setOnClickListener(null);
    startBtnView = null;

    this.target = null;
  }
}
