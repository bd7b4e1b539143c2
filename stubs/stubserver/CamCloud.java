// Stand-in for the camera cloud that the camera SDK (com.fenvavel.opensdk: ApiOkClient,
// AccountAuthApi, CamDeviceApi, StreamMediaApi) calls at ErmuOpenSDK's endpoint: /oauth2/token and
// /v2/pcs/device (method register, meta, updatesetting, authcode, authstatus, grantauth, liveplay,
// and "online" and "alarm", which the camera stand-in calls when it joins the network and when it
// sees motion). Keeps accounts, tokens, devices and auth codes in memory; answers in the cloud's
// JSON (error_code/error_msg on failure). The app's backend (CameraHandlers) asks it in-process
// for its users' tokens and devices. Own code.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CamCloud {

    static final int ERR_TOKEN = 110;
    static final int ERR_PARAM = 31023;
    static final int ERR_REGISTED = 31350;
    static final int ERR_REGISTED_OTHER = 31354;
    static final int ERR_NO_DEVICE = 31353;
    static final int ERR_LOGIN = 400401;

    private static final long AUTHCODE_LIFE_MILLIS = 10 * 60 * 1000;

    private static final class Device {
        String id;
        String uid;
        String streamId;
        String desc;
        int connectType;
        boolean online;
        String settings;
        /** what the camera reported when it came online */
        String mac;
        String ssid;
        String ip;
        /** when it came online, in seconds */
        long onlineSince;
    }

    private static final class AuthCode {
        String uid;
        long expires;
        final List<String> devices = new ArrayList<String>();
    }

    /** account name -> password */
    private final Map<String, String> accounts = new HashMap<String, String>();
    /** access token -> uid (the account name) */
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, Device> devices = new HashMap<String, Device>();
    private final Map<String, AuthCode> authCodes = new HashMap<String, AuthCode>();

    /** One cloud per server (the sandbox's copy of this class in tests). */
    private static final CamCloud CLOUD = new CamCloud();

    static void register(Routes routes) {
        routes.page("/oauth2/token", request -> CLOUD.answer(request, true));
        routes.page("/v2/pcs/device", request -> CLOUD.answer(request, false));
    }

    private synchronized Reply answer(Request request, boolean token) {
        JsonObject json;
        try {
            json = token ? token(request.fields) : device(request.fields, request);
        } catch (RuntimeException e) {
            json = error(ERR_PARAM, String.valueOf(e.getMessage()));
        }
        return Reply.file("application/json; charset=utf-8", json.toString().getBytes(Charset.forName("UTF-8")));
    }

    private JsonObject token(Map<String, String> p) {
        if (!"password".equals(p.get("grant_type"))) {
            return error(ERR_PARAM, "unsupported grant_type");
        }
        String name = p.containsKey("mobile") ? p.get("mobile") : p.get("domain") + "/" + p.get("username");
        String password = p.get("password");
        if (name == null || password == null || password.isEmpty()) {
            return error(ERR_PARAM, "missing account");
        }
        // the first login opens the account
        if (!accounts.containsKey(name)) {
            accounts.put(name, password);
        } else if (!accounts.get(name).equals(password)) {
            return error(ERR_LOGIN, "wrong password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, name);
        return obj("access_token", token, "uid", name, "expires_in", 2592000);
    }

    private JsonObject device(Map<String, String> p, Request request) {
        String method = p.get("method");
        if ("online".equals(method)) {
            return online(p);
        } else if ("alarm".equals(method)) {
            return alarm(p);
        }
        String uid = tokens.get(p.get("access_token"));
        if ("liveplay".equals(method)) {
            return livePlay(p, uid, request);
        }
        if (uid == null) {
            return error(ERR_TOKEN, "Access token invalid or no longer valid");
        }
        if ("register".equals(method)) {
            return register(p, uid);
        } else if ("meta".equals(method)) {
            Device dev = devices.get(p.get("deviceid"));
            if (dev == null || !uid.equals(dev.uid)) {
                return error(ERR_NO_DEVICE, "device not exist");
            }
            return obj("deviceid", dev.id, "description", dev.desc, "stream_id", dev.streamId, "connect_type", dev.connectType, "status", dev.online ? 1 : 0, "thumbnail", "");
        } else if ("updatesetting".equals(method)) {
            Device dev = devices.get(p.get("deviceid"));
            if (dev == null || !uid.equals(dev.uid)) {
                return error(ERR_NO_DEVICE, "device not exist");
            }
            dev.settings = p.get("fileds");
            return obj("deviceid", dev.id);
        } else if ("authcode".equals(method)) {
            AuthCode code = new AuthCode();
            code.uid = uid;
            code.expires = System.currentTimeMillis() + AUTHCODE_LIFE_MILLIS;
            String authcode = UUID.randomUUID().toString().substring(0, 8);
            authCodes.put(authcode, code);
            return obj("authcode", authcode, "expires_in", AUTHCODE_LIFE_MILLIS / 1000, "interval", 5);
        } else if ("authstatus".equals(method) || "grantauth".equals(method)) {
            return authStatus(p, uid, "grantauth".equals(method));
        }
        return error(ERR_PARAM, "unknown method " + method);
    }

    private JsonObject register(Map<String, String> p, String uid) {
        String id = p.get("deviceid");
        if (id == null || id.isEmpty()) {
            return error(ERR_PARAM, "deviceid missing");
        }
        Device dev = devices.get(id);
        if (dev != null) {
            return uid.equals(dev.uid)
                    ? error(ERR_REGISTED, "device registered", "stream_id", dev.streamId)
                    : error(ERR_REGISTED_OTHER, "device registered by another user", "username", dev.uid);
        }
        dev = new Device();
        dev.id = id;
        dev.uid = uid;
        dev.desc = p.get("desc");
        dev.connectType = parseInt(p.get("connect_type"));
        dev.streamId = UUID.randomUUID().toString().replace("-", "");
        devices.put(id, dev);
        return obj("deviceid", id, "stream_id", dev.streamId, "description", dev.desc);
    }

    /** the camera reports that it has joined the network with the stream it was given */
    private JsonObject online(Map<String, String> p) {
        Device dev = devices.get(p.get("deviceid"));
        if (dev == null || !dev.streamId.equals(p.get("stream_id"))) {
            return error(ERR_NO_DEVICE, "device not registered");
        }
        dev.online = true;
        dev.onlineSince = System.currentTimeMillis() / 1000;
        dev.mac = p.get("mac");
        dev.ssid = p.get("ssid");
        dev.ip = p.get("ip");
        return obj("deviceid", dev.id);
    }

    /** the camera saw motion: its picture joins the device's alarms (kept in Store.cameraAlarms) */
    private JsonObject alarm(Map<String, String> p) {
        Device dev = devices.get(p.get("deviceid"));
        if (dev == null || !dev.online || !dev.streamId.equals(p.get("stream_id"))) {
            return error(ERR_NO_DEVICE, "device not registered");
        }
        byte[] picture = java.util.Base64.getDecoder().decode(p.get("picture"));
        String path = Store.saveFile(new Request.Upload("alarm.png", "image/png", picture));
        long time = System.currentTimeMillis() / 1000;
        JsonObject pic = obj("time", time, "type", parseInt(p.get("type")), "path", path);
        List<JsonObject> alarms = Store.cameraAlarms.get(dev.id);
        if (alarms == null) {
            alarms = new ArrayList<JsonObject>();
            Store.cameraAlarms.put(dev.id, alarms);
        }
        alarms.add(pic);
        return obj("deviceid", dev.id, "time", time);
    }

    /** A new token of the cloud account the backend keeps for one of its users (named by uid). */
    static synchronized String tokenFor(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        CLOUD.tokens.put(token, uid);
        return token;
    }

    /** The account a device is registered to, or null when none. */
    static synchronized String owner(String deviceId) {
        Device dev = deviceId == null ? null : CLOUD.devices.get(deviceId);
        return dev == null ? null : dev.uid;
    }

    /**
     * A registered device as the camera reported it: deviceid, online, online_since (s), mac, ssid,
     * ip, stream_id.
     */
    static synchronized JsonObject device(String deviceId) {
        Device dev = CLOUD.devices.get(deviceId);
        return obj("deviceid", dev.id, "online", dev.online, "online_since", dev.onlineSince, "mac", dev.mac,
                "ssid", dev.ssid, "ip", dev.ip, "stream_id", dev.streamId);
    }

    /** Unbinds a device from its account: it may be set up again, by anyone. */
    static synchronized void drop(String deviceId) {
        CLOUD.devices.remove(deviceId);
    }

    private JsonObject authStatus(Map<String, String> p, String uid, boolean grant) {
        AuthCode code = authCodes.get(p.get("authcode"));
        if (code == null || !uid.equals(code.uid)) {
            return error(ERR_PARAM, "authcode invalid");
        }
        boolean expired = System.currentTimeMillis() > code.expires;
        JsonArray list = new JsonArray();
        if (grant && !expired) {
            JsonArray wanted = new JsonParser().parse(decode(p.get("param"))).getAsJsonObject().getAsJsonArray("list");
            for (int i = 0; i < wanted.size(); i++) {
                String id = wanted.get(i).getAsJsonObject().get("deviceid").getAsString();
                Device dev = devices.get(id);
                JsonObject result;
                if (dev != null && !uid.equals(dev.uid)) {
                    result = obj("error_code", ERR_REGISTED_OTHER, "username", dev.uid);
                } else {
                    if (dev == null) {
                        dev = new Device();
                        dev.id = id;
                        dev.uid = uid;
                        dev.streamId = UUID.randomUUID().toString().replace("-", "");
                        devices.put(id, dev);
                    }
                    if (!code.devices.contains(id)) {
                        code.devices.add(id);
                    }
                    result = obj("error_code", 0, "username", uid);
                }
                list.add(obj("deviceid", id, "status", 1, "result", result));
            }
        } else {
            for (String id : code.devices) {
                list.add(obj("deviceid", id, "status", 1));
            }
        }
        return obj("status", expired ? -1 : code.devices.isEmpty() ? 0 : 1, "count", list.size(), "list", list);
    }

    private JsonObject livePlay(Map<String, String> p, String uid, Request request) {
        Device dev = devices.get(p.get("deviceid"));
        if (dev == null || (uid == null ? p.get("shareid") == null || p.get("shareid").isEmpty() : !uid.equals(dev.uid))) {
            return error(ERR_NO_DEVICE, "device not exist");
        }
        if (!dev.online) {
            return error(ERR_NO_DEVICE, "device offline");
        }
        String host = request.baseUrl().replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
        return obj("url", "rtmp://" + host + "/live/" + dev.streamId, "type", dev.connectType);
    }

    private static JsonObject error(int code, String msg, Object... more) {
        JsonObject json = obj(more);
        json.addProperty("error_code", code);
        json.addProperty("error_msg", msg);
        return json;
    }

    private static final Gson GSON = new Gson();

    /** a JSON object from key, value pairs */
    private static JsonObject obj(Object... kv) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            json.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return json;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
