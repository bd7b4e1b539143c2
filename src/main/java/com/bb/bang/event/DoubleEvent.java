/*
 * Carries one double value, fixed at construction and never changed afterwards.
 */
package com.bb.bang.event;

public class DoubleEvent {
    public final double value;

    public DoubleEvent(double value) {
        this.value = value;
    }
}
