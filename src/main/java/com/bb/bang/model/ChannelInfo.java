/*
 * Read-only channel snapshot: circle id strings, a like count, a speak number, and follow and like
 * flags.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class ChannelInfo implements Serializable {

    /**
     * Null until set; getCircles hands back this list itself, not a copy.
     */
    private List<String> circles;
    private int likeCount;
    private int speak;
    private boolean follow;
    private boolean like;

    public List<String> getCircles() {
        return circles;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getSpeak() {
        return speak;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLike() {
        return like;
    }
}
