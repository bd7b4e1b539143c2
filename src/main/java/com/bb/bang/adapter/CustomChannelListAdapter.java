/*
 * Shows a list of Channel entries, each naming its own view type, with a loading footer at the end
 * when mHasMore is set. Two codes map to static placeholder layouts, and every other code maps to
 * a bindable channel row.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.CustomChannelItemViewHolder;
import com.bb.bang.model.Channel;

/**
 * 自定义栏目列表Adapter
 */
public class CustomChannelListAdapter extends BaseRecyclerAdapter<Channel> {

	public CustomChannelListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public int getItemViewType(int position) {
		if (mHasMore && (position + 1) == getItemCount()) {
			return 11;
		} else {
			// Codes used here: 11 is the footer, -7 the empty-channel placeholder and 9002 the
			// empty-audit placeholder; any other value becomes a channel row.
			return getData(position).getItemType();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (mHasMore && viewType == 11) {
			View layoutView = mInflater.inflate(R.layout.item_foot, parent,	false);
			holder = new RecyclerView.ViewHolder(layoutView) {};
		} else if (viewType == -7) {
			View layoutView = mInflater.inflate(R.layout.item_channel_empty, parent, false);
			holder = new RecyclerView.ViewHolder(layoutView) {};
		} else if (viewType == 9002) {
			View layoutView = mInflater.inflate(R.layout.item_empty_audit, parent, false);
			holder = new RecyclerView.ViewHolder(layoutView) {};
		} else {
			View layoutView = mInflater.inflate(R.layout.item_channel_custom, parent, false);
			holder = new CustomChannelItemViewHolder(layoutView);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer and placeholders are plain holders with no bind step, so only channel rows
		// receive data, position and the click listener.
		if (holder instanceof CustomChannelItemViewHolder) {
			((CustomChannelItemViewHolder) holder).bind(mContext, getData(position), position, mOnItemClickListener);
		}
	}
}
