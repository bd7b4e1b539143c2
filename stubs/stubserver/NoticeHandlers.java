// Part of the stand-in for the app's backend (see StubServer): the message tab's notices
// (com.bb.bang.api.PushApi): what other users' actions left for a user (notify, called by the
// other handler files), listed by category, read and deleted. Each new notice is also logged as
// the push the backend would send to the user's device token through the push service.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NoticeHandlers {

    /** PushAllData's categories; a record's type is its place here plus one (1 system ... 4 alarm). */
    static final String[] CATEGORIES = {"systemPush", "likePush", "commentPush", "alarmPush"};
    static final int PAGE_SIZE = 20;

    private NoticeHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/push2/getAllPush", NoticeHandlers::getAllPush);
        routes.api("/push/read", NoticeHandlers::read);
        routes.api("/push2/readTypePush", NoticeHandlers::readTypePush);
        routes.api("/push/delete", NoticeHandlers::delete);
    }

    /**
     * Leaves a notice for uid, as model PushRecord names it: kind and set pick the screen it opens
     * (NoticeDispatchHelper), type its category (1 system, 2 like, 3 comment, 4 alarm); its content
     * (PushRecordContent) holds the user who acted (uid, uname; none for the staff), the text, and
     * the ids the screen needs as key, value pairs (e.g. "circleId", id; also mid, cId, areaId,
     * liveId, cliveId, tag, fenvavelId). Logs the push sent to the user's device when the app has
     * handed its token (/user/setPushToken).
     */
    public static JsonObject notify(String uid, int kind, int set, int type, User from, String text, String... ids) {
        JsonObject content = new JsonObject();
        if (from != null) {
            content.addProperty("uid", from.uid);
            content.addProperty("uname", from.name);
        }
        content.addProperty("text", text);
        for (int i = 0; i + 1 < ids.length; i += 2) {
            content.addProperty(ids[i], ids[i + 1]);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", Store.newId());
        record.addProperty("type", type);
        record.addProperty("set", set);
        record.addProperty("kind", kind);
        record.add("content", content);
        record.addProperty("read", false);
        record.addProperty("time", System.currentTimeMillis());
        synchronized (Store.notices) {
            if (!Store.notices.containsKey(uid)) {
                Store.notices.put(uid, new ArrayList<JsonObject>());
            }
            Store.notices.get(uid).add(0, record);
        }
        User user = Store.users.get(uid);
        if (user != null && user.pushToken != null) {
            System.out.println("[PUSH] to " + user.pushToken + ": " + pushMessage(record));
        }
        return record;
    }

    /**
     * The push service's message (model Notify) for a notice: its custom JSON (NotifyCustomBean)
     * has type 1 for a system notice, else 2, and the content as info, a JSON text as the app
     * parses it.
     */
    public static String pushMessage(JsonObject record) {
        JsonObject custom = new JsonObject();
        custom.addProperty("type", record.get("type").getAsInt() == 1 ? 1 : 2);
        custom.add("kind", record.get("kind"));
        custom.add("set", record.get("set"));
        custom.addProperty("info", record.getAsJsonObject("content").toString());
        JsonObject body = new JsonObject();
        String text = Store.text(record.getAsJsonObject("content"), "text");
        body.addProperty("ticker", text);
        body.addProperty("text", text);
        body.addProperty("custom", custom.toString());
        JsonObject message = new JsonObject();
        message.addProperty("display_type", "notification");
        message.addProperty("msg_id", record.get("id").getAsString());
        message.add("body", body);
        return Reply.GSON.toJson(message);
    }

    /**
     * Model PushAllData: for each category its unread count and a page of records (older than
     * lastId when one is given), the latest first.
     */
    static Reply getAllPush(Request request) {
        String uid = request.requireUser().uid;
        String lastId = request.str("lastId");
        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        for (int i = 0; i < CATEGORIES.length; i++) {
            int unread = 0;
            List<JsonObject> page = new ArrayList<JsonObject>();
            for (JsonObject record : notices(uid)) {
                if (record.get("type").getAsInt() != i + 1) {
                    continue;
                }
                if (!record.get("read").getAsBoolean()) {
                    unread++;
                }
                boolean older = lastId == null || lastId.isEmpty() || Long.parseLong(Store.text(record, "id")) < Long.parseLong(lastId);
                if (older && page.size() < PAGE_SIZE) {
                    page.add(view(record));
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("unReadCount", unread);
            category.add("pushList", Reply.GSON.toJsonTree(page));
            data.add(CATEGORIES[i], category);
        }
        return Reply.ok(data);
    }

    static Reply read(Request request) {
        record(request.requireUser().uid, request.need("id")).addProperty("read", true);
        return Reply.msg("");
    }

    /** Marks every notice of the category pushType (1 system ... 4 alarm) read. */
    static Reply readTypePush(Request request) {
        int type = (int) request.num("pushType", 0);
        for (JsonObject record : notices(request.requireUser().uid)) {
            if (record.get("type").getAsInt() == type) {
                record.addProperty("read", true);
            }
        }
        return Reply.msg("");
    }

    static Reply delete(Request request) {
        String uid = request.requireUser().uid;
        JsonObject record = record(uid, request.need("id"));
        synchronized (Store.notices) {
            Store.notices.get(uid).remove(record);
        }
        return Reply.msg("删除成功");
    }

    /** A copy of the user's notices, the latest first. */
    private static List<JsonObject> notices(String uid) {
        synchronized (Store.notices) {
            List<JsonObject> list = Store.notices.get(uid);
            return list == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(list);
        }
    }

    private static JsonObject record(String uid, String id) {
        for (JsonObject record : notices(uid)) {
            if (id.equals(Store.text(record, "id"))) {
                return record;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "消息不存在");
    }

    /** The record as PushRecord reads it: with createDate and howLong instead of the time. */
    private static JsonObject view(JsonObject record) {
        JsonObject view = record.deepCopy();
        long time = view.remove("time").getAsLong();
        view.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        view.addProperty("howLong", howLong(time));
        return view;
    }

    /** How long ago the time (ms) was, as the app shows it beside a record or post. */
    static String howLong(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前"
                : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
    }
}
