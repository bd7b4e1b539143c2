/*
 * Adapter for a city picker list with two fixed header rows, the located city and a grid of hot
 * cities, followed by one row per city in list order. The constructor builds a letter-to-row index
 * once from the list. getLetterPosition serves that index to an index bar, and getCityView uses it
 * to show a letter header only on the first row of each letter. The locate row's text and click
 * behaviour follow the state set by updateLocateState, and clicks on all three row kinds go to a
 * single OnCityClickListener.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.model.City;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 城市列表：第 0 行定位城市，第 1 行热门城市，其后按拼音首字母分组的全部城市
 */
public class CityListAdapter extends BaseAdapter {

    /** 定位状态：111 定位中，666 定位失败，888 定位成功 */
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;

    /**
     * The view type values double as the row positions of the two headers, which getItemViewType
     * relies on.
     */
    private static final int VIEW_TYPE_LOCATE = 0;
    private static final int VIEW_TYPE_HOT = 1;
    private static final int VIEW_TYPE_CITY = 2;
    /**
     * Rows before the first city; city i in the list is shown at row i + 2.
     */
    private static final int HEADER_COUNT = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<City> mCities;
    /** 字母 -> 该字母第一个城市的行号 */
    private final Map<String, Integer> mLetterIndexes = new HashMap<>();
    /**
     * Stays LOCATING until updateLocateState is called.
     */
    private int mLocateState = LOCATING;
    private String mLocatedCity;
    private OnCityClickListener mOnCityClickListener;

    public CityListAdapter(Context context, List<City> cities) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCities = cities;
        // The two header keys map to rows 0 and 1, matching their view types.
        mLetterIndexes.put("定位", VIEW_TYPE_LOCATE);
        mLetterIndexes.put("热门", VIEW_TYPE_HOT);
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                String letter = getLetter(cities.get(i));
                // Only the first city of each letter is recorded: cities with pinyin beijing and
                // baoding at list indexes 0 and 1 give B -> row 2, and index 1 adds nothing.
                if (!mLetterIndexes.containsKey(letter)) {
                    mLetterIndexes.put(letter, i + HEADER_COUNT);
                }
            }
        }
    }

    /**
     * Takes the first pinyin character upper-cased in the default locale; null or empty pinyin
     * goes into the "#" group. city must be non-null.
     */
    private static String getLetter(City city) {
        String pinyin = city.getPinyin();
        return pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    /**
     * Stores the state and the name and redraws, so the locate row picks up the change; the name
     * is only shown when state is SUCCESS.
     */
    public void updateLocateState(int state, String city) {
        mLocateState = state;
        mLocatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * 字母所在行：“定位”第 0 行，“热门”第 1 行，没有城市的字母回到顶部
     */
    public int getLetterPosition(String letter) {
        Integer position = mLetterIndexes.get(letter);
        return position == null ? 0 : position;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        mOnCityClickListener = listener;
    }

    @Override
    public int getCount() {
        // The header rows are counted even when the city list is null, so the list always has at
        // least two rows.
        return HEADER_COUNT + (mCities == null ? 0 : mCities.size());
    }

    @Override
    public City getItem(int position) {
        // Null for the two header rows; row 5 returns mCities.get(3).
        return position < HEADER_COUNT || mCities == null ? null : mCities.get(position - HEADER_COUNT);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types let the list recycle locate, hot and city rows separately.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 return their own position, which equals VIEW_TYPE_LOCATE and VIEW_TYPE_HOT.
        return position < HEADER_COUNT ? position : VIEW_TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_LOCATE:
                return getLocateView(convertView, parent);
            case VIEW_TYPE_HOT:
                return getHotView(convertView, parent);
            default:
                return getCityView(position, convertView, parent);
        }
    }

    private View getLocateView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cp_view_locate_city, parent, false);
        }
        TextView locatedTxt = (TextView) convertView.findViewById(R.id.tv_located_city);
        // Any state other than SUCCESS or FAILED, including LOCATING, shows the locating text.
        switch (mLocateState) {
            case SUCCESS:
                locatedTxt.setText(mLocatedCity);
                break;
            case FAILED:
                locatedTxt.setText(R.string.cp_located_failed);
                break;
            default:
                locatedTxt.setText(R.string.ownclasses_locating);
                break;
        }
        // Reattached on every bind and reads mLocateState at click time, so it follows later state
        // changes; a click while locating does nothing.
        locatedTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCityClickListener == null) {
                    return;
                }
                if (mLocateState == SUCCESS) {
                    mOnCityClickListener.onCityClick(mLocatedCity);
                } else if (mLocateState == FAILED) {
                    mOnCityClickListener.onLocateClick();
                }
            }
        });
        return convertView;
    }

    /**
     * The grid and its adapter are set up only when the row is first inflated; a recycled row
     * keeps them, so nothing is rebound on reuse.
     */
    private View getHotView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cp_view_hot_city, parent, false);
            GridView gridView = (GridView) convertView.findViewById(R.id.gridview_hot_city);
            final HotCityGridAdapter hotAdapter = new HotCityGridAdapter(mContext);
            gridView.setAdapter(hotAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid supplies a name, which is mapped back to a City from the full list;
                    // a name with no match is ignored.
                    City city = findCity(hotAdapter.getItem(position));
                    if (city != null && mOnCityClickListener != null) {
                        mOnCityClickListener.onCityClick(city);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * 热门城市名在全部城市里对应的城市（名字以它开头，如“北京”对“北京市”）
     */
    private City findCity(String name) {
        if (mCities != null && name != null) {
            // Returns the first match in list order; a null name, a null list or no match gives
            // null.
            for (City city : mCities) {
                if (city.getName() != null && city.getName().startsWith(name)) {
                    return city;
                }
            }
        }
        return null;
    }

    private View getCityView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cp_item_city_listview, parent, false);
        }
        TextView letterTxt = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
        TextView nameTxt = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
        // Non-null here, because city rows start at HEADER_COUNT and such rows exist only when
        // mCities is non-null.
        final City city = getItem(position);
        String letter = getLetter(city);
        // With the index above, row 2 (beijing) shows the B header and row 3 (baoding) hides it.
        boolean first = getLetterPosition(letter) == position;
        letterTxt.setVisibility(first ? View.VISIBLE : View.GONE);
        letterTxt.setText(letter);
        nameTxt.setText(city.getName());
        // A new listener on each bind captures this row's city, so a recycled view never reports
        // the city it showed before.
        nameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCityClickListener != null) {
                    mOnCityClickListener.onCityClick(city);
                }
            }
        });
        return convertView;
    }

    /**
     * One callback per click target: the located city by name, a list or hot city as an object,
     * and the locate row after a failed fix.
     */
    public interface OnCityClickListener {
        /** 点了定位城市 */
        void onCityClick(String name);

        void onCityClick(City city);

        /** 定位失败时点了定位行，重新定位 */
        void onLocateClick();
    }
}
