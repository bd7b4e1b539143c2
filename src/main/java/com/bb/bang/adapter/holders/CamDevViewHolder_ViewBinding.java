/*
 * Looks up the device-id text and the check box for CamDevViewHolder, throwing if either id is
 * missing or of the wrong type. unbind nulls both fields and the target.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CamDevViewHolder_ViewBinding<T extends CamDevViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CamDevViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mDevIdTxt = Utils.findRequiredViewAsType(source, R.id.dev_id_txt, "field 'mDevIdTxt'", TextView.class);
        target.mDevCheckBox = Utils.findRequiredViewAsType(source, R.id.dev_radio, "field 'mDevCheckBox'", CheckBox.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws IllegalStateException, since target was already set to null by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDevIdTxt = null;
        target.mDevCheckBox = null;
        this.target = null;
    }
}
