/*
 * Hosts an upload screen built from a ViewPager and a hidden TabLayout, holding one
 * AlbumVideoFragment that receives the launching intent's extras. initWidget registers with
 * EventBus, then builds the pager adapter from that fragment and the bound title array. Any
 * TitleSubtitleEvent closes the screen, and onDestroy unregisters again. Public methods let other
 * code switch the adapter's album mode and reach the pager or its current position.
 */
package com.bb.bang.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.app.bang.R;
import com.bb.bang.adapter.LiveUploadFragmentPagerAdapter;
import com.bb.bang.event.TitleSubtitleEvent;
import com.bb.bang.fragment.AlbumVideoFragment;
import com.bb.bang.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投稿页面
 */

public class LiveUploadHomeActivity extends BaseActivity {

    @BindView(R.id.release_tab)
    TabLayout mReleaseTab;
    @BindView(R.id.release_pager)
    ViewPager mReleasePager;
    @BindView(R.id.main_container)
    LinearLayout mMainContainer;

    /**
     * Filled by the binding from resources and passed unchanged to the adapter as page titles.
     */
    @BindArray(R.array.vide_titles)
    String[] mTitles;


    private LiveUploadFragmentPagerAdapter mReleaseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_home;
    }

    @Override
    protected void initWidget() {
        EventBus.getDefault().register(this);
        // KITKAT_WATCH is API 20, so only devices at API 20 or lower make the container fit system
        // windows.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH){
            mMainContainer.setFitsSystemWindows(true);
        }
        setMoveBackAble(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        mReleaseAdapter = new LiveUploadFragmentPagerAdapter(fragmentManager, initFragment(), mTitles);
        mReleasePager.setAdapter(mReleaseAdapter);
        // The tabs are linked to the pager and then hidden, so pages change only through the pager
        // itself.
        mReleaseTab.setupWithViewPager(mReleasePager);
        mReleaseTab.setVisibility(View.GONE);
    }

    /**
     * Runs only while registered, which means between initWidget and onDestroy.
     */
    @Subscribe
    public void onEvent(TitleSubtitleEvent event) {
        finish();
    }
    /**
     * notifyDataSetChanged is needed after the flag changes, or the pager keeps showing its old
     * pages.
     */
    public void switchAlbum(boolean showAlbum){
        mReleaseAdapter.setShowAlbum(showAlbum);
        mReleaseAdapter.notifyDataSetChanged();
    }

    public boolean getShowAlbum(){
        return mReleaseAdapter.getShowAlbum();
    }

    public ViewPager getViewPager(){
        return mReleasePager;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        mReleasePager.addOnPageChangeListener(listener);
    }

    public int getCurrentPosition(){
        return mReleasePager.getCurrentItem();
    }

    /**
     * Missing extras become an empty Bundle, so the single fragment always gets a non-null
     * arguments bundle.
     */
    private List<BaseFragment> initFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            bundle = new Bundle();
        }
        List<BaseFragment> fragments = new ArrayList<>();
        AlbumVideoFragment fragment = AlbumVideoFragment.newInstance();
        fragment.setArguments(bundle);
        fragments.add(fragment);
        return fragments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
        // The null check keeps cleanup from failing if the pager field was already cleared.
        if (mReleasePager != null){
            mReleasePager.clearOnPageChangeListeners();
            mReleasePager.clearAnimation();
        }
    }
}
