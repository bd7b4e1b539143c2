/*
 * Swaps a content view in its parent for other layouts, such as loading, error or empty, and can
 * put the content back. The parent, the child index and the layout params are captured lazily on
 * the first switch. Every later switch removes whatever sits at that index and inserts the new
 * view there with the content's original params. The content view must already be attached to a
 * parent when the first switch happens.
 */
package com.bb.bang.widget.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在内容控件原来的位置上换入加载中、出错、无数据等布局，需要时再换回内容
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View mView;
    private ViewGroup mParentView;
    private int mViewIndex;
    private ViewGroup.LayoutParams mParams;
    /**
     * Tracks what sits in the slot now, so showing the same view twice is a no-op.
     */
    private View mCurrentView;

    public VaryViewHelper(View view) {
        mView = view;
    }

    /**
     * 记下内容控件的父布局、位置与布局参数（第一次换布局时内容控件一定已在界面里）
     */
    private void init() {
        mParams = mView.getLayoutParams();
        mParentView = (ViewGroup) mView.getParent();
        mViewIndex = mParentView.indexOfChild(mView);
        mCurrentView = mView;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public View inflate(int layoutId) {
        // With no parent, the layout's own root params are not applied; showLayout gives every
        // swapped view the content's params instead.
        return LayoutInflater.from(mView.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public void showLayout(View view) {
        if (mParentView == null) {
            init();
        }
        if (mCurrentView == view) {
            return;
        }
        mCurrentView = view;
        // A view still attached elsewhere cannot be added again, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Replaces whatever occupies the slot, the content or an earlier swapped layout.
        mParentView.removeViewAt(mViewIndex);
        mParentView.addView(view, mViewIndex, mParams);
    }

    @Override
    public View getCurrentLayout() {
        // Before the first switch this is the content view itself.
        return mCurrentView == null ? mView : mCurrentView;
    }

    @Override
    public void restoreView() {
        showLayout(mView);
    }
}
