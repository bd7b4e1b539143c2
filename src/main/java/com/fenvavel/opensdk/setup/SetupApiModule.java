/*
 * Routes the server calls of the camera setup flow. Device registration and metadata lookups go
 * through an optional static interceptor when one is registered; otherwise they use the built-in
 * device API with the SDK access token. Device-info upload, auth-code retrieval, auth status and
 * binding always use the built-in APIs directly. The interceptor lives in one static field shared
 * by every caller, so registering or unregistering affects all later calls in the process.
 */
package com.fenvavel.opensdk.setup;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.api.AccountAuthApi;
import com.fenvavel.opensdk.api.CamDeviceApi;
import com.fenvavel.opensdk.api.response.AuthCodeResponse;
import com.fenvavel.opensdk.api.response.AuthStatusResponse;
import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.api.response.Response;
import com.fenvavel.opensdk.setup.model.CamDev;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有关Setup Service的Api
 */
public class SetupApiModule {

    /**
     * Holds at most one interceptor at a time; the most recent registerInterceptor call replaces
     * any earlier one until unRegisterInterceptor clears it.
     */
    private static OnApiClientInterceptor apiInterceptor;

    /**
     * 注册设备
     * @param dev
     * @return
     */
    public static RegisterDevResponse interceptorRegisterDevice(CamDev dev) {
        RegisterDevResponse response = null;
        // When an interceptor is set, its result is returned as is, and none of the default naming
        // or time-zone logic below runs.
        if (apiInterceptor != null) {
            response = apiInterceptor.apiRegisterDevice(dev);
        } else {
            String devId = dev.getDevID();
            int serverType = dev.getServerConnectType();
            // A version flag of 0 gives the Chinese default name; any other value gives "My
            // Camera".
            String devName = ErmuOpenSDK.newInstance().getVersionFlag() == 0
                    ? "我的摄像机" : "My Camera";
            //服务器连接类型为2时设置当前时区
            String timeZone = "";
            // Only server connection type 2 sends the device's default time-zone ID, such as
            // "Asia/Shanghai"; every other type sends an empty string.
            if (serverType == 2) {
                timeZone = TimeZone.getDefault().getID();
            }

            response = CamDeviceApi.registerDevice(devId, 1, serverType, devName, timeZone,
                    ErmuOpenSDK.newInstance().getAccessToken());
        }
        return response;
    }

    /**
     * Api摄像机属性
     * @param dev
     * @return
     */
    public static CamMetaResponse interceptorCamMeta(CamDev dev) {
        CamMetaResponse response = null;
        if (apiInterceptor != null) {
            response = apiInterceptor.apiCamMeta(dev);
        } else {
            String device_id = dev.getDevID();
            response = CamDeviceApi.apiCamMeta(device_id, ErmuOpenSDK.newInstance()
                    .getAccessToken());
        }
        return response;
    }

    /**
     * 上報設備信息
     * @param dev
     * @param jBody
     * @return
     */
    public static Response interceptorUploadDevInfo(CamDev dev, String jBody) {
        // Unlike registration and metadata, this upload ignores any registered interceptor.
        Response response = null;
        String device_id = dev.getDevID();
        response = CamDeviceApi.uploadDevInfo(device_id, jBody, ErmuOpenSDK.newInstance()
                .getAccessToken());
        return response;
    }

    /**
     * 获取认证code
     * @return
     */
    public static AuthCodeResponse interceptorGetAuthCode() {
        AuthCodeResponse authCodeResponse = null;
        authCodeResponse = AccountAuthApi.getAuthCode(ErmuOpenSDK.newInstance()
                .getAccessToken());
        return authCodeResponse;
    }

    /**
     * 获取授权状态
     * @param authCode
     * @return
     */
    public static AuthStatusResponse interceptorGetAuthStatus(String authCode) {
        AuthStatusResponse authStatusResponse = null;
        authStatusResponse = AccountAuthApi.getAuthStatus(ErmuOpenSDK.newInstance()
                .getAccessToken(), authCode);
        return authStatusResponse;
    }

    /**
     * 绑定
     * @param dev
     * @return
     */
    public static AuthStatusResponse interceptorAuthDev(CamDev dev) {
        AuthStatusResponse authStatusResponse = null;
        // The auth code is read from the device itself, and the parameter is the encoded list
        // built by getAuthParam.
        authStatusResponse = AccountAuthApi.authDev(ErmuOpenSDK.newInstance()
                .getAccessToken(), dev.getAuthCode(), getAuthParam(dev));
        return authStatusResponse;
    }

    /**
     * 拼接AuthParam
     * @return
     */
    private static String getAuthParam(CamDev scanCamDev) {
        // Stays empty if JSON building or encoding throws, so the bind request then goes out with
        // an empty parameter.
        String authParam = "";
        JSONObject jTotal = new JSONObject();
        JSONArray jArray = new JSONArray();

        try {
            JSONObject object = new JSONObject();
            object.put("deviceid", scanCamDev.getDevID());
            object.put("status", "1");
            jArray.put(object);
            jTotal.put("list", jArray);
            // For device "abc" the raw JSON is {"list":[{"deviceid":"abc","status":"1"}]}, which
            // is then URL-encoded as UTF-8 so it can travel as a request parameter.
            authParam = URLEncoder.encode(jTotal.toString(), "UTF-8");

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return authParam;
    }

    public static void registerInterceptor(OnApiClientInterceptor interceptor) {
        SetupApiModule.apiInterceptor = interceptor;
    }

    public static void unRegisterInterceptor() {
        SetupApiModule.apiInterceptor = null;
    }
}
