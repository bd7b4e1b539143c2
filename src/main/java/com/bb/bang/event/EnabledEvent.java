/*
 * Carries one boolean enabled flag, fixed at construction and never changed.
 */
package com.bb.bang.event;

public class EnabledEvent {
    public final boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
