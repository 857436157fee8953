package com.lanvalor.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.backend.Backend;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Test helper: the backend replacement on loopback, users made through its REST API, and a logged-in app user. */
public final class BackendSession {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Starts the backend and clears it, the Firebase stand-in and the app's static settings. */
    public static void reset() {
        awaitAnswers();
        for (int i = 0; ; i++) {
            try {
                Backend.start();
                break;
            } catch (IllegalStateException busy) {
                if (i == 300) {
                    throw busy;
                }
                sleep(1000);
            }
        }
        Backend.reset();
        FirebaseDatabase.reset();
        AppSettings.APPVERSION = 1;
        try {
            java.lang.reflect.Field f = AppSettings.class.getDeclaredField("appPreferences");
            f.setAccessible(true);
            // primed with this test's application: a late answer of the last test must not cache the old one
            f.set(null, new AppSettings(org.robolectric.RuntimeEnvironment.getApplication()));
            // ButterKnife ignores clicks until its re-enable runnable runs on the main looper; a test's end drops it
            f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until every call of the app's RestClient is answered. The answers are posted to the main looper, which
     * Robolectric clears between tests: without this, a late answer runs against the next test's screens.
     */
    public static void awaitAnswers() {
        awaitAnswers(false);
    }

    /** With run, the main looper runs the answers too, until no call is left and nothing is due. */
    private static void awaitAnswers(boolean run) {
        okhttp3.Dispatcher calls;
        try {
            java.lang.reflect.Field f = RestClient.class.getDeclaredField("service");
            f.setAccessible(true);
            Object service = f.get(null);
            if (service == null) {
                return;
            }
            Object handler = java.lang.reflect.Proxy.getInvocationHandler(service);
            f = handler.getClass().getDeclaredField("this$0");
            f.setAccessible(true);
            calls = ((OkHttpClient) ((retrofit2.Retrofit) f.get(handler)).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < 1000; i++) {
            if (run) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0 && (!run || shadowOf(Looper.getMainLooper()).isIdle())) {
                return;
            }
            sleep(10);
        }
    }

    public static JsonObject call(String method, String token, String path, String json) {
        Request.Builder b = new Request.Builder().url(Backend.BASE + path);
        if (token != null) {
            b.header("authtoken", token);
        }
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (okhttp3.Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers and completes a profile at lat/lng with one photo; returns the answer (authToken, data). */
    public static JsonObject user(String first, double lat, double lng, String extraJson) {
        String json = "{\"email\":\"" + first.toLowerCase() + "@example.com\",\"password\":\"secret1\",\"firstName\":\"" + first
                + "\",\"lastName\":\"Test\",\"lat\":" + lat + ",\"lng\":" + lng
                + ",\"imageURLs\":[\"" + Backend.BASE + "uploads/" + first + ".png\"]" + (extraJson == null ? "" : "," + extraJson) + "}";
        JsonObject reg = call("POST", null, "api/users/registration", json);
        String token = reg.get("authToken").getAsString();
        JsonObject done = call("POST", token, "api/users/registration-finish", "{}");
        done.addProperty("authToken", token);
        return done;
    }

    public static String id(JsonObject user) {
        return user.getAsJsonObject("data").get("_id").getAsString();
    }

    public static String token(JsonObject user) {
        return user.get("authToken").getAsString();
    }

    /** Stores token and person the way LoginActivity's 200 branch does. */
    public static void logIn(JsonObject user) {
        AppSettings s = new AppSettings(RuntimeEnvironment.getApplication());
        s.saveString("WOOYOU_ACCESS_TOKEN", token(user));
        s.savePersonDetail(new Gson().fromJson(user.get("data"), UserModal.class));
    }

    /** Lets network answers arrive and runs the main looper until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not met in 5 s");
    }

    /** Waits until the socket is connected and in its user's room on the backend, so events from and to it arrive. */
    public static void waitJoined(io.socket.client.Socket socket, String userId) {
        waitFor(() -> socket.connected() && Backend.connected(userId));
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    public static void press(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** press for each view (varargs, so a helper's own click(View) stays the closer match where both are imported). */
    public static void click(View... views) {
        for (View v : views) {
            press(v);
        }
    }

    /** Waits until actual gives expected; fails showing the last value. */
    public static void waitFor(String expected, java.util.function.Supplier<String> actual) {
        try {
            waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            org.junit.Assert.assertEquals(expected, actual.get());
        }
    }

    /** The shown dialog holding a view with this id (the latest one), or null. */
    public static android.app.Dialog dialogWith(int viewId) {
        android.app.Dialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(viewId) != null ? d : found;
        }
        return found;
    }

    /** Lets pending answers arrive without a condition. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        awaitAnswers(true);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The fill colour of a view's shape background (the placeholder drawables are solid shapes). */
    public static int fill(View v) {
        return fill(v.getBackground());
    }

    public static int fill(Drawable d) {
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    public static int fill(int drawableRes) {
        return fill(RuntimeEnvironment.getApplication().getDrawable(drawableRes));
    }
}
