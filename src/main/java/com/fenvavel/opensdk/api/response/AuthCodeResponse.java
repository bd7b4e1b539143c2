/*
 * Parses an auth-code reply into an authcode string plus expiry and interval integers, on top of
 * the shared fields the base parse fills; an exception becomes a response through the base error
 * parse.
 */
package com.fenvavel.opensdk.api.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeResponse extends Response{

    private String authCode;
    private int expiresIn;
    private int interval;

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // Missing keys do not throw: optString gives an empty string and optInt gives 0.
        authCode = json.optString("authcode");
        expiresIn = json.optInt("expires_in");
        interval = json.optInt("interval");
    }

    public static AuthCodeResponse parseResponse(String body) throws JSONException {
        AuthCodeResponse resp = new AuthCodeResponse();
        // A null or empty body skips parsing, so the fields stay null and 0; a malformed body
        // throws JSONException instead.
        if(!TextUtils.isEmpty(body)){
            JSONObject json = new JSONObject(body);
            resp.parseJson(json);
        }
        return resp;
    }

    public static AuthCodeResponse parseResponseError(Exception ex){
        AuthCodeResponse resp = new AuthCodeResponse();
        resp.parseError(ex);
        return resp;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public int getInterval() {
        return interval;
    }
}
