/*
 * Serializable search result holding three separate lists (recent info, users and circles) with
 * one URL prefix string for the whole result.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {

    private String urlPrefix;
    private List<RecentInfo> list;
    private List<User> ulist;
    private List<Circle> clist;

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public List<RecentInfo> getList() {
        return list;
    }

    public List<User> getUlist() {
        return ulist;
    }

    public List<Circle> getClist() {
        return clist;
    }
}
