/*
 * Static wrappers for the account and authorization endpoints. Each one builds a parameter map,
 * sends it through a fresh ApiOkClient pointed at the SDK's current endpoint, and turns the
 * returned body into a typed response. The token and login calls hit /oauth2/token with GET. The
 * device calls hit /v2/pcs/device, using GET for the code and status queries and POST for authDev.
 * Every method except getToken catches any exception and converts it with parseResponseError, so
 * callers get a response object instead of a throw; getToken returns the raw body text.
 */
package com.fenvavel.opensdk.api;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.response.AuthCodeResponse;
import com.fenvavel.opensdk.api.response.AuthStatusResponse;
import com.fenvavel.opensdk.api.response.TokenResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 授权/认证API
 * </p>
 */
public class AccountAuthApi {

    /**
     * mobile平台登录, 使用授权码换取token
     */
    public static String getToken(String authcode, String clientId, String redirectUri) {
        // These values end up in the query string because the call is a GET. createReqestUrl casts
        // each value to String, so only strings, or null (which encodes as the text "null"), can
        // be put here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("grant_type", "authorization_code");
        params.put("code", authcode);
        params.put("client_id", clientId);
        params.put("redirect_uri", redirectUri);

        // Constructing a client builds a new OkHttpClient and also overwrites the static endpoint
        // that every ApiOkClient shares.
        ApiOkClient client = new ApiOkClient(ErmuOpenSDK.newInstance().getEndpoint());
        String result = "";
        // Only IOException is caught. On a network failure the caller gets the empty string, while
        // a zero-length body yields null from parseResponseBody.
        try {
            result = client.execute(ApiOkClient.Method.GET, "/oauth2/token", params);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取设备认证码，认证码用于将设备加入到用户下面。
     *
     * @return AuthCodeResponse
     */
    public static AuthCodeResponse getAuthCode(String accessToken) {
        AuthCodeResponse response;

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("method", "authcode");
            params.put("operation", "register");
            params.put("access_token", accessToken);

            // The body may be null when the server sends a zero-length response. Whatever
            // parseResponse throws falls into the catch below and also becomes an error response.
            response = AuthCodeResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.GET, "/v2/pcs/device",
                    params));

        } catch (Exception e) {
            OSLog.e("getAuthCode", e);
            response = AuthCodeResponse.parseResponseError(e);
        }

        return response;
    }

    /**
     * 根据认证码，获取该设备的认证状态
     *
     * @return AuthStatusResponse
     */
    public static AuthStatusResponse getAuthStatus(String accessToken, String authcode) {
        AuthStatusResponse response;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("method", "authstatus");
            params.put("authcode", authcode);
            params.put("access_token", accessToken);
            // The queried authcode is handed to parseResponse together with the body.
            response = AuthStatusResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.GET, "/v2/pcs/device", params), authcode);

        } catch (Exception e) {
            OSLog.e("getAuthStatus", e);
            response = AuthStatusResponse.parseResponseError(e);
        }

        return response;
    }

    /**
     * 请求设备而加入用户账号
     *
     * @return AuthStatusResponse
     */
    public static AuthStatusResponse authDev(String accessToken, String authcode, String param) {
        AuthStatusResponse response;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("method", "grantauth");
            params.put("authcode", authcode);
            params.put("param", param);
            params.put("operation", "register");
            params.put("access_token", accessToken);
            // POST puts the parameters in a form-encoded body instead of the URL; param is
            // forwarded as given.
            response = AuthStatusResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.POST, "/v2/pcs/device", params), authcode);
        } catch (Exception e) {
            OSLog.e("getAuthStatus", e);
            response = AuthStatusResponse.parseResponseError(e);
        }

        return response;
    }

    /**
     * 使用手机号、密码登录
     *
     * @param phone    手机号
     * @param password 密码
     * @return 登录结果
     */
    public static TokenResponse mobileLogin(String phone, String password) {

        TokenResponse response;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("grant_type", "password");
            // This is a GET, so the password travels in the query string. The request and response
            // logs drop the query, and logRequest prints *** for the password entry.
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("mobile", phone);
            params.put("password", password);

            // 调用登录API
            response = TokenResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.GET, "/oauth2/token", params));


        } catch (Exception e) {
            // 捕获网络异常
            OSLog.e("mobileLogin", e);
            response = TokenResponse.parseResponseError(e);
        }

        return response;
    }

    /**
     * 使用团队域名、用户名、密码登录
     *
     * @param domain   团队域名
     * @param username 用户名
     * @param password 密码
     * @return 登录结果
     */
    public static TokenResponse companyLogin(String domain, String username, String password) {

        TokenResponse response;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("grant_type", "password");
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("username", username);
            params.put("password", password);
            // Same request shape as mobileLogin, with username and domain in place of mobile.
            params.put("domain", domain);

            // 调用登录API
            response = TokenResponse.parseResponse(new ApiOkClient(ErmuOpenSDK.newInstance()
                    .getEndpoint()).execute(ApiOkClient.Method.GET, "/oauth2/token", params));


        } catch (Exception e) {
            // 捕获网络异常
            OSLog.e("companyLogin", e);
            response = TokenResponse.parseResponseError(e);
        }

        return response;
    }
}
