/*
 * Adds sticky section headers to circle lists. Each row's header id comes from its Circle's header
 * type, rows with the same id share one floating_header view, and the header text is chosen from
 * that type. Subclasses supply the item view types and holders.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.model.Circle;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

// 实现StickyRecyclerHeadersAdapter接口
public abstract class BaseCircleAdapter extends BaseRecyclerAdapter<Circle> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public BaseCircleAdapter(Context context) {
        super(context);
    }

    // 提供headerId给StickyRecyclerHeadersAdapter调用，header相同的headerId必须相同，不同的不能相同
    @Override
    public long getHeaderId(int position) {
        // The extra footer row at index mDatas.size() has no Circle behind it.
        if (mHasMore && position == mDatas.size()) {
            return -1;
        }
        Circle circle = mDatas.get(position);
        if (circle == null) {
            return -1;
        }
        long header = circle.getHeaderType();
        // Footer rows, null entries and header type 0 all map to -1, so they share one id that is
        // separate from the listed header types.
        return header == 0 ? -1 : header;
    }

    // 创建headerView
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = mInflater.inflate(R.layout.floating_header, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast requires the root view of floating_header to be a TextView.
        TextView textView = (TextView) holder.itemView;
        // Skips the footer row. A header type that is not listed below leaves the text as it was.
        if (position < mDatas.size()) {
            long header = mDatas.get(position).getHeaderType();
            if (header == 1000001L) {
                textView.setText(R.string.header_create);
            } else if (header == 1000002L) {
                textView.setText(R.string.header_manage);
            } else if (header == 1000003L) {
                textView.setText(R.string.header_join);
            } else if (header == 1000005L) {
                textView.setText(R.string.header_within);
            } else if (header == 1000006L) {
                textView.setText(R.string.header_without);
            } else if (header == 1000015L) {
                textView.setText(R.string.header_community);
            } else if (header == 1000016L) {
                textView.setText(R.string.header_profession);
            } else if (header == 1000004L) {
                textView.setText(R.string.hot_recommend);
            }else if (header == 1000007L) {
                textView.setText(R.string.nearby);
            }
        }
    }
}
