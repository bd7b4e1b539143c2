/*
 * Shows a picture item of the recent feed. bind has Converter load the image using the server URL,
 * tags the view with the item and this holder, and installs a listener that posts a ViewEvent only
 * on a double tap.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.UrlImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片
 */
public class RecentPhotoViewHolder extends BaseRecentViewHolder {

    @BindView(R.id.recent_photo)
    UrlImageView mRecentPhoto;

    /**
     * Volatile because the Timer thread clears it while clicks set it on the UI thread.
     */
    private volatile boolean mDoubleClick = false;

    public RecentPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, RecentInfo recentInfo, int itemType, int type, String serverUrl) {
        super.bind(context, recentInfo, itemType, type, serverUrl);
        Converter.convertPhotoSrc(context, recentInfo, mRecentPhoto, serverUrl);
        // The tags let the ViewEvent subscriber reach the item data and this holder from the
        // tapped view.
        mRecentPhoto.setTag(R.id.tag_key_recent_new, recentInfo);
        mRecentPhoto.setTag(R.id.tag_key_curr_item, this);
        mRecentPhoto.setOnClickListener(mDoubleClickListener);
    }

    /**
     * Same as the five-argument bind, with type fixed at 3.
     */
    public void bind(Context context, RecentInfo recentInfo, int itemType, String serverUrl) {
        bind(context, recentInfo, itemType, 3, serverUrl);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the first
     * bind. A first tap arms the flag for 300 ms and a tap inside that window posts the ViewEvent.
     * For example, taps at 0 and 200 ms post once, while taps at 0 and 400 ms post nothing.
     */
    private View.OnClickListener mDoubleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (!mDoubleClick) {
                mDoubleClick = true;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mDoubleClick = false;
                        timer.cancel();
                    }
                }, 300);
            } else {
                EventBus.getDefault().post(new ViewEvent(v));
            }
        }
    };
}
