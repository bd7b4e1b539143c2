/*
 * Describes one caption placed on a guide overlay: the view to show, which side of the highlighted
 * target it goes on, and pixel offsets that Guide adds to its margins.
 */
package com.bb.bang.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的说明部件，摆在高亮目标的上方或下方
 */
public interface Component {

    /**
     * Guide compares only with ANCHOR_TOP; any other value is placed below the target.
     */
    int ANCHOR_TOP = 1;
    int ANCHOR_BOTTOM = 2;

    View getView(LayoutInflater inflater);

    /** ANCHOR_TOP 或 ANCHOR_BOTTOM */
    int getAnchor();

    int getXOffset();

    int getYOffset();
}
