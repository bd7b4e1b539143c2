/*
 * Pairs an Ad with a Version held in the field update; either may be null if never set, and
 * toString prints both through their own toString.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class LaunchData implements Serializable {

    private Ad ad;
    private Version update;

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Version getUpdate() {
        return update;
    }

    public void setUpdate(Version update) {
        this.update = update;
    }

    @Override
    public String toString() {
        return "LaunchData{" + "ad=" + ad + ", update=" + update + '}';
    }
}
