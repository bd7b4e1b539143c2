/*
 * Holder for one circle tile on a personal page. bind() registers viewType and the listener with
 * ClickableViewHolder, then shows either the circle's photo and name or a locked placeholder.
 */
package com.bb.bang.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Circle;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.widget.UrlImageView;

public class PersonalCircleItemViewHolder extends ClickableViewHolder {

    @BindView(R.id.circle_img)
    UrlImageView mCircleImg;

    @BindView(R.id.circle_name)
    TextView mCircleName;

    public PersonalCircleItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(boolean isSelf, Circle circle, int viewType, OnRecyclerItemClickListener listener) {
        super.bind(viewType, listener);
        // Permission 1 hides the circle from other users. Unless isSelf is true, the tile shows
        // the img_limit resource and a fixed label instead of the real photo and name, and the
        // owner always sees the real data.
        if (circle.getPermission() == 1 && !isSelf) {
            ImageLoader.loadRoundedResourceImage(mCircleImg.getContext(), R.mipmap.img_limit, mCircleImg);
            mCircleName.setText("私密");
        } else {
            ImageLoader.loadRoundedImage(mCircleImg.getContext(), circle.getPhoto(), mCircleImg);
            mCircleName.setText(circle.getName());
        }
    }
}
