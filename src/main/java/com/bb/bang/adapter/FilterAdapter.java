/*
 * Shows one row per FilterEffect, each drawn against the same photo path, and highlights the row
 * at the stored selected index.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.FilterViewHolder;
import com.bb.bang.model.FilterEffect;

/**
 * 滤镜列表Adapter
 */
public class FilterAdapter extends BaseRecyclerAdapter<FilterEffect> {
	
	private String mPhoto;
	/**
	 * Starts at 0, so the first filter shows as selected until setSelectedPosition is called.
	 */
	private int mSelectedPosition;
	
	public FilterAdapter(Context context) {
		super(context);
		// With no footer row, every position maps to a FilterEffect and one layout is enough.
		setHasMore(false);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View layoutView = mInflater.inflate(R.layout.item_filter, parent, false);
		return new FilterViewHolder(mContext, layoutView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof FilterViewHolder) {
			((FilterViewHolder) holder).bind(mContext, mPhoto, getData(position), position, mOnItemClickListener);
			// Selection state is set on every bind, both ways, so a recycled row never keeps an
			// old highlight.
			if (position == mSelectedPosition) {
				holder.itemView.setSelected(true);
			} else {
				holder.itemView.setSelected(false);
			}
		}
	}

	/**
	 * 设置图片文件路径
	 * 
	 * @param photo
	 */
	public void setPhoto(String photo) {
		mPhoto = photo;
	}
	
	/**
	 * Only stores the index; highlights change when rows are next bound.
	 */
	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
	}
	
	public int getSelectedPosition() {
		return mSelectedPosition;
	}
}
