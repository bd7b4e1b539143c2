/*
 * Builds the white 16 sp caption for one guide step, shown above the highlighted target. A
 * protected constructor lets subclasses keep the same look and placement with different text. The
 * horizontal offset is read from the target view when the guide is shown.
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
 * 首页引导第二步：点赞入口的说明，显示在目标上方；target 为高亮的目标控件
 */
public class GuideLikeComponent implements Component {

    private final View mTarget;
    private final int mTextRes;

    /**
     * Uses the like-guide text by default.
     */
    public GuideLikeComponent(View target) {
        this(target, R.string.ownclasses_guide_like);
    }

    /**
     * 同样的说明样式，换一段文字
     */
    protected GuideLikeComponent(View target, int textRes) {
        mTarget = target;
        mTextRes = textRes;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tips = new TextView(inflater.getContext());
        tips.setText(mTextRes);
        tips.setTextColor(Color.WHITE);
        tips.setTextSize(16);
        return tips;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getXOffset() {
        // 说明文字与目标左对齐
        return mTarget.getPaddingLeft();
    }

    @Override
    public int getYOffset() {
        // Negative because Guide subtracts the caption height from the highlight's top; this
        // raises it 10 dp further, leaving a gap above the target.
        return -DisplayUtil.dip2px(10);
    }
}
