/*
 * Butter Knife binding for InviteActivity that fills the activity's views and resources and wires
 * its clicks. The constructor looks up each required view in source, stores it in the activity's
 * field, and attaches a debouncing click listener that calls back() or onClick(v). It then builds
 * the seven-label list in a fixed order and loads two string arrays. unbind undoes this by nulling
 * the activity fields, detaching each listener and dropping the target. A second call to unbind
 * throws IllegalStateException.
 */
package com.bb.bang.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
    /**
     * Kept until unbind so the listeners can call into the activity, and set to null there to mark
     * the binding as cleared.
     */
    protected T target;

    /**
     * Each clickable view is kept in its own field so unbind can remove its listener. The header
     * title has no listener, so it is not stored.
     */
    private View backBtnView;

    private View weixinContainerView;

    private View pyqContainerView;

    private View qqContainerView;

    private View qqkjContainerView;

    private View sinaContainerView;

    private View dimenCodeContainerView;

    private View linkContainerView;

    @UiThread
    public InviteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method when the id is
        // absent from source. The layout must therefore contain every id bound here.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'back'");
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        backBtnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on the back
        // button does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        // All seven share containers go to the single onClick method, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.invite_weixin_container, "field 'mInviteWeixinContainer' and method 'onClick'");
        target.mInviteWeixinContainer = Utils.castView(view, R.id.invite_weixin_container, "field 'mInviteWeixinContainer'", LinearLayout.class);
        weixinContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_pyq_container, "field 'mInvitePyqContainer' and method 'onClick'");
        target.mInvitePyqContainer = Utils.castView(view, R.id.invite_pyq_container, "field 'mInvitePyqContainer'", LinearLayout.class);
        pyqContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_qq_container, "field 'mInviteQqContainer' and method 'onClick'");
        target.mInviteQqContainer = Utils.castView(view, R.id.invite_qq_container, "field 'mInviteQqContainer'", LinearLayout.class);
        qqContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_qqkj_container, "field 'mInviteQqkjContainer' and method 'onClick'");
        target.mInviteQqkjContainer = Utils.castView(view, R.id.invite_qqkj_container, "field 'mInviteQqkjContainer'", LinearLayout.class);
        qqkjContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_sina_container, "field 'mInviteSinaContainer' and method 'onClick'");
        target.mInviteSinaContainer = Utils.castView(view, R.id.invite_sina_container, "field 'mInviteSinaContainer'", LinearLayout.class);
        sinaContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_dimen_code_container, "field 'mInviteDimenCodeContainer' and method 'onClick'");
        target.mInviteDimenCodeContainer = Utils.castView(view, R.id.invite_dimen_code_container, "field 'mInviteDimenCodeContainer'", LinearLayout.class);
        dimenCodeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_link_container, "field 'mInviteLinkContainer' and method 'onClick'");
        target.mInviteLinkContainer = Utils.castView(view, R.id.invite_link_container, "field 'mInviteLinkContainer'", LinearLayout.class);
        linkContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list order sets each label's index. Index 0 is the weixin label and index 6 is the
        // link label, and initTitle pairs those indices with share_circle_titles.
        target.mTitleTxt = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.invite_weixin_txt, "field 'mTitleTxt'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.invite_pyq_txt, "field 'mTitleTxt'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.invite_qq_txt, "field 'mTitleTxt'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.invite_qqkj_txt, "field 'mTitleTxt'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.invite_sina_txt, "field 'mTitleTxt'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.invite_dimen_code_txt, "field 'mTitleTxt'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.invite_link_txt, "field 'mTitleTxt'", TextView.class));
        // Both arrays are read from the resources of the source view.
        Resources res = source.getResources();
        target.mInviteTitles = res.getStringArray(R.array.invite_titles);
        target.mShareCircleTitles = res.getStringArray(R.array.share_circle_titles);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes a repeated unbind fail rather than touch views that have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mInviteWeixinContainer = null;
        target.mInvitePyqContainer = null;
        target.mInviteQqContainer = null;
        target.mInviteQqkjContainer = null;
        target.mInviteSinaContainer = null;
        target.mInviteDimenCodeContainer = null;
        target.mInviteLinkContainer = null;
        // Only view fields are nulled. The two string arrays stay on the activity.
        target.mTitleTxt = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // anonymous listeners that point at the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        weixinContainerView.setOnClickListener(null);
        weixinContainerView = null;
        pyqContainerView.setOnClickListener(null);
        pyqContainerView = null;
        qqContainerView.setOnClickListener(null);
        qqContainerView = null;
        qqkjContainerView.setOnClickListener(null);
        qqkjContainerView = null;
        sinaContainerView.setOnClickListener(null);
        sinaContainerView = null;
        dimenCodeContainerView.setOnClickListener(null);
        dimenCodeContainerView = null;
        linkContainerView.setOnClickListener(null);
        linkContainerView = null;

        // Clearing the target arms the guard at the top of unbind.
        this.target = null;
    }
}
