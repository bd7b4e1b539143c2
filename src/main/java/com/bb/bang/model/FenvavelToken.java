/*
 * FenvavelResult subtype with two getter-only strings.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class FenvavelToken extends FenvavelResult implements Serializable {

    /** 摄像头 SDK 的访问 token 与其账号 */
    private String accessToken;
    /**
     * Set only together with accessToken through deserialization, since neither field has a
     * setter.
     */
    private String uid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }
}
