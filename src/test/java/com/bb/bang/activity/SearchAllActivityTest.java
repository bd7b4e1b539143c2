/*
 * Checks discovery from the home page. Searching finds a circle and a channel attached to it by
 * name, the map's near list counts and opens circles, and a second user can join a circle and
 * publish in it. setUp registers a new phone, makes a circle whose name is unique to that run, and
 * returns to 首页, where each test starts. The phones counter supplies both the phone's last digits
 * and the circle's suffix.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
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

/** A circle made in 发现, and a channel shown in it, are found by their names from the home page's search and counted near by on the map, whose list opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchAllActivityTest {

    /**
     * Each use takes the next number: 1501 gives phone 13800001501 and circle 花溪夜跑团1501, and the
     * next use gives 1502.
     */
    private static int phones = 1501;
    private final AppDriver app = new AppDriver();
    private String circle;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
        // The circles other tests made are no area's agent circle here: each test's circle is.
        for (JsonObject made : Store.circles) {
            made.addProperty("tag", 0);
        }
        app.launchToSignIn();
        String phone = "1380000" + phones;
        circle = "花溪夜跑团" + phones++;
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", "赵六").click("select_sex_male").click("next_step").click("other_type");
        app.click("发现").click("create_circle_btn").type("circle_name_edt", circle);
        app.click("circle_type_btn").click("运动");
        app.click("circle_address").type("search_et", "甲秀").click("甲秀楼").click("title_right");
        app.click("submit").back().back().click("首页");
    }

    @Test
    public void aCircleAndAChannelShownInItAreFoundByTheirNamesAndOpen() throws Exception {
        // The channel is named after the circle, and once attached through 管理现场 it is listed among
        // the search results.
        app.addRtmpChannel(circle + "起点", null);
        app.click("发现").pull("swipe_refresh_Layout").click(circle);
        app.click("option_ibtn").click("管理现场").click("select_live_btn").click("check_box").click("add_live");
        app.back().back().back().click("首页");
        // The search drops the first two characters, for example 夜跑团1501, so a partial name must
        // match.
        app.click("search_iv").type("et_search", circle.substring(2)).enter("et_search");
        assertTrue(app.shows("相关圈子：1个"));
        assertTrue(app.shows(circle + "起点"));
        app.click(circle);
        assertEquals(CircleDetailAndLiveActivity.class, app.activity().getClass());

        app.back().type("et_search", "没有这个圈子").enter("et_search");
        assertTrue(app.shows("圈子\n0"));
    }

    @Test
    public void theMapCountsTheCircleNearByAndItsListOpensIt() {
        app.click("near_ll");
        assertEquals(NearMapActivity.class, app.activity().getClass());
        // Every circle in Store, this test's and any made before, is expected to count as near.
        assertTrue(app.shows("附近圈子：" + Store.circles.size() + "个"));
        app.click("near_circle_tv").click(circle);
        assertEquals(CircleDetailActivity.class, app.activity().getClass());
    }

    @Test
    public void anotherUserWhoJoinsTheCircleOnItsPageMayPublishThere() {
        app.signOut();
        // The counter gives a number not used yet, so this user is new and not yet a member of the
        // circle.
        app.signIn("1380000" + phones++, "钱七");
        app.click("near_ll").click("near_circle_tv").click(circle);
        app.click("apply_join_btn").click("publish_btn");
        assertEquals(ReleaseHomeActivity.class, app.activity().getClass());
    }
}
