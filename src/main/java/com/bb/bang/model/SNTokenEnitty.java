/*
 * Carries one public string, sn_token, with no accessors or checks.
 */
package com.bb.bang.model;

public class SNTokenEnitty {

    public String sn_token;
}
