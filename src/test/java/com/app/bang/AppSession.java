/*
 * Runs the app interactively: one JUnit test under Robolectric launches it through AppDriver, then
 * reads commands from standard input, one a line, until "quit" or end of input. Each line is split
 * into a verb and its arguments and handed to one AppDriver call. After most commands the screen
 * is dumped, and any scheduled job or notification not yet reported is printed once. A command's
 * error is printed and the loop goes on, so a bad line never ends the session. One CameraDevice
 * held in a field lasts the whole session and is powered off when the loop ends.
 */
package com.app.bang;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import stubcam.CameraDevice;

/**
 * The app for a person (not a test of the suite: its name matches no Surefire pattern). RunApp
 * starts it after the server stand-in. It launches the app as Android does and reads commands,
 * one a line, from standard input (README, "Start", lists them): a person's actions and the
 * host's parts (the Wi-Fi joined, the camera on the LAN, the push service, a notification tapped).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowSdkSandboxActivityAuthority.class,
        AppDriver.DeviceDecoder.class, AppDriver.DeviceGpu.class, AppDriver.DeviceGpuView.class})
public class AppSession {

    // A single test method holds the whole session, so the Robolectric environment set up by the
    // class annotations lasts until the loop ends.
    @Test
    public void run() throws Exception {
        // The overridden hooks echo toasts, screen changes and started services to standard output
        // as they happen, in between the dumps.
        AppDriver driver = new AppDriver() {
            @Override
            protected void onToast(String text) {
                System.out.println("[app] toast: " + text);
            }

            @Override
            protected void onScreen(Activity activity) {
                System.out.println("[app] now showing " + activity.getClass().getSimpleName());
            }

            @Override
            protected void onService(android.content.Intent intent) {
                System.out.println("[app] service ran: " + intent.getComponent().getShortClassName());
            }
        };
        driver.grantPermissions().launch();
        System.out.print("[app] " + driver.dump());
        // Holds every job and notification string already reported; jobs and notifications share
        // it, so a string already seen as one is not reported again as the other.
        List<String> notified = new ArrayList<>();
        System.out.println("[app] commands: click ID|TEXT, type ID|TEXT WORDS, enter ID, swipe ID, pull ID, scroll ID, longclick ID|TEXT, hold ID|TEXT SECONDS, back, wait SECONDS, show, shot NAME, place FILE, photo FILE, wxpay cancel|fail, wifi NAME, camera on|off|qr|alarm, push MESSAGE, tap TEXT, quit");
        // UTF-8 lets commands carry non-ASCII text, such as the app's Chinese labels.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        // Both end of input and a line that trims to "quit" end the loop; leading and trailing
        // blanks are ignored throughout.
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            // Split into at most three parts, so the last keeps its inner spaces: "type
            // address_edt 贵阳市 南明区" gives p[2] = "贵阳市 南明区". An empty line gives p[0] = "" and only
            // redraws.
            String[] p = line.trim().split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "click":
                        // Takes everything after "click " instead of p[1], so a text with spaces
                        // stays whole; a bare "click" is too short for substring(6), and the catch
                        // below prints the resulting exception.
                        driver.click(line.trim().substring(6).trim());
                        break;
                    case "longclick":
                        driver.longClick(line.trim().substring(9).trim());
                        break;
                    case "type":
                        // A missing text passes the empty string instead of failing.
                        driver.type(p[1], p.length > 2 ? p[2] : "");
                        break;
                    case "hold":
                        // Both arguments are required: a missing one or a non-number ends in an
                        // exception that the catch prints.
                        driver.hold(p[1], Long.parseLong(p[2]));
                        break;
                    case "photo":
                        driver.photo(new File(line.trim().substring(6).trim()));
                        break;
                    case "place":
                        // place, shot and an unknown verb print their line and continue, which
                        // skips the dump and the report of jobs and notifications.
                        System.out.println("[app] on the device: " + driver.place(new File(line.trim().substring(6).trim())));
                        continue;
                    case "enter":
                        driver.enter(p[1]);
                        break;
                    case "swipe":
                        driver.swipe(p[1]);
                        break;
                    case "pull":
                        driver.pull(p[1]);
                        break;
                    case "scroll":
                        driver.scroll(p[1]);
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "wxpay":
                        // Only "fail" gives -1; "cancel", any other word or no word gives -2.
                        driver.weChatPayResult(p.length > 1 && p[1].equals("fail") ? -1 : -2);
                        break;
                    case "wait":
                        driver.waitSeconds(Long.parseLong(p[1]));
                        break;
                    case "shot":
                        System.out.println("[app] screenshot " + driver.screenshot(p.length > 1 ? p[1] : "screen").getAbsolutePath());
                        continue;
                    case "wifi":
                        driver.joinWifi(p[1]);
                        break;
                    case "camera":
                        // The camera's own IOExceptions are printed inside camera(), so the screen
                        // is still dumped afterwards.
                        camera(driver, p[1]);
                        break;
                    case "push":
                        driver.push(line.trim().substring(4).trim());
                        break;
                    case "tap":
                        driver.tapNotification(line.trim().substring(3).trim());
                        break;
                    case "show":
                    case "":
                        break;
                    default:
                        System.out.println("[app] unknown command: " + line);
                        continue;
                }
                System.out.print("[app] " + driver.dump());
                for (String job : driver.scheduledJobs()) {
                    if (!notified.contains(job)) {
                        notified.add(job);
                        System.out.println("[app] job scheduled: " + job);
                    }
                }
                for (String notification : driver.notifications()) {
                    if (!notified.contains(notification)) {
                        notified.add(notification);
                        System.out.println("[app] notification: " + notification + " (" + driver.alerts(notification) + ")");
                    }
                }
            } catch (RuntimeException | IOException e) {
                // Only RuntimeException and IOException are caught: a short line, a bad number or
                // a file error is printed, and the session reads the next line.
                System.out.println("[app] " + e);
            }
        }
        System.out.println("[app] end");
        // Runs once the loop ends, whether or not the camera was ever switched on.
        camera.powerOff();
    }

    /** The camera on the LAN (stubcam.CameraDevice), always the same one. */
    private final CameraDevice camera = new CameraDevice("00:11:22:33:44:55", 10);

    // Drives the session's camera for the camera command; any action other than on, off, qr or
    // alarm does nothing.
    private void camera(AppDriver driver, String action) {
        try {
            if ("on".equals(action)) {
                camera.powerOn();
                System.out.println("[camera] on, device id " + camera.getDeviceId());
            } else if ("off".equals(action)) {
                camera.powerOff();
                System.out.println("[camera] off");
            } else if ("qr".equals(action)) {
                // Asks the driver to show the view named qr_code_img to the camera; true means the
                // camera read a setup code from it.
                System.out.println("[camera] " + (driver.showToCamera(camera, "qr_code_img") ? "read the QR code, joined the network" : "sees no setup code"));
            } else if ("alarm".equals(action)) {
                // motionAlarm returns false when it sends nothing, and the message reads that as
                // the camera not being online.
                System.out.println("[camera] motion alarm " + (camera.motionAlarm() ? "sent" : "not sent: the camera is not online"));
            }
        } catch (IOException e) {
            System.out.println("[camera] " + e);
        }
    }
}
