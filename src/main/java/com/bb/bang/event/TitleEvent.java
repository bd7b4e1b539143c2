/*
 * Carries one title string in a public field that receivers may reassign.
 */
package com.bb.bang.event;

public class TitleEvent {
    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
