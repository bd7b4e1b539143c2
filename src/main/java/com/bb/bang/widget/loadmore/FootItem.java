/*
 * Abstract load-more footer: subclasses create the view, then bind it with a status, choosing
 * among the pull, loading and end texts.
 */
package com.bb.bang.widget.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class FootItem {

    public CharSequence mPullToLoadText;
    public CharSequence mLoadingString;
    public CharSequence mEndText;

    /**
     * 创建开发者的FootView
     * @param parent 父视图
     */
    public abstract View onCreateView(ViewGroup parent);

    /**
     * 绑定数据
     *
     * @param status 状态
     */
    public abstract void onBindData(View holder, int status);
}
