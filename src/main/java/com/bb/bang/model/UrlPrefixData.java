/*
 * Generic serializable wrapper with a list of any item type T, plus a URL prefix, a chiefId and a
 * ChannelInfo, each held once for the whole list.
 */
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

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public String getChiefId() {
        return chiefId;
    }

    public ChannelInfo getInfo() {
        return info;
    }
}
