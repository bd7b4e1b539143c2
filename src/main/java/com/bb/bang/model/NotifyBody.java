/*
 * Notification body: ticker and text strings plus a raw custom string, all getter-only.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class NotifyBody implements Serializable {

    private String ticker;
    private String text;
    private String custom;

    public String getTicker() {
        return ticker;
    }

    public String getText() {
        return text;
    }

    public String getCustom() {
        return custom;
    }
}
