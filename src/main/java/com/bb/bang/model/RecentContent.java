/*
 * One media entry of a post: type code, url, cover and an untyped extend value. Only url is
 * settable.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class RecentContent implements Serializable {

    private int type;
    private String url;
    private String cover;
    /**
     * Its runtime type depends on what filled it, so check with instanceof before casting.
     */
    private Object extend;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public Object getExtend() {
        return extend;
    }
}
