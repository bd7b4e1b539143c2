/*
 * Looks up the image, name and hot-count views for ChannelItemViewHolder by id, throwing if any is
 * missing or of another type. unbind nulls the three fields and the target.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class ChannelItemViewHolder_ViewBinding<T extends ChannelItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChannelItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mChannelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'mChannelImg'", UrlImageView.class);
        target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mChannelName'", TextView.class);
        target.mHotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'mHotTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException when called a second time, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChannelImg = null;
        target.mChannelName = null;
        target.mHotTv = null;
        this.target = null;
    }
}
