package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's own backend (A/B config, event upload, log report, share server), which
 * is not reachable here: one plain HTTP server on 127.0.0.1:18080, where the shipped config asset
 * points the clients. Each area registers its handler by path; {@link #start()} is idempotent.
 *
 * <p>The server is kept in the system properties, so Robolectric sandboxes (each with its own copy
 * of this class) share one server and one port; a later start or register replaces a path's
 * handler.
 */
public final class LocalServer {
    public static final int PORT = 18080;
    private static final String KEY = "localserver.instance";

    private LocalServer() {
    }

    /**
     * Starts the server once per process (waits up to 30 s for the port if another process holds
     * it), then registers the A/B config handler.
     */
    public static synchronized void start() throws IOException {
        if (server() == null) {
            HttpServer server = null;
            for (int tries = 0; server == null; tries++) {
                try {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                } catch (BindException e) {
                    if (tries >= 150) throw e;
                    sleep();
                }
            }
            server.start();
            System.getProperties().put(KEY, server);
            System.out.println("[server] http://127.0.0.1:" + PORT);
            ShareServer.register();
        }
        register(AbConfigHandler.PATH, new AbConfigHandler());
        register(AbConfigHandler.PATH_TEST, new AbConfigHandler());
    }

    /** Serves {@code path} (and the paths below it) with {@code handler}, replacing an earlier one. */
    public static synchronized void register(String path, HttpHandler handler) {
        HttpServer server = server();
        if (server == null) throw new IllegalStateException("LocalServer.start() first");
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException none) {
            // nothing was registered there
        }
        server.createContext(path, exchange -> {
            System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            try {
                handler.handle(exchange);
            } finally {
                exchange.close();
            }
        });
    }

    /** The request body as text. */
    public static String read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Answers with {@code code} and {@code body} as UTF-8 text. */
    public static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static HttpServer server() {
        return (HttpServer) System.getProperties().get(KEY);
    }

    private static void sleep() throws IOException {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
