/*
 * Sets and clears the image and name fields of a PersonalCircleItemViewHolder. The constructor
 * looks each one up by ID and checks its type, and unbind nulls both and the target, allowing one
 * call only.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class PersonalCircleItemViewHolder_ViewBinding<T extends PersonalCircleItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalCircleItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // circle_img must be a UrlImageView in the layout, or the lookup throws.
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'mCircleImg'", UrlImageView.class);
    target.mCircleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'mCircleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleImg = null;
    target.mCircleName = null;

    this.target = null;
  }
}
