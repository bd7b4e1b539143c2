/*
 * Binds the upload screen's container, pager and tab layout by id to the target activity's fields,
 * and loads its title string array from resources. unbind nulls the view fields once and throws on
 * any later call.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class LiveUploadHomeActivity_ViewBinding<T extends LiveUploadHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveUploadHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    target.mReleasePager = Utils.findRequiredViewAsType(source, R.id.release_pager, "field 'mReleasePager'", ViewPager.class);
    target.mReleaseTab = Utils.findRequiredViewAsType(source, R.id.release_tab, "field 'mReleaseTab'", TabLayout.class);
    // The titles come from resources, not from views, so unbind leaves mTitles in place.
    target.mTitles = source.getResources().getStringArray(R.array.vide_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainContainer = null;
    target.mReleasePager = null;
    target.mReleaseTab = null;

    // Clearing the target is what makes a repeated unbind throw.
    this.target = null;
  }
}
