/*
 * Connects the layout of MapSelectPositionActivity to its fields and click handlers using Butter
 * Knife. The constructor looks up each bound view in source and stores it on the target. For the
 * five clickable views it attaches a debouncing listener that forwards to onViewClickedNew or
 * onViewClicked, and keeps a reference to each view. unbind reverses this after the superclass has
 * unbound: it clears the target's view fields, then detaches and drops those listeners.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.app.bang.R;

public class MapSelectPositionActivity_ViewBinding<T extends MapSelectPositionActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * These are kept only so unbind can remove the click listeners attached below.
   */
  private View viewTitleRight;
  private View viewClear;
  private View viewAdd;
  private View viewReduce;
  private View viewMyLocation;

  @UiThread
  public MapSelectPositionActivity_ViewBinding(final T target, View source) {
    // The superclass constructor runs first, with the same target and source.
    super(target, source);

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout mismatch shows up at binding rather than as a later
    // null.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    // Clickable views are first looked up untyped, so the same View can be cast into the field and
    // also receive the listener.
    View titleRight = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClickedNew'");
    target.mTitleRight = Utils.castView(titleRight, R.id.title_right, "field 'mTitleRight'", TextView.class);
    viewTitleRight = titleRight;
    // DebouncingOnClickListener filters out rapid repeat clicks. Both title_right and clear go to
    // onViewClickedNew, which switches on the view id.
    titleRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedNew(v);
      }
    });
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", TextureMapView.class);
    target.mEtRv = Utils.findRequiredViewAsType(source, R.id.et_rv, "field 'mEtRv'", RecyclerView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    View clear = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClickedNew'");
    target.mClear = Utils.castView(clear, R.id.clear, "field 'mClear'", ImageView.class);
    viewClear = clear;
    clear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedNew(v);
      }
    });
    target.mEtLl = Utils.findRequiredViewAsType(source, R.id.et_ll, "field 'mEtLl'", LinearLayout.class);
    // my_location, add and reduce all go to onViewClicked.
    View myLocation = Utils.findRequiredView(source, R.id.my_location, "field 'mMyLocation' and method 'onViewClicked'");
    target.mMyLocation = Utils.castView(myLocation, R.id.my_location, "field 'mMyLocation'", ImageView.class);
    viewMyLocation = myLocation;
    myLocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mAddressTxt'", TextView.class);
    View add = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(add, R.id.add, "field 'mAdd'", ImageView.class);
    viewAdd = add;
    add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'mAddLl'", LinearLayout.class);
    View reduce = Utils.findRequiredView(source, R.id.reduce, "field 'mReduce' and method 'onViewClicked'");
    target.mReduce = Utils.castView(reduce, R.id.reduce, "field 'mReduce'", ImageView.class);
    viewReduce = reduce;
    reduce.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so the fields below can still be
    // cleared through it.
    MapSelectPositionActivity target = (MapSelectPositionActivity) this.target;
    super.unbind();

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mMap = null;
    target.mEtRv = null;
    target.mSearchEt = null;
    target.mClear = null;
    target.mEtLl = null;
    target.mMyLocation = null;
    target.mAreaTv = null;
    target.mAddressTxt = null;
    target.mAdd = null;
    target.mAddLl = null;
    target.mReduce = null;

    // Removing the listeners stops these views from holding anonymous classes that capture the
    // activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
  }
}
