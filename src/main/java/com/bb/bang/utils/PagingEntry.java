/*
 * Serves an in-memory list in pages of 20 items, in order. The constructor counts the pages,
 * nextPage returns successive sublists until hasMore turns false, and loadAll returns the whole
 * list whatever page has been reached.
 */
package com.bb.bang.utils;

import java.util.List;

public class PagingEntry<T> {

    private static final int PAGE_SIZE = 20;

    private int mCurrPage;

    private int mPageCount;

    private List<T> mDatas;

    public PagingEntry(List<T> datas) {
        mDatas = datas;
        mCurrPage = 0;
        int count = mDatas.size();
        // Ceiling division: 45 items give 2 full pages plus a remainder, so 3 pages; an empty list
        // gives 0 pages, so hasMore is false at once.
        mPageCount = count % PAGE_SIZE == 0 ? count / PAGE_SIZE : count / PAGE_SIZE + 1;
    }

    public boolean hasMore() {
        return mCurrPage < mPageCount;
    }

    public List<T> nextPage() {
        List<T> datas = null;
        if (hasMore()) {
            int from = mCurrPage * PAGE_SIZE;
            // The last page is clipped to the list end: for 45 items, page index 2 spans 40 to 45.
            int to = from + PAGE_SIZE >= mDatas.size() ? mDatas.size() : from + PAGE_SIZE;
            mCurrPage++;
            // subList returns a view backed by mDatas, so later changes to the source list show
            // through it.
            datas = mDatas.subList(from, to);
        }
        return datas;
    }

    public List<T> loadAll(){
        return mDatas;
    }

}
