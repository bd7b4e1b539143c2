/*
 * Base for popups. The constructor inflates the layout, binds ButterKnife fields of the subclass
 * against it, wraps it in a focusable PopupWindow exposed as mInstance, and then calls initView
 * and initEvent. Because those hooks run inside the super constructor, the subclass's own field
 * initializers have not run yet when they execute.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * 弹窗基类：按布局建好 PopupWindow（mInstance）并绑定控件，随后调用子类的 initView、initEvent
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    public PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes) {
        this(context, layoutRes, false);
    }

    /**
     * @param fullScreen true 时弹窗铺满屏幕，否则按内容大小
     */
    public CommonPopupWindow(Context context, int layoutRes, boolean fullScreen) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // Binding comes before initView so injected views are already set when the subclass uses
        // them.
        ButterKnife.bind(this, contentView);
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mInstance = new PopupWindow(contentView, size, size, true);
        // A background drawable is set alongside setOutsideTouchable so touches outside can
        // dismiss the popup; full-screen popups get black, others transparent.
        mInstance.setBackgroundDrawable(new ColorDrawable(fullScreen ? Color.BLACK : Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 按 LayoutGravity 摆在锚点旁，再加上偏移
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        // The gravity offsets are added to the caller's xOff and yOff and applied by
        // showAsDropDown relative to the anchor's bottom-left corner.
        int[] offset = layoutGravity.getOffset(anchor, mInstance);
        mInstance.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }
}
