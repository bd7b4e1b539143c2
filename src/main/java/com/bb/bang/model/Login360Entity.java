/*
 * Holds an error code, message, usid and pushKey as public fields.
 */
package com.bb.bang.model;

public class Login360Entity {

    public int errorCode;

    public String errorMsg;

    public String usid;

    public String pushKey;
}
