/*
 * Wires a CameraSettinMoveVoiceActvity's back button, header title, right title, tips text and
 * RecyclerView from source, and releases them in unbind. The back button view is looked up once
 * and serves both as the mBackBtn field and as the click target that calls onViewClicked. Any
 * missing or mistyped view makes construction fail with the quoted field name in the message.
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

public class CameraSettinMoveVoiceActvity_ViewBinding<T extends CameraSettinMoveVoiceActvity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public CameraSettinMoveVoiceActvity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the field and the listener, so the error text names both.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored.
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        backBtnView = view;
        // Repeat taps in quick succession are dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mTitleRight = null;
        target.mTips = null;
        target.mRv = null;

        // Removes the listener that captures target before the view reference is dropped.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
