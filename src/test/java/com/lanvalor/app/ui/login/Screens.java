package com.lanvalor.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.BackendSession;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;

/** Test helper for the login and onboarding jobs: starts screens, types, clicks and follows started intents. */
public final class Screens {

    public static void reset() {
        BackendSession.reset();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.lanvalor.app.FacebookInitProvider");
        ShadowDialog.reset();
        AccessToken.setCurrentAccessToken(null);
    }

    /** The Graph "me" answer the app asks for (id, names, email, picture.data.url). */
    public static JSONObject me(String id, String first, String last, String email) throws Exception {
        return new JSONObject().put("id", id).put("name", first + " " + last).put("first_name", first).put("last_name", last)
                .put("email", email).put("picture", new JSONObject().put("data", new JSONObject().put("url", "http://127.0.0.1:8099/uploads/" + id + ".png")));
    }

    /**
     * Hands the Graph answer to the callback the screen's useLoginInformation gives GraphRequest.newMeRequest
     * (graph.facebook.com can't be reached from the tests, so the request itself is not sent).
     */
    public static void graphAnswer(Activity screen, JSONObject me) throws Exception {
        for (int i = 1; i < 20; i++) {
            Class<?> c;
            try {
                c = Class.forName(screen.getClass().getName() + "$" + i);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (GraphRequest.GraphJSONObjectCallback.class.isAssignableFrom(c) && c.getEnclosingMethod() != null
                    && c.getEnclosingMethod().getName().equals("useLoginInformation")) {
                Constructor<?> k = c.getDeclaredConstructors()[0];
                k.setAccessible(true);
                ((GraphRequest.GraphJSONObjectCallback) k.newInstance(screen)).onCompleted(me, null);
                return;
            }
        }
        throw new AssertionError("no Graph callback in " + screen.getClass());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the next activity the app starts, checks it is the given screen and returns its intent. */
    public static Intent next(Class<? extends Activity> screen) {
        Intent[] got = new Intent[1];
        BackendSession.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    /** Waits for the next started activity and opens it with its intent. */
    public static <T extends Activity> T follow(Class<T> screen) {
        return open(screen, next(screen));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String error(Activity a, int layout) {
        CharSequence e = ((TextInputLayout) a.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    /** Waits for an alert dialog and returns its message. */
    public static String dialog() {
        BackendSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }
}
