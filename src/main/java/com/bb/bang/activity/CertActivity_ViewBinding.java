/*
 * Connects CertActivity's views to a root view in the Butter Knife manner. The constructor fills
 * the title and the two status image fields. It sends clicks from the back button and both
 * certification rows to the activity's single onClick, which branches on the view id. The
 * clickable views are held here so unbind can remove their listeners. unbind then nulls the fields
 * and the target, so a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CertActivity_ViewBinding<T extends CertActivity> implements Unbinder {
    protected T target;

    /**
     * The three views kept here have listeners but no activity field, so these references are the
     * only way for unbind to reach them.
     */
    private View viewLayoutAddress;

    private View viewLayoutOccupation;

    private View viewBackBtn;

    @UiThread
    public CertActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        // The two image views are bound as fields only; taps on their enclosing rows are what
        // reach onClick.
        target.mOccupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'mOccupation'", ImageView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", ImageView.class);
        // The description names the handler method in the error thrown when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        viewBackBtn = view;
        // The debouncing listener turns a fast double tap into one onClick, so a certification
        // screen opens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_occupation, "method 'onClick'");
        viewLayoutOccupation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
        viewLayoutAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Prevents a second unbind from working on references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mOccupation = null;
        target.mAddress = null;

        // Listeners are removed before the references are dropped, so the views cannot call back
        // into the activity.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewLayoutOccupation.setOnClickListener(null);
        viewLayoutOccupation = null;
        viewLayoutAddress.setOnClickListener(null);
        viewLayoutAddress = null;

        this.target = null;
    }
}
