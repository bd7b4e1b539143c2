/*
 * Binds the guide image and empty-state text of the init holder by id and clears them on unbind. A
 * second unbind throws, because target is null by then.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RecentInitViewHolder_ViewBinding<T extends RecentInitViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RecentInitViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds a view of another class under it.
        target.mGuideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'mGuideImg'", ImageView.class);
        target.mEmptyInfoTxt = Utils.findRequiredViewAsType(source, R.id.empty_info, "field 'mEmptyInfoTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGuideImg = null;
        target.mEmptyInfoTxt = null;

        // Clearing target last is what the null check at the start of unbind relies on.
        this.target = null;
    }
}
