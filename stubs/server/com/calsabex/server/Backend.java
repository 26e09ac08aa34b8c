package com.calsabex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend (all of its hosts): a JDK HttpServer on a free loopback port,
 * with its state in memory, seeded from seed.json (stubs/server/seed.json, on the test class path).
 * {@link #start()} starts it once per class loader, resets the state to the seed on every call
 * and sets the system property {@value #PROPERTY}, which config.ApiUrls reads: the API and common
 * bases are the base URL itself, the manager base is {@code base + "driver_guild/"}, the OSS base
 * {@code base + "oss/"} (serves what was uploaded, and the seed's "files"), the H5 base
 * {@code base + "h5/"}. Start it before the app's classes load (ApiEndpoints keeps its URLs).
 *
 * Adding endpoints: one class per area with {@code static void register(Backend b)}, called in the
 * constructor (one line per area). Inside, {@code b.route("driver/wallet/info", req -> Backend.ok(...))} (the path
 * without a leading slash; a path ending in "/*" matches every path below it, the rest is
 * {@code req.rest}). {@code b.publicRoute(...)} is the same for endpoints that ignore the token.
 * A handler returns the reply: {@link #ok}/{@link #fail} (AppBean/AppBeans envelope),
 * {@link #datum} (DriversBean envelope of the common and manager hosts), {@link #status} (an
 * HTTP error), {@link Reply#bytes} (a file), or any object (sent as JSON). Read the request with
 * {@code req.param("x")} (query, form, multipart and JSON body fields), {@code req.json},
 * {@code req.files} (multipart file field -> OSS key) and {@code req.driver()} (the driver of the
 * token header, or null). State: {@code b.table("drivers")} (a JSONArray of the seed),
 * {@code b.find(table, field, value)}, {@code b.nextId(table)}, {@code b.state}. A request whose
 * token was replaced by a later login gets HTTP 401 on every non-public route.
 */
public final class Backend {

    public static final String PROPERTY = "calsabex.api.base";

    private static Backend instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> publicPaths = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> retiredTokens = new HashSet<>();
    public JSONObject state;

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static synchronized Backend start() {
        try {
            if (instance == null) {
                instance = new Backend();
            }
            instance.reset();
            System.setProperty(PROPERTY, instance.baseUrl());
            return instance;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        // one line per area
        AccountRoutes.register(this);
        WalletRoutes.register(this);
        MessageRoutes.register(this);
        OnboardingRoutes.register(this);
        PoolRoutes.register(this);
        GrabRoutes.register(this);
        OrderEndpoints.register(this);
        PoolingRoutes.register(this);
        OrderListRoutes.register(this);
        PersonRoutes.register(this);
        VehicleRoutes.register(this);
        StickerRoutes.register(this);
        CreditRoutes.register(this);
        SettingsRoutes.register(this);
        MapRoutes.register(this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Puts the state back to the seed: tables, files and tokens. */
    public synchronized void reset() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            // "{base}" in the seed is this server's base URL, for the absolute links of pages and notices
            state = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        }
        files.clear();
        retiredTokens.clear();
        JSONObject seedFiles = state.getJSONObject("files");
        if (seedFiles != null) {
            for (String key : seedFiles.keySet()) {
                String value = seedFiles.getString(key);
                files.put(key, value.startsWith("base64:") ? Base64.getDecoder().decode(value.substring(7))
                        : value.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void publicRoute(String path, Handler handler) {
        routes.put(path, handler);
        publicPaths.add(path);
    }

    // ---- state helpers ----

    public JSONArray table(String name) {
        JSONArray table = state.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            state.put(name, table);
        }
        return table;
    }

    /** The first row of the table whose field, as text, equals value; or null. */
    public JSONObject find(String table, String field, Object value) {
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public int nextId(String table) {
        int max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            max = Math.max(max, table(table).getJSONObject(i).getIntValue("id"));
        }
        return max + 1;
    }

    /** Gives the driver a new token; the old one then gets 401 (signed in elsewhere). */
    public String newToken(JSONObject driver) {
        if (driver.getString("token") != null) {
            retiredTokens.add(driver.getString("token"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        driver.put("token", token);
        return token;
    }

    /** Stores a file under the OSS base and returns its key (the path below the OSS base). */
    public String storeFile(String name, byte[] bytes) {
        String key = "upload/" + UUID.randomUUID().toString().replace("-", "") + "_" + name;
        files.put(key, bytes);
        return key;
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    public String ossUrl(String key) {
        return baseUrl() + "oss/" + key;
    }

    // ---- replies ----

    /** AppBean / AppBeans envelope (content may be a list). */
    public static JSONObject ok(Object content) {
        return ok("成功", content);
    }

    public static JSONObject ok(String message, Object content) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", true);
        reply.put("code", "1");
        reply.put("message", message);
        reply.put("content", content);
        return reply;
    }

    public static JSONObject fail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", false);
        reply.put("code", "0");
        reply.put("message", message);
        return reply;
    }

    /** DriversBean envelope: {status, message, datum: {pageDatum, data}}. */
    public static JSONObject datum(int status, String message, List<?> data) {
        JSONObject datum = new JSONObject(true);
        datum.put("pageDatum", null);
        datum.put("data", data);
        JSONObject reply = new JSONObject(true);
        reply.put("status", status);
        reply.put("message", message);
        reply.put("datum", datum);
        return reply;
    }

    public static Reply status(int code, String message) {
        return new Reply(code, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    public static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }
    }

    // ---- requests ----

    public final class Req {
        public final String method;
        public final String path;
        /** The part of the path below a "/*" route. */
        public String rest = "";
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        /** Multipart file fields: field name -> OSS key of the stored file (keys comma-joined when the field repeats). */
        public final Map<String, String> files = new HashMap<>();
        /** The body, when it is JSON. */
        public JSONObject json;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String token() {
            return headers.get("token");
        }

        public JSONObject driver() {
            String token = token();
            return token == null || token.isEmpty() ? null : find("drivers", "token", token);
        }

        public Backend backend() {
            return Backend.this;
        }
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Req req = new Req(exchange.getRequestMethod(), path);
            exchange.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
            readBody(exchange, req);
            reply = answer(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Req req) throws Exception {
        if (req.path.startsWith("oss/")) {
            byte[] bytes = files.get(req.path.substring(4));
            return bytes == null ? status(404, "no file " + req.path)
                    : Reply.bytes(String.valueOf(URLConnection.guessContentTypeFromName(req.path)), bytes);
        }
        String key = req.path;
        Handler handler = routes.get(key);
        for (String p = req.path; handler == null && p.contains("/"); ) {
            p = p.substring(0, p.lastIndexOf('/'));
            key = p + "/*";
            handler = routes.get(key);
            req.rest = req.path.substring(p.length() + 1);
        }
        if (handler == null) {
            System.err.println("[backend] no route for " + req.method + " /" + req.path);
            return status(404, "no route /" + req.path);
        }
        if (!publicPaths.contains(key) && req.token() != null && retiredTokens.contains(req.token())) {
            return status(401, "signed in elsewhere");
        }
        Object result = handler.handle(req);
        if (result instanceof Reply) {
            return (Reply) result;
        }
        return new Reply(200, "application/json; charset=utf-8", JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8));
    }

    private void readBody(HttpExchange exchange, Req req) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && body.length > 0) {
            req.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String k : req.json.keySet()) {
                req.params.put(k, req.json.getString(k));
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body, req);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text fields go to params, file fields are stored (OSS) and their keys go to files. */
    private void parseMultipart(String boundary, byte[] body, Req req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(head, "name");
            String fileName = headerValue(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                req.files.merge(name, storeFile(fileName, bytes), (a, c) -> a + "," + c);
            } else if (name != null) {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String head, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
