/*
 * Connects a NearMapActivity to the views in its layout. The constructor looks up each view by id
 * under source, stores it in a field of the target, and sends clicks on ten of them to the
 * target's single onViewClicked method. unbind undoes this: it nulls those target fields and
 * detaches the listeners. The constructor must run before unbind, and unbind may run only once per
 * instance, because a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.app.bang.R;

public class NearMapActivity_ViewBinding<T extends NearMapActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null and later uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Kept, like the other private View fields below, only so unbind can remove the click listener
   * the constructor set. Each stays non-null from construction until unbind.
   */
  private View backIvView;

  private View searchIvView;

  private View nearCameraTvView;

  private View nearCircleTvView;

  private View locationIvView;

  private View vShapeView;

  private View clearView;

  private View vShapeRootView;

  private View addView;

  private View reduceView;

  /**
   * Every lookup is required. If an id is absent under source, or a view is not of the expected
   * class, the Utils call throws and binding stops part way, with earlier target fields already
   * set. The quoted description only names the field or method in that error.
   */
  @UiThread
  public NearMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    backIvView = view;
    // All ten listeners call the same onViewClicked, so the activity must tell them apart by
    // v.getId(). The debouncing listener ignores a click that arrives before the previous click's
    // reset has run on the main thread, which keeps a quick double tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.near_camera_tv, "field 'mNearCameraTv' and method 'onViewClicked'");
    target.mNearCameraTv = Utils.castView(view, R.id.near_camera_tv, "field 'mNearCameraTv'", TextView.class);
    nearCameraTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCvN = Utils.findRequiredViewAsType(source, R.id.cv_n, "field 'mCvN'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.near_circle_tv, "field 'mNearCircleTv' and method 'onViewClicked'");
    target.mNearCircleTv = Utils.castView(view, R.id.near_circle_tv, "field 'mNearCircleTv'", TextView.class);
    nearCircleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCvC = Utils.findRequiredViewAsType(source, R.id.cv_c, "field 'mCvC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'mLocationIv' and method 'onViewClicked'");
    target.mLocationIv = Utils.castView(view, R.id.location_iv, "field 'mLocationIv'", ImageView.class);
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_shape, "field 'mVShape' and method 'onViewClicked'");
    // mVShape is typed as a plain View, so the found view is stored without a cast check. The same
    // holds for mVShapeRoot below.
    target.mVShape = view;
    vShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLl = Utils.findRequiredViewAsType(source, R.id.et_ll, "field 'mEtLl'", LinearLayout.class);
    target.mEtRv = Utils.findRequiredViewAsType(source, R.id.et_rv, "field 'mEtRv'", RecyclerView.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'mTitleLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.v_shape_root, "field 'mVShapeRoot' and method 'onViewClicked'");
    target.mVShapeRoot = view;
    vShapeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "field 'mReduce' and method 'onViewClicked'");
    target.mReduce = Utils.castView(view, R.id.reduce, "field 'mReduce'", ImageView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mAllView is bound but gets no listener, so no private field is kept for it and unbind only
    // nulls the target field.
    target.mAllView = Utils.findRequiredView(source, R.id.all_shape_root, "field 'mAllView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMap = null;
    target.mBackIv = null;
    target.mEt = null;
    target.mSearchIv = null;
    target.mNearCameraTv = null;
    target.mCvN = null;
    target.mNearCircleTv = null;
    target.mCvC = null;
    target.mLocationIv = null;
    target.mVShape = null;
    target.mClear = null;
    target.mEtLl = null;
    target.mEtRv = null;
    target.mTitleLl = null;
    target.mVShapeRoot = null;
    target.mAdd = null;
    target.mReduce = null;
    target.mAllView = null;

    // With the listener set to null, a later click on this view can no longer reach a target whose
    // view fields have been released.
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    nearCameraTvView.setOnClickListener(null);
    nearCameraTvView = null;
    nearCircleTvView.setOnClickListener(null);
    nearCircleTvView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
    vShapeView.setOnClickListener(null);
    vShapeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    vShapeRootView.setOnClickListener(null);
    vShapeRootView = null;
    addView.setOnClickListener(null);
    addView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;

    this.target = null;
  }
}
