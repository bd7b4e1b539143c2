/*
 * Binds ReleaseHomeActivity's three views by id and loads its tab titles from the string array in
 * the source view's resources. unbind clears only the three views, leaving mTitles set, and throws
 * if called a second time.
 */
package com.bb.bang.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class ReleaseHomeActivity_ViewBinding<T extends ReleaseHomeActivity> implements Unbinder {
  protected T activity;

  @UiThread
  public ReleaseHomeActivity_ViewBinding(T activity, View source) {
    this.activity = activity;

    activity.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    activity.mReleasePager = Utils.findRequiredViewAsType(source, R.id.release_pager, "field 'mReleasePager'", ViewPager.class);
    activity.mReleaseTab = Utils.findRequiredViewAsType(source, R.id.release_tab, "field 'mReleaseTab'", TabLayout.class);
    // The string array is read from the resources of the source view at binding time, so no view
    // lookup is needed.
    Resources res = source.getResources();
    activity.mTitles = res.getStringArray(R.array.release_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T activity = this.activity;
    // This guard makes unbind usable only once, because this.activity is set to null at the end.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mMainContainer = null;
    activity.mReleasePager = null;
    activity.mReleaseTab = null;

    this.activity = null;
  }
}
