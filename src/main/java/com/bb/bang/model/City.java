/*
 * Read-only city record: int id, display name and a pinyin spelling string.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class City implements Serializable {

    private int id;
    private String name;
    private String pinyin;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
