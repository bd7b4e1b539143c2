/*
 * Shows one filter choice as a name plus a preview thumbnail with that filter applied. bind passes
 * the position and listener to the base clickable holder, sets the title, then loads the image
 * through Glide. When the bitmap arrives, it runs through this holder's GPUImage with the effect's
 * filter before it is shown.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.camera.GPUImageFilterTools;
import com.bb.bang.model.FilterEffect;
import com.bb.bang.net.ImageLoader;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterViewHolder extends ClickableViewHolder {
    @BindView(R.id.filter_name)
    TextView mFilterName;
    @BindView(R.id.filter_img)
    ImageView mFilterImg;
    /**
     * Created once per holder and reused on each bind; each load sets a new filter and image on
     * it.
     */
    private GPUImage mGPUImage;

    public FilterViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mGPUImage = new GPUImage(context);
    }

    public void bind(final Context context, String url, final FilterEffect filterEffect, int position, OnRecyclerItemClickListener listener) {
        super.bind(position, listener);
        String name = filterEffect.getTitle();
        // A null or empty title shows the "original" label.
        if (!TextUtils.isEmpty(name)) {
            mFilterName.setText(name);
        } else {
            mFilterName.setText(R.string.original);
        }
        if (url != null) {
            ImageLoader.loadThumbnailTarget(context, url, new BitmapImageViewTarget(mFilterImg) {
                @Override
                protected void setResource(Bitmap resource) {
                    GPUImageFilter filterRenderer = GPUImageFilterTools.createFilterForType(context, filterEffect.getType());
                    mGPUImage.setFilter(filterRenderer);
                    mGPUImage.setImage(resource);
                    Bitmap bitmap = mGPUImage.getBitmapWithFilterApplied();
                    mFilterImg.setImageBitmap(bitmap);
                }
            });
        } else {
            // Without a url, the view gets a fixed drawable and no filter.
            mFilterImg.setImageResource(R.drawable.top_img);
        }
    }
}
