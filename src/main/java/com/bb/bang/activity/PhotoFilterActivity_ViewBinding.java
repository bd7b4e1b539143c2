/*
 * Binds the photo filter screen's views into the activity and routes taps on the back and "next"
 * views to onViewClicked through debouncing listeners. The two clickable views are also kept here
 * so unbind can detach their listeners. unbind then clears the activity's fields and finally
 * target.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoFilterActivity_ViewBinding<T extends PhotoFilterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View backBtnView;

  private View titleRightView;

  @UiThread
  public PhotoFilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back_btn view; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views call the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The GPU image view and the filter strip get no listeners, so only the activity's fields
    // point to them.
    target.mGpuImageView = Utils.findRequiredViewAsType(source, R.id.gpu_image, "field 'mGpuImageView'", GPUImageView.class);
    target.mFilterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mGpuImageView = null;
    target.mFilterRecycler = null;

    // Detaching the listeners drops their reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    this.target = null;
  }
}
