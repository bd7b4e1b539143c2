/*
 * Hosts a two-page tabbed pager holding CircleFragment and FindFragment, plus buttons to create a
 * circle and open search. Tab titles come from the find_titles array and are paired with the pages
 * in order, so the first title goes to CircleFragment. A ViewEvent from see_around_btn, heard on
 * the EventBus only between onStart and onStop, switches the pager to its second page.
 */
package com.bb.bang.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.activity.CreateCircleHintActivity;
import com.bb.bang.activity.SearchActivity;
import com.bb.bang.adapter.CustomFragmentPagerAdapter;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.widget.InnerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindAndCircleFragment extends BaseFragment {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.create_circle_btn)
    TextView mCreateCircleBtn;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;
    @BindView(R.id.find_tab)
    TabLayout mFindTab;
    @BindView(R.id.find_pager)
    InnerViewPager mFindPager;
    @BindArray(R.array.find_titles)
    String[] mTitles;

    public static FindAndCircleFragment newInstance() {
        return new FindAndCircleFragment();
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The binding's unbind sets mFindPager to null, so this cleanup runs only while the view
        // is still bound.
        if (mFindPager != null) {
            mFindPager.clearOnPageChangeListeners();
            mFindPager.clearAnimation();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_and_circle;
    }

    @Override
    protected void initWidget() {
        mBackBtn.setVisibility(View.GONE);

        // Pages are managed through this fragment's child fragment manager.
        FragmentManager fm = getChildFragmentManager();
        // The order of initFragment's list must match mTitles; index 1, FindFragment, is the page
        // onClickView jumps to.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(fm, initFragment(),
                mTitles);
        mFindPager.setAdapter(adapter);
        // Builds one tab per adapter page from its titles and keeps tab selection and pager
        // position in step.
        mFindTab.setupWithViewPager(mFindPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickView(ViewEvent event) {
        if (event.view.getId() == R.id.see_around_btn) {
            // Index 1 is FindFragment in initFragment's list.
            mFindPager.setCurrentItem(1);
        }
    }

    private List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CircleFragment.newInstance());
        fragments.add(FindFragment.newInstance());
        return fragments;
    }

    @OnClick({R.id.create_circle_btn, R.id.search_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_circle_btn:
                startActivity(CreateCircleHintActivity.class);
                break;
            case R.id.search_container:
                toSearch();
                break;
        }
    }

    private void toSearch() {
        Bundle args = new Bundle();
        // SearchActivity receives the search_type extra; this screen passes 2.
        args.putInt("search_type", 2);
        startActivity(SearchActivity.class, args);
    }

}
