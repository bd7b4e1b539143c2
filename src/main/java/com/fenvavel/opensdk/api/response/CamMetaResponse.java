/*
 * Parses the cloud reply for camera metadata into a CamLive. parseResponse handles a body string,
 * and parseResponseError turns a request exception into an error code, so the caller always has an
 * object to check.
 */
package com.fenvavel.opensdk.api.response;

import android.text.TextUtils;

import com.fenvavel.opensdk.api.model.CamLive;

import org.json.JSONException;
import org.json.JSONObject;

public class CamMetaResponse extends Response {

    private CamLive camLive;

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // camLive is built only on success, so an error reply leaves it null and a poller treats
        // the camera as offline.
        if (getErrorCode() == SUCCESS) {
            camLive = new CamLive(json.optString("deviceid"), json.optString("thumbnail"),
                    json.optInt("status"));
        }
    }

    public static CamMetaResponse parseResponse(String body) throws JSONException {
        CamMetaResponse resp = new CamMetaResponse();
        // A null or empty body skips parsing, so the code stays SUCCESS while camLive stays null.
        if (!TextUtils.isEmpty(body)) {
            resp.parseJson(new JSONObject(body));
        }
        return resp;
    }

    public static CamMetaResponse parseResponseError(Exception ex) {
        CamMetaResponse resp = new CamMetaResponse();
        resp.parseError(ex);
        return resp;
    }

    /** 出错或空返回时为 null */
    public CamLive getCamLive() {
        return camLive;
    }
}
