// Part of the stand-in for the app's backend (see StubServer): the table of paths.
package stubserver;

import java.util.HashMap;
import java.util.Map;

public final class Routes {

    private final Map<String, Handler> api = new HashMap<String, Handler>();
    private final Map<String, Handler> pages = new HashMap<String, Handler>();

    /** An API path: the request is signed (see Sign) and answered with code, msg and data. */
    public void api(String path, Handler handler) {
        if (api.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    /** A page; a key ending in "/" (other than "/" itself) serves every path below it. */
    public void page(String path, Handler handler) {
        if (pages.put(path, handler) != null) {
            throw new IllegalStateException("two pages for " + path);
        }
    }

    Handler api(String path) {
        return api.get(path);
    }

    Handler page(String path) {
        Handler exact = pages.get(path);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, Handler> entry : pages.entrySet()) {
            String key = entry.getKey();
            if (key.length() > 1 && key.endsWith("/") && path.startsWith(key)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
