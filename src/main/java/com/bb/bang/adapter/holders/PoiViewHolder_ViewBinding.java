/*
 * Looks up PoiViewHolder's name and address text views by id in the row view and sets them to null
 * again on unbind. A missing id or non-TextView view throws during construction.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class PoiViewHolder_ViewBinding<T extends PoiViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoiViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.poi_name, "field 'mPoiName'", TextView.class);
    target.mPoiAddress = Utils.findRequiredViewAsType(source, R.id.poi_address, "field 'mPoiAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; after that, target is null and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPoiName = null;
    target.mPoiAddress = null;

    this.target = null;
  }
}
