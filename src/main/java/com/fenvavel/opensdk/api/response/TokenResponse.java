/*
 * Parses an access-token reply. An empty body leaves the token null and the code SUCCESS, and
 * parseResponseError maps an exception to a code.
 */
package com.fenvavel.opensdk.api.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse extends Response {

    private String accessToken;

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // This is an empty string when the key is absent, as in an error reply.
        accessToken = json.optString("access_token");
    }

    public static TokenResponse parseResponse(String body) throws JSONException {
        TokenResponse resp = new TokenResponse();
        if (!TextUtils.isEmpty(body)) {
            resp.parseJson(new JSONObject(body));
        }
        return resp;
    }

    public static TokenResponse parseResponseError(Exception ex) {
        TokenResponse resp = new TokenResponse();
        resp.parseError(ex);
        return resp;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
