/*
 * Links BannerViewHolder's pager and dot fields to the row's views by id, each lookup failing when
 * the view is missing or of another type. unbind clears both fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.DotView;

public class BannerViewHolder_ViewBinding<T extends BannerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BannerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBannerPager'", ViewPager.class);
    target.mDotView = Utils.findRequiredViewAsType(source, R.id.point_container, "field 'mDotView'", DotView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerPager = null;
    target.mDotView = null;

    this.target = null;
  }
}
