/*
 * Carries a title and a subtitle in public fields that receivers may reassign.
 */
package com.bb.bang.event;

public class TitleSubtitleEvent {
    public String title;
    public String subtitle;

    public TitleSubtitleEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
