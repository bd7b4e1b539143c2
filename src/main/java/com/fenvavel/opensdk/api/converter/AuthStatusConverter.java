/*
 * Turns an auth-status JSON response into an AuthStatus holding one AuthDev per entry of the
 * "list" array, using the key names in the nested Field class. The caller passes the auth code
 * separately, and it is stamped onto every device entry.
 */
package com.fenvavel.opensdk.api.converter;

import com.fenvavel.opensdk.api.model.AuthStatus;
import com.fenvavel.opensdk.setup.model.AuthDev;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthStatusConverter {
    // 解析授权状态: status, count 及 list[] (deviceid, status, result{username, error_code, error_msg})
    public static AuthStatus fromJson(JSONObject jsonObject, String authCode) {
        int status = jsonObject.optInt(Field.STATUS);
        int count = jsonObject.optInt(Field.COUNT);

        List<AuthDev> authDevs = new ArrayList<AuthDev>();
        // Without a "list" key, authDevs stays an empty list, so setList never receives null. Two
        // entries give two AuthDev objects in array order.
        if (jsonObject.has(Field.LIST)) {
            JSONArray jsonCams = jsonObject.optJSONArray(Field.LIST);
            for (int i = 0; i < jsonCams.length(); i++) {
                JSONObject camInfo = jsonCams.optJSONObject(i);
                String deviceid = camInfo.optString(Field.DEVICEID);
                int devStatus = camInfo.optInt(Field.STATUS);

                // These defaults remain when an entry has no "result" object: an empty username
                // and message, and error code 0.
                String username = "";
                int error_code = 0;
                String error_msg = "";
                JSONObject result = camInfo.optJSONObject(Field.RESULT);
                if (result != null) {
                    username = result.optString(Field.USERNAME);
                    error_code = result.optInt(Field.ERROR_CODE);
                    error_msg = result.optString(Field.ERROR_MSG);
                }

                AuthDev authDev = new AuthDev();
                authDev.setDeviceId(deviceid);
                // The authCode argument, not the JSON, supplies each entry's code, so every
                // AuthDev from one call shares the same code.
                authDev.setAuthCode(authCode);
                authDev.setStatus(devStatus);
                authDev.setErrorCode(error_code);
                authDev.setErrorMsg(error_msg);
                authDev.setUsername(username);
                authDevs.add(authDev);
            }
        }

        AuthStatus authStatus = new AuthStatus();
        authStatus.setStatus(status);
        authStatus.setCount(count);
        authStatus.setList(authDevs);
        return authStatus;
    }

    class Field {
        public static final String STATUS = "status";
        public static final String COUNT = "count";

        public static final String RESULT = "result";
        public static final String USERNAME = "username";
        public static final String ERROR_CODE = "error_code";
        public static final String ERROR_MSG = "error_msg";

        public static final String DEVICEID = "deviceid";
        public static final String LIST = "list";
    }
}
