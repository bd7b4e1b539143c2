/*
 * Holds the JSON key names for auth-code responses in a nested Field class and reads share fields
 * from a response object. Values are read with optString and optInt, so a missing key gives an
 * empty string or 0 rather than an exception.
 */
package com.fenvavel.opensdk.api.converter;

import com.fenvavel.opensdk.api.model.AuthCode;

import org.json.JSONObject;

public class AuthCodeConverter {
    // Reads the share fields but does not build a result yet.
    public static AuthCode fromJson(JSONObject jsonObject) {
        String sharedid = jsonObject.optString("shareid");
        String deviceid = jsonObject.optString(AuthCodeConverter.Field.DEVICEID);
        String uk = jsonObject.optString("uk");
        String description = jsonObject.optString("description");

        int isPublic = jsonObject.optInt("share");
        int status = jsonObject.optInt(AuthCodeConverter.Field.STATUS);

        return null;
    }

    /**
     * Although Field is an inner class, its constants are compile-time constants, so callers read
     * them as AuthCodeConverter.Field.X without any instance.
     */
    class Field {
        public static final String RET = "ret";
        public static final String AUTHCODE = "authcode";
        public static final String DEVICEID = "deviceid";
        public static final String STATUS = "status";
        public static final String COUNT = "count";
        public static final String LIST = "list";
        public static final String OPERATION = "operation";
        public static final String INTERVAL = "interval";
        public static final String EXPIRES_IN = "expires_in";
    }
}
