/*
 * Shows Product items for exchange in a flat list with no footer, each row bound with the context,
 * its product and the adapter's image URL prefix.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.ProductViewHolder;
import com.bb.bang.model.Product;

public class ProductAdapter extends BaseRecyclerAdapter<Product> {

    public ProductAdapter(Context context) {
        super(context);
        // Cleared before any binding, since this adapter has no footer layout.
        mHasMore = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_exchange_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(mContext, getData(position), mUrlPrefix);
        }
    }
}
