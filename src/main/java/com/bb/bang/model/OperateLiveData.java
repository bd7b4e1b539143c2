/*
 * Like state for a live item: a like flag and a like count, both settable.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class OperateLiveData implements Serializable {

    private boolean like;
    /**
     * A long here while other like counts in the package are int, so moving it to them needs a
     * narrowing cast.
     */
    private long likeCount;

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }
}
