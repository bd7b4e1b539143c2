/*
 * Lists Cert entries with three layouts: a loading footer, the item_cert_empty placeholder for
 * item type 4002, and item_custom_cert for every other row. Cert rows are bound with the owner
 * flag, URL prefix, position and click listener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CustomCertViewHolder;
import com.bb.bang.model.Cert;

/**
 * 专属Cert Adapter
 */
public class CertAdapter extends BaseRecyclerAdapter<Cert> {

    private boolean mIsOwner;

    public CertAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer row (the last row while mHasMore is set) is typed 11 without reading data,
        // because getData returns null at that position.
        return mHasMore && position + 1 == getItemCount() ? 11 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 11 becomes the footer only while mHasMore is set; otherwise it gets the cert
        // layout.
        if (mHasMore && viewType == 11) {
            View itemView = mInflater.inflate(R.layout.item_foot, parent, false);
            viewHolder = new RecyclerView.ViewHolder(itemView) {
            };
        } else if(viewType == 4002){
            View itemView = mInflater.inflate(R.layout.item_cert_empty, parent, false);
            viewHolder = new RecyclerView.ViewHolder(itemView) {
            };
        }else {
            View itemView = mInflater.inflate(R.layout.item_custom_cert, parent, false);
            viewHolder = new CustomCertViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CustomCertViewHolder) {
            ((CustomCertViewHolder) holder).bind(mContext, getData(position), mIsOwner, mUrlPrefix, position, mOnItemClickListener);
        }
    }

    /**
     * The flag is read only at bind time, so rows already on screen keep the old value until they
     * are rebound.
     */
    public void setIsOwner(boolean owner) {
        this.mIsOwner = owner;
    }
}
