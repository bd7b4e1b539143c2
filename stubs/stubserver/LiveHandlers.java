// Part of the stand-in for the app's backend (see StubServer): the user's own live channels
// (com.bb.bang.api.LiveApi's /my/media/live paths, CameraApi's channel saving) and the live tags
// (CommApi.getLiveTags, from the data file), kept in Store.lives in the shape of model Channel.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveHandlers {

    /** Model Channel's camera: what feeds the channel (2 and 4 are the app's camera kinds). */
    static final int CAMERA_RTMP = 1;
    static final int CAMERA_360 = 2;
    static final int CAMERA_VIDEO = 3;
    static final int CAMERA_FENVAVEL = 4;
    static final int PAGE_SIZE = 10;
    /** Where the app uploads a video channel (the address /comm/getLiveTag gives it). */
    static final String UPLOAD_PATH = "/my/media/live/uploadVideoLive";

    private LiveHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/comm/getLiveTag", LiveHandlers::getLiveTag);
        routes.api("/my/media/live/ownerLive", LiveHandlers::ownerLive);
        routes.api("/my/media/live/addRtmpLive", LiveHandlers::addRtmpLive);
        routes.api("/my/media/live/updateRtmpLive", LiveHandlers::updateRtmpLive);
        routes.api("/my/media/live/add360Live", LiveHandlers::add360Live);
        routes.api("/my/media/live/update360Live", LiveHandlers::updateLive);
        routes.api("/my/media/live/updateLive", LiveHandlers::updateLive);
        routes.api("/my/media/live/deleteLive", LiveHandlers::deleteLive);
        routes.api("/fenvavel/addLive", LiveHandlers::addFenvavelLive);
        routes.api("/fenvavel/updateLive", LiveHandlers::updateLive);
        routes.api("/camera360/add360Live", LiveHandlers::add360Live);
        routes.api(UPLOAD_PATH, LiveHandlers::uploadVideoLive);
    }

    /** The live tags as a map of tag id to name; with includeAddVideoApiUrl, the upload address beside it. */
    static Reply getLiveTag(Request request) {
        if (!"1".equals(request.fields.get("includeAddVideoApiUrl"))) {
            return Reply.ok(Store.liveTags);
        }
        Map<String, Object> document = new LinkedHashMap<String, Object>();
        document.put("code", 0);
        document.put("msg", "");
        document.put("addVideoApiUrl", request.baseUrl() + UPLOAD_PATH);
        document.put("data", Store.liveTags);
        return Reply.file("application/json; charset=utf-8", Reply.GSON.toJson(document).getBytes(Charset.forName("UTF-8")));
    }

    /** Model Channel list: one page of the user's channels after lastId, the latest first. */
    static Reply ownerLive(Request request) {
        String uid = request.requireUser().uid;
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (int i = Store.lives.size() - 1; i >= 0; i--) {
            if (uid.equals(Store.text(Store.lives.get(i), "uid"))) {
                own.add(Store.lives.get(i));
            }
        }
        return Reply.ok(page(own, request.str("lastId")));
    }

    static Reply addRtmpLive(Request request) {
        String thumbnail = request.saveFile("thumbnail");
        if (thumbnail == null) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择直播封面");
        }
        JsonObject live = newLive(request, CAMERA_RTMP);
        setStream(live, request.need("rtmp"));
        setThumbnail(live, request.baseUrl() + thumbnail);
        return Reply.msg("添加成功");
    }

    static Reply updateRtmpLive(Request request) {
        JsonObject live = ownLive(request);
        fill(live, request);
        setStream(live, request.need("rtmp"));
        String thumbnail = request.saveFile("thumbnail");
        if (thumbnail != null) {
            setThumbnail(live, request.baseUrl() + thumbnail);
        }
        return Reply.msg("修改成功");
    }

    /** A channel that plays an uploaded video (the file video), with its thumbnail as the cover. */
    static Reply uploadVideoLive(Request request) {
        String video = request.saveFile("video");
        String thumbnail = request.saveFile("thumbnail");
        if (video == null || thumbnail == null) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择要添加的视频");
        }
        JsonObject live = newLive(request, CAMERA_VIDEO);
        setStream(live, request.baseUrl() + video);
        setThumbnail(live, request.baseUrl() + thumbnail);
        return Reply.msg("上传成功");
    }

    /** A fenvavel camera's channel: the camera cloud's device id (fenvavelId) feeds it. */
    static Reply addFenvavelLive(Request request) {
        String fenvavelId = request.need("fenvavelId");
        JsonObject live = newLive(request, CAMERA_FENVAVEL);
        live.getAsJsonObject("info").addProperty("fenvavelId", fenvavelId);
        return Reply.msg("添加成功");
    }

    /** A 360 camera's channel, by the camera's serial number. */
    static Reply add360Live(Request request) {
        String sn = request.need("sn");
        JsonObject live = newLive(request, CAMERA_360);
        live.addProperty("sn", sn);
        live.getAsJsonObject("info").addProperty("sn", sn);
        return Reply.msg("添加成功");
    }

    /** A camera channel's settings; a fenvavelId sent moves it to that camera. */
    static Reply updateLive(Request request) {
        JsonObject live = ownLive(request);
        fill(live, request);
        String fenvavelId = request.str("fenvavelId");
        if (fenvavelId != null && !fenvavelId.isEmpty()) {
            live.getAsJsonObject("info").addProperty("fenvavelId", fenvavelId);
        }
        return Reply.msg("修改成功");
    }

    static Reply deleteLive(Request request) {
        Store.lives.remove(ownLive(request));
        return Reply.msg("删除成功");
    }

    /** A new channel of the signing user, filled from the request and stored, the latest last. */
    static JsonObject newLive(Request request, int camera) {
        User user = request.requireUser();
        JsonObject live = new JsonObject();
        String id = Store.newId();
        live.addProperty("id", id);
        live.addProperty("liveId", id);
        live.addProperty("uid", user.uid);
        live.addProperty("name", user.name);
        live.addProperty("camera", camera);
        live.addProperty("liveStatus", 1);
        live.addProperty("hot", 0);
        live.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject info = new JsonObject();
        info.addProperty("cameraType", camera);
        live.add("info", info);
        fill(live, request);
        Store.lives.add(live);
        return live;
    }

    /** The settings every channel kind sends: title, tag, password, limit, place and links. */
    private static void fill(JsonObject live, Request request) {
        String title = request.need("title");
        live.addProperty("title", title);
        live.getAsJsonObject("info").addProperty("title", title);
        String tag = request.need("tag");
        live.addProperty("categoryId", Integer.parseInt(tag));
        live.addProperty("tagName", Store.liveTags.get(tag));
        live.addProperty("isAuth", (int) request.num("isAuth", 0));
        live.addProperty("password", request.str("password"));
        live.addProperty("limit", (int) request.num("limit", 0));
        live.addProperty("address", request.str("addr"));
        live.addProperty("longitude", request.num("longitude", 0));
        live.addProperty("latitude", request.num("latitude", 0));
        String custom = request.str("custom");
        live.add("custom", custom == null || custom.isEmpty() ? new JsonArray() : new JsonParser().parse(custom));
    }

    /** The address viewers play: the user's encoder pushes to it, or the uploaded video. */
    private static void setStream(JsonObject live, String rtmp) {
        live.addProperty("rtmp", rtmp);
        live.addProperty("hls", rtmp);
        live.getAsJsonObject("info").addProperty("rtmp", rtmp);
        live.getAsJsonObject("info").addProperty("hls", rtmp);
    }

    private static void setThumbnail(JsonObject live, String url) {
        live.addProperty("thumbnail", url);
        live.getAsJsonObject("info").addProperty("thumbnail", url);
    }

    /** The channel the request's id names; only its owner may change it. */
    static JsonObject ownLive(Request request) {
        JsonObject live = Store.live(request.need("id"));
        if (live == null) {
            throw new ApiError(ApiError.BAD_PARAM, "直播不存在");
        }
        if (!request.requireUser().uid.equals(Store.text(live, "uid"))) {
            throw new ApiError(ApiError.BAD_PARAM, "不是您的直播");
        }
        return live;
    }

    /** Up to PAGE_SIZE records after the one whose id is lastId (from the first when none). */
    static List<JsonObject> page(List<JsonObject> records, String lastId) {
        int start = 0;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < records.size(); i++) {
                if (lastId.equals(Store.text(records.get(i), "id"))) {
                    start = i + 1;
                }
            }
        }
        return new ArrayList<JsonObject>(records.subList(Math.min(start, records.size()),
                Math.min(start + PAGE_SIZE, records.size())));
    }
}
