/*
 * Extends Item with two Channel lists read from the JSON keys ownerLive and followLives, plus a
 * public list otherPersonalChs with no accessor that toString leaves out.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalChannelItem extends Item {

    @SerializedName("ownerLive")
    private List<Channel> personalChs;
    @SerializedName("followLives")
    private List<Channel> followChs;

    /**
     * Public and unannotated, so callers set it directly; under Gson defaults it would be read
     * from a key named otherPersonalChs.
     */
    public List<Channel> otherPersonalChs;

    public List<Channel> getPersonalChs() {
        return personalChs;
    }

    public void setPersonalChs(List<Channel> personalChs) {
        this.personalChs = personalChs;
    }

    public List<Channel> getFollowChs() {
        return followChs;
    }

    public void setFollowChs(List<Channel> followChs) {
        this.followChs = followChs;
    }

    @Override
    public String toString() {
        return "PersonalChannelItem{" + "personalChs=" + personalChs + ", followChs=" + followChs + '}';
    }
}
