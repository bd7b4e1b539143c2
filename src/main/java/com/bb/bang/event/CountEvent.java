/*
 * Carries one int count, fixed at construction and never changed afterwards.
 */
package com.bb.bang.event;

public class CountEvent {
    public final int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
