package com.bb.bang.adapter.holders;

import android.view.View;

import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;

/**
 * Row holder with no bound views; its bind only forwards the position and click listener to
 * ClickableViewHolder.
 */
public class SearchViewHolder extends ClickableViewHolder {

  public SearchViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(int position, OnRecyclerItemClickListener listener) {
    super.bind(position, listener);
  }

}
