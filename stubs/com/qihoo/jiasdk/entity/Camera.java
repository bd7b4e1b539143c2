/*
 * Stand-in for the 360 camera SDK's camera: its serial number and the token that lets this
 * account watch it.
 */
package com.qihoo.jiasdk.entity;

public class Camera {

    private String sn;
    private String snToken;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnToken(String snToken) {
        this.snToken = snToken;
    }

    public String getSn() {
        return sn;
    }
}
