/*
 * Lists users awaiting audit and picks one of three layouts per row: a loading footer, an
 * empty-list placeholder, or a member row bound by AuditMemberHolder.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.AuditMemberHolder;
import com.bb.bang.model.User;

public class AuditMemberAdapter extends BaseRecyclerAdapter<User> {

    public AuditMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // While mHasMore is set, the last row is the footer and is typed 11 without reading any
        // data. For example, 3 users plus the footer give 4 rows, and position 3 returns 11. Every
        // other row takes the user's own item type.
        return mHasMore && position + 1 == getItemCount() ? 11 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 11 is treated as the footer only while mHasMore is set; otherwise it falls through
        // to the member layout, as does every type except 9002.
        if (mHasMore && viewType == 11) {
            View itemView = mInflater.inflate(R.layout.item_foot, parent, false);
            viewHolder = new RecyclerView.ViewHolder(itemView) {
            };
        } else if(viewType == 9002){
            View itemView = mInflater.inflate(R.layout.item_empty_audit, parent, false);
            viewHolder = new RecyclerView.ViewHolder(itemView) {
            };
        }else {
            View itemView = mInflater.inflate(R.layout.item_audit_member, parent, false);
            viewHolder = new AuditMemberHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer and placeholder rows have nothing to bind.
        if (holder instanceof AuditMemberHolder) {
            ((AuditMemberHolder) holder).bind(mContext, getData(position), mUrlPrefix, position, mOnItemClickListener);
        }
    }
}
