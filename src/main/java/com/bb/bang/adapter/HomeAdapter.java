/*
 * Builds a mixed feed for the home and personal pages from Item rows, where each Item gives its
 * own view-type code through getItemType. While mHasMore is on, the last position is a footer of
 * type 11 instead. onCreateViewHolder maps each code to a layout and holder class.
 * onBindViewHolder then dispatches on the holder's class and passes shared state: mAreaId to
 * channel rows, mIsOwn to personal channel and title rows, and mUrlPrefix with the click listener
 * to info rows. setIsOwn and setAreaId only store their values, so the new values show on the next
 * bind.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.adapter.holders.BannerViewHolder;
import com.bb.bang.adapter.holders.CustomTitleViewHolder;
import com.bb.bang.adapter.holders.HomeChannelViewHolder;
import com.bb.bang.adapter.holders.HomeInfoViewHolder;
import com.bb.bang.adapter.holders.HomeModuleViewHolder;
import com.bb.bang.adapter.holders.HomeTopButtonHolder;
import com.bb.bang.adapter.holders.PersonalChannelViewHolder;
import com.bb.bang.adapter.holders.PersonalCircleViewHolder;
import com.bb.bang.adapter.holders.PersonalInfoViewHolder;
import com.bb.bang.adapter.holders.UserInfoTopViewHolder;
import com.bb.bang.model.Item;

public class HomeAdapter extends BaseRecyclerAdapter<Item>{
    /**
     * Kept here so the 1006 row can cast it to BaseActivity. Constructing the adapter with any
     * other kind of Context throws ClassCastException once such a row is created.
     */
    private Context context;
    private boolean mIsOwn;
    private String mAreaId;

    public HomeAdapter(Context context) {
        super(context);
        this.context = context;
        // The footer is off by default, so getItemViewType asks every position's Item for its
        // type.
        mHasMore = false;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer while more data can be loaded
        if (mHasMore && (position + 1) == getItemCount()) {
            // Footer code. onCreateViewHolder maps it to the footer layout only while mHasMore is
            // still set.
            return 11;
        }else {
            return getData(position).getItemType();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any code not listed below, so every getItemType value in the data must be
        // one of these codes.
        RecyclerView.ViewHolder holder = null;

        Log.e("hhhh", "onCreateViewHolder: " + viewType );

        // The 1xxx codes are home-page sections, the 2xxx codes are personal-page sections and
        // 9001 is a separator.
        if (viewType == 1001){
            View view = mInflater.inflate(R.layout.item_home_banner, parent, false);
            holder = new BannerViewHolder(mContext, view);
        }else if (viewType == 1002){
            View view = mInflater.inflate(R.layout.item_home_module, parent, false);
            holder = new HomeModuleViewHolder(view);
        }else if (viewType == 1003){
            View view = mInflater.inflate(R.layout.item_home_channel,parent,false);
            holder = new HomeChannelViewHolder(mContext,view);
        }else if (viewType == 1004){
            View view = mInflater.inflate(R.layout.item_home_info,parent,false);
            holder = new HomeInfoViewHolder(view);
        }else if (viewType == 2001){
            View view = mInflater.inflate(R.layout.item_personal_home_user_top,parent,false);
            holder = new UserInfoTopViewHolder(view);
        }else if (viewType == 2002){
            View view = mInflater.inflate(R.layout.item_home_personal_channel_rv,parent,false);
            holder = new PersonalChannelViewHolder(mContext,view);
        }else if (viewType == 2005 || viewType == 20051){
            View view = mInflater.inflate(R.layout.item_personal_home_circle,parent,false);
            holder = new PersonalCircleViewHolder(mContext, view, viewType);
        }else if (viewType == 2003 || viewType == 1005){
            View view = mInflater.inflate(R.layout.item_custom_title, parent, false);
            holder = new CustomTitleViewHolder(view, viewType);
        }else if (viewType == 2004){
            View view = mInflater.inflate(R.layout.item_personal_home_info, parent, false);
            holder = new PersonalInfoViewHolder(view);
        }else if (viewType == 9001){
            View view = mInflater.inflate(R.layout.item_separator, parent, false);
            // The separator, the 2006 empty placeholder and the footer use plain anonymous
            // holders. No branch of onBindViewHolder matches them, so they show their layouts
            // unchanged.
            holder = new RecyclerView.ViewHolder(view){};
        }else if (viewType == 2006){
            View view = mInflater.inflate(R.layout.item_personal_info_empty, parent, false);
            holder = new RecyclerView.ViewHolder(view){};
        }
        else if (mHasMore && viewType == 11) {
            View view = mInflater.inflate(R.layout.item_foot, parent, false);
            holder = new RecyclerView.ViewHolder(view){};
        }else if (viewType==1006){
            View view = mInflater.inflate(R.layout.item_home_top, parent, false);
            holder=new HomeTopButtonHolder(view, (BaseActivity) context);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, not view type. For example, both 2005 and 20051 reach
        // PersonalCircleViewHolder.bind, and holders with no branch are left unbound.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder)holder).bind(mContext, getData(position));
        }else if (holder instanceof HomeModuleViewHolder){
            ((HomeModuleViewHolder)holder).bind(mContext, getData(position));
        }else if (holder instanceof HomeChannelViewHolder){
            ((HomeChannelViewHolder)holder).bind(mContext, getData(position), mAreaId);
        }else if (holder instanceof HomeInfoViewHolder){
            ((HomeInfoViewHolder)holder).bind(mContext, getData(position), mUrlPrefix, position, mOnItemClickListener);
        }else if (holder instanceof UserInfoTopViewHolder){
            ((UserInfoTopViewHolder)holder).bind(mContext, getData(position));
        }else if (holder instanceof PersonalChannelViewHolder){
            ((PersonalChannelViewHolder)holder).bind(mContext, getData(position), mIsOwn);
        }else if (holder instanceof PersonalCircleViewHolder){
            ((PersonalCircleViewHolder)holder).bind(getData(position));
        }else if (holder instanceof CustomTitleViewHolder){
            ((CustomTitleViewHolder)holder).bind(mIsOwn);
        }else if (holder instanceof PersonalInfoViewHolder){
            ((PersonalInfoViewHolder)holder).bind(mContext, getData(position), mUrlPrefix, position,  mOnItemClickListener);
        }else if (holder instanceof HomeTopButtonHolder){
            ((HomeTopButtonHolder)holder).bind(mContext);
        }
    }

    public void setIsOwn(boolean isOwn){
        mIsOwn = isOwn;
    }

    public void setAreaId(String areaId){
        mAreaId = areaId;
    }


}
