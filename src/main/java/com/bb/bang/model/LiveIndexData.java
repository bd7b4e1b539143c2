/*
 * Bundles a URL prefix, an int role, an agentAuth string, a list of Channel entries and a list of
 * ad strings, with plain getters and setters and a toString covering all five fields.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class LiveIndexData implements Serializable {

    private String urlPrefix;
    /**
     * role is a bare int with no constants defined here, so its meaning lives with whoever sets or
     * reads it; it is 0 when never set.
     */
    private int role;
    private String agentAuth;
    private List<Channel> liveList;
    private List<String> adList; // 广告

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAgentAuth() {
        return agentAuth;
    }

    public void setAgentAuth(String agentAuth) {
        this.agentAuth = agentAuth;
    }

    public List<Channel> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<Channel> liveList) {
        this.liveList = liveList;
    }

    public List<String> getAdList() {
        return adList;
    }

    public void setAdList(List<String> adList) {
        this.adList = adList;
    }

    @Override
    public String toString() {
        return "LiveIndexData{" + "urlPrefix='" + urlPrefix + '\'' + ", role=" + role + ", agentAuth='" + agentAuth + '\'' + ", liveList=" + liveList + ", adList=" + adList + '}';
    }
}
