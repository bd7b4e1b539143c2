package com.bb.bang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import stubcam.CameraDevice;
import stubserver.Store;
import stubserver.TestServer;

/** J11: a camera set up from the channel editor, found on the LAN and brought online. */
@RunWith(RobolectricTestRunner.class)
public class CameraSetupTest {

    private static int cameras = 0x100;
    private final AppDriver app = new AppDriver();
    private CameraDevice camera;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app.grantPermissions();
        signIn("1380000" + String.format("%04d", cameras));
        app.joinWifi("HomeWiFi");
        camera = new CameraDevice(String.format("00:11:22:44:%02x:%02x", cameras / 256, cameras++ % 256), 10);
        camera.powerOn();
    }

    @After
    public void tearDown() {
        camera.powerOff();
    }

    /** A new phone signs in and registers, as LoginActivityTest does. */
    private void signIn(String phone) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.type("phone_number", phone).click("send_code");
        app.type("get_code", Store.smsCodes.get(phone)).click("next_step");
        app.type("input_name", "王五").click("select_sex_male").click("next_step").click("company_manager");
    }

    /** Waits (the SDK scans and sets up on threads of its own) until the condition holds. */
    private void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            app.waitSeconds(1);
        }
    }

    @Test
    public void smartSetupBringsTheCameraBackToTheChannelEditor() {
        // as MyLiveActivity opens the editor for a new camera channel
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFenvavelEditActivity.class);
        intent.putExtra("is_add_channel", true).putExtra("need_pay", false).putExtra("position", -1);
        app.start(intent);

        app.click("channel_img_container");
        assertEquals(FenvavelTypeSelectActivity.class, app.activity().getClass());
        app.click("confirm_btn");
        app.click("smart_scan_btn");
        assertEquals(CmsSetupActivity.class, app.activity().getClass());
        assertTrue(app.shows("HomeWiFi"));

        app.click("confirm_btn");
        assertEquals(app.activity().getString(R.string.input_pwd_hint), app.toast());
        app.type("password_edt", "secret123").click("confirm_btn");
        assertEquals(SmartScanActivity.class, app.activity().getClass());
        waitUntil(() -> app.activity().findViewById(R.id.connect_btn).isShown());
        assertTrue(app.shows(camera.getDeviceId()));

        app.click("connect_btn");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddFenvavelSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        app.click("confirm_btn");

        assertEquals(LiveFenvavelEditActivity.class, app.activity().getClass());
        assertTrue(app.shows(app.activity().getString(R.string.click_setting_camera)));
        assertTrue(camera.isOnline());
        assertEquals("secret123", camera.getConfig().get("wifi_pwd").getAsString());
    }

    /** The 360 steps as LiveFenvavelEditActivity starts them for a 360 camera, up to the activation poll. */
    private void soundWaveSetupUpToThePoll() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFenvavelEditActivity.class);
        intent.putExtra("is_add_channel", true).putExtra("type", 1).putExtra("need_pay", false).putExtra("position", -1);
        app.start(intent);
        app.click("channel_img_container");
        assertEquals(StepOne360Activity.class, app.activity().getClass());
        app.click("confirm_btn").click("confirm_btn");
        assertEquals(CmsSetupActivity.class, app.activity().getClass());
        app.type("password_edt", "secret123").click("confirm_btn");
        waitUntil(() -> app.activity() instanceof StepTwo360Activity);
        app.click("confirm_btn");
        assertFalse(app.activity().findViewById(R.id.confirm_btn).isEnabled());
        app.click("send_sounds").waitSeconds(3);
        assertTrue(app.activity().findViewById(R.id.confirm_btn).isEnabled());
        app.click("confirm_btn");
    }

    @Test
    public void theSoundWaveBringsA360CameraOnlineAndItsSerialToTheEditor() {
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
        assertTrue(System.currentTimeMillis() - start >= 115000);
        app.click("ok_btn");
        // back to the steps, to try again
        assertEquals(StepOne360Activity.class, app.activity().getClass());
    }
}
