/*
 * Pages a ViewPager through a fixed list of prebuilt views. Tab titles come from a parallel array
 * that needs at least as many entries as there are views.
 */
package com.bb.bang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CustomActivityPagerAdapter extends PagerAdapter {

    private List<View> mViews;
    private String[] mTabTitles;

    public CustomActivityPagerAdapter(List<View> views, String[] tabTitles) {
        mViews = views;
        mTabTitles = tabTitles;
    }


    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, as returned by instantiateItem, so an
        // identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 将view添加到ViewPager容器中，并将view返回，作为key值
        View view = mViews.get(position);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is the only cleanup, since the list keeps it for later reuse.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
