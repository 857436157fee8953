// Backend replacement: the REST handlers for dates (create, edit, archive/delete, lists, details, templates and
// stock images, join requests and their chat rooms, hearts, leaving, booking, reports, tags).
package com.lanvalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.lanvalor.backend.Api.page;
import static com.lanvalor.backend.Api.with;
import static com.lanvalor.backend.Backend.fail;
import static com.lanvalor.backend.Backend.ok;
import static com.lanvalor.backend.Backend.route;
import static com.lanvalor.backend.Store.*;

final class Dates {
    static final List<String> TEXT = List.of("dateImageUrl", "title", "description", "location", "venueName", "venuePhone",
            "venueWebsite", "whoWillPayReason", "cost");
    static final List<String> FLAGS = List.of("active", "culture", "dining", "seekingWeekDay", "seekingWeekEnd",
            "seekingDayTime", "seekingEvening", "isTemplate");

    static void register() {
        route("POST", "api/date/create-date", true, Dates::create);
        route("POST", "api/date/edit-date", true, Dates::edit);
        route("POST", "api/date/delete-date", true, Dates::delete);
        route("GET", "api/date/v2/user-dates", true, r -> mine(r, false));
        route("GET", "api/date/v2/archive-date", true, r -> mine(r, true));
        route("GET", "api/date/dates-near-me", true, Dates::near);
        route("GET", "api/date/v2/date-details", true, Dates::details);
        route("GET", "api/date/date-details-heart", true, Dates::heartDetails);
        route("GET", "api/date/date-detail-request", true, Dates::requests);
        route("GET", "api/date/all-templates", true, r -> catalogue(r, "templates", "title", "venueName", "location", "description"));
        route("GET", "api/date/search-image", true, r -> catalogue(r, "images", "url"));
        route("GET", "api/date/search-tag", true, Dates::searchTag);
        route("POST", "api/date/add-tags", true, r -> {
            Api.strings(tagList(r.get("tags"))).forEach(tags::add);
            return Api.userData(r.me, "The tags have been added.");
        });
        route("POST", "api/date/chat-request-date", true, Dates::join);
        route("POST", "api/date/user-request-accept-date", true, r -> answer(r, true));
        route("POST", "api/date/user-request-decline-date", true, r -> answer(r, false));
        route("POST", "api/date/confirm-heart", true, Dates::heart);
        route("POST", "api/date/leave-chat", true, Dates::leave);
        route("POST", "api/date/report-date", true, r -> {
            if (!dates.containsKey(r.s("dateId"))) {
                return fail("This date is no longer available.");
            }
            record("report-date", r.me, r.body);
            return ok("The date has been reported.");
        });
        route("POST", "api/date/add-to-calendar", true, r -> book(r, "bookdate"));
        route("POST", "api/date/booked-date", true, r -> book(r, "bookedDate"));
        route("POST", "api/date/change-notification", true, Dates::calendarAdded);
        route("GET", "api/connection/unbooked-dates", true, r -> confirmed(r, false));
        route("GET", "api/connection/message-my-booked", true, r -> confirmed(r, true));
    }

