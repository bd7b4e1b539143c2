package com.bb.bang.event;

/**
 * url is stored as given and is never parsed or checked.
 */
public class UrlEvent {
    public final String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
