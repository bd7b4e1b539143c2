package com.app.bang;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/**
 * The start command's main: starts the server stand-in on loopback (port from bang.port, default
 * 10000), points the app at it, then runs the app under Robolectric for a person (AppSession).
 */
public class RunApp {
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("bang.port", 10000);
        StubServer.start(port);
        System.setProperty("bang.server", "http://127.0.0.1:" + port);
        System.out.println("[server] listening on http://127.0.0.1:" + port);
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
