/*
 * Carries one int index, fixed at construction and never changed afterwards.
 */
package com.bb.bang.event;

public class SelectedIndexEvent {
    public final int index;

    public SelectedIndexEvent(int index) {
        this.index = index;
    }
}
