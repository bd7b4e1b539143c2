/*
 * Carries one Android View reference, fixed at construction and never replaced.
 */
package com.bb.bang.event;

import android.view.View;

public class ViewEvent {
    public final View view;

    public ViewEvent(View view) {
        this.view = view;
    }
}
