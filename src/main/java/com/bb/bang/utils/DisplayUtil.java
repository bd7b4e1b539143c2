/*
 * Converts dp and sp to pixels using the app's display metrics, reads the screen width, and sets a
 * view's width, height or both by editing its layout params.
 */
package com.bb.bang.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.app.bang.BangApplication;

/**
 * 屏幕尺寸与单位换算，以及按尺寸设置控件宽高
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        float density = BangApplication.getAppResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, giving 5 px.
        return (int) (dpValue * density + 0.5f);
    }

    public static int sp2px(float spValue) {
        // Uses the same rounding, but with scaledDensity, which also reflects the user's font-size
        // setting.
        float scaledDensity = BangApplication.getAppResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static DisplayMetrics getScreenMeasure(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getScreenMeasure(context).widthPixels;
    }

    /**
     * 宽和高都设为屏幕宽度
     */
    public static void setWidgetByScreenWidth(Context context, View view) {
        int width = getScreenWidth(context);
        setWidgetLayoutParams(view, width, width);
    }

    public static void setWidgetLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet attached to a parent may have no params, so fresh ones are made;
        // otherwise the existing object, possibly a subclass with margins, is edited in place.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        // Setting the params again is what makes the view lay itself out at the new size.
        view.setLayoutParams(lp);
    }

    public static void setWidgetWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // Missing params get WRAP_CONTENT for the height left untouched; setWidgetHeight uses
            // MATCH_PARENT for the width left untouched.
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = width;
        }
        view.setLayoutParams(lp);
    }

    public static void setWidgetHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
