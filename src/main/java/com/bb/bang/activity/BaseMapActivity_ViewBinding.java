/*
 * Injects the three views BaseMapActivity relies on, the map view and the area and address texts,
 * from the layout root into the activity, and nulls them in unbind(). No listeners are attached
 * here, because the activity registers its map callbacks itself in setUpMap.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.app.bang.R;

public class BaseMapActivity_ViewBinding<T extends BaseMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mAddressTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMapView = null;
    target.mAreaTv = null;
    target.mAddressTxt = null;

    this.target = null;
  }
}
