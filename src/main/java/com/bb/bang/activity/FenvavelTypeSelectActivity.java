/*
 * Tabbed camera-type picker. Each entry in the fenvavel_type_titles array becomes one
 * FenvavelTypeFragment page, and that page's index is passed as "type_index". Once the tabs are
 * set up, a posted task sets the tab margins and moves to page 1. Selecting page 0, 1 or 2 changes
 * the confirm button and help-link texts. Confirm opens SelectConfigModeActivity with the current
 * page index, and the underlined tip opens SelectTypeHelpActivity.
 */
package com.bb.bang.activity;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.CustomFragmentPagerAdapter;
import com.bb.bang.fragment.FenvavelTypeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The page position serves as the type index in both directions: it is given to each fragment and
 * sent on by confirm.
 */
public class FenvavelTypeSelectActivity extends BaseActivity {
    /**
     * Applied in dp to both sides of each tab.
     */
    private static final int TAB_INDICATOR_MARGIN = 30;
    @BindView(R.id.type_tab)
    TabLayout mTypeTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.select_tips_txt)
    TextView mSelectTipsTxt;
    /**
     * The array length sets the page count. Only the first three positions get their own texts in
     * onPageSelected.
     */
    @BindArray(R.array.fenvavel_type_titles)
    String[] mTitles;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvavel_type_select;
    }

    @Override
    protected void initWidget() {
        setMoveBackAble(false);
        // setFlags swaps the paint's entire flag set for just the underline flag.
        mSelectTipsTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        FragmentManager fm = getSupportFragmentManager();
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(fm, initFragment(), mTitles);
        mViewPager.setAdapter(adapter);
        mTypeTab.setupWithViewPager(mViewPager);
        // Posting defers the margin change and the page switch until after the tab views that
        // setupWithViewPager creates have been set up.
        mTypeTab.post(new Runnable() {
            @Override
            public void run() {
                FenvavelTypeSelectActivity.this.setIndicator(mTypeTab, TAB_INDICATOR_MARGIN, TAB_INDICATOR_MARGIN);
                // The pager starts at 0, so moving to 1 fires onPageSelected(1) and sets the
                // "standard" texts. Texts shown before that come from the layout.
                mViewPager.setCurrentItem(1);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages beyond index 2 leave the texts from the previously selected page in place.
                switch (position) {
                    case 0:
                        mConfirmBtn.setText(R.string.confirm_yuntai);
                        mSelectTipsTxt.setText(R.string.question_yuntai);
                        break;
                    case 1:
                        mConfirmBtn.setText(R.string.confirm_standard);
                        mSelectTipsTxt.setText(R.string.question_standard);
                        break;
                    case 2:
                        mConfirmBtn.setText(R.string.confirm_gun);
                        mSelectTipsTxt.setText(R.string.question_gun);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private List<Fragment> initFragment() {
        List<Fragment> list = new ArrayList<>();
        // Every fragment gets a fresh Bundle holding only its own index, so page i receives
        // "type_index" = i.
        for (int i = 0; i < mTitles.length; i++) {
            FenvavelTypeFragment fragment = FenvavelTypeFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type_index", i);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        return list;
    }

    @OnClick({R.id.back_img, R.id.select_tips_txt, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.confirm_btn:
                confirm();
                break;
            case R.id.select_tips_txt:
                question();
                break;
        }
    }

    private void confirm() {
        Bundle bundle = new Bundle();
        // The index is whichever page is visible at that moment, which is 1 if the user never
        // swiped.
        bundle.putInt("type_index", mViewPager.getCurrentItem());
        startActivity(SelectConfigModeActivity.class, bundle);
    }

    private void question() {
        startActivity(SelectTypeHelpActivity.class);
    }


    // Sets equal left/right margins (in dp) on each tab view via the TabLayout's private tab strip.
    private void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the exact runtime class. A TabLayout subclass, or a
            // library version without mTabStrip, leaves the tabs unchanged.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (llTab == null) {
            return;
        }

        // Converts dp to pixels using the system display metrics, and the cast truncates. For
        // example, 30dp at density 2.75 gives 82.5, which becomes 82px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip equally between tabs, after the margins.
            // Clearing the padding above stops it from adding to each tab's size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
