/*
 * Feeds a RecyclerView with User rows for choosing friends to push to, grouping rows under sticky
 * letter headers and ending with an optional loading footer. A row's view type comes from the
 * user's item type, and its header group comes from the user's header type, which
 * onBindHeaderViewHolder turns back into a letter through PinyinUtils. Selection state lives in a
 * position-to-boolean map handed in through addMaps. Tapping a friend row flips its entry, updates
 * the disabled check box and posts the map on the EventBus as a MapEvent.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.pinyin.PinyinUtils;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.MapEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.User;
import com.bb.bang.widget.UrlImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveMainPushAdapter extends BaseRecyclerAdapter<User> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Checked state per adapter position, shared with whoever called addMaps and sent back in
     * every MapEvent. It must hold an entry for each friend position before that row binds, since
     * entries are read as plain booleans.
     */
    private HashMap<Integer, Boolean> map;
    /**
     * While true, addMaps only stores the map without refreshing, so the first map can be set
     * before the list is shown; the owner clears it to make later maps redraw the list.
     */
    public boolean isFirst = true;

    public LiveMainPushAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Types 1 and 0 come from User.getItemType; type 11 comes from the footer check in
        // getItemViewType.
        if (viewType == 1) {
            view = mInflater.inflate(R.layout.item_live_push_circle_mumber, parent, false);
            holder = new CircleMumberHolder(view);
        } else if (viewType == 0) {
            view = mInflater.inflate(R.layout.item_live_push_good_firend, parent, false);
            holder = new CircleGoodFirendHolder(view);

        } else if (mHasMore && viewType == 11) {
            view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view) {
            };
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 投放朋友圈
        if (holder instanceof CircleGoodFirendHolder && position < mDatas.size()) {
            // Kept in a one-element array so the click listener can change it. It starts from the
            // map and tracks what the check box shows, while the map entry is flipped separately.
            final boolean[] selected = {map.get(position)};

            final CircleGoodFirendHolder goodHolder = (CircleGoodFirendHolder) holder;
            // Set on every bind because a recycled holder keeps the previous row's check state.
            goodHolder.rbtn_push_friend.setChecked(map.get(position));
            goodHolder.bind(mContext, position, mUrlPrefix, mDatas.get(position), mOnItemClickListener);

            // The whole row handles taps because the check box itself is disabled in the holder
            // constructor. position is captured at bind time, so the map key is the position the
            // row had when it was last bound.
            goodHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected[0]) {
                        selected[0] = true;
                        goodHolder.rbtn_push_friend.setChecked(selected[0]);
                        Log.e("xxxx", "onClick: " + selected[0]);
                    } else {
                        selected[0] = false;
                        goodHolder.rbtn_push_friend.setChecked(selected[0]);
                        Log.e("xxxx", "onClick: " + selected[0]);
                    }
                    // Flipped from the map's own value, so the map stays the source of truth; for
                    // example, an entry of false becomes true, and the event posted next carries
                    // that map.
                    map.put(position, !map.get(position));
                    EventBus.getDefault().post(new MapEvent(map));
                }
            });
        } else if (mHasMore || holder instanceof CircleMumberHolder) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the selection map, and redraws the list only once isFirst has been cleared.
     */
    public void addMaps(HashMap<Integer, Boolean> map) {
        this.map = map;
        if (!isFirst) {
            notifyDataSetChanged();
        }
    }

    /**
     * 群成员
     */
    class CircleMumberHolder extends RecyclerView.ViewHolder {

        public CircleMumberHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 好友推荐
     */
    class CircleGoodFirendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.uIv_photo)
        UrlImageView uIvPhoto;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.rbtn_push_friend)
        CheckBox rbtn_push_friend;

        public CircleGoodFirendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Disabled so that taps reach the row's click listener, which owns the toggling.
            rbtn_push_friend.setEnabled(false);
        }

        /**
         * Only the name and photo are shown; the photo URL is the adapter's prefix joined with the
         * user's photo path.
         */
        public void bind(Context mContext, final int position, String mUrlPrefix, User nearbyUserBean, final OnRecyclerItemClickListener onItemClickListener) {
            tvCircleName.setText(nearbyUserBean.getName());
            ImageLoader.loadCircleImage(mContext, mUrlPrefix + nearbyUserBean.getPhoto(), uIvPhoto);

        }
    }

    /**
     * 模式设置
     */
    @Override
    public int getItemViewType(int position) {
        // When more data can load, the last position is the footer; every other position reads its
        // type from its user.
        if (mHasMore && (position + 1) == getItemCount()) {
            return 11;
        } else {
            User user = getData(position);
            return user.getItemType();
        }

    }

    /**
     * StickHeader 分组排序
     */
    @Override
    public long getHeaderId(int position) {
        // The footer position mDatas.size(), a null user and header type 0 all give -1, so those
        // rows stay out of the lettered groups. Rows sharing a non-zero header type share one
        // sticky header.
        if (mHasMore && position == mDatas.size()) {
            return -1;
        } else {
            User user = mDatas.get(position);
            if (user == null) {
                return -1;
            } else {
                long typeId = user.getHeaderType();
                return typeId == 0 ? -1 : typeId;
            }
        }
    }


    /**
     * 创建排序分组的header视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.floating_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 绑定header视图
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root is cast to a TextView.
        TextView view = (TextView) holder.itemView;
        if (position < mDatas.size()) {
            long itemType = mDatas.get(position).getHeaderType();
            Map<String, Long> map = PinyinUtils.getLetterIndexMap();
            // Searches the letter map for a key whose index equals this row's header type. If a
            // hypothetical map held "C" mapped to 3, a header type of 3 would show "C". With no
            // match, the text left on a recycled header stays.
            for (String temp : map.keySet()) {
                if (itemType == map.get(temp)) {
                    view.setText(temp);
                }
            }
        }
    }
}