    static JsonArray tagList(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        for (String t : e.getAsString().replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!t.trim().isEmpty()) {
                a.add(t.trim());
            }
        }
        return a;
    }

    /** Copies the date fields a request carries onto d. */
    static void fill(JsonObject d, Backend.Req r) {
        for (String k : TEXT) {
            if (r.has(k)) {
                d.addProperty(k, r.s(k));
            }
        }
        for (String k : FLAGS) {
            if (r.has(k)) {
                d.addProperty(k, r.b(k));
            }
        }
        if (r.has("whoWillPay")) {
            d.addProperty("whoWillPay", r.i("whoWillPay"));
        }
        if (r.has("seekingSpecialDate")) {
            d.addProperty("seekingSpecialDate", time(r.get("seekingSpecialDate")));
            d.addProperty("isSeekingSpecialDate", !str(d, "seekingSpecialDate").isEmpty());
        }
        if (r.has("lat") && r.has("lng")) {
            d.add("geoAddress", arr(r.d("lng"), r.d("lat")));
        }
        if (r.has("tags")) {
            d.add("tags", tagList(r.get("tags")));
            Api.strings(d.get("tags")).forEach(tags::add);
        }
        if (r.has("promotionId")) {
            JsonObject p = promotion(r.s("promotionId"));
            d.addProperty("$promotionId", p == null || expired(p) ? "" : r.s("promotionId"));
        }
        d.addProperty("updated", iso(System.currentTimeMillis()));
    }

    static JsonObject create(Backend.Req r) {
        if (r.s("title").trim().isEmpty()) {
            return fail("Please give your date a title.");
        }
        JsonObject plan = plan(r.me);
        if (!paid(r.me) && num(plan, "maximumDate") - stat(r.me).get("totalDateCreated").getAsInt() <= 0) {
            return fail("You have created all the dates your plan allows.");
        }
        JsonObject d = seed.getAsJsonObject("dateDefaults").deepCopy();
        String id = id();
        d.addProperty("_id", id);
        d.addProperty("$owner", str(r.me, "_id"));
        d.addProperty("created", iso(System.currentTimeMillis()));
        d.addProperty("shareUrl", Backend.BASE + "share?linkType=date&dateId=" + id + "&userId=" + str(r.me, "_id"));
        fill(d, r);
        dates.put(id, d);
        JsonObject data = new JsonObject();
        data.addProperty("_id", id);
        data.addProperty("shareUrl", str(d, "shareUrl"));
        return with(ok("Your date has been created."), "data", data);
    }

    static JsonObject owned(Backend.Req r) {
        JsonObject d = dates.get(r.s("dateId"));
        return d != null && str(d, "$owner").equals(str(r.me, "_id")) ? d : null;
    }

    static JsonObject edit(Backend.Req r) {
        JsonObject d = owned(r);
        if (d == null) {
            return fail("Only the creator can edit this date.");
        }
        if (r.has("title") && r.s("title").trim().isEmpty()) {
            return fail("Please give your date a title.");
        }
        fill(d, r);
        d.addProperty("$archived", false);
        return ok("Your date has been updated.");
    }

    /** The first delete archives a date (its chats end); deleting an archived date removes it. */
    static JsonObject delete(Backend.Req r) {
        JsonObject d = owned(r);
        if (d == null) {
            return fail("Only the creator can delete this date.");
        }
        String id = str(d, "_id");
        for (JsonObject x : rooms.values()) {
            if (str(x, "$date").equals(id)) {
                Sockets.send(str(x, "$user"), "chatExit", "dateId", id, "roomId", str(x, "_id"));
            }
        }
        if (!bool(d, "$archived")) {
            d.addProperty("$archived", true);
            return ok("Your date has been archived.");
        }
        dates.remove(id);
        rooms.values().removeIf(x -> str(x, "$date").equals(id));
        return ok("Your date has been deleted.");
    }

    static JsonObject list(Backend.Req r, List<JsonObject> found, double[] from) {
        List<JsonObject> out = new ArrayList<>();
        found.forEach(d -> out.add(dateOut(d, r.me, from)));
        int unread = 0;
        for (JsonObject n : notes) {
            unread += str(n, "$to").equals(str(r.me, "_id")) && !bool(n, "isView") ? 1 : 0;
        }
        return with(with(page(ok(""), out, r.i("limit")), "stat", stat(r.me)), "notificationCount", unread);
    }

    static JsonObject mine(Backend.Req r, boolean archived) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : dates.values()) {
            if (str(d, "$owner").equals(str(r.me, "_id")) && bool(d, "$archived") == archived) {
                found.add(0, d);
            }
        }
        return list(r, found, null);
    }

    static JsonObject near(Backend.Req r) {
        double[] from = Api.origin(r);
        boolean any = r.b("culture") || r.b("active") || r.b("dining");
        String me = str(r.me, "_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : dates.values()) {
            String owner = str(d, "$owner");
            JsonObject room = roomOf(str(d, "_id"), me);
            boolean open = !bool(d, "isDateConfirm") || room != null && str(d, "$confirmedRoom").equals(str(room, "_id"));
            if (!owner.equals(me) && !bool(d, "$archived") && open && users.containsKey(owner) && blockState(me, owner) == 0
                    && (!any || r.b("culture") && bool(d, "culture") || r.b("active") && bool(d, "active") || r.b("dining") && bool(d, "dining"))) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparingDouble(d -> miles(from, where(d))));
        return list(r, found, from);
    }

    static JsonObject details(Backend.Req r) {
        JsonObject d = dates.get(r.s("dateId"));
        String me = str(r.me, "_id");
        if (d == null || !users.containsKey(str(d, "$owner")) || blockState(me, str(d, "$owner")) != 0
                || bool(d, "$archived") && !str(d, "$owner").equals(me)) {
            return fail("This date is no longer available.");
        }
        return with(ok(""), "data", dateOut(d, r.me, null));
    }

    /** A room of a date that the signed-in user belongs to (as creator or requester), or null. */
    static JsonObject myRoom(Backend.Req r, String key) {
        JsonObject x = rooms.get(r.s(key));
        JsonObject d = x == null ? null : dates.get(str(x, "$date"));
        String me = str(r.me, "_id");
        return d != null && (str(x, "$user").equals(me) || str(d, "$owner").equals(me))
                && (!r.has("dateId") || r.s("dateId").equals(str(d, "_id"))) ? x : null;
    }

    static JsonObject heartDetails(Backend.Req r) {
        JsonObject x = myRoom(r, "roomId");
        if (x == null) {
            return fail("This conversation is no longer available.");
        }
        JsonObject d = dateOut(dates.get(str(x, "$date")), r.me, null);
        d.add("dateChatRooms", arr(roomOut(x, r.me, null)));
        d.add("chatRequestRooms", new JsonArray());
        d.addProperty("latestAction", num(x, "action"));
        return with(ok(""), "data", d);
    }

    static JsonObject requests(Backend.Req r) {
        JsonObject d = owned(r);
        if (d == null) {
            return fail("Only the creator can see the requests of this date.");
        }
        JsonObject o = new JsonObject();
        for (String k : List.of("title", "dateImageUrl", "location", "shareUrl")) {
            o.add(k, d.get(k));
        }
        o.addProperty("userId", str(d, "$owner"));
        JsonArray pending = new JsonArray(), chats = new JsonArray();
        roomsOf(str(d, "_id"), "pending").forEach(x -> pending.add(roomOut(x, r.me, null)));
        roomsOf(str(d, "_id"), "accepted").forEach(x -> chats.add(roomOut(x, r.me, null)));
        o.add("chatRequestRooms", pending);
        o.add("dateChatRooms", chats);
        return with(ok(""), "data", arr(o));
    }

    /** Seed templates or stock images, 20 a page ("page" from 1); a search that names a category lists all. */
    static JsonObject catalogue(Backend.Req r, String kind, String... fields) {
        String q = r.s("search").trim().toLowerCase();
        boolean all = q.isEmpty() || List.of("active", "cultural", "culture", "dining", "dianing", "all").contains(q);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            StringBuilder text = new StringBuilder(Api.strings(t.get("tags")).toString());
            for (String f : fields) {
                text.append(' ').append(str(t, f));
            }
            if (all || text.toString().toLowerCase().contains(q)) {
                if (kind.equals("templates")) {
                    t.add("promotions", promotions(str(t, "promotionId")));
                    t.remove("promotionId");
                }
                found.add(t);
            }
        }
        int from = Math.min((Math.max(r.i("page"), 1) - 1) * 20, found.size());
        return page(ok(""), found.subList(from, found.size()), 0);
    }

    static JsonObject searchTag(Backend.Req r) {
        JsonArray a = new JsonArray();
        for (String t : tags) {
            if (t.toLowerCase().contains(r.s("search").toLowerCase())) {
                a.add(t);
            }
        }
        return a.size() == 0 ? fail("No such tag yet.") : with(ok(""), "data", a);
    }

    // ---- join requests and date chats ----

    static String first(JsonObject u) {
        return str(u, "firstName");
    }

    static JsonObject join(Backend.Req r) {
        JsonObject d = dates.get(r.s("dateId"));
        String me = str(r.me, "_id");
        if (d == null || bool(d, "$archived") || !users.containsKey(str(d, "$owner")) || blockState(me, str(d, "$owner")) != 0) {
            return fail("This date is no longer available.");
        }
        if (str(d, "$owner").equals(me)) {
            return fail("You can't ask to join your own date.");
        }
        if (bool(d, "isDateConfirm")) {
            return fail("This date has already been confirmed with someone else.");
        }
        if (roomOf(str(d, "_id"), me) != null) {
            return fail("You have already asked to join this date.");
        }
        JsonObject x = seed.getAsJsonObject("roomDefaults").deepCopy();
        x.addProperty("_id", id());
        x.addProperty("$date", str(d, "_id"));
        x.addProperty("$user", me);
        x.addProperty("message", r.s("message"));
        x.addProperty("updated", iso(System.currentTimeMillis()));
        rooms.put(str(x, "_id"), x);
        note(str(d, "$owner"), r.me, 1, first(r.me) + " wants to join your date " + str(d, "title") + ".", str(d, "_id"), "message-request");
        Sockets.send(str(d, "$owner"), "chatRequestDate", "dateId", str(d, "_id"), "roomId", str(x, "_id"), "userId", me);
        return ok("Your request has been sent.");
    }

    static JsonObject answer(Backend.Req r, boolean accept) {
        JsonObject d = owned(r), x = rooms.get(r.s("chatRequestRoomId"));
        if (d == null || x == null || !str(x, "$date").equals(str(d, "_id")) || !str(x, "chatRequestRoomsStatus").equals("pending")) {
            return fail("This request is no longer available.");
        }
        x.addProperty("chatRequestRoomsStatus", accept ? "accepted" : "declined");
        x.addProperty("updated", iso(System.currentTimeMillis()));
        String to = str(x, "$user"), what = accept ? " accepted" : " declined";
        note(to, r.me, 1, first(r.me) + what + " your request to join " + str(d, "title") + ".", str(d, "_id"), "date-status-change");
        if (accept) {
            Sockets.send(to, "chatAcceptDate", "dateId", str(d, "_id"), "roomId", str(x, "_id"));
        }
        return ok(accept ? "The request has been accepted." : "The request has been declined.");
    }

    static JsonObject heart(Backend.Req r) {
        JsonObject x = myRoom(r, "roomId");
        if (x == null || !str(x, "chatRequestRoomsStatus").equals("accepted")) {
            return fail("This conversation is no longer available.");
        }
        JsonObject d = dates.get(str(x, "$date"));
        if (bool(d, "isDateConfirm") && !str(d, "$confirmedRoom").equals(str(x, "_id"))) {
            return fail("This date has already been confirmed with someone else.");
        }
        String me = str(r.me, "_id"), other = otherOf(x, me);
        boolean owner = str(d, "$owner").equals(me);
        x.addProperty(owner ? "reciverHeart" : "senderHeart", true);
        x.addProperty("action", 2);
        x.addProperty("updated", iso(System.currentTimeMillis()));
        boolean both = bool(x, "senderHeart") && bool(x, "reciverHeart");
        if (both) {
            d.addProperty("isDateConfirm", true);
            d.addProperty("$confirmedRoom", str(x, "_id"));
            for (JsonObject y : rooms.values()) {
                if (y != x && str(y, "$date").equals(str(d, "_id")) && !bool(y, "isLeaveChat")) {
                    Sockets.send(str(y, "$user"), "dateconfirmwithothers", "dateId", str(d, "_id"), "roomId", str(y, "_id"));
                }
            }
        }
        note(other, r.me, 2, both ? "Your date " + str(d, "title") + " with " + first(r.me) + " is confirmed."
                : first(r.me) + " chose you for " + str(d, "title") + ".", str(d, "_id"), "date-status-change");
        Sockets.send(other, "confirmHeart", "dateId", str(d, "_id"), "roomId", str(x, "_id"),
                "senderHeart", bool(x, "senderHeart"), "reciverHeart", bool(x, "reciverHeart"));
        return ok(both ? "Your date is confirmed." : "Your heart has been sent.");
    }

    static JsonObject leave(Backend.Req r) {
        JsonObject x = myRoom(r, "roomId");
        if (x == null || bool(x, "isLeaveChat")) {
            return fail("This conversation is no longer available.");
        }
        JsonObject d = dates.get(str(x, "$date"));
        String me = str(r.me, "_id"), other = otherOf(x, me);
        x.addProperty("isLeaveChat", true);
        x.addProperty("whoLeaveChat", str(d, "$owner").equals(me) ? 1 : 2);
        x.addProperty("chatRequestRoomsStatus", "left");
        if (str(d, "$confirmedRoom").equals(str(x, "_id"))) {
            d.addProperty("isDateConfirm", false);
            d.addProperty("isDateBooked", false);
            d.addProperty("isDateBookedDate", "");
            d.addProperty("$confirmedRoom", "");
        }
        note(other, r.me, 1, first(r.me) + " left the conversation about " + str(d, "title") + ".", str(d, "_id"), "date-status-change");
        Sockets.send(other, "leaveChat", "dateId", str(d, "_id"), "roomId", str(x, "_id"), "userId", me);
        return ok("You have left the conversation.");
    }

    static JsonObject book(Backend.Req r, String key) {
        JsonObject x = myRoom(r, "roomId");
        JsonObject d = x == null ? null : dates.get(str(x, "$date"));
        if (d == null || !str(d, "$confirmedRoom").equals(str(x, "_id"))) {
            return fail("Only a confirmed date can be booked.");
        }
        String when = time(r.get(key));
        if (when.isEmpty()) {
            return fail("Please choose a date and time.");
        }
        String me = str(r.me, "_id");
        d.addProperty("isDateBooked", true);
        d.addProperty("isDateBookedDate", when);
        x.addProperty(str(d, "$owner").equals(me) ? "reciverCalendar" : "senderCalendar", true);
        note(otherOf(x, me), r.me, 6, first(r.me) + " booked " + str(d, "title") + ". Add it to your calendar.", str(d, "_id"), "date-status-change");
        return ok("The date has been booked.");
    }

    static JsonObject calendarAdded(Backend.Req r) {
        for (JsonObject n : notes) {
            if (str(n, "_id").equals(r.s("notificationId")) && str(n, "$to").equals(str(r.me, "_id"))) {
                JsonObject d = dates.get(str(n, "refrenceId"));
                JsonObject x = d == null ? null : rooms.get(str(d, "$confirmedRoom"));
                if (x != null) {
                    x.addProperty(str(d, "$owner").equals(str(r.me, "_id")) ? "reciverCalendar" : "senderCalendar", true);
                }
                n.addProperty("notificationType", 5);
                return ok("The date has been added to your calendar.");
            }
        }
        return fail("This notification is no longer available.");
    }

    /** Confirmed dates of the signed-in user, booked (add-to-calendar, booked-date) or not; the room's user is the other person. */
    static JsonObject confirmed(Backend.Req r, boolean booked) {
        String me = str(r.me, "_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dates.values()) {
            JsonObject x = rooms.get(str(d, "$confirmedRoom"));
            if (x == null || bool(d, "$archived") || bool(d, "isDateBooked") != booked
                    || !(str(d, "$owner").equals(me) || str(x, "$user").equals(me)) || !users.containsKey(otherOf(x, me))) {
                continue;
            }
            JsonObject o = dateOut(d, r.me, null);
            o.add("dateChatRooms", arr(roomOut(x, r.me, users.get(otherOf(x, me)))));
            out.add(0, o);
        }
        return with(page(ok(""), out, r.i("limit")), "stat", stat(r.me));
    }
}
