/*
 * Lets a ViewPager nested inside HomeActivity's own pager decide, on each touch, whether the outer
 * pager may take the gesture. This only happens when the context is a HomeActivity. On down it
 * blocks the outer pager and records the raw start point. On a mostly horizontal move it keeps
 * blocking only when the inner pager sits at the edge page for that direction, and on up or cancel
 * it releases the block. The event is always passed on to the normal ViewPager dispatch
 * afterwards.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bb.bang.activity.HomeActivity;

public class InnerViewPager extends ViewPager {
    private float mDownX;
    private float mDownY;
    private Context mContext;

    public InnerViewPager(Context context) {
        super(context);
        mContext=context;
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(mContext instanceof HomeActivity){
            ViewPager viewPager=((HomeActivity)mContext).getViewPager();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The outer pager is blocked from the start, so it cannot take the gesture
                    // before its direction is known.
                    viewPager.requestDisallowInterceptTouchEvent(true);
                    mDownX=ev.getRawX();
                    mDownY=ev.getRawY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    viewPager.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX=ev.getRawX();
                    float moveY=ev.getRawY();

                    // Mostly vertical moves leave the last request unchanged.
                    if(Math.abs(moveX - mDownX)>Math.abs(moveY-mDownY)){
                        if(moveX>mDownX){
                            // For a rightward drag, the inner pager keeps the gesture only while
                            // its current item is the adapter's last page. Otherwise the outer pager
                            // may intercept.
                            if(getAdapter()!=null&&getCurrentItem()==getAdapter().getCount()-1){
                                viewPager.requestDisallowInterceptTouchEvent(true);
                            }else {
                                viewPager.requestDisallowInterceptTouchEvent(false);
                            }

                        }else {
                            // For a leftward drag, the inner pager keeps the gesture only on its
                            // first page; otherwise the outer pager may intercept.
                            if(getCurrentItem()==0){
                                viewPager.requestDisallowInterceptTouchEvent(true);
                            }else {
                                viewPager.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    break;
            }
        }
        // Whatever was requested above, the inner pager still handles the event itself.
        return super.dispatchTouchEvent(ev);
    }
}
