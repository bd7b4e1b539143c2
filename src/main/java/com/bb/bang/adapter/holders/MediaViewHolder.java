/*
 * Binds one media tile: it passes the index and click listener to the base class, then loads a
 * thumbnail of the source path into the cover image.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.MediaInfo;

public class MediaViewHolder extends ClickableViewHolder {
    @BindView(R.id.cover_img)
    ImageView mCoverImg;
    @BindView(R.id.iv_icon)
    ImageView mPlayIcon;
    @BindView(R.id.duration_txt)
    TextView mDurationTxt;

    public MediaViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }

    public void bind(Context context, MediaInfo mediaInfo, int index, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        // Runs before any view update, so the base class gets the index and listener for every row
        // whatever its type.
        super.bind(index, onRecyclerItemClickListener);
        // Type 1 hides the duration text and play icon, and type 2 shows both; both types load the
        // same thumbnail from the source path.
        if (mediaInfo.getType() == 1) {
            mDurationTxt.setVisibility(View.GONE);
            mPlayIcon.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(context, mediaInfo.getSrcPath(), mCoverImg);
        } else if (mediaInfo.getType() == 2) {
            mDurationTxt.setVisibility(View.VISIBLE);
            mPlayIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadThumbnail(context, mediaInfo.getSrcPath(), mCoverImg);
        }
    }
}
