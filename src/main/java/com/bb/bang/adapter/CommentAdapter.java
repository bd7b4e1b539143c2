/*
 * Feeds a RecyclerView with a mixed list of Item objects, picking a row layout for each entry and
 * adding an optional loading footer. getItemViewType maps each entry to a numeric code.
 * onCreateViewHolder turns that code into a layout and holder, and onBindViewHolder checks the
 * holder class to hand the entry over. The inherited mHasMore flag decides whether the last
 * position is the footer.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.adapter.holders.RecentAudioViewHolder;
import com.bb.bang.adapter.holders.RecentCommentViewHolder;
import com.bb.bang.adapter.holders.RecentPhotoViewHolder;
import com.bb.bang.adapter.holders.RecentVideoViewHolder;
import com.bb.bang.model.Item;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;

/**
 * 动态列表Adapter
 */
public class CommentAdapter extends BaseRecyclerAdapter<Item> {

	public CommentAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		// With mHasMore set, the last adapter position is the footer, code 11, and its data is
		// never read.
		if (mHasMore && (position + 1) == getItemCount()) {
			return 11;
		} else {
			if (getData(position) instanceof RecentInfo) {
				RecentInfo info = (RecentInfo) getData(position);
				// Example: a RecentInfo of type 1 whose first content has type 2 yields 2, which
				// onCreateViewHolder turns into a video row. Type-1 entries need a non-empty
				// content list because element 0 is read.
				if (info.getType() == 1) {
					if (((RecentContent) info.getContent().get(0)).getType() == 1)
						return 1;
					else
						return 2;
				} else {
					return 3;
				}
			} else {
				// Any entry that is not a RecentInfo becomes code 5 and gets the comment layout.
				return 5;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (mHasMore && viewType == 11) {
			View layoutView = mInflater.inflate(R.layout.item_foot, parent, false);
			holder = new RecyclerView.ViewHolder(layoutView) {
			};
		} else {
			if (viewType == 2) {
				View layoutView = mInflater.inflate(R.layout.item_recent_video, parent, false);
				holder = new RecentVideoViewHolder(layoutView);
			} else if (viewType == 1) {
				View layoutView = mInflater.inflate(R.layout.item_recent_photo, parent, false);
				holder = new RecentPhotoViewHolder(layoutView);
			}else if (viewType == 3) {
				View layoutView = mInflater.inflate(R.layout.item_recent_audio, parent, false);
				holder = new RecentAudioViewHolder(layoutView);
			}else {
				View layoutView = mInflater.inflate(R.layout.item_recent_comment, parent, false);
				holder = new RecentCommentViewHolder(layoutView);
			}

		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
								 int position) {
		// The three media holders receive the entry cast to RecentInfo, so only positions typed 1
		// to 3 may reach them. The footer matches no branch and is left unbound.
		if (holder instanceof RecentVideoViewHolder) {
			((RecentVideoViewHolder) holder).bind(mContext, (RecentInfo) mDatas.get(position), 1,mUrlPrefix);
		}else if (holder instanceof RecentPhotoViewHolder) {
			((RecentPhotoViewHolder) holder).bind(mContext, (RecentInfo) mDatas.get(position), 1,mUrlPrefix);
		}else if (holder instanceof RecentAudioViewHolder) {
			((RecentAudioViewHolder) holder).bind(mContext, (RecentInfo) mDatas.get(position), 1,mUrlPrefix);
		}else if (holder instanceof RecentCommentViewHolder) {
			((RecentCommentViewHolder) holder).bind(getData(position), position, mOnItemClickListener);
		}
	}

}
