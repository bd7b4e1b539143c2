/*
 * Binds CvrTimeActivity's views and clicks. The constructor fills five text view fields. It
 * attaches debouncing click listeners to the save button, the back button and the three setting
 * rows, and each listener forwards to onViewClicked. It keeps each clickable view so that unbind
 * can remove the listener. unbind nulls the activity's fields, clears the listeners and nulls
 * target, so a later call throws.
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

public class CvrTimeActivity_ViewBinding<T extends CvrTimeActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which unbind checks to reject a second
     * call.
     */
    protected T target;

    private View titleRightView;

    private View backBtnView;

    private View startTimeContainerView;

    private View repeatContainerView;

    private View endTimeContainerView;

    @UiThread
    public CvrTimeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        // title_right is both a bound field and a click target, so it is found once, cast for
        // mTitleRight, and kept in titleRightView for unbind.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView, and the string names the field in
        // that error.
        target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", TextView.class);
        titleRightView = view;
        // Debouncing drops a click that arrives while another is still being handled, so save is
        // not started twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three labels only need lookup and a cast, with no listener to keep.
        target.mStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'mStartTimeTxt'", TextView.class);
        target.mEndTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'mEndTimeTxt'", TextView.class);
        target.mRepeatTxt = Utils.findRequiredViewAsType(source, R.id.repeat_txt, "field 'mRepeatTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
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
        // The repeat row forwards to the same onViewClicked, which tells it apart by view id.
        view = Utils.findRequiredView(source, R.id.repeat_container, "method 'onViewClicked'");
        repeatContainerView = view;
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
        // A repeated unbind fails here before touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mTitleRight = null;
        target.mStartTimeTxt = null;
        target.mEndTimeTxt = null;
        target.mRepeatTxt = null;

        // Every view kept in the constructor loses its listener here and is then dropped.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        startTimeContainerView.setOnClickListener(null);
        startTimeContainerView = null;
        endTimeContainerView.setOnClickListener(null);
        endTimeContainerView = null;
        repeatContainerView.setOnClickListener(null);
        repeatContainerView = null;

        this.target = null;
    }
}
