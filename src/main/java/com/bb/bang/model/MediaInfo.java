/*
 * Media entry with an int media id, a type code, a source path and a parent string.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    private int mediaId;
    private int type;
    private String srcPath;
    /**
     * Independent of srcPath; nothing here derives parent from the path.
     */
    private String parent;

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
