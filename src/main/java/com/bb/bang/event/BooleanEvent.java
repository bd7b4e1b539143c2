/*
 * Carries one boolean flag, which stays false when the no-argument constructor is used.
 */
package com.bb.bang.event;

public class BooleanEvent {
    public boolean flag = false;

    public BooleanEvent() {
    }

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }
}
