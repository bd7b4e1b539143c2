// Part of the stand-in for the app's backend (see StubServer): search and the nearby map
// (com.bb.bang.api.SearchApi, SearchApi2, NearbyLiveApi), answered from the users, circles, lives
// and posts in Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SearchHandlers {

    /** Search types: 0 all (users, lives, circles), 1 circles, 2 posts, 3 users, 4 lives. */
    private static final int ALL = 0;
    private static final int CIRCLES = 1;
    private static final int POSTS = 2;
    private static final int USERS = 3;
    private static final int LIVES = 4;
    /** Hot circles and lives offered before a search. */
    private static final int HOT_SIZE = 5;
    /** The map's reach: circles and lives within this many metres count as near. */
    private static final double NEAR = 50000;

    private SearchHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/around/search/searchGlobalMsg", SearchHandlers::searchGlobalMsg);
        routes.api("/scene/getOtherSearch", SearchHandlers::getOtherSearch);
        routes.api("/scene/getNearCircleAndCLive", SearchHandlers::getNearCircleAndCLive);
    }

    /**
     * Model SearchAllResult (SearchAllActivity) and SearchData (SearchActivity), one page after
     * lastId of what holds the keywords: users (ulist), lives (clList), circles (clist, nearest
     * first; within circleId's circle for its posts) and posts (list), with their counts.
     */
    static Reply searchGlobalMsg(Request request) {
        request.requireUser();
        String keywords = request.str("keywords") == null ? "" : request.str("keywords");
        int type = (int) request.num("searchType", ALL);
        String lastId = request.str("lastId");
        String circleId = request.str("circleId");

        List<JsonObject> users = new ArrayList<JsonObject>();
        for (User user : Store.users.values()) {
            if (user.name != null && user.name.contains(keywords)) {
                JsonObject view = PeopleHandlers.profile(user);
                view.addProperty("id", user.uid);
                view.addProperty("realname", user.name);
                users.add(view);
            }
        }
        List<JsonObject> lives = new ArrayList<JsonObject>();
        for (JsonObject live : Store.lives) {
            if (contains(live, "title", keywords) && live.has("circleId")) {
                JsonObject circle = Store.circle(Store.text(live, "circleId"));
                JsonObject row = new JsonObject();
                row.add("id", live.get("id"));
                row.add("title", live.get("title"));
                row.add("info", live.get("thumbnail"));
                row.add("addr", live.has("address") ? live.get("address") : live.get("addr"));
                row.add("circleId", live.get("circleId"));
                row.addProperty("circleName", circle == null ? null : Store.text(circle, "name"));
                row.add("hot", live.get("hot"));
                row.add("liveStatus", live.get("liveStatus"));
                row.add("isAuth", live.get("isAuth"));
                row.add("limit", live.get("limit"));
                row.add("tag", live.get("categoryId"));
                row.add("tagText", live.get("tagName"));
                lives.add(row);
            }
        }
        List<JsonObject> circles = new ArrayList<JsonObject>();
        for (JsonObject circle : CircleHandlers.nearest(Store.circles, request)) {
            if (contains(circle, "name", keywords)) {
                JsonObject view = CircleHandlers.view(circle, request.requireUser().uid);
                view.add("dis", circle.get("dis"));
                view.add("avatar", circle.get("photo"));
                view.add("tagText", circle.get("tagName"));
                circles.add(view);
            }
        }
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject post : Store.posts) {
            if (contains(post, "text", keywords) && (circleId == null || circleId.equals(Store.text(post, "circleId")))) {
                posts.add(post);
            }
        }

        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        data.addProperty("type", type);
        data.addProperty("uCount", users.size());
        data.addProperty("lCount", lives.size());
        data.addProperty("cCount", circles.size());
        data.add("ulist", Reply.GSON.toJsonTree(type == ALL || type == USERS ? LiveHandlers.page(users, lastId) : new ArrayList<JsonObject>()));
        data.add("clList", Reply.GSON.toJsonTree(type == ALL || type == LIVES ? LiveHandlers.page(lives, lastId) : new ArrayList<JsonObject>()));
        data.add("clist", Reply.GSON.toJsonTree(type == ALL || type == CIRCLES ? LiveHandlers.page(circles, lastId) : new ArrayList<JsonObject>()));
        data.add("list", Reply.GSON.toJsonTree(type == POSTS ? LiveHandlers.page(posts, lastId) : new ArrayList<JsonObject>()));
        return Reply.ok(data);
    }

    /** Model SearchOtherData: the circles with the most members and the hottest lives. */
    static Reply getOtherSearch(Request request) {
        List<JsonObject> circles = new ArrayList<JsonObject>();
        for (JsonObject circle : Store.circles) {
            circles.add(CircleHandlers.view(circle, null));
        }
        circles.sort(Comparator.comparingInt((JsonObject circle) -> circle.get("memberNum").getAsInt()).reversed());
        List<JsonObject> lives = new ArrayList<JsonObject>(Store.lives);
        lives.sort(Comparator.comparingDouble((JsonObject live) -> Store.number(live, "hot", 0)).reversed());
        JsonArray circleList = new JsonArray();
        for (JsonObject circle : circles.subList(0, Math.min(HOT_SIZE, circles.size()))) {
            JsonObject hot = new JsonObject();
            hot.add("id", circle.get("id"));
            hot.add("name", circle.get("name"));
            circleList.add(hot);
        }
        JsonArray cliveList = new JsonArray();
        for (JsonObject live : lives.subList(0, Math.min(HOT_SIZE, lives.size()))) {
            JsonObject hot = new JsonObject();
            hot.add("id", live.get("id"));
            hot.add("circleId", live.get("circleId"));
            hot.add("title", live.get("title"));
            hot.add("name", live.get("title"));
            cliveList.add(hot);
        }
        JsonObject data = new JsonObject();
        data.add("circleList", circleList);
        data.add("cliveList", cliveList);
        return Reply.ok(data);
    }

    /**
     * Model NearCircleLiveData: the live tags, how many circles are near, and the near lives of
     * liveTag (0: every tag), each with its place as loc.coordinates [longitude, latitude].
     */
    static Reply getNearCircleAndCLive(Request request) {
        int tag = (int) request.num("liveTag", 0);
        int circles = 0;
        for (JsonObject circle : CircleHandlers.withDistance(Store.circles, request)) {
            circles += circle.get("dis").getAsDouble() <= NEAR ? 1 : 0;
        }
        JsonArray nearLives = new JsonArray();
        for (JsonObject live : CircleHandlers.nearest(Store.lives, request)) {
            if (live.get("dis").getAsDouble() <= NEAR && live.has("longitude") && live.has("latitude")
                    && (tag == 0 || Store.number(live, "categoryId", 0) == tag)) {
                JsonArray coordinates = new JsonArray();
                coordinates.add(live.get("longitude"));
                coordinates.add(live.get("latitude"));
                JsonObject loc = new JsonObject();
                loc.add("coordinates", coordinates);
                JsonObject bean = new JsonObject();
                bean.add("id", live.get("id"));
                bean.add("circleId", live.get("circleId"));
                bean.add("title", live.get("title"));
                bean.add("thumbnail", live.get("thumbnail"));
                bean.add("addr", live.has("address") ? live.get("address") : live.get("addr"));
                bean.add("hot", live.get("hot"));
                bean.add("loc", loc);
                nearLives.add(bean);
            }
        }
        JsonObject liveTag = new JsonObject();
        for (int i = 1; i <= 9; i++) {
            String name = Store.liveTags.get(String.valueOf(i));
            liveTag.addProperty(String.valueOf(i), name == null ? "" : name);
        }
        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        data.addProperty("myNearCircleNum", circles);
        data.add("liveTag", liveTag);
        data.add("nearLiveList", nearLives);
        return Reply.ok(data);
    }

    private static boolean contains(JsonObject record, String key, String keywords) {
        String value = Store.text(record, key);
        return value != null && value.contains(keywords);
    }
}
