/*
 * Fills HomeActivity's five view fields by id and its mTabTitles array from resources when
 * constructed. unbind nulls those view fields and the target, and throws if called twice. No click
 * listeners are attached, so unbind has none to detach.
 */
package com.bb.bang.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.ProgressCircle;
import com.bb.bang.widget.TabView;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type differs, so the layout must
    // contain all five views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", ProgressCircle.class);
    target.mTvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'mTvT'", TextView.class);
    target.mPRoot = Utils.findRequiredViewAsType(source, R.id.p_root, "field 'mPRoot'", RelativeLayout.class);

    // The titles come from the source view's resources rather than a view lookup, and unbind
    // leaves mTabTitles set.
    Resources res = source.getResources();
    target.mTabTitles = res.getStringArray(R.array.tab_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabView = null;
    target.mTv = null;
    target.mTvT = null;
    target.mPRoot = null;

    this.target = null;
  }
}
