/*
 * Stand-in for androidtagview (co.lujun.androidtagview), which no registry serves: one tag, a
 * framed label in a TagContainerLayout.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * This stub's tags draw no cross, so onTagCrossClick is never called, although the
         * library's tags can show one.
         */
        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density);
        int padV = (int) (5 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#333333"));
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.parseColor("#F2F2F2"));
        frame.setStroke((int) density, Color.parseColor("#CCCCCC"));
        frame.setCornerRadius(12 * density);
        setBackground(frame);
        setText(text);
    }
}
