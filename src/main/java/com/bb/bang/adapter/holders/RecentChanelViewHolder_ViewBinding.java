/*
 * Connects the channel holder to its views. The constructor finds each of the nine views by id and
 * assigns the public fields, and unbind clears them and the target, so unbind can run only once
 * per binding.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class RecentChanelViewHolder_ViewBinding<T extends RecentChanelViewHolder> implements Unbinder {
    /**
     * Holder being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public RecentChanelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another class. Binding therefore fails at once instead of leaving a null field for
        // later.
        target.mChannelRecycler = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'mChannelRecycler'", RecyclerView.class);
        target.liveRoot = Utils.findRequiredViewAsType(source, R.id.live_root, "field 'liveRoot'", LinearLayout.class);
        target.llLiveRootCon = Utils.findRequiredViewAsType(source, R.id.ll_live_root_con, "field 'llLiveRootCon'", LinearLayout.class);
        target.mLiveListContainer = Utils.findRequiredViewAsType(source, R.id.live_list_container, "field 'mLiveListContainer'", RelativeLayout.class);
        target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.more_live_btn, "field 'mMoreBtn'", TextView.class);
        target.mLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.live_info, "field 'mLiveIntroduce'", TextView.class);
        target.mToCircleBtn = Utils.findRequiredViewAsType(source, R.id.to_circle_btn, "field 'mToCircleBtn'", TextView.class);
        target.mPositionText = Utils.findRequiredViewAsType(source, R.id.position_text, "field 'mPositionText'", TextView.class);
        // Only a plain View is required here, so a view of any class with this id fits.
        target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChannelRecycler = null;
        target.liveRoot = null;
        target.llLiveRootCon = null;
        target.mLiveListContainer = null;
        target.mMoreBtn = null;
        target.mLiveIntroduce = null;
        target.mToCircleBtn = null;
        target.mPositionText = null;
        target.vv = null;

        // Dropping the holder reference last is what marks the binding as cleared for the check
        // above.
        this.target = null;
    }
}
