/*
 * Keeps at most one RadioButton checked among all RadioButtons nested at any depth inside this
 * LinearLayout. When inflation finishes, attach walks the view tree once, gives every RadioButton
 * the shared listener and records any button already checked. Later, checking a button makes
 * uncheckOthers walk the tree again and clear the rest before the checked id is stored. Only
 * buttons present when onFinishInflate runs are tracked.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton 可以套在任意层布局里，同组只能选中一个
 */
public class NestRadioGroup extends LinearLayout {

    /**
     * Id of the last button that attach or the shared listener saw checked; NO_ID until one is.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;

    /**
     * One listener instance is shared by every attached button. Unchecked events return at once,
     * and the flag keeps any checked event raised while the others are being cleared from being
     * handled.
     */
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            uncheckOthers(NestRadioGroup.this, buttonView);
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
        }
    };

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attach(this);
    }

    private void attach(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                button.setOnCheckedChangeListener(mChildListener);
                if (button.isChecked()) {
                    // If several buttons start checked, the one reached last in the depth-first
                    // walk sets the id.
                    mCheckedId = button.getId();
                }
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The checked button itself is skipped; a RadioButton is not a ViewGroup, so it falls
            // through both branches.
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }

    /**
     * 选中的 RadioButton 的 id，没有选中时为 View.NO_ID
     */
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }
}
