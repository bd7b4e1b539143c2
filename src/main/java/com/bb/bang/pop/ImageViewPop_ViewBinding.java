/*
 * Assigns ImageViewPop's pager and counter fields from views found by id in a source view, and
 * clears them in unbind. A missing view or a view of another type makes
 * Utils.findRequiredViewAsType throw. unbind nulls both fields before dropping target, so a second
 * call throws IllegalStateException.
 */
package com.bb.bang.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.MutipleTouchViewPager;

public class ImageViewPop_ViewBinding<T extends ImageViewPop> implements Unbinder {
  protected T target;

  @UiThread
  public ImageViewPop_ViewBinding(T target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", MutipleTouchViewPager.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVp = null;
    target.mTv = null;

    this.target = null;
  }
}
