/*
 * Hosts the capture screen as a tabbed ViewPager of four pages: photo, video, audio and album.
 * Each page receives the same extras Bundle. The public methods let those pages read and drive the
 * pager, for example to toggle album display or listen for page changes.
 */
package com.bb.bang.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.app.bang.R;
import com.bb.bang.adapter.ReleaseFragmentPagerAdapter;
import com.bb.bang.fragment.AlbumFragment;
import com.bb.bang.fragment.BaseFragment;
import com.bb.bang.fragment.RecordAudioFragment;
import com.bb.bang.fragment.RecordVideoFragment;
import com.bb.bang.fragment.TakePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class ReleaseHomeActivity extends BaseActivity {

    @BindView(R.id.main_container)
    LinearLayout mMainContainer;
    @BindView(R.id.release_pager)
    ViewPager mReleasePager;
    @BindView(R.id.release_tab)
    TabLayout mReleaseTab;
    @BindArray(R.array.release_titles)
    String[] mTitles;
    private ReleaseFragmentPagerAdapter mReleaseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_home;
    }

    @Override
    protected void initWidget() {
        // On API level 20 and below, the root container is made to fit the system windows.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            mMainContainer.setFitsSystemWindows(true);
        }
        setMoveBackAble(false);
        FragmentManager fm = getSupportFragmentManager();
        // The tab titles come from R.array.release_titles and are matched to the pages by
        // position, so their order must follow the list built in initFragment.
        mReleaseAdapter = new ReleaseFragmentPagerAdapter(fm, initFragment(), mTitles);
        mReleasePager.setAdapter(mReleaseAdapter);
        mReleaseTab.setupWithViewPager(mReleasePager);
    }

    /**
     * This flips the adapter's album flag, then notifyDataSetChanged makes the pager ask for its
     * pages again.
     */
    public void switchAlbum(boolean isShow) {
        mReleaseAdapter.setShowAlbum(isShow);
        mReleaseAdapter.notifyDataSetChanged();
    }

    public boolean getShowAlbum() {
        return mReleaseAdapter.getShowAlbum();
    }

    public ViewPager getViewPager() {
        return mReleasePager;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mReleasePager.addOnPageChangeListener(listener);
    }

    public int getCurrentPosition() {
        return mReleasePager.getCurrentItem();
    }

    private List<BaseFragment> initFragment() {
        Bundle bundle = getIntent().getExtras();
        // An empty Bundle is used when the intent has no extras, so every page gets non-null
        // arguments.
        if (bundle == null) {
            bundle = new Bundle();
        }
        List<BaseFragment> fragments = new ArrayList<>();
        TakePhotoFragment photo = TakePhotoFragment.newInstance();
        photo.setArguments(bundle);
        fragments.add(photo);
        RecordVideoFragment video = RecordVideoFragment.newInstance();
        video.setArguments(bundle);
        fragments.add(video);
        RecordAudioFragment audio = RecordAudioFragment.newInstance();
        audio.setArguments(bundle);
        fragments.add(audio);
        AlbumFragment album = AlbumFragment.newInstance();
        album.setArguments(bundle);
        fragments.add(album);
        return fragments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the pager field is not bound. It also clears the
        // listeners that the pages added through addOnPageChangeListener.
        if (mReleasePager != null) {
            mReleasePager.clearOnPageChangeListeners();
            mReleasePager.clearAnimation();
        }
    }
}
