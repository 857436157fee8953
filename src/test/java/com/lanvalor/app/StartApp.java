/*
 * Brings up the backend, launches the launcher activity found in the manifest and prints what the
 * final screen shows, for running the app by hand rather than as a check. After the reset, the
 * Facebook init provider is set up and, with the property, a Demo user is registered and stored.
 * The loop then replaces the current activity with each explicit intent the application reports as
 * started, until none is left. Once answers settle, the view tree of the last activity is walked
 * and its visible texts are printed.
 */
package com.lanvalor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The README's start command (not part of the test run): brings up the backend replacement, launches the
 * manifest's MAIN/LAUNCHER activity under Robolectric, follows where it sends the user and prints what that screen
 * shows. With -Dstored=true a user is first registered on the backend and stored as a log-in leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        BackendSession.reset();
        // The Facebook SDK's init provider is registered under this authority before any activity
        // is built.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.lanvalor.app.FacebookInitProvider");
        // Boolean.getBoolean reads the system property "stored" and is true only when it is set to
        // "true".
        if (Boolean.getBoolean("stored")) {
            BackendSession.logIn(BackendSession.user("Demo", 51.5, -0.12, null));
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity matching MAIN/LAUNCHER is used; an empty result throws here.
        launch.setClassName(app, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcherClass(launch), launch).setup().get();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents without a component are skipped, so only explicit starts replace the shown
            // activity.
            if (next.getComponent() != null) {
                activity = Robolectric.buildActivity(launcherClass(next), next).setup().get();
            }
        }
        BackendSession.settle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hidden views are skipped along with their subtrees. A TextView prints its text, or its hint
     * when the text is empty, and the "null" check drops the String.valueOf of a missing hint.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!shown.isEmpty() && !"null".equals(shown)) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
