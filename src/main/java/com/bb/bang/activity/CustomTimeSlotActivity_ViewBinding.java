/*
 * Binds CustomTimeSlotActivity's views and clicks. The constructor looks up three text views. It
 * then attaches debouncing click listeners to the back button and the two time containers, and
 * each listener forwards to onViewClicked. It keeps those three clickable views so that unbind can
 * detach them. unbind clears the activity's fields and the listeners and nulls target.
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

public class CustomTimeSlotActivity_ViewBinding<T extends CustomTimeSlotActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its marker that the
     * bindings are already cleared.
     */
    protected T target;

    private View startTimeContainerView;

    private View backBtnView;

    private View endTimeContainerView;

    @UiThread
    public CustomTimeSlotActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source, and the string names the
        // field in that error.
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'mStartTimeTxt'", TextView.class);
        target.mEndTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'mEndTimeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_container, "method 'onViewClicked'");
        startTimeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_container, "method 'onViewClicked'");
        endTimeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mStartTimeTxt = null;
        target.mEndTimeTxt = null;

        // The listeners are removed before the references are dropped, so the views no longer
        // reach the activity through their click handlers.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        startTimeContainerView.setOnClickListener(null);
        startTimeContainerView = null;
        endTimeContainerView.setOnClickListener(null);
        endTimeContainerView = null;

        this.target = null;
    }
}
