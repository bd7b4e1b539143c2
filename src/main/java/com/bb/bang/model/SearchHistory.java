/*
 * One saved search, holding only the key text that was searched for.
 */
package com.bb.bang.model;

public class SearchHistory extends Item {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
