/*
 * Abstract empty-state view: subclasses create it, then bind mEmptyText and mEmptyIconRes (-1 by
 * default).
 */
package com.bb.bang.widget.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class EmptyItem {
    /** 空状态文本 */
    CharSequence mEmptyText;
    /** 空状态图标 */
    int mEmptyIconRes = -1;

    abstract View onCreateView(ViewGroup parent);

    /**
     * 绑定数据
     */
    abstract void onBindData(View holder);
}
