/*
 * Adds the photo view lookup to the base bindings and clears it again on unbind.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class RecentPhotoViewHolder_ViewBinding<T extends RecentPhotoViewHolder> extends BaseRecentViewHolder_ViewBinding<T> {
    @UiThread
    public RecentPhotoViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecentPhoto = Utils.findRequiredViewAsType(source, R.id.recent_photo, "field 'mRecentPhoto'", UrlImageView.class);
    }

    @Override
    public void unbind() {
        // Held as a local before the base unbind runs, so the photo field can still be cleared
        // afterwards.
        RecentPhotoViewHolder target = (RecentPhotoViewHolder) this.target;
        super.unbind();

        target.mRecentPhoto = null;
    }
}
