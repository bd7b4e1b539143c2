/*
 * Row holder for a "see more" entry; its bind hands only the position and click listener to
 * ClickableViewHolder.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;

public class ResultSeeMoreViewHolder extends ClickableViewHolder {

  public ResultSeeMoreViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(int position, OnRecyclerItemClickListener listener, Context context, String text) {
    super.bind(position, listener);
  }
}
