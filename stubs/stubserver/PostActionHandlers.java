// Part of the stand-in for the app's backend (see StubServer): what users do with the posts that
// PostHandlers published (com.bb.bang.api.MessageApi: the post with its comments, likes, collect,
// top/down/delete, recommend to home; SocialApi's own and collected posts; GoodsApi's goods list and
// status; CommApi's reports and feedback). Likes stay on the post (likeUsers), comments in
// Store.postComments, collections in Store.collectedPosts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PostActionHandlers {

    static final int PAGE_SIZE = 20;
    /** A post's sort while not topped; a topped one has 0 (the app's options: below 5 is topped). */
    static final int UNTOPPED = 5;

    private PostActionHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/around/circle/msg/messageInfo", PostActionHandlers::messageInfo);
        routes.api("/around/circle/msg/moreComm", PostActionHandlers::moreComm);
        routes.api("/around/circle/msg/comment", PostActionHandlers::comment);
        routes.api("/around/circle/msg/deleteComments", PostActionHandlers::deleteComments);
        routes.api("/around/circle/msg/like", PostActionHandlers::like);
        routes.api("/around/circle/msg/likeList", PostActionHandlers::likeList);
        routes.api("/around/circle/msg/follow", PostActionHandlers::collect);
        routes.api("/around/circle/msg/top", request -> sort(request, 0, "置顶成功"));
        routes.api("/around/circle/msg/down", request -> sort(request, UNTOPPED, "已取消置顶"));
        routes.api("/around/circle/msg/delete", PostActionHandlers::delete);
        routes.api("/around/circle/msg/recommendHomeMsg", PostActionHandlers::recommendHomeMsg);
        routes.api("/my/media/msg/myMessage", PostActionHandlers::myMessage);
        routes.api("/my/media/msg/getFollows", PostActionHandlers::collected);
        routes.api("/goods/getGoodsList", PostActionHandlers::getGoodsList);
        routes.api("/goods/goodsStatus", PostActionHandlers::goodsStatus);
        routes.api("/my/other/addComplaint", PostActionHandlers::addComplaint);
        routes.api("/my/other/addFeedback", PostActionHandlers::addFeedback);
    }

    /** RecentInfo: the post mid as the signing user sees it, with its first page of comments. */
    static Reply messageInfo(Request request) {
        JsonObject post = view(known(request.need("mid")), request);
        post.add("comms", comments(Store.text(post, "id"), null));
        post.addProperty("urlPrefix", request.baseUrl());
        return Reply.ok(post);
    }

    /** UrlPrefixData of RecentComment: the comments on mid after lastId, oldest first. */
    static Reply moreComm(Request request) {
        JsonArray list = comments(request.need("mid"), request.str("lastId"));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("urlPrefix", request.baseUrl());
        return Reply.ok(data);
    }

    /** A comment (type 1) or reply (type 2, to toId) on mid; its id is answered. The author hears of it. */
    static Reply comment(Request request) {
        User user = request.requireUser();
        JsonObject post = known(request.need("mid"));
        String text = request.str("text");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请输入评论内容！");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", Store.newId());
        comment.add("mid", post.get("id"));
        comment.addProperty("type", (int) request.num("type", 1));
        comment.addProperty("text", text);
        comment.addProperty("fromId", user.uid);
        comment.addProperty("toId", request.str("toId"));
        Store.postComments.add(comment);
        String to = request.str("toId") != null ? request.str("toId") : Store.text(post, "uid");
        if (!user.uid.equals(to)) {
            NoticeHandlers.notify(to, 2, 5, 3, user, text, "mid", Store.text(post, "id"));
        }
        return Reply.ok(Store.text(comment, "id"));
    }

    /** Deletes the comments ids on mid: each its writer's, or any for the circle's owner or managers and the post's author. */
    static Reply deleteComments(Request request) {
        String uid = request.requireUser().uid;
        JsonObject post = known(request.need("mid"));
        JsonElement ids = request.body.get("ids");
        List<JsonObject> gone = new ArrayList<JsonObject>();
        for (JsonObject comment : Store.postComments) {
            if (ids != null && ids.isJsonArray() && ids.getAsJsonArray().contains(comment.get("id"))
                    && Store.text(post, "id").equals(Store.text(comment, "mid"))) {
                if (!uid.equals(Store.text(comment, "fromId")) && !uid.equals(Store.text(post, "uid")) && !manages(post, uid)) {
                    throw new ApiError(CircleHandlers.NO_RIGHT, "您没有权限");
                }
                gone.add(comment);
            }
        }
        Store.postComments.removeAll(gone);
        return Reply.msg("删除成功");
    }

    /** Likes mid, or takes the like back; the author hears of a like. */
    static Reply like(Request request) {
        User user = request.requireUser();
        JsonObject post = known(request.need("mid"));
        JsonArray likes = likeUsers(post);
        for (JsonElement each : likes) {
            if (user.uid.equals(Store.text(each.getAsJsonObject(), "uid"))) {
                likes.remove(each);
                return Reply.msg("已取消");
            }
        }
        JsonObject liker = user.view();
        // The app joins each liker's photo to its urlPrefix, and pages the list by the like's id.
        liker.addProperty("photo", user.photo == null ? "" : user.photo);
        liker.addProperty("id", Store.newId());
        likes.add(liker);
        if (!user.uid.equals(Store.text(post, "uid"))) {
            NoticeHandlers.notify(Store.text(post, "uid"), 2, 5, 2, user, "赞了你的动态", "mid", Store.text(post, "id"));
        }
        return Reply.msg("点赞成功");
    }

    /** UrlPrefixData of User: who liked mid, after lastId (a like's id), the latest first. */
    static Reply likeList(Request request) {
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonElement each : likeUsers(known(request.need("mid")))) {
            users.add(0, each.getAsJsonObject());
        }
        return Reply.ok(CircleHandlers.prefixed(after(users, request.str("lastId"), "id"), request));
    }

    /** Collects mid, or takes it out of the collection; one's own post is refused. */
    static Reply collect(Request request) {
        String uid = request.requireUser().uid;
        String mid = Store.text(known(request.need("mid")), "id");
        if (uid.equals(Store.text(known(mid), "uid"))) {
            throw new ApiError(ApiError.BAD_PARAM, "不能收藏自己的动态");
        }
        List<String> mine = collection(uid);
        if (mine.remove(mid)) {
            return Reply.msg("已取消收藏");
        }
        mine.add(mid);
        return Reply.msg("收藏成功");
    }

    /** Tops (sort 0) or untops the post id in circleId; the circle's owner and managers only. */
    static Reply sort(Request request, int sort, String msg) {
        JsonObject post = inCircle(request);
        CircleHandlers.manager(Store.circle(Store.text(post, "circleId")), request.requireUser().uid);
        post.addProperty("sort", sort);
        return Reply.msg(msg);
    }

    /** Deletes the post id: its author's, or any in the circle for its owner and managers. */
    static Reply delete(Request request) {
        JsonObject post = inCircle(request);
        String uid = request.requireUser().uid;
        if (!uid.equals(Store.text(post, "uid")) && !manages(post, uid)) {
            throw new ApiError(CircleHandlers.NO_RIGHT, "您没有权限");
        }
        Store.posts.remove(post);
        return Reply.msg("删除成功");
    }

    /** Puts mid on the home feed of its area (isOfficial 1): the area's agent circle's owner or managers only. */
    static Reply recommendHomeMsg(Request request) {
        JsonObject post = known(request.need("mid"));
        JsonObject agent = CircleHandlers.agentCircle(String.valueOf(Store.text(post, "areaId")));
        CircleHandlers.manager(agent, request.requireUser().uid);
        post.addProperty("isOfficial", 1);
        return Reply.msg("推荐成功");
    }

    /** UrlPrefixData of RecentInfo: the signing user's posts whose text holds keywords, after lastId, newest first. */
    static Reply myMessage(Request request) {
        String uid = request.requireUser().uid;
        String keywords = request.str("keywords");
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject post : Store.posts) {
            String text = Store.text(post, "text");
            if (uid.equals(Store.text(post, "uid"))
                    && (keywords == null || keywords.isEmpty() || (text != null && text.contains(keywords)))) {
                posts.add(0, post);
            }
        }
        return Reply.ok(CircleHandlers.prefixed(views(after(posts, request.str("lastId"), "id"), request), request));
    }

    /** UrlPrefixData of RecentInfo: the posts the signing user collected, after lastId, the latest first. */
    static Reply collected(Request request) {
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (String mid : collection(request.requireUser().uid)) {
            JsonObject post = post(mid);
            if (post != null) {
                posts.add(0, post);
            }
        }
        return Reply.ok(CircleHandlers.prefixed(views(after(posts, request.str("lastId"), "id"), request), request));
    }

    /** UrlPrefixData of RecentInfo: uid's goods on sale, older than date, newest first. */
    static Reply getGoodsList(Request request) {
        String uid = request.need("uid");
        double before = request.num("date", Double.MAX_VALUE);
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonObject item : Store.goods) {
            if (uid.equals(Store.text(item, "uid")) && Store.number(item, "timestamp", 0) < before
                    && Store.number(item, "offline", 0) == 0) {
                goods.add(item);
            }
        }
        goods.sort(Comparator.comparingDouble((JsonObject item) -> Store.number(item, "timestamp", 0)).reversed());
        return Reply.ok(CircleHandlers.prefixed(views(goods.subList(0, Math.min(PAGE_SIZE, goods.size())), request), request));
    }

    /** The detail page's delete of goods (InfoDetailActivity.deleteRecent): its owner takes the item id off sale. */
    static Reply goodsStatus(Request request) {
        String uid = request.requireUser().uid;
        for (JsonObject item : Store.goods) {
            if (request.need("id").equals(Store.text(item, "id"))) {
                if (!uid.equals(Store.text(item, "uid"))) {
                    throw new ApiError(CircleHandlers.NO_RIGHT, "您没有权限");
                }
                item.addProperty("offline", 1);
                return Reply.msg("删除成功");
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "商品不存在");
    }

    /** A report of a post, circle or live (objType, objId) with its reason, kept for the staff. */
    static Reply addComplaint(Request request) {
        JsonObject complaint = kept(request, "contents", "请选择或填写举报原因！");
        complaint.addProperty("objType", (int) request.num("objType", 0));
        complaint.addProperty("objId", request.need("objId"));
        Store.complaints.add(complaint);
        return Reply.msg("举报成功");
    }

    /** A user's feedback, kept for the staff. */
    static Reply addFeedback(Request request) {
        Store.feedbacks.add(kept(request, "contents", "请输入内容"));
        return Reply.msg("提交成功，感谢您的反馈");
    }

    // ---- records

    /** The signing user's record of a text field, which must not be empty. */
    private static JsonObject kept(Request request, String key, String emptyMsg) {
        String text = request.str(key);
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, emptyMsg);
        }
        JsonObject record = new JsonObject();
        record.addProperty("uid", request.requireUser().uid);
        record.addProperty(key, text);
        record.addProperty("time", System.currentTimeMillis());
        return record;
    }

    /**
     * A copy of the post (or goods) as the signing user sees it: lCount, like, commsCount,
     * followMsg (collected), followUser (follows the author), sort, howLong (since it was
     * published), the author's avatar and dis.
     */
    static JsonObject view(JsonObject post, Request request) {
        JsonObject view = CircleHandlers.withDistance(Collections.singletonList(post), request).get(0);
        String uid = request.user == null ? null : request.user.uid;
        JsonArray likes = likeUsers(post);
        boolean like = false;
        for (JsonElement each : likes) {
            like |= Store.text(each.getAsJsonObject(), "uid").equals(uid);
        }
        view.addProperty("lCount", likes.size());
        view.addProperty("like", like);
        int count = 0;
        for (JsonObject comment : Store.postComments) {
            count += Store.text(post, "id").equals(Store.text(comment, "mid")) ? 1 : 0;
        }
        view.addProperty("commsCount", count);
        view.addProperty("followMsg", uid != null && collection(uid).contains(Store.text(post, "id")));
        boolean follows = false;
        for (JsonObject follow : Store.follows) {
            follows |= Store.text(follow, "uid").equals(uid) && Store.text(follow, "toId").equals(Store.text(post, "uid"));
        }
        view.addProperty("followUser", follows);
        view.addProperty("sort", (int) Store.number(post, "sort", UNTOPPED));
        view.addProperty("howLong", NoticeHandlers.howLong((long) Store.number(post, "timestamp", 0)));
        User author = Store.users.get(Store.text(post, "uid"));
        view.addProperty("avatar", author == null ? null : author.photo);
        return view;
    }

    static List<JsonObject> views(List<JsonObject> posts, Request request) {
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject post : posts) {
            views.add(view(post, request));
        }
        return views;
    }

    /** RecentComment: the comments on mid after lastId, a page, each with its writer (from) and addressee (to). */
    private static JsonArray comments(String mid, String lastId) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject comment : Store.postComments) {
            if (mid.equals(Store.text(comment, "mid"))) {
                JsonObject view = comment.deepCopy();
                view.add("from", userView(Store.text(comment, "fromId")));
                view.add("to", userView(Store.text(comment, "toId")));
                all.add(view);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject comment : after(all, lastId, "id")) {
            list.add(comment);
        }
        return list;
    }

    private static JsonElement userView(String uid) {
        User user = uid == null ? null : Store.users.get(uid);
        return user == null ? null : user.view();
    }

    /** A page of the records after the one whose key is lastId (from the first when lastId is empty). */
    private static List<JsonObject> after(List<JsonObject> records, String lastId, String key) {
        boolean after = lastId == null || lastId.isEmpty();
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject record : records) {
            if (after && page.size() < PAGE_SIZE) {
                page.add(record);
            }
            after |= lastId != null && lastId.equals(Store.text(record, key));
        }
        return page;
    }

    private static JsonArray likeUsers(JsonObject post) {
        if (!post.has("likeUsers") || !post.get("likeUsers").isJsonArray()) {
            post.add("likeUsers", new JsonArray());
        }
        return post.getAsJsonArray("likeUsers");
    }

    private static List<String> collection(String uid) {
        List<String> mine = Store.collectedPosts.get(uid);
        if (mine == null) {
            mine = new ArrayList<String>();
            Store.collectedPosts.put(uid, mine);
        }
        return mine;
    }

    /** Whether uid owns or manages the circle of the post. */
    private static boolean manages(JsonObject post, String uid) {
        JsonObject circle = Store.circle(Store.text(post, "circleId"));
        int role = circle == null ? 0 : CircleHandlers.role(circle, uid);
        return role == CircleHandlers.OWNER || role == CircleHandlers.MANAGER;
    }

    /** The post id of circleId. */
    private static JsonObject inCircle(Request request) {
        JsonObject post = known(request.need("id"));
        if (!request.need("circleId").equals(Store.text(post, "circleId"))) {
            throw new ApiError(ApiError.BAD_PARAM, "动态不存在");
        }
        return post;
    }

    /** The post or goods item mid. */
    static JsonObject post(String mid) {
        for (JsonObject post : Store.posts) {
            if (mid.equals(Store.text(post, "id"))) {
                return post;
            }
        }
        for (JsonObject item : Store.goods) {
            if (mid.equals(Store.text(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject known(String mid) {
        JsonObject post = post(mid);
        if (post == null) {
            throw new ApiError(ApiError.BAD_PARAM, "动态不存在");
        }
        return post;
    }
}
