package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Random;

/**
 * Starts the server stand-in in-process, once, on 127.0.0.1 and a free port, and points the
 * bang.server property at it. Call start() before anything loads com.bb.bang.config.ApiUrls (it
 * reads the property once); the cameras' LAN (camsdk.lan.search) is set too. Robolectric's sandbox loads its own copy of this class, so its tests
 * get one server of their own, whose Store they see.
 */
public final class TestServer {

    private static String url;

    private TestServer() {
    }

    /** The server's address, e.g. http://127.0.0.1:41234. */
    public static synchronized String start() {
        if (url == null) {
            try {
                HttpServer server = StubServer.start(0);
                url = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("bang.server", url);
            if (System.getProperty("camsdk.lan.search") == null) {
                // the LAN the cameras are on: a loopback address of this run's own, so that runs
                // side by side don't answer each other's searches
                Random random = new Random();
                System.setProperty("camsdk.lan.search", "127.1." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254)));
            }
        }
        return url;
    }
}
