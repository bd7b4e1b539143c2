/*
 * Adds a load-more footer to a RecyclerView. setAdapter wraps the given adapter so one footer row
 * follows its items and is drawn by the current FootItem. On each scroll, if the footer is
 * visible, the status is pull-to-load and the list has items, the status becomes loading and the
 * listener is called once. Any insert, remove or full change in the wrapped adapter moves loading
 * back to pull-to-load. setEnd stops further calls until setPullToLoad.
 */
package com.bb.bang.widget.loadmore;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带加载更多底部的 RecyclerView：setAdapter 的适配器后面接一行底部（FootItem 画出），
 * 滚到底部且未到末尾时回调 OnLoadMoreListener；setEnd 后不再回调，setPullToLoad 重新开启。
 */
public class RecyclerViewWithFooter extends RecyclerView {

    public static final int STATUS_PULL_TO_LOAD = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 3;

    /**
     * The wrapped adapter must not use this view type, or its rows would be built and bound as
     * footers.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * Loading blocks repeat calls while the user keeps scrolling at the bottom; only a data change
     * or setPullToLoad reopens it.
     */
    private int mStatus = STATUS_PULL_TO_LOAD;
    private FootItem mFootItem = new DefaultFootItem();
    private OnLoadMoreListener mOnLoadMoreListener;
    private FooterAdapter mFooterAdapter;

    public RecyclerViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setFootItem(FootItem footItem) {
        mFootItem = footItem;
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** 没有更多了 */
    public void setEnd() {
        setStatus(STATUS_END);
    }

    /** 重新允许加载更多 */
    public void setPullToLoad() {
        setStatus(STATUS_PULL_TO_LOAD);
    }

    /**
     * Only the footer row, always the last position, is rebound to show the new status.
     */
    private void setStatus(int status) {
        mStatus = status;
        if (mFooterAdapter != null) {
            mFooterAdapter.notifyItemChanged(mFooterAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mFooterAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(mFooterAdapter);
        LayoutManager lm = getLayoutManager();
        // The layout manager is read here, so it must be set before setAdapter for the footer to
        // span the full width.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 3 spans and 10 items the footer sits at position 10 and takes
                    // all 3 spans; every other row takes 1.
                    return mFooterAdapter != null && position == mFooterAdapter.getItemCount() - 1 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 底部露出、且还能加载、且列表有内容时开始加载
     */
    private void checkLoadMore() {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too.
        if (mStatus != STATUS_PULL_TO_LOAD || mOnLoadMoreListener == null || mFooterAdapter == null
                || mFooterAdapter.mInner.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // Example: 20 items put the footer at position 20 of 21, so loading starts once position
        // 20 is on screen.
        if (last == mFooterAdapter.getItemCount() - 1) {
            setStatus(STATUS_LOADING);
            mOnLoadMoreListener.onLoadMore();
        }
    }

    private class FooterAdapter extends Adapter<ViewHolder> {

        final Adapter mInner;

        FooterAdapter(Adapter inner) {
            mInner = inner;
            // 内层数据变化（一页加载完）时刷新整体，并从加载中回到可加载
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // The inner adapter reporting new or changed data is taken to mean the
                    // requested page has arrived.
                    if (mStatus == STATUS_LOADING) {
                        mStatus = STATUS_PULL_TO_LOAD;
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner positions match outer ones because the footer comes after all items,
                    // so partial changes can be passed on unchanged.
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Inserts and removes are turned into a full refresh, which also resets the
                    // loading status.
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The footer adds one row even when the list is empty.
            return mInner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer's position equals the inner item count.
            return position == mInner.getItemCount() ? TYPE_FOOTER : mInner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(mFootItem.onCreateView(parent)) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                // 列表为空时不显示底部文字
                holder.itemView.setVisibility(mInner.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                // The list's current status is passed in so the FootItem can pick its text.
                mFootItem.onBindData(holder.itemView, mStatus);
            } else {
                mInner.onBindViewHolder(holder, position);
            }
        }
    }
}
