/*
 * Carries one label string, fixed at construction and never changed afterwards.
 */
package com.bb.bang.event;

public class LabelEvent {
    public final String label;

    public LabelEvent(String label) {
        this.label = label;
    }
}
