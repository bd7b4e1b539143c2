/*
 * Binds SelectTypeHelpActivity's header title field and back-button click to views found in the
 * source root. Unlike the other bindings, the listener calls the no-argument onViewClicked. unbind
 * clears the field and the listener, then drops the target; calling it again throws
 * IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SelectTypeHelpActivity_ViewBinding<T extends SelectTypeHelpActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public SelectTypeHelpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view, so v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mHeaderTitle = null;

        // The listener holds the activity, so it is removed before the view reference is dropped.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
