/*
 * Carries one Circle reference, fixed at construction and never replaced.
 */
package com.bb.bang.event;

import com.bb.bang.model.Circle;

public class CircleUpdateEvent {
    public final Circle circle;

    public CircleUpdateEvent(Circle circle) {
        this.circle = circle;
    }
}
