/*
 * Shows one home-list row that holds a horizontal, nested list of circles, and opens a circle's
 * detail screen when one is tapped. The constructor binds the views, then initRecycler uses
 * viewType to pick the heading text and owner flag and builds the nested adapter once for this
 * holder. bind only refills that adapter from a HomeItem's children. The Context passed in must be
 * a BaseActivity, because tap navigation casts it.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.activity.CircleDetailAndLiveReBuildQNYActivity;
import com.bb.bang.adapter.PersonalCircleAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Circle;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.Item;

import java.util.List;

public class PersonalCircleViewHolder extends RecyclerView.ViewHolder{
    private Context mContext;
    private final int viewType;
    private PersonalCircleAdapter mAdapter;
    private boolean isOwner;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.circle_list)
    RecyclerView mCircleRecycler;

    public PersonalCircleViewHolder(Context context, View itemView, int viewType) {
        super(itemView);
        // Binding has to come before initRecycler, which writes to mType and mCircleRecycler; both
        // stay null until ButterKnife fills them. viewType and mContext are also set before
        // initRecycler because it reads them.
        ButterKnife.bind(this, itemView);
        this.viewType = viewType;
        mContext = context;
        initRecycler();
    }

    /**
     * Casts item to HomeItem and each child to Circle, so any other Item subtype throws
     * ClassCastException. Clearing first stops a recycled holder from keeping the previous row's
     * circles, and an empty child list leaves the nested list empty.
     */
    public void bind(Item item) {
        HomeItem homeItem = (HomeItem) item;
        List<Item> items = homeItem.getItems();
        mAdapter.clearDatas();
        for (Item tmpItem : items) {
            mAdapter.addData((Circle) tmpItem);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initRecycler() {
        // Only viewType 20051 (the own page's circles) sets owner mode, and the same flag is handed to the adapter.
        isOwner = viewType == 20051;
        mType.setText(isOwner ? mContext.getString(R.string.my_circle) : mContext.getString(R.string.others_circle));
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (mContext, LinearLayoutManager.HORIZONTAL, false);
        mCircleRecycler.setLayoutManager(layoutManager);
        mCircleRecycler.setHasFixedSize(true);
        mAdapter = new PersonalCircleAdapter(mContext, isOwner);
        mCircleRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is a position in the nested adapter, not in the outer list.
                Circle circle = mAdapter.getData(pos);
                toCircleDetail(circle.getId());
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }

    /**
     * Puts live_type 0 and the circle id into the Bundle for the detail screen; this fails with
     * ClassCastException if mContext is not a BaseActivity.
     */
    private void toCircleDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("live_type", 0);
        bundle.putString("circle_id" ,id);
        ((BaseActivity) mContext).startActivity(CircleDetailAndLiveReBuildQNYActivity.class, bundle);
    }
}
