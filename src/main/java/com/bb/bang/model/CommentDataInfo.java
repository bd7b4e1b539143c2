/*
 * Wraps one InfoBean holding a like count and the like and follow flags.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class CommentDataInfo implements Serializable {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {

        private int likeCount;
        private boolean isLike;
        private boolean isFollow;

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Named isIsLike because the field itself is isLike; bean tools derive the property name
         * isLike from it.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public boolean isIsFollow() {
            return isFollow;
        }
    }
}
