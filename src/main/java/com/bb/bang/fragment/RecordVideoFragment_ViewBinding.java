/*
 * Looks up each view of the record screen by id, stores it in the fragment's field and routes
 * clicks to onViewClicked and record-button touches to onTouch. unbind clears those fields and
 * listeners, and must come after the constructor.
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
 * Keeps the target until unbind, plus each view that got a listener so unbind can detach it.
 */
public class RecordVideoFragment_ViewBinding<T extends RecordVideoFragment> implements
        Unbinder {
    protected T target;

    private View viewBackBtn;

    private View viewTitleRight;

    private View viewSwitchCameraBtn;

    private View viewToggleFlash;

    private View viewRecordBtn;

    private View viewFilterBtn;

    @UiThread
    public RecordVideoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the text names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        viewBackBtn = view;
        // The debouncing listener drops clicks that come right after one already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
        target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecordPreview = Utils.findRequiredViewAsType(source, R.id.record_preview, "field 'mRecordPreview'", CameraNdkView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'mProgressView'", ProgressView.class);
        view = Utils.findRequiredView(source, R.id.switch_camera_btn, "field 'mSwitchCameraBtn' and method 'onViewClicked'");
        target.mSwitchCameraBtn = Utils.castView(view, R.id.switch_camera_btn, "field 'mSwitchCameraBtn'", ImageView.class);
        viewSwitchCameraBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toggle_flash, "field 'mToggleFlashBtn' and method 'onViewClicked'");
        target.mToggleFlashBtn = Utils.castView(view, R.id.toggle_flash, "field 'mToggleFlashBtn'", ImageView.class);
        viewToggleFlash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", RelativeLayout.class);
        target.mMasking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'mMasking'", CameraGrid.class);
        // The record button gets both listeners. When onTouch returns true, Android does not run
        // the view's own touch handling, so the click listener fires only when onTouch returns
        // false.
        view = Utils.findRequiredView(source, R.id.record_btn, "field 'mRecordBtn', method 'onViewClicked', and method 'onTouch'");
        target.mRecordBtn = Utils.castView(view, R.id.record_btn, "field 'mRecordBtn'", ImageView.class);
        viewRecordBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.mFilterRecycler = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecycler'", RecyclerView.class);
        // The filter button has no field and is kept only to detach its listener.
        view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onViewClicked'");
        viewFilterBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Fields are nulled first, then the listeners are removed from the kept views.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because target is null after the first.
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

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewSwitchCameraBtn.setOnClickListener(null);
        viewSwitchCameraBtn = null;
        viewToggleFlash.setOnClickListener(null);
        viewToggleFlash = null;
        viewRecordBtn.setOnClickListener(null);
        // The record button also loses its touch listener, which was set only on it.
        viewRecordBtn.setOnTouchListener(null);
        viewRecordBtn = null;
        viewFilterBtn.setOnClickListener(null);
        viewFilterBtn = null;

        // Clearing target marks the bindings as cleared.
        this.target = null;
    }
}
