/*
 * A tab cell built in code: a FrameLayout holding a vertical icon-over-label block that fills it,
 * plus a small red circle near the icon's top-right corner, hidden until showDotView is called.
 * TabView drives the label and the selection through the package-private setters.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bb.bang.utils.DisplayUtil;

/**
 * 导航栏的一项：图标、文字，右上角可显示小红点
 */
public class TabItem extends FrameLayout {

    /**
     * Grey for unselected labels and red for the selected one; shared by all items.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#e84c3d");

    private final ImageView mIcon;
    private final TextView mText;
    private final View mDot;

    public TabItem(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        int iconSize = DisplayUtil.dip2px(24);
        content.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mText.setTextColor(COLOR_NORMAL);
        content.addView(mText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mDot.setBackground(dot);
        int dotSize = DisplayUtil.dip2px(8);
        LayoutParams dotLp = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With center-horizontal gravity, the left margin shifts the dot 14 dp right of centre,
        // past the 12 dp half width of the 24 dp icon.
        dotLp.leftMargin = DisplayUtil.dip2px(14);
        dotLp.topMargin = DisplayUtil.dip2px(4);
        addView(mDot, dotLp);
        mDot.setVisibility(GONE);
    }

    void setText(String text) {
        mText.setText(text);
    }

    void setSelected(boolean selected, int iconRes) {
        // Also sets the view's own selected state so state-based drawables follow, then swaps the
        // icon and the text color; the caller picks the icon for the state.
        setSelected(selected);
        mIcon.setImageResource(iconRes);
        mText.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    public void showDotView(boolean show) {
        mDot.setVisibility(show ? VISIBLE : GONE);
    }
}
