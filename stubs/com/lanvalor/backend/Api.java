// Backend replacement: the REST handlers for accounts, profiles, browsing, match requests, blocks, messages,
// notifications, plans and calls (dates are in Dates). Each answers in the JSON of the app's model classes.
package com.lanvalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lanvalor.backend.Backend.fail;
import static com.lanvalor.backend.Backend.ok;
import static com.lanvalor.backend.Backend.route;
import static com.lanvalor.backend.Store.*;

final class Api {
    static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    static void register() {
        route("POST", "api/users/registration", false, Api::registration);
        route("POST", "api/users/login", false, Api::login);
        route("POST", "api/users/login-via-faceBook", false, Api::facebook);
        route("POST", "api/users/forgot-password", false, Api::forgot);
        route("POST", "api/users/registration-finish", true, r -> profile(r, true));
        for (String p : List.of("edit-basic-profile", "edit-account-profile", "edit-public-profile", "add-compatibility",
                "set-preferences", "update-images", "update-social-account")) {
            route("POST", "api/users/" + p, true, r -> profile(r, false));
        }
        route("POST", "api/users/picture-upload", true, Api::upload);
        route("GET", "api/users/compatibility-data", true, r -> with(ok(""), "newData", arr(seed.get("compatibility"))));
        route("POST", "api/users/change-password", true, Api::changePassword);
        route("POST", "api/users/v2/device-signature", false, r -> {
            JsonObject o = with(ok(""), "android", seed.get("androidVersion"));
            if (r.me == null) {
                o.addProperty("statusCode", 299);
                o.addProperty("messages", "Your session has expired. Please log in again.");
                return o;
            }
            record("device", r.me, r.body);
            return o;
        });
        route("DELETE", "api/users/logout", true, r -> {
            tokens.remove(r.token);
            return ok("You have been logged out.");
        });
        route("DELETE", "api/users/delete-account", true, Api::deleteAccount);
        route("POST", "api/users/online-users", true, r -> browse(r, "online"));
        route("GET", "api/users/near-users", true, r -> browse(r, "near"));
        route("GET", "api/users/all-users", true, r -> browse(r, "all"));
        route("GET", "api/users/user-details", true, Api::userDetails);
        route("POST", "api/users/video-call", true, Api::call);
        route("POST", "api/users/call-disconnect", true, r -> {
            record("call-end", r.me, r.body);
            return ok("The call has ended.");
        });
        route("GET", "api/users/notification", true, Api::notifications);
        for (String g : List.of("date-status-change", "message-request", "chat-message")) {
            route("POST", "api/users/set-notification-" + g, true, r -> {
                r.me.addProperty("$notify_" + g, r.b("status"));
                return ok("Your notification setting has been saved.");
            });
        }
        route("POST", "api/users/buy-subscription", true, Api::buy);
        // Instagram's media list (the picker's instagram_api_url): for any signed-in token, the placeholder photo served under uploads/
        route("GET", "instagram/me/media", false, r -> with(new JsonObject(), "data", r.s("access_token").isEmpty() ? arr()
                : arr(Map.of("media_type", "IMAGE", "media_url", Backend.BASE + "uploads/instagram.png"))));
        route("GET", "api/date/v2/my-stat", true, r -> with(ok(""), "stat", stat(r.me)));
        route("GET", "api/promotion/all-promotions", true, Api::promotionList);
        route("POST", "api/connection/send-request", true, Api::sendRequest);
        route("POST", "api/connection/accept-request", true, r -> answerRequest(r, true));
        route("POST", "api/connection/reject-request", true, r -> answerRequest(r, false));
        route("POST", "api/connection/request-and-rooms", true, Api::requestsAndRooms);
        route("POST", "api/connection/report-user", true, r -> {
            if (!users.containsKey(r.s("userId"))) {
                return fail("This user is no longer available.");
            }
            record("report-user", r.me, r.body);
            return ok("The user has been reported.");
        });
        route("POST", "api/connection/block-user", true, Api::block);
        route("POST", "api/connection/unblock", true, Api::unblock);
        route("GET", "api/connection/my-block", true, Api::blockList);
        route("GET", "api/connection/message-home-active", true, r -> messages(r, true, true));
        route("GET", "api/connection/message-my-dates", true, r -> messages(r, true, false));
        route("GET", "api/connection/message-my-matches", true, r -> messages(r, false, true));
        Dates.register();
    }

