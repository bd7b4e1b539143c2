/*
 * Connects the album-video fragment's layout to its fields. The constructor finds each required
 * view in source and assigns it to the target. For five buttons it also keeps a private reference
 * and attaches a click listener that forwards to the target's onViewClicked. unbind undoes all of
 * this and can run only once after construction; a second call finds target null and throws. The
 * target's view fields are valid only between these two calls.
 */
package com.bb.bang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.TextureVideoView;
import com.fenchtose.nocropper.CropperView;

/**
 * T lets a subclass of AlbumFragment be bound by this class, because every field and onViewClicked
 * are reached through T.
 */
public class AlbumFragment_ViewBinding<T extends AlbumFragment> implements Unbinder {
    protected T target;

    /**
     * Click-bound views are kept apart from the target's fields, so unbind can still detach their
     * listeners after it has nulled those fields.
     */
    private View viewFillModeBtn;

    private View viewRotateBtn;

    private View viewToCameraBtn;

    private View viewTitleRight;

    private View viewBackBtn;

    @UiThread
    public AlbumFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source lacks this id, and the exception names the field and
        // method given in this message, so a layout without back_btn fails at bind time rather
        // than at first use.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
        // castView also throws when the view under this id is not a TextView.
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        viewBackBtn = view;
        // The debouncing listener ignores rapid repeat taps. All five click-bound buttons forward
        // to one onViewClicked and pass the clicked view, so the handler can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling need only a typed lookup and no private reference.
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
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCropContainer = Utils.findRequiredViewAsType(source, R.id.crop_container, "field 'mCropContainer'", RelativeLayout.class);
        target.mCropperView = Utils.findRequiredViewAsType(source, R.id.cropper_view, "field 'mCropperView'", CropperView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TextureVideoView.class);
        view = Utils.findRequiredView(source, R.id.fill_mode_btn, "field 'mFillModeBtn' and method 'onViewClicked'");
        target.mFillModeBtn = Utils.castView(view, R.id.fill_mode_btn, "field 'mFillModeBtn'", ImageView.class);
        viewFillModeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_camera_btn, "field 'mToCameraBtn' and method 'onViewClicked'");
        target.mToCameraBtn = Utils.castView(view, R.id.to_camera_btn, "field 'mToCameraBtn'", ImageView.class);
        viewToCameraBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate_btn, "field 'mRotateBtn' and method 'onViewClicked'");
        target.mRotateBtn = Utils.castView(view, R.id.rotate_btn, "field 'mRotateBtn'", ImageView.class);
        viewRotateBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMediaRecycler = Utils.findRequiredViewAsType(source, R.id.media_recycler, "field 'mMediaRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind stops here with IllegalStateException, because target is cleared at the
        // end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mTitleRight = null;
        target.mAppBarLayout = null;
        target.mCropContainer = null;
        target.mCropperView = null;
        target.mVideoView = null;
        target.mFillModeBtn = null;
        target.mToCameraBtn = null;
        target.mRotateBtn = null;
        target.mMediaRecycler = null;

        // Each listener captures the fragment, so removing the listeners stops these views from
        // holding a reference to it.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewFillModeBtn.setOnClickListener(null);
        viewFillModeBtn = null;
        viewToCameraBtn.setOnClickListener(null);
        viewToCameraBtn = null;
        viewRotateBtn.setOnClickListener(null);
        viewRotateBtn = null;

        this.target = null;
    }
}
