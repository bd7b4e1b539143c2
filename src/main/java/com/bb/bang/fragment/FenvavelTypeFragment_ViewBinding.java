/*
 * Copies the three views of FenvavelTypeFragment from an inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class FenvavelTypeFragment_ViewBinding<T extends FenvavelTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FenvavelTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // goes into that error message.
    target.mTypeInfo1 = Utils.findRequiredViewAsType(source, R.id.type_info_1, "field 'mTypeInfo1'", TextView.class);
    target.mTypeInfo2 = Utils.findRequiredViewAsType(source, R.id.type_info_2, "field 'mTypeInfo2'", TextView.class);
    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'mTypeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeInfo1 = null;
    target.mTypeInfo2 = null;
    target.mTypeImg = null;
  }
}