    static JsonObject with(JsonObject o, String k, Object v) {
        o.add(k, v instanceof JsonElement ? (JsonElement) v : Backend.GSON.toJsonTree(v));
        return o;
    }

    static JsonObject userData(JsonObject me, String message) {
        JsonObject data = userOut(me, null, null);
        // the user's notification switches (set-notification-*), on until switched off
        data.addProperty("notificationDate", !str(me, "$notify_date-status-change").equals("false"));
        data.addProperty("notificationMessage", !str(me, "$notify_message-request").equals("false"));
        data.addProperty("notificationChat", !str(me, "$notify_chat-message").equals("false"));
        return with(with(ok(message), "data", data), "stat", stat(me));
    }

    /**
     * Puts the first rows of list into o as data, limit and isNext. Every list screen sends "limit" as a count of rows
     * from the start (0 on a first load, 1 from the notifications) and gets at least one page; the answer's limit is the
     * next count, so a screen that reloads with it shows the same rows, and one that loads more gets the next page too.
     */
    static JsonObject page(JsonObject o, List<JsonObject> list, int limit) {
        return page(o, list, limit, 20);
    }

    /** Browse answers hold 60 profiles: the app loads only the first page and gates positions past 29. */
    static JsonObject page(JsonObject o, List<JsonObject> list, int limit, int size) {
        int to = Math.min(Math.max(limit, size), list.size());
        JsonArray a = new JsonArray();
        list.subList(0, to).forEach(a::add);
        o.add("data", a);
        o.addProperty("limit", to + size);
        o.addProperty("isNext", to < list.size());
        return o;
    }

    // ---- accounts ----

    static JsonObject registration(Backend.Req r) {
        String email = r.s("email").trim().toLowerCase();
        if (!email.matches(EMAIL)) {
            return fail("Please enter a valid email address.");
        }
        if (r.s("password").length() < 6) {
            return fail("The password must have at least 6 characters.");
        }
        if (byEmail(email) != null) {
            return fail("An account with this email already exists.");
        }
        JsonObject u = newUser(email);
        u.addProperty("$password", r.s("password"));
        r.me = u;
        setProfile(r);
        return with(userData(u, "Your account has been created."), "authToken", newToken(u));
    }

    static JsonObject login(Backend.Req r) {
        JsonObject u = byEmail(r.s("email"));
        if (u == null || !u.has("$password")) {
            return fail("No account is registered with this email.");
        }
        if (!str(u, "$password").equals(r.s("password"))) {
            return fail("The password is incorrect.");
        }
        return signedIn(u);
    }

    static JsonObject signedIn(JsonObject u) {
        JsonObject o = with(userData(u, "Welcome back."), "authToken", newToken(u));
        if (!bool(u, "$complete")) {
            o.addProperty("statusCode", 209);
            o.addProperty("messages", "Please complete your profile.");
        }
        return o;
    }

    static JsonObject facebook(Backend.Req r) {
        String fb = r.s("faceBookId");
        if (fb.isEmpty()) {
            return fail("Facebook did not give an account id.");
        }
        JsonObject u = null;
        for (JsonObject x : users.values()) {
            u = str(x, "$facebookId").equals(fb) ? x : u;
        }
        if (u == null) {
            u = r.s("email").isEmpty() ? null : byEmail(r.s("email"));
        }
        if (u == null) {
            u = newUser(r.s("email").trim().toLowerCase());
            String[] name = r.s("name").trim().split("\\s+", 2);
            u.addProperty("firstName", name[0]);
            u.addProperty("lastName", name.length > 1 ? name[1] : "");
            if (!r.s("profile_image").isEmpty()) {
                u.add("imageURLs", arr(image(r.s("profile_image"), true)));
            }
        }
        u.addProperty("$facebookId", fb);
        return signedIn(u);
    }

