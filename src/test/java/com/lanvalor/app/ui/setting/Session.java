package com.lanvalor.app.ui.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.backend.Backend;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Test helper: backend on loopback, users made through its REST API, the app's login state, waiting for answers. */
final class Session {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Starts the backend and clears it, the Firebase stand-in and the cached AppSettings. */
    static void reset() throws Exception {
        Backend.start();
        Backend.reset();
        FirebaseDatabase.reset();
        Field f = AppSettings.class.getDeclaredField("appPreferences");
        f.setAccessible(true);
        // primed with this test's application: a late answer of the last test must not cache the old one
        f.set(null, new AppSettings(org.robolectric.RuntimeEnvironment.getApplication()));
        f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    static JsonObject call(String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(Backend.BASE + path);
        if (token != null) {
            b.header("authtoken", token);
        }
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.parse("application/json")));
        try (okhttp3.Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Registers a user with a name and a photo and finishes the profile; returns the token. */
    static String register(String email, String name) throws Exception {
        JsonObject r = call("POST", "api/users/registration", null, "{\"email\":\"" + email
                + "\",\"password\":\"secret1\",\"firstName\":\"" + name + "\",\"imageURLs\":[\"" + Backend.BASE + "uploads/p.png\"]}");
        String token = r.get("authToken").getAsString();
        call("POST", "api/users/registration-finish", token, "{\"firstName\":\"" + name + "\"}");
        return token;
    }

    /** Logs in through the backend and stores the answer as LoginActivity's 200 branch does. */
    static UserData login(Context context, String email, String password) throws Exception {
        String json = call("POST", "api/users/login", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").toString();
        UserData data = new Gson().fromJson(json, UserData.class);
        assertTrue(json, data.statusCode == 200);
        AppSettings appSettings = new AppSettings(context);
        appSettings.saveString("WOOYOU_ACCESS_TOKEN", data.getAuthToken());
        appSettings.saveString("WOOYOU_LAST_LOGIN", "user");
        appSettings.savePersonDetail(data.getData());
        return data;
    }

    static String id(String token) throws Exception {
        return call("GET", "api/date/v2/my-stat", token, null).getAsJsonObject("stat")
                .getAsJsonObject("subscriptionPlan").get("userId").getAsString();
    }

    /** Lets network answers arrive on the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
