/*
 * Wraps one untyped value given at construction; with no setter the reference cannot be replaced
 * later.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class LiveCommentInfo implements Serializable {

    private Object value;

    public LiveCommentInfo(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
