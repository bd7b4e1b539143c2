/*
 * Carries one boolean enabled flag, fixed at construction and never changed.
 */
package com.bb.bang.event;

public class FlagEvent {
    public final boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
