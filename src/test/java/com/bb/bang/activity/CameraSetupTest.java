/*
 * Tests camera setup flows against TestServer with a CameraDevice. setUp signs in a new user for
 * each test, joins a Wi-Fi network and powers on a camera with its own address; tearDown powers it
 * off. Each test walks the setup screens through AppDriver and uses waitUntil wherever the camera
 * SDK works on its own threads, then checks the screens and the camera's state. Two tests share a
 * helper that carries the 360 sound-wave setup up to the activation poll.
 */
package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.app.bang.AppDriver;
import com.app.bang.R;
import com.bb.bang.dialog.AddFenvavelSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubcam.CameraDevice;
import stubserver.TestServer;

/** A camera set up from the channel editor, found on the LAN and brought online. */
@RunWith(RobolectricTestRunner.class)
public class CameraSetupTest {

    /**
     * Counter shared by the tests so each gets its own phone number and camera address: at 0x100
     * the phone is 13700000256 and the address ends in 01:00, and the counter then becomes 0x101.
     */
    private static int cameras = 0x100;
    private final AppDriver app = new AppDriver();
    private CameraDevice camera;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions().launchToSignIn();
        app.signIn("1370000" + String.format("%04d", cameras), "王五");
        app.joinWifi("HomeWiFi");
        // cameras / 256 is read before cameras++, so both bytes come from the same value.
        camera = new CameraDevice(String.format("00:11:22:44:%02x:%02x", cameras / 256, cameras++ % 256), 10);
        camera.powerOn();
    }

    @After
    public void tearDown() {
        camera.powerOff();
    }

    /** Waits (the SDK scans and sets up on threads of its own) until the condition holds. */
    private void waitUntil(BooleanSupplier condition) {
        // Gives up silently after 60 one-second waits; the assertion that follows then fails
        // instead.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            app.waitSeconds(1);
        }
    }

    @Test
    public void aCameraSetUpFromTheChannelEditorFeedsTheSavedChannel() {
        app.click("我的").click("live_tv").click("add_channel_btn").click("type_fenvavel_btn");
        app.click("title_right");
        // Saving before any camera is added is refused with a toast.
        assertEquals("请先添加爱耳目摄像机！", app.toast());

        app.click("channel_img_container");
        assertEquals(FenvavelTypeSelectActivity.class, app.activity().getClass());
        app.click("confirm_btn");
        app.click("smart_scan_btn");
        assertEquals(CmsSetupActivity.class, app.activity().getClass());
        // The Wi-Fi network joined in setUp is offered as the one to set up.
        assertTrue(app.shows("HomeWiFi"));

        app.click("confirm_btn");
        // An empty password is refused, with the input hint shown as a toast.
        assertEquals(app.activity().getString(R.string.input_pwd_hint), app.toast());
        app.type("password_edt", "secret123").click("confirm_btn");
        assertEquals(SmartScanActivity.class, app.activity().getClass());
        // connect_btn shows once the scan has found the camera, whose device id is then listed.
        waitUntil(() -> app.activity().findViewById(R.id.connect_btn).isShown());
        assertTrue(app.shows(camera.getDeviceId()));

        app.click("connect_btn");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddFenvavelSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        app.click("confirm_btn");
        assertEquals(LiveFenvavelEditActivity.class, app.activity().getClass());
        assertTrue(app.shows(app.activity().getString(R.string.click_setting_camera)));
        assertTrue(camera.isOnline());
        // The password typed in CmsSetupActivity reached the camera's configuration.
        assertEquals("secret123", camera.getConfig().get("wifi_pwd").getAsString());

        app.type("channel_name_edt", "店门口").click("channel_label_txt").click("美食").click("title_right");
        assertEquals("添加成功", app.toast());
        assertEquals(MyLiveActivity.class, app.activity().getClass());
        assertTrue(app.shows("店门口"));
        // the camera's stream plays on its control screen
        app.click("control_btn");
        assertEquals(FenvavelControlActivity.class, app.activity().getClass());
        // A hidden cover over the video is taken as the stream playing.
        assertFalse(app.activity().findViewById(R.id.video_cover).isShown());
    }

    @Test
    public void theCameraThatReadsTheQrCodeIsSetUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFenvavelEditActivity.class);
        // Starts the editor directly in add mode, without going through the channel list.
        app.start(intent.putExtra("is_add_channel", true).putExtra("need_pay", false).putExtra("position", -1));
        app.click("channel_img_container").click("confirm_btn").click("qr_code_scan_btn");
        app.type("password_edt", "secret123").click("confirm_btn");
        assertEquals(QrCodeScanActivity.class, app.activity().getClass());
        // the hint, then the code for the camera to read
        app.click("confirm_btn");
        // Waits until the QR code has been drawn into the view before the camera looks at it.
        waitUntil(() -> ((ImageView) app.activity().findViewById(R.id.qr_code_img)).getDrawable() instanceof BitmapDrawable);
        assertTrue(app.showToCamera(camera, "qr_code_img"));
        assertEquals("secret123", camera.getConfig().get("wifi_pwd").getAsString());

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddFenvavelSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        app.click("confirm_btn");
        assertEquals(LiveFenvavelEditActivity.class, app.activity().getClass());
        assertTrue(app.shows(app.activity().getString(R.string.click_setting_camera)));
    }

    /** The 360 steps as LiveFenvavelEditActivity starts them for a 360 camera, up to the activation poll. */
    private void soundWaveSetupUpToThePoll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFenvavelEditActivity.class);
        // type 1 sends the editor to the 360 steps, beginning with StepOne360Activity.
        intent.putExtra("is_add_channel", true).putExtra("type", 1).putExtra("need_pay", false).putExtra("position", -1);
        app.start(intent);
        app.click("channel_img_container");
        assertEquals(StepOne360Activity.class, app.activity().getClass());
        app.click("confirm_btn").click("confirm_btn");
        assertEquals(CmsSetupActivity.class, app.activity().getClass());
        app.type("password_edt", "secret123").click("confirm_btn");
        waitUntil(() -> app.activity() instanceof StepTwo360Activity);
        app.click("confirm_btn");
        // confirm_btn stays disabled until the sound has been sent and three seconds have passed.
        assertFalse(app.activity().findViewById(R.id.confirm_btn).isEnabled());
        app.click("send_sounds").waitSeconds(3);
        assertTrue(app.activity().findViewById(R.id.confirm_btn).isEnabled());
        app.click("confirm_btn");
    }

    @Test
    public void theSoundWaveBringsA360CameraOnlineAndItsSerialToTheEditor() {
        // The serial is set for this test only and cleared in finally, so no other test runs with
        // it.
        System.setProperty("bang.camera360.sn", "360SN0001");
        try {
            soundWaveSetupUpToThePoll();
            waitUntil(() -> app.activity() instanceof LiveFenvavelEditActivity);
            assertTrue(app.shows("设备号：360SN0001"));
        } finally {
            System.clearProperty("bang.camera360.sn");
        }
    }

    @Test
    public void theActivationPollGivesUpAfterTwoMinutes() {
        // no 360 camera hears the wave; the poll runs on the wall clock, so this takes two minutes
        soundWaveSetupUpToThePoll();
        long start = System.currentTimeMillis();
        assertTrue(app.shows("120秒后将完成连接"));
        waitUntil(() -> app.shows("摄像机添加失败，请重试"));
        // At least 115 s of wall-clock time must pass, a 5 s margin below the two minutes the
        // prompt announces.
        assertTrue(System.currentTimeMillis() - start >= 115000);
        app.click("ok_btn");
        // back to the steps, to try again
        assertEquals(StepOne360Activity.class, app.activity().getClass());
    }
}
