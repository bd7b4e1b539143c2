/*
 * Notification custom data: type, set and kind int codes plus an untyped info value.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class NotifyCustomBean implements Serializable {

    private int type;
    private int set;
    private int kind;
    /**
     * Object-typed, so check its runtime type before casting.
     */
    private Object info;

    public int getType() {
        return type;
    }

    public int getSet() {
        return set;
    }

    public int getKind() {
        return kind;
    }

    public Object getInfo() {
        return info;
    }
}
