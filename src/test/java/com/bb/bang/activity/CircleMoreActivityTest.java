/*
 * Checks the circle settings screen against the test server by member role: which rows show, who
 * may leave, auditing a new circle in the area, managing members, and checking in. Circles,
 * members and users are seeded into Store through FindFragmentTest's static helpers. The tests
 * change those stored records in place and reopen the screen to see the effect. setUp empties the
 * circle and member stores, so each test sees only the circles it creates.
 */
package com.bb.bang.activity;

import static com.bb.bang.fragment.FindFragmentTest.circle;
import static com.bb.bang.fragment.FindFragmentTest.member;
import static com.bb.bang.fragment.FindFragmentTest.memberOf;
import static com.bb.bang.fragment.FindFragmentTest.otherUser;
import static com.bb.bang.fragment.FindFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.bang.AppDriver;
import com.app.bang.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.TestServer;

/** The settings and member management by role, who may leave, who may check in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleMoreActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Clearing leaves the Find list holding only this test's circles.
        Store.circles.clear();
        Store.circleMembers.clear();
        app.grantPermissions();
    }

    /** From the tab 发现, the circle's page, its options, 设置. */
    private void openSettings(String circleName) {
        // Pulls to refresh so the seeded circles are fetched, then goes through the circle's
        // options to its settings.
        app.pull("swipe_refresh_Layout").click(circleName).click("option_ibtn").click("设置");
        assertEquals(CircleMoreActivity.class, app.activity().getClass());
    }

    /**
     * Uses isShown, so a view that exists but is hidden, or sits inside a hidden parent, counts as
     * not shown.
     */
    private boolean shown(int id) {
        return app.activity().findViewById(id).isShown();
    }

    @Test
    public void theSettingsShowByRole() {
        String owner = otherUser("王一");
        JsonObject circle = circle("设置圈", 0, owner);
        String uid = signIn(app, "13800000611", "王二");
        // With role 3, only the exit button may show among the checked rows.
        JsonObject me = member(circle, uid, 3, 1);

        openSettings("设置圈");
        assertTrue(shown(R.id.exit_circle_btn));
        assertTrue(!shown(R.id.member_manage_container) && !shown(R.id.verify_type_container)
                && !shown(R.id.audit_join_request_container));
        // Two backs leave the settings and the circle page, so the next openSettings starts from
        // the list again.
        app.click("back_btn").click("back_btn");

        // Role 2 is expected to add member management and join-request audit, but not verify type
        // or circle audit.
        me.addProperty("role", 2);
        openSettings("设置圈");
        assertTrue(shown(R.id.member_manage_container) && shown(R.id.audit_join_request_container));
        assertTrue(!shown(R.id.verify_type_container) && !shown(R.id.audit_circle_container));
        app.click("back_btn").click("back_btn");

        // The owner of the area's agent circle also audits the circles created in the area.
        memberOf(circle, owner).addProperty("role", 3);
        me.addProperty("role", 1);
        // With the owner at role 3, the user at role 1 and the circle tagged 1, verify type and
        // circle audit must both show.
        circle.addProperty("tag", 1);
        openSettings("设置圈");
        assertTrue(shown(R.id.verify_type_container) && shown(R.id.audit_circle_container));
        app.click("back_btn").click("back_btn");

        // An official circle can't be left.
        me.addProperty("role", 3);
        circle.addProperty("circleType", 1);
        openSettings("设置圈");
        app.click("exit_circle_btn");
        assertEquals("官方圈子不能退出", app.toast());
        // The refusal leaves the stored role at 3, so the membership was not removed.
        assertEquals(3, memberOf(circle, uid).get("role").getAsInt());
    }

    @Test
    public void theAgentCircleOwnerAuditsACircleCreatedInTheArea() {
        String uid = signIn(app, "13800000615", "钱一");
        JsonObject agent = circle("云岩圈", 0, uid);
        agent.addProperty("tag", 1);
        JsonObject created = circle("新圈", 0, otherUser("钱二"));
        // A circle by another user, at audit status 1, waits for the signed-in agent owner.
        created.addProperty("auditStatus", 1);

        openSettings("云岩圈");
        app.click("audit_circle_container");
        assertEquals(AuditCircleActivity.class, app.activity().getClass());
        app.click("新圈");
        assertTrue(app.shows("钱二"));
        app.click("confirm_btn");
        // Confirming sets the stored status to 3, and the list shows the passed label.
        assertEquals(3, created.get("auditStatus").getAsInt());
        assertTrue(app.shows("已通过"));
    }

    @Test
    public void theOwnerManagesMembersAndHandsOverBeforeLeaving() {
        String uid = signIn(app, "13800000612", "李一");
        JsonObject circle = circle("李一的圈", 0, uid);
        String member = otherUser("李二");
        String manager = otherUser("李三");
        member(circle, member, 3, 1);
        // The first added user gets role 3 and the second role 2.
        member(circle, manager, 2, 1);

        openSettings("李一的圈");
        app.click("member_manage_container");
        assertEquals(ContactsActivity.class, app.activity().getClass());
        // Setting admin raises the member to role 2, gagging sets gag to true, and deleting the
        // role-2 user removes the record entirely.
        app.click("李二").click("set_admin_btn").click("ok_btn");
        assertEquals(2, memberOf(circle, member).get("role").getAsInt());
        app.click("李二").click("set_gag_btn");
        assertTrue(memberOf(circle, member).get("gag").getAsBoolean());
        app.click("李三").click("del_member_btn").click("ok_btn");
        assertNull(memberOf(circle, manager));

        // The owner trying to leave gets the hand-over tip; ok opens the contacts list, and the
        // owner's role is still 1 there.
        app.back().back().click("exit_circle_btn");
        assertTrue(app.shows(RuntimeEnvironment.getApplication().getString(R.string.set_boss_tips)));
        app.click("ok_btn");
        assertEquals(ContactsActivity.class, app.activity().getClass());
        assertEquals(1, memberOf(circle, uid).get("role").getAsInt());
    }

    @Test
    public void aManagerCannotRemoveTheOwner() {
        String owner = otherUser("张一");
        JsonObject circle = circle("张一的圈", 0, owner);
        String uid = signIn(app, "13800000613", "张二");
        member(circle, uid, 2, 1);

        openSettings("张一的圈");
        // A role-2 manager deleting the owner is refused, and the owner keeps role 1.
        app.click("member_manage_container").click("张一").click("del_member_btn").click("ok_btn");
        assertTrue(app.shows("您没有权限"));
        assertEquals(1, memberOf(circle, owner).get("role").getAsInt());
    }

    @Test
    public void onlyMembersCheckInOnceADayAndSeeTheRanking() {
        String owner = otherUser("赵一");
        JsonObject circle = circle("签到圈", 0, owner);
        String uid = signIn(app, "13800000614", "赵二");
        // Opens the circle detail directly by its id, skipping the Find tab; the same intent is
        // reused after joining.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                .putExtra("circle_id", Store.text(circle, "id"));

        app.start(notice).click("check_in_container");
        assertTrue(app.shows("只有圈子成员才能签到"));

        member(circle, uid, 3, 1);
        app.start(notice).click("check_in_container");
        // The first check-in toast starts with the success text, and a second tap the same day
        // reports it is already done.
        assertTrue(app.toast().startsWith("签到成功"));
        app.click("check_in_container");
        assertEquals("今天已签到", app.toast());

        // A one-picture post by the owner in this circle is stored before the ranking opens; the
        // owner's row must then appear and open their info page.
        JsonObject post = new JsonObject();
        post.addProperty("id", Store.newId());
        post.addProperty("uid", owner);
        post.addProperty("circleId", Store.text(circle, "id"));
        post.addProperty("timestamp", System.currentTimeMillis());
        post.add("likeUsers", new JsonArray());
        // A post of one picture, as the composer stores it (the detail picks its row by the first item).
        JsonObject picture = new JsonObject();
        picture.addProperty("type", 1);
        picture.addProperty("url", "/files/none.png");
        JsonArray content = new JsonArray();
        content.add(picture);
        post.addProperty("type", 1);
        post.add("content", content);
        Store.posts.add(post);
        app.click("rank_container");
        assertEquals(RankListActivity.class, app.activity().getClass());
        app.click("赵一");
        assertEquals(InfoDetailActivity.class, app.activity().getClass());
    }
}
