// Part of the stand-in for the app's backend (see StubServer): the pages the app opens on this
// server (the agreements and rules ShowWebViewActivity shows, the site VersionInfoActivity
// opens) as plain placeholder pages, the uploaded files served back, and the staff's files the
// data file names (placeholders shipped beside data.json: the ad's image, the update's package).
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class Pages {

    private Pages() {
    }

    static void register(Routes routes) {
        routes.page("/", request -> Reply.page("常见问题"));
        routes.page("/agreement/", request -> agreement(request.path.substring("/agreement/".length())));
        routes.page("/NewsShare/Protocol", request -> protocol(request.fields.get("type")));
        routes.page("/files/", Pages::file);
    }

    private static Reply file(Request request) {
        Request.Upload upload = Store.file(request.path);
        if (upload != null) {
            return Reply.file(upload.contentType, upload.bytes);
        }
        String name = request.path.substring("/files/".length());
        if (!name.matches("[A-Za-z0-9]+\\.(png|apk)")) {
            return Reply.notFound();
        }
        try (InputStream in = Pages.class.getResourceAsStream(name)) {
            return in == null ? Reply.notFound() : Reply.file(name.endsWith(".png") ? "image/png"
                    : "application/vnd.android.package-archive", Request.readAll(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Reply agreement(String name) {
        if (name.equals("user.html")) {
            return Reply.page("用户协议");
        } else if (name.equals("privacy.html")) {
            return Reply.page("隐私政策");
        } else if (name.equals("server.html")) {
            return Reply.page("服务协议");
        }
        return Reply.notFound();
    }

    /** The types ShowWebViewActivity asks for. */
    private static Reply protocol(String type) {
        if ("1".equals(type)) {
            return Reply.page("用户协议");
        } else if ("2".equals(type)) {
            return Reply.page("圈主规则");
        } else if ("3".equals(type)) {
            return Reply.page("频道规则");
        } else if ("4".equals(type)) {
            return Reply.page("群发费用说明");
        } else if ("5".equals(type)) {
            return Reply.page("积分规则");
        }
        return Reply.notFound();
    }
}
