// Part of the stand-in for the app's backend (see StubServer): the user's own live channels
// (com.bb.bang.api.LiveApi's /my/media/live paths, CameraApi's channel saving) and the live tags
// (CommApi.getLiveTags, from the data file), kept in Store.lives in the shape of model Channel.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveHandlers {

    /** Model Channel's camera: what feeds the channel (2 and 4 are the app's camera kinds). */
    static final int CAMERA_RTMP = 1;
    static final int CAMERA_360 = 2;
    static final int CAMERA_VIDEO = 3;
    static final int CAMERA_FENVAVEL = 4;
    static final int PAGE_SIZE = 10;
    /** A binding's audit (see Store.circleLives). */
    static final int AWAITING_FIRST = 1;
    static final int AWAITING_AGENT = 2;
    static final int PASSED = 3;
    static final int REFUSED = 5;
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
        routes.api("/my/media/live/getLivesByCircleId", LiveHandlers::getLivesByCircleId);
        routes.api("/around/circle/live/bindCircle", LiveHandlers::bindCircle);
        routes.api("/around/circle/live/batchBindCircle", LiveHandlers::batchBindCircle);
        routes.api("/my/media/live/getCircleByLiveId", LiveHandlers::getCircleByLiveId);
        routes.api("/my/media/live/deleteCircleLiveById", LiveHandlers::deleteCircleLiveById);
        routes.api("/around/circle/live/index", LiveHandlers::circleLiveIndex);
        routes.api("/around/circle/live/liveList", LiveHandlers::circleLiveList);
        routes.api("/around/circle/live/liveManagerList", LiveHandlers::liveManagerList);
        routes.api("/around/circle/live/setStatus", LiveHandlers::setStatus);
        routes.api("/around/circle/live/deleteCLive", LiveHandlers::deleteCLive);
        routes.api("/around/circle/live/setIntro", LiveHandlers::setIntro);
        routes.api("/around/circle/live/topLive", LiveHandlers::topLive);
        routes.api("/around/circle/live/hmTopLive", LiveHandlers::hmTopLive);
        routes.api("/around/circle/live/recommendHotLive", LiveHandlers::recommendHotLive);
        routes.api("/around/circle/live/firstAuditLiveList", LiveHandlers::firstAuditLiveList);
        routes.api("/around/circle/live/firstAuditLive", LiveHandlers::firstAuditLive);
        routes.api("/around/circle/live/agentAuditLiveList", LiveHandlers::agentAuditLiveList);
        routes.api("/around/circle/live/agentAuditLive", LiveHandlers::agentAuditLive);
        routes.api("/scene/pushLiveToUser", LiveHandlers::pushLiveToUser);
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
        JsonObject live = ownLive(request);
        Store.lives.remove(live);
        Store.circleLives.removeIf(binding -> Store.text(live, "id").equals(Store.text(binding, "liveId")));
        return Reply.msg("删除成功");
    }

    /** A new channel of the signing user, filled from the request and stored, the latest last. */
    static JsonObject newLive(Request request, int camera) {
        User user = request.requireUser();
        JsonObject live = new JsonObject();
        String id = Store.newId();
        live.addProperty("id", id);
        live.addProperty("liveId", id);
        // The channel's number: SelectLiveActivity's rows match the selected ones by it.
        live.addProperty("oldId", Integer.parseInt(id));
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

    /** Model Channel list: one page of the user's channels that are not (or no longer) in the circle. */
    static Reply getLivesByCircleId(Request request) {
        String uid = request.requireUser().uid;
        String circleId = request.need("circleId");
        List<JsonObject> free = new ArrayList<JsonObject>();
        for (int i = Store.lives.size() - 1; i >= 0; i--) {
            JsonObject live = Store.lives.get(i);
            if (uid.equals(Store.text(live, "uid")) && binding(circleId, Store.text(live, "id")) == null) {
                free.add(live);
            }
        }
        return Reply.ok(page(free, request.str("lastId")));
    }

    /**
     * A member asks to show a channel of its own in the circle, with an intro: the circle's owner
     * or a manager puts it there at once; a member's waits for the audits.
     */
    static Reply bindCircle(Request request) {
        JsonObject circle = CircleHandlers.knownCircle(request.need("circleId"));
        int role = joinedRole(circle, request.requireUser().uid);
        JsonObject binding = bind(circle, request, request.need("liveId"), role == 3 ? AWAITING_FIRST : PASSED);
        binding.addProperty("intro", request.str("intro"));
        if (role != 3) {
            return Reply.msg("添加成功");
        }
        for (JsonObject member : CircleHandlers.members(circle).values()) {
            int auditor = (int) Store.number(member, "role", 0);
            if (auditor == 1 || auditor == 2) {
                askAudit(Store.text(member, "uid"), circle, request.user, circle);
            }
        }
        return Reply.msg("申请已提交，请等待审核");
    }

    /** The agent's circle (or a manager) adds several own channels at once. */
    static Reply batchBindCircle(Request request) {
        JsonObject circle = CircleHandlers.knownCircle(request.need("circleId"));
        manager(circle, request);
        for (JsonElement id : request.body.getAsJsonArray("ids")) {
            bind(circle, request, id.getAsString(), PASSED);
        }
        return Reply.msg("添加成功");
    }

    /** Model LiveCircle list: the circles the channel is in or waits for (id = the binding). */
    static Reply getCircleByLiveId(Request request) {
        String liveId = request.need("liveId");
        List<JsonObject> circles = new ArrayList<JsonObject>();
        for (JsonObject binding : Store.circleLives) {
            JsonObject circle = Store.circle(Store.text(binding, "circleId"));
            if (liveId.equals(Store.text(binding, "liveId")) && circle != null && audit(binding) != REFUSED) {
                JsonObject view = new JsonObject();
                view.add("id", binding.get("id"));
                view.add("circleName", circle.get("name"));
                circles.add(view);
            }
        }
        return Reply.ok(circles);
    }

    /** The channel's owner takes it out of a circle. */
    static Reply deleteCircleLiveById(Request request) {
        JsonObject binding = knownBinding(request.need("id"));
        JsonObject live = Store.live(Store.text(binding, "liveId"));
        if (live == null || !request.requireUser().uid.equals(Store.text(live, "uid"))) {
            throw new ApiError(ApiError.BAD_PARAM, "不是您的直播");
        }
        unbind(binding);
        return Reply.msg("已取消");
    }

    /**
     * Model LiveIndexData: the channels the circle's room shows (those on the air), with the
     * asking user's role in the circle; first the one liveId names (by its id in the circle, picked in
     * 更多直播, or by its own, from a home tile or a search), which the room plays.
     */
    static Reply circleLiveIndex(Request request) {
        JsonObject circle = CircleHandlers.knownCircle(request.need("circleId"));
        List<JsonObject> lives = shown(circle, null);
        lives.removeIf(live -> Store.number(live, "status", 0) == 1);
        String picked = String.valueOf(request.str("liveId"));
        lives.sort(Comparator.comparing((JsonObject live) -> !picked.equals(Store.text(live, "id"))
                && !picked.equals(Store.text(live, "liveId"))));
        return Reply.ok(liveIndex(circle, CircleHandlers.role(circle, request.requireUser().uid), lives, request));
    }

    /** Model LiveIndexData: one page of the circle's channels on the air, of the live tag (0: all); a room's more channels. */
    static Reply circleLiveList(Request request) {
        JsonObject circle = CircleHandlers.knownCircle(request.need("circleId"));
        int tag = (int) request.num("tag", 0);
        List<JsonObject> lives = shown(circle, null);
        lives.removeIf(live -> Store.number(live, "status", 0) == 1 || tag != 0 && Store.number(live, "categoryId", 0) != tag);
        return Reply.ok(liveIndex(circle, CircleHandlers.role(circle, request.requireUser().uid),
                page(lives, request.str("lastId")), request));
    }

    /** Model LiveIndexData: one page of the circle's channels for its owner and managers, by title. */
    static Reply liveManagerList(Request request) {
        JsonObject circle = CircleHandlers.knownCircle(request.need("circleId"));
        int role = manager(circle, request);
        List<JsonObject> lives = page(shown(circle, request.str("keywords")), request.str("lastId"));
        return Reply.ok(liveIndex(circle, role, lives, request));
    }

    /** The circle's channels that passed their audits, pinned first, then by place. */
    private static List<JsonObject> shown(JsonObject circle, String keywords) {
        List<JsonObject> lives = new ArrayList<JsonObject>();
        for (JsonObject binding : bindings(circle)) {
            JsonObject view = view(binding);
            if (audit(binding) == PASSED && (keywords == null || keywords.isEmpty()
                    || String.valueOf(Store.text(view, "title")).contains(keywords))) {
                lives.add(view);
            }
        }
        lives.sort(Comparator.comparingDouble((JsonObject live) -> -Store.number(live, "preview", 0))
                .thenComparingDouble(live -> Store.number(live, "sort", 0)));
        return lives;
    }

    private static JsonObject liveIndex(JsonObject circle, int role, List<JsonObject> lives, Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        data.addProperty("role", role);
        data.addProperty("agentAuth", agentAuth(circle, request.requireUser().uid));
        data.add("liveList", Reply.GSON.toJsonTree(lives));
        data.add("adList", new JsonArray());
        return data;
    }

    /** 1 takes the channel off the air in the circle, 0 puts it back. */
    static Reply setStatus(Request request) {
        JsonObject binding = managedBinding(request);
        binding.addProperty("status", (int) request.num("status", 0));
        return Reply.msg("操作成功");
    }

    static Reply deleteCLive(Request request) {
        unbind(managedBinding(request));
        return Reply.msg("删除成功");
    }

    static Reply setIntro(Request request) {
        managedBinding(request).addProperty("intro", request.str("intro"));
        return Reply.msg("修改成功");
    }

    /** 1 pins the channel at the top of the circle's list, 0 unpins it. */
    static Reply topLive(Request request) {
        managedBinding(request).addProperty("preview", (int) request.num("top", 0));
        return Reply.msg("操作成功");
    }

    /** The channel's place in the circle's list. */
    static Reply hmTopLive(Request request) {
        managedBinding(request).addProperty("sort", (int) request.num("topNum", 0));
        return Reply.msg("操作成功");
    }

    /**
     * The area's agent may recommend its circles' channels to the home page's hot picks: its
     * agentAuth is the area's id; anyone else's is empty.
     */
    private static String agentAuth(JsonObject circle, String uid) {
        String areaId = String.valueOf(Store.text(circle, "areaId"));
        JsonObject agent = CircleHandlers.agentCircle(areaId);
        return agent != null && CircleHandlers.role(agent, uid) == 1 ? areaId : "";
    }

    /** The area's agent puts the channel at the top of the home page's hot picks. */
    static Reply recommendHotLive(Request request) {
        JsonObject binding = knownBinding(request.need("liveId"));
        JsonObject circle = CircleHandlers.knownCircle(Store.text(binding, "circleId"));
        String agentAuth = agentAuth(circle, request.requireUser().uid);
        if (agentAuth.isEmpty() || !agentAuth.equals(request.str("agentAuth"))) {
            throw new ApiError(ApiError.BAD_PARAM, "只有区域代理可以推荐");
        }
        double hot = 0;
        for (JsonObject live : Store.lives) {
            hot = Math.max(hot, Store.number(live, "hot", 0));
        }
        JsonObject live = Store.live(Store.text(binding, "liveId"));
        live.addProperty("hot", (int) hot + 1);
        return Reply.msg("推荐成功");
    }

    /** Model UrlPrefixData of Channel: the channels waiting for the circle's audit. */
    static Reply firstAuditLiveList(Request request) {
        JsonObject circle = CircleHandlers.knownCircle(request.need("circleId"));
        manager(circle, request);
        List<JsonObject> waiting = new ArrayList<JsonObject>();
        for (JsonObject binding : bindings(circle)) {
            if (audit(binding) == AWAITING_FIRST) {
                waiting.add(auditView(binding));
            }
        }
        return auditList(waiting, circle, request);
    }

    /**
     * Status 2 passes the first audit: the channel goes on to the area's agent when the area has an
     * agent's circle, else it is shown; 5 refuses it.
     */
    static Reply firstAuditLive(Request request) {
        JsonObject circle = CircleHandlers.knownCircle(request.need("circleId"));
        manager(circle, request);
        JsonObject binding = waiting(request, circle, AWAITING_FIRST);
        if ((int) request.num("status", 0) == 5) {
            setAudit(binding, REFUSED);
        } else {
            JsonObject agent = CircleHandlers.agentCircle(String.valueOf(Store.text(circle, "areaId")));
            setAudit(binding, agent == null || agent == circle ? PASSED : AWAITING_AGENT);
            if (audit(binding) == AWAITING_AGENT) {
                JsonObject live = Store.live(Store.text(binding, "liveId"));
                askAudit(Store.text(agent, "chiefId"), agent, Store.users.get(Store.text(live, "uid")), circle);
            }
        }
        binding.addProperty("remark", request.str("remark"));
        return Reply.msg("审核成功");
    }

    /**
     * Model UrlPrefixData of Channel, for the owner of an area's agent circle: the channels of the
     * area's circles that passed their first audit, and those asking for the agent's circle itself.
     */
    static Reply agentAuditLiveList(Request request) {
        JsonObject agent = agentOwned(request);
        List<JsonObject> waiting = new ArrayList<JsonObject>();
        for (JsonObject binding : Store.circleLives) {
            if (agentAudits(agent, binding)) {
                waiting.add(auditView(binding));
            }
        }
        return auditList(waiting, agent, request);
    }

    /** Status 4 passes the agent's audit and shows the channel in its circle; 5 refuses it. */
    static Reply agentAuditLive(Request request) {
        JsonObject agent = agentOwned(request);
        JsonObject binding = knownBinding(request.need("id"));
        if (!agentAudits(agent, binding)) {
            throw new ApiError(ApiError.BAD_PARAM, "该直播已审核");
        }
        setAudit(binding, (int) request.num("status", 0) == 5 ? REFUSED : PASSED);
        binding.addProperty("remark", request.str("remark"));
        return Reply.msg("审核成功");
    }

    /**
     * A notice (kind 3, set 2) that opens the channels awaiting the auditor in the circle it audits
     * for: the applicant asks to show a channel in the circle applied to.
     */
    private static void askAudit(String auditor, JsonObject audits, User from, JsonObject appliedTo) {
        NoticeHandlers.notify(auditor, 3, 2, 1, from, from.name + "申请在" + Store.text(appliedTo, "name") + "上现场，请审核",
                "circleId", Store.text(audits, "id"), "tag", Store.text(audits, "tag"));
    }

    private static boolean agentAudits(JsonObject agent, JsonObject binding) {
        JsonObject circle = Store.circle(Store.text(binding, "circleId"));
        if (circle == agent) {
            return audit(binding) == AWAITING_FIRST;
        }
        return circle != null && audit(binding) == AWAITING_AGENT
                && String.valueOf(Store.text(agent, "areaId")).equals(Store.text(circle, "areaId"));
    }

    /** The agent's circle the request names; only its owner audits for the area. */
    private static JsonObject agentOwned(Request request) {
        JsonObject agent = CircleHandlers.knownCircle(request.need("circleId"));
        if (Store.number(agent, "tag", 0) != 1 || CircleHandlers.role(agent, request.requireUser().uid) != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "您不是该区域的代理");
        }
        return agent;
    }

    private static Reply auditList(List<JsonObject> waiting, JsonObject circle, Request request) {
        JsonObject data = new JsonObject();
        data.add("list", Reply.GSON.toJsonTree(page(waiting, request.str("lastId"))));
        data.addProperty("urlPrefix", request.baseUrl());
        data.add("chiefId", circle.get("chiefId"));
        return Reply.ok(data);
    }

    /** The binding in the circle that still waits for this audit. */
    private static JsonObject waiting(Request request, JsonObject circle, int audit) {
        JsonObject binding = knownBinding(request.need("id"));
        if (!Store.text(circle, "id").equals(Store.text(binding, "circleId")) || audit(binding) != audit) {
            throw new ApiError(ApiError.BAD_PARAM, "该直播已审核");
        }
        return binding;
    }

    /** A new binding of one of the user's channels to the circle. */
    private static JsonObject bind(JsonObject circle, Request request, String liveId, int audit) {
        JsonObject live = Store.live(liveId);
        if (live == null || !request.requireUser().uid.equals(Store.text(live, "uid"))) {
            throw new ApiError(ApiError.BAD_PARAM, "不是您的直播");
        }
        String circleId = Store.text(circle, "id");
        if (binding(circleId, liveId) != null) {
            throw new ApiError(ApiError.BAD_PARAM, "该直播已在圈子中");
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("id", Store.newId());
        binding.addProperty("liveId", liveId);
        binding.addProperty("circleId", circleId);
        binding.addProperty("status", 0);
        binding.addProperty("preview", 0);
        binding.addProperty("sort", 0);
        Store.circleLives.add(binding);
        setAudit(binding, audit);
        return binding;
    }

    /**
     * Sets the binding's audit; a channel shown in a circle takes that circle as its own (the home
     * feed opens it in that circle's room) when it has none.
     */
    private static void setAudit(JsonObject binding, int audit) {
        binding.addProperty("audit", audit);
        JsonObject live = Store.live(Store.text(binding, "liveId"));
        JsonObject circle = Store.circle(Store.text(binding, "circleId"));
        if (audit == PASSED && live != null && circle != null && Store.text(live, "circleId") == null) {
            live.add("circleId", circle.get("id"));
            live.add("circleName", circle.get("name"));
            live.add("areaId", circle.get("areaId"));
        }
    }

    private static void unbind(JsonObject binding) {
        Store.circleLives.remove(binding);
        JsonObject live = Store.live(Store.text(binding, "liveId"));
        if (live != null && Store.text(binding, "circleId").equals(Store.text(live, "circleId"))) {
            live.remove("circleId");
            live.remove("circleName");
            live.remove("areaId");
            for (JsonObject other : Store.circleLives) {
                if (Store.text(live, "id").equals(Store.text(other, "liveId")) && audit(other) == PASSED) {
                    setAudit(other, PASSED);
                    break;
                }
            }
        }
    }

    /** The channel's binding to the circle that is not refused, or null. */
    private static JsonObject binding(String circleId, String liveId) {
        for (JsonObject binding : Store.circleLives) {
            if (circleId.equals(Store.text(binding, "circleId")) && liveId.equals(Store.text(binding, "liveId"))
                    && audit(binding) != REFUSED) {
                return binding;
            }
        }
        return null;
    }

    private static JsonObject knownBinding(String id) {
        for (JsonObject binding : Store.circleLives) {
            if (id.equals(Store.text(binding, "id"))) {
                return binding;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "直播不在圈子中");
    }

    /** The binding the request's id names, in a circle the user owns or manages. */
    private static JsonObject managedBinding(Request request) {
        JsonObject binding = knownBinding(request.need("id"));
        manager(CircleHandlers.knownCircle(Store.text(binding, "circleId")), request);
        return binding;
    }

    /** The circle's bindings, the latest first. */
    private static List<JsonObject> bindings(JsonObject circle) {
        List<JsonObject> bindings = new ArrayList<JsonObject>();
        for (int i = Store.circleLives.size() - 1; i >= 0; i--) {
            if (Store.text(circle, "id").equals(Store.text(Store.circleLives.get(i), "circleId"))) {
                bindings.add(Store.circleLives.get(i));
            }
        }
        return bindings;
    }

    private static int audit(JsonObject binding) {
        return (int) Store.number(binding, "audit", 0);
    }

    /** The user's role in the circle, 1 owner or 2 manager; others are refused. */
    private static int manager(JsonObject circle, Request request) {
        int role = joinedRole(circle, request.requireUser().uid);
        if (role != 1 && role != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "您没有管理权限");
        }
        return role;
    }

    /** The user's role in the circle (1 owner, 2 manager, 3 member); one who hasn't joined is refused. */
    private static int joinedRole(JsonObject circle, String uid) {
        JsonObject member = CircleHandlers.member(circle, uid);
        if (member == null || Store.number(member, "joinStatus", 0) != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "您还不是圈子成员");
        }
        return CircleHandlers.role(circle, uid);
    }

    /** Model Channel: the channel as the circle shows it (id = the binding, liveId = the channel). */
    private static JsonObject view(JsonObject binding) {
        JsonObject live = Store.live(Store.text(binding, "liveId"));
        JsonObject view = live == null ? new JsonObject() : live.deepCopy();
        for (Map.Entry<String, JsonElement> field : binding.entrySet()) {
            view.add(field.getKey(), field.getValue());
        }
        User owner = live == null ? null : Store.users.get(Store.text(live, "uid"));
        if (owner != null) {
            view.add("user", owner.view());
        }
        return view;
    }

    /** The view of a binding awaiting audit: status 1 lets the auditor open it. */
    private static JsonObject auditView(JsonObject binding) {
        JsonObject view = view(binding);
        view.addProperty("status", 1);
        return view;
    }

    /**
     * Recommends a channel to the friends chosen (uids, separated by commas) and, with
     * includeCircle, to the circle's members: each gets a notice (kind 2, set 2) that opens it.
     */
    static Reply pushLiveToUser(Request request) {
        User me = request.requireUser();
        String circleId = request.str("cid");
        // The room names its channel by its id in the circle (the binding's).
        String cliveId = request.need("cliveId");
        JsonObject live = Store.live(cliveId);
        for (JsonObject binding : Store.circleLives) {
            if (cliveId.equals(Store.text(binding, "id"))) {
                live = Store.live(Store.text(binding, "liveId"));
            }
        }
        String title = live == null ? "" : Store.text(live, "title");
        Set<String> uids = new LinkedHashSet<String>();
        for (String uid : String.valueOf(request.str("uids")).split(",")) {
            if (Store.users.containsKey(uid.trim())) {
                uids.add(uid.trim());
            }
        }
        JsonObject circle = circleId == null ? null : Store.circle(circleId);
        if ("true".equals(request.str("includeCircle")) && circle != null) {
            for (JsonObject member : CircleHandlers.members(circle).values()) {
                if (Store.number(member, "joinStatus", 0) == 1) {
                    uids.add(Store.text(member, "uid"));
                }
            }
        }
        uids.remove(me.uid);
        if (uids.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择要推送的好友");
        }
        for (String uid : uids) {
            NoticeHandlers.notify(uid, 2, 2, 1, me, me.name + "向您推荐了现场：" + title,
                    "circleId", circleId, "liveId", cliveId);
        }
        return Reply.msg("推送成功");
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
