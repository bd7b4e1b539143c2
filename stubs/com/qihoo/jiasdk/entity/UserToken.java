/*
 * Stand-in for the 360 camera SDK (com.qihoo.jiasdk), which no registry serves: the account
 * token the app logs the SDK in with.
 */
package com.qihoo.jiasdk.entity;

public class UserToken {

    private String uid;
    private String usid;
    private String pushKey;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public String getUid() {
        return uid;
    }
}
