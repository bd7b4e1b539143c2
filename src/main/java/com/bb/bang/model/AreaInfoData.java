package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class AreaInfoData implements Serializable {

    private Circle areaInfo;
    private List<Category> tagList;
    private String urlPrefix;

    public Circle getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(Circle areaInfo) {
        this.areaInfo = areaInfo;
    }

    public List<Category> getTagList() {
        return tagList;
    }

    public void setTagList(List<Category> tagList) {
        this.tagList = tagList;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }
}
