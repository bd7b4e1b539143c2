/*
 * Base for the cloud replies, holding only the error code. Subclasses call super.parseJson first
 * and then read their own fields.
 */
package com.fenvavel.opensdk.api.response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 接口返回基类. 服务器出错时返回 error_code 与 error_msg, 成功时没有 error_code, 记为 SUCCESS(1).
 */
public class Response {

    public static final int SUCCESS = 1;
    /** 网络连接失败 */
    public static final int CONNECT_FAIL = 300100;
    /** 返回内容无法解析 */
    public static final int PARSE_FAIL = -1;

    private int errorCode = SUCCESS;

    public void parseJson(JSONObject json) throws JSONException {
        // A reply without error_code counts as SUCCESS.
        errorCode = json.optInt("error_code", SUCCESS);
    }

    public void parseError(Exception ex) {
        // An IOException, which is a network failure, maps to CONNECT_FAIL. Any other exception,
        // such as a JSONException, maps to PARSE_FAIL.
        errorCode = ex instanceof IOException ? CONNECT_FAIL : PARSE_FAIL;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
