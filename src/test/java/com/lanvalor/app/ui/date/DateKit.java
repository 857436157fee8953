package com.lanvalor.app.ui.date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.BackendSession;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.utils.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/** Test helpers for the date jobs, on top of BackendSession: dates and requests made through the REST API, screens opened from intents. */
public final class DateKit {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    /** Fresh backend, AppSettings and click debounce; no screen left open. */
    public static void reset() {
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                open.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished
            }
        }
        open.clear();
        // the app's handler exits the VM on a background thread's exception: print it instead
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        try {
            Field f = AppSettings.class.getDeclaredField("appPreferences");
            f.setAccessible(true);
            // primed with this test's application: a late answer of the last test must not cache the old one
            f.set(null, new AppSettings(org.robolectric.RuntimeEnvironment.getApplication()));
            Field d = DebouncingOnClickListener.class.getDeclaredField("enabled");
            d.setAccessible(true);
            d.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BackendSession.reset();
    }

    /** Logs the user in as LoginActivity does and stores the Stat MainActivity keeps. */
    public static void signIn(JsonObject user) {
        BackendSession.logIn(user);
        new AppSettings(RuntimeEnvironment.getApplication()).saveSubscription(stat(user));
    }

    public static Stat stat(JsonObject user) {
        return new Gson().fromJson(BackendSession.call("GET", BackendSession.token(user), "api/date/v2/my-stat", null).get("stat"), Stat.class);
    }

    public static Stat stored() {
        return new AppSettings(RuntimeEnvironment.getApplication()).getSubscription();
    }

    public static void store(Stat s) {
        new AppSettings(RuntimeEnvironment.getApplication()).saveSubscription(s);
    }

    /** create-date for the owner; returns the answer's data (_id, shareUrl). */
    public static JsonObject date(JsonObject owner, String json) {
        return BackendSession.call("POST", BackendSession.token(owner), "api/date/create-date", json).getAsJsonObject("data");
    }

    public static JsonObject post(JsonObject user, String path, String json) {
        return BackendSession.call("POST", BackendSession.token(user), path, json);
    }

    public static JsonObject get(JsonObject user, String pathAndQuery) {
        return BackendSession.call("GET", BackendSession.token(user), pathAndQuery, null);
    }

    /** who asks to join the date; returns the room id the owner sees. */
    public static String join(JsonObject who, JsonObject owner, String dateId) {
        post(who, "api/date/chat-request-date", "{\"dateId\":\"" + dateId + "\",\"message\":\"Count me in\"}");
        String uid = BackendSession.id(who);
        for (com.google.gson.JsonElement e : get(owner, "api/date/date-detail-request?dateId=" + dateId).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("chatRequestRooms")) {
            if (e.getAsJsonObject().getAsJsonObject("userId").get("_id").getAsString().equals(uid)) {
                return e.getAsJsonObject().get("_id").getAsString();
            }
        }
        throw new AssertionError("no request");
    }

    /** The owner accepts; with confirm both give their heart. */
    public static void accept(JsonObject owner, JsonObject who, String dateId, String room, boolean confirm) {
        post(owner, "api/date/user-request-accept-date", "{\"dateId\":\"" + dateId + "\",\"chatRequestRoomId\":\"" + room + "\"}");
        if (confirm) {
            post(owner, "api/date/confirm-heart", "{\"roomId\":\"" + room + "\"}");
            post(who, "api/date/confirm-heart", "{\"roomId\":\"" + room + "\"}");
        }
    }

    /** Builds a screen from an intent as the system would, and closes it at reset. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c.get();
    }

    /** The screen the activity started last, asserted and built. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    /** The user comes back to a screen that another one covered: it stops, restarts and resumes. */
    public static void back(Activity screen) {
        for (ActivityController<?> c : open) {
            if (c.get() == screen) {
                c.pause().stop().restart().resume();
            }
        }
    }

    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent shared through the chooser the activity started last. */
    public static Intent shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    public static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Clicks a view and lets the click debounce reset. */
    public static void click(View v) {
        v.performClick();
        BackendSession.settle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
