/*
 * Holder for the live-channel section of a personal home page. bind() rebuilds a row of tabs
 * (personal, a "|" separator, followed), selects the personal tab and loads its channels into a
 * horizontal RecyclerView. Tapping a tab runs setSelect and switchCategory, which swap the adapter
 * data and toggle an empty-state text. The adapter is created once in the constructor, while
 * mChannelItem and isOwn are replaced by each bind and read later by the click handlers.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.FenvavelPersonalLiveActivity;
import com.bb.bang.adapter.HomePersonalChannelAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Item;
import com.bb.bang.model.PersonalChannelItem;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;

import java.util.List;

/**
 * 描    述：个人主页直播频道Holder
 */

public class PersonalChannelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.channel_category)
    LinearLayout mChannelCategory;

    @BindView(R.id.more_live_btn)
    TextView mMoreLiveBtn;

    @BindView(R.id.channel_list)
    RecyclerView mChannelRecycler;

    @BindView(R.id.state_view)
    TextView mStateView;

    /**
     * These constants become the IDs of the inflated tab views, which is how switchCategory tells
     * tabs apart. Any ID other than PERSONAL_CHANNEL_ID, LINE included, loads the followed
     * channels.
     */
    private static final int PERSONAL_CHANNEL_ID = 1;
    private static final int FOLLOW_CHANNEL_ID = 2;
    private static final int LINE = 3;

    private Context mContext;
    private PersonalChannelItem mChannelItem;
    private HomePersonalChannelAdapter mAdapter;
    /**
     * Set on each bind; the item click handler reads it to choose between the own-channel screen
     * and the live room.
     */
    private boolean isOwn;

    public PersonalChannelViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        initRecycler();
    }

    public void bind(Context context, Item data, boolean isOwn) {
        this.isOwn = isOwn;
        mChannelItem = ((PersonalChannelItem) data);
        // Tabs are rebuilt from nothing on every bind, and the new personal tab is selected again
        // just below.
        mChannelCategory.removeAllViews();

        List<Channel> personalChannels = mChannelItem.getPersonalChs();
        TextView personalChannel = addCategoryItem(PERSONAL_CHANNEL_ID, isOwn ? context.getString(R.string.my_live) :
                context.getString(R.string.others_live));
        setSelect(personalChannel);
        // An empty personal list leaves the adapter's earlier contents in place. The state-view
        // branch below then hides the RecyclerView.
        if (!Toolkit.isEmpty(personalChannels)) {
            mAdapter.clearDatas();
            mAdapter.addDatas(personalChannels);
            mAdapter.notifyDataSetChanged();
        }

        mChannelItem.getFollowChs();
        final String followText = isOwn ? context.getString(R.string.follow_live) : context.getString(R.string.others_follow_live);
        addCategoryItem(LINE, "|");
        addCategoryItem(FOLLOW_CHANNEL_ID, followText);

        if (Toolkit.isEmpty(personalChannels)) {
            mStateView.setVisibility(View.VISIBLE);
            mChannelRecycler.setVisibility(View.GONE);
        } else {
            mStateView.setVisibility(View.GONE);
            mChannelRecycler.setVisibility(View.VISIBLE);
        }

        mMoreLiveBtn.setVisibility(View.GONE);
    }

    /**
     * Shared by all tabs. It ignores taps while no tab is selected and taps on the tab already
     * selected, so the adapter reloads only on a real switch.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView view = (TextView) v;
            if (mLastSelectedView == null || view.equals(mLastSelectedView)) return;
            setSelect(view);
            int id = view.getId();
            switchCategory(id);
        }
    };

    /**
     * The tab selected now; setSelect resets its color before marking a new one.
     */
    private TextView mLastSelectedView;

    /**
     * The tab is inflated with attachToRoot false and then added by hand, so tabs appear in call
     * order: personal, separator, followed.
     */
    private TextView addCategoryItem(int id, String text) {
        TextView channel = (TextView) LayoutInflater
                .from(mContext).inflate(R.layout.item_channel_category, mChannelCategory, false);
        channel.setText(text);
        channel.setId(id);
        channel.setOnClickListener(mOnClickListener);
        mChannelCategory.addView(channel);
        return channel;
    }

    private void setSelect(TextView view) {
        Resources resources = mContext.getResources();
        if (mLastSelectedView != null) {
            mLastSelectedView.setTextColor(resources.getColor(R.color.msg_tab_tv_normal));
        }
        // The selected tab gets a fixed dark color, and the one before it goes back to
        // msg_tab_tv_normal.
        view.setTextColor(Color.parseColor("#292626"));
        mLastSelectedView = view;
    }

    /**
     * The adapter is cleared before adding so the two lists never mix. The empty state is decided
     * from the adapter's data after loading, before the refresh.
     */
    private void switchCategory(int id) {
        mAdapter.clearDatas();
        if (id == PERSONAL_CHANNEL_ID) {
            List<Channel> personalChannels = mChannelItem.getPersonalChs();
            mAdapter.addDatas(personalChannels);
        } else {
            List<Channel> followChannels = mChannelItem.getFollowChs();
            mAdapter.addDatas(followChannels);
        }

        if (Toolkit.isEmpty(mAdapter.getData())) {
            mStateView.setVisibility(View.VISIBLE);
            mChannelRecycler.setVisibility(View.GONE);
        } else {
            mStateView.setVisibility(View.GONE);
            mChannelRecycler.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        mChannelRecycler.setLayoutManager(manager);
        mChannelRecycler.setHasFixedSize(true);

        mAdapter = new HomePersonalChannelAdapter(mContext);
        mAdapter.setSelectedPosition(-1);
        mChannelRecycler.setAdapter(mAdapter);
        // 设置点击监听
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For the owner, the tapped Channel gets the current user's uid before it is sent
                // as a Serializable extra, with live_type 1 and its clid as channelId.
                if (isOwn) {
                    Channel chs = (Channel) mAdapter.getData(position);
                    String userId = BangApplication.getAppContext().getCurrentUser().getUid();
                    chs.setUid(userId);

                    Intent intent = new Intent(mContext, FenvavelPersonalLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channel", chs);
                    bundle.putInt("live_type", 1);
                    bundle.putString("channelId", chs.clid);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Channel bean = (Channel) mAdapter.getData(position);
                    // For another user's channels, the live room opens with the circle ID and the
                    // liveId, or with clid when liveId is null.
                    Converter.homeToLiveRoom(mContext,
                            bean.getCircleId(), bean.getLiveId() == null ? bean.clid : bean.getLiveId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
