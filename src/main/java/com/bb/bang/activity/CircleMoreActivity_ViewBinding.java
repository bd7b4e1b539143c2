/*
 * Connects a CircleMoreActivity to the views in its layout. The constructor looks up each required
 * view in source and writes it into a field of target. It also gives eleven clickable views a
 * click listener: the back button calls target.back(), and the other ten call target.onClick with
 * the clicked view. unbind() reverses this: it nulls every bound field on the target, removes the
 * listeners through the views kept in the private fields, and finally clears target. The
 * constructor is marked for the UI thread, and unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

/**
 * T lets the binding serve CircleMoreActivity or any subclass of it, since it only writes fields
 * and calls back() and onClick(View) through target.
 */
public class CircleMoreActivity_ViewBinding<T extends CircleMoreActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its marker that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these eleven fields holds a view that received a click listener, so unbind can
     * detach exactly those listeners. Views bound only as fields, such as the header title, are
     * not kept here.
     */
    private View viewBackBtn;
    private View viewMyIdentityContainer;
    private View viewModifyInfoContainer;
    private View viewVerifyTypeContainer;
    private View viewMemberManageContainer;
    private View viewAuditCircleContainer;
    private View viewAuditLiveContainer;
    private View viewAuditJoinRequestContainer;
    private View viewShareCircleContainer;
    private View viewReportBtn;
    private View viewExitCircleBtn;

    @UiThread
    public CircleMoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused reference for every view that needs both a field and a listener: the view is
        // found once, cast into the field, saved, and then given its listener.
        View view;
        // findRequiredView throws with the given description if the id is missing from source, so
        // a layout without back_btn fails here rather than leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
        // castView checks the found view against TextView and throws, naming mBackBtn, if the
        // layout holds another type.
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        viewBackBtn = view;
        // The debouncing listener drops rapid repeat clicks, so a single tap reaches back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only the back button calls a no-argument method; every other clickable view goes
                // through onClick(View).
                target.back();
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mMyIdentityTxt = Utils.findRequiredViewAsType(source, R.id.my_identity_txt, "field 'mMyIdentityTxt'", TextView.class);
        target.mMyIdentityTitle = Utils.findRequiredViewAsType(source, R.id.my_identity_title, "field 'mMyIdentityTitle'", TextView.class);
        // This view and the nine after it share target.onClick, which receives the clicked view so
        // the activity can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.my_identity_container, "field 'mMyIdentityContainer' and method 'onClick'");
        target.mMyIdentityContainer = Utils.castView(view, R.id.my_identity_container, "field 'mMyIdentityContainer'", LinearLayout.class);
        viewMyIdentityContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, here the identity container.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_info_container, "field 'mModifyInfoContainer' and method 'onClick'");
        target.mModifyInfoContainer = Utils.castView(view, R.id.modify_info_container, "field 'mModifyInfoContainer'", LinearLayout.class);
        viewModifyInfoContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mModifyInfoTxt = Utils.findRequiredViewAsType(source, R.id.modify_circle_info, "field 'mModifyInfoTxt'", TextView.class);
        target.mVerifyTypeTxt = Utils.findRequiredViewAsType(source, R.id.verify_type_txt, "field 'mVerifyTypeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.verify_type_container, "field 'mVerifyTypeContainer' and method 'onClick'");
        target.mVerifyTypeContainer = Utils.castView(view, R.id.verify_type_container, "field 'mVerifyTypeContainer'", LinearLayout.class);
        viewVerifyTypeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_manage_container, "field 'mMemberManageContainer' and method 'onClick'");
        target.mMemberManageContainer = Utils.castView(view, R.id.member_manage_container, "field 'mMemberManageContainer'", LinearLayout.class);
        viewMemberManageContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audit_circle_container, "field 'mAuditCircleContainer' and method 'onClick'");
        target.mAuditCircleContainer = Utils.castView(view, R.id.audit_circle_container, "field 'mAuditCircleContainer'", LinearLayout.class);
        viewAuditCircleContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audit_live_container, "field 'mAuditLiveContainer' and method 'onClick'");
        target.mAuditLiveContainer = Utils.castView(view, R.id.audit_live_container, "field 'mAuditLiveContainer'", LinearLayout.class);
        viewAuditLiveContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audit_join_request_container, "field 'mAuditJoinRequestContainer' and method 'onClick'");
        target.mAuditJoinRequestContainer = Utils.castView(view, R.id.audit_join_request_container, "field 'mAuditJoinRequestContainer'", LinearLayout.class);
        viewAuditJoinRequestContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_circle_container, "field 'mShareCircleContainer' and method 'onClick'");
        target.mShareCircleContainer = Utils.castView(view, R.id.share_circle_container, "field 'mShareCircleContainer'", LinearLayout.class);
        viewShareCircleContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_btn, "field 'mReportBtn' and method 'onClick'");
        target.mReportBtn = Utils.castView(view, R.id.report_btn, "field 'mReportBtn'", TextView.class);
        viewReportBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_circle_btn, "field 'mExitCircleBtn' and method 'onClick'");
        // Unlike the report control, which is bound as a TextView, the exit control must be a
        // Button or castView throws.
        target.mExitCircleBtn = Utils.castView(view, R.id.exit_circle_btn, "field 'mExitCircleBtn'", Button.class);
        viewExitCircleBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain field with no listener, so there is no saved view for it and nothing to
        // detach in unbind.
        target.mUploadMemberTxt = Utils.findRequiredViewAsType(source, R.id.upload_member_txt, "field 'mUploadMemberTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field nulling below run through one reference while this.target
        // stays set until the end.
        T target = this.target;
        // A second unbind throws instead of silently repeating, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field stops the activity from reaching views of a layout that is
        // being torn down.
        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mMyIdentityTxt = null;
        target.mMyIdentityTitle = null;
        target.mMyIdentityContainer = null;
        target.mModifyInfoContainer = null;
        target.mModifyInfoTxt = null;
        target.mVerifyTypeTxt = null;
        target.mVerifyTypeContainer = null;
        target.mMemberManageContainer = null;
        target.mAuditCircleContainer = null;
        target.mAuditLiveContainer = null;
        target.mAuditJoinRequestContainer = null;
        target.mShareCircleContainer = null;
        target.mReportBtn = null;
        target.mExitCircleBtn = null;
        target.mUploadMemberTxt = null;

        // Each listener is removed before its saved reference is nulled; swapping the two lines
        // would call setOnClickListener on null.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewMyIdentityContainer.setOnClickListener(null);
        viewMyIdentityContainer = null;
        viewModifyInfoContainer.setOnClickListener(null);
        viewModifyInfoContainer = null;
        viewVerifyTypeContainer.setOnClickListener(null);
        viewVerifyTypeContainer = null;
        viewMemberManageContainer.setOnClickListener(null);
        viewMemberManageContainer = null;
        viewAuditCircleContainer.setOnClickListener(null);
        viewAuditCircleContainer = null;
        viewAuditLiveContainer.setOnClickListener(null);
        viewAuditLiveContainer = null;
        viewAuditJoinRequestContainer.setOnClickListener(null);
        viewAuditJoinRequestContainer = null;
        viewShareCircleContainer.setOnClickListener(null);
        viewShareCircleContainer = null;
        viewReportBtn.setOnClickListener(null);
        viewReportBtn = null;
        viewExitCircleBtn.setOnClickListener(null);
        viewExitCircleBtn = null;

        // Nulling target last marks the binding as cleared for the check above.
        this.target = null;
    }
}
