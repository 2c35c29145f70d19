package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

    /** One request as the handlers see it: path, the host the app meant, and its fields. */
    public static final class Call {
        public final String path;
        public final String host;
        public final Map<String, String> fields;
        public final String body;

        Call(String path, String host, Map<String, String> fields, String body) {
            this.path = path;
            this.host = host;
            this.fields = fields;
            this.body = body;
        }

        public String field(String name, String fallback) {
            String value = fields.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }
    }

    private final HttpServer server;
    private final Map<String, Function<Call, Object>> routes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        Routes.install(this);
    }

    /** Answers path with the result that handler computes from the call. */
    public void route(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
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
        String body = read(exchange.getRequestBody());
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
        Call call = new Call(path, host == null ? "" : host, fields, body);
        Function<Call, Object> handler = routes.get(path);
        if (handler == null && path.lastIndexOf('/') > 0) {
            // A route ending in "/" answers every path under it.
            handler = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
        }
        Object answer = handler == null ? null : handler.apply(call);
        if (answer instanceof byte[]) {
            // A file the app downloads (a picture the stand-in made), sent as it is.
            byte[] bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        if (handler == null) {
            envelope.put("code", 404);
            envelope.put("msg", "no such path: " + path);
        } else {
            envelope.put("code", 1);
            envelope.put("msg", "success");
            envelope.put("isUpdate", 0);
            envelope.put("result", answer);
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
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
