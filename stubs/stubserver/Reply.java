// Part of the stand-in for the app's backend (see StubServer): one answer, either the
// {"code":0,"msg":"","data":...} document the app's models parse, or a page or file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final int status;
    private final String contentType;
    private final byte[] bytes;

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** Code 0 with the data (null leaves data out). */
    public static Reply ok(Object data) {
        return document(0, "", data);
    }

    /** Code 0 with a message and no data. */
    public static Reply msg(String msg) {
        return document(0, msg, null);
    }

    public static Reply error(int code, String msg) {
        return document(code, msg, null);
    }

    public static Reply document(int code, String msg, Object data) {
        Map<String, Object> document = new LinkedHashMap<String, Object>();
        document.put("code", code);
        document.put("msg", msg);
        document.put("data", data);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(document).getBytes(UTF_8));
    }

    /** A plain placeholder page showing its title. */
    public static Reply page(String title) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
    }

    static Reply failure(String message) {
        return new Reply(500, "text/plain; charset=utf-8", message.getBytes(UTF_8));
    }

    void send(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // Each client closes its connection after the answer: the camera SDK makes a client (with its
        // own pool and thread) per call, which would otherwise keep it open for minutes.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
