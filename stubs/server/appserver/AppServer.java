package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Stand-in for the app's own backend (the https://*.appserver.example and other .example hosts),
 * which can't be had here. A small HTTP server on this machine: every answer is computed from the
 * request it gets, in the envelope the app parses (HttpResult: code 1 is success, msg, isUpdate,
 * result). The app reaches it when the system property appserver.url names it (see DataService).
 */
public final class AppServer implements AutoCloseable {

    /** One request as the handlers see it: path, the host the app meant, its fields and its body's bytes. */
    public static final class Call {
        public final String path;
        public final String host;
        public final Map<String, String> fields;
        public final String body;
        public final byte[] bytes;

        Call(String path, String host, Map<String, String> fields, byte[] bytes) {
            this.path = path;
            this.host = host;
            this.fields = fields;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
        }

        public String field(String name, String fallback) {
            String value = fields.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }
    }

    /** An answer sent as it is, outside the envelope: a stream, a file, or an envelope of its own. */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** An answer whose envelope code and msg its handler sets, e.g. a refusal (code 0). */
    public static final class Reply {
        final int code;
        final String msg;
        final Object result;

        public Reply(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    private final HttpServer server;
    private final Map<String, Function<Call, Object>> routes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** The account routes' state, which a test's own gift of points goes to. */
    AccountRoutes accounts;

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        Routes.install(this);
    }

    /** Answers path with the result that handler computes from the call. */
    public void route(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    /** The handler that answers path now, or null. */
    public Function<Call, Object> handler(String path) {
        return routes.get(path);
    }

    /**
     * For tests only: gives points, with their note, to the account signed in with the phone number,
     * as a purchase or a gift would; its user info and points record then tell them. Nothing in the
     * app or the start calls this: the stand-in itself sells nothing and gives no one points.
     */
    public void givePoints(String phone, int points, String notes) {
        accounts.givePoints(phone, points, notes);
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How often the app called path. */
    public int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && body.trim().startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            json.entrySet().forEach(e -> fields.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (type == null || !type.startsWith("multipart")) {
            parseForm(body, fields);
        }
        String host = exchange.getRequestHeaders().getFirst("X-Original-Host");
        Call call = new Call(path, host == null ? "" : host, fields, bytes);
        Function<Call, Object> handler = routes.get(path);
        // A route ending in "/" answers every path under it (files named by their path).
        for (int at = path.lastIndexOf('/'); handler == null && at > 0; at = path.lastIndexOf('/', at - 1)) {
            handler = routes.get(path.substring(0, at + 1));
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        if (handler == null) {
            envelope.put("code", 404);
            envelope.put("msg", "no such path: " + path);
        } else {
            Object result = handler.apply(call);
            if (result instanceof byte[]) {
                send(exchange, "application/octet-stream", (byte[]) result);
                return;
            }
            if (result instanceof Raw) {
                send(exchange, ((Raw) result).contentType, ((Raw) result).bytes);
                return;
            }
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(1, "success", result);
            envelope.put("code", reply.code);
            envelope.put("msg", reply.msg);
            envelope.put("isUpdate", 0);
            envelope.put("result", reply.result);
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A HEAD request (a check that a file is there) gets the headers alone.
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
