/*
 * Shows one name per city for a search result list; changeData swaps in a new list and refreshes
 * the view.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.model.City;

import java.util.List;

/**
 * 城市搜索结果列表
 */
public class ResultListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Replaced by changeData; null is shown as an empty list.
     */
    private List<City> mCities;

    public ResultListAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
    }

    public void changeData(List<City> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        // The position goes straight to the list; the list view only asks for positions below
        // getCount.
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given; a recycled row just has its text
            // replaced.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_result_listview_name)).setText(getItem(position).getName());
        return convertView;
    }
}
