/*
 * Fills one row of recent posts: text, a cover, an optional play icon, elapsed time and distance.
 * bind first registers the position and listener through ClickableViewHolder, then reads the
 * RecentInfo and its first content entry.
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
import com.bb.bang.model.Item;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.UrlImageView;

public class PersonalInfoViewHolder extends ClickableViewHolder{
    @BindView(R.id.info_content)
    TextView mInfoContent;
    @BindView(R.id.info_time)
    TextView mInfoTime;
    @BindView(R.id.info_cover)
    UrlImageView mInfoCover;
    @BindView(R.id.info_distance)
    TextView mInfoDistance;
    @BindView(R.id.play_img)
    ImageView mPlayImg;

    public PersonalInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Item item, String baseUrl, int position, OnRecyclerItemClickListener listener) {
        super.bind(position, listener);
        RecentInfo info = (RecentInfo) item;
        mInfoContent.setText(info.getText());
        // Needs at least one content entry, and only the first is shown; it is read even on the
        // branch that ignores it.
        RecentContent recentContent = info.getContent().get(0);
        // Info type 1 loads a remote cover from baseUrl plus a path: content type 1 uses its url
        // and hides the play icon, any other content type uses its cover and shows the icon. Any
        // other info type hides the icon and shows the fixed custom_audio_img drawable.
        if (info.getType() == 1) {
            if (recentContent.getType() == 1) {
                mInfoCover.setImageUrl(baseUrl + recentContent.getUrl());
                mPlayImg.setVisibility(View.GONE);
            } else {
                mInfoCover.setImageUrl(baseUrl + recentContent.getCover());
                mPlayImg.setVisibility(View.VISIBLE);
            }
        } else {
            mPlayImg.setVisibility(View.GONE);
            mInfoCover.setImageResource(R.drawable.custom_audio_img);
        }
        mInfoTime.setText(info.getHowLong());
        // Appends "km" to Converter.convertDis's result, so the unit is fixed here whatever that
        // method returns.
        mInfoDistance.setText(Converter.convertDis(info.getDis()) + "km");
    }
}
