/*
 * Drives a camera that is already set up through the app's screens, against the test server and a
 * simulated camera. It checks that the night-vision setting, pan/tilt control, alarm push, the
 * alarm album and unbinding all reach the server's stored records. Before each test, setUp signs
 * in a fresh user, powers on a new camera and sets it up through the setup SDK. Each test then
 * saves a channel for that camera and opens the channel list. The static counter gives every test
 * its own phone number and camera MAC, and tearDown powers the camera off. Results are read from
 * stubserver's Store maps, keyed by the device id that setup returns.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.app.bang.AppDriver;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Message;
import com.bb.bang.utils.InitHelper;
import com.bb.bang.utils.Toolkit;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.setup.ISetupDevModule;
import com.fenvavel.opensdk.setup.OnSetupDevListener;
import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubcam.CameraDevice;
import stubserver.Store;
import stubserver.TestServer;

/** A camera that is set up, in use: its settings, PTZ control, alarm pictures, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class CameraUseTest {

    /**
     * Static, so it survives JUnit creating a new instance per test and keeps each test's user and
     * camera distinct: 0x200 is 512, giving phone suffix "0512" and MAC tail "02:00", and the next
     * test gets "0513" and "02:01".
     */
    private static int cameras = 0x200;
    private final AppDriver app = new AppDriver();
    private CameraDevice camera;
    /**
     * The device id returned by setup; Store.cameras and Store.cameraAlarms are keyed by it in
     * every test.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().joinWifi("HomeWiFi").launchToSignIn();
        app.signIn("1390000" + String.format("%04d", cameras), "孙七");
        // cameras / 256 and cameras % 256 become the last two MAC bytes; both are read before the
        // post-increment takes effect, so 512 yields "02" and "00", matching the phone number
        // built just above.
        camera = new CameraDevice(String.format("00:11:22:55:%02x:%02x", cameras / 256, cameras++ % 256), 10);
        camera.powerOn();
        id = setUpCamera();
    }

    @After
    public void tearDown() {
        // Each test powers on its own camera in setUp, so each is powered off here.
        camera.powerOff();
    }

    /** Sets the camera up as the setup screens do (CameraSetupTest walks them): the SDK's calls. */
    private String setUpCamera() throws Exception {
        // Initializes the SDK on the Robolectric application and settles the app before the setup
        // module is requested.
        InitHelper.initFenvavel(RuntimeEnvironment.getApplication(), false);
        app.settle();
        ISetupDevModule module = ErmuOpenSDK.newInstance().getSetupDevModule();
        // A copy-on-write list, so the listener can add statuses while the wait loop below reads
        // the list.
        final List<SetupStatus> statuses = new CopyOnWriteArrayList<>();
        OnSetupDevListener listener = new OnSetupDevListener() {
            @Override
            public void onSetupStatus(SetupStatus status) {
                statuses.add(status);
            }
        };
        module.addSetupDevListener(listener);
        CamDevConf conf = CamDevConf.buildConf("HomeWiFi");
        conf.setWiFiCapabilities(WifiNetworkManager.getInstance(RuntimeEnvironment.getApplication()).getCapabilities());
        conf.setWiFiPwd("secret123");
        module.scanCam(conf);
        List<CamDev> found = module.getScanCamDev();
        // Polls the scan result every 100 ms for up to 20 s; if nothing is found in that time,
        // found.get(0) below throws and the test fails.
        for (long end = System.currentTimeMillis() + 20000; found.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            found = module.getScanCamDev();
        }
        module.connectCam(found.get(0));
        // Waits up to 30 s for SETUP_SUCCESS, idling the paused main looper 50 ms each round so
        // tasks queued on it run; a timeout ends the loop quietly, and the online assertion below
        // is what fails.
        for (long end = System.currentTimeMillis() + 30000; !statuses.contains(SetupStatus.SETUP_SUCCESS)
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Removed so the module stops adding statuses to this test's list.
        module.removeSetupDevListener(listener);
        assertTrue(camera.isOnline());
        return camera.getDeviceId();
    }

    /**
     * Saves the camera's channel as the channel editor does once the setup screens bring the
     * camera back (CameraSetupTest walks them), then opens my channels.
     */
    private void openMyChannels() {
        Channel channel = new Channel();
        channel.setTitle("店门口");
        // Uses the first key of Store.liveTags as the category; the key is parsed as an int, so a
        // non-numeric key throws NumberFormatException.
        channel.setCategoryId(Integer.parseInt(Store.liveTags.keySet().iterator().next()));
        // The callback asserts the server's code is 0 and turns any error into an AssertionError.
        CameraApi.addLive(app.activity(), id, channel, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message result, boolean hasNext) {
                assertEquals(0, result.getCode());
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        // Settles so the save finishes before MyLiveActivity loads the list.
        app.settle();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class));
    }

    private void openSettings() {
        // Four taps lead from the channel list to night vision; the first test backs out four
        // times to return to the list.
        app.click("control_btn").click("setting_btn").click("camera_setting_container").click("night_vision_container");
    }

    @Test
    public void aSettingWrittenShowsWhenTheScreenOpensAgain() {
        openMyChannels();
        openSettings();
        // Auto is the selected mode before anything is written.
        assertTrue(((RadioButton) app.activity().findViewById(R.id.night_auto_radio)).isChecked());
        app.click("night_open_container");
        assertEquals("设置成功", app.toast());
        app.back().back().back().back();
        assertEquals(MyLiveActivity.class, app.activity().getClass());

        // Reopening reads the mode back from the camera, so the open radio must now be checked and
        // auto unchecked.
        openSettings();
        assertTrue(((RadioButton) app.activity().findViewById(R.id.night_open_radio)).isChecked());
        assertFalse(((RadioButton) app.activity().findViewById(R.id.night_auto_radio)).isChecked());
    }

    @Test
    public void ptzMovesAndRotatesTheCamera() {
        openMyChannels();
        app.click("control_btn");
        // the first tap asks the camera for its storage, the second slides the console in
        app.click("console_btn").click("console_btn");
        assertTrue(app.activity().findViewById(R.id.direction_control_container).isShown());

        // Two left taps must leave pan at -200 and one up tap must leave tilt at 100 in the
        // camera's stored record.
        app.click("control_left_btn").click("control_left_btn");
        assertEquals("-200", Store.cameras.get(id).get("pan").getAsString());
        app.click("control_up_btn");
        assertEquals("100", Store.cameras.get(id).get("tilt").getAsString());

        // Auto-rotate toggles: the first tap stores 1 and the second stores 0.
        app.click("auto_rotate_btn");
        assertEquals("1", Store.cameras.get(id).get("plat_rotate_status").getAsString());
        app.click("auto_rotate_btn");
        assertEquals("0", Store.cameras.get(id).get("plat_rotate_status").getAsString());
    }

    @Test
    public void withAlarmPushOnAMotionAlarmIsPushedAndItsPicturesShownAndDeleted() throws Exception {
        openMyChannels();
        // alarm push is off: the tips first
        app.click("alarm_btn");
        assertEquals(AlarmAlbumTipsActivity.class, app.activity().getClass());
        app.click("open");
        assertEquals(CameraAlarmSettingActivity.class, app.activity().getClass());
        // Turning the toggle on must store alarm_push as "1" before any alarm fires.
        app.click("alarm_toggle");
        assertEquals("1", Store.cameras.get(id).get("alarm_push").getAsString());

        assertTrue(camera.motionAlarm());
        // the next within the push frequency (5 minutes) is kept but not pushed
        assertTrue(camera.motionAlarm());
        // Counts only the current user's notices whose set field is 9; with the second alarm
        // inside the push frequency, exactly one must match, and it must carry this camera's id.
        int pushed = 0;
        for (JsonObject notice : Store.notices.get(BangApplication.getAppContext().getCurrentUser().getUid())) {
            if (notice.get("set").getAsInt() == 9) {
                pushed++;
                assertEquals(id, notice.getAsJsonObject("content").get("fenvavelId").getAsString());
            }
        }
        assertEquals(1, pushed);

        app.back();
        assertEquals(AlarmAlbumList2Activity.class, app.activity().getClass());
        // Index 1 is the second stored alarm; its time is in seconds, so multiplying by 1000 gives
        // milliseconds, formatted as UTC "HH:mm" to match the album row.
        String time = Toolkit.formatUTC(Store.cameraAlarms.get(id).get(1).get("time").getAsLong() * 1000L, "HH:mm");
        assertTrue(app.shows(time));
        app.click(time);
        // The viewer shows its position as "1/2", so both alarms' pictures are in the album.
        assertTrue(app.shows("1/2"));
        app.click("pv");

        // Select all, delete, confirm: the server's alarm list must be empty and the row gone from
        // the screen.
        app.click("title_right").click("all_cb").click("delete").click("ok_btn");
        assertTrue(Store.cameraAlarms.get(id).isEmpty());
        assertFalse(app.shows(time));
    }

    @Test
    public void alarmSettingsThatCannotBeReadLeaveTheCamerasSwitchesDisabled() {
        openMyChannels();
        app.click("control_btn").click("setting_btn");
        // meanwhile the owner unbinds the camera on another phone
        CameraApi.dropDevice(app.activity(), id, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message result, boolean hasNext) {
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        // Lets the unbinding finish before the alarm settings are requested.
        app.settle();
        app.click("alarm_setting_container");
        assertEquals("摄像机不存在", app.toast());
        // With the settings unreadable, both the alarm switch and the move row must stay disabled.
        assertFalse(app.activity().findViewById(R.id.alarm_toggle).isEnabled());
        assertFalse(app.activity().findViewById(R.id.camera_move_container).isEnabled());
    }

    @Test
    public void anUnboundCameraLeavesItsChannelAndAnswersNoMore() {
        openMyChannels();
        // logout_btn on the camera settings screen unbinds the camera.
        app.click("control_btn").click("setting_btn").click("logout_btn");
        assertEquals("注销成功", app.toast());
        // The newest Store.lives entry is the record this unbinding wrote; it must name the camera
        // and have cancle set to true.
        JsonObject live = Store.lives.get(Store.lives.size() - 1);
        assertEquals(id, live.getAsJsonObject("info").get("fenvavelId").getAsString());
        assertTrue(live.getAsJsonObject("info").get("cancle").getAsBoolean());

        // the control screen closes with the settings
        assertEquals(MyLiveActivity.class, app.activity().getClass());
        // Reopening control asks the server for the camera again, and the answer is that it does
        // not exist.
        app.click("control_btn");
        assertEquals("摄像机不存在", app.toast());
    }
}
