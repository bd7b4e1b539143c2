/*
 * Connects the six view fields of a NoticeAllViewHolder to views inside a root view and later
 * disconnects them. The constructor resolves each field by resource ID and required type, writing
 * straight into the holder's package-visible fields. unbind nulls every field and drops the
 * target, and may run only once.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class NoticeAllViewHolder_ViewBinding<T extends NoticeAllViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NoticeAllViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
        target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
        target.tvMsgTotal = Utils.findRequiredViewAsType(source, R.id.tv_msg_total, "field 'tvMsgTotal'", TextView.class);
        // cv_notice_item must be a LinearLayout in the layout, or this lookup fails even when the
        // ID exists.
        target.cvNoticeItem = Utils.findRequiredViewAsType(source, R.id.cv_notice_item, "field 'cvNoticeItem'", LinearLayout.class);
        target.ivTypeMenu = Utils.findRequiredViewAsType(source, R.id.iv_type_menu, "field 'ivTypeMenu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a repeated call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMsgType = null;
        target.tvMsgTime = null;
        target.tvMsgContent = null;
        target.tvMsgTotal = null;
        target.cvNoticeItem = null;
        target.ivTypeMenu = null;

        this.target = null;
    }
}
