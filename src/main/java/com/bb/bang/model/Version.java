/*
 * Read-only description of an available app version: an int code, a display name, update log text,
 * a download url and a forceUpdate value.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class Version implements Serializable {

    private int versionCode;
    private String versionName;
    private String updateLog;
    private String url;
    /**
     * An int code, not a boolean; this class does not define which values force an update.
     */
    private int forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUrl() {
        return url;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
