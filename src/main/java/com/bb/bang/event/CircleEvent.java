/*
 * Carries one Circle reference, fixed at construction and never replaced.
 */
package com.bb.bang.event;

import com.bb.bang.model.Circle;

public class CircleEvent {
    public final Circle circle;

    public CircleEvent(Circle circle) {
        this.circle = circle;
    }
}
