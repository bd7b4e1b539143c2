/*
 * Carries one Circle reference, fixed at construction and never replaced.
 */
package com.bb.bang.event;

import com.bb.bang.model.Circle;

public class CircleRefreshEvent {
    public final Circle circle;

    public CircleRefreshEvent(Circle circle) {
        this.circle = circle;
    }
}
