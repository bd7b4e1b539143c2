/*
 * Adds the app bar binding on top of the base recent-activity bindings and nulls it on unbind.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.app.bang.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> extends BaseRecentActivity_ViewBinding<T> {

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, because the base unbind clears this.target.
    T target = this.target;

    super.unbind();
    target.mAppbarLayout = null;
  }
}
