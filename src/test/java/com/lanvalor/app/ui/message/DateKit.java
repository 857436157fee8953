/*
 * Builds chat-test fixtures by posting to the date REST endpoints, each call made with the acting
 * user's token from BackendSession. date creates a date and returns its _id, and join needs that
 * id. join files a chat request, finds the requester's room in the owner's date detail and
 * optionally accepts it. heart and leave need the room id that join returns, and they give back
 * the raw response object.
 */
package com.lanvalor.app.ui.message;

import static com.lanvalor.app.BackendSession.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Test helper: dates, join requests, hearts and leaving made through the backend's REST API, as the other users' apps do. */
public final class DateKit {
    public static String date(JsonObject owner, String title) {
        // The title goes into both the title field and the image file name, with spaces turned
        // into underscores, so "Beach walk" gives Beach_walk.jpg.
        return call("POST", token(owner), "api/date/create-date", "{\"title\":\"" + title + "\",\"location\":\"5th Avenue\",\"venueName\":\"Central Park\","
                + "\"dateImageUrl\":\"https://img.example/" + title.replace(' ', '_') + ".jpg\"}").getAsJsonObject("data").get("_id").getAsString();
    }

    /** user asks to join; with accepted, the owner accepts. Returns the room id. */
    public static String join(JsonObject user, JsonObject owner, String dateId, boolean accepted) {
        call("POST", token(user), "api/date/chat-request-date", "{\"dateId\":\"" + dateId + "\",\"message\":\"Count me in\"}");
        // Only the owner's detail lists chatRequestRooms, so it is read with the owner's token,
        // and only the first entry of data is used.
        JsonObject d = call("GET", token(owner), "api/date/date-detail-request?dateId=" + dateId, null).getAsJsonArray("data").get(0).getAsJsonObject();
        String room = null;
        // Each room's requester _id is compared with the user's id; if several match, the last one
        // wins, and if none match, room stays null and null is returned.
        for (JsonElement e : d.getAsJsonArray("chatRequestRooms")) {
            if (e.getAsJsonObject().getAsJsonObject("userId").get("_id").getAsString().equals(id(user))) {
                room = e.getAsJsonObject().get("_id").getAsString();
            }
        }
        if (accepted) {
            // Acceptance is the owner's action, so the owner's token is used.
            call("POST", token(owner), "api/date/user-request-accept-date", "{\"dateId\":\"" + dateId + "\",\"chatRequestRoomId\":\"" + room + "\"}");
        }
        return room;
    }

    public static JsonObject heart(JsonObject user, String dateId, String roomId) {
        return call("POST", token(user), "api/date/confirm-heart", "{\"dateId\":\"" + dateId + "\",\"roomId\":\"" + roomId + "\"}");
    }

    public static JsonObject leave(JsonObject user, String dateId, String roomId) {
        return call("POST", token(user), "api/date/leave-chat", "{\"dateId\":\"" + dateId + "\",\"roomId\":\"" + roomId + "\",\"userId\":\"" + id(user) + "\"}");
    }
}
