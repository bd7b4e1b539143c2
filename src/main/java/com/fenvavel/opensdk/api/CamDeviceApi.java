/*
 * Static wrappers for the /v2/pcs/device endpoint. registerDevice and uploadDevInfo send their
 * parameters as a POST form body, and apiCamMeta sends them as a GET query, each through a fresh
 * ApiOkClient on the SDK's current endpoint. Any exception, from the network or from parsing, is
 * logged and converted by the response class's parseResponseError, so none of them throw.
 */
package com.fenvavel.opensdk.api;

import android.text.TextUtils;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.api.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>设备API</p>
 */
public class CamDeviceApi {

    /**
     * 注册设备
     *
     * @param deviceid     设备ID
     * @param desc         设备描述
     * @param timezone     时区，为空时不上传
     * @param accessToken  accesstoken
     * @return RegisterDevResponse
     */
    public static RegisterDevResponse registerDevice(String deviceid, int device_type,
                                                     int connect_type, String desc,
                                                     String timezone, String accessToken) {

        RegisterDevResponse response;

        try {
            // device_type and connect_type go in as Integers. That works because POST bodies pass
            // values through String.valueOf, whereas the GET query path in ApiOkClient would fail
            // casting them to String.
            Map<String, Object> params = new HashMap<>();
            params.put("method", "register");
            params.put("deviceid", deviceid);
            params.put("device_type", device_type);
            params.put("connect_type", connect_type);
            params.put("desc", desc);
            // Timezone is sent only when non-null and non-empty. The other values are always put,
            // and a null one is sent as the text "null".
            if (!TextUtils.isEmpty(timezone)) {
                params.put("timezone", timezone);
            }
            params.put("access_token", accessToken);
            // Each call builds a new ApiOkClient, which also resets the shared static endpoint to
            // the SDK's current one.
            response = RegisterDevResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.POST, "/v2/pcs/device", params));

        } catch (Exception e) {
            // 捕获网络异常
            OSLog.e("registerDevice", e);
            response = RegisterDevResponse.parseResponseError(e);
        }

        return response;
    }

    /**
     * 上传设备设置信息
     *
     * @param deviceId     设备ID
     * @param fields       要更新的设置内容
     * @param accessToken  accesstoken
     * @return Response
     */
    public static Response uploadDevInfo(String deviceId, String fields, String accessToken) {

        // Parsed as a RegisterDevResponse and returned through its Response supertype, so callers
        // see only the base type.
        RegisterDevResponse response;

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("method", "updatesetting");
            params.put("deviceid", deviceId);
            params.put("fileds", fields);
            params.put("access_token", accessToken);
            response = RegisterDevResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.POST, "/v2/pcs/device", params));

        } catch (Exception e) {
            // 捕获网络异常
            OSLog.e("uploadDevInfo", e);
            response = RegisterDevResponse.parseResponseError(e);
        }

        return response;
    }

    /**
     * 获取摄像机meta信息
     *
     * @param deviceId 设备ID
     * @param accessToken accesstoken
     *
     * @return CamMetaResponse
     */
    public static CamMetaResponse apiCamMeta(String deviceId, String accessToken) {

        CamMetaResponse response;

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("method", "meta");
            params.put("deviceid", deviceId);
            params.put("access_token", accessToken);
            // This is a GET, so the three values are URL-encoded into the query string, where
            // createReqestUrl requires them to be strings.
            response = CamMetaResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.GET, "/v2/pcs/device", params));

        } catch (Exception e) {
            // 捕获网络异常
            OSLog.e("apiCamMeta", e);
            response = CamMetaResponse.parseResponseError(e);
        }

        return response;
    }
}
