/*
 * Carries one text string, fixed at construction and never changed afterwards.
 */
package com.bb.bang.event;

public class TextEvent{
    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
