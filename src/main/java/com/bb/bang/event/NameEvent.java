/*
 * Carries one name string in a public field that receivers may reassign.
 */
package com.bb.bang.event;

public class NameEvent {
    public String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
