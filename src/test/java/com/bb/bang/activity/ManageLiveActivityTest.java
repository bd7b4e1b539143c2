package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.bang.AppDriver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.TestServer;

/** Channels in a circle: the owner manages them, a member applies, the area's agent audits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ManageLiveActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
        // The circles other tests made are no area's agent circle here: each test's first circle is.
        for (JsonObject circle : Store.circles) {
            circle.addProperty("tag", 0);
        }
        app.launchToSignIn();
    }

    /** The circle's room, from the tab 发现. */
    private void openCircle(String name) {
        app.click("发现").pull("swipe_refresh_Layout").click(name);
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    /** Applies in the circle's room to show a channel there: the first offered, the latest made. */
    private void apply(String title) {
        app.click("option_ibtn").click("上现场");
        assertEquals(ApplyLiveActivity.class, app.activity().getClass());
        app.click("select_live_container");
        assertTrue(app.shows(title));
        app.click("check_box");
        assertTrue(app.shows(title));
        app.click("live_radio").type("intro_edt", "每天开播").click("option_btn");
        assertEquals("申请已提交，请等待审核", app.toast());
        app.click("confirm_btn");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    /** A circle of the signed-in user at the place (the first in its area is the area's agent circle). */
    private void createCircle(String name, String search, String place) {
        app.click("发现").click("create_circle_btn").type("circle_name_edt", name);
        app.click("circle_type_btn").click("运动");
        app.click("circle_address").type("search_et", search).click(place).click("title_right");
        app.click("submit").back().back();
    }

    /** The channels awaiting the user's audit in the circle, as CircleMoreActivity opens them. */
    private void openAudits(String circle) {
        openCircle(circle);
        app.click("option_ibtn").click("设置").click("audit_live_container");
        assertEquals(AuditLiveListActivity.class, app.activity().getClass());
    }

    @Test
    public void aMembersChannelShowsInTheCircleOnceTheAgentApproves() throws Exception {
        app.signIn("13800000701", "周一");
        // The area's agent circle.
        createCircle("甲秀骑行圈", "甲秀", "甲秀楼");
        app.signOut();

        app.signIn("13800000702", "吴二");
        app.addRtmpChannel("河边", null);
        app.addRtmpChannel("桥头", null);
        openCircle("甲秀骑行圈");
        app.click("apply_join_btn");
        apply("桥头");
        apply("河边");
        app.back().back();
        app.signOut();

        // The circle is its area's first: its owner is the area's agent and audits its channels.
        app.signIn("13800000701", "周一");
        openAudits("甲秀骑行圈");
        app.click("河边").click("confirm_btn");
        assertEquals("审核成功", app.toast());
        app.click("桥头").click("cancel_btn");
        assertEquals("审核成功", app.toast());
        app.back().back();

        app.click("option_ibtn").click("管理现场");
        assertEquals(ManageLiveActivity.class, app.activity().getClass());
        assertTrue(app.shows("河边"));
        assertFalse(app.shows("桥头"));
    }
}
