/*
 * Holds one link as a title string and a URL string; Channel reads a list of these from its
 * "custom" key.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class CustomUrl implements Serializable {
    private String customUrlTitle;
    private String customUrl;

    /**
     * This is the only constructor. Because there is no no-argument constructor, Gson creates
     * instances without running it and then fills both fields from JSON.
     */
    public CustomUrl(String customUrlTitle, String customUrl) {
        this.customUrlTitle = customUrlTitle;
        this.customUrl = customUrl;
    }

    public String getCustomUrlTitle() {
        return customUrlTitle;
    }

    public void setCustomUrlTitle(String customUrlTitle) {
        this.customUrlTitle = customUrlTitle;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    @Override
    public String toString() {
        return "CustomUrl{" +
                "customUrlTitle='" + customUrlTitle + '\'' +
                ", customUrl='" + customUrl + '\'' +
                '}';
    }
}
