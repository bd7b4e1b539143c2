/*
 * Robolectric tests that drive the SDK's camera setup module end to end against an in-process HTTP
 * server and a simulated camera on the LAN. Before each test the SDK is pointed at the server, a
 * phone number is logged in, the phone's Wi-Fi connection is faked through shadows, and a new
 * camera is powered on. setUpCamera collects every status the module reports, scans, connects the
 * first camera found and polls the main looper until an ending status arrives. The tests check the
 * full success sequence, refusal of a camera already bound to another account, registration
 * failures against a closed port and a non-JSON page, and the Wi-Fi type derived from the
 * network's capability string.
 */
package com.fenvavel.opensdk.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.cms.fenvavel.cms.WifiType;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.api.AccountAuthApi;
import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubcam.CameraDevice;
import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SetupDevModuleTest {

    /**
     * Counter shared by every test in this class; setUp turns it into the MAC's last two bytes and
     * then increments it, so the value 300 gives 300/256 = 1 and 300%256 = 44, which is
     * "00:11:22:33:01:2c".
     */
    private static int cameras = 1;
    private CameraDevice camera;
    private ISetupDevModule module;
    /**
     * The SDK's listener may append from another thread while the test thread iterates; a
     * copy-on-write list lets each loop run over a snapshot without a
     * ConcurrentModificationException.
     */
    private final List<SetupStatus> statuses = new CopyOnWriteArrayList<SetupStatus>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // TestServer.start returns the same URL on every later call and also sets the system
        // properties the server and cameras use, so it runs before login talks to the server.
        ErmuOpenSDK.newInstance().init(app).configEndpoint(TestServer.start());
        // This account owns every camera set up in a test until another login;
        // cameraOfAnotherUserIsRefused relies on that.
        login("13800000000");
        connectPhoneTo("HomeWiFi", "[WPA2-PSK-CCMP][ESS]");
        // a camera of its own for each test: the server keeps what earlier tests registered
        camera = new CameraDevice(String.format("00:11:22:33:%02x:%02x", cameras / 256, cameras++ % 256), 10);
        camera.powerOn();
        module = ErmuOpenSDK.newInstance().getSetupDevModule();
    }

    @After
    public void tearDown() {
        // Unlike the private quitSetupDev helper, this does not wait for the quit to take effect.
        module.quitSetupDev();
        camera.powerOff();
    }

    /**
     * The SDK runs its void calls on a thread of its own, so this waits until quitSetupDev has
     * taken effect (it clears the scan results last) before the next setup adds its listener.
     */
    private void quitSetupDev() throws InterruptedException {
        module.quitSetupDev();
        // Polls every 20 ms for at most 10 s; if the results never empty, the loop just stops and
        // no failure is raised.
        for (long end = System.currentTimeMillis() + 10000; !module.getScanCamDev().isEmpty()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
    }

    private void login(String mobile) {
        // The token comes from the server's mobile login with a fixed password, and configToken
        // binds it to the same number.
        String token = AccountAuthApi.mobileLogin(mobile, "pw").getAccessToken();
        ErmuOpenSDK.newInstance().configToken(token, mobile);
    }

    private void connectPhoneTo(String ssid, String capabilities) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ScanResult home = new ScanResult();
        home.SSID = ssid;
        home.BSSID = "aa:aa:aa:aa:aa:01";
        home.capabilities = capabilities;
        // 2412 MHz is Wi-Fi channel 1 on 2.4 GHz; the scan result and the connection info share
        // this frequency and BSSID so they describe one network.
        home.frequency = 2412;
        shadowOf(wifi).setScanResults(Arrays.asList(home));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(home.BSSID);
        shadowOf(info).setFrequency(2412);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private SetupStatus setUpCamera() throws Exception {
        return setUpCamera(null);
    }

    /**
     * Scans the LAN, connects the first camera found (with the SDK pointed at setupEndpoint first,
     * when given); returns the status the setup ends in.
     */
    private SetupStatus setUpCamera(String setupEndpoint) throws Exception {
        // A listener is added on each call and never removed here, which is why the second setup
        // in a test waits for the quit first.
        module.addSetupDevListener(new OnSetupDevListener() {
            @Override
            public void onSetupStatus(SetupStatus status) {
                statuses.add(status);
            }
        });
        // as CmsSetupActivity builds it
        CamDevConf conf = CamDevConf.buildConf("HomeWiFi");
        // Reads back what connectPhoneTo set, "[WPA2-PSK-CCMP][ESS]" for HomeWiFi in setUp.
        conf.setWiFiCapabilities(WifiNetworkManager.getInstance(RuntimeEnvironment.getApplication()).getCapabilities());
        conf.setWiFiPwd("secret123");
        module.scanCam(conf);
        List<CamDev> found = module.getScanCamDev();
        // scanCam returns before the scan ends, so the results are polled every 100 ms for up to
        // 20 s.
        for (long end = System.currentTimeMillis() + 20000; found.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            found = module.getScanCamDev();
        }
        // An empty list after 20 s makes get(0) throw and fail the test; the equality check also
        // ensures the camera found is this test's own camera, not one from an earlier test.
        assertEquals(camera.getDeviceId(), found.get(0).getDevID());
        if (setupEndpoint != null) {
            // The endpoint is switched only after the scan, so only the steps started by
            // connectCam use the given address.
            ErmuOpenSDK.newInstance().configEndpoint(setupEndpoint);
        }
        module.connectCam(found.get(0));
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            // Runs the main-looper tasks due within the next 50 ms of the simulated clock, so
            // callbacks the SDK posts to the main thread get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (SetupStatus s : statuses) {
                // Ending statuses are SETUP_SUCCESS, any name ending in FAIL or DENIED, and
                // REGISTER_NOTPERMISSION; the first match in list order wins, so
                // REGISTER_CONNECT_FAIL is returned as soon as it is reported.
                if (s == SetupStatus.SETUP_SUCCESS || s.name().endsWith("FAIL") || s.name().endsWith("DENIED")
                        || s == SetupStatus.REGISTER_NOTPERMISSION) {
                    return s;
                }
            }
            Thread.sleep(50);
        }
        // After 30 s with no ending status, the last status reported (or null) is returned, and
        // the caller's asserts then fail on it.
        return statuses.isEmpty() ? null : statuses.get(statuses.size() - 1);
    }

    @Test
    public void setupRunsToSuccessWithTheCameraOnline() throws Exception {
        SetupStatus end = setUpCamera();

        assertEquals(SetupStatus.SETUP_SUCCESS, end);
        assertEquals(camera.getDeviceId(), end.getCamlive().getDeviceId());
        assertTrue(camera.isOnline());
        assertEquals("HomeWiFi", camera.getConfig().get("ssid").getAsString());
        assertEquals("secret123", camera.getConfig().get("wifi_pwd").getAsString());
        // Every step must report its start and its success in exactly this order, with nothing
        // repeated or skipped.
        assertEquals(Arrays.asList(SetupStatus.SETUP_ENV_INITNG, SetupStatus.SETUP_ENV_INITED,
                SetupStatus.REGISTER_ING, SetupStatus.REGISTER_SUCCESS, SetupStatus.CONNECT_DEV_ING,
                SetupStatus.CONNECT_DEV_SUCCESS, SetupStatus.CONF_DEV_ING, SetupStatus.CONF_DEV_SUCCESS,
                SetupStatus.CONNECT_WIFI_ING, SetupStatus.CONNECT_WIFI_SUCCESS, SetupStatus.SETUP_SUCCESS), statuses);
    }

    @Test
    public void cameraOfAnotherUserIsRefused() throws Exception {
        assertEquals(SetupStatus.SETUP_SUCCESS, setUpCamera());
        quitSetupDev();
        // Without this, the first run's SETUP_SUCCESS would still be in the list and setUpCamera
        // would return it at once.
        statuses.clear();
        login("13900000000");

        SetupStatus end = setUpCamera();

        assertEquals(SetupStatus.REGISTER_NOTPERMISSION, end);
        // The refusal names the account that already owns the camera.
        assertEquals("13800000000", end.getUserName());
    }

    @Test
    public void registrationFailsWhenTheCloudIsUnreachableOrAnswersNoJson() throws Exception {
        // Binds a free loopback port and closes it at once, so that connections to the port are
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        SetupStatus end = setUpCamera("http://127.0.0.1:" + closed.getLocalPort());
        assertEquals(SetupStatus.REGISTER_CONNECT_FAIL, end);
        // A cloud that cannot be reached gives REGISTER_CONNECT_FAIL with 300100, while one that
        // answers with text that is not JSON gives REGISTER_FAIL with -1.
        assertEquals(300100, end.getErrorCode());

        quitSetupDev();
        statuses.clear();
        // a path the server doesn't serve: a plain-text "not found" page
        end = setUpCamera(TestServer.start() + "/none");
        assertEquals(SetupStatus.REGISTER_FAIL, end);
        assertEquals(-1, end.getErrorCode());
    }

    @Test
    public void wifiTypeFollowsTheConnectedNetworksSecurity() {
        connectPhoneTo("Office", "[WPA2-EAP-CCMP][ESS]");
        // No camera is needed here; only the capability string of the connected network changes
        // between checks.
        assertEquals(WifiType.EAP, module.getConnectWiFiType());
        connectPhoneTo("Old", "[WEP][ESS]");
        assertEquals(WifiType.WEP, module.getConnectWiFiType());
        connectPhoneTo("Cafe", "[ESS]");
        // A bare "[ESS]" maps to WPA, not OPEN; only an empty string gives OPEN.
        assertEquals(WifiType.WPA, module.getConnectWiFiType());
        connectPhoneTo("Open", "");
        assertEquals(WifiType.OPEN, module.getConnectWiFiType());
    }
}
