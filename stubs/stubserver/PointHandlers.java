// Part of the stand-in for the app's backend (see StubServer): points (com.bb.bang.api.ScoreApi:
// tasks, daily sign-in, records), exchange and lottery (LotteryApi), and the rewards and red
// packets of points in a live room (LiveApi). Every change of a user's points is a record kept in
// Store.pointRecords; tasks, exchange goods, lottery prizes and the draw's price come from the
// data file (Store.staff: pointTasks, exchangeGoods, lotteryPrizes, lotteryCost).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class PointHandlers {

    /** Too few points for a spend. */
    static final int POINTS_LOW = 4001;
    /** A task not yet done, or its reward already claimed today. */
    static final int TASK_REFUSED = 4002;
    /** A prize already received. */
    static final int PRIZE_RECEIVED = 4003;
    /** No points from a red packet: grabbed before, or none left (LiveApi shows its message). */
    static final int RED_PACKET_EMPTY = 3001;

    /** Task types: what the server counts for each. */
    static final int TASK_SIGN_IN = 1;
    static final int TASK_POST = 2;
    static final int TASK_CHECK_IN = 3;

    /** Lottery prize types (LotteryFragment): 1 points, 2 goods, 3 virtual goods, 4 nothing. */
    static final int PRIZE_POINTS = 1;

    static final int PAGE_SIZE = 10;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PointHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/my/score/dayLogin", PointHandlers::dayLogin);
        routes.api("/my/score/taskList", PointHandlers::taskList);
        routes.api("/my/score/receiveTaskQB", PointHandlers::receiveTaskReward);
        routes.api("/my/score/scoreList", PointHandlers::scoreList);
        routes.api("/lottery/getExchangList", PointHandlers::exchangeList);
        routes.api("/lottery/exchang", PointHandlers::exchange);
        routes.api("/lottery/getList", PointHandlers::lotteryList);
        routes.api("/lottery/start", PointHandlers::startLottery);
        routes.api("/lottery/receive", PointHandlers::receivePrize);
        routes.api("/around/circle/live/rewardScore", PointHandlers::rewardScore);
        routes.api("/around/circle/live/sendScoreRedPacket", PointHandlers::sendRedPacket);
        routes.api("/around/circle/live/getScoreRedPacket", PointHandlers::grabRedPacket);
        routes.api("/around/circle/live/scoreRPRecordList", PointHandlers::redPacketRecords);
    }

    /** Today's sign-in: the sign-in task is done; answers the points its reward holds. */
    static Reply dayLogin(Request request) {
        User user = request.requireUser();
        String today = day(new Date());
        List<String> days = Store.signIns.computeIfAbsent(user.uid, uid -> new ArrayList<String>());
        if (!days.contains(today)) {
            days.add(today);
        }
        JsonObject task = task(TASK_SIGN_IN);
        return Reply.ok(task == null ? 0 : (int) Store.number(task, "scoreNum", 0));
    }

    /** Model PointTask list: each task of the data file with what the user did today. */
    static Reply taskList(Request request) {
        User user = request.requireUser();
        JsonArray list = new JsonArray();
        for (JsonElement element : staffList("pointTasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int type = (int) Store.number(task, "type", 0);
            int count = (int) Store.number(task, "count", 1);
            int done = Math.min(count, doneToday(user, type));
            task.addProperty("completeCount", done);
            task.addProperty("canReceive", done >= count && !claimedToday(user, type));
            list.add(task);
        }
        return Reply.ok(list);
    }

    /** Claims a done task's reward, once a day. */
    static Reply receiveTaskReward(Request request) {
        User user = request.requireUser();
        int type = (int) request.num("type", 0);
        JsonObject task = task(type);
        if (task == null) {
            throw new ApiError(ApiError.BAD_PARAM, "任务不存在");
        }
        if (doneToday(user, type) < Store.number(task, "count", 1)) {
            throw new ApiError(TASK_REFUSED, "任务未完成");
        }
        if (claimedToday(user, type)) {
            throw new ApiError(TASK_REFUSED, "今日已领取");
        }
        int points = (int) Store.number(task, "scoreNum", 0);
        change(user, points, Store.text(task, "typeName")).addProperty("task", type);
        return Reply.msg("领取成功，获得" + points + "积分");
    }

    /** Model PointRecord list: one page of the user's records after lastId (a serialNo), the latest first. */
    static Reply scoreList(Request request) {
        User user = request.requireUser();
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (int i = Store.pointRecords.size() - 1; i >= 0; i--) {
            JsonObject record = Store.pointRecords.get(i);
            if (user.uid.equals(Store.text(record, "uid"))) {
                mine.add(record);
            }
        }
        return Reply.ok(page(mine, "serialNo", request.str("lastId")));
    }

    /** UrlPrefixData of Product: one page of the goods after lastId (a goods id). */
    static Reply exchangeList(Request request) {
        request.requireUser();
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonElement element : staffList("exchangeGoods")) {
            goods.add(element.getAsJsonObject());
        }
        JsonObject data = new JsonObject();
        data.addProperty("urlPrefix", request.baseUrl());
        data.add("list", Reply.GSON.toJsonTree(page(goods, "id", request.str("lastId"))));
        return Reply.ok(data);
    }

    /** Spends the goods' price; the goods go to reveiceWay (an account, or name, phone and address). */
    static Reply exchange(Request request) {
        User user = request.requireUser();
        JsonObject goods = find(staffList("exchangeGoods"), "id", request.need("id"));
        if (goods == null) {
            throw new ApiError(ApiError.BAD_PARAM, "商品不存在");
        }
        String receiveWay = request.need("reveiceWay");
        JsonObject record = change(user, -(int) Store.number(goods, "price", 0), "兑换" + Store.text(goods, "tip"));
        prize(user, Store.text(record, "transNo"), Store.text(goods, "tip"), receiveWay);
        return Reply.msg("兑换成功");
    }

    /** LotteryData: the prizes of the data file, one per cell of the wheel. */
    static Reply lotteryList(Request request) {
        request.requireUser();
        JsonObject data = new JsonObject();
        data.add("list", staffList("lotteryPrizes"));
        return Reply.ok(data);
    }

    /** A draw: spends lotteryCost and answers the prize the server picks (model Lottery). */
    static Reply startLottery(Request request) {
        User user = request.requireUser();
        JsonArray prizes = staffList("lotteryPrizes");
        JsonElement cost = Store.staff.get("lotteryCost");
        change(user, -(cost == null ? 0 : cost.getAsInt()), "积分抽奖");
        JsonObject prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject().deepCopy();
        int type = (int) Store.number(prize, "type", 0);
        if (type == PRIZE_POINTS) {
            change(user, (int) Store.number(prize, "score", 0), "抽奖获得" + Store.text(prize, "tip"));
        } else if (type == 2 || type == 3) {
            String transNo = transNo();
            prize(user, transNo, Store.text(prize, "tip"), null);
            prize.addProperty("transNo", transNo);
        }
        return Reply.ok(prize);
    }

    /** Receives a prize won in a draw (transNo) at reveiceWay. */
    static Reply receivePrize(Request request) {
        User user = request.requireUser();
        String transNo = request.need("transNo");
        JsonObject prize = null;
        for (JsonObject each : Store.prizes) {
            if (user.uid.equals(Store.text(each, "uid")) && transNo.equals(Store.text(each, "transNo"))) {
                prize = each;
            }
        }
        if (prize == null) {
            throw new ApiError(ApiError.BAD_PARAM, "奖品不存在");
        }
        if (Store.text(prize, "receiveWay") != null) {
            throw new ApiError(PRIZE_RECEIVED, "奖品已领取");
        }
        prize.addProperty("receiveWay", request.need("reveiceWay"));
        return Reply.msg("领取成功");
    }

    /** A reward of amount points from the viewer to the channel's owner. */
    static Reply rewardScore(Request request) {
        User user = request.requireUser();
        JsonObject live = live(request);
        int amount = amount(request, "amount");
        User owner = Store.users.get(Store.text(live, "uid"));
        if (owner == null) {
            throw new ApiError(ApiError.BAD_PARAM, "主播不存在");
        }
        change(user, -amount, "打赏" + Store.text(live, "title"));
        change(owner, amount, user.name + "的打赏");
        WatchHandlers.addComment(live, user, 3, String.valueOf(amount));
        return Reply.msg("打赏成功");
    }

    /** A red packet of amount points in quantity shares, sent to the room of liveId. */
    static Reply sendRedPacket(Request request) {
        User user = request.requireUser();
        JsonObject live = live(request);
        int amount = amount(request, "amount");
        int quantity = amount(request, "quantity");
        if (quantity > amount) {
            throw new ApiError(ApiError.BAD_PARAM, "红包个数不能大于积分数");
        }
        JsonObject record = change(user, -amount, "发红包");
        JsonObject packet = new JsonObject();
        packet.addProperty("id", Store.newId());
        packet.addProperty("uid", user.uid);
        packet.addProperty("liveId", Store.text(live, "id"));
        packet.addProperty("amount", amount);
        packet.addProperty("quantity", quantity);
        packet.addProperty("createTime", Store.text(record, "createTime"));
        packet.add("records", new JsonArray());
        Store.redPackets.add(packet);
        // The room lists it as a comment (type 4, its value the packet's id) that viewers grab.
        WatchHandlers.addComment(live, user, 4, Store.text(packet, "id"));
        return Reply.msg("红包已发出");
    }

    /** The user's share of a red packet, once per user while shares are left; 3001 otherwise. */
    static Reply grabRedPacket(Request request) {
        User user = request.requireUser();
        JsonObject packet = redPacket(request);
        JsonArray records = packet.getAsJsonArray("records");
        int given = 0;
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (user.uid.equals(Store.text(record, "uid"))) {
                throw new ApiError(RED_PACKET_EMPTY, "你已经抢过这个红包了");
            }
            given += (int) Store.number(record, "amount", 0);
        }
        int left = (int) Store.number(packet, "quantity", 0) - records.size();
        if (left <= 0) {
            throw new ApiError(RED_PACKET_EMPTY, "手慢了，红包已抢完");
        }
        int rest = (int) Store.number(packet, "amount", 0) - given;
        // Each share left gets at least one point; a share is at most twice the average left.
        int share = left == 1 ? rest : 1 + RANDOM.nextInt(Math.min(rest - left + 1, 2 * rest / left));
        User sender = Store.users.get(Store.text(packet, "uid"));
        JsonObject change = change(user, share, "抢到" + (sender == null ? "" : sender.name) + "的红包");
        JsonObject record = new JsonObject();
        record.addProperty("uid", user.uid);
        record.addProperty("amount", share);
        record.addProperty("getRedTime", Store.text(change, "createTime"));
        records.add(record);
        return Reply.ok(share);
    }

    /** Model RedDetail: the packet's count and total, and who got what (RedRecord). */
    static Reply redPacketRecords(Request request) {
        request.requireUser();
        JsonObject packet = redPacket(request);
        JsonArray list = new JsonArray();
        for (JsonElement element : packet.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            User user = Store.users.get(Store.text(record, "uid"));
            if (user != null) {
                JsonObject view = user.view();
                record.addProperty("name", user.name);
                record.add("photo", view.get("photo"));
            }
            list.add(record);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("redNum", Store.number(packet, "quantity", 0));
        detail.addProperty("total", Store.number(packet, "amount", 0));
        detail.addProperty("urlPrefix", request.baseUrl());
        detail.add("recordList", list);
        return Reply.ok(detail);
    }

    /**
     * Changes the user's points by amount (a spend when negative) and keeps the record (model
     * PointRecord, with its uid); a spend past the balance is refused.
     */
    static JsonObject change(User user, int amount, String title) {
        if (user.pointBalance + amount < 0) {
            throw new ApiError(POINTS_LOW, "积分不足");
        }
        user.pointBalance += amount;
        JsonObject record = new JsonObject();
        record.addProperty("serialNo", Store.newId());
        record.addProperty("transNo", transNo());
        record.addProperty("uid", user.uid);
        record.addProperty("title", title);
        record.addProperty("amount", Math.abs(amount));
        record.addProperty("balance", user.pointBalance);
        record.addProperty("flow", amount >= 0 ? 1 : 0);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.pointRecords.add(record);
        return record;
    }

    /** How often the user did what the task counts, today. */
    private static int doneToday(User user, int type) {
        String today = day(new Date());
        int done = 0;
        if (type == TASK_SIGN_IN) {
            List<String> days = Store.signIns.get(user.uid);
            done = days != null && days.contains(today) ? 1 : 0;
        } else if (type == TASK_POST) {
            for (JsonObject post : Store.posts) {
                if (user.uid.equals(Store.text(post, "uid"))
                        && today.equals(day(new Date((long) Store.number(post, "timestamp", 0))))) {
                    done++;
                }
            }
        } else if (type == TASK_CHECK_IN) {
            for (Map.Entry<String, List<String>> signs : Store.circleSigns.entrySet()) {
                if (signs.getKey().endsWith("/" + user.uid) && signs.getValue().contains(today)) {
                    done++;
                }
            }
        }
        return done;
    }

    private static boolean claimedToday(User user, int type) {
        String today = day(new Date());
        for (JsonObject record : Store.pointRecords) {
            if (user.uid.equals(Store.text(record, "uid")) && String.valueOf(type).equals(Store.text(record, "task"))
                    && Store.text(record, "createTime").startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject task(int type) {
        return find(staffList("pointTasks"), "type", String.valueOf(type));
    }

    /** A prize or exchanged goods the user has to receive (keys: uid, transNo, tip, receiveWay). */
    private static void prize(User user, String transNo, String tip, String receiveWay) {
        JsonObject prize = new JsonObject();
        prize.addProperty("uid", user.uid);
        prize.addProperty("transNo", transNo);
        prize.addProperty("tip", tip);
        prize.addProperty("receiveWay", receiveWay);
        Store.prizes.add(prize);
    }

    private static JsonObject live(Request request) {
        return WatchHandlers.live(request.need("liveId"));
    }

    private static JsonObject redPacket(Request request) {
        JsonObject packet = find(Store.redPackets, "id", request.need("redId"));
        if (packet == null) {
            throw new ApiError(ApiError.BAD_PARAM, "红包不存在");
        }
        return packet;
    }

    /** A whole number of points above zero. */
    private static int amount(Request request, String key) {
        int amount = (int) request.num(key, 0);
        if (amount <= 0) {
            throw new ApiError(ApiError.BAD_PARAM, "积分数不能小于零");
        }
        return amount;
    }

    private static JsonObject find(Iterable<? extends JsonElement> records, String key, String value) {
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (value.equals(Store.text(record, key))) {
                return record;
            }
        }
        return null;
    }

    /** The records after the one whose key is lastId (all when it is empty), at most PAGE_SIZE. */
    private static List<JsonObject> page(List<JsonObject> records, String key, String lastId) {
        int start = lastId == null || lastId.isEmpty() ? 0 : records.size();
        if (start > 0) {
            for (int i = 0; i < records.size(); i++) {
                if (lastId.equals(Store.text(records.get(i), key))) {
                    start = i + 1;
                }
            }
        }
        return new ArrayList<JsonObject>(records.subList(Math.min(start, records.size()),
                Math.min(start + PAGE_SIZE, records.size())));
    }

    private static JsonArray staffList(String key) {
        JsonArray list = Store.staff.getAsJsonArray(key);
        return list == null ? new JsonArray() : list;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static String transNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + Store.newId();
    }
}
