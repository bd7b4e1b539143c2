/*
 * Reuses the like-step caption's style and placement above the target, with the live-guide text.
 */
package com.bb.bang.widget.guideview.imComponent;

import android.view.View;

import com.app.bang.R;

/**
 * 首页引导第三步：直播入口的说明，显示在目标上方；target 为高亮的目标控件
 */
public class GuideLiveComponent extends GuideLikeComponent {

    public GuideLiveComponent(View target) {
        super(target, R.string.ownclasses_guide_live);
    }
}
