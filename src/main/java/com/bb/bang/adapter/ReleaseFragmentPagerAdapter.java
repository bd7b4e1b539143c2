/*
 * Supplies three pager pages from a caller-given fragment list and title array. Page 0 switches
 * between the list's first and last entries depending on mShowAlbum. getItemPosition reports the
 * fragment that no longer belongs as POSITION_NONE, so after setShowAlbum a notifyDataSetChanged
 * call makes FragmentStatePagerAdapter rebuild that page.
 */
package com.bb.bang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bb.bang.fragment.AlbumFragment;
import com.bb.bang.fragment.BaseFragment;
import com.bb.bang.fragment.TakePhotoFragment;

import java.util.List;

public class ReleaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final int PAGE_COUNT = 3;
    private String[] mTabTitles;
    private List<BaseFragment> mFragments;
    private boolean mShowAlbum;

    public ReleaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, String[] titles) {
        super(fm);
        mTabTitles = titles;
        mFragments = fragmentList;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 satisfies position % 3 == 0 among the three pages. It takes the last
        // fragment when mShowAlbum is set and otherwise the first; positions 1 and 2 index
        // directly. With four fragments, page 0 is index 3 or index 0, and the list needs at least
        // three entries.
        return position % 3 == 0 ? (mShowAlbum ? mFragments.get(mFragments.size() - 1) : mFragments.get(0)) : mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A TakePhotoFragment while album mode is on, or an AlbumFragment while it is off, is
        // reported as gone.
        return (mShowAlbum && (object instanceof TakePhotoFragment)) ||
                (!mShowAlbum && (object instanceof AlbumFragment)) ?
                POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same rule as getItem, so the title array must line up index for index
        // with the fragment list.
        return position % 3 == 0 ? (mShowAlbum ? mTabTitles[mTabTitles.length - 1] : mTabTitles[0]) : mTabTitles[position];
    }

    public void setShowAlbum(boolean show) {
        mShowAlbum = show;
    }

    public boolean getShowAlbum() {
        return mShowAlbum;
    }
}
