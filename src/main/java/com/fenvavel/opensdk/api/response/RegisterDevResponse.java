/*
 * Parses the device-registration reply into an error code, a stream ID and the user name that
 * RegisterDevRunnable passes on.
 */
package com.fenvavel.opensdk.api.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDevResponse extends Response {

    private String streamId;
    private String username;

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // These are read even when error_code is set, and a missing key gives an empty string. An
        // empty body or an exception leaves both fields null.
        streamId = json.optString("stream_id");
        username = json.optString("username");
    }

    public static RegisterDevResponse parseResponse(String body) throws JSONException {
        RegisterDevResponse resp = new RegisterDevResponse();
        if (!TextUtils.isEmpty(body)) {
            resp.parseJson(new JSONObject(body));
        }
        return resp;
    }

    public static RegisterDevResponse parseResponseError(Exception ex) {
        RegisterDevResponse resp = new RegisterDevResponse();
        resp.parseError(ex);
        return resp;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUsername() {
        return username;
    }
}
