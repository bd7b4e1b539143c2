// Stand-in for the app's own backend (the server behind every path of com.bb.bang.api), which
// can't be had: a small working HTTP server on loopback, written from the app's callers. It reads
// what net/PostHelper and net/MessageCallback send, checks the sign, keeps its state in memory
// (Store) and answers in the shapes the app's models parse.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StubServer {

    public static final int DEFAULT_PORT = 10000;

    private StubServer() {
    }

    /** Starts the server on loopback; the port is the first argument (default 10000). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        HttpServer server = start(port);
        System.out.println("stub server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 and the given port (0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        Data.load();
        final Routes routes = routes();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: one thread serves every request, so handlers never run at the same time.
        server.createContext("/", exchange -> serve(routes, exchange));
        server.start();
        return server;
    }

    /** The one place where handler files are registered: one line per file. */
    static Routes routes() {
        Routes routes = new Routes();
        Pages.register(routes);
        UserHandlers.register(routes);
        HomeHandlers.register(routes);
        PeopleHandlers.register(routes);
        CamCloud.register(routes);
        AccountHandlers.register(routes);
        CameraHandlers.register(routes);
        NoticeHandlers.register(routes);
        CircleHandlers.register(routes);
        LiveHandlers.register(routes);
        PostHandlers.register(routes);
        PostActionHandlers.register(routes);
        SearchHandlers.register(routes);
        PointHandlers.register(routes);
        WatchHandlers.register(routes);
        return routes;
    }

    private static void serve(Routes routes, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Handler api = routes.api(request.path);
            if (api != null) {
                Sign.check(request);
                reply = api.handle(request);
            } else {
                Handler page = routes.page(request.path);
                reply = page != null ? page.handle(request) : Reply.notFound();
            }
        } catch (ApiError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.failure(e.toString());
        }
        reply.send(exchange);
    }
}
