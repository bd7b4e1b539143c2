/*
 * Runs the home tab under Robolectric with native graphics against the stub server. Each test
 * starts signed in as a newly registered user made in setUp. The first test builds a circle and a
 * channel through the UI, then follows the channel onto the home feed and the map. The second
 * walks the prompts a first login shows.
 */
package com.bb.bang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.bang.AppDriver;

import com.bb.bang.activity.CircleDetailAndLiveReBuildQNYActivity;
import com.bb.bang.activity.EditInformationActivity;
import com.bb.bang.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.TestServer;

/** The home page: a channel's tile (and its marker on the map) opens its room; after a first login the profile tips, the daily reward, the areas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    /**
     * Static, so the count carries over between the separate instances JUnit makes for each test.
     * Each setUp takes the next number.
     */
    private static int phones = 1601;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
        app.launchToSignIn();
        // For example, 1601 gives the phone 13800001601 and leaves phones at 1602, so
        // registrations in this class don't reuse a phone.
        String phone = "1380000" + phones++;
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", "钱七").click("select_sex_female").click("next_step").click("other_type");
        assertEquals(HomeActivity.class, app.activity().getClass());
    }

    @Test
    public void aChannelShownInACircleIsATileThatOpensItsRoom() throws Exception {
        // close_btn and the three taps on iv get past the first-login prompts that the second test
        // walks through one by one.
        app.click("close_btn").click("iv").click("iv").click("iv");
        app.click("发现").click("create_circle_btn").type("circle_name_edt", "青岩古镇圈");
        app.click("circle_type_btn").click("运动");
        // The first circle of its area: its owner is the area's agent and picks its channels.
        app.click("circle_address").type("search_et", "观山湖").click("观山湖公园").click("title_right");
        app.click("submit").back().back();

        // The channel is added through the driver before the circle's live-management screen lists
        // channels to choose from.
        app.addRtmpChannel("古镇北门", null);

        app.click("发现").pull("swipe_refresh_Layout").click("青岩古镇圈");
        // Ticking the channel and add_live attaches it to the circle, after which the circle
        // screen shows its name.
        app.click("option_ibtn").click("管理现场").click("select_live_btn").click("check_box").click("add_live");
        assertTrue(app.shows("古镇北门"));
        app.back().back().back();

        // Refreshing the home feed makes it load the channel just attached.
        app.click("首页").pull("home_refresh_Layout");
        assertTrue(app.shows("古镇北门"));
        app.click("古镇北门");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        assertTrue(app.shows("青岩古镇圈"));

        // The channel's place is a marker on the map near by; its window opens the room too.
        app.back().click("near_ll").click("古镇北门").click("name_tv");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    @Test
    public void theTipsLeadToTheProfileThenTheDailyRewardThenAnAreaReloadsTheFeed() {
        // confirm_btn on the tip opens the profile editor, and coming back from it gives the daily
        // reward toast.
        app.click("confirm_btn");
        assertEquals(EditInformationActivity.class, app.activity().getClass());
        app.back();
        assertEquals("获得5积分", app.toast());

        // The three iv taps clear the rest of the prompts before the area picker can be used.
        app.click("iv").click("iv").click("iv").click("select_circle_btn").click("南明区");
        assertTrue(app.shows("南明区"));
        // Checking that the loading text is gone after each pick means the feed finished reloading
        // for that area.
        assertFalse(app.shows("加载中…"));
        app.click("select_circle_btn").click("云岩区");
        assertTrue(app.shows("云岩区"));
        assertFalse(app.shows("加载中…"));
    }
}
