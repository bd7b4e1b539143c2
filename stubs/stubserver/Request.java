// Part of the stand-in for the app's backend (see StubServer): one request as PostHelper and
// MessageCallback send it through OkGo: form or multipart fields body (a JSON text), uid,
// timeStamp and sign, and the files file1..., cover1..., video, thumbnail, avatar, picture.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class Request {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    public final String path;
    /** Query and form fields. */
    public final Map<String, String> fields = new HashMap<String, String>();
    /** Uploaded files by field name. */
    public final Map<String, Upload> files = new HashMap<String, Upload>();
    /** The JSON of the body field; empty when none was sent. */
    public final JsonObject body;
    /** The signing user (Sign.check sets it); null when no uid was sent. */
    public User user;
    private final String host;

    private Request(String path, String query, String host, String contentType, byte[] data) {
        // The app joins some paths to urlPrefix with one more slash.
        this.path = path.replaceAll("/{2,}", "/");
        this.host = host;
        parseUrlEncoded(query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(data, boundary(contentType));
        } else {
            parseUrlEncoded(new String(data, UTF_8));
        }
        String json = fields.get("body");
        JsonElement element = json == null || json.isEmpty() ? null : new JsonParser().parse(json);
        body = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static Request read(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return new Request(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                host, exchange.getRequestHeaders().getFirst("Content-Type"),
                readAll(exchange.getRequestBody()));
    }

    /** A body member as text, or null. */
    public String str(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A body member as text; missing or empty is refused. */
    public String need(String key) {
        String value = str(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数 " + key);
        }
        return value;
    }

    /** A body member as a number (numbers sent as text too), or def. */
    public double num(String key, double def) {
        String value = str(key);
        return value == null || value.isEmpty() ? def : Double.parseDouble(value);
    }

    /** The signing user; a request without one is sent to log in again. */
    public User requireUser() {
        if (user == null) {
            throw new ApiError(ApiError.RELOGIN, "请先登录");
        }
        return user;
    }

    /** This server's address as the client reached it, e.g. http://127.0.0.1:10000: the urlPrefix. */
    public String baseUrl() {
        return "http://" + host;
    }

    /**
     * Keeps the uploaded file of the field and gives its path (/files/...), which the app joins to
     * urlPrefix (baseUrl() + path is the whole URL); null when none was sent.
     */
    public String saveFile(String field) {
        Upload upload = files.get(field);
        return upload == null ? null : Store.saveFile(upload);
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(key), decode(value));
        }
    }

    private void parseMultipart(byte[] data, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(LATIN_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(LATIN_1), start);
            int next = indexOf(data, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(data, start, headersEnd - start, UTF_8);
            byte[] content = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(data, headersEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename == null) {
                fields.put(name, new String(content, UTF_8));
            } else {
                files.put(name, new Upload(filename, contentType(headers), content));
            }
            pos = next;
        }
    }

    private static String boundary(String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) {
            boundary = boundary.substring(0, semicolon);
        }
        return boundary.replace("\"", "").trim();
    }

    private static String headerParam(String headers, String param) {
        String marker = " " + param + "=\"";
        int start = headers.indexOf(marker);
        if (start < 0) {
            marker = ";" + param + "=\"";
            start = headers.indexOf(marker);
        }
        if (start < 0) {
            return null;
        }
        start += marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String contentType(String headers) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                return line.substring(13).trim();
            }
        }
        return "application/octet-stream";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One uploaded file. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
