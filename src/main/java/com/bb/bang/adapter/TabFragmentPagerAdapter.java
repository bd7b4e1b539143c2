/*
 * Supplies the four bottom-tab pages and their tab looks to a pager and a TabView. getItem builds
 * a new home, find, notice or mine fragment per position, while onIconSelect and onTextSelect give
 * the TabView the icons and title for the same index. The two icon arrays, the titles and the
 * switch therefore have to stay in one order.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.bang.R;
import com.bb.bang.fragment.FindFragment;
import com.bb.bang.fragment.HomeFragment;
import com.bb.bang.fragment.NoticeAllFragment;
import com.bb.bang.fragment.MineFragment;
import com.bb.bang.widget.TabView;

/**
 * Tab菜单Adapter
 */

public class TabFragmentPagerAdapter extends FragmentPagerAdapter implements TabView.OnItemIconTextSelectListener {
    private final int PAGE_COUNT = 4;
    private int[] mTabIcons = new int[] {R.drawable.tab_home_nor1, R.drawable.tab_circle_nor1, R.drawable.tab_msg_nor1, R.drawable.tab_mine_nor1};//切换时用的
    private int[] mTabSelectIcons = new int[] {R.drawable.tab_home_sel1, R.drawable.tab_circle_sel1, R.drawable.tab_msg_sel1, R.drawable.tab_mine_sel1};
    private String[] mTabTitles;

    public TabFragmentPagerAdapter(FragmentManager fm, Context context, String[] tabTitles) {
        super(fm);
        mTabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Modulo wraps positions into 0-3, so 4 gives the home page again; case 3 and default
        // share the mine page, which also catches negative remainders.
        switch (position % PAGE_COUNT) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return FindFragment.newInstance();
            case 2:
                return NoticeAllFragment.newInstance();
            case 3:
            default:
                return MineFragment.newInstance();
        }
    }

    @Override
    public int[] onIconSelect(int position) {
        // Returns a pair with the selected icon first and the normal icon second; position must be
        // 0-3, as nothing wraps it here.
        return new int[] {mTabSelectIcons[position], mTabIcons[position]};
    }

    @Override
    public String onTextSelect(int position) {
        return mTabTitles[position];
    }
}
