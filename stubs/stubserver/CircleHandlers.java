// Part of the stand-in for the app's backend (see StubServer): circles (com.bb.bang.api.CircleApi,
// CommApi.getCircleTags, MessageApi.getMsgList): the staff's circle tags and areas, creating,
// finding and joining circles, their members and roles, join requests, creation audits and
// check-ins, answered from the circles in Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CircleHandlers {

    static final int PAGE_SIZE = 10;
    static final int OWNER = 1;
    static final int MANAGER = 2;
    static final int MEMBER = 3;
    static final int AWAITING = 1;
    static final int PASSED = 3;
    static final int REFUSED = 4;

    private CircleHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/comm/getCircleTag", CircleHandlers::getCircleTag);
        routes.api("/around/search/getNearAreas", CircleHandlers::getNearAreas);
        routes.api("/scene/getAllCircles", CircleHandlers::getAllCircles);
        routes.api("/around/search/myCircles", CircleHandlers::myCircles);
        routes.api("/around/circle/createCircle", CircleHandlers::createCircle);
        routes.api("/around/circle/getCircleInfoByID", CircleHandlers::getCircleInfo);
        routes.api("/around/circle/joinCircle", CircleHandlers::joinCircle);
        routes.api("/around/circle/msg/msgList", CircleHandlers::msgList);
    }

    /** The staff's circle tags: id -> name (CommApi turns each pair into a Category). */
    static Reply getCircleTag(Request request) {
        return Reply.ok(Store.staff.getAsJsonObject("circleTags"));
    }

    /** UrlPrefixData of Circle: the staff's areas, nearest first; keywords filters by name. */
    static Reply getNearAreas(Request request) {
        String keywords = request.str("keywords");
        List<JsonObject> areas = new ArrayList<JsonObject>();
        for (JsonObject area : areas()) {
            String name = Store.text(area, "name");
            if (keywords == null || name.contains(keywords)) {
                areas.add(area);
            }
        }
        return Reply.ok(prefixed(nearest(areas, request), request));
    }

    /**
     * AllCircleData: on the first page (dis 0) the circles the user created, manages and joined;
     * then a page of the other passed circles farther than dis, nearest first (official ones,
     * circleType 1, apart). No data at all when there is no circle to show.
     */
    static Reply getAllCircles(Request request) {
        String uid = request.str("uid");
        double from = request.num("dis", 0);
        JsonArray creat = new JsonArray();
        JsonArray manager = new JsonArray();
        JsonArray member = new JsonArray();
        JsonArray office = new JsonArray();
        JsonArray near = new JsonArray();
        for (JsonObject circle : nearest(Store.circles, request)) {
            int role = role(circle, uid);
            if (role != 0) {
                if (from <= 0) {
                    (role == OWNER ? creat : role == MANAGER ? manager : member).add(view(circle, uid));
                }
            } else if ((int) Store.number(circle, "auditStatus", 0) == PASSED
                    && circle.get("dis").getAsDouble() > from && office.size() + near.size() < PAGE_SIZE) {
                (Store.number(circle, "circleType", 0) == 1 ? office : near).add(view(circle, uid));
            }
        }
        if (from <= 0 && creat.size() + manager.size() + member.size() + office.size() + near.size() == 0) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        data.add("creat", creat);
        data.add("manager", manager);
        data.add("member", member);
        data.add("nearCircleOffice", office);
        data.add("nearCircleVo", near);
        return Reply.ok(data);
    }

    /** HomeData: the circles uid owns, manages and joined (one list, no pages). */
    static Reply myCircles(Request request) {
        String uid = request.need("uid");
        JsonArray owner = new JsonArray();
        JsonArray manager = new JsonArray();
        JsonArray member = new JsonArray();
        if (request.num("dis", 0) <= 0) {
            for (JsonObject circle : withDistance(Store.circles, request)) {
                int role = role(circle, uid);
                if (role != 0) {
                    (role == OWNER ? owner : role == MANAGER ? manager : member).add(view(circle, uid));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        data.add("ownerList", owner);
        data.add("managerList", manager);
        data.add("memberList", member);
        return Reply.ok(data);
    }

    /**
     * A new circle owned by the signing user, open to all (verMode 0). The first circle of an area
     * is its agent circle (tag 1) and passes at once; later ones await the audit of the agent
     * circle's owner and managers.
     */
    static Reply createCircle(Request request) {
        User user = request.requireUser();
        String name = request.need("name");
        String areaId = request.str("areaId");
        if (areaId == null || areaId.isEmpty()) {
            // No area chosen on the map panel: the area nearest the circle's place.
            areaId = Store.text(nearest(areas(), request).get(0), "id");
        }
        for (JsonObject other : Store.circles) {
            if (name.equals(Store.text(other, "name"))) {
                throw new ApiError(ApiError.BAD_PARAM, "圈子名称已存在");
            }
        }
        JsonObject circle = new JsonObject();
        circle.addProperty("id", Store.newId());
        circle.addProperty("pid", areaId);
        circle.addProperty("areaId", areaId);
        circle.addProperty("name", name);
        String photo = request.saveFile("avatar");
        circle.addProperty("photo", photo == null ? "" : photo);
        circle.addProperty("bgImg", photo == null ? "" : photo);
        circle.addProperty("intro", request.str("intro"));
        circle.addProperty("address", request.str("addr"));
        JsonObject area = area(areaId);
        circle.addProperty("city", area == null ? null : Store.text(area, "city"));
        circle.addProperty("longitude", request.num("longitude", 0));
        circle.addProperty("latitude", request.num("latitude", 0));
        String tag = request.need("tag");
        JsonObject tags = Store.staff.getAsJsonObject("circleTags");
        if (!tags.has(tag)) {
            throw new ApiError(ApiError.BAD_PARAM, "圈子类别不存在");
        }
        circle.addProperty("categoryId", Integer.parseInt(tag));
        circle.addProperty("tagName", tags.get(tag).getAsString());
        boolean first = agentCircle(areaId) == null;
        circle.addProperty("tag", first ? 1 : 0);
        circle.addProperty("auditStatus", first ? PASSED : AWAITING);
        circle.addProperty("verMode", 0);
        circle.addProperty("permission", (int) request.num("limit", 0));
        circle.addProperty("circleType", 0);
        circle.addProperty("chiefId", user.uid);
        Store.circles.add(circle);
        addMember(circle, user.uid, OWNER, 1, null);
        return Reply.ok(view(circle, user.uid));
    }

    /** Circle: the circle as uid sees it (its role, join status, alias), with urlPrefix. */
    static Reply getCircleInfo(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        String uid = request.str("uid");
        JsonObject view = view(withDistance(Collections.singletonList(circle), request).get(0), uid);
        view.addProperty("urlPrefix", request.baseUrl());
        return Reply.ok(view);
    }

    /**
     * Joins uid to the circle by its verMode: 0 joins at once, 2 needs an answer and awaits the
     * owner's approval, 3 refuses everyone; any other mode awaits approval.
     */
    static Reply joinCircle(Request request) {
        User user = request.requireUser();
        JsonObject circle = knownCircle(request.need("circleId"));
        JsonObject member = member(circle, user.uid);
        if (member != null) {
            throw new ApiError(4002, member.get("joinStatus").getAsInt() == 1 ? "您已是该圈成员" : "申请已提交，请等待圈主审核！");
        }
        int verMode = (int) Store.number(circle, "verMode", 0);
        if (verMode == 3) {
            throw new ApiError(4001, "该圈不允许任何人加入！");
        }
        String answer = request.str("answer");
        if (verMode == 2 && (answer == null || answer.isEmpty())) {
            throw new ApiError(ApiError.BAD_PARAM, "请回答圈主的问题");
        }
        if (verMode == 0) {
            addMember(circle, user.uid, MEMBER, 1, null);
            return Reply.msg("加入成功");
        }
        addMember(circle, user.uid, MEMBER, 0, answer);
        return Reply.msg("申请已提交，请等待圈主审核！");
    }

    /** UrlPrefixData of RecentInfo: a page of the circle's posts older than date, newest first. */
    static Reply msgList(Request request) {
        String circleId = request.need("circleId");
        double before = request.num("date", Double.MAX_VALUE);
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject post : Store.posts) {
            if (circleId.equals(Store.text(post, "circleId")) && Store.number(post, "timestamp", 0) < before) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingDouble((JsonObject post) -> Store.number(post, "timestamp", 0)).reversed());
        return Reply.ok(prefixed(withDistance(posts.subList(0, Math.min(PAGE_SIZE, posts.size())), request), request));
    }

    // ---- records

    /** The circle as uid sees it: its role, join status and alias there, members and owner. */
    static JsonObject view(JsonObject circle, String uid) {
        JsonObject view = circle.deepCopy();
        JsonObject member = uid == null ? null : member(circle, uid);
        view.addProperty("role", member == null ? 0 : member.get("role").getAsInt());
        view.addProperty("joinStatus", member == null ? 0 : member.get("joinStatus").getAsInt());
        if (member != null && member.has("alias")) {
            view.add("alias", member.get("alias"));
        }
        int count = 0;
        for (JsonObject each : members(circle).values()) {
            count += each.get("joinStatus").getAsInt();
        }
        view.addProperty("memberNum", count);
        User chief = Store.users.get(Store.text(circle, "chiefId"));
        view.addProperty("chiefName", chief == null ? null : chief.name);
        int posts = 0;
        for (JsonObject post : Store.posts) {
            if (Store.text(circle, "id").equals(Store.text(post, "circleId"))) {
                posts++;
            }
        }
        view.addProperty("msgNum", posts);
        return view;
    }

    static Map<String, JsonObject> members(JsonObject circle) {
        String id = Store.text(circle, "id");
        Map<String, JsonObject> members = Store.circleMembers.get(id);
        if (members == null) {
            members = new LinkedHashMap<String, JsonObject>();
            Store.circleMembers.put(id, members);
        }
        return members;
    }

    static JsonObject member(JsonObject circle, String uid) {
        return members(circle).get(uid);
    }

    /** The role of uid in the circle: 0 when not a member (an applicant is a member awaiting). */
    static int role(JsonObject circle, String uid) {
        JsonObject member = uid == null ? null : member(circle, uid);
        return member == null ? 0 : member.get("role").getAsInt();
    }

    static JsonObject addMember(JsonObject circle, String uid, int role, int joinStatus, String answer) {
        JsonObject member = new JsonObject();
        member.addProperty("id", Store.newId());
        member.addProperty("uid", uid);
        member.addProperty("role", role);
        member.addProperty("joinStatus", joinStatus);
        member.addProperty("gag", false);
        member.addProperty("answer", answer);
        members(circle).put(uid, member);
        return member;
    }

    static JsonObject knownCircle(String id) {
        JsonObject circle = Store.circle(id);
        if (circle == null) {
            throw new ApiError(ApiError.BAD_PARAM, "圈子不存在");
        }
        return circle;
    }

    /** The area's agent circle (tag 1), or null. */
    static JsonObject agentCircle(String areaId) {
        for (JsonObject circle : Store.circles) {
            if (areaId.equals(Store.text(circle, "areaId")) && Store.number(circle, "tag", 0) == 1) {
                return circle;
            }
        }
        return null;
    }

    static JsonObject area(String id) {
        for (JsonObject area : areas()) {
            if (id.equals(Store.text(area, "id"))) {
                return area;
            }
        }
        return null;
    }

    /** The staff's areas (id = the district code, name, city, longitude, latitude). */
    static List<JsonObject> areas() {
        List<JsonObject> areas = new ArrayList<JsonObject>();
        for (JsonElement area : Store.staff.getAsJsonArray("areas")) {
            areas.add(area.getAsJsonObject());
        }
        return areas;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** UrlPrefixData: the list and the urlPrefix its paths join. */
    static JsonObject prefixed(List<JsonObject> list, Request request) {
        JsonArray array = new JsonArray();
        for (JsonObject each : list) {
            array.add(each);
        }
        JsonObject data = new JsonObject();
        data.add("list", array);
        data.addProperty("urlPrefix", request.baseUrl());
        return data;
    }

    /** Copies of the records with dis, metres from the request's longitude and latitude, nearest first. */
    static List<JsonObject> nearest(List<JsonObject> records, Request request) {
        List<JsonObject> copies = withDistance(records, request);
        copies.sort(Comparator.comparingDouble((JsonObject record) -> record.get("dis").getAsDouble()));
        return copies;
    }

    /** Copies of the records with dis, metres from the request's longitude and latitude. */
    static List<JsonObject> withDistance(List<JsonObject> records, Request request) {
        double longitude = request.num("longitude", 0);
        double latitude = request.num("latitude", 0);
        List<JsonObject> copies = new ArrayList<JsonObject>();
        for (JsonObject record : records) {
            JsonObject copy = record.deepCopy();
            copy.addProperty("dis", HomeHandlers.distance(longitude, latitude,
                    Store.number(record, "longitude", longitude), Store.number(record, "latitude", latitude)));
            copies.add(copy);
        }
        return copies;
    }
}
