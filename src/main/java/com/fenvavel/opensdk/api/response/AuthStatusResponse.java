/*
 * Parses an auth-status reply by handing the JSON and the caller's auth code to a converter that
 * builds the status model; device lookups and the expiry check read that model and fall back when
 * it is absent.
 */
package com.fenvavel.opensdk.api.response;

import android.text.TextUtils;

import com.fenvavel.opensdk.api.converter.AuthStatusConverter;
import com.fenvavel.opensdk.api.model.AuthStatus;
import com.fenvavel.opensdk.setup.model.AuthDev;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthStatusResponse extends Response {

    private AuthStatus status;

    /**
     * An overload, not an override, so that the auth code reaches the converter; the inherited
     * one-argument parse leaves status unset.
     */
    public void parseJson(JSONObject json, String authCode) throws JSONException{
        super.parseJson(json);
        status = AuthStatusConverter.fromJson(json, authCode);
    }

    public static AuthStatusResponse parseResponse(String body, String authCode) throws JSONException {
        AuthStatusResponse resp = new AuthStatusResponse();
        if(!TextUtils.isEmpty(body)){
            JSONObject json = new JSONObject(body);
            resp.parseJson(json, authCode);
        }
        return resp;
    }

    public static AuthStatusResponse parseResponseError(Exception ex){
        AuthStatusResponse resp = new AuthStatusResponse();
        resp.parseError(ex);
        return resp;
    }

    /**
     * Returns null when no status was parsed, as after an empty body or an error response.
     */
    public AuthDev getAuthDevAndStatus(int index){
        AuthDev authDev = null;
        if(status != null){
            authDev = status.getAuthDevAndStatus(index);
        }
        return authDev;
    }

    public AuthDev getAuthDevAndStatus(String uid, int index){
        AuthDev authDev = null;
        if(status != null){
            authDev = status.getAuthDevAndStatus(uid, index);
        }
        return authDev;
    }

    public AuthStatus getStatus() {
        return status;
    }

    /**
     * 返回权限是否过期
     * @return
     */
    public boolean isAuthExpired(){
        // A missing status counts as not expired; only a negative status code, such as -1, means
        // expired.
        return status != null && status.getStatus() < 0;
    }
}
