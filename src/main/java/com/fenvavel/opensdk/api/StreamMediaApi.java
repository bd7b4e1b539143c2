/*
 * Asks the cloud endpoint for a camera's live-play address and wraps the outcome in a
 * LivePlayResponse. The request is a GET to /v2/pcs/device with method liveplay, and the reply
 * body is parsed into the response.
 */
package com.fenvavel.opensdk.api;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.response.LivePlayResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>直播流API</p>
 */
public class StreamMediaApi {

    /**
     * 获取直播播放地址: 私有设备传 accessToken, 公开分享传 shareId 与 uk
     */
    public static LivePlayResponse apiLivePlay(String deviceId, String accessToken, String shareId, String uk) {
        LivePlayResponse response;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("method", "liveplay");
            params.put("deviceid", deviceId);
            params.put("access_token", accessToken);
            params.put("shareid", shareId);
            params.put("uk", uk);
            response = LivePlayResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.GET, "/v2/pcs/device", params));
        } catch (Exception e) {
            OSLog.e("apiLivePlay", e);
            // Any exception from the request or the parsing ends here and is turned into an error
            // code, so the caller always gets a response object and never an exception.
            response = LivePlayResponse.parseResponseError(e);
        }
        return response;
    }
}
