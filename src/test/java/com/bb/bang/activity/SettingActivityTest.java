/*
 * Checks the settings screen: the update prompt for an optional offer, a forced offer and no
 * offer, the addresses of the about pages, and clearing both cache directories. setUp signs a
 * fixed phone in, registering it only when the login leads to RegisterActivity, and opens settings
 * from 我的. The tests read or replace Store.update, which restoreTheOffer puts back after each
 * test.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.app.bang.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;
import stubserver.TestServer;

/** The settings' update check and cache cleaning. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The data file's offer, saved so a test can change Store.update and still have it restored.
     */
    private JsonObject offer;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The data file's offer, which a test before may have taken off the server.
        offer = Store.staff.getAsJsonObject("update");
        Store.update = offer;
        app.grantPermissions().start(new Intent(context, LoginActivity.class));
        app.type("phone_number", "13800000192").click("send_code");
        app.type("get_code", Store.smsCodes.get("13800000192")).click("next_step");
        // The phone is the same in every test, so registration runs only when the server does not
        // yet know it.
        if (app.activity() instanceof RegisterActivity) {
            app.type("input_name", "赵六").click("select_sex_female").click("next_step").click("other_type");
        }
        app.click("我的").click("title_right");
    }

    @After
    public void restoreTheOffer() {
        Store.update = offer;
    }

    @Test
    public void aNewerVersionIsOfferedAForcedOneCannotBeRefusedAndNoneIsTheLatest() {
        app.click("check_update");
        assertTrue(app.shows("9.9.9"));
        assertTrue(app.shows("取消"));
        app.click("cancel_btn");
        assertFalse(app.shows("9.9.9"));

        // The copy is changed instead of the saved offer, so later tests never see forceUpdate.
        Store.update = offer.deepCopy();
        Store.update.addProperty("forceUpdate", 1);
        app.click("check_update");
        assertFalse(app.shows("取消"));
        // A forced prompt is still shown after back.
        app.back();
        assertTrue(app.shows("9.9.9"));

        // Starts a new settings screen to check for updates again with no offer on the server.
        app.start(new Intent(context, SettingActivity.class));
        Store.update = null;
        app.click("check_update");
        assertTrue(app.shows("当前已是最新版本"));
    }

    @Test
    public void theAboutPagesAreServedWhereTheCodeBuildsTheirAddresses() {
        String server = TestServer.start();
        app.click("about_around_me").click("常见问题");
        // page() reports the address, status and title. 常见问题 is served from the server's root
        // path.
        assertEquals(server + "/ HTTP 200 \"常见问题\"", app.page());
        app.back().click("用户协议");
        assertEquals(server + "/agreement/server.html HTTP 200 \"服务协议\"", app.page());
        app.back().click("隐私政策");
        assertEquals(server + "/agreement/privacy.html HTTP 200 \"隐私政策\"", app.page());
        app.back();
        assertEquals(VersionInfoActivity.class, app.activity().getClass());
    }

    @Test
    public void cleaningEmptiesTheCaches() throws Exception {
        // A 1 KB file in a subdirectory checks that cleaning removes nested files and the
        // directory itself; the empty external file covers the external cache.
        File cached = new File(context.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024]);
        }
        File external = new File(context.getExternalCacheDir(), "b.tmp");
        new FileOutputStream(external).close();

        app.click("clear_cache").click("ok_btn");
        assertEquals("缓存已清除", app.toast());
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
    }
}