    static JsonObject forgot(Backend.Req r) {
        JsonObject u = byEmail(r.s("identity"));
        if (u == null) {
            return fail("No account is registered with this email.");
        }
        record("password-reset", u, r.body);
        return ok("A link to reset your password has been sent to " + str(u, "email") + ".");
    }

    static JsonObject changePassword(Backend.Req r) {
        if (!str(r.me, "$password").equals(r.s("oldPassword"))) {
            return fail("Your old password is incorrect.");
        }
        if (r.s("password").length() < 6) {
            return fail("The new password must have at least 6 characters.");
        }
        r.me.addProperty("$password", r.s("password"));
        return userData(r.me, "Your password has been changed.");
    }

    static JsonObject deleteAccount(Backend.Req r) {
        String id = str(r.me, "_id");
        users.remove(id);
        tokens.values().removeIf(id::equals);
        conns.values().removeIf(c -> str(c, "from").equals(id) || str(c, "to").equals(id));
        blocks.values().removeIf(b -> str(b, "by").equals(id) || str(b, "user").equals(id));
        dates.values().removeIf(d -> str(d, "$owner").equals(id));
        rooms.values().removeIf(x -> str(x, "$user").equals(id) || !dates.containsKey(str(x, "$date")));
        notes.removeIf(n -> str(n, "$to").equals(id) || str(n, "$actor").equals(id));
        return ok("Your account has been deleted.");
    }

    // ---- profile ----

    static JsonObject image(String url, boolean profile) {
        JsonObject i = new JsonObject();
        i.addProperty("imageUrl", url);
        i.addProperty("isProfile", profile);
        i.addProperty("_id", id());
        return i;
    }

