/*
 * Lets the user pick a city and hands it back to the caller. The full list is read from a JSON
 * asset into mAllCities and shown in a list that a side letter bar scrolls; a search box filters
 * it into a second result list. The adapter's locate row reflects the application's last location
 * and can ask for a new fix, re-reading the location three seconds later. Picking the located
 * city, a list entry or a search result all go through back(), which puts the name and integer
 * code into the result with RESULT_OK and finishes, while the back arrow finishes without a
 * result.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.CityListAdapter;
import com.bb.bang.adapter.ResultListAdapter;
import com.bb.bang.json.JsonParser;
import com.bb.bang.json.JsonParserException;
import com.bb.bang.model.City;
import com.bb.bang.model.CityDataDocument;
import com.bb.bang.utils.AMapLocationHelper;
import com.bb.bang.utils.AssetUtil;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself to serve the clear and back buttons, dispatching on the view
 * id.
 */
public class CityPickerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 城市数据源文件
     */
    private static final String CITIES_JSON_FILE_NAME = "cities_sorted.json";
    /**
     * Stays null when the asset fails to parse, since initData only logs the exception.
     */
    private List<City> mAllCities;//所有城市列表

    /**
     * Result extras: the city name as a String and its code as an int, both set in back().
     */
    public static final String KEY_PICKED_CITY = "picked_city";
    public static final String KEY_PICKED_CITY_CODE = "picked_city_code";

    @BindView(R.id.listview_all_city) ListView mListView;
    @BindView(R.id.listview_search_result) ListView mResultListView;
    @BindView(R.id.side_letter_bar) SideLetterBar mLetterBar;
    @BindView(R.id.et_search) EditText mSearchBox;
    @BindView(R.id.iv_search_clear) ImageView mClearBtn;
    @BindView(R.id.back) ImageView mBackBtn;
    @BindView(R.id.empty_view) ViewGroup mEmptyView;
    @BindView(R.id.tv_letter_overlay) TextView mOverlay;

    @Override
    protected int getLayoutId() {
        return R.layout.cp_activity_city_list;
    }

    private CityListAdapter mCityAdapter;
    private ResultListAdapter mResultAdapter;

    /**
     * Created along with the activity on the main thread, so runnables posted here run on the UI
     * thread and may touch the adapter.
     */
    private Handler mHandler = new Handler();

    /**
     * initData runs first because initView and initLocation both use mCityAdapter, which initData
     * creates.
     */
    @Override
    protected void initWidget() {
        initData();
        initView();
        initLocation();
    }

    /**
     * 根据当前定位结果刷新定位状态
     */
    private void initLocation() {
        AMapLocation location = BangApplication.getAppContext().getLocation();
        // With no location yet, the adapter's locate state is left as it was.
        if (location != null) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                String city = location.getCity();
                // 888: 定位成功
                mCityAdapter.updateLocateState(888, city);
            } else {
                // 666: 定位失败
                mCityAdapter.updateLocateState(666, null);
            }
        }
    }

    private void initData() {
        /**
         * 所有城市列表, 从本地assets目录下读取
         */
        String json = AssetUtil.getJson(this, CITIES_JSON_FILE_NAME);
        try {
            mAllCities = JsonParser.fromJson(json, CityDataDocument.class).getData();
        } catch (JsonParserException e) {
            e.printStackTrace();
        }

        mCityAdapter = new CityListAdapter(this, mAllCities);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                // The name argument is unused; the result comes from the application's current
                // location, with its adcode converted to a city code.
                AMapLocation location = BangApplication.getAppContext().getLocation();
                back(location.getCity(), Converter.convertCityCode(location.getAdCode()));
            }

            @Override
            public void onCityClick(City city) {
                back(city.getName(), city.getId());
            }

            @Override
            public void onLocateClick() {
                // 111: 定位中
                mCityAdapter.updateLocateState(111, null);
                // If the location client is not set up yet, the application initialises it instead
                // of starting it; either way the state is re-read after the delay.
                if (! AMapLocationHelper.getInstance().isClientInit()) {
                    BangApplication.getAppContext().initLocation();
                    initDelay();
                } else {
                    AMapLocationHelper.getInstance().startLocation();
                    initDelay();
                }
            }
        });
        // Starts without data; the search listener fills it through changeData.
        mResultAdapter = new ResultListAdapter(this, null);
    }

    private void initDelay() {
        // Three seconds after a locate request, initLocation reads whatever location the
        // application then holds; if there is still none, the row stays in the locating state.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, 3000);
    }

    private void initView() {
        mListView.setAdapter(mCityAdapter);
        mLetterBar.setOverlay(mOverlay);
        mLetterBar.setmOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Asks the adapter for the list position of the touched letter and jumps the list
                // there.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        /**
         * 输入框监听
         */
        mSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a keyword of only spaces count as empty, which hides the clear
                // button and both result views.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    mClearBtn.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    mClearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    List<City> result = searchCity(keyword);
                    // With no match the empty view is shown and changeData is skipped, so the
                    // result adapter still holds the previous matches.
                    if (result == null || result.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered results, not mAllCities.
                City city = mResultAdapter.getItem(position);
                back(city.getName(), city.getId());
            }
        });

        mClearBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
    }

    /**
     * Common exit for every pick: the caller receives RESULT_OK with both extras, then the
     * activity closes.
     */
    private void back(String cityName, int cityCode) {
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, cityName);
        data.putExtra(KEY_PICKED_CITY_CODE, cityCode);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear: {
                // Clearing the text also fires afterTextChanged with an empty keyword, which hides
                // the same three views.
                mSearchBox.setText("");
                mClearBtn.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                break;
            }
            case R.id.back: {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
            }
        }
    }

    /**
     * 按城市名或拼音搜索城市
     */
    private List<City> searchCity(final String keyword) {
        // Matches by substring against the name as typed, then against the pinyin as stored or
        // lower-cased; the keyword itself is not lower-cased. With pinyin Beijing, bei matches
        // through the lower-cased form and Bei through the stored one, but BEI matches neither.
        // Results keep the order of mAllCities.
        List<City> result = new ArrayList<>();
        for (City city : mAllCities) {
            if (city.getName().contains(keyword)
                    || city.getPinyin().contains(keyword)
                    || city.getPinyin().toLowerCase().contains(keyword)) {
                result.add(city);
            }
        }
        return result;
    }

}
