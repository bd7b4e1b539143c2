/*
 * Connects CameraWorkWeekSetActvity's views to a root view in the Butter Knife manner. The
 * constructor fills four TextView fields and sends clicks on four views to the single
 * onViewClicked: back, the save title, the time-slot row and the repeat row. onViewClicked
 * branches on the clicked view's id. Each clickable view is kept in a field here so unbind can
 * detach its listener. unbind then nulls the activity's fields and the target, so calling it twice
 * throws.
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

public class CameraWorkWeekSetActvity_ViewBinding<T extends CameraWorkWeekSetActvity> implements Unbinder {
    protected T target;

    /**
     * These four fields exist only so unbind can remove their listeners; only title_right is also
     * exposed to the activity.
     */
    private View viewTitleRight;

    private View viewTimeSlotContainer;

    private View viewRepeatContainer;

    private View viewBackBtn;

    @UiThread
    public CameraWorkWeekSetActvity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        // title_right is both a field and a click source, so it is looked up once and then cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
        target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passing the clicked view lets onViewClicked's switch select save.
                target.onViewClicked(clicked);
            }
        });
        target.mTimeSlotTxt = Utils.findRequiredViewAsType(source, R.id.time_slot_txt, "field 'mTimeSlotTxt'", TextView.class);
        target.mRepeatTxt = Utils.findRequiredViewAsType(source, R.id.repeat_txt, "field 'mRepeatTxt'", TextView.class);
        // The back button gets a listener but no field on the activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two row containers are click targets only; their text lives in the separately bound
        // time_slot_txt and repeat_txt.
        view = Utils.findRequiredView(source, R.id.time_slot_container, "method 'onViewClicked'");
        viewTimeSlotContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.repeat_container, "method 'onViewClicked'");
        viewRepeatContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind before it works on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mTitleRight = null;
        target.mTimeSlotTxt = null;
        target.mRepeatTxt = null;

        // Listeners are removed before the views are dropped, so the layout no longer calls into
        // the activity.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewTimeSlotContainer.setOnClickListener(null);
        viewTimeSlotContainer = null;
        viewRepeatContainer.setOnClickListener(null);
        viewRepeatContainer = null;

        this.target = null;
    }
}
