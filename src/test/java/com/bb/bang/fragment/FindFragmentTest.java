package com.bb.bang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.bang.AppDriver;
import com.bb.bang.activity.CircleDetailAndLiveActivity;
import com.bb.bang.activity.CircleDetailAndLiveReBuildQNYActivity;
import com.bb.bang.activity.HomeActivity;
import com.bb.bang.cache.HawkHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.TestServer;

/** J6: the circles near by in the tab 发现: create one, see it listed, open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindFragmentTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
    }

    /** Launches the app (past the guide), registers a new phone and opens the tab 发现. */
    private void signIn(String phone, String name) {
        HawkHelper.put("guide", true);
        Store.launchAd = null;
        Store.update = null;
        app.launch();
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", name).click("select_sex_male").click("next_step").click("other_type");
        assertEquals(HomeActivity.class, app.activity().getClass());
        app.click("发现");
    }

    @Test
    public void aCircleCreatedIsListedAndOpens() {
        signIn("13800000601", "王五");
        assertTrue(app.shows("十公里内还没有圈子"));

        app.click("create_circle_btn").type("circle_name_edt", "甲秀楼摄影圈");
        app.click("circle_type_btn").click("运动");
        app.click("circle_address").type("search_et", "甲秀").click("甲秀楼").click("title_right");
        app.click("submit");
        assertEquals(CircleDetailAndLiveActivity.class, app.activity().getClass());
        assertTrue(app.shows("甲秀楼摄影圈"));
        JsonObject circle = Store.circles.get(Store.circles.size() - 1);
        assertEquals("520102", Store.text(circle, "areaId"));
        assertEquals("运动", Store.text(circle, "tagName"));

        app.back().back().pull("swipe_refresh_Layout");
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertTrue(app.shows("运动·私密"));
        app.click("甲秀楼摄影圈");
        assertEquals(CircleDetailAndLiveReBuildQNYActivity.class, app.activity().getClass());
        assertTrue(app.shows("甲秀楼摄影圈"));
    }
}
