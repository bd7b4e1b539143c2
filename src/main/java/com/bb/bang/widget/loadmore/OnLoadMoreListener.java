/*
 * Single callback signalling that more items should be loaded.
 */
package com.bb.bang.widget.loadmore;

public interface OnLoadMoreListener {

     void onLoadMore();
}
