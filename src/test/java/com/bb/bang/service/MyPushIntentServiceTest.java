package com.bb.bang.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.bb.bang.activity.HomeActivity;
import com.bb.bang.activity.InfoDetailActivity;
import com.bb.bang.activity.LoginActivity;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.TestServer;

/** J18: the device token reaches the server, a pushed notice shows a notification, its tap opens the notice's screen. */
@RunWith(RobolectricTestRunner.class)
public class MyPushIntentServiceTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void aPushedNoticeTappedOpensItsScreenOverHome() {
        app.type("phone_number", "13800000021").click("send_code");
        app.type("get_code", Store.smsCodes.get("13800000021")).click("next_step");
        app.type("input_name", "王五").click("select_sex_male").click("next_step").click("other_type");
        assertEquals(HomeActivity.class, app.activity().getClass());
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        assertEquals(PushAgent.getInstance(app.activity()).getRegistrationId(), Store.users.get(uid).pushToken);
        JobScheduler jobs = (JobScheduler) app.activity().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertFalse(jobs.getAllPendingJobs().isEmpty());

        String custom = "{\"type\":2,\"kind\":2,\"set\":3,\"info\":{\"mid\":\"12345\"}}";
        app.push("{\"display_type\":\"notification\",\"msg_id\":\"1\",\"body\":{\"ticker\":\"新资讯\",\"text\":\"新资讯\",\"custom\":"
                + com.bb.bang.json.JsonParser.toJson(custom) + "}}");
        assertTrue(app.notifications().contains("周围圈: 新资讯"));

        app.tapNotification("新资讯");
        assertEquals(InfoDetailActivity.class, app.activity().getClass());
        assertEquals("12345", app.activity().getIntent().getStringExtra("recent_id"));
        assertTrue(app.notifications().isEmpty());
    }
}
