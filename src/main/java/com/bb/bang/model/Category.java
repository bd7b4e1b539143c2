/*
 * Category entry with an int id, a separate string cid and a title, each settable.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class Category implements Serializable {

    /**
     * Public boolean with no accessor, read and written directly by callers; false on
     * construction.
     */
    public boolean check;

    private int id;
    private String cid;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
