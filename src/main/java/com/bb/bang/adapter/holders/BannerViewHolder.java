/*
 * Shows a looping, auto-advancing banner inside a RecyclerView row. bind builds a pager adapter
 * padded with a copy of the last item in front and of the first at the back; the page listener
 * maps those copies onto real pages and jumps there without animation once scrolling stops. A
 * Handler advances one page every three seconds. Drags, touches inside HomeActivity and detaching
 * the row cancel pending advances, and drag end, touch release and reattach schedule a fresh one.
 * Tapping a banner opens its url in a browser.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.HomeActivity;
import com.bb.bang.model.Banner;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.Item;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.DotView;
import com.bb.bang.widget.UrlImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner的ViewHolder
 */

public class BannerViewHolder extends RecyclerView.ViewHolder {
    private static final long BANNER_SWITCH_DELAY = 3000; //切换下一页的延迟

    @BindView(R.id.banner_pager)
    ViewPager mBannerPager;
    @BindView(R.id.point_container)
    DotView mDotView;

    /**
     * Set at drag start and cleared at idle; it lets idle restart autoplay only after a user drag,
     * and lets touch cancel skip restarting while a drag runs.
     */
    private boolean mIsDragging;
    /**
     * Real page index, 1 to N, that the pager jumps to when it goes idle.
     */
    private int mCurrentPosition;
    private Context mContext;

    public BannerViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mContext = context;
        mBannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    // With N=3 the pages are [c,a,b,c,a] and the count is 5: page 0 maps to 3, the
                    // real c, and page 4 maps to 1, the real a.
                    mCurrentPosition = mBannerPager.getAdapter().getCount()-2;
                } else if (position == mBannerPager.getAdapter().getCount()-1) {
                    mCurrentPosition = 1;
                } else {
                    mCurrentPosition = position;
                }
                // Real pages 1..N match dots 0..N-1.
                mDotView.setSelection(mCurrentPosition - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mIsDragging = true;
                    mHandler.removeCallbacksAndMessages(null);
                } else if (state == ViewPager.SCROLL_STATE_IDLE){
                    // Jumps from a padding copy to its real page without animation, so the loop
                    // looks unbroken; on a real page this sets the item it already shows.
                    mBannerPager.setCurrentItem(mCurrentPosition, false);
                    if (mIsDragging) {
                        mIsDragging = false;
                        // Removing first keeps a single pending advance, since every message
                        // schedules the next one.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, BANNER_SWITCH_DELAY);
                    }
                }
            }
        });
        // Autoplay pauses while the banner is off screen and resumes when it comes back.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, BANNER_SWITCH_DELAY);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    public void bind(Context context, Item item) {
        // Row height is a third of the screen width, e.g. a 1080 px wide screen gives 360.
        DisplayUtil.setWidgetHeight(itemView, DisplayUtil.getScreenWidth(context)/3);
        // item must be a HomeItem with a non-empty list, because the adapter reads its first and
        // last entries.
        List<Item> items = ((HomeItem) item).getItems();
        mDotView.setCount(items.size());
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(items);
        mBannerPager.setAdapter(bannerPagerAdapter);
        // Page 1 is the first real banner, page 0 being the copy of the last.
        mBannerPager.setCurrentItem(1);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, BANNER_SWITCH_DELAY);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private List<Banner> mDatas = new ArrayList<>();
        /**
         * Caches one view per page position; views removed in destroyItem stay here and are
         * re-added later rather than rebuilt.
         */
        private SparseArray<UrlImageView> mImageList;

        private BannerPagerAdapter(List<? extends Item> list) {
            // The two copies give N+2 pages; with a single item all three pages show it.
            mDatas.add((Banner) list.get(list.size()-1));
            for (Item data : list) {
                mDatas.add((Banner) data);
            }
            mDatas.add((Banner) list.get(0));
            mImageList = new SparseArray<>();
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlImageView imageView = mImageList.get(position);
            if (imageView == null) {
                imageView = new UrlImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //点击事件
                imageView.setOnClickListener(mOnClickListener);
                //触摸事件
                imageView.setOnTouchListener(mOnTouchListener);
                Banner banner = mDatas.get(position % mDatas.size());
                imageView.setImageUrl(banner.getPhoto());
                // The Banner rides on the view's tag so the shared click listener can read it
                // back.
                imageView.setTag(R.id.tag_key_banner, banner);
                mImageList.put(position, imageView);
            } else if (imageView.getParent() != null) {
                ViewParent parent = imageView.getParent();
                ((ViewGroup) parent).removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }
    
    /**
     * Field initializers run before the constructor body, so this Handler and the two listeners
     * below exist when the constructor and instantiateItem use them; the Handler uses the looper
     * of the thread creating the holder.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Each message moves one page forward with animation, landing on the front copy after
            // the last real page, which the idle jump corrects, and schedules the next message.
            int position = mBannerPager.getCurrentItem() + 1;
            mBannerPager.setCurrentItem(position);
            mHandler.sendEmptyMessageDelayed(0, BANNER_SWITCH_DELAY);
            return false;
        }
    });

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Banner banner = (Banner) view.getTag(R.id.tag_key_banner);
            if (!TextUtils.isEmpty(banner.getUrl())) {
                Toolkit.openBrowser(mContext, banner.getUrl());
            }
        }
    };

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only inside HomeActivity: on down, the outer pager stops intercepting and autoplay
            // pauses; on up, both are restored. Cancel releases the outer pager and restarts
            // autoplay unless a banner drag is running, which the idle handler then restarts.
            if (mContext instanceof HomeActivity) {
                ViewPager homeViewPager = ((HomeActivity) mContext).getViewPager();
                if (mBannerPager.getChildCount() > 1) { //大于1张图才停止以下
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            homeViewPager.requestDisallowInterceptTouchEvent(true);
                            mHandler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_UP:
                            homeViewPager.requestDisallowInterceptTouchEvent(false);
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.sendEmptyMessageDelayed(0, BANNER_SWITCH_DELAY);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            homeViewPager.requestDisallowInterceptTouchEvent(false);
                            if (!mIsDragging) {
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.sendEmptyMessageDelayed(0, BANNER_SWITCH_DELAY);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Returning false leaves the event to the image's click handling and the pager's own
            // scrolling.
            return false;
        }
    };
}
