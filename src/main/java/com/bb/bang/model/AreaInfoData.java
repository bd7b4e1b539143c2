/*
 * Groups one area's Circle record, its list of Category tags and a URL prefix string, all through
 * getters only.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class AreaInfoData implements Serializable {

    private Circle areaInfo;
    private List<Category> tagList;
    /**
     * Kept separate from the urlPrefix that Circle also carries.
     */
    private String urlPrefix;

    public Circle getAreaInfo() {
        return areaInfo;
    }

    public List<Category> getTagList() {
        return tagList;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }
}
