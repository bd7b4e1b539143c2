/*
 * Supplies a one-page ViewPager whose single page switches between the first fragment and title
 * and the last ones, depending on the album flag. setShowAlbum only stores the flag. After a
 * notifyDataSetChanged, getItemPosition reports the fragment that no longer fits the mode as gone,
 * so the pager calls getItem again and shows the other fragment.
 */
package com.bb.bang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bb.bang.fragment.AlbumFragment;
import com.bb.bang.fragment.BaseFragment;
import com.bb.bang.fragment.TakePhotoFragment;

import java.util.List;

public class LiveUploadFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragments;
    /**
     * With one page, every position divides evenly, so getItem and getPageTitle always take the
     * album-flag branch.
     */
    private final int PAGE_COUNT = 1;
    private String mTabTitles[];
    private boolean mShowAlbum;

    public LiveUploadFragmentPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments, String[] titles) {
        super(fragmentManager);
        mTabTitles = titles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Album mode picks the last fragment in the list, otherwise the first; for example, a list
        // holding a TakePhotoFragment and then an AlbumFragment shows the album when the flag is
        // true.
        if (position % PAGE_COUNT == 0) {
            if (mShowAlbum) {
                return mFragments.get(mFragments.size() - 1);
            } else {
                return mFragments.get(0);
            }
        }
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A TakePhotoFragment in album mode, or an AlbumFragment outside it, is reported as
        // POSITION_NONE so the pager drops it; other fragments keep the default answer.
        if ((mShowAlbum && object instanceof TakePhotoFragment) || (!mShowAlbum && object instanceof AlbumFragment)) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position % PAGE_COUNT == 0) {
            if (mShowAlbum) {
                // Titles follow the same first-or-last rule as fragments, so the titles array has
                // to be ordered like the fragment list.
                return mTabTitles[mTabTitles.length - 1];
            } else {
                return mTabTitles[0];
            }
        }
        return mTabTitles[position];
    }

    public void setShowAlbum(boolean showAlbum) {
        mShowAlbum = showAlbum;
    }

    public boolean getShowAlbum() {
        return mShowAlbum;
    }
}
