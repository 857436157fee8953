// Backend replacement (stand-in for the app's own server): the in-memory state of users, tokens, match
// connections, blocks, dates with their chat rooms, notifications, uploads and plans, and the JSON views of
// them in the shapes the app's model classes read.
package com.lanvalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {
    static final long DAY = 24L * 3600 * 1000;
    static final Map<String, JsonObject> users = new LinkedHashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, JsonObject> conns = new LinkedHashMap<>();
    static final Map<String, JsonObject> blocks = new LinkedHashMap<>();
    static final Map<String, JsonObject> dates = new LinkedHashMap<>();
    static final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    static final List<JsonObject> notes = new ArrayList<>();
    static final List<JsonObject> records = new ArrayList<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> fileTypes = new HashMap<>();
    static final Set<String> tags = new LinkedHashSet<>();
    static JsonObject seed;
    static long seq;

    static synchronized void reset() {
        for (Map<?, ?> m : List.of(users, tokens, conns, blocks, dates, rooms, files, fileTypes)) {
            m.clear();
        }
        notes.clear();
        records.clear();
        tags.clear();
        seq = 0;
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        try (java.io.InputStream photo = Store.class.getResourceAsStream("instagram.png")) {
            files.put("instagram.png", photo.readAllBytes());
            fileTypes.put("instagram.png", "image/png");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String id() {
        return String.format("%024x", ++seq);
    }

    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static long ms(String iso) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(iso).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A time the app sends as milliseconds (or 0 for none) becomes an ISO string; a string is kept. */
    static String time(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        String s = e.getAsString().trim();
        if (s.matches("-?\\d+(\\.\\d+)?")) {
            long v = (long) Double.parseDouble(s);
            return v <= 0 ? "" : iso(v);
        }
        return s;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String k) {
        return Boolean.parseBoolean(str(o, k)) || str(o, k).equals("1");
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(i instanceof JsonElement ? (JsonElement) i : Backend.GSON.toJsonTree(i));
        }
        return a;
    }

    // ---- users ----

    static JsonObject newUser(String email) {
        JsonObject u = seed.getAsJsonObject("userDefaults").deepCopy();
        String id = id();
        long now = System.currentTimeMillis();
        u.addProperty("_id", id);
        u.addProperty("email", email);
        u.addProperty("$created", iso(now));
        u.addProperty("$complete", false);
        u.addProperty("$firstPurchase", true);
        JsonObject plan = new JsonObject();
        plan.addProperty("_id", id());
        plan.addProperty("packageId", "6");
        plan.addProperty("created", iso(now));
        plan.addProperty("expireDate", iso(now + seed.getAsJsonObject("plans").getAsJsonObject("6").get("days").getAsInt() * DAY));
        u.add("$plan", plan);
        users.put(id, u);
        return u;
    }

    static JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    static String newToken(JsonObject u) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, str(u, "_id"));
        return t;
    }

    static boolean online(JsonObject u) {
        return tokens.containsValue(str(u, "_id")) || Sockets.connected(str(u, "_id"));
    }

    /** [lat, lng] of a user (geoAddress is stored longitude first) or of a date. */
    static double[] where(JsonObject o) {
        JsonArray g = o.getAsJsonArray("geoAddress");
        if (g == null || g.size() < 2) {
            return null;
        }
        double lng = g.get(0).getAsDouble(), lat = g.get(1).getAsDouble();
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    static double miles(double[] a, double[] b) {
        if (a == null || b == null) {
            return 0;
        }
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    static String oneDecimal(double d) {
        return String.format(java.util.Locale.US, "%.1f", d);
    }

    static int age(JsonObject u) {
        long born = ms(str(u, "dob"));
        return born == 0 ? -1 : (int) ((System.currentTimeMillis() - born) / (365.25 * DAY));
    }

    /** 0 none, 1 matched (accepted), 2 viewer sent a pending request, 3 viewer received one. */
    static int connState(String viewer, String other) {
        JsonObject c = connBetween(viewer, other);
        if (c == null) {
            return 0;
        }
        return str(c, "status").equals("accepted") ? 1 : str(c, "from").equals(viewer) ? 2 : 3;
    }

    static JsonObject connBetween(String a, String b) {
        for (JsonObject c : conns.values()) {
            String f = str(c, "from"), t = str(c, "to");
            if ((f.equals(a) && t.equals(b) || f.equals(b) && t.equals(a)) && !str(c, "status").equals("rejected")) {
                return c;
            }
        }
        return null;
    }

    /** 0 none, 1 blocked by the viewer, 2 the viewer is blocked by the other. */
    static int blockState(String viewer, String other) {
        for (JsonObject b : blocks.values()) {
            if (str(b, "by").equals(viewer) && str(b, "user").equals(other)) {
                return 1;
            }
            if (str(b, "by").equals(other) && str(b, "user").equals(viewer)) {
                return 2;
            }
        }
        return 0;
    }

    static JsonObject userOut(JsonObject u, JsonObject viewer, double[] origin) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!e.getKey().startsWith("$")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        o.addProperty("isOnline", online(u) ? 1 : 0);
        if (viewer != null && viewer != u) {
            String v = str(viewer, "_id"), id = str(u, "_id");
            o.addProperty("isConnect", connState(v, id));
            o.addProperty("blockStatus", blockState(v, id));
            o.addProperty("distance", oneDecimal(miles(origin != null ? origin : where(viewer), where(u))) + " mi");
        }
        return o;
    }

    static JsonObject plan(JsonObject u) {
        JsonObject p = u.getAsJsonObject("$plan").deepCopy();
        long left = ms(str(p, "expireDate")) - System.currentTimeMillis();
        if (left <= 0) {
            p.addProperty("packageId", "5");
        }
        JsonObject limits = seed.getAsJsonObject("plans").getAsJsonObject(str(p, "packageId"));
        for (String k : List.of("maximumDate", "browseProfileLimit", "roomListLimit", "acceptMatchRequests", "sendMatchRequest")) {
            p.add(k, limits.get(k));
        }
        p.addProperty("userId", str(u, "_id"));
        p.addProperty("remaningDate", left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY));
        return p;
    }

    static boolean paid(JsonObject u) {
        return List.of("1", "2", "3", "4").contains(str(plan(u), "packageId"));
    }

    static JsonObject stat(JsonObject u) {
        String id = str(u, "_id");
        int created = 0, dateRequests = 0, friendRequests = 0;
        for (JsonObject d : dates.values()) {
            created += str(d, "$owner").equals(id) ? 1 : 0;
        }
        for (JsonObject r : rooms.values()) {
            dateRequests += str(r, "$user").equals(id) ? 1 : 0;
        }
        for (JsonObject c : conns.values()) {
            friendRequests += str(c, "from").equals(id) ? 1 : 0;
        }
        JsonObject s = new JsonObject();
        s.addProperty("isFirstPurchase", bool(u, "$firstPurchase"));
        s.addProperty("isFirstTimePurchase", bool(u, "$firstPurchase"));
        s.addProperty("totalDateCreated", created);
        s.addProperty("totalDateRequest", dateRequests);
        s.addProperty("totalFriendRequest", friendRequests);
        s.add("subscriptionPlan", plan(u));
        return s;
    }

    // ---- dates ----

    static JsonObject promotion(String id) {
        for (JsonElement p : seed.getAsJsonArray("promotions")) {
            if (str(p.getAsJsonObject(), "_id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean expired(JsonObject promo) {
        return ms(str(promo, "expireDate")) < System.currentTimeMillis();
    }

    /** The promotion list of a date or template: entries {_id, promotionId: {...}}. */
    static JsonArray promotions(String promoId) {
        JsonObject p = promotion(promoId);
        JsonArray a = new JsonArray();
        if (p != null && !expired(p)) {
            JsonObject e = new JsonObject();
            e.addProperty("_id", promoId);
            e.add("promotionId", p);
            a.add(e);
        }
        return a;
    }

    static JsonObject roomOf(String dateId, String userId) {
        for (JsonObject r : rooms.values()) {
            if (str(r, "$date").equals(dateId) && str(r, "$user").equals(userId) && !bool(r, "isLeaveChat")
                    && !str(r, "chatRequestRoomsStatus").equals("declined")) {
                return r;
            }
        }
        return null;
    }

    static List<JsonObject> roomsOf(String dateId, String status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : rooms.values()) {
            if (str(r, "$date").equals(dateId) && str(r, "chatRequestRoomsStatus").equals(status) && !bool(r, "isLeaveChat")) {
                l.add(r);
            }
        }
        return l;
    }

    /** A room as ChatRequestRoom/DateChatRoom read it; its userId is the requester unless another user is given. */
    static JsonObject roomOut(JsonObject r, JsonObject viewer, JsonObject shown) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!e.getKey().startsWith("$")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        o.add("userId", userOut(shown != null ? shown : users.get(str(r, "$user")), viewer, null));
        o.add("alertMessage", new JsonArray());
        return o;
    }

    /** The other user of a date room, seen from userId. */
    static String otherOf(JsonObject room, String userId) {
        String owner = str(dates.get(str(room, "$date")), "$owner");
        return userId.equals(owner) ? str(room, "$user") : owner;
    }

    static JsonObject dateOut(JsonObject d, JsonObject viewer, double[] origin) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (!e.getKey().startsWith("$")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        String id = str(d, "_id"), v = str(viewer, "_id");
        JsonObject owner = users.get(str(d, "$owner"));
        o.add("userId", userOut(owner, viewer, origin));
        o.addProperty("distance", oneDecimal(miles(origin != null ? origin : where(viewer), where(d))));
        o.add("promotions", promotions(str(d, "$promotionId")));
        JsonArray chats = new JsonArray();
        int join = 0;
        if (owner == viewer) {
            for (JsonObject r : roomsOf(id, "accepted")) {
                chats.add(roomOut(r, viewer, null));
            }
        } else {
            JsonObject r = roomOf(id, v);
            if (r != null) {
                join = str(r, "chatRequestRoomsStatus").equals("accepted") ? 2 : 1;
                if (join == 2) {
                    chats.add(roomOut(r, viewer, null));
                }
            }
        }
        o.addProperty("isJoin", join);
        o.add("dateChatRooms", chats);
        o.addProperty("isChat", !roomsOf(id, "accepted").isEmpty());
        return o;
    }

    // ---- notifications ----

    /** Adds a notification for a user unless that user switched the group off. */
    static void note(String to, JsonObject actor, int type, String content, String refId, String group) {
        JsonObject u = users.get(to);
        if (u == null || (group != null && u.has("$notify_" + group) && !bool(u, "$notify_" + group))) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("_id", id());
        n.addProperty("$to", to);
        n.addProperty("$actor", str(actor, "_id"));
        n.addProperty("notificationType", type);
        n.addProperty("isView", false);
        n.addProperty("content", content);
        n.addProperty("refrenceId", refId == null ? "" : refId);
        n.addProperty("created", iso(System.currentTimeMillis()));
        notes.add(0, n);
    }

    static void record(String kind, JsonObject by, JsonObject body) {
        JsonObject r = body.deepCopy();
        r.addProperty("$kind", kind);
        r.addProperty("$by", str(by, "_id"));
        r.addProperty("$at", iso(System.currentTimeMillis()));
        records.add(r);
    }
}
