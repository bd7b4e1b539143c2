/*
 * Shows one saved search key with a delete icon. Taps on the icon are posted as a ViewEvent on the
 * default EventBus, with the row position in the icon's tag. Row clicks and long clicks go to the
 * given listener with the item view and position.
 */
package com.bb.bang.adapter.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.SearchHistory;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.search_key) TextView mSearchKey;
  @BindView(R.id.del_img)    ImageView mDelImg;

  public SearchHistoryViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
    view.setTag(this);
  }

  public void bind(SearchHistory item, final int position, final OnRecyclerItemClickListener listener) {
    mSearchKey.setText(item.getKey());
    // The tag carries the row position, so an EventBus subscriber can tell which entry's icon was
    // tapped.
    mDelImg.setTag(position);
    mDelImg.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new ViewEvent(v));
      }
    });
    // With a null listener no row listeners are set in this call.
    if (listener != null) {
      itemView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          listener.onItemClick(itemView, position);
        }
      });

      itemView.setOnLongClickListener(new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
          listener.onItemLongClick(itemView, position);
          // Returning false does not report the long press as consumed to the view.
          return false;
        }
      });
    }
  }
}
