// Backend replacement (stand-in for the app's own server, which can't be had): serves the REST paths of
// serveroperation/ApiService on http://127.0.0.1:8099/ with the JDK's HTTP server and the socket.io events on
// :3000 (see Sockets). Start it in-process with Backend.start() (idempotent); Backend.reset() clears all state.
package com.lanvalor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Backend {
    public static final int HTTP_PORT = 8099;
    public static final int SOCKET_PORT = 3000;
    public static final String BASE = "http://127.0.0.1:" + HTTP_PORT + "/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;

    interface Handler {
        JsonObject run(Req r) throws Exception;
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final Map<String, Route> routes = new HashMap<>();

    /** One request: its JSON body (or raw multipart bytes), query map and the signed-in user. */
    static final class Req {
        JsonObject body = new JsonObject();
        final Map<String, String> query = new HashMap<>();
        byte[] raw;
        String contentType;
        String token;
        JsonObject me;

        String s(String k) {
            return body.has(k) ? Store.str(body, k) : query.getOrDefault(k, "");
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean b(String k) {
            return Boolean.parseBoolean(s(k)) || s(k).equals("1");
        }

        boolean has(String k) {
            return body.has(k) && !body.get(k).isJsonNull() || query.containsKey(k);
        }

        JsonElement get(String k) {
            return body.get(k);
        }
    }

    /** Starts the HTTP server and the socket.io server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            Store.reset();
            Api.register();
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
            s.createContext("/", Backend::serve);
            s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            Sockets.start(SOCKET_PORT);
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    /** Whether a socket of this user is in the user's room: its client counts itself connected a moment before that. */
    public static boolean connected(String userId) {
        return Sockets.connected(userId);
    }

    /** Forgets every user, token, date, room, request, notification and upload; the seed data is reloaded. */
    public static synchronized void reset() {
        synchronized (Store.class) {
            Store.reset();
        }
    }

    /** What the app sent to the endpoints that only record (kind: purchase, device, report-user, report-date, call, call-end, password-reset). */
    public static List<JsonObject> recorded(String kind) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (Store.class) {
            for (JsonObject r : Store.records) {
                if (Store.str(r, "$kind").equals(kind)) {
                    l.add(r.deepCopy());
                }
            }
        }
        return l;
    }

    static void route(String method, String path, boolean auth, Handler h) {
        routes.put(method + " " + path, new Route(auth, h));
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("messages", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = ok(message);
        o.addProperty("statusCode", 400);
        return o;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("uploads/")) {
                byte[] file;
                synchronized (Store.class) {
                    file = Store.files.get(path.substring(8));
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        file == null ? "text/plain" : Store.fileTypes.get(path.substring(8)));
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                send(ex, 404, GSON.toJson(fail("Not found")).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Req r = new Req();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    r.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            r.raw = ex.getRequestBody().readAllBytes();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.contentType.contains("json") && r.raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    r.body = e.getAsJsonObject();
                }
            }
            JsonObject out;
            synchronized (Store.class) {
                r.token = ex.getRequestHeaders().getFirst("authtoken");
                String uid = r.token == null ? null : Store.tokens.get(r.token);
                r.me = uid == null ? null : Store.users.get(uid);
                if (route.auth && r.me == null) {
                    out = ok("Your session has expired. Please log in again.");
                    out.addProperty("statusCode", 299);
                } else {
                    out = route.handler.run(r);
                }
            }
            send(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(fail("Server error")).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
