/*
 * Tests push handling from end to end. After sign-up, the PushAgent registration id has to be
 * stored on the server's user and a job scheduled. A notice built by NoticeHandlers is pushed
 * through the driver, shows as a notification, and its tap opens the matching screen, including
 * from a closed app through the launch path. The last test feeds MyPushIntentService directly
 * through receive. It checks that an alarm follows its camera's sound setting and that a label
 * push only posts a LabelEvent on EventBus.
 */
package com.bb.bang.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.bb.bang.activity.AuditFriendRequestActivity;
import com.bb.bang.activity.HomeActivity;
import com.bb.bang.activity.InfoDetailActivity;
import com.bb.bang.activity.LoginActivity;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.event.LabelEvent;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NoticeHandlers;
import stubserver.Store;
import stubserver.TestServer;

/** The device token reaches the server, a pushed notice shows a notification, its tap opens the notice's screen. */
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
        // Equal only if sign-up sent the device's registration id to the server.
        assertEquals(PushAgent.getInstance(app.activity()).getRegistrationId(), Store.users.get(uid).pushToken);
        JobScheduler jobs = (JobScheduler) app.activity().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Sign-up leaves at least one job pending with the scheduler.
        assertFalse(jobs.getAllPendingJobs().isEmpty());

        // pushMessage wraps the notice made by notify into the message the driver delivers, with
        // "12345" under mid.
        app.push(NoticeHandlers.pushMessage(NoticeHandlers.notify(uid, 2, 3, 1, null, "新资讯", "mid", "12345")));
        // The notification text is "周围圈: " followed by the notice text.
        assertTrue(app.notifications().contains("周围圈: 新资讯"));

        app.tapNotification("新资讯");
        assertEquals(InfoDetailActivity.class, app.activity().getClass());
        // The id given as mid arrives as the recent_id extra, and the tapped notification is
        // removed.
        assertEquals("12345", app.activity().getIntent().getStringExtra("recent_id"));
        assertTrue(app.notifications().isEmpty());
    }

    @Test
    public void aTapWithTheAppClosedRelaunchesItThroughLaunchIntoTheNoticesScreen() {
        // Marks the guide as seen in Hawk before the tap relaunches the app.
        HawkHelper.put("guide", true);
        app.type("phone_number", "13800000022").click("send_code");
        app.type("get_code", Store.smsCodes.get("13800000022")).click("next_step");
        app.type("input_name", "陈七").click("select_sex_male").click("next_step").click("other_type");
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        // Back closes what the new user is shown over home, then twice leaves the app.
        for (int i = 0; i < 6 && !app.activity().isFinishing(); i++) {
            app.back();
        }
        assertTrue(app.activity().isFinishing());

        app.push(NoticeHandlers.pushMessage(NoticeHandlers.notify(uid, 3, 4, 1, null, "好友请求")));
        // The shared Store fields are saved and restored in finally, so other tests see them again
        // even if the tap throws.
        JsonObject update = Store.update;
        JsonObject ad = Store.launchAd;
        Store.update = null; // the launch offers neither an update nor an ad
        Store.launchAd = null;
        try {
            app.tapNotification("好友请求");
        } finally {
            Store.update = update;
            Store.launchAd = ad;
        }
        assertEquals(AuditFriendRequestActivity.class, app.activity().getClass());
    }

    /**
     * Stays null until a LabelEvent arrives while this object is registered on EventBus.
     */
    private String label;

    @Subscribe
    public void onLabel(LabelEvent event) {
        label = event.label;
    }

    /**
     * Builds the body extra the service reads. custom is stored as a JSON string inside body, not
     * as a nested object. handleIntent runs the service on the test thread, so its results can be
     * checked right after.
     */
    private static void receive(int type, int kind, int set, String info) {
        JsonObject custom = new JsonObject();
        custom.addProperty("type", type);
        custom.addProperty("kind", kind);
        custom.addProperty("set", set);
        custom.addProperty("info", info);
        JsonObject body = new JsonObject();
        body.addProperty("text", "警报");
        body.addProperty("custom", custom.toString());
        JsonObject message = new JsonObject();
        message.add("body", body);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPushIntentService.class).putExtra("body", message.toString());
        Robolectric.buildIntentService(MyPushIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void anAlarmFollowsItsCamerasSoundSettingAndALabelPushOnlyPostsItsEvent() {
        // cam1's sound is off, and the alarm's fenvavelId is cam1, so the notification's defaults
        // hold vibration only.
        HawkHelper.put("cam1sounds", false);
        receive(2, 2, 9, "{\"fenvavelId\":\"cam1\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification alarm = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(Notification.DEFAULT_VIBRATE, alarm.defaults);

        // Cleared so the later empty check sees only what the label push posts.
        manager.cancelAll();
        // Registered just around the label push, and unregistered in finally so the test object
        // isn't left subscribed if receive throws.
        EventBus.getDefault().register(this);
        try {
            receive(3, 0, 1, "{\"circleId\":\"c9\"}");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("c9", label);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
