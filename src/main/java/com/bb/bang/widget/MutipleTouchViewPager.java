/*
 * A ViewPager that remembers the last request to stop its parent intercepting touches. For events
 * with more than one pointer while that request is active, it lifts the request during dispatch
 * and restores it afterwards.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MutipleTouchViewPager extends ViewPager {
    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mIsDisallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        mIsDisallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no request recorded.
            mIsDisallowIntercept = false;
        }
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            // The flag is set to false only for this one dispatch; the next line sets it back to
            // true.
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
