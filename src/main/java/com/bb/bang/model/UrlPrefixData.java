package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class UrlPrefixData<T> implements Serializable {

    private List<T> list;
    private String urlPrefix;
    private String chiefId;
    private ChannelInfo info;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public String getChiefId() {
        return chiefId;
    }

    public void setChiefId(String chiefId) {
        this.chiefId = chiefId;
    }

    public ChannelInfo getInfo() {
        return info;
    }

    public void setInfo(ChannelInfo info) {
        this.info = info;
    }
}
