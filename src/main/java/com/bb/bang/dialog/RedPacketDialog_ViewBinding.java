/*
 * Connects a RedPacketDialog to its inflated layout: the constructor looks up seven views by id,
 * stores them in the dialog's fields, and sends clicks on the close, modify-count and pay views to
 * the dialog's single onClick(View), which can tell them apart by id. The three clickable views
 * are also kept in this object so that unbind() can detach their listeners later. unbind() may run
 * only once; it clears the dialog's fields and listeners and then drops the target.
 */
package com.bb.bang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RedPacketDialog_ViewBinding<T extends RedPacketDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener, because unbind() nulls
     * target.mCloseBtn, which holds the same view, before it reaches the listeners.
     */
    private View closeBtnView;

    private View modifyPacketNumView;

    private View payBtnView;

    @UiThread
    public RedPacketDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Utils throws when close_btn is missing and uses the quoted description in its message;
        // the cast on the next line then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onClick'");
        target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRedPacketNum = Utils.findRequiredViewAsType(source, R.id.red_packet_num, "field 'mRedPacketNum'", TextView.class);
        target.mRedPacketNumEdt = Utils.findRequiredViewAsType(source, R.id.red_packet_num_edt, "field 'mRedPacketNumEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.modify_packet_num, "field 'mModifyPacketNum' and method 'onClick'");
        target.mModifyPacketNum = Utils.castView(view, R.id.modify_packet_num, "field 'mModifyPacketNum'", TextView.class);
        modifyPacketNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
        target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", Button.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMemberImg = Utils.findRequiredViewAsType(source, R.id.member_img, "field 'mMemberImg'", ImageView.class);
        target.mMemberNameTxt = Utils.findRequiredViewAsType(source, R.id.member_name_txt, "field 'mMemberNameTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, made after the first one cleared target, fails here instead of
        // dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCloseBtn = null;
        target.mRedPacketNum = null;
        target.mRedPacketNumEdt = null;
        target.mModifyPacketNum = null;
        target.mPayBtn = null;
        target.mMemberImg = null;
        target.mMemberNameTxt = null;

        // The listeners are removed so the views no longer hold the anonymous classes, which
        // capture target.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        modifyPacketNumView.setOnClickListener(null);
        modifyPacketNumView = null;
        payBtnView.setOnClickListener(null);
        payBtnView = null;

        this.target = null;
    }
}
