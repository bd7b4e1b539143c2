/*
 * Signs a new user up through the login screens, stores one channel recorded as followed by that
 * user, and checks that the collection screen lists it with its second tab shown.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.app.bang.ShadowSdkSandboxActivityAuthority;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.Store;
import stubserver.TestServer;

/** The collection's two pages, the followed channels first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class CollectActivityTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void theFollowedChannelsAreListed() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("phone_number", "13800000194").click("send_code");
        // The code is read from the server's store of sent SMS codes.
        app.type("get_code", Store.smsCodes.get("13800000194")).click("next_step");
        app.type("input_name", "孙七").click("select_sex_male").click("next_step").click("other_type");

        // A channel the user followed in its live room.
        JsonObject live = new JsonObject();
        // id and liveId hold the same fresh id.
        live.addProperty("id", Store.newId());
        live.addProperty("liveId", live.get("id").getAsString());
        live.addProperty("title", "甲秀楼夜景");
        Store.lives.add(live);
        // Keyed by the signed-in user's uid, with a mutable list holding only this channel's id.
        Store.followedLives.put(BangApplication.getAppContext().getCurrentUser().getUid(),
                new ArrayList<>(Collections.singletonList(live.get("id").getAsString())));

        app.click("我的").click("collect_tv");
        assertTrue(app.shows("甲秀楼夜景"));
        // The second page's tab label must show as well.
        assertTrue(app.shows("动态"));
    }
}
