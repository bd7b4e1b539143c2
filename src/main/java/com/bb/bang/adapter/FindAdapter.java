/*
 * Drives the circle discovery list. It mixes circle rows with search boxes, tip rows for a missing
 * circle or city, an other-city row, an empty-audit placeholder and an optional loading footer.
 * Each entry names its own view type, onCreateViewHolder maps that code to a layout and holder,
 * and onBindViewHolder dispatches on the holder class. findPosition locates a circle by id, and
 * setType picks the display mode for type-0 circle rows.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CircleItemViewHolder;
import com.bb.bang.adapter.holders.NoCircleTipsViewHolder;
import com.bb.bang.adapter.holders.NoCityTipsViewHolder;
import com.bb.bang.adapter.holders.OtherCityViewHolder;
import com.bb.bang.adapter.holders.SearchFocusViewHolder;
import com.bb.bang.adapter.holders.SearchViewHolder;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.Toolkit;

/**
 * 发现帮列表Adapter
 */
public class FindAdapter extends BaseCircleAdapter {

	/**
	 * Mode handed to circle rows of view type 0 when they are created; type-1 rows always use mode
	 * 2.
	 */
	private int mType = 1;

	public FindAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		if (mHasMore && (position + 1) == getItemCount()) {
			return 11;
		} else {
			return getData(position).getItemType();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Codes 0 and 1 are checked before the footer code. Both use the circle layout and differ
		// only in the mode passed to the holder.
		if (viewType == 0) {
			View layoutView = mInflater.inflate(R.layout.item_circle, parent, false);
			holder = new CircleItemViewHolder(layoutView, mType);
		} else if (viewType == 1) {
			View layoutView = mInflater.inflate(R.layout.item_circle, parent, false);
			holder = new CircleItemViewHolder(layoutView, 2);
		}
		else if (mHasMore && viewType == 11) {
			View layoutView = mInflater.inflate(R.layout.item_foot, parent, false);
			holder = new RecyclerView.ViewHolder(layoutView) {
			};
		} else if (viewType == 12) {
			View layoutView = mInflater.inflate(R.layout.item_search_unfocus, parent, false);
			holder = new SearchViewHolder(layoutView);
		} else if (viewType == 18) {
			View layoutView = mInflater.inflate(R.layout.item_search_focus, parent, false);
			holder = new SearchFocusViewHolder(layoutView);
		} else if (viewType == -3) {
			View layoutView = mInflater.inflate(R.layout.item_no_circle, parent, false);
			holder = new NoCircleTipsViewHolder(layoutView, 1);
		}
        else if (viewType == -2) {
		    View layoutView = mInflater.inflate(R.layout.item_no_city, parent, false);
			holder = new NoCityTipsViewHolder(layoutView);
		}
        else if (viewType == -4) {
		    View layoutView = mInflater.inflate(R.layout.item_other_city, parent, false);
			holder = new OtherCityViewHolder(layoutView);
		}
        else if (viewType == 9002) {
            View layoutView = mInflater.inflate(R.layout.item_empty_audit, parent, false);
            holder = new RecyclerView.ViewHolder(layoutView) {
            };
        }
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof SearchViewHolder) {
			((SearchViewHolder) holder).bind(position, mOnItemClickListener);
		} else if (holder instanceof CircleItemViewHolder) {
			((CircleItemViewHolder) holder).bind(mContext, position, mDatas.get(position), mOnItemClickListener);
		} else if (holder instanceof NoCircleTipsViewHolder) {
			((NoCircleTipsViewHolder) holder).bind(mContext);
		} else if (holder instanceof NoCityTipsViewHolder) {
			((NoCityTipsViewHolder) holder).bind(mContext,getData(position));
		} else if (holder instanceof OtherCityViewHolder) {
			((OtherCityViewHolder) holder).bind(mContext, mInflater);
		} else if (holder instanceof SearchFocusViewHolder) {
			((SearchFocusViewHolder) holder).bind();
		} else {
            // The footer and the 9002 placeholder both land here; the footer is hidden once mHasMore
            // is false, while the placeholder stays visible.
            if (mHasMore || holder.getItemViewType() == 9002) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * 指定帮在list中的下标
	 * @param circle 帮
	 * @return
	 */
	public int findPosition(Circle circle) {
		// A null circle or an empty list gives -1 without scanning.
		if (Toolkit.isEmpty(mDatas) || null == circle) return -1;
		for (int i = 0; i < mDatas.size(); i++) {
			Circle entity = mDatas.get(i);
			// A null entry ends the scan with -1 even if a matching circle follows it. Every
			// earlier entry must have a non-null id, because equals is called on it.
			if (null == entity) return -1;
			if (entity.getId().equals(circle.getId())) return i;
		}
		return -1;
	}

	public void setType(int type) {
		// Read only in onCreateViewHolder, so circle rows that already exist keep their old mode
		// until the list creates new holders.
		mType = type;
	}

}
