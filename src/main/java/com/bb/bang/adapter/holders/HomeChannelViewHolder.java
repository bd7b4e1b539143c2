/*
 * Renders one home-feed section of live channels: a row of category labels above a two-column grid
 * of channel tiles, plus a button that opens the full list. bind fills both from a HomeItem and
 * stores the area id on the labels and the button as view tags, so the click handlers read it back
 * later instead of keeping it in a field. Tapping another label changes the highlighted label and,
 * for most categories, asks HomeApi for that category's channels near the app's last location,
 * then replaces the grid's contents. Tapping a tile opens its live room.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.activity.MoreLiveActivity;
import com.bb.bang.adapter.ChannelAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.api.HomeApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.Item;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.ToastUitl;

import java.util.LinkedList;
import java.util.List;

public class HomeChannelViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used for resources, the adapter, the grid and starting activities; switchCategory also casts
     * it to BaseActivity.
     */
    private Context mContext;
    private ChannelAdapter mAdapter;
    /**
     * Reused buffer of the section's channels, refilled on every bind before it is handed to the
     * adapter.
     */
    private List<Channel> channels;
    @BindView(R.id.channel_category)
    LinearLayout mChannelCategory;
    @BindView(R.id.more_live_btn)
    TextView mMoreLiveBtn;
    @BindView(R.id.channel_list)
    RecyclerView mChannelRecycler;

    public HomeChannelViewHolder(Context context, View root) {
        super(root);
        ButterKnife.bind(this, root);
        mContext = context;
        channels = new LinkedList<>();
        initRecycler();
    }

    /**
     * Expects item to be a HomeItem whose children are all Channel; any other type throws
     * ClassCastException at the casts. The grid and the label row are both emptied first, so a
     * recycled holder shows nothing of its previous section. With an empty category list no label
     * is selected, and mLastSelectedView keeps whatever view it held before.
     */
    public void bind(Context context, Item item, String areaId) {
        HomeItem homeItem = (HomeItem) item;
        List<? extends Item> items = homeItem.getItems();
        channels.clear();
        for (Item i: items) {
            channels.add((Channel) i);
        }
        mAdapter.clearDatas();
        mAdapter.addDatas(channels);
        mAdapter.notifyDataSetChanged();
        List<? extends Category> categories = homeItem.getCategories();
        mChannelCategory.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_channel_category, mChannelCategory, false);
            textView.setText(category.getTitle());
            textView.setTag(R.id.tag_key_category, category);
            textView.setTag(R.id.tag_key_area_id, areaId);
            textView.setOnClickListener(mOnClickListener);
            mChannelCategory.addView(textView);
            // The first label starts selected, so each bind with categories leaves
            // mLastSelectedView non-null, which the click listener needs before it reacts.
            if (i == 0) {
                setSelect(textView);
            }
        }
        mMoreLiveBtn.setTag(R.id.tag_key_home_item, homeItem);
        mMoreLiveBtn.setTag(R.id.tag_key_area_id, areaId);
    }

    /**
     * Label currently coloured as selected; shared by setSelect and the click listener and kept
     * across binds, so it may point at a label that an earlier bind removed.
     */
    private TextView mLastSelectedView;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            // Taps on the label that is already selected, or taps made before any label was
            // selected, are ignored.
            if (mLastSelectedView != null && !textView.equals(mLastSelectedView)) {
                setSelect(textView);
                Category category = (Category) view.getTag(R.id.tag_key_category);
                // categories with id -2 or -1 only change the selection
                if (category.getId() != -2 && category.getId() != -1) {
                    String areaId = view.getTag(R.id.tag_key_area_id).toString();
                    // getCid must hold a decimal integer; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    switchCategory(Integer.parseInt(category.getCid()), areaId);
                }
            }
        }
    };

    /**
     * Reads the HomeItem and area id that bind stored as tags, so the button relies on bind having
     * run first; moreLiveType is always passed as 1.
     */
    @OnClick(R.id.more_live_btn)
    public void onViewClicked(View view) {
        HomeItem homeItem = (HomeItem) view.getTag(R.id.tag_key_home_item);
        String areaId = view.getTag(R.id.tag_key_area_id).toString();
        Intent intent = new Intent(mContext, MoreLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_item", homeItem);
        bundle.putString("area_id", areaId);
        bundle.putInt("moreLiveType", 1);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Recolours the previous label to alpha_60_black before highlighting the new one and recording
     * it; when both are the same view it ends up highlighted.
     */
    private void setSelect(TextView textView) {
        Resources resources = mContext.getResources();
        if (mLastSelectedView != null) {
            mLastSelectedView.setTextColor(resources.getColor(R.color.alpha_60_black));
        }
        textView.setTextColor(resources.getColor(R.color.primary_black));
        mLastSelectedView = textView;
    }

    /**
     * mContext must be a BaseActivity. The request, and the progress dialog its answer stops, are
     * started only when the application has a location.
     */
    private void switchCategory(int i, String areId) {
        AMapLocation aMapLocation = BangApplication.getAppContext().getLocation();
        final BaseActivity activity = (BaseActivity) mContext;
        if (aMapLocation != null) {
            activity.startProgressDialog();
            HomeApi.getLiveByTag(activity, i, aMapLocation.getLongitude(), aMapLocation.getLatitude(), -1.0, new ManageCallBack() {
                @Override
                public void onSuccess(Object o, boolean isFromCache) {
                    showChannels((List<Channel>) o, isFromCache);
                }

                // Called only from onSuccess; it stops the dialog and swaps the grid's contents
                // for the returned list.
                public void showChannels(List<Channel> list, boolean isFromCache) {
                    activity.stopProgressDialog();
                    mAdapter.clearDatas();
                    mAdapter.addDatas(list);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Exception e) {
                    // Stops the dialog opened before the request and shows the exception message
                    // as a short toast.
                    activity.stopProgressDialog();
                    ToastUitl.showShort(e.getMessage());
                }
            });
        }
    }

    /**
     * Called once from the constructor, after ButterKnife has bound mChannelRecycler, so the grid
     * and its adapter exist before bind runs.
     */
    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mChannelRecycler.setLayoutManager(manager);
        mChannelRecycler.setHasFixedSize(true);
        mAdapter = new ChannelAdapter(mContext);
        mAdapter.setSelectedPosition(-1);
        mChannelRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Looks the channel up by the adapter position reported for the tap, so it follows
                // whatever list the adapter currently holds, including one loaded by
                // switchCategory.
                Channel channel = (Channel) mAdapter.getData(adapterPosition);
                Converter.toLiveRoom(mContext, channel);
            }

            @Override
            public void onItemLongClick(View view, int adapterPosition) {
            }
        });
    }

}
