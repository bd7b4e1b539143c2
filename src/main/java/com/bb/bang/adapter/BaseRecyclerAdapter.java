/*
 * Holds the shared data list and paging state for the app's RecyclerView adapters. Rows map
 * one-to-one to mDatas, plus one footer row at the end while mHasMore is set and the list is not
 * empty. The add, set and deleteWithoutRefresh methods only change the list, so callers must
 * notify the view themselves. delete, clearDatas and the notify methods change the list and signal
 * the RecyclerView together.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 简单的通用数据源上拉加载下拉刷新Adapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    protected OnRecyclerItemClickListener mOnItemClickListener;

    protected String mUrlPrefix;
    protected boolean mHasMore; // 是否还有更多数据

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new LinkedList<>();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer. For example, 3 items with mHasMore
        // give 4 rows, and 0 items give 0 rows.
        if (mDatas.size() == 0) {
            return 0;
        } else {
            return mHasMore ? mDatas.size() + 1 : mDatas.size();
        }
    }

    // 获取数据源大小
    public int getDataSize() {
        return mDatas.size();
    }

    // 添加数据
    public void addData(T data) {
        mDatas.add(data);
    }

    // 替换指定位置数据
    public void setData(int position, T data) {
        mDatas.set(position, data);
    }

    // 添加数据指定位置
    public void addData(int position, T data) {
        mDatas.add(position, data);
    }

    // 添加数据列表
    public void addDatas(List<? extends T> datas) {
        mDatas.addAll(datas);
    }

    public void addDatas(int position,List<T> datas) {
        mDatas.addAll(position,datas);
    }

    // 清空加载数据
    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void clearWithoutFirst(){
        // Walks backward so that each removal does not shift the indexes still to visit. Index 0
        // is kept, and nothing is notified.
        for (int i = mDatas.size() - 1; i > 0; i--) {
            mDatas.remove(i);
        }
    }

    // 获取位置
    public int indexOfData(T data) {
        return mDatas.indexOf(data);
    }

    // 删除数据
    public void delete(final int position) {
        if (position < mDatas.size()) {
            Logger.d("index---->" + position);
            // Row count before the removal. For example, 5 items with the footer give 6 rows
            // before and 5 after, so one row is reported removed.
            int count = getItemCount();
            mDatas.remove(position);
            // The last item takes the footer with it (getItemCount), so both rows are removed.
            notifyItemRangeRemoved(position, count - getItemCount()); // 防止删除后，位置变动引起position错乱
            // Rows after the removed one are rebound so their holders see their new positions.
            // This is skipped when the removed item was the last one.
            if (position != mDatas.size()) {
                notifyItemRangeChanged(position, mDatas.size() - position); // 防止位置变动引起position错乱
            }
        }
    }

    // 删除数据
    public void deleteWithoutRefresh(int position) {
        mDatas.remove(position);
    }

    // 删除数据
    public boolean deleteWithoutRefresh(T data) {
        return mDatas.remove(data);
    }

    //判断数据是否为空
    public boolean isEmpty() {
        return mDatas != null ? mDatas.isEmpty() : true;
    }

    public T getData(int position) {
        // Returns null for an empty list or for any position at or past the end, such as the
        // footer row.
        return !Toolkit.isEmpty(mDatas) && (position < mDatas.size()) ? mDatas.get(position) : null;
    }

    public List<T> getData() {
        return !Toolkit.isEmpty(mDatas) ? mDatas : mDatas;
    }

    public T getLastData() {
        return !Toolkit.isEmpty(mDatas) ? mDatas.get(mDatas.size() - 1) : null;
    }

    public void setHasMore(boolean hasMore){
        mHasMore = hasMore;
    }

    // 设置事件
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void notifyMoreFinish(boolean hasMore) {
        this.mHasMore = hasMore;
        notifyDataSetChanged();
    }

    // 更新加载更多数据完成刷新界面
    public void notifyInsertMoreFinish(List<T> datas, boolean hasMore) {
        // For example, 10 existing items and 5 new ones report an insert of 5 rows at index 10. An
        // empty list also gets a full refresh first.
        if (hasMore) {
            int success_len = mDatas.size();
            if (success_len == 0) {
                notifyDataSetChanged();
            }
            addDatas(datas);
            notifyItemRangeInserted(success_len, datas.size());
            mHasMore = true;
        } else {
            // With no more data the footer row goes away, so the whole list is refreshed instead
            // of a range.
            addDatas(datas);
            notifyMoreFinish(false);
        }
    }

    // 插入数据并刷新界面
    public void notifyInsert(List<T> datas) {
        int success_len = mDatas.size();
        if (success_len == 0) {
            notifyDataSetChanged();
        }
        addDatas(datas);
        notifyItemRangeInserted(success_len, datas.size());
    }

    public void setUrlPrefix(String urlPrefix) {
        this.mUrlPrefix = urlPrefix;
    }
}
