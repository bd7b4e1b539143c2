/*
 * Connects SelectTimeSlotActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields. It then attaches a listener to five clickable views that
 * all forward to onViewClicked. Those five are also kept in this class so unbind can detach their
 * listeners. unbind nulls the activity's fields, clears the listeners and drops the target; a
 * second call throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SelectTimeSlotActivity_ViewBinding<T extends SelectTimeSlotActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how unbind detects a repeated
     * call.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View backBtnView;

    private View allDayContainerView;

    private View onlyDayContainerView;

    private View onlyNightContainerView;

    private View customSlotContainerView;

    @UiThread
    public SelectTimeSlotActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup fails when the id is missing or the view is not a TextView; the quoted text names
        // the field in that error.
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mAllDayRadio = Utils.findRequiredViewAsType(source, R.id.all_day_radio, "field 'mAllDayRadio'", RadioButton.class);
        target.mOnlyDayRadio = Utils.findRequiredViewAsType(source, R.id.only_day_radio, "field 'mOnlyDayRadio'", RadioButton.class);
        target.mOnlyNightRadio = Utils.findRequiredViewAsType(source, R.id.only_night_radio, "field 'mOnlyNightRadio'", RadioButton.class);
        target.mCustomSlotRadio = Utils.findRequiredViewAsType(source, R.id.custom_slot_radio, "field 'mCustomSlotRadio'", RadioButton.class);
        target.mCustomSlotTxt = Utils.findRequiredViewAsType(source, R.id.custom_slot_txt, "field 'mCustomSlotTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onViewClicked can switch on its id; all five
                // listeners share this one handler.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_day_container, "method 'onViewClicked'");
        allDayContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.only_day_container, "method 'onViewClicked'");
        onlyDayContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.only_night_container, "method 'onViewClicked'");
        onlyNightContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_slot_container, "method 'onViewClicked'");
        customSlotContainerView = view;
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
        // Read into a local so the check and the field clearing use one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mHeaderTitle = null;
        target.mAllDayRadio = null;
        target.mOnlyDayRadio = null;
        target.mOnlyNightRadio = null;
        target.mCustomSlotRadio = null;
        target.mCustomSlotTxt = null;

        // Each listener holds the activity through its anonymous class, so it is removed before
        // the view reference is dropped.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        allDayContainerView.setOnClickListener(null);
        allDayContainerView = null;
        onlyDayContainerView.setOnClickListener(null);
        onlyDayContainerView = null;
        onlyNightContainerView.setOnClickListener(null);
        onlyNightContainerView = null;
        customSlotContainerView.setOnClickListener(null);
        customSlotContainerView = null;

        // Clearing the target is what makes a second unbind throw.
        this.target = null;
    }
}
