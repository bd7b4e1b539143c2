/*
 * Carries one int value in a public field that receivers may reassign.
 */
package com.bb.bang.event;

public class IntEvent {
    public int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
