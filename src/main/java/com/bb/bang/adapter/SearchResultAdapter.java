/*
 * Lays out a sectioned list of Item search results with sticky headers from the
 * stickyheadersrecyclerview library. Each item's type selects a row: member, news, network search,
 * see-more, circle, history or empty result. Type 11 is reserved for a trailing footer while
 * mHasMore is set. Consecutive items with the same non-zero header type share one sticky header:
 * getHeaderId returns that type as the id, and onBindHeaderViewHolder maps it to a string
 * resource. The search text set through setKey goes to most row binds.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CircleItemViewHolder;
import com.bb.bang.adapter.holders.EmptySearchResultViewHolder;
import com.bb.bang.adapter.holders.MemberViewHolder;
import com.bb.bang.adapter.holders.ResultNewsViewHolder;
import com.bb.bang.adapter.holders.ResultSearchNetViewHolder;
import com.bb.bang.adapter.holders.ResultSeeMoreViewHolder;
import com.bb.bang.adapter.holders.SearchHistoryViewHolder;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Item;
import com.bb.bang.model.SearchHistory;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class SearchResultAdapter extends BaseRecyclerAdapter<Item> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Current search text, null until setKey is called.
     */
    private String mKey;

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so getData is never called for the trailing position.
        return mHasMore && position + 1 == getItemCount() ? 11 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types, or type 11 while mHasMore is false, return a null holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 13) {
            View view = mInflater.inflate(R.layout.item_result_member, parent, false);
            holder = new MemberViewHolder(view, 0);
        } else if (viewType == 14) {
            View view = mInflater.inflate(R.layout.item_result_news, parent, false);
            holder = new ResultNewsViewHolder(view);
        } else if (viewType == 15) {
            View view = mInflater.inflate(R.layout.item_result_network, parent, false);
            holder = new ResultSearchNetViewHolder(view);
        } else if (viewType == 16) {
            View view = mInflater.inflate(R.layout.item_result_more, parent, false);
            holder = new ResultSeeMoreViewHolder(view);
        } else if (viewType == 0) {
            View view = mInflater.inflate(R.layout.item_circle, parent, false);
            holder = new CircleItemViewHolder(view, 3);
        } else if (mHasMore && viewType == 11) {
            View view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == 17) {
            View view = mInflater.inflate(R.layout.item_search_history, parent, false);
            holder = new SearchHistoryViewHolder(view);
        } else if (viewType == 19) {
            View view = mInflater.inflate(R.layout.item_search_on_result, parent, false);
            holder = new EmptySearchResultViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the cast. Circle rows assume the item is a Circle and history
        // rows a SearchHistory, so items of type 0 and 17 must be those subclasses. The footer
        // holder matches no branch and stays as inflated.
        if (holder instanceof MemberViewHolder) {
            ((MemberViewHolder) holder).bind(mContext, getData(position), true, mKey, mUrlPrefix, position, mOnItemClickListener);
        } else if (holder instanceof ResultNewsViewHolder) {
            ((ResultNewsViewHolder) holder).bind(position, mOnItemClickListener, getData(position), mKey, mUrlPrefix);
        } else if (holder instanceof ResultSearchNetViewHolder) {
            ((ResultSearchNetViewHolder) holder).bind(position, mOnItemClickListener, mContext, mKey);
        } else if (holder instanceof CircleItemViewHolder) {
            ((CircleItemViewHolder) holder).bind(mContext, position, (Circle) mDatas.get(position), mOnItemClickListener);
        } else if (holder instanceof SearchHistoryViewHolder) {
            ((SearchHistoryViewHolder) holder).bind((SearchHistory) mDatas.get(position), position, mOnItemClickListener);
        } else if (holder instanceof EmptySearchResultViewHolder) {
            ((EmptySearchResultViewHolder) holder).bind(mContext, mKey);
        } else if (holder instanceof ResultSeeMoreViewHolder) {
            ((ResultSeeMoreViewHolder) holder).bind(position, mOnItemClickListener, mContext, mKey);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // -1 means the position gets no header.
        long id = -1;
        // The footer sits just past the data, at index mDatas.size(), so it is caught here before
        // mDatas.get could go out of range.
        if (mHasMore && position == mDatas.size()) {
            id = -1;
        } else {
            Item item = mDatas.get(position);
            if (item != null) {
                id = item.getHeaderType();
                // A header type of 0 also becomes -1, so ungrouped items get no header. For
                // example, 1000009 stays 1000009 and 0 becomes -1; a null item keeps -1.
                id = id == 0 ? -1 : id;
            }
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header layout is inflated once per header holder, and its root is later used as a
        // TextView.
        View v = mInflater.inflate(R.layout.floating_header, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // floating_header's root must be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView) holder.itemView;
        // Positions past the data, such as the footer, leave the header text untouched.
        if (position < mDatas.size()) {
            long headerId = mDatas.get(position).getHeaderType();
            // Header types 1000007 through 1000014 each map to their own string. Any other value
            // leaves the text unchanged, so a reused header keeps its previous title.
            if (headerId == 1000007L) {
                textView.setText(R.string.header_my_friend);
            } else if (headerId == 1000008L) {
                textView.setText(R.string.header_circle_book);
            } else if (headerId == 1000009L) {
                textView.setText(R.string.header_circle_news);
            } else if (headerId == 1000010L) {
                textView.setText(R.string.header_internet);
            } else if (headerId == 1000011L) {
                textView.setText(R.string.header_people);
            } else if (headerId == 1000012L) {
                textView.setText(R.string.header_circle);
            } else if (headerId == 1000013L) {
                textView.setText(R.string.header_skill);
            } else if (headerId == 1000014L) {
                textView.setText(R.string.search_history);
            }
        }
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
