// Part of the stand-in for the app's backend (see StubServer): publishing from the post composer
// (com.bb.bang.api.MessageApi publishMessage and forwardMsgInApp, GoodsApi.addGoods). The uploaded
// files are kept under /files/; a post goes to Store.posts and goods to Store.goods, in model
// RecentInfo's keys, which the feeds answer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PostHandlers {

    private PostHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/around/circle/msg/publish", PostHandlers::publish);
        routes.api("/around/circle/msg/forwardMsgInApp", PostHandlers::forward);
        routes.api("/goods/addGoods", PostHandlers::addGoods);
    }

    /** A post to a circle: its text, place, the people reminded and its files (file1..size). */
    static Reply publish(Request request) {
        JsonObject post = compose(request);
        inCircle(post, request);
        post.add("call", call(request, post));
        Store.posts.add(post);
        return Reply.msg("发布成功");
    }

    /** A post of another (mid) into a circle: the other's media with the forwarder's text and place. */
    static Reply forward(Request request) {
        JsonObject original = null;
        for (JsonObject post : Store.posts) {
            if (request.need("mid").equals(Store.text(post, "id"))) {
                original = post;
            }
        }
        if (original == null) {
            throw new ApiError(ApiError.BAD_PARAM, "动态不存在");
        }
        JsonObject post = compose(request);
        inCircle(post, request);
        post.add("type", original.get("type"));
        post.add("content", original.get("content"));
        post.add("call", call(request, post));
        Store.posts.add(post);
        return Reply.msg("转发成功");
    }

    /** Goods for sale: like a post, with no circle. */
    static Reply addGoods(Request request) {
        Store.goods.add(compose(request));
        return Reply.msg("发布成功");
    }

    /**
     * The record the three share: the author, type, text, place, time and content (each file with
     * its cover and extend: a picture's size, a video's size, an audio's seconds). A post with
     * neither text nor a file is refused.
     */
    private static JsonObject compose(Request request) {
        User user = request.requireUser();
        JsonArray content = new JsonArray();
        for (int i = 1; i <= (int) request.num("size", 0); i++) {
            Request.Upload upload = request.files.get("file" + i);
            if (upload == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            String url = request.saveFile("file" + i);
            item.addProperty("type", upload.contentType.startsWith("image/") ? 1
                    : upload.contentType.startsWith("video/") ? 2 : 3);
            item.addProperty("url", url);
            // A picture is its own cover.
            String cover = request.saveFile("cover" + i);
            item.addProperty("cover", cover != null ? cover : upload.contentType.startsWith("image/") ? url : null);
            item.add("extend", request.body.get("extend" + i));
            content.add(item);
        }
        String text = request.str("text");
        if (content.size() == 0 && (text == null || text.trim().isEmpty())) {
            throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", Store.newId());
        post.addProperty("uid", user.uid);
        post.addProperty("realname", user.name);
        post.addProperty("industry", user.industry);
        post.addProperty("type", (int) request.num("type", 1));
        post.addProperty("text", text);
        post.add("content", content);
        post.addProperty("addr", request.str("addr"));
        post.addProperty("longitude", request.num("longitude", 0));
        post.addProperty("latitude", request.num("latitude", 0));
        post.addProperty("timestamp", System.currentTimeMillis());
        post.addProperty("isOfficial", 0);
        return post;
    }

    /** The circle the post goes to (its id, name and area); only its members post there. */
    private static void inCircle(JsonObject post, Request request) {
        JsonObject circle = Store.circle(request.need("circleId"));
        if (circle == null) {
            throw new ApiError(ApiError.BAD_PARAM, "圈子不存在");
        }
        JsonObject member = CircleHandlers.member(circle, request.requireUser().uid);
        if (member == null || member.get("joinStatus").getAsInt() != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "您还不是该圈子的成员");
        }
        post.add("circleId", circle.get("id"));
        post.add("circleName", circle.get("name"));
        post.add("areaId", circle.get("areaId"));
    }

    /**
     * Model ListUserBean: the uids and names of the people reminded; each gets a system notice that opens the
     * post (kind 2, set 4: MessageDetailActivity's post detail; set 3 is the older screens' news).
     */
    private static JsonObject call(Request request, JsonObject post) {
        JsonElement uids = request.body.get("call");
        JsonObject call = new JsonObject();
        call.add("uid", uids != null && uids.isJsonArray() ? uids : new JsonArray());
        // The post shows each as "@name" before its text, the names by the same index.
        JsonArray names = new JsonArray();
        call.add("uname", names);
        User user = request.requireUser();
        for (JsonElement uid : call.getAsJsonArray("uid")) {
            User called = Store.users.get(uid.getAsString());
            names.add(called != null ? called.name : "");
            NoticeHandlers.notify(uid.getAsString(), 2, 4, 1, user, user.name + "提醒你看TA的动态", "mid", Store.text(post, "id"));
        }
        return call;
    }
}
