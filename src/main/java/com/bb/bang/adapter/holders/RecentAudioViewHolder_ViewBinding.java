/*
 * Looks up the audio holder's container, icon and duration views on top of the base bindings, and
 * clears them again on unbind.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.bang.R;

public class RecentAudioViewHolder_ViewBinding<T extends RecentAudioViewHolder> extends BaseRecentViewHolder_ViewBinding<T> {
    @UiThread
    public RecentAudioViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is absent or the view has another class, so the layout must
        // hold all three views.
        target.mAudioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'mAudioContainer'", LinearLayout.class);
        target.mAudioImg = Utils.findRequiredViewAsType(source, R.id.audio_img, "field 'mAudioImg'", ImageView.class);
        target.mDurationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'mDurationTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cast into a local before the base unbind runs, so these three fields can
        // still be cleared through it afterwards.
        RecentAudioViewHolder target = (RecentAudioViewHolder) this.target;
        super.unbind();

        target.mAudioContainer = null;
        target.mAudioImg = null;
        target.mDurationTxt = null;
    }
}
