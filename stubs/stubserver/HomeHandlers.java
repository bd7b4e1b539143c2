// Part of the stand-in for the app's backend (see StubServer): the launch ad and the home feed
// (com.bb.bang.api.HomeApi, SocialApi's live lists), answered from the channels, follows and
// posts in Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HomeHandlers {

    /** The home page's section of hot lives (HomeIndexAdpter opens it as the hot list). */
    static final int HOT_TAG = 99;
    /** Lives per home section; MoreLiveActivity lists the rest. */
    static final int SECTION_SIZE = 4;
    static final int PAGE_SIZE = 10;

    private HomeHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/home/getLaunchAd", HomeHandlers::getLaunchAd);
        routes.api("/home/getAreaByCity", HomeHandlers::getAreaByCity);
        routes.api("/scene/getIndexLives", HomeHandlers::getIndexLives);
        routes.api("/scene/hotClive", HomeHandlers::hotLives);
        routes.api("/home/getHotLive", HomeHandlers::getHotLive);
        routes.api("/home/getLiveByTag", HomeHandlers::getLiveByTag);
        routes.api("/home/getHomeMsg", HomeHandlers::getHomeMsg);
        routes.api("/my/media/live/followLive", HomeHandlers::followLive);
    }

    /** Model LaunchData: the ad and the latest version the server holds. */
    static Reply getLaunchAd(Request request) {
        JsonObject data = new JsonObject();
        data.add("ad", whole(Store.launchAd, "inUrl", request));
        data.add("update", whole(Store.update, "url", request));
        return Reply.ok(data);
    }

    /** A copy of the record whose path member (a path on this server, as the data file gives it) is a whole URL. */
    static JsonObject whole(JsonObject record, String key, Request request) {
        String path = record == null ? null : Store.text(record, key);
        if (path == null || !path.startsWith("/")) {
            return record;
        }
        JsonObject copy = record.deepCopy();
        copy.addProperty(key, request.baseUrl() + path);
        return copy;
    }

    /** Model CityAreaInfo: the staff's areas of the city (cityCode, an area's id / 100 * 100); cityStatus 1 when it has any. */
    static Reply getAreaByCity(Request request) {
        int cityCode = (int) request.num("cityCode", 0);
        JsonArray areas = new JsonArray();
        JsonArray staffAreas = Store.staff.getAsJsonArray("areas");
        for (int i = 0; staffAreas != null && i < staffAreas.size(); i++) {
            JsonObject area = staffAreas.get(i).getAsJsonObject();
            if ((int) Store.number(area, "id", 0) / 100 * 100 == cityCode) {
                areas.add(area);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("cityStatus", areas.size() > 0 ? 1 : 0);
        info.add("areaList", areas);
        return Reply.ok(info);
    }

    /** Model HomeIndex list: the hot section, then one section per live tag, nearest first. */
    static Reply getIndexLives(Request request) {
        List<JsonObject> lives = withDistance(Store.lives, request);
        // A tile opens its circle's room (Converter.homeToLiveRoom): the channels shown in a circle.
        lives.removeIf(live -> circleOf(live) == null);
        List<JsonObject> sections = new ArrayList<JsonObject>();
        if (!lives.isEmpty()) {
            List<JsonObject> hot = new ArrayList<JsonObject>(lives);
            hot.sort(BY_HOT);
            sections.add(section(HOT_TAG, "热门", hot));
        }
        Map<Integer, List<JsonObject>> byTag = new TreeMap<Integer, List<JsonObject>>();
        for (JsonObject live : lives) {
            if (Store.text(live, "categoryId") != null) {
                int tag = (int) Store.number(live, "categoryId", 0);
                if (!byTag.containsKey(tag)) {
                    byTag.put(tag, new ArrayList<JsonObject>());
                }
                byTag.get(tag).add(live);
            }
        }
        for (Map.Entry<Integer, List<JsonObject>> entry : byTag.entrySet()) {
            String name = Store.liveTags.get(String.valueOf(entry.getKey()));
            if (name == null) {
                name = Store.text(entry.getValue().get(0), "tagName");
            }
            sections.add(section(entry.getKey(), name == null ? "" : name, entry.getValue()));
        }
        return Reply.ok(sections);
    }

    /** Model Channel list: every live, the hottest first. */
    static Reply hotLives(Request request) {
        List<JsonObject> lives = new ArrayList<JsonObject>(Store.lives);
        lives.sort(BY_HOT);
        return Reply.ok(lives);
    }

    /** Model Channel list: the lives of the area (all when no area is given), the hottest first. */
    static Reply getHotLive(Request request) {
        String areaId = request.str("areaId");
        List<JsonObject> lives = new ArrayList<JsonObject>();
        for (JsonObject live : Store.lives) {
            if (areaId == null || areaId.isEmpty() || areaId.equals(Store.text(live, "areaId"))) {
                lives.add(live);
            }
        }
        lives.sort(BY_HOT);
        return Reply.ok(lives);
    }

    /** Model Channel list: one page of the tag's lives at dis metres or farther, nearest first. */
    static Reply getLiveByTag(Request request) {
        double tag = Double.parseDouble(request.need("tag"));
        double from = request.num("dis", 0);
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject live : withDistance(Store.lives, request)) {
            if (Store.number(live, "categoryId", -1) == tag && live.get("dis").getAsDouble() >= from
                    && page.size() < PAGE_SIZE) {
                page.add(live);
            }
        }
        return Reply.ok(page);
    }

    /** Model Channel list: one page of the lives uid follows after lastId, the latest first. */
    static Reply followLive(Request request) {
        List<String> ids = Store.followedLives.get(request.need("uid"));
        String lastId = request.str("lastId");
        List<JsonObject> page = new ArrayList<JsonObject>();
        if (ids != null) {
            int start = lastId == null || lastId.isEmpty() ? 0 : ids.indexOf(lastId) + 1;
            for (int i = start; i < ids.size() && page.size() < PAGE_SIZE; i++) {
                JsonObject live = Store.live(ids.get(i));
                if (live != null) {
                    JsonObject copy = live.deepCopy();
                    copy.addProperty("isFollow", true);
                    page.add(copy);
                }
            }
        }
        return Reply.ok(page);
    }

    /**
     * Model UrlPrefixData of HeadLine: one page of the area's posts older than timestamp (all
     * areas when none is given), the newest first.
     */
    static Reply getHomeMsg(Request request) {
        String areaId = request.str("areaId");
        double before = request.num("timestamp", Double.MAX_VALUE);
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject post : Store.posts) {
            boolean inArea = areaId == null || areaId.isEmpty() || areaId.equals(Store.text(post, "areaId"));
            if (inArea && Store.number(post, "timestamp", 0) < before) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingDouble((JsonObject post) -> Store.number(post, "timestamp", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject post : posts.subList(0, Math.min(PAGE_SIZE, posts.size()))) {
            JsonObject headLine = new JsonObject();
            headLine.addProperty("isOfficial", (int) Store.number(post, "isOfficial", 0));
            headLine.add("msgInfo", post);
            headLine.add("timestamp", post.get("timestamp"));
            User author = Store.users.get(Store.text(post, "uid"));
            if (author != null) {
                headLine.add("user", author.view());
            }
            list.add(headLine);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("urlPrefix", request.baseUrl());
        return Reply.ok(data);
    }

    private static final Comparator<JsonObject> BY_HOT =
            Comparator.comparingDouble((JsonObject live) -> Store.number(live, "hot", 0)).reversed();

    /** Copies of the lives with dis, metres from the request's longitude and latitude, nearest first. */
    private static List<JsonObject> withDistance(List<JsonObject> lives, Request request) {
        double longitude = request.num("longitude", 0);
        double latitude = request.num("latitude", 0);
        List<JsonObject> copies = new ArrayList<JsonObject>();
        for (JsonObject live : lives) {
            JsonObject copy = live.deepCopy();
            copy.addProperty("dis", distance(longitude, latitude,
                    Store.number(live, "longitude", longitude), Store.number(live, "latitude", latitude)));
            copies.add(copy);
        }
        copies.sort(Comparator.comparingDouble((JsonObject live) -> live.get("dis").getAsDouble()));
        return copies;
    }

    /** The circle a channel shows in: the first whose binding passed its audits, else its own circleId. */
    private static JsonElement circleOf(JsonObject live) {
        for (JsonObject binding : Store.circleLives) {
            if (Store.text(live, "id").equals(Store.text(binding, "liveId"))
                    && Store.number(binding, "audit", 0) == LiveHandlers.PASSED) {
                return binding.get("circleId");
            }
        }
        return live.get("circleId");
    }

    /** Model HomeIndex: a section of at most SECTION_SIZE lives (HomeIndex.LivesBean keys). */
    private static JsonObject section(int tag, String tagName, List<JsonObject> lives) {
        JsonArray beans = new JsonArray();
        for (JsonObject live : lives.subList(0, Math.min(SECTION_SIZE, lives.size()))) {
            JsonObject bean = new JsonObject();
            bean.add("id", live.get("id"));
            bean.add("title", live.get("title"));
            bean.add("thumbnail", live.get("thumbnail"));
            bean.add("addr", live.has("address") ? live.get("address") : live.get("addr"));
            bean.add("liveId", live.get("liveId"));
            bean.add("circleId", circleOf(live));
            bean.add("hot", live.get("hot"));
            bean.add("camera", live.get("camera"));
            bean.add("dis", live.get("dis"));
            beans.add(bean);
        }
        JsonObject section = new JsonObject();
        section.addProperty("tag", tag);
        section.addProperty("tagName", tagName);
        section.add("lives", beans);
        return section;
    }

    /** Great-circle distance in metres. */
    static double distance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLon = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
