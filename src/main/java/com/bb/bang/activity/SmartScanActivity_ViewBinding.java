/*
 * Binds SmartScanActivity's views and click handlers onto the activity after the base class has
 * bound its own, and undoes both in unbind. Every click goes to the activity's onViewClicked
 * through a debouncing listener. Each clickable view is also kept in a private field so that
 * unbind can remove its listener.
 */
package com.bb.bang.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class SmartScanActivity_ViewBinding<T extends SmartScanActivity> extends BaseRecyclerActivity_ViewBinding<T> {
    @UiThread
    public SmartScanActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails if the layout lacks the id. The description names the field and
        // method that need it.
        view = Utils.findRequiredView(source, R.id.option_left, "field 'mOptionLeft' and method 'onViewClicked'");
        target.mOptionLeft = Utils.castView(view, R.id.option_left, "field 'mOptionLeft'", TextView.class);
        optionLeftView = view;
        // A debouncing listener ignores rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.option_right, "field 'mOptionRight' and method 'onViewClicked'");
        target.mOptionRight = Utils.castView(view, R.id.option_right, "field 'mOptionRight'", TextView.class);
        optionRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only looked up and cast. They have no listener to undo.
        target.mScanIndicator = Utils.findRequiredViewAsType(source, R.id.scan_indicator, "field 'mScanIndicator'", ImageView.class);
        target.mScanContainer = Utils.findRequiredViewAsType(source, R.id.scan_container, "field 'mScanContainer'", LinearLayout.class);
        target.mScanTimeTips = Utils.findRequiredViewAsType(source, R.id.scan_time_tips, "field 'mScanTimeTips'", TextView.class);
        target.mScanResultContainer = Utils.findRequiredViewAsType(source, R.id.scan_result_container, "field 'mScanResultContainer'", LinearLayout.class);
        target.mScanResultTips = Utils.findRequiredViewAsType(source, R.id.scan_result_tips, "field 'mScanResultTips'", TextView.class);

        // back_img and connect_btn have no field on the activity. The View is held only so unbind
        // can clear its listener.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.connect_btn, "method 'onViewClicked'");
        connectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the activity's fields can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.mOptionLeft = null;
        target.mOptionRight = null;
        target.mScanIndicator = null;
        target.mScanContainer = null;
        target.mScanTimeTips = null;
        target.mScanResultContainer = null;
        target.mScanResultTips = null;

        // Removes the listeners and drops the references so the views and the activity are no
        // longer held here.
        optionLeftView.setOnClickListener(null);
        optionLeftView = null;
        optionRightView.setOnClickListener(null);
        optionRightView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        connectBtnView.setOnClickListener(null);
        connectBtnView = null;
    }

    private View optionLeftView;
    private View optionRightView;
    private View backImgView;
    private View connectBtnView;
}
