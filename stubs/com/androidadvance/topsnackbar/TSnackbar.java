/*
 * Stand-in for TopSnackbar (com.androidadvance.topsnackbar), which no registry serves: a bar with
 * a message that show() puts at the top of the screen the given view is on, and that goes away
 * after its duration (0 long, -1 short, -2 never, or a number of milliseconds). Its text view has
 * the app's id snackbar_text, found by name at run time.
 */
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;

    private TSnackbar(View view, CharSequence text, int duration) {
        this.parent = findParent(view);
        this.duration = duration;
        Context context = view.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#323232"));
        bar.setPadding(pad, pad, pad, pad);
        TextView textView = new TextView(context);
        int id = context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName());
        if (id != 0) {
            textView.setId(id);
        }
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        bar.addView(textView);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(view, text, duration);
    }

    public View getView() {
        return bar;
    }

    public void show() {
        if (parent == null) {
            return;
        }
        if (parent instanceof FrameLayout) {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        } else {
            parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (duration != -2) {
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(bar);
                }
            }, duration == 0 ? 2750 : duration == -1 ? 1500 : duration);
        }
    }

    /** The screen's content frame above view, or the topmost view group found. */
    private static ViewGroup findParent(View view) {
        ViewGroup found = view instanceof ViewGroup ? (ViewGroup) view : null;
        ViewParent p = view.getParent();
        while (p instanceof ViewGroup) {
            found = (ViewGroup) p;
            if (found.getId() == android.R.id.content) {
                break;
            }
            p = p.getParent();
        }
        return found;
    }
}
