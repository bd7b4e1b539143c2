// Part of the stand-in for the app's backend (see StubServer): what viewers do in a live room
// (com.bb.bang.api.LiveApi's comList, comment, deleteCommentByIds, removeAllComment, setSpeaking,
// follow, like and liveAuth), the room's chat tribe (TribeApi) and the 360 camera's token its
// player asks for (CameraApi.getSnToken). Likes, live comments and tribes are kept in Store's
// watch block, follows in Store.followedLives.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WatchHandlers {

    private WatchHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/around/circle/live/comList", WatchHandlers::comList);
        routes.api("/around/circle/live/comment", WatchHandlers::comment);
        routes.api("/around/circle/live/deleteCommentByIds", WatchHandlers::deleteCommentByIds);
        routes.api("/around/circle/live/removeAllComment", WatchHandlers::removeAllComment);
        routes.api("/around/circle/live/setSpeaking", WatchHandlers::setSpeaking);
        routes.api("/around/circle/live/follow", WatchHandlers::follow);
        routes.api("/around/circle/live/like", WatchHandlers::like);
        routes.api("/around/circle/live/liveAuth", WatchHandlers::liveAuth);
        routes.api("/im/circle/live/regisLiveTribe", WatchHandlers::registerTribe);
        routes.api("/im/circle/live/joinTribe", WatchHandlers::joinTribe);
        routes.api("/im/circle/live/quitTribe", WatchHandlers::quitTribe);
        routes.api("/camera360/getSN_Token", WatchHandlers::snToken);
    }

    /** The channel an id names: a circle's binding (the id a circle's room sends) or the channel itself. */
    static JsonObject live(String id) {
        for (JsonObject binding : Store.circleLives) {
            if (id.equals(Store.text(binding, "id"))) {
                id = Store.text(binding, "liveId");
            }
        }
        JsonObject live = Store.live(id);
        if (live == null) {
            throw new ApiError(ApiError.BAD_PARAM, "直播不存在");
        }
        return live;
    }

    private static Set<String> likes(JsonObject live) {
        return Store.liveLikes.computeIfAbsent(Store.text(live, "id"), id -> new HashSet<String>());
    }

    private static List<JsonObject> comments(JsonObject live) {
        return Store.liveComments.computeIfAbsent(Store.text(live, "id"), id -> new ArrayList<JsonObject>());
    }

    private static boolean follows(String uid, JsonObject live) {
        List<String> ids = Store.followedLives.get(uid);
        return ids != null && ids.contains(Store.text(live, "id"));
    }

    /**
     * Models CommentDataInfo and UrlPrefixData of LiveComment: the viewer's like and follow, the
     * like count, whether comments are closed, and a page of the comments before lastId, the latest first.
     */
    static Reply comList(Request request) {
        String uid = request.requireUser().uid;
        JsonObject live = live(request.need("liveId"));
        JsonObject info = new JsonObject();
        info.addProperty("likeCount", likes(live).size());
        info.addProperty("isLike", likes(live).contains(uid));
        info.addProperty("like", likes(live).contains(uid));
        info.addProperty("isFollow", follows(uid, live));
        info.addProperty("follow", follows(uid, live));
        info.addProperty("speak", (int) Store.number(live, "disReview", 0));
        List<JsonObject> latestFirst = new ArrayList<JsonObject>(comments(live));
        java.util.Collections.reverse(latestFirst);
        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        data.add("info", info);
        data.add("list", Reply.GSON.toJsonTree(LiveHandlers.page(latestFirst, request.str("lastId"))));
        return Reply.ok(data);
    }

    /** A viewer's comment (model LiveComment); refused while the channel's comments are closed. Answers its id. */
    static Reply comment(Request request) {
        User user = request.requireUser();
        JsonObject live = live(request.need("liveId"));
        if (Store.number(live, "disReview", 0) == 1) {
            throw new ApiError(ApiError.BAD_PARAM, "该直播已禁止评论");
        }
        return Reply.ok(addComment(live, user, (int) request.num("type", 1), request.need("text")));
    }

    /**
     * Lists an entry of the channel's comments (model LiveComment): type 1 a text, 3 a reward of
     * value points, 4 a red packet whose id is value. Answers its id.
     */
    static String addComment(JsonObject live, User from, int type, String value) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", Store.newId());
        comment.addProperty("liveId", Store.text(live, "id"));
        comment.addProperty("type", type);
        comment.add("fromUser", from.view());
        JsonObject info = new JsonObject();
        info.addProperty("value", value);
        comment.add("info", info);
        comment.addProperty("howLong", "刚刚");
        comments(live).add(comment);
        return Store.text(comment, "id");
    }

    /** The channel's owner, or the owner or a manager of a circle it is shown in, moderates its comments. */
    private static JsonObject moderated(Request request, String key) {
        String uid = request.requireUser().uid;
        JsonObject live = live(request.need(key));
        if (uid.equals(Store.text(live, "uid"))) {
            return live;
        }
        for (JsonObject binding : Store.circleLives) {
            JsonObject circle = Store.circle(Store.text(binding, "circleId"));
            if (Store.text(live, "id").equals(Store.text(binding, "liveId")) && circle != null) {
                int role = CircleHandlers.role(circle, uid);
                if (role == 1 || role == 2) {
                    return live;
                }
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "您没有管理权限");
    }

    static Reply deleteCommentByIds(Request request) {
        JsonObject live = moderated(request, "lid");
        Set<String> ids = new HashSet<String>();
        JsonElement sent = request.body.get("ids");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement id : sent.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        comments(live).removeIf(comment -> ids.contains(Store.text(comment, "id")));
        return Reply.msg("删除成功");
    }

    static Reply removeAllComment(Request request) {
        comments(moderated(request, "id")).clear();
        return Reply.msg("清空成功");
    }

    /** speak 1 closes the channel's comments, 0 opens them. */
    static Reply setSpeaking(Request request) {
        moderated(request, "id").addProperty("disReview", (int) request.num("speak", 0));
        return Reply.msg("操作成功");
    }

    /** Model OperateLiveData: follows the channel, or unfollows it when followed; like = now followed. */
    static Reply follow(Request request) {
        String uid = request.requireUser().uid;
        JsonObject live = live(request.need("liveId"));
        List<String> ids = Store.followedLives.computeIfAbsent(uid, key -> new ArrayList<String>());
        boolean follow = !ids.remove(Store.text(live, "id"));
        if (follow) {
            ids.add(0, Store.text(live, "id"));
        }
        return operated(follow, likes(live).size(), follow ? "关注成功" : "已取消关注");
    }

    /** Model OperateLiveData: likes the channel, or takes the like back; with the count of likes. */
    static Reply like(Request request) {
        String uid = request.requireUser().uid;
        Set<String> likes = likes(live(request.need("liveId")));
        boolean like = likes.add(uid) || !likes.remove(uid);
        return operated(like, likes.size(), like ? "点赞成功" : "已取消点赞");
    }

    private static Reply operated(boolean like, int count, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("like", like);
        data.addProperty("likeCount", count);
        return Reply.document(0, msg, data);
    }

    /** A channel's password: the right one lets the viewer watch. */
    static Reply liveAuth(Request request) {
        request.requireUser();
        JsonObject live = live(request.need("liveId"));
        if (!String.valueOf(Store.text(live, "password")).equals(request.str("password"))) {
            throw new ApiError(ApiError.BAD_PARAM, "密码错误");
        }
        return Reply.msg("验证成功");
    }

    /** The channel's chat tribe (a number), made on its first use and kept on the channel as imTribeId. */
    static Reply registerTribe(Request request) {
        request.requireUser();
        JsonObject live = live(request.need("liveId"));
        if (Store.number(live, "imTribeId", 0) == 0) {
            live.addProperty("imTribeId", Long.parseLong(Store.newId()));
        }
        return Reply.ok(live.get("imTribeId").getAsLong());
    }

    /** The uid joins the tribe: a viewer now in the channel's room. */
    static Reply joinTribe(Request request) {
        String uid = request.requireUser().uid;
        Store.tribeMembers.computeIfAbsent(tribe(request), id -> new HashSet<String>()).add(uid);
        return Reply.msg("加入成功");
    }

    static Reply quitTribe(Request request) {
        Set<String> members = Store.tribeMembers.get(tribe(request));
        if (members != null) {
            members.remove(request.requireUser().uid);
        }
        return Reply.msg("退出成功");
    }

    private static String tribe(Request request) {
        String id = request.need("tribeId");
        for (JsonObject live : Store.lives) {
            if (id.equals(Store.text(live, "imTribeId"))) {
                return id;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "群组不存在");
    }

    /** Model SNTokenEnitty: the token that lets the user's 360 player watch the camera of a channel with that sn. */
    static Reply snToken(Request request) {
        String uid = request.requireUser().uid;
        String sn = request.need("sn");
        for (JsonObject live : Store.lives) {
            if (sn.equals(Store.text(live, "sn"))) {
                JsonObject token = new JsonObject();
                token.addProperty("sn_token", Sign.md5(sn + uid));
                return Reply.ok(token);
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "设备不存在");
    }
}
