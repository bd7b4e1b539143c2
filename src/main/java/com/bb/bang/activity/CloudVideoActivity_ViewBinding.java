/*
 * Fills a CloudVideoActivity's view fields from its inflated layout and sends switch and click
 * events back to the activity. The constructor looks up each required view in the source view,
 * casts it where a typed field needs it, and stores it on the target. It also attaches a
 * checked-change listener that calls onChange and two click listeners that call onViewClicked. The
 * three views that carry listeners are kept in fields so that unbind can detach those listeners.
 * unbind must be called at most once, because a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CloudVideoActivity_ViewBinding<T extends CloudVideoActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the checked-change listener from the toggle.
     */
    private View cloudVideoToggleView;

    private View backBtnView;

    private View videoRecordTimeContainerView;

    @UiThread
    public CloudVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mLearnMore = Utils.findRequiredViewAsType(source, R.id.learn_more, "field 'mLearnMore'", TextView.class);
        // findRequiredView throws if the id is absent from the layout. The message names both the
        // field and the method, so the error reports every binding that depends on this view.
        cloudVideoToggleView = Utils.findRequiredView(source, R.id.cloud_video_toggle, "field 'mCloudVideoToggle' and method 'onChange'");
        // castView checks that the view really is a SwitchCompat before it is stored in the typed
        // field.
        target.mCloudVideoToggle = Utils.castView(cloudVideoToggleView, R.id.cloud_video_toggle, "field 'mCloudVideoToggle'", SwitchCompat.class);
        ((CompoundButton) cloudVideoToggleView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the button and its new checked state to the activity unchanged.
                target.onChange(buttonView, isChecked);
            }
        });
        target.mCloudTimeTxt = Utils.findRequiredViewAsType(source, R.id.cloud_time_txt, "field 'mCloudTimeTxt'", TextView.class);
        target.mCloudRepeatTxt = Utils.findRequiredViewAsType(source, R.id.cloud_repeat_txt, "field 'mCloudRepeatTxt'", TextView.class);
        target.mCloudVideoHint = Utils.findRequiredViewAsType(source, R.id.cloud_video_hint, "field 'mCloudVideoHint'", TextView.class);
        // The local variable view is reused below for the record-time container once this listener
        // is attached.
        View view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not call
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button and this container share onViewClicked, and the activity tells them
        // apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.video_record_time_container, "method 'onViewClicked'");
        videoRecordTimeContainerView = view;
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
        // The null check makes a second unbind fail with a clear message instead of a
        // NullPointerException on the already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the views.
        target.mHeaderTitle = null;
        target.mLearnMore = null;
        target.mCloudVideoToggle = null;
        target.mCloudTimeTxt = null;
        target.mCloudRepeatTxt = null;
        target.mCloudVideoHint = null;

        ((CompoundButton) cloudVideoToggleView).setOnCheckedChangeListener(null);
        cloudVideoToggleView = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        videoRecordTimeContainerView.setOnClickListener(null);
        videoRecordTimeContainerView = null;

        // Clearing target last is what marks this binding as unbound for the check at the top of
        // the method.
        this.target = null;
    }
}
