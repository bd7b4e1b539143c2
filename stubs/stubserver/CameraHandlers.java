// Part of the stand-in for the app's backend (see StubServer): the cameras' paths (CameraApi under
// /fenvavel/ and the alarm paths under /scene/): the camera SDK's token for the signed-in user,
// each camera's settings and state (Store.cameras), PTZ moves and turns, the recording timeline,
// the alarm settings and the alarm pictures the camera sent to the cloud (Store.cameraAlarms).
// Which camera is whose, and whether it is online, the backend asks the camera cloud (CamCloud).
// Own code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CameraHandlers {

    static final int NO_CAMERA = 2001;
    static final int NO_RECORDING = 2002;

    /** Settings and state of a camera as it leaves the factory. */
    private static final String[] FACTORY = {
            // getSetInfo type status (FenvavelStatus)
            "power", "1", "light", "1", "invert", "0", "audio", "1", "nc", "0", "encrypt", "0",
            "localplay", "0", "scene", "0", "nightmode", "0", "exposemode", "0", "bitlevel", "1",
            "bitrate", "512", "maxspeed", "2000", "minspeed", "500",
            // plat (FenvavelPlatInfo): a pan and tilt head, standing still
            "plat", "1", "plat_move", "1", "plat_type", "1", "plat_rotate", "1", "plat_rotate_status", "0",
            "plat_track_status", "0", "pan", "0", "tilt", "0",
            // dvrCommApi: no recording playing
            "dvr_play", "0",
            // bit (FenvavelBitrateInfo; FrameRateActivity writes 150 or 250 for 15 or 25 frames a second)
            "framerate", "250", "storage_bitrate", "512", "storage_bitlevel", "1", "storage_framerate", "250",
            // power (FenvavelPowerInfo): no timed shutdown
            "power_cron", "0", "power_start", "000000", "power_end", "000000", "power_repeat", "0000000",
            // cvr (FenvavelCvrInfo): cloud recording off
            "cvr", "0", "cvr_cron", "1", "cvr_start", "000000", "cvr_end", "000000", "cvr_repeat", "1111111",
            // alarms (CameraAlarmStatus, AlarmWorkTimeModel)
            "alarm_push", "0", "alarm_move", "0", "alarm_move_level", "1", "alarm_audio", "0",
            "alarm_audio_level", "1", "alarm_mail", "0", "alarm_cron", "1", "alarm_start", "000000",
            "alarm_end", "235959", "alarm_repeat", "1111111", "spaceTime", "5",
    };

    private static final List<String> ALARM_KEYS = Arrays.asList("alarm_push", "alarm_move", "alarm_move_level",
            "alarm_audio", "alarm_audio_level", "alarm_mail", "alarm_cron", "alarm_start", "alarm_end", "alarm_repeat");

    private CameraHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/fenvavel/getToken", CameraHandlers::getToken);
        routes.api("/fenvavel/getNewLiveInfo", CameraHandlers::getNewLiveInfo);
        routes.api("/fenvavel/getSetInfo", CameraHandlers::getSetInfo);
        routes.api("/fenvavel/setInfo", CameraHandlers::setInfo);
        routes.api("/fenvavel/drop", CameraHandlers::drop);
        routes.api("/fenvavel/commAPI", CameraHandlers::commApi);
        routes.api("/fenvavel/dvrCommApi", CameraHandlers::dvrCommApi);
        routes.api("/scene/getAlarmTimeSpace", CameraHandlers::getAlarmTimeSpace);
        routes.api("/scene/setAlarmTimeSpace", CameraHandlers::setAlarmTimeSpace);
    }

    /** The camera SDK's token of the cloud account this server keeps for the user (FenvavelToken). */
    static Reply getToken(Request request) {
        User user = request.requireUser();
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", CamCloud.tokenFor(user.uid));
        token.addProperty("uid", user.uid);
        return Reply.ok(token);
    }

    /**
     * A channel's camera info (model CameraInfo) with the address it plays now: a camera channel
     * plays its camera's live stream, which the cloud gives while the camera is online.
     */
    static Reply getNewLiveInfo(Request request) {
        JsonObject live = Store.live(request.need("liveId"));
        if (live == null) {
            throw new ApiError(ApiError.BAD_PARAM, "直播不存在");
        }
        JsonObject info = live.getAsJsonObject("info").deepCopy();
        String id = Store.text(info, "fenvavelId");
        if (id != null && CamCloud.owner(id) != null) {
            JsonObject device = CamCloud.device(id);
            if (!device.get("online").getAsBoolean()) {
                throw new ApiError(NO_CAMERA, "摄像机不在线");
            }
            String host = request.baseUrl().replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
            info.addProperty("rtmp", "rtmp://" + host + "/live/" + Store.text(device, "stream_id"));
            info.addProperty("online", 1);
        }
        return Reply.ok(info);
    }

    /** The settings of one kind (type status, plat, bit, info, power, cvr, capsule). */
    static Reply getSetInfo(Request request) {
        String id = request.need("fenvavelId");
        JsonObject camera = camera(request, id);
        String type = request.need("type");
        if ("info".equals(type)) {
            JsonObject device = CamCloud.device(id);
            JsonObject info = new JsonObject();
            info.addProperty("deviceId", id);
            info.addProperty("mac", Store.text(device, "mac"));
            info.addProperty("ip", Store.text(device, "ip"));
            info.addProperty("wifi", Store.text(device, "ssid"));
            info.addProperty("sig", device.get("online").getAsBoolean() ? "100" : "0");
            info.addProperty("resolution", "1280x720");
            info.addProperty("firmware", "1.0");
            return Reply.ok(info);
        }
        if ("capsule".equals(type)) {
            // the camera has no temperature and humidity capsule
            return Reply.ok(new JsonObject());
        }
        return Reply.ok(camera);
    }

    /** Each field of the body but fenvavelId is a setting of the camera. */
    static Reply setInfo(Request request) {
        JsonObject camera = camera(request, request.need("fenvavelId"));
        for (Map.Entry<String, JsonElement> field : request.body.entrySet()) {
            if (!field.getKey().equals("fenvavelId")) {
                camera.addProperty(field.getKey(), field.getValue().getAsString());
            }
        }
        return Reply.msg("设置成功");
    }

    /**
     * Unbinds the camera: the cloud forgets it, and so does this server; the channels it fed are
     * left without a camera (CameraInfo.cancle) until another is chosen.
     */
    static Reply drop(Request request) {
        String id = request.need("fenvavelId");
        camera(request, id);
        CamCloud.drop(id);
        Store.cameras.remove(id);
        Store.cameraAlarms.remove(id);
        for (JsonObject live : Store.lives) {
            if (live.has("info") && id.equals(Store.text(live.getAsJsonObject("info"), "fenvavelId"))) {
                live.getAsJsonObject("info").addProperty("cancle", true);
            }
        }
        return Reply.msg("注销成功");
    }

    static Reply commApi(Request request) {
        String id = request.need("deviceid");
        JsonObject camera = camera(request, id);
        String method = request.need("method");
        if ("move".equals(method)) {
            return move(id, camera, request.need("direction"), (int) request.num("step", 0));
        } else if ("rotate".equals(method)) {
            String rotate = request.need("rotate");
            if (!"auto".equals(rotate) && !"stop".equals(rotate)) {
                throw new ApiError(ApiError.BAD_PARAM, "未知的转动方式");
            }
            camera.addProperty("plat_rotate_status", "auto".equals(rotate) ? "1" : "0");
            System.out.println("[camera] " + id + ("auto".equals(rotate) ? " turns on its own" : " stops turning"));
            return Reply.msg("");
        } else if ("setting".equals(method)) {
            return Reply.ok(alarmSettings(camera));
        } else if ("updatesetting".equals(method)) {
            JsonObject fields = new JsonParser().parse(request.need("fileds")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (!ALARM_KEYS.contains(field.getKey())) {
                    throw new ApiError(ApiError.BAD_PARAM, "未知的设置 " + field.getKey());
                }
                camera.addProperty(field.getKey(), field.getValue().getAsString());
            }
            return Reply.ok(alarmSettings(camera));
        } else if ("listalarm".equals(method)) {
            return listAlarms(request, id);
        } else if ("dropalarm".equals(method)) {
            return dropAlarms(request, id);
        }
        throw new ApiError(ApiError.BAD_PARAM, "未知的方法 " + method);
    }

    /**
     * One step of the pan and tilt head: the camera turns by step in the direction; the answer
     * (MoveResult) tells where it points now.
     */
    private static Reply move(String id, JsonObject camera, String direction, int step) {
        int pan = Integer.parseInt(Store.text(camera, "pan"));
        int tilt = Integer.parseInt(Store.text(camera, "tilt"));
        if ("left".equals(direction)) {
            pan -= step;
        } else if ("right".equals(direction)) {
            pan += step;
        } else if ("up".equals(direction)) {
            tilt += step;
        } else if ("down".equals(direction)) {
            tilt -= step;
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "未知的方向 " + direction);
        }
        camera.addProperty("pan", String.valueOf(pan));
        camera.addProperty("tilt", String.valueOf(tilt));
        System.out.println("[camera] " + id + " turns " + direction + " to pan " + pan + ", tilt " + tilt);
        JsonObject result = new JsonObject();
        result.addProperty("result", pan + "," + tilt);
        return Reply.ok(result);
    }

    private static JsonObject alarmSettings(JsonObject camera) {
        JsonObject alarm = new JsonObject();
        for (String key : ALARM_KEYS) {
            alarm.add(key, camera.get(key));
        }
        return alarm;
    }

    /** The camera's alarm pictures, the latest first, count a page (CameraAlarmPics). */
    private static Reply listAlarms(Request request, String id) {
        List<JsonObject> all = new ArrayList<JsonObject>(alarms(id));
        Collections.reverse(all);
        int count = Math.max(1, (int) request.num("count", 10));
        int page = Math.max(1, (int) request.num("page", 1));
        int pages = (all.size() + count - 1) / count;
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject pic : all.subList(Math.min(all.size(), (page - 1) * count), Math.min(all.size(), page * count))) {
            JsonObject item = new JsonObject();
            item.add("time", pic.get("time"));
            item.add("type", pic.get("type"));
            item.addProperty("url", request.baseUrl() + Store.text(pic, "path"));
            list.add(item);
        }
        data.add("list", list);
        data.addProperty("count", list.size());
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", pages);
        pageInfo.addProperty("current", page);
        pageInfo.addProperty("prev", Math.max(1, page - 1));
        pageInfo.addProperty("next", Math.min(pages, page + 1));
        data.add("page", pageInfo);
        return Reply.ok(data);
    }

    /** Deletes the pictures named by time and type in param ({"list":[{"time":..,"type":..}]}). */
    private static Reply dropAlarms(Request request, String id) {
        JsonObject param = new JsonParser().parse(request.need("param")).getAsJsonObject();
        int dropped = 0;
        for (JsonElement wanted : param.getAsJsonArray("list")) {
            long time = wanted.getAsJsonObject().get("time").getAsLong();
            int type = wanted.getAsJsonObject().get("type").getAsInt();
            for (Iterator<JsonObject> it = alarms(id).iterator(); it.hasNext(); ) {
                JsonObject pic = it.next();
                if (pic.get("time").getAsLong() == time && pic.get("type").getAsInt() == type) {
                    it.remove();
                    dropped++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", dropped);
        return Reply.ok(data);
    }

    private static List<JsonObject> alarms(String id) {
        List<JsonObject> alarms = Store.cameraAlarms.get(id);
        return alarms == null ? new ArrayList<JsonObject>() : alarms;
    }

    /**
     * The recording timeline. The camera records to its SD card all the time it is online, so its
     * one recording runs from when it came online until now.
     */
    static Reply dvrCommApi(Request request) {
        String id = request.need("deviceid");
        JsonObject camera = camera(request, id);
        JsonObject device = CamCloud.device(id);
        long since = device.get("online_since").getAsLong();
        long now = System.currentTimeMillis() / 1000;
        String method = request.need("method");
        JsonObject data = new JsonObject();
        if ("dvrlist".equals(method)) {
            long st = Math.max(since, (long) request.num("st", 0));
            long et = Math.min(now, (long) request.num("et", now));
            JsonArray list = new JsonArray();
            if (device.get("online").getAsBoolean() && st < et) {
                JsonArray recording = new JsonArray();
                recording.add(st);
                recording.add(et);
                list.add(recording);
            }
            data.addProperty("count", list.size());
            data.add("list", list);
        } else if ("setting".equals(method)) {
            data.addProperty("sdcard", 1);
            data.addProperty("sdcard_status", "1");
            data.addProperty("storage_type", "sdcard");
            data.addProperty("storage_total_size", "32212254720");
            data.addProperty("storage_free_size", String.valueOf(32212254720L - (now - since) * 64000L));
            data.addProperty("storage_start_time", String.valueOf(since));
            data.addProperty("storage_end_time", String.valueOf(now));
        } else if ("dvrstatus".equals(method)) {
            data.addProperty("status", Integer.parseInt(Store.text(camera, "dvr_play")));
        } else if ("dvrplay".equals(method)) {
            if ("start".equals(request.need("action"))) {
                // the part of the span that the recording covers
                long st = Math.max(since, (long) request.num("st", 0));
                long et = Math.min(now, (long) request.num("et", 0));
                if (st >= et) {
                    throw new ApiError(NO_RECORDING, "该时段没有录像");
                }
                camera.addProperty("dvr_play", "1");
                String host = request.baseUrl().replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
                data.addProperty("url", "rtmp://" + host + "/dvr/" + Store.text(device, "stream_id") + "?st=" + st + "&et=" + et);
            } else {
                camera.addProperty("dvr_play", "0");
            }
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "未知的方法 " + method);
        }
        return Reply.ok(data);
    }

    /**
     * The cloud got a motion alarm from the camera: with alarm push on, its owner gets the notice
     * (kind 2 set 9, the alarm category), at most once each spaceTime minutes.
     */
    static void alarmSeen(String id, String uid) {
        JsonObject camera = Store.cameras.get(id);
        if (camera == null || !"1".equals(Store.text(camera, "alarm_push"))) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        long last = (long) Store.number(camera, "last_push", 0);
        if (last > 0 && now - last < Long.parseLong(Store.text(camera, "spaceTime")) * 60) {
            return;
        }
        camera.addProperty("last_push", String.valueOf(now));
        NoticeHandlers.notify(uid, 2, 9, 4, null, "您的摄像机检测到画面移动", "fenvavelId", id);
    }

    /** How often the alarms of the camera may be pushed, in minutes (AlarmWorkTimeModel). */
    static Reply getAlarmTimeSpace(Request request) {
        JsonObject camera = camera(request, request.need("fenvavelId"));
        JsonObject data = new JsonObject();
        data.addProperty("spaceTime", Long.parseLong(Store.text(camera, "spaceTime")));
        return Reply.ok(data);
    }

    static Reply setAlarmTimeSpace(Request request) {
        JsonObject camera = camera(request, request.need("fenvavelId"));
        camera.addProperty("spaceTime", String.valueOf((long) request.num("spaceTime", 0)));
        return getAlarmTimeSpace(request);
    }

    /**
     * The settings of a camera that the cloud holds for the signing user; another's camera, or
     * one that was never set up, is refused.
     */
    private static JsonObject camera(Request request, String id) {
        User user = request.requireUser();
        if (!user.uid.equals(CamCloud.owner(id))) {
            throw new ApiError(NO_CAMERA, "摄像机不存在");
        }
        JsonObject camera = Store.cameras.get(id);
        if (camera == null) {
            camera = new JsonObject();
            for (int i = 0; i < FACTORY.length; i += 2) {
                camera.addProperty(FACTORY[i], FACTORY[i + 1]);
            }
            Store.cameras.put(id, camera);
        }
        return camera;
    }
}
