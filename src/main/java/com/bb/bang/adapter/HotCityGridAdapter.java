/*
 * Shows a fixed list of nine city names in a grid. The list is filled once in the constructor and
 * never changes. getView inflates a cell only when there is no recycled view and caches the cell's
 * TextView in a holder stored as the view's tag.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bang.R;

import java.util.ArrayList;
import java.util.List;

public class HotCityGridAdapter extends BaseAdapter{

    private Context mContext;
    private List<String> mCities;

    public HotCityGridAdapter(Context context){
        this.mContext = context;

        mCities = new ArrayList<>();
        mCities.add("北京");
        mCities.add("上海");
        mCities.add("广州");
        mCities.add("深圳");
        mCities.add("杭州");
        mCities.add("南京");
        mCities.add("天津");
        mCities.add("武汉");
        mCities.add("重庆");
    }

    @Override
    public int getCount() {
        // mCities is always set by the constructor, so this returns 9.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public String getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, because the fixed list never reorders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityViewHolder holder;
        // A new cell is inflated only when convertView is null. Otherwise the holder saved in the
        // tag skips a second findViewById.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            holder = new CityViewHolder();
            holder.cityNameView = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        }else {
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.cityNameView.setText(mCities.get(position));
        return convertView;
    }

    /**
     * Holds the single TextView of a grid cell and is stored as that cell's tag.
     */
    public static class CityViewHolder{
        TextView cityNameView;
    }
}
