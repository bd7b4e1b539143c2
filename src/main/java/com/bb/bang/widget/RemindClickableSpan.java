/*
 * Shows a span of text in a fixed color with no underline and, when tapped, hands its User to the
 * listener if one was given.
 */
package com.bb.bang.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bb.bang.model.User;

/**
 * “@某人”的可点文字：按给定颜色显示，无下划线，点击时把该用户交给监听（可为空）
 */
public class RemindClickableSpan extends ClickableSpan {

    private final User mUser;
    private final int mColor;
    private final SpanRemindClickListener mListener;

    public RemindClickableSpan(User user, int color, SpanRemindClickListener listener) {
        mUser = user;
        mColor = color;
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick(mUser);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so this color and the missing underline replace the default link
        // styling each time the span is drawn.
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }

    public interface SpanRemindClickListener {
        void onClick(User user);
    }
}
