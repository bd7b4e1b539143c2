/*
 * Parses the live-play reply into a LiveMedia. That object exists from construction on, so
 * getLiveMedia never returns null.
 */
package com.fenvavel.opensdk.api.response;

import android.text.TextUtils;

import com.fenvavel.opensdk.api.model.LiveMedia;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayResponse extends Response {

    private LiveMedia liveMedia = new LiveMedia();

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // These fields are filled whatever the error_code is. On an error reply, optString gives
        // an empty URL and optInt gives type 0, so check getErrorCode first.
        liveMedia.setPlayUrl(json.optString("url"));
        liveMedia.setType(json.optInt("type"));
    }

    public static LivePlayResponse parseResponse(String body) throws JSONException {
        LivePlayResponse resp = new LivePlayResponse();
        if (!TextUtils.isEmpty(body)) {
            resp.parseJson(new JSONObject(body));
        }
        return resp;
    }

    public static LivePlayResponse parseResponseError(Exception ex) {
        LivePlayResponse resp = new LivePlayResponse();
        resp.parseError(ex);
        return resp;
    }

    public LiveMedia getLiveMedia() {
        return liveMedia;
    }
}
