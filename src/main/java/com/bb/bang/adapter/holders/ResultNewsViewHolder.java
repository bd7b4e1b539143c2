/*
 * Shows one news search result: an image chosen by the item's type, the item's text with the
 * search query highlighted through HTML, and the name of the circle it came from. Click handling
 * comes from the base class via super.bind.
 */
package com.bb.bang.adapter.holders;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Item;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.UrlImageView;

public class ResultNewsViewHolder extends ClickableViewHolder{

    @BindView(R.id.item_img)
    UrlImageView mItemImg;
    @BindView(R.id.new_content_txt)
    TextView mContentTxt;
    @BindView(R.id.circle_from_text)
    TextView mFromTxt;

    public ResultNewsViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bind(int pos, OnRecyclerItemClickListener listener,
                     Item item, String query, String baseUrl){
        // Registers the position and listener with the base class so a click reports this row.
        super.bind(pos, listener);
        // Items that are not RecentInfo leave all three views as they were.
        if(item instanceof RecentInfo){
            RecentInfo recentInfo = (RecentInfo)item;
            int type = recentInfo.getType();
            // Type 1 loads baseUrl plus the image path, type 2 shows the audio placeholder, and
            // any other type keeps the previous image.
            if(type == 1){
                mItemImg.setImageUrl(baseUrl+recentInfo.getImgUrl());
            }else if(type == 2){
                mItemImg.setImageResource(R.drawable.audio_img);
            }
            String text = recentInfo.getText();
            // Empty text leaves the content view unchanged.
            if(!TextUtils.isEmpty(text)) {
                if (!TextUtils.isEmpty(query)) {
                    // literal replacement so that regex characters in the query are highlighted as typed
                    String replace = text.replace(query, Toolkit.getYellowText(query));
                    // A second pass highlights the upper-case form. For query "ab", text
                    // containing "ab" or "AB" is highlighted, but "Ab" matches neither pass.
                    replace = replace.replace(query.toUpperCase(), Toolkit.getYellowText(query.toUpperCase()));
                    mContentTxt.setText(Html.fromHtml(replace));
                }else{
                    mContentTxt.setText(text);
                }
            }
            mFromTxt.setText(recentInfo.getCircleName());
        }
    }

}
