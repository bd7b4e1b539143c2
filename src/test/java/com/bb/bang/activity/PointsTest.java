/*
 * Checks the point system end to end: claiming the daily sign-in task, the records it leaves,
 * exchanging goods, rewarding a channel's owner, and sending and grabbing red packets in a live
 * room. Each test registers fresh phones through signIn and reads balances straight from the users
 * in the server's Store. Tests that need points earn their 5 through signInTaskClaimed. Some
 * checks call the Api classes directly with callback(), which appends to the shared results list.
 * lastCode and the size-2 reads inspect whatever the latest call appended, so app.settle() has to
 * run between the call and the read.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.bb.bang.api.LiveApi;
import com.bb.bang.api.LotteryApi;
import com.bb.bang.api.ScoreApi;
import com.bb.bang.dialog.GetPointRedDialog;
import com.bb.bang.dialog.MassRedPacketDialog;
import com.bb.bang.dialog.RedPacketDialog;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.LiveComment;
import com.bb.bang.model.LiveCommentInfo;
import com.bb.bang.model.Message;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.TestServer;

/** Point tasks, records, exchange, and the rewards and red packets of a live room. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private final AppDriver app = new AppDriver();
    /**
     * Grows through a whole test and is never cleared; only its last one or two entries are read.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
    }

    /** Registers a new phone through the sign-in screens; the app is then on HomeActivity. */
    private stubserver.User signIn(String phone, String name) {
        // These steps assume a phone that is not yet registered. The code typed is the one the
        // server recorded in Store.smsCodes for this phone.
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", name).click("select_sex_male").click("next_step").click("company_manager");
        assertEquals(HomeActivity.class, app.activity().getClass());
        return Store.userByMobile(phone);
    }

    /** The daily reward after the first login's profile tips (HomeFragment: ScoreApi.dayLogin): the sign-in task is done. */
    private void dailyReward() {
        // Closes the first login's profile tips; the daily reward toast follows them.
        app.click("confirm_btn").back();
        assertEquals("获得5积分", app.toast());
    }

    /** The daily sign-in's reward claimed on Mine's task list; back on Mine, the balance is refreshed. */
    private void signInTaskClaimed() {
        dailyReward();
        // After this the user's balance is 5, which the exchange, reward and red-packet tests
        // spend.
        app.click("我的").click("user_task_container").click("领取").back();
    }

    private <T> DefaultManageCallBack<T> callback() {
        // onSuccess appends one entry and onResult appends two, the result and then its first
        // extra argument, so after onResult the result sits at size-2.
        return new DefaultManageCallBack<T>() {
            @Override
            public void onSuccess(T t, boolean hasMore) {
                results.add(t);
            }

            @Override
            public void onResult(T t, boolean hasMore, Object... args) {
                results.add(t);
                results.add(args[0]);
            }
        };
    }

    private int lastCode() {
        // Throws if results is empty or its latest entry is not a Message, for example when the
        // last call went through onResult with a non-Message argument.
        return ((Message) results.get(results.size() - 1)).getCode();
    }

    /** A channel of the user's own in the server's store. */
    private static String liveOf(stubserver.User owner) {
        JsonObject live = new JsonObject();
        live.addProperty("id", Store.newId());
        live.addProperty("uid", owner.uid);
        live.addProperty("title", owner.name + "的直播");
        // The channel is added only to Store's lives; the tests pass just its id to LiveApi.
        Store.lives.add(live);
        return live.get("id").getAsString();
    }

    private static LiveComment comment(String liveId, int type, Object value) {
        // The sender is whoever is signed in when this runs, so reward and red-packet calls come
        // from the latest signIn. The tests use type 3 for a reward and type 4 for a red packet.
        LiveComment comment = new LiveComment();
        comment.setLiveId(liveId);
        comment.setType(type);
        comment.setFromUser(BangApplication.getAppContext().getCurrentUser());
        comment.setInfo(new LiveCommentInfo(value));
        return comment;
    }

    @Test
    public void aClaimedTaskRewardShowsInTheRecordsAndTheBalance() {
        stubserver.User user = signIn("13800001201", "积分甲");
        dailyReward();

        app.click("我的").click("user_task_container");
        assertTrue(app.shows("1、每日签到"));
        app.click("领取");
        assertEquals("领取成功，获得5积分", app.toast());
        assertTrue(app.shows("已领取"));

        app.back().click("user_coin_container");
        assertEquals(PointRecordActivity.class, app.activity().getClass());
        assertTrue(app.shows("+5"));
        app.click("每日签到");
        assertEquals(PointRecordDetailActivity.class, app.activity().getClass());
        assertTrue(app.shows("收入"));
        assertEquals(5, user.pointBalance);
        assertTrue(app.shows("5"));
    }

    @Test
    public void aTaskRewardIsClaimedOnceAndOnlyWhenDone() {
        stubserver.User user = signIn("13800001202", "积分乙");
        // Called before the sign-in task is done, the claim is refused with code 4002.
        ScoreApi.receiveTaskReward(app.activity(), 1, callback());
        app.settle();
        assertEquals("not signed in today", 4002, lastCode());

        signInTaskClaimed();
        assertEquals(5, user.pointBalance);
        // A second claim is refused with the same 4002 and leaves the balance at 5.
        ScoreApi.receiveTaskReward(app.activity(), 1, callback());
        app.settle();
        assertEquals("claimed once a day", 4002, lastCode());
        assertEquals(5, user.pointBalance);
    }

    @Test
    public void anExchangeWithTooFewPointsIsRefused() {
        stubserver.User user = signIn("13800001203", "积分丙");
        app.click("我的").click("user_exchange_container");
        // The first goods costs 5 points; the user has none.
        app.click("exchange_btn");
        assertTrue(app.shows(app.activity().getString(com.app.bang.R.string.point_not_enough_toexchange)));
        // Called directly, without the screen's own check, the server still refuses the exchange
        // with 4001 and the balance stays 0.
        LotteryApi.exchange(app.activity(), 1, "13800001203", callback());
        app.settle();
        assertEquals(4001, lastCode());
        assertEquals(0, user.pointBalance);
    }

    @Test
    public void anExchangeSpendsItsPriceOnce() {
        stubserver.User user = signIn("13800001204", "积分丁");
        signInTaskClaimed();

        app.click("我的").click("user_exchange_container");
        // The first goods costs 5 points, all the user has.
        app.click("exchange_btn");
        // The 5-point price empties both the server's balance and the app's current user.
        app.type("virtual_info", "13800001204").click("confirm_btn");
        assertEquals("兑换成功", app.toast());
        assertEquals(0, user.pointBalance);
        assertEquals(0, BangApplication.getAppContext().getCurrentUser().getPointBalance());
    }

    @Test
    public void aRewardMovesPointsFromTheViewerToTheOwner() {
        stubserver.User owner = signIn("13800001210", "主播");
        String liveId = liveOf(owner);
        stubserver.User viewer = signIn("13800001211", "观众");
        signInTaskClaimed();
        final Activity room = app.activity();
        RedPacketDialog dialog = new RedPacketDialog(room);
        dialog.setOnPayListener(points -> LiveApi.rewardScore(room, comment(liveId, 3, points), 0, callback()));
        dialog.show("主播的直播", null);
        app.settle();

        // The viewer has 5 points, so 6 is refused with a toast. 5 then goes through, and the
        // owner's 5 points come entirely from this reward because the owner never claimed a task.
        app.click("modify_packet_num").type("red_packet_num_edt", "6").click("pay_btn");
        assertEquals(room.getString(com.app.bang.R.string.balance_not_enough), app.toast());
        app.type("red_packet_num_edt", "5").click("pay_btn");
        assertEquals(0, lastCode());
        assertEquals(0, viewer.pointBalance);
        assertEquals(5, owner.pointBalance);
        assertEquals(0, BangApplication.getAppContext().getCurrentUser().getPointBalance());
        // The newest point record is the owner's income, titled with the viewer's name.
        JsonObject gain = Store.pointRecords.get(Store.pointRecords.size() - 1);
        assertEquals(owner.uid, gain.get("uid").getAsString());
        assertEquals("观众的打赏", gain.get("title").getAsString());
    }

    @Test
    public void aRedPacketsAmountAndCountAreChecked() {
        stubserver.User user = signIn("13800001205", "积分戊");
        signInTaskClaimed();
        Activity room = app.activity();
        MassRedPacketDialog dialog = new MassRedPacketDialog(room);
        final List<int[]> paid = new ArrayList<>();
        dialog.setOnPayListener((amount, count) -> paid.add(new int[]{amount, count}));
        dialog.show("积分戊的直播", null);
        app.settle();

        // 4 packets from 3 points break the rule that the count may not exceed the points. A count
        // of 0 is refused next, and then 6 points exceed the balance of 5.
        app.type("amount_edt", "3").type("red_packet_num_edt", "4").click("pay_btn");
        assertEquals("红包个数不能大于积分数", app.toast());
        app.type("red_packet_num_edt", "0").click("pay_btn");
        assertEquals("红包个数不能小于零", app.toast());
        app.type("amount_edt", "6").type("red_packet_num_edt", "2").click("pay_btn");
        assertEquals(room.getString(com.app.bang.R.string.balance_not_enough), app.toast());
        assertTrue(paid.isEmpty());
        // Only the amount changes here; the count typed before stays 2, so the listener's first
        // and only payment is 5 points in 2 packets.
        app.type("amount_edt", "5").click("pay_btn");
        assertEquals(5, paid.get(0)[0]);
        assertEquals(2, paid.get(0)[1]);

        // The server checks the same.
        String liveId = liveOf(user);
        // 2 points in 3 packets is refused with 1002, and 6 points with 4001. The dialog's
        // listener above never called the server, so the balance is still 5.
        LiveApi.sendScoreRedPacket(room, comment(liveId, 4, null), 2, 3, 0, callback());
        app.settle();
        assertEquals(1002, lastCode());
        LiveApi.sendScoreRedPacket(room, comment(liveId, 4, null), 6, 2, 0, callback());
        app.settle();
        assertEquals(4001, lastCode());
        assertEquals(5, user.pointBalance);
    }

    @Test
    public void aRedPacketIsGrabbedOncePerUserAndNotPastItsCount() {
        stubserver.User sender = signIn("13800001206", "发红包的");
        signInTaskClaimed();
        LiveApi.sendScoreRedPacket(app.activity(), comment(liveOf(sender), 4, null), 5, 2, 0, callback());
        app.settle();
        assertEquals(0, lastCode());
        assertEquals(0, sender.pointBalance);
        // The packet just sent is the last one in Store, and every grab below uses its id.
        String redId = Store.redPackets.get(Store.redPackets.size() - 1).get("id").getAsString();
        LiveComment packet = comment(null, 4, redId);

        int got = 0;
        for (String phone : new String[]{"13800001207", "13800001208"}) {
            // phone.substring(9) keeps the last two digits, so 13800001207 signs in as 抢红包07.
            stubserver.User user = signIn(phone, "抢红包" + phone.substring(9));
            LiveApi.getScoreRedPacket(app.activity(), redId, user.uid, callback());
            app.settle();
            // The grab goes through onResult, so the share is at size-2. The user is new with no
            // points, so the balance equals the share.
            int share = (Integer) results.get(results.size() - 2);
            assertTrue(share > 0);
            assertEquals(share, user.pointBalance);
            got += share;
            LiveApi.getScoreRedPacket(app.activity(), redId, user.uid, callback());
            app.settle();
            assertEquals("once per user", -1, results.get(results.size() - 2));
        }
        // The two shares add up to all 5 points sent, leaving nothing for a third user.
        assertEquals(5, got);

        LiveApi.getScoreRedPacket(app.activity(), redId, signIn("13800001209", "来晚的").uid, callback());
        app.settle();
        assertEquals(-1, results.get(results.size() - 2));
        GetPointRedDialog dialog = new GetPointRedDialog(app.activity());
        // The last entry, the grab's extra argument, is the dialog's first argument, together with
        // a packet built from the id.
        dialog.show(results.get(results.size() - 1).toString(), packet);
        app.settle();
        assertTrue(app.shows("手慢了，红包已抢完"));

        app.click("to_detail_btn");
        assertEquals(RedDetailActivity.class, app.activity().getClass());
        assertTrue(app.shows("2个红包，共5.0积分"));
        assertTrue(app.shows("抢红包07"));
        assertTrue(app.shows("抢红包08"));
        assertFalse(app.shows("来晚的"));
    }
}
