/*
 * Base response with an int code and a msg string; DataDocument adds a typed payload on top.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class Message implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
