package com.bb.bang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.bang.AppDriver;
import com.bb.bang.activity.EditInformationActivity;
import com.bb.bang.activity.HomeActivity;
import com.bb.bang.cache.HawkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.TestServer;

/** J3: the home page after a first login: the profile tips, the daily reward, the areas. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
        HawkHelper.put("guide", true);
        Store.launchAd = null;
        Store.update = null;
        app.launch();
        String phone = "13800000801";
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", "钱七").click("select_sex_female").click("next_step").click("other_type");
        assertEquals(HomeActivity.class, app.activity().getClass());
    }

    @Test
    public void theTipsLeadToTheProfileThenTheDailyRewardThenAnAreaReloadsTheFeed() {
        app.click("confirm_btn");
        assertEquals(EditInformationActivity.class, app.activity().getClass());
        app.back();
        assertEquals("获得5积分", app.toast());

        app.click("iv").click("iv").click("iv").click("select_circle_btn").click("南明区");
        assertTrue(app.shows("南明区"));
        assertFalse(app.shows("加载中…"));
        app.click("select_circle_btn").click("云岩区");
        assertTrue(app.shows("云岩区"));
        assertFalse(app.shows("加载中…"));
    }
}
