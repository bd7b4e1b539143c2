/*
 * Stand-in for the Umeng push SDK's message: the pushed JSON it was made from.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("no message");
        }
        this.raw = json;
    }
}
