/*
 * Runs a three-page intro before login. A ViewPager shows one full-page image per page, a dot
 * indicator follows the selected page, and the start button is visible only on the last page.
 * Pressing it there opens LoginActivity, stores true under "guide" with HawkHelper, and finishes
 * this activity.
 */
package com.bb.bang.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.DotView;
import com.bb.bang.widget.StatusBarCompat;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_pager)
    ViewPager mGuidePager;
    @BindView(R.id.start_btn)
    Button mStartBtn;
    @BindView(R.id.point_container)
    DotView mDotView;

    /**
     * The page count and every last-page check come from this array's length, so adding a drawable
     * here adds a page with no other change.
     */
    private final int[] mGuideImgs = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3};

    PagerAdapter mAdapter = new PagerAdapter() {

        // Caches one ImageView per position, so a page that is shown again reuses its view instead
        // of building a new one.
        private final SparseArray<ImageView> mImageArray = new SparseArray<>();

        @Override
        public int getCount() {
            return mGuideImgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, because instantiateItem returns the view
            // it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mImageArray.get(position);
            if (imageView != null) {
                // The background is set again on a cached view because destroyItem passes that
                // view to Toolkit.recycle before it can come back.
                imageView.setBackgroundResource(mGuideImgs[position]);
            } else {
                imageView = new ImageView(GuideActivity.this);
                imageView.setBackgroundResource(mGuideImgs[position]);
                mImageArray.put(position, imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            Toolkit.recycle(imageView);
        }

    };

    @Override
    protected void setStatusBarColor() {

        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initWidget() {

        setMoveBackAble(false);
        mGuidePager.setAdapter(mAdapter);
        mGuidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // With three images, position 2 shows the start button and positions 0 and 1 hide
                // it.
                mDotView.setSelection(position);
                if (position == mGuideImgs.length - 1) {
                    mStartBtn.setVisibility(View.VISIBLE);
                } else {
                    mStartBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager does not call onPageSelected for the first page, so the dot count and the
        // initial selection are set here by hand.
        mDotView.setCount(mGuideImgs.length);
        mDotView.setSelection(0);
    }

    @OnClick(R.id.start_btn)
    public void onClick() {
        // The button shows only on the last page, but the current position is checked again before
        // acting.
        if (mGuidePager.getCurrentItem() == mGuideImgs.length - 1) {
            startActivity(LoginActivity.class);
            HawkHelper.put("guide", true );
            finish();
        }
    }
}
