/*
 * Drives the 发现 tab under Robolectric against the stub server, covering circle creation, the three
 * join modes and the owner's approval of a request. setUp empties the stub's circles and members,
 * so each test sees only the circles it builds with circle, member and otherUser. Those helpers
 * write straight into Store, the data the stub answers from. signIn takes a fresh phone through
 * the registration screens to HomeActivity with the tab open. After driving the UI, the assertions
 * read Store back to see what the app sent.
 */
package com.bb.bang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.bb.bang.activity.ApplyJoinActivity;
import com.bb.bang.activity.AuditJoinCircleActivity;
import com.bb.bang.activity.CircleDetailAndLiveActivity;
import com.bb.bang.activity.CircleDetailAndLiveReBuildQNYActivity;
import com.bb.bang.activity.HomeActivity;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.TestServer;
import stubserver.User;

/** The circles near by in the tab 发现: create one, see it listed, open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindFragmentTest {

    /**
     * A new driver for each test instance; every click, type and check goes through it, and
     * app.activity() gives the screen currently shown.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Only circles and members are cleared; users and SMS codes stay. That is why each test
        // here signs up with its own phone number (…601, …602, …603).
        Store.circles.clear();
        Store.circleMembers.clear();
        app.grantPermissions();
    }

    /** Launches the app (past the guide), registers a new phone and opens the tab 发现; gives its uid. */
    public static String signIn(AppDriver app, String phone, String name) {
        // The SMS code for the phone is read from Store.smsCodes after send_code is clicked, so
        // the lookup has to follow that click.
        app.launchToSignIn();
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", name).click("select_sex_male").click("next_step").click("other_type");
        // Checked before clicking 发现, so a failed registration step stops here rather than at a
        // missing tab.
        assertEquals(HomeActivity.class, app.activity().getClass());
        app.click("发现");
        // The uid comes from the application's current user, which the sign-in above set.
        return BangApplication.getAppContext().getCurrentUser().getUid();
    }

    /** A user the server knows who is not signed in on this phone. */
    public static String otherUser(String name) {
        User user = new User();
        // The user exists only in Store.users; no session for it is made on this phone.
        user.uid = Store.newId();
        user.name = name;
        user.industry = "个体户";
        Store.users.put(user.uid, user);
        return user.uid;
    }

    /** A passed circle by 大十字 owned by ownerUid, joined by verMode (0 open, 2 by an answer, 3 closed). */
    public static JsonObject circle(String name, int verMode, String ownerUid) {
        JsonObject circle = new JsonObject();
        circle.addProperty("id", Store.newId());
        circle.addProperty("name", name);
        circle.addProperty("areaId", "520103");
        circle.addProperty("longitude", 106.7130);
        circle.addProperty("latitude", 26.5800);
        circle.addProperty("tagName", "运动");
        circle.addProperty("auditStatus", 3);
        circle.addProperty("verMode", verMode);
        circle.addProperty("question", "你是谁");
        circle.addProperty("chiefId", ownerUid);
        // Adding it to Store.circles is what makes the list return it. The order of additions
        // matters in theJoinModeDecidesWhoGetsIn, where only two rows fit on screen.
        Store.circles.add(circle);
        // The chief is stored as a member with role 1 and joinStatus 1. As a result, every circle
        // built here has a members map, which memberOf relies on.
        member(circle, ownerUid, 1, 1);
        return circle;
    }

    /** Adds uid to the circle with the role (1 owner, 2 manager, 3 member) and joinStatus (0 awaiting). */
    public static JsonObject member(JsonObject circle, String uid, int role, int joinStatus) {
        JsonObject member = new JsonObject();
        member.addProperty("id", Store.newId());
        member.addProperty("uid", uid);
        member.addProperty("role", role);
        member.addProperty("joinStatus", joinStatus);
        member.addProperty("gag", false);
        String id = Store.text(circle, "id");
        // The inner map is made on first use for each circle id. LinkedHashMap keeps members in
        // the order added, so the owner comes first. A second call for the same uid replaces that
        // row instead of adding one.
        if (!Store.circleMembers.containsKey(id)) {
            Store.circleMembers.put(id, new LinkedHashMap<String, JsonObject>());
        }
        // The same object is returned as stored, so properties added to it later, such as applied
        // and answer, reach the server's data.
        Store.circleMembers.get(id).put(uid, member);
        return member;
    }

    /**
     * Gives null when the uid has no row in that circle. It throws NullPointerException if the
     * circle id has no members map, which circle() prevents by adding the owner.
     */
    public static JsonObject memberOf(JsonObject circle, String uid) {
        return Store.circleMembers.get(Store.text(circle, "id")).get(uid);
    }

    @Test
    public void aCircleCreatedIsListedAndOpens() {
        signIn(app, "13800000601", "王五");
        // With circles cleared in setUp, the tab shows its empty message.
        assertTrue(app.shows("十公里内还没有圈子"));

        app.click("create_circle_btn").type("circle_name_edt", "甲秀楼摄影圈");
        app.click("circle_type_btn").click("运动");
        // title_right confirms the place picked from the search results.
        app.click("circle_address").type("search_et", "甲秀").click("甲秀楼").click("title_right");
        app.click("submit");
        // Right after submit the new circle opens in CircleDetailAndLiveActivity. Opening it from
        // the list later gives CircleDetailAndLiveReBuildQNYActivity instead.
        assertEquals(CircleDetailAndLiveActivity.class, app.activity().getClass());
        assertTrue(app.shows("甲秀楼摄影圈"));
        // The circle just submitted is read as the last entry of Store.circles.
        JsonObject circle = Store.circles.get(Store.circles.size() - 1);
        // The expected 520102 differs from the 520103 that circle() uses, so this checks the area
        // id the app sent for the chosen place.
        assertEquals("520102", Store.text(circle, "areaId"));
        assertEquals("运动", Store.text(circle, "tagName"));

        // Two backs return to home, and the pull reloads the list so the new circle can appear.
        app.back().back().pull("swipe_refresh_Layout");
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertTrue(app.shows("运动·私密"));
        app.click("甲秀楼摄影圈");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        assertTrue(app.shows("甲秀楼摄影圈"));
    }

    @Test
    public void theJoinModeDecidesWhoGetsIn() {
        // The owner is a different user, so the signed-in user sees the join button on each
        // circle.
        String owner = otherUser("赵六");
        // Built before signIn, so all three are in Store when 发现 first loads.
        JsonObject open = circle("开放圈", 0, owner);
        JsonObject closed = circle("封闭圈", 3, owner);
        JsonObject asking = circle("问答圈", 2, owner);
        String uid = signIn(app, "13800000602", "钱七");

        app.click("开放圈").click("apply_join_btn");
        // Open mode (0) makes the applicant a member at once, with joinStatus 1.
        assertEquals(1, memberOf(open, uid).get("joinStatus").getAsInt());

        app.click("back_btn").click("封闭圈").click("apply_join_btn");
        assertEquals("该圈不允许任何人加入！", app.toast());
        // Mode 3 answers with a toast and stores no row for the applicant.
        assertNull(memberOf(closed, uid));

        // The list shows two rows at a time: the closed circle makes room.
        Store.circles.remove(closed);
        // Without the refresh the list would still hold the removed row.
        app.click("back_btn").pull("swipe_refresh_Layout").click("问答圈").click("apply_join_btn");
        assertEquals(ApplyJoinActivity.class, app.activity().getClass());
        assertTrue(app.shows("入圈问题：你是谁"));
        app.click("submit_btn");
        // An empty answer is refused before any request is stored.
        assertEquals("请回答入圈问题", app.toast());
        app.type("answer_edt", "邻居").click("submit_btn");
        // An answered request is stored awaiting approval (joinStatus 0), together with the answer
        // text.
        assertEquals(0, memberOf(asking, uid).get("joinStatus").getAsInt());
        assertEquals("邻居", Store.text(memberOf(asking, uid), "answer"));
    }

    @Test
    public void theOwnerApprovesAJoinRequest() {
        // Here the signed-in user is the owner, so the settings reach the join audit.
        String uid = signIn(app, "13800000603", "孙八");
        JsonObject circle = circle("孙八的圈", 2, uid);
        String applicant = otherUser("周九");
        // Role 3 with joinStatus 0 is a pending request. applied and answer are then set on the
        // stored object.
        JsonObject request = member(circle, applicant, 3, 0);
        request.addProperty("applied", true);
        request.addProperty("answer", "住附近");

        // The circle was added after signIn loaded the tab, so the pull is needed before it can be
        // clicked.
        app.pull("swipe_refresh_Layout").click("孙八的圈").click("option_ibtn").click("设置");
        app.click("audit_join_request_container");
        assertEquals(AuditJoinCircleActivity.class, app.activity().getClass());
        app.click("周九");
        assertTrue(app.shows("申请理由：住附近"));
        app.click("confirm_btn");
        assertEquals("已通过", app.toast());
        // Confirming moves the applicant's stored joinStatus from 0 to 1.
        assertEquals(1, memberOf(circle, applicant).get("joinStatus").getAsInt());
    }
}
