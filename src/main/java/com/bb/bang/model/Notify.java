/*
 * The display_type, random_min and msg_id keys map through @SerializedName to camel-case fields,
 * while body maps by its own name to a NotifyBody; there is no toString.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notify implements Serializable{

    @SerializedName("display_type")
    private String displayType;
    @SerializedName("random_min")
    private int randomMin;
    private NotifyBody body;
    @SerializedName("msg_id")
    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public int getRandomMin() {
        return randomMin;
    }

    public void setRandomMin(int randomMin) {
        this.randomMin = randomMin;
    }

    public NotifyBody getBody() {
        return body;
    }

    public void setBody(NotifyBody body) {
        this.body = body;
    }
}
