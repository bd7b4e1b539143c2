/*
 * Carries one int position, fixed at construction and never changed afterwards.
 */
package com.bb.bang.event;

public class PositionEvent {
    public final int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
