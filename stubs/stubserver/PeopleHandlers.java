// Part of the stand-in for the app's backend (see StubServer): profiles, follows, fans and friends
// (com.bb.bang.api.SocialApi), the profile's lives, and the address and occupation certifications
// (AuthApi), answered from the users, follows, friend requests, lives and certifications in Store.
// A certification stays pending: its review is the staff's work.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PeopleHandlers {

    private PeopleHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/my/user/myUserInfo", PeopleHandlers::myUserInfo);
        routes.api("/my/user/otherUserInfo", PeopleHandlers::otherUserInfo);
        routes.api("/my/user/follow", PeopleHandlers::follow);
        routes.api("/my/user/getFollows", PeopleHandlers::getFollows);
        routes.api("/my/user/getFans", PeopleHandlers::getFans);
        routes.api("/my/user/limitFans", PeopleHandlers::limitFans);
        routes.api("/my/user/blackFollow", PeopleHandlers::blackFollow);
        routes.api("/my/friends/apply", PeopleHandlers::applyFriend);
        routes.api("/my/friends/applyList", PeopleHandlers::applyList);
        routes.api("/my/friends/audit", PeopleHandlers::auditFriend);
        routes.api("/my/friends/friendList", PeopleHandlers::friendList);
        routes.api("/my/friends/deleteFriend", PeopleHandlers::deleteFriend);
        routes.api("/my/media/live/getUserLive", PeopleHandlers::getUserLive);
        routes.api("/scene/getUserJoinCircleLives", PeopleHandlers::getUserJoinCircleLives);
        routes.api("/my/user/userJoinCircle", PeopleHandlers::userJoinCircle);
        routes.api("/my/auth/addList", request -> certList(request, "address"));
        routes.api("/my/auth/posList", request -> certList(request, "position"));
        routes.api("/my/auth/addAddressAuth", request -> addCert(request, "address"));
        routes.api("/my/auth/addPosAuth", request -> addCert(request, "position"));
        routes.api("/my/auth/updateAddAuth", request -> updateCert(request, "address", 2));
        routes.api("/my/auth/updatePosAuth", request -> updateCert(request, "position", 2));
        routes.api("/my/auth/reApplyAddAuth", request -> updateCert(request, "address", 3));
        routes.api("/my/auth/reApplyPosAuth", request -> updateCert(request, "position", 3));
        routes.api("/my/auth/removeAddAuth", request -> removeCert(request, "address"));
        routes.api("/my/auth/removePosAuth", request -> removeCert(request, "position"));
    }

    /** Model User: the signing user with its counts. */
    static Reply myUserInfo(Request request) {
        return Reply.ok(profile(request.requireUser()));
    }

    /** Model User: another user with its counts, whether the signing user follows it and their friendship. */
    static Reply otherUserInfo(Request request) {
        User me = request.requireUser();
        User other = knownUser(request.need("otherId"));
        JsonObject json = profile(other);
        json.addProperty("follow", followOf(me.uid, other.uid) != null);
        json.addProperty("friendStatus", friendStatus(me.uid, other.uid));
        return Reply.ok(json);
    }

    /** Follows toId, or stops following it when it already does. */
    static Reply follow(Request request) {
        User me = request.requireUser();
        User other = knownUser(request.need("toId"));
        if (other == me) {
            throw new ApiError(ApiError.BAD_PARAM, "不能关注自己");
        }
        JsonObject follow = followOf(me.uid, other.uid);
        if (follow != null) {
            Store.follows.remove(follow);
            return Reply.msg("已取消关注");
        }
        if (other.followState == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "对方已禁止关注");
        }
        follow = new JsonObject();
        follow.addProperty("id", Store.newId());
        follow.addProperty("uid", me.uid);
        follow.addProperty("toId", other.uid);
        follow.addProperty("black", 0);
        Store.follows.add(follow);
        return Reply.msg("关注成功");
    }

    /** Model UrlPrefixData of User: one page of the users the signing user follows, the latest first (id = the follow's id). */
    static Reply getFollows(Request request) {
        return follows(request, "uid", "toId");
    }

    /** Model UrlPrefixData of User: one page of the signing user's fans, the latest first (id = the follow's id, black). */
    static Reply getFans(Request request) {
        return follows(request, "toId", "uid");
    }

    /** limit 0 forbids new fans, 1 allows them again. */
    static Reply limitFans(Request request) {
        User me = request.requireUser();
        me.followState = (int) request.num("limit", 1) == 0 ? 0 : 1;
        return Reply.msg(me.followState == 0 ? "已禁止关注" : "已取消禁止");
    }

    /** Blocks the fan of the follow id, or lifts the block. */
    static Reply blackFollow(Request request) {
        User me = request.requireUser();
        String id = request.need("id");
        for (JsonObject follow : Store.follows) {
            if (id.equals(Store.text(follow, "id")) && me.uid.equals(Store.text(follow, "toId"))) {
                int black = (int) Store.number(follow, "black", 0) == 0 ? 1 : 0;
                follow.addProperty("black", black);
                return Reply.msg(black == 1 ? "已加入黑名单" : "已移出黑名单");
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "该粉丝不存在");
    }

    /** Asks friendId to be friends, with the words of answer. */
    static Reply applyFriend(Request request) {
        User me = request.requireUser();
        User other = knownUser(request.need("friendId"));
        if (other == me) {
            throw new ApiError(ApiError.BAD_PARAM, "不能添加自己为好友");
        }
        int status = friendStatus(me.uid, other.uid);
        if (status == 1 || status == 2) {
            throw new ApiError(ApiError.BAD_PARAM, status == 1 ? "已发送过好友申请" : "你们已经是好友");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("id", Store.newId());
        apply.addProperty("uid", me.uid);
        apply.addProperty("friendId", other.uid);
        apply.addProperty("answer", request.str("answer"));
        apply.addProperty("status", 1);
        Store.friendRequests.add(apply);
        NoticeHandlers.notify(other.uid, 3, 4, 1, me, me.name + "请求添加您为好友");
        return Reply.msg("好友申请已发送");
    }

    /** Model UrlPrefixData of FriendRequest: one page of the requests the signing user was sent, the latest first. */
    static Reply applyList(Request request) {
        User me = request.requireUser();
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonObject apply : Store.friendRequests) {
            if (me.uid.equals(Store.text(apply, "friendId"))) {
                records.add(apply);
            }
        }
        return friendRequests(records, me, request);
    }

    /** Status 2 makes the asker and the signing user friends, 3 refuses; only a pending request sent to the signing user. */
    static Reply auditFriend(Request request) {
        User me = request.requireUser();
        String id = request.need("id");
        int status = (int) request.num("status", 0);
        for (JsonObject apply : Store.friendRequests) {
            if (id.equals(Store.text(apply, "id")) && me.uid.equals(Store.text(apply, "friendId"))) {
                if ((int) Store.number(apply, "status", 0) != 1 || (status != 2 && status != 3)) {
                    throw new ApiError(ApiError.BAD_PARAM, "该申请已处理");
                }
                apply.addProperty("status", status);
                return Reply.msg(status == 2 ? "已添加好友" : "已拒绝");
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "该申请不存在");
    }

    /** Model UrlPrefixData of FriendRequest: one page of the signing user's friends, the latest first. */
    static Reply friendList(Request request) {
        User me = request.requireUser();
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonObject apply : Store.friendRequests) {
            if ((int) Store.number(apply, "status", 0) == 2 && (me.uid.equals(Store.text(apply, "uid"))
                    || me.uid.equals(Store.text(apply, "friendId")))) {
                records.add(apply);
            }
        }
        return friendRequests(records, me, request);
    }

    static Reply deleteFriend(Request request) {
        User me = request.requireUser();
        JsonObject apply = latestRequest(me.uid, request.need("friendId"));
        if (apply == null || (int) Store.number(apply, "status", 0) != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "你们还不是好友");
        }
        apply.addProperty("status", 4);
        return Reply.msg("已删除好友");
    }

    /** Model PersonalChannelItem: the user's own lives (ownerLive) and the lives it follows (followLives). */
    static Reply getUserLive(Request request) {
        request.requireUser();
        String uid = knownUser(request.need("uid")).uid;
        JsonArray owned = new JsonArray();
        for (JsonObject live : Store.lives) {
            if (uid.equals(Store.text(live, "uid"))) {
                owned.add(live);
            }
        }
        JsonArray followed = new JsonArray();
        List<String> ids = Store.followedLives.get(uid);
        for (String id : ids == null ? Collections.<String>emptyList() : ids) {
            JsonObject live = Store.live(id);
            if (live != null) {
                followed.add(live);
            }
        }
        JsonObject item = new JsonObject();
        item.add("ownerLive", owned);
        item.add("followLives", followed);
        return Reply.ok(item);
    }

    /** Model Channel list: the user's lives that are bound to a circle, which others may see on its page. */
    static Reply getUserJoinCircleLives(Request request) {
        String uid = knownUser(request.need("uid")).uid;
        JsonArray lives = new JsonArray();
        for (JsonObject live : Store.lives) {
            String circleId = Store.text(live, "circleId");
            if (uid.equals(Store.text(live, "uid")) && circleId != null && !circleId.isEmpty() && !"0".equals(circleId)) {
                lives.add(live);
            }
        }
        return Reply.ok(lives);
    }

    /** Model UrlPrefixData of Circle: one page of the circles uid has joined (photo a path on this server), in the order they stand. */
    static Reply userJoinCircle(Request request) {
        String uid = knownUser(request.need("uid")).uid;
        List<JsonObject> joined = new ArrayList<JsonObject>();
        for (JsonObject circle : Store.circles) {
            JsonObject member = CircleHandlers.member(circle, uid);
            if (member != null && member.get("joinStatus").getAsInt() == 1) {
                joined.add(circle);
            }
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject circle : LiveHandlers.page(joined, request.str("lastId"))) {
            list.add(CircleHandlers.view(circle, request.requireUser().uid));
        }
        return Reply.ok(CircleHandlers.prefixed(list, request));
    }

    /** Model UrlPrefixData of AddressCert or PositionCert: a page of the signing user's certifications of the state asked for (all when none), the latest first. */
    static Reply certList(Request request, String kind) {
        User me = request.requireUser();
        int status = (int) request.num("status", 0);
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonObject cert : Store.certs) {
            if (me.uid.equals(Store.text(cert, "uid")) && kind.equals(Store.text(cert, "kind"))
                    && (status == 0 || status == (int) Store.number(cert, "status", 0))) {
                records.add(0, cert);
            }
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject cert : LiveHandlers.page(records, request.str("lastId"))) {
            list.add(cert);
        }
        return Reply.ok(CircleHandlers.prefixed(list, request));
    }

    /** A new certification with its picture; it waits for the staff's review. */
    static Reply addCert(Request request, String kind) {
        User me = request.requireUser();
        JsonObject cert = new JsonObject();
        cert.addProperty("id", Store.newId());
        cert.addProperty("uid", me.uid);
        cert.addProperty("userId", me.uid);
        cert.addProperty("userName", me.name);
        cert.addProperty("kind", kind);
        cert.add("newInfo", new JsonObject());
        fillCert(cert, request, true);
        Store.certs.add(cert);
        return Reply.msg("提交成功，请等待审核");
    }

    /** Sends a refused certification (state 2) again, or a passed one (state 3) with new details: it waits for review again. */
    static Reply updateCert(Request request, String kind, int state) {
        JsonObject cert = ownCert(request, kind);
        if ((int) Store.number(cert, "status", 0) != state) {
            throw new ApiError(ApiError.BAD_PARAM, "该认证当前不能修改");
        }
        fillCert(cert, request, false);
        return Reply.msg("提交成功，请等待审核");
    }

    static Reply removeCert(Request request, String kind) {
        Store.certs.remove(ownCert(request, kind));
        return Reply.msg("删除成功");
    }

    /** Takes the details and the picture the request sends; a new certification must have them all. */
    private static void fillCert(JsonObject cert, Request request, boolean isNew) {
        JsonObject info = cert.getAsJsonObject("newInfo");
        String picture = request.saveFile("picture");
        if (picture == null && isNew) {
            throw new ApiError(ApiError.BAD_PARAM, "请上传认证图片");
        }
        if ("address".equals(Store.text(cert, "kind"))) {
            String address = request.need("specificAddress");
            int type = (int) request.num("addType", 0);
            if (type < 1 || type > 4) {
                throw new ApiError(ApiError.BAD_PARAM, "请选择地址类型");
            }
            cert.addProperty("specificAddress", address);
            cert.addProperty("addType", type);
            info.addProperty("address", address);
            info.addProperty("addCertType", type);
        } else {
            String company = request.need("company");
            String position = request.need("position");
            String start = request.need("hireDate");
            String end = request.need("quitDate");
            cert.addProperty("startTime", start);
            cert.addProperty("endTime", end);
            info.addProperty("company", company);
            info.addProperty("position", position);
            info.addProperty("startTime", start);
            info.addProperty("endTime", end);
        }
        if (picture != null) {
            info.addProperty("picture", picture);
            cert.addProperty("orignal", picture);
        }
        cert.addProperty("status", 1);
        cert.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    private static JsonObject ownCert(Request request, String kind) {
        User me = request.requireUser();
        String id = request.need("id");
        for (JsonObject cert : Store.certs) {
            if (id.equals(Store.text(cert, "id")) && me.uid.equals(Store.text(cert, "uid")) && kind.equals(Store.text(cert, "kind"))) {
                return cert;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "该认证不存在");
    }

    /** The user as others see it, with the counts of what the server holds. */
    static JsonObject profile(User user) {
        JsonObject json = user.view();
        int followNum = 0;
        int fansNum = 0;
        for (JsonObject follow : Store.follows) {
            followNum += user.uid.equals(Store.text(follow, "uid")) ? 1 : 0;
            fansNum += user.uid.equals(Store.text(follow, "toId")) ? 1 : 0;
        }
        json.addProperty("followNum", followNum);
        json.addProperty("fansNum", fansNum);
        int friendNum = 0;
        for (JsonObject apply : Store.friendRequests) {
            if ((int) Store.number(apply, "status", 0) == 2 && (user.uid.equals(Store.text(apply, "uid"))
                    || user.uid.equals(Store.text(apply, "friendId")))) {
                friendNum++;
            }
        }
        json.addProperty("friendNum", friendNum);
        // 1 once the staff passed one of the user's certifications of the kind.
        json.addProperty("addrCert", passed(user, "address") ? 1 : 0);
        json.addProperty("posCert", passed(user, "position") ? 1 : 0);
        return json;
    }

    private static boolean passed(User user, String kind) {
        for (JsonObject cert : Store.certs) {
            if (user.uid.equals(Store.text(cert, "uid")) && kind.equals(Store.text(cert, "kind"))
                    && (int) Store.number(cert, "status", 0) == 3) {
                return true;
            }
        }
        return false;
    }

    private static Reply follows(Request request, String mine, String theirs) {
        User me = request.requireUser();
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonObject follow : Store.follows) {
            if (me.uid.equals(Store.text(follow, mine))) {
                records.add(follow);
            }
        }
        Collections.reverse(records);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject follow : LiveHandlers.page(records, request.str("lastId"))) {
            User user = Store.users.get(Store.text(follow, theirs));
            JsonObject json = profile(user);
            json.add("id", follow.get("id"));
            json.add("black", follow.get("black"));
            list.add(json);
        }
        return Reply.ok(CircleHandlers.prefixed(list, request));
    }

    /** Model UrlPrefixData of FriendRequest (id, friend = the other user, answer, status): a page of the records, the latest first. */
    private static Reply friendRequests(List<JsonObject> records, User me, Request request) {
        records = new ArrayList<JsonObject>(records);
        Collections.reverse(records);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject apply : LiveHandlers.page(records, request.str("lastId"))) {
            String uid = Store.text(apply, "uid");
            JsonObject json = new JsonObject();
            json.add("id", apply.get("id"));
            json.add("friend", profile(Store.users.get(me.uid.equals(uid) ? Store.text(apply, "friendId") : uid)));
            json.add("answer", apply.get("answer"));
            json.add("status", apply.get("status"));
            list.add(json);
        }
        return Reply.ok(CircleHandlers.prefixed(list, request));
    }

    private static JsonObject followOf(String uid, String toId) {
        for (JsonObject follow : Store.follows) {
            if (uid.equals(Store.text(follow, "uid")) && toId.equals(Store.text(follow, "toId"))) {
                return follow;
            }
        }
        return null;
    }

    /** 0 none, 1 asked by uid, 2 friends, 3 refused, 4 deleted: the latest request between the two. */
    private static int friendStatus(String uid, String otherId) {
        JsonObject apply = latestRequest(uid, otherId);
        int status = apply == null ? 0 : (int) Store.number(apply, "status", 0);
        // A request the other one sent is not the asker's to wait for: uid may still ask.
        return status == 1 && !uid.equals(Store.text(apply, "uid")) ? 0 : status;
    }

    private static JsonObject latestRequest(String uid, String otherId) {
        JsonObject latest = null;
        for (JsonObject apply : Store.friendRequests) {
            String from = Store.text(apply, "uid");
            String to = Store.text(apply, "friendId");
            if (uid.equals(from) && otherId.equals(to) || uid.equals(to) && otherId.equals(from)) {
                latest = apply;
            }
        }
        return latest;
    }

    static User knownUser(String uid) {
        User user = Store.users.get(uid);
        if (user == null) {
            throw new ApiError(ApiError.BAD_PARAM, "用户不存在");
        }
        return user;
    }
}
