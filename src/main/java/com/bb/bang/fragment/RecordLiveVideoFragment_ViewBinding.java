/*
 * Binds the fragment's layout: each required view is found by id and cast onto the fragment's
 * fields, and the click listeners forward to onViewClicked. The record button also gets a touch
 * listener that forwards to onTouch. Each view that has a listener is kept in a field so that
 * unbind can detach it later. unbind clears the fields and the listeners, and it can run only
 * once.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.CameraGrid;
import com.bb.bang.widget.ProgressView;
import com.yixia.camera.view.CameraNdkView;

/**
 * The type parameter lets a subclass of the fragment be bound by the same code.
 */
public class RecordLiveVideoFragment_ViewBinding<T extends RecordLiveVideoFragment> implements Unbinder {
  protected T target;

  private View backBtnView;
  private View titleRightView;
  private View switchCameraView;
  private View toggleFlashView;
  private View recordBtnView;
  private View filterBtnView;

  @UiThread
  public RecordLiveVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap is
    // not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecordPreview = Utils.findRequiredViewAsType(source, R.id.record_preview, "field 'mRecordPreview'", CameraNdkView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'mProgressView'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.switch_camera_btn, "field 'mSwitchCameraBtn' and method 'onViewClicked'");
    target.mSwitchCameraBtn = Utils.castView(view, R.id.switch_camera_btn, "field 'mSwitchCameraBtn'", ImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_flash, "field 'mToggleFlashBtn' and method 'onViewClicked'");
    target.mToggleFlashBtn = Utils.castView(view, R.id.toggle_flash, "field 'mToggleFlashBtn'", ImageView.class);
    toggleFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", RelativeLayout.class);
    target.mMasking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'mMasking'", CameraGrid.class);
    // The record button gets both listeners; the touch listener returns what onTouch returns,
    // which decides whether the touch is consumed.
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'mRecordBtn', method 'onViewClicked', and method 'onTouch'");
    target.mRecordBtn = Utils.castView(view, R.id.record_btn, "field 'mRecordBtn'", ImageView.class);
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(touched, event);
      }
    });
    target.mFilterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecycler'", RecyclerView.class);
    // The filter button has no field; only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onViewClicked'");
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mHeaderTitle = null;
    target.mTitleRight = null;
    target.mRecordPreview = null;
    target.mProgressView = null;
    target.mSwitchCameraBtn = null;
    target.mToggleFlashBtn = null;
    target.mVideoContainer = null;
    target.mMasking = null;
    target.mRecordBtn = null;
    target.mFilterRecycler = null;

    // Removing the listeners stops the views from keeping the fragment alive through these
    // anonymous classes.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    toggleFlashView.setOnClickListener(null);
    toggleFlashView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView.setOnTouchListener(null);
    recordBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
