/*
 * Pairs an int id with a text string, both held in public, reassignable fields.
 */
package com.bb.bang.event;

public class IdTextEvent {
    public int id;
    public String text;

    public IdTextEvent(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
