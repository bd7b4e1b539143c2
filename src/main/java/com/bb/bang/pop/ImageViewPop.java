/*
 * Shows a list of alarm pictures as a swipeable gallery in a popup, with a "current/total"
 * counter. The constructor builds one zoomable page per picture up front and hands the finished
 * page list to a pager adapter that only attaches and detaches those views. It then jumps to the
 * requested start page. mVp and mTv are used inside the constructor, so they must already be bound
 * when the superclass constructor returns.
 */
package com.bb.bang.pop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.app.bang.R;
import com.bb.bang.model.CameraAlarmPics;
import com.bb.bang.widget.CommonPopupWindow;
import com.bb.bang.widget.MutipleTouchViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPop extends CommonPopupWindow {
    @BindView(R.id.vp)
    MutipleTouchViewPager mVp;
    @BindView(R.id.tv)
    TextView mTv;
    private List<View> pageViews = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    List<CameraAlarmPics.ListBean> alarmPics = new ArrayList<>();

    public ImageViewPop(Context context, List<CameraAlarmPics.ListBean> list, int position) {
        super(context, R.layout.pop_imgview,true);
        alarmPics.addAll(list);
        // The counter shows a 1-based index, here and in onPageSelected: page index 2 of 5 reads "3/5".
        mTv.setText((position+1)+"/"+list.size());
        // One page is inflated per list entry, so pageViews ends up the same size as list and both
        // counter totals agree.
        for (int i = 0; i< list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_alarm_img, null);
            PhotoView pv = view.findViewById(R.id.pv);
            pv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // Tapping any photo calls dismiss on the inherited mInstance.
                  mInstance.dismiss();
                }
            });
            // The loading and failure states show the same default drawable. The RESULT disk
            // strategy caches the decoded, resized image rather than the original download.
            Glide.with(this.context)
                    .load(list.get(i).url)
                    .placeholder(R.drawable.app_default)
                    .error(R.drawable.app_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(pv);
            pageViews.add(view);

        }
        pagerAdapter = new ViewPagerAdapter(pageViews);
        mVp.setAdapter(pagerAdapter);
        // The listener is registered before setCurrentItem, so jumping to a non-zero start page
        // also updates the counter through onPageSelected.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTv.setText((position+1)+"/"+pageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing false skips the scroll animation, so the gallery opens directly on page
        // position.
        mVp.setCurrentItem(position,false);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Pages are never created or recycled here. instantiateItem attaches the prebuilt view for a
     * position and returns that view as the page key. destroyItem only detaches it, and the list
     * keeps it so the same view can be attached again.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> list;

        public ViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because the key returned by instantiateItem is the page
            // view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }
    }
}
