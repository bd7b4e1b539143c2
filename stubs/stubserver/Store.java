// Part of the stand-in for the app's backend (see StubServer): everything the server keeps, in
// memory. It starts empty; every list answers what earlier calls stored. Records sent to the app
// are JsonObjects keyed by the app's model field names.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(10000);

    /** Users by uid. */
    public static final Map<String, User> users = new LinkedHashMap<String, User>();
    /** The last SMS code sent to each mobile number. */
    public static final Map<String, String> smsCodes = new HashMap<String, String>();
    /**
     * Live channels (model Channel's keys: id, liveId, title, thumbnail, address, circleId, uid,
     * hot, camera, categoryId = the live tag, areaId, longitude, latitude, ...).
     */
    public static final List<JsonObject> lives = new ArrayList<JsonObject>();
    /** Live tags: tag id -> name. */
    public static final Map<String, String> liveTags = new LinkedHashMap<String, String>();
    /** The channel ids each uid follows, the latest first. */
    public static final Map<String, List<String>> followedLives = new HashMap<String, List<String>>();
    /**
     * Posts (model RecentInfo's keys: id, uid, circleId, text, ..., timestamp in ms), with the
     * areaId of their circle and isOfficial.
     */
    public static final List<JsonObject> posts = new ArrayList<JsonObject>();
    /** The launch ad (model Ad: inUrl = the image's whole URL, outUrl); null when there is none. */
    public static JsonObject launchAd;
    /** The latest app version (model Version); null when none is published. */
    public static JsonObject update;
    /** The staff's data file (see Data): one list per key. */
    public static JsonObject staff = new JsonObject();

    // people: follows, friends and certifications
    /** Follows (keys: id, uid = the fan, toId = the one followed, black = 1 while toId blocks the fan), the latest last. */
    public static final List<JsonObject> follows = new ArrayList<JsonObject>();
    /**
     * Friend requests (keys: id, uid = who asks, friendId = who is asked, answer, status: 1 asked,
     * 2 friends, 3 refused, 4 deleted), the latest last.
     */
    public static final List<JsonObject> friendRequests = new ArrayList<JsonObject>();
    /**
     * Address and occupation certifications (models AddressCert and PositionCert, with uid and kind
     * "address" or "position"; status: 1 pending, 2 refused, 3 passed, 4 closed, set by the staff).
     */
    public static final List<JsonObject> certs = new ArrayList<JsonObject>();

    // cameras
    /**
     * Each camera's settings and state by device id (the keys of the Fenvavel* models, of
     * CameraAlarmStatus and AlarmWorkTimeModel), from its first use on this server.
     */
    public static final Map<String, JsonObject> cameras = new HashMap<String, JsonObject>();
    /** Each camera's alarm pictures (time in s, type, path of the picture), oldest first. */
    public static final Map<String, List<JsonObject>> cameraAlarms = new HashMap<String, List<JsonObject>>();

    // circles (CircleHandlers)
    /**
     * Circles (model Circle's keys: id, pid = the area, name, photo, bgImg, intro, address, city,
     * areaId, longitude, latitude, categoryId, tagName, tag = 1 for the area's agent circle,
     * verMode, question, permission, auditStatus 1 awaiting / 3 passed / 4 refused, circleType),
     * with chiefId, the owner's uid. The asking user's role is added when one is sent.
     */
    public static final List<JsonObject> circles = new ArrayList<JsonObject>();
    /**
     * The members of each circle: circle id -> uid -> {id, uid, role 1 owner / 2 manager / 3
     * member, joinStatus 1 joined / 0 awaiting approval, alias, gag, answer}, in joining order.
     */
    public static final Map<String, Map<String, JsonObject>> circleMembers = new HashMap<String, Map<String, JsonObject>>();
    /** The days (yyyy-MM-dd) each member checked in: circle id + "/" + uid -> days. */
    public static final Map<String, List<String>> circleSigns = new HashMap<String, List<String>>();

    // composer
    /** Goods for sale (GoodsApi.addGoods), in model RecentInfo's keys, the latest last. */
    public static final List<JsonObject> goods = new ArrayList<JsonObject>();

    private static final Map<String, Request.Upload> files = new HashMap<String, Request.Upload>();

    // messages: the notices of the message tab (see NoticeHandlers)
    /** The notices each uid has received (model PushRecord's keys: id, type, set, kind, content, read, time in ms), the latest first. */
    public static final Map<String, List<JsonObject>> notices = new HashMap<String, List<JsonObject>>();

    // points
    /**
     * Every change of a user's points (model PointRecord: serialNo, transNo, title, amount,
     * balance, flow 1 in / 0 out, createTime; with uid, and task = the type of a task's reward),
     * the latest last.
     */
    public static final List<JsonObject> pointRecords = new ArrayList<JsonObject>();
    /** The days (yyyy-MM-dd) each uid signed in on (/my/score/dayLogin). */
    public static final Map<String, List<String>> signIns = new HashMap<String, List<String>>();
    /** Goods exchanged and lottery prizes won (keys: uid, transNo, tip, receiveWay once received). */
    public static final List<JsonObject> prizes = new ArrayList<JsonObject>();
    /**
     * Red packets of points sent in live rooms (keys: id, uid = the sender, liveId, amount,
     * quantity, createTime, records: [{uid, amount, getRedTime}]), the latest last.
     */
    public static final List<JsonObject> redPackets = new ArrayList<JsonObject>();

    // channels in circles (LiveHandlers)
    /**
     * The channels shown in circles (keys: id = the binding, liveId = the channel, circleId, intro,
     * audit 1 awaiting the circle's audit / 2 awaiting the area agent's / 3 shown / 5 refused,
     * status 0 on / 1 taken off the air, preview 1 = pinned, sort = its place), the latest last.
     */
    public static final List<JsonObject> circleLives = new ArrayList<JsonObject>();

    // watch: viewers in live rooms (WatchHandlers)
    /** The uids that like each channel, by channel id. */
    public static final Map<String, java.util.Set<String>> liveLikes = new HashMap<String, java.util.Set<String>>();
    /** The comments on each channel by channel id (model LiveComment's keys), the latest last. */
    public static final Map<String, List<JsonObject>> liveComments = new HashMap<String, List<JsonObject>>();
    /** The uids in each channel's chat tribe, by tribe id (the channel's imTribeId). */
    public static final Map<String, java.util.Set<String>> tribeMembers = new HashMap<String, java.util.Set<String>>();

    // posts (PostActionHandlers)
    /** Comments on posts (model RecentComment: id, mid, type 1 comment / 2 reply, text; fromId, toId), the oldest first. */
    public static final List<JsonObject> postComments = new ArrayList<JsonObject>();
    /** The post ids each uid collected, the latest last. */
    public static final Map<String, List<String>> collectedPosts = new HashMap<String, List<String>>();
    /** Reports of a post, circle or live (uid, contents, objType, objId, time), the latest last. */
    public static final List<JsonObject> complaints = new ArrayList<JsonObject>();
    /** Users' feedback (uid, contents, time), the latest last. */
    public static final List<JsonObject> feedbacks = new ArrayList<JsonObject>();

    private Store() {
    }

    /** A new id, unique on this server. */
    public static String newId() {
        return String.valueOf(NEXT_ID.incrementAndGet());
    }

    public static User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public static JsonObject live(String id) {
        for (JsonObject live : lives) {
            if (id.equals(text(live, "id"))) {
                return live;
            }
        }
        return null;
    }

    public static JsonObject circle(String id) {
        for (JsonObject circle : circles) {
            if (id != null && id.equals(text(circle, "id"))) {
                return circle;
            }
        }
        return null;
    }

    /** A member of a record as text, or null. */
    public static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A member of a record as a number, or def. */
    public static double number(JsonObject record, String key, double def) {
        String value = text(record, key);
        return value == null || value.isEmpty() ? def : Double.parseDouble(value);
    }

    /** Keeps an uploaded file; its path (served back by Pages) is returned. */
    static synchronized String saveFile(Request.Upload upload) {
        int dot = upload.filename.lastIndexOf('.');
        String extension = dot < 0 ? "" : upload.filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String path = "/files/" + newId() + extension;
        files.put(path, upload);
        return path;
    }

    static synchronized Request.Upload file(String path) {
        return files.get(path);
    }
}
