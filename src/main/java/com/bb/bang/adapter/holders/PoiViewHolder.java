/*
 * Shows one place search result from a PoiItem as a title and a snippet line, after
 * ClickableViewHolder has recorded the position and click listener.
 */
package com.bb.bang.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;

public class PoiViewHolder extends ClickableViewHolder {
    @BindView(R.id.poi_name)
    TextView mPoiName;
    @BindView(R.id.poi_address)
    TextView mPoiAddress;
    public PoiViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The title and snippet come straight from the PoiItem with no formatting.
     */
    public void bind(PoiItem item, int position, OnRecyclerItemClickListener listener) {
        super.bind(position, listener);
        mPoiName.setText(item.getTitle());
        mPoiAddress.setText(item.getSnippet());
    }
}
