/*
 * Holds a home page response: banners, a String-to-String map of live tags, two Channel lists for
 * the latest and nearby rooms, a first-time flag and a urlPrefix string. Each getter returns what
 * Gson stored, and the lists and the map are null when their keys are missing.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HomePageData  implements Serializable {
    //轮播图
    @SerializedName(value = "adList")
    private List<Banner> banners;
    //直播类型
    private Map<String, String> liveTag;
    //最新发布
    private List<Channel> liveList;
    //最新附近
    private List<Channel> liveListNear;
    /**
     * The JSON key is spelled "isFrist", so Gson reads and writes that spelling. Changing the key
     * here would leave isFirst false for every response that still uses it.
     */
    @SerializedName(value = "isFrist")
    private boolean isFirst;
    private String urlPrefix;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public Map<String, String> getLiveTag() {
        return liveTag;
    }

    public void setLiveTag(Map<String, String> liveTag) {
        this.liveTag = liveTag;
    }

    public List<Channel> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<Channel> liveList) {
        this.liveList = liveList;
    }

    public List<Channel> getLiveListNear() {
        return liveListNear;
    }

    public void setLiveListNear(List<Channel> liveListNear) {
        this.liveListNear = liveListNear;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * The boolean accessors are isFirst() and setFirst(), and the setter assigns the field
     * directly.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    @Override
    public String toString() {
        return "HomePageData{" +
                "banners=" + banners +
                ", liveTag=" + liveTag +
                ", liveList=" + liveList +
                ", liveListNear=" + liveListNear +
                ", isFirst=" + isFirst +
                ", urlPrefix='" + urlPrefix + '\'' +
                '}';
    }
}
