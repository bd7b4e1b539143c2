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

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public List<RecentInfo> getList() {
        return list;
    }

    public void setList(List<RecentInfo> list) {
        this.list = list;
    }

    public List<User> getUlist() {
        return ulist;
    }

    public void setUlist(List<User> ulist) {
        this.ulist = ulist;
    }

    public List<Circle> getClist() {
        return clist;
    }

    public void setClist(List<Circle> clist) {
        this.clist = clist;
    }
}
