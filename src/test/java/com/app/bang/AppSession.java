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

/**
 * The app for a person (not a test of the suite: its name matches no Surefire pattern). RunApp
 * starts it after the server stand-in. It launches the app as Android does and reads commands,
 * one a line, from standard input:
 *   click ID|TEXT   type ID|TEXT WORDS   swipe ID   back   wait SECONDS   show   shot NAME   quit
 *   hold ID|TEXT SECONDS   place FILE   camera FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {AppDriver.DeviceDecoder.class, AppDriver.DeviceGpu.class, AppDriver.DeviceGpuView.class})
public class AppSession {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver() {
            @Override
            protected void onToast(String text) {
                System.out.println("[app] toast: " + text);
            }

            @Override
            protected void onScreen(Activity activity) {
                System.out.println("[app] now showing " + activity.getClass().getSimpleName());
            }
        };
        driver.grantPermissions().launch();
        System.out.print("[app] " + driver.dump());
        System.out.println("[app] commands: click ID|TEXT, type ID|TEXT WORDS, swipe ID, back, wait SECONDS, show, shot NAME, hold ID|TEXT SECONDS, place FILE, camera FILE, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] p = line.trim().split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "click":
                        driver.click(line.trim().substring(6).trim());
                        break;
                    case "type":
                        driver.type(p[1], p.length > 2 ? p[2] : "");
                        break;
                    case "hold":
                        driver.hold(p[1], Long.parseLong(p[2]));
                        break;
                    case "camera":
                        driver.camera(new File(line.trim().substring(7).trim()));
                        break;
                    case "place":
                        System.out.println("[app] on the device: " + driver.place(new File(line.trim().substring(6).trim())));
                        continue;
                    case "swipe":
                        driver.swipe(p[1]);
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "wait":
                        driver.waitSeconds(Long.parseLong(p[1]));
                        break;
                    case "shot":
                        System.out.println("[app] screenshot " + driver.screenshot(p.length > 1 ? p[1] : "screen").getAbsolutePath());
                        continue;
                    case "show":
                    case "":
                        break;
                    default:
                        System.out.println("[app] unknown command: " + line);
                        continue;
                }
                System.out.print("[app] " + driver.dump());
            } catch (RuntimeException | IOException e) {
                System.out.println("[app] " + e);
            }
        }
        System.out.println("[app] end");
    }
}
