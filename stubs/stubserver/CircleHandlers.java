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
    /** A member acting beyond the role. */
    static final int NO_RIGHT = 4005;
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
        routes.api("/around/circle/circleSign", CircleHandlers::circleSign);
        routes.api("/around/circle/member/circleMember", CircleHandlers::circleMember);
        routes.api("/around/circle/auditCircleMemberList", CircleHandlers::auditCircleMemberList);
        routes.api("/around/circle/auditJoinCircle", CircleHandlers::auditJoinCircle);
        routes.api("/around/circle/auditCircleList", CircleHandlers::auditCircleList);
        routes.api("/around/circle/auditCreateCircle", CircleHandlers::auditCreateCircle);
        routes.api("/around/circle/updateCircle", CircleHandlers::updateCircle);
        routes.api("/around/circle/setCircleAlias", CircleHandlers::setCircleAlias);
        routes.api("/around/circle/setCircleChief", CircleHandlers::setCircleChief);
        routes.api("/around/circle/setCircleManager", CircleHandlers::setCircleManager);
        routes.api("/around/circle/removeCircleManager", CircleHandlers::removeCircleManager);
        routes.api("/around/circle/removeCircleMember", CircleHandlers::removeCircleMember);
        routes.api("/around/circle/quitCircle", CircleHandlers::quitCircle);
        routes.api("/around/circle/member/setGag", CircleHandlers::setGag);
        routes.api("/around/circle/msg/likeRanking", CircleHandlers::likeRanking);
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
                    && (from <= 0 || circle.get("dis").getAsDouble() > from) && office.size() + near.size() < PAGE_SIZE) {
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
        data.add("creat", owner);
        data.add("manager", manager);
        data.add("member", member);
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
        // The circle's number, which its page shows beside its name.
        circle.addProperty("circleCode", Store.text(circle, "id"));
        // Its old number (model Circle.oldId; this server has no older one, so its id's): a long press on
        // a circle page's publish sends it as the circle's id.
        circle.addProperty("oldId", Integer.parseInt(Store.text(circle, "id")));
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
        addMember(circle, user.uid, MEMBER, 0, answer).addProperty("applied", true);
        // Its owner and managers get a notice (kind 3, set 3) that opens the circle's join requests.
        for (JsonObject auditor : members(circle).values()) {
            if (auditor.get("role").getAsInt() <= MANAGER && auditor.get("joinStatus").getAsInt() == 1) {
                NoticeHandlers.notify(Store.text(auditor, "uid"), 3, 3, 1, user,
                        user.name + "申请加入" + Store.text(circle, "name") + "，请审核", "circleId", Store.text(circle, "id"));
            }
        }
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
        return Reply.ok(prefixed(PostActionHandlers.views(posts.subList(0, Math.min(PAGE_SIZE, posts.size())), request), request));
    }

    /** A member's check-in, once a day; 4003 for one who is not a joined member. */
    static Reply circleSign(Request request) {
        User user = request.requireUser();
        JsonObject circle = knownCircle(request.need("circleId"));
        joined(circle, user.uid);
        String key = Store.text(circle, "id") + "/" + user.uid;
        List<String> days = Store.circleSigns.get(key);
        if (days == null) {
            days = new ArrayList<String>();
            Store.circleSigns.put(key, days);
        }
        if (days.contains(today())) {
            throw new ApiError(4004, "今天已签到");
        }
        days.add(today());
        return Reply.msg("签到成功，已连续签到" + days.size() + "天");
    }

    /**
     * UrlPrefixData of User: a page of the joined members after lastId (a member's id), their
     * names filtered by keywords.
     */
    static Reply circleMember(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        String lastId = request.str("lastId");
        String keywords = request.str("keywords");
        List<JsonObject> page = new ArrayList<JsonObject>();
        boolean after = lastId == null || lastId.isEmpty();
        for (JsonObject member : members(circle).values()) {
            JsonObject view = memberView(member);
            String name = Store.text(view, "name");
            if (after && member.get("joinStatus").getAsInt() == 1 && page.size() < PAGE_SIZE
                    && (keywords == null || keywords.isEmpty() || (name != null && name.contains(keywords)))) {
                page.add(view);
            }
            after |= Store.text(member, "id").equals(lastId);
        }
        return Reply.ok(prefixed(page, request));
    }

    /** UrlPrefixData of User: the circle's join requests (status 0 awaiting, 1 approved); owner and managers only. */
    static Reply auditCircleMemberList(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        manager(circle, request.requireUser().uid);
        String lastId = request.str("lastId");
        boolean after = lastId == null || lastId.isEmpty();
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject member : members(circle).values()) {
            if (after && member.has("applied") && page.size() < PAGE_SIZE) {
                page.add(memberView(member));
            }
            after |= Store.text(member, "id").equals(lastId);
        }
        return Reply.ok(prefixed(page, request));
    }

    /** Approves (status 1) or refuses (2) the join request id; owner and managers only. */
    static Reply auditJoinCircle(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        manager(circle, request.requireUser().uid);
        String id = request.need("id");
        int status = (int) request.num("status", 0);
        for (JsonObject member : members(circle).values()) {
            if (id.equals(Store.text(member, "id")) && member.get("joinStatus").getAsInt() == 0) {
                if (status == 1) {
                    member.addProperty("joinStatus", 1);
                    return Reply.msg("已通过");
                }
                members(circle).remove(Store.text(member, "uid"));
                return Reply.msg("已拒绝");
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "该申请已处理");
    }

    /**
     * UrlPrefixData of Circle: the circles created in the area after its agent circle, the latest
     * first, for the agent circle's owner and managers.
     */
    static Reply auditCircleList(Request request) {
        String areaId = request.need("areaId");
        JsonObject agent = agentCircle(areaId);
        if (agent == null) {
            throw new ApiError(ApiError.BAD_PARAM, "该地区没有代理圈");
        }
        manager(agent, request.requireUser().uid);
        String lastId = request.str("lastId");
        boolean after = lastId == null || lastId.isEmpty();
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (int i = Store.circles.size() - 1; i >= 0; i--) {
            JsonObject circle = Store.circles.get(i);
            if (after && circle != agent && areaId.equals(Store.text(circle, "areaId")) && page.size() < PAGE_SIZE) {
                page.add(view(circle, null));
            }
            after |= Store.text(circle, "id").equals(lastId);
        }
        return Reply.ok(prefixed(page, request));
    }

    /** Passes (status 3) or refuses (4) a circle awaiting its creation audit, with a remark. */
    static Reply auditCreateCircle(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        JsonObject agent = agentCircle(Store.text(circle, "areaId"));
        manager(agent, request.requireUser().uid);
        if (Store.number(circle, "auditStatus", 0) != AWAITING) {
            throw new ApiError(ApiError.BAD_PARAM, "该圈子已审核");
        }
        int status = (int) request.num("status", 0);
        if (status != PASSED && status != REFUSED) {
            throw new ApiError(ApiError.BAD_PARAM, "审核状态有误");
        }
        circle.addProperty("auditStatus", status);
        circle.addProperty("remark", request.str("remark"));
        return Reply.msg(status == PASSED ? "已通过" : "已拒绝");
    }

    /** Name, join mode (auth), question, visibility (limit), intro and a new cover; the owner only. */
    static Reply updateCircle(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        if (role(circle, request.requireUser().uid) != OWNER) {
            throw new ApiError(NO_RIGHT, "只有圈主可以修改");
        }
        String name = request.need("name");
        for (JsonObject other : Store.circles) {
            if (other != circle && name.equals(Store.text(other, "name"))) {
                throw new ApiError(ApiError.BAD_PARAM, "圈子名称已存在");
            }
        }
        int verMode = (int) request.num("auth", 0);
        if (verMode == 2 && (request.str("question") == null || request.str("question").trim().isEmpty())) {
            throw new ApiError(ApiError.BAD_PARAM, "请填写加入问题");
        }
        circle.addProperty("name", name);
        circle.addProperty("verMode", verMode);
        circle.addProperty("question", request.str("question"));
        circle.addProperty("permission", (int) request.num("limit", 0));
        circle.addProperty("intro", request.str("intro"));
        String photo = request.saveFile("avatar");
        if (photo != null) {
            circle.addProperty("photo", photo);
            circle.addProperty("bgImg", photo);
        }
        return Reply.msg("修改成功");
    }

    /** The signing member's name in the circle. */
    static Reply setCircleAlias(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        joined(circle, request.requireUser().uid).addProperty("alias", request.need("alias"));
        return Reply.msg("修改成功");
    }

    /** The owner hands the circle to a joined member and stays as a member. */
    static Reply setCircleChief(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        String uid = request.requireUser().uid;
        JsonObject owner = joined(circle, uid);
        if (owner.get("role").getAsInt() != OWNER) {
            throw new ApiError(NO_RIGHT, "只有圈主可以转让");
        }
        JsonObject to = target(circle, request, uid);
        owner.addProperty("role", MEMBER);
        to.addProperty("role", OWNER);
        circle.addProperty("chiefId", Store.text(to, "uid"));
        return Reply.msg("转让成功");
    }

    /** The owner makes a member a manager. */
    static Reply setCircleManager(Request request) {
        JsonObject to = ownersTarget(request);
        if (to.get("role").getAsInt() != MEMBER) {
            throw new ApiError(ApiError.BAD_PARAM, "该成员已是管理员");
        }
        to.addProperty("role", MANAGER);
        return Reply.msg("设置成功");
    }

    /** The owner makes a manager a member again. */
    static Reply removeCircleManager(Request request) {
        JsonObject to = ownersTarget(request);
        if (to.get("role").getAsInt() != MANAGER) {
            throw new ApiError(ApiError.BAD_PARAM, "该成员不是管理员");
        }
        to.addProperty("role", MEMBER);
        return Reply.msg("已移除管理员");
    }

    /** The owner removes anyone else; a manager removes members. */
    static Reply removeCircleMember(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        String uid = request.requireUser().uid;
        JsonObject by = manager(circle, uid);
        JsonObject to = target(circle, request, uid);
        if (by.get("role").getAsInt() != OWNER && to.get("role").getAsInt() != MEMBER) {
            throw new ApiError(NO_RIGHT, "您没有权限");
        }
        members(circle).remove(Store.text(to, "uid"));
        return Reply.msg("已移除");
    }

    /** The signing member leaves; the owner must hand over first, an official circle (type 1) can't be left. */
    static Reply quitCircle(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        String uid = request.requireUser().uid;
        JsonObject member = member(circle, uid);
        if (member == null) {
            throw new ApiError(4003, "您不是该圈成员");
        }
        if (Store.number(circle, "circleType", 0) == 1) {
            throw new ApiError(NO_RIGHT, "官方圈子不能退出");
        }
        if (member.get("role").getAsInt() == OWNER) {
            throw new ApiError(NO_RIGHT, "请先转让圈主");
        }
        members(circle).remove(uid);
        return Reply.msg("已退出该圈");
    }

    /** Gags (isGag true) or ungags a member; owner and managers, never the owner. */
    static Reply setGag(Request request) {
        JsonObject circle = knownCircle(request.need("cid"));
        String by = request.requireUser().uid;
        manager(circle, by);
        JsonObject to = member(circle, request.need("uid"));
        if (to == null || to.get("joinStatus").getAsInt() != 1 || Store.text(to, "uid").equals(by)) {
            throw new ApiError(ApiError.BAD_PARAM, "该用户不是圈成员");
        }
        if (to.get("role").getAsInt() == OWNER) {
            throw new ApiError(NO_RIGHT, "您没有权限");
        }
        boolean gag = Boolean.parseBoolean(request.need("isGag"));
        to.addProperty("gag", gag);
        return Reply.msg(gag ? "已禁言" : "已解除禁言");
    }

    /**
     * UrlPrefixData of Rank: from offset number, the circle's members by the likes of their posts
     * there (most first), each row with the id of the member's most liked post.
     */
    static Reply likeRanking(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        Map<String, JsonObject> ranks = new LinkedHashMap<String, JsonObject>();
        for (JsonObject post : Store.posts) {
            String uid = Store.text(post, "uid");
            JsonObject member = member(circle, uid);
            if (!Store.text(circle, "id").equals(Store.text(post, "circleId")) || member == null) {
                continue;
            }
            JsonElement likeUsers = post.get("likeUsers");
            int likes = likeUsers != null && likeUsers.isJsonArray() ? likeUsers.getAsJsonArray().size() : 0;
            JsonObject rank = ranks.get(uid);
            if (rank == null) {
                rank = new JsonObject();
                User user = Store.users.get(uid);
                rank.addProperty("userName", user == null ? null : user.name);
                rank.addProperty("industry", user == null ? null : user.industry);
                rank.addProperty("likeNum", 0);
                rank.addProperty("best", -1);
                ranks.put(uid, rank);
            }
            rank.addProperty("likeNum", rank.get("likeNum").getAsInt() + likes);
            if (likes > rank.get("best").getAsInt()) {
                rank.addProperty("best", likes);
                rank.add("id", post.get("id"));
            }
        }
        List<JsonObject> list = new ArrayList<JsonObject>(ranks.values());
        list.sort(Comparator.comparingInt((JsonObject rank) -> rank.get("likeNum").getAsInt()).reversed());
        int from = Math.min((int) request.num("number", 0), list.size());
        return Reply.ok(prefixed(list.subList(from, Math.min(from + PAGE_SIZE, list.size())), request));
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
        // lCount: the channels the circle shows (CircleDetailActivity opens its room when there are some).
        int lives = 0;
        for (JsonObject binding : Store.circleLives) {
            if (Store.text(circle, "id").equals(Store.text(binding, "circleId"))
                    && Store.number(binding, "audit", 0) == 3 && Store.number(binding, "status", 0) != 1) {
                lives++;
            }
        }
        view.addProperty("lCount", lives);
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

    /** A member as the app's User: the user with the member's id, role, status = joinStatus, alias, gag, answer. */
    static JsonObject memberView(JsonObject member) {
        User user = Store.users.get(Store.text(member, "uid"));
        JsonObject view = user == null ? new JsonObject() : user.view();
        for (String key : new String[] {"id", "uid", "role", "alias", "gag", "answer"}) {
            if (member.has(key)) {
                view.add(key, member.get(key));
            }
        }
        view.add("status", member.get("joinStatus"));
        return view;
    }

    /** The joined member uid; 4003 for anyone else. */
    static JsonObject joined(JsonObject circle, String uid) {
        JsonObject member = member(circle, uid);
        if (member == null || member.get("joinStatus").getAsInt() != 1) {
            throw new ApiError(4003, "您不是该圈成员");
        }
        return member;
    }

    /** The owner or a manager uid; refused for anyone else. */
    static JsonObject manager(JsonObject circle, String uid) {
        JsonObject member = circle == null ? null : member(circle, uid);
        if (member == null || member.get("role").getAsInt() > MANAGER) {
            throw new ApiError(NO_RIGHT, "您没有权限");
        }
        return member;
    }

    /** The joined member toId, who is not the signing user. */
    static JsonObject target(JsonObject circle, Request request, String uid) {
        String toId = request.need("toId");
        JsonObject to = member(circle, toId);
        if (to == null || to.get("joinStatus").getAsInt() != 1 || toId.equals(uid)) {
            throw new ApiError(ApiError.BAD_PARAM, "该用户不是圈成员");
        }
        return to;
    }

    /** toId, a member of a circle whose owner signs the request. */
    static JsonObject ownersTarget(Request request) {
        JsonObject circle = knownCircle(request.need("circleId"));
        String uid = request.requireUser().uid;
        if (role(circle, uid) != OWNER) {
            throw new ApiError(NO_RIGHT, "只有圈主可以设置");
        }
        return target(circle, request, uid);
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
