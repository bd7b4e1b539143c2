package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.bang.AppDriver;
import com.app.bang.R;
import com.bb.bang.cache.HawkHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.TestServer;

/** J7: a post on a circle page, read, liked and commented on in InfoDetailActivity; who may manage it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi",
        shadows = {AppDriver.DeviceDecoder.class, AppDriver.DeviceGpu.class, AppDriver.DeviceGpuView.class})
public class InfoDetailActivityTest {

    private static final String CIRCLE = "南明河晨跑圈";

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        HawkHelper.put("guide", true);
        Store.launchAd = null;
        Store.update = null;
        app.grantPermissions().launch();
    }

    private void signIn(String phone, String name) {
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        if (app.activity() instanceof RegisterActivity) {
            app.type("input_name", name).click("select_sex_male").click("next_step").click("other_type");
        }
        assertEquals(HomeActivity.class, app.activity().getClass());
    }

    private void signOut() {
        while (!(app.activity() instanceof HomeActivity)) {
            app.back();
        }
        app.click("我的").click("title_right").click("quit_app").click("ok_btn");
    }

    /** The circle's page from the tab 发现; the signed-in user makes the circle the first time. */
    private void openCircle() {
        boolean made = false;
        for (JsonObject circle : Store.circles) {
            made |= CIRCLE.equals(Store.text(circle, "name"));
        }
        if (!made) {
            app.click("发现").click("create_circle_btn").type("circle_name_edt", CIRCLE);
            app.click("circle_type_btn").click("运动");
            app.click("circle_address").type("search_et", "甲秀").click("甲秀楼").click("title_right");
            app.click("submit");
            while (!(app.activity() instanceof HomeActivity)) {
                app.back();
            }
        }
        app.click("发现").pull("swipe_refresh_Layout").click(CIRCLE);
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
    }

    /** A voice post with this text from the circle page's publish button; the page shows it first. */
    private JsonObject publish(String text) {
        app.click("publish_btn").swipe("release_pager").swipe("release_pager").hold("capture_btn", 2).click("title_right");
        app.type("recent_msg", text).click("title_right");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        return Store.posts.get(Store.posts.size() - 1);
    }

    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void aPostLikedAndCommentedOnInItsDetailCountsBoth() {
        signIn("13800002201", "钱一");
        openCircle();
        JsonObject post = publish("晨跑路线改到河边了");
        assertTrue(app.shows(string(R.string.have_no_comment)));

        app.click("all_comment_btn");
        assertEquals(InfoDetailActivity.class, app.activity().getClass());
        assertTrue(app.shows("晨跑路线改到河边了"));
        app.click("praise_btn");
        assertTrue(app.shows(string(R.string.praise_num_text, 1)));
        app.click("comment_edt").type("comment_edt", "明天一起").click("btn_send");
        assertTrue(app.shows("钱一：明天一起"));

        // The server kept both: the detail page reloaded, and the circle page, count them.
        app.pull("info_refresh");
        assertTrue(app.shows(string(R.string.praise_num_text, 1)));
        assertTrue(app.shows("钱一：明天一起"));
        app.back().pull("swipe_refresh_Layout");
        assertTrue(app.shows(string(R.string.praise_num_text, 1)));
        assertTrue(app.shows(string(R.string.comment_num_txt, 1)));
        assertEquals(1, post.getAsJsonArray("likeUsers").size());
    }
}
