/*
 * A TextView that reports itself focused whenever its ellipsize mode is MARQUEE. A TextView only
 * scrolls a marquee while focused or selected, so this keeps the text moving without real focus;
 * in other modes focus works as usual.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return TextUtils.TruncateAt.MARQUEE.equals(this.getEllipsize()) ? true : super.isFocused();

    }
}
