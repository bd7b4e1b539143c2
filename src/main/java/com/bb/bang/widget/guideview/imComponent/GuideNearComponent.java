/*
 * Builds the white 16 sp caption for the guide step shown below its target, lined up with the
 * highlight's left edge.
 */
package com.bb.bang.widget.guideview.imComponent;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.widget.guideview.Component;

/**
 * 首页引导第一步：“附近”入口的说明，显示在目标下方
 */
public class GuideNearComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tips = new TextView(inflater.getContext());
        tips.setText(R.string.ownclasses_guide_near);
        tips.setTextColor(Color.WHITE);
        tips.setTextSize(16);
        return tips;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Positive so the caption starts 10 dp below the highlight's bottom edge.
        return DisplayUtil.dip2px(10);
    }
}
