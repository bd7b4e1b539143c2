/*
 * Launches the app under different stored states and checks where LaunchActivity sends it: the
 * guide, sign-in or home. setUp clears the stub's launch ad and update offer, so each test sets
 * only what it needs. The guide flag and the user are written through HawkHelper before launch,
 * and the resulting activity shows how the launch screen treats them.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.bang.AppDriver;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.model.User;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.TestServer;

/** The launch screen fetches the ad and update info, then goes to the guide, sign-in or home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // With both null the server offers no ad and no update unless a test sets one.
        Store.launchAd = null;
        Store.update = null;
        app.grantPermissions();
    }

    @Test
    public void firstRunShowsTheGuideThenSignIn() {
        app.launch();
        assertEquals(GuideActivity.class, app.activity().getClass());
        app.swipe("guide_pager").swipe("guide_pager").click("start_btn");
        assertEquals(LoginActivity.class, app.activity().getClass());

        // A second launch skips the guide once it has been finished.
        app.launch();
        assertEquals("the guide shows once", LoginActivity.class, app.activity().getClass());
    }

    @Test
    public void aStoredUserGoesHomeAndOneWithoutUidSignsInAgain() {
        HawkHelper.put("guide", true);
        User user = new User();
        user.setUid("42");
        HawkHelper.put("user", user);
        app.launch();
        assertEquals(HomeActivity.class, app.activity().getClass());

        // A stored User without uid sends the app to sign-in and is removed from storage.
        HawkHelper.put("user", new User());
        app.launch();
        assertEquals(LoginActivity.class, app.activity().getClass());
        assertTrue(!HawkHelper.contains("user"));
    }

    @Test
    public void theAdCountsDownThenJumps() {
        HawkHelper.put("guide", true);
        Store.launchAd = new JsonObject();
        // TestServer.start() returns the server's base URL, used here for the ad image and its
        // target.
        Store.launchAd.addProperty("inUrl", TestServer.start() + "/files/none.png");
        Store.launchAd.addProperty("outUrl", TestServer.start() + "/");
        app.launch();
        // After one second the ad still shows with three seconds left; three more end the
        // countdown, and with no user stored the app goes to sign-in.
        app.waitSeconds(1);
        assertEquals(LaunchActivity.class, app.activity().getClass());
        assertTrue(app.shows("点击跳过：3 s"));
        app.waitSeconds(3);
        assertEquals(LoginActivity.class, app.activity().getClass());
    }

    @Test
    public void anUpdateTheServerOffersShowsTheUpdateDialog() {
        HawkHelper.put("guide", true);
        Store.update = new JsonObject();
        // The offer's updateLog text is what the test then looks for inside the dialog.
        Store.update.addProperty("versionCode", 999);
        Store.update.addProperty("versionName", "9.9.9");
        Store.update.addProperty("updateLog", "修复问题");
        Store.update.addProperty("url", TestServer.start() + "/files/bang.apk");
        app.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.shows("修复问题"));
    }
}