    /** Saves the profile keys a request carries (the keys of the user defaults, plus lat/lng and Facebook id). */
    static void setProfile(Backend.Req r) {
        JsonObject me = r.me, defaults = seed.getAsJsonObject("userDefaults");
        for (String k : r.body.keySet()) {
            JsonElement v = r.body.get(k);
            if (k.equals("dob") || k.equals("seekingSpecialDate")) {
                me.addProperty(k, time(v));
            } else if (k.equals("imageURLs") && v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement e : v.getAsJsonArray()) {
                    JsonObject i = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    String url = e.isJsonObject() ? str(i, "imageUrl") : e.getAsString();
                    a.add(image(url, a.size() == 0 || bool(i, "isProfile")));
                }
                me.add(k, a);
            } else if (k.equals("compatibility") && v.isJsonArray()) {
                me.add(k, v);
            } else if (k.equals("faceBookId") || k.equals("social_id")) {
                me.addProperty("$facebookId", v.getAsString());
            } else if (defaults.has(k) && !k.equals("_id") && !k.equals("email") && !v.isJsonNull()) {
                JsonPrimitive d = defaults.get(k).isJsonPrimitive() ? defaults.getAsJsonPrimitive(k) : null;
                me.add(k, d == null ? v : d.isNumber() ? new JsonPrimitive(num(r.body, k))
                        : d.isBoolean() ? new JsonPrimitive(bool(r.body, k)) : new JsonPrimitive(str(r.body, k)));
            }
        }
        if (r.has("lat") && r.has("lng")) {
            me.add("geoAddress", arr(r.d("lng"), r.d("lat")));
        }
        if (r.body.has("seekingSpecialDate")) {
            me.addProperty("isSeekingSpecialDate", String.valueOf(!str(me, "seekingSpecialDate").isEmpty()));
        }
    }

    static JsonObject profile(Backend.Req r, boolean finish) {
        if (r.has("email") && finish) {
            JsonObject other = byEmail(r.s("email"));
            if (other != null && other != r.me) {
                return fail("An account with this email already exists.");
            }
            r.me.addProperty("email", r.s("email").trim().toLowerCase());
        }
        setProfile(r);
        if (finish) {
            if (str(r.me, "firstName").isEmpty()) {
                return fail("Please enter your first name.");
            }
            r.me.addProperty("$complete", true);
        }
        return userData(r.me, "Your profile has been saved.");
    }

    /** Multipart photo upload: the first file part is kept and served back under uploads/. */
    static JsonObject upload(Backend.Req r) {
        String type = r.contentType, body = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return fail("No file was sent.");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0];
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) {
                continue;
            }
            String headers = part.substring(0, head), data = part.substring(head + 4, part.length() - 2);
            String fileType = headers.replaceAll("(?s).*Content-Type:\\s*([^\r\n]+).*", "$1");
            String name = id() + "_" + headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "");
            files.put(name, data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            fileTypes.put(name, fileType.equals(headers) ? "application/octet-stream" : fileType.trim());
            JsonObject d = new JsonObject();
            d.addProperty("imageURL", Backend.BASE + "uploads/" + name);
            d.addProperty("imageUrl", Backend.BASE + "uploads/" + name);
            return with(with(ok("The file has been uploaded."), "data", d), "code", "200");
        }
        return fail("No file was sent.");
    }

    // ---- browsing and other users ----

    static boolean wanted(JsonObject me, JsonObject u) {
        int seeking = num(me, "seeking"), age = age(u);
        if ((seeking == 0 || seeking == 1) && num(u, "gender") != seeking) {
            return false;
        }
        if (age >= 0 && num(me, "seekingAgeEnd") > 0 && (age < num(me, "seekingAgeStart") || age > num(me, "seekingAgeEnd"))) {
            return false;
        }
        for (String k : List.of("Religion", "Ethnicity", "Education")) {
            String want = str(me, "seeking" + k);
            if (!want.isEmpty() && !want.equalsIgnoreCase("Unspecified") && !want.equalsIgnoreCase(str(u, k.toLowerCase()))) {
                return false;
            }
        }
        return true;
    }

    static double[] origin(Backend.Req r) {
        return r.d("lat") != 0 || r.d("lng") != 0 ? new double[]{r.d("lat"), r.d("lng")} : where(r.me);
    }

    static JsonObject browse(Backend.Req r, String kind) {
        double[] from = origin(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.values()) {
            double miles = miles(from, where(u));
            if (u != r.me && bool(u, "$complete") && blockState(str(r.me, "_id"), str(u, "_id")) == 0 && wanted(r.me, u)
                    && (!kind.equals("online") || online(u))
                    && (!kind.equals("near") || from != null && where(u) != null && miles <= seed.get("nearMiles").getAsDouble())) {
                found.add(u);
            }
        }
        found.sort(Comparator.comparingDouble(u -> miles(from, where(u))));
        JsonObject plan = plan(r.me);
        boolean limited = !paid(r.me) && !str(plan, "packageId").equals("7");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : found) {
            JsonObject o = userOut(u, r.me, from);
            o.addProperty("profileShow", !limited || out.size() < num(plan, "browseProfileLimit"));
            out.add(o);
        }
        return with(page(ok(""), out, r.i("limit"), 60), "subscriptionPlan", plan);
    }

    static JsonObject compatibility(List<String> mine, List<String> theirs, List<String> labels) {
        Set<String> all = new LinkedHashSet<>();
        int both = 0, onlyTheirs = 0, onlyMine = 0;
        for (String l : labels) {
            boolean m = mine.contains(l), t = theirs.contains(l);
            both += m && t ? 1 : 0;
            onlyTheirs += t && !m ? 1 : 0;
            onlyMine += m && !t ? 1 : 0;
            if (m || t) {
                all.add(l);
            }
        }
        JsonObject c = new JsonObject();
        float n = Math.max(all.size(), 1);
        c.addProperty("mostCompatibile", 100f * both / n);
        c.addProperty("moderatelyCompatibile", 100f * onlyTheirs / n);
        c.addProperty("leastCompatibile", all.isEmpty() ? 100f : 100f * onlyMine / n);
        return c;
    }

    static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> l.add(x.getAsString()));
        }
        return l;
    }

    static JsonObject userDetails(Backend.Req r) {
        JsonObject u = users.get(r.s("userId"));
        if (u == null || blockState(str(r.me, "_id"), r.s("userId")) == 2) {
            return fail("This user is no longer available.");
        }
        List<String> mine = strings(r.me.get("compatibility")), theirs = strings(u.get("compatibility")), all = new ArrayList<>();
        JsonObject groups = seed.getAsJsonObject("compatibility"), c = new JsonObject();
        String[][] names = {{"foodAndDrink", "foodCompatibility"}, {"cultural", "cultureCompatibility"}, {"active", "activityCompatibility"}};
        for (String[] g : names) {
            c.add(g[0], compatibility(mine, theirs, strings(groups.get(g[1]))));
            all.addAll(strings(groups.get(g[1])));
        }
        c.add("total", compatibility(mine, theirs, all));
        List<String> common = new ArrayList<>(mine);
        common.retainAll(theirs);
        JsonArray their = new JsonArray();
        for (JsonObject d : dates.values()) {
            if (str(d, "$owner").equals(str(u, "_id")) && !bool(d, "$archived")) {
                their.add(dateOut(d, r.me, null));
            }
        }
        JsonObject data = new JsonObject();
        data.add("userData", userOut(u, r.me, null));
        data.add("compatibility", c);
        data.add("dates", their);
        data.add("compatibilityArr", Backend.GSON.toJsonTree(common));
        return with(ok(""), "data", data);
    }

    static JsonObject call(Backend.Req r) {
        JsonObject other = users.get(r.s("userId"));
        if (other == null || blockState(str(r.me, "_id"), r.s("userId")) != 0) {
            return fail("You can't call this user.");
        }
        record("call", r.me, r.body);
        note(str(other, "_id"), r.me, 11, str(r.me, "firstName") + " is calling you (" + r.s("callType") + " call)", r.s("room"), null);
        JsonObject o = userData(r.me, "Calling " + str(other, "firstName") + ".");
        o.addProperty("userToken", "room:" + r.s("room") + ":" + str(r.me, "_id"));
        o.addProperty("otherUserToken", "room:" + r.s("room") + ":" + str(other, "_id"));
        return o;
    }

    // ---- notifications, plans, promotions ----

    static JsonObject notifications(Backend.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notes) {
            if (str(n, "$to").equals(str(r.me, "_id")) && users.containsKey(str(n, "$actor"))) {
                JsonObject o = n.deepCopy();
                o.remove("$to");
                o.remove("$actor");
                o.add("actorId", userOut(users.get(str(n, "$actor")), r.me, null));
                JsonObject d = dates.get(str(n, "refrenceId"));
                JsonArray ref = new JsonArray();
                if (d != null) {
                    JsonObject x = new JsonObject();
                    for (String k : List.of("title", "description", "location", "isDateBookedDate")) {
                        x.add(k, d.get(k));
                    }
                    ref.add(x);
                }
                o.add("refrenceData", ref);
                list.add(o);
                n.addProperty("isView", true);
            }
        }
        return page(ok(""), list, r.i("limit"));
    }

    static JsonObject buy(Backend.Req r) {
        JsonObject offer = seed.getAsJsonObject("plans").getAsJsonObject(r.s("packageId"));
        if (offer == null || !bool(offer, "buyable")) {
            return fail("This plan can't be bought.");
        }
        record("purchase", r.me, r.body);
        long now = System.currentTimeMillis(), start = Math.max(now, ms(str(r.me.getAsJsonObject("$plan"), "expireDate")));
        JsonObject p = r.me.getAsJsonObject("$plan");
        if (!str(p, "packageId").equals(r.s("packageId"))) {
            start = now;
        }
        p.addProperty("_id", id());
        p.addProperty("packageId", r.s("packageId"));
        p.addProperty("created", iso(now));
        p.addProperty("expireDate", iso(start + offer.get("days").getAsInt() * DAY));
        r.me.addProperty("$firstPurchase", false);
        note(str(r.me, "_id"), r.me, 10, "Your " + str(offer, "name") + " plan is active.", null, null);
        return with(ok("Your " + str(offer, "name") + " plan is active."), "subscriptionPlan", plan(r.me));
    }

    static JsonObject promotionList(Backend.Req r) {
        boolean old = r.s("filter").equalsIgnoreCase("expire");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : seed.getAsJsonArray("promotions")) {
            if (expired(p.getAsJsonObject()) == old) {
                list.add(p.getAsJsonObject());
            }
        }
        return with(ok(""), "data", Backend.GSON.toJsonTree(list));
    }

    // ---- match requests, blocks ----

    static JsonObject sendRequest(Backend.Req r) {
        String me = str(r.me, "_id"), to = r.s("reciverId");
        if (!users.containsKey(to) || to.equals(me)) {
            return fail("This user is no longer available.");
        }
        if (blockState(me, to) != 0) {
            return fail("You can't send a request to this user.");
        }
        int state = connState(me, to);
        if (state != 0) {
            return fail(state == 1 ? "You are already matched with this user." : state == 2
                    ? "You have already sent a request to this user." : "This user has already sent you a request.");
        }
        JsonObject plan = plan(r.me);
        if (!paid(r.me) && stat(r.me).get("totalFriendRequest").getAsInt() >= num(plan, "sendMatchRequest")) {
            return fail("You have reached the number of match requests your plan allows.");
        }
        JsonObject c = new JsonObject();
        c.addProperty("_id", id());
        c.addProperty("from", me);
        c.addProperty("to", to);
        c.addProperty("message", r.s("message"));
        c.addProperty("status", "pending");
        conns.put(str(c, "_id"), c);
        note(to, r.me, 4, str(r.me, "firstName") + " sent you a match request.", str(c, "_id"), "message-request");
        return ok("Your match request has been sent.");
    }

    static JsonObject answerRequest(Backend.Req r, boolean accept) {
        JsonObject c = conns.get(r.s("connectionId"));
        String me = str(r.me, "_id");
        if (c == null || !str(c, "status").equals("pending") || !(str(c, "to").equals(me) || !accept && str(c, "from").equals(me))) {
            return fail("This request is no longer available.");
        }
        c.addProperty("status", accept ? "accepted" : "rejected");
        if (accept) {
            note(str(c, "from"), r.me, 4, str(r.me, "firstName") + " accepted your match request.", str(c, "_id"), "message-request");
        }
        return ok(accept ? "You are now matched." : "The request has been declined.");
    }

    static JsonObject requestsAndRooms(Backend.Req r) {
        String me = str(r.me, "_id");
        JsonArray requests = new JsonArray(), matches = new JsonArray();
        for (JsonObject c : conns.values()) {
            boolean toMe = str(c, "to").equals(me), pending = str(c, "status").equals("pending");
            String other = toMe ? str(c, "from") : str(c, "to");
            if (!(toMe || str(c, "from").equals(me)) || !users.containsKey(other) || str(c, "status").equals("rejected")
                    || pending && (!toMe || blockState(me, other) != 0)) {
                continue;
            }
            JsonObject o = userOut(users.get(other), r.me, null);
            o.addProperty("_id", str(c, "_id"));
            o.addProperty("userId", other);
            o.addProperty("message", str(c, "message"));
            (pending ? requests : matches).add(o);
        }
        JsonObject data = new JsonObject();
        data.add("request", requests);
        data.add("rooms", matches);
        return with(ok(""), "data", data);
    }

    static JsonObject block(Backend.Req r) {
        String me = str(r.me, "_id"), other = r.s("userId");
        if (!users.containsKey(other) || other.equals(me)) {
            return fail("This user is no longer available.");
        }
        if (blockState(me, other) == 1) {
            return fail("You have already blocked this user.");
        }
        JsonObject b = new JsonObject();
        b.addProperty("_id", id());
        b.addProperty("by", me);
        b.addProperty("user", other);
        blocks.put(str(b, "_id"), b);
        Sockets.send(other, "chatExit", "userId", me);
        return ok("The user has been blocked.");
    }

    static JsonObject unblock(Backend.Req r) {
        JsonObject b = blocks.get(r.s("blockId"));
        if (b == null || !str(b, "by").equals(str(r.me, "_id"))) {
            return fail("This user is not blocked.");
        }
        blocks.remove(r.s("blockId"));
        return ok("The user has been unblocked.");
    }

    static JsonObject blockList(Backend.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : blocks.values()) {
            if (str(b, "by").equals(str(r.me, "_id")) && users.containsKey(str(b, "user"))) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(b, "_id"));
                o.add("blockId", userOut(users.get(str(b, "user")), r.me, null));
                list.add(o);
            }
        }
        return page(ok(""), list, r.i("limit"));
    }

    // ---- message lists (one card per date the user owns or asked to join) ----

    static JsonObject messages(Backend.Req r, boolean owned, boolean joined) {
        String me = str(r.me, "_id");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject d : dates.values()) {
            boolean mine = str(d, "$owner").equals(me);
            JsonObject room = mine ? null : roomOf(str(d, "_id"), me);
            if (bool(d, "$archived") || !users.containsKey(str(d, "$owner"))) {
                continue;
            }
            boolean active = owned && joined;
            if (mine && owned && (!active || !roomsOf(str(d, "_id"), "pending").isEmpty() || !roomsOf(str(d, "_id"), "accepted").isEmpty())
                    || !mine && joined && anyRoom(str(d, "_id"), me)) {
                cards.add(card(d, r.me, room));
            }
        }
        cards.sort(Comparator.comparing((JsonObject c) -> str(c, "$updated")).reversed());
        cards.forEach(c -> c.remove("$updated"));
        JsonArray blocked = new JsonArray();
        for (JsonObject b : blocks.values()) {
            boolean byMe = str(b, "by").equals(me);
            if (byMe || str(b, "user").equals(me)) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", byMe ? str(b, "user") : str(b, "by"));
                o.addProperty("byMe", byMe);
                blocked.add(o);
            }
        }
        return with(page(ok(""), cards, r.i("limit")), "blockData", blocked);
    }

    static boolean anyRoom(String dateId, String userId) {
        for (JsonObject x : rooms.values()) {
            if (str(x, "$date").equals(dateId) && str(x, "$user").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject card(JsonObject d, JsonObject me, JsonObject room) {
        String id = str(d, "_id"), owner = str(d, "$owner");
        JsonObject c = new JsonObject();
        c.addProperty("_id", id);
        for (String k : List.of("title", "location", "dateImageUrl", "shareUrl", "isDateConfirm")) {
            c.add(k, d.get(k));
        }
        c.add("userId", userOut(users.get(owner), me, null));
        JsonObject shown = room;
        int type;
        String content;
        if (room == null && owner.equals(str(me, "_id"))) {
            List<JsonObject> pending = roomsOf(id, "pending"), chats = roomsOf(id, "accepted");
            shown = rooms.get(str(d, "$confirmedRoom"));
            type = shown != null ? 6 : !pending.isEmpty() ? 4 : chats.isEmpty() ? 7 : 1;
            content = shown != null ? "Date confirmed with " + str(users.get(str(shown, "$user")), "firstName")
                    : !pending.isEmpty() ? pending.size() + " new request(s)" : chats.isEmpty() ? "No requests yet" : chats.size() + " conversation(s)";
            shown = shown != null ? shown : !chats.isEmpty() ? chats.get(0) : pending.isEmpty() ? null : pending.get(0);
        } else {
            String status = room == null ? "closed" : str(room, "chatRequestRoomsStatus");
            boolean confirmed = bool(d, "isDateConfirm");
            boolean mineConfirmed = room != null && str(d, "$confirmedRoom").equals(str(room, "_id"));
            type = status.equals("pending") && !confirmed ? 8 : !status.equals("accepted") || confirmed && !mineConfirmed ? 9
                    : mineConfirmed ? 6 : bool(room, "senderHeart") ? 5 : 1;
            content = type == 8 ? "Waiting for an answer" : type == 9 ? "This date is no longer open to you"
                    : str(room, "message").isEmpty() ? "Say hello" : str(room, "message");
        }
        c.add("chatData", shown == null ? new JsonObject() : roomOut(shown, me, null));
        c.addProperty("typeOfCard", type);
        c.addProperty("content", content);
        c.addProperty("$updated", shown == null ? str(d, "updated") : str(shown, "updated"));
        return c;
    }
}
