/*
 * Shows two pages, an exchange fragment and a lottery fragment, in a ViewPager tied to a
 * TabLayout. initWidget builds the pager adapter from initFragment's list and the exchange_titles
 * string array, then links the tabs to the pager. The back button only calls onBackPressed.
 */
package com.bb.bang.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.CustomFragmentPagerAdapter;
import com.bb.bang.fragment.ExchangeFragment;
import com.bb.bang.fragment.LotteryFragment;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.exchange_tab)
    TabLayout mExchangeTab;
    @BindView(R.id.exchange_pager)
    ViewPager mExchangePager;
    /**
     * Passed to the pager adapter together with the fragment list from initFragment.
     */
    @BindArray(R.array.exchange_titles)
    String[] mTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_excahnge;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        mHeaderTitle.setText(R.string.exchange_title);

        FragmentManager fragmentManager = getSupportFragmentManager();
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(fragmentManager, initFragment(), mTitles);
        mExchangePager.setAdapter(adapter);
        // setupWithViewPager builds tabs from the pager's adapter and keeps the selected tab and
        // the visible page in step.
        mExchangeTab.setupWithViewPager(mExchangePager);
    }

    @OnClick(R.id.back_btn)
    void onClick() {
        onBackPressed();
    }
    private List<Fragment> initFragment() {
        // The order here sets the page order: exchange first, lottery second.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExchangeFragment.newInstance());
        fragments.add(LotteryFragment.newInstance());
        return fragments;
    }
}
