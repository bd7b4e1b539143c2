/*
 * Lists User entries for a contacts screen, with sticky section headers grouped by role. Each
 * user's item type picks its row layout, and a loading footer sits at the end when mHasMore is
 * set. getHeaderId gives the role as the section key, and onBindHeaderViewHolder turns that role
 * into a header caption. sortMember reorders the backing list, and the resulting order of roles
 * decides how rows fall into sections.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.adapter.holders.EmptyFriendViewHolder;
import com.bb.bang.adapter.holders.MemberViewHolder;
import com.bb.bang.adapter.holders.SearchFocusViewHolder;
import com.bb.bang.model.User;
import com.bb.bang.utils.Converter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * 通讯录Adapter
 */
public class ContactsAdapter extends BaseRecyclerAdapter<User> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

	/**
	 * Passed to every member row on bind, so a change through setIsJoin shows only in rows bound
	 * afterwards.
	 */
	private boolean mIsJoin;

	public ContactsAdapter(Context context) {
		super(context);
	}

	public void setIsJoin(boolean isJoin) {
		mIsJoin = isJoin;
	}

	@Override
	public int getItemViewType(int position) {
		if (mHasMore && (position + 1) == getItemCount()) {
			return 11;
		} else {
			// Each User supplies its own view type code: 12 is the search box, 1 the empty-friends
			// placeholder, and any other value a member row.
			return getData(position).getItemType();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (mHasMore && viewType == 11) {
			View layoutView = mInflater.inflate(R.layout.item_foot, parent, false);
			holder = new RecyclerView.ViewHolder(layoutView) {
			};
		} else if (viewType == 12) {
			View layoutView = mInflater.inflate(R.layout.item_search_focus, parent, false);
			holder = new SearchFocusViewHolder(layoutView);
		} else if (viewType == 1) {
			View layoutView = mInflater.inflate(R.layout.item_empty_friend, parent, false);
			holder = new EmptyFriendViewHolder(layoutView);
		}
		// 帮内成员
		else {
			View layoutView;
			layoutView = mInflater.inflate(R.layout.item_result_member, parent, false);
			// Member rows are built with mode 1. On bind they get the join flag, a null fourth
			// argument, the URL prefix, the position and the click listener.
			holder = new MemberViewHolder(layoutView, 1);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MemberViewHolder) {
			((MemberViewHolder) holder).bind(mContext, mDatas.get(position), mIsJoin, null, mUrlPrefix, position, mOnItemClickListener);
		} else if (holder instanceof SearchFocusViewHolder) {
			((SearchFocusViewHolder) holder).bind();
		} else if (holder instanceof EmptyFriendViewHolder) {
			((EmptyFriendViewHolder) holder).bind();
		}

	}

	@Override
	public long getHeaderId(int position) {
		// The footer position (equal to the data size) and null entries return -1, which keeps
		// them out of any role section. Otherwise the role number is the header key, so adjacent
		// users with equal roles share one header.
		if (mHasMore && position == mDatas.size()) return -1;
		User mem = mDatas.get(position);
		if (null == mem) return -1;
		return mem.getRole();
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View v = mInflater.inflate(R.layout.floating_header, parent, false);
		return new RecyclerView.ViewHolder(v) {};
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		TextView itemView = (TextView)(holder.itemView);
		// Only roles 1, 2, 3, 5 and 6 set a caption; other roles and the footer position leave the
		// text view unchanged.
		if (position < mDatas.size()) {
			int role = mDatas.get(position).getRole();
			if (role == 1) {
				itemView.setText(R.string.contact_header_create);
			} else if (role == 2) {
				itemView.setText(R.string.contact_header_manage);
			} else if (role == 3) {
				itemView.setText(R.string.contact_header_join);
			}  else if (role == 5) {
				itemView.setText(R.string.contact_header_praised);
			}   else if (role == 6) {
				itemView.setText(R.string.contact_header_reward);
			}
		}
	}

	public void sortMember() {
		Converter.sortMember(mDatas);
	}
}
