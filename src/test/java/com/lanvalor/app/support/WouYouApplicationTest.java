/*
 * Checks WouYouApplication's presence writes and its uncaught-exception handler. setUp logs Ava in
 * and runs onCreate again, and presence is then read back with Kit.value from
 * WooyouUser/<id>/isOnline and /date. One test toggles the database connection and then runs
 * MainActivity through stop and start; the other calls the default handler directly under a
 * SecurityManager that turns System.exit into an exception.
 */
package com.lanvalor.app.support;

import static com.lanvalor.app.BackendSession.*;
import static com.lanvalor.app.support.Kit.value;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;

/** Online presence on start, connection, foreground and background; the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class WouYouApplicationTest {
    /**
     * Ava's user id, used to build the presence paths.
     */
    private String id;
    private WouYouApplication app;

    @Before
    public void setUp() {
        reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JsonObject me = user("Ava", 40.7128, -74.0060, null);
        id = id(me);
        logIn(me);
        // the process starts again, now with a stored user
        app = (WouYouApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        settle();
    }

    @After
    public void tearDown() {
        reset();
    }

    /**
     * Cast through Number, so the check works whichever numeric type the stored value comes back
     * as.
     */
    private int online() {
        return ((Number) value("WooyouUser/" + id + "/isOnline")).intValue();
    }

    private long date() {
        return ((Number) value("WooyouUser/" + id + "/date")).longValue();
    }

    @Test
    public void presenceFollowsConnectionForegroundAndBackground() {
        assertEquals(1, online());
        // The date written on start must fall within the last minute.
        assertTrue(System.currentTimeMillis() - date() < 60_000);
        // Going offline and back online flips isOnline to 0 and then to 1.
        FirebaseDatabase.getInstance().goOffline();
        assertEquals(0, online());
        FirebaseDatabase.getInstance().goOnline();
        assertEquals(1, online());

        // The androidx.startup provider is set up by hand, so components registered through it run
        // before MainActivity starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.lanvalor.app.androidx-startup");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.pause().stop();
        // The background write is checked only after the main looper has run a second of delayed
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, online());
        main.start().resume();
        settle();
        assertEquals(1, online());
        main.pause().stop().destroy();
    }

    @Test
    public void crashCopiesTheStackTraceAndExits() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The installed default handler must be a class nested in WouYouApplication.
        assertSame(WouYouApplication.class, handler.getClass().getEnclosingClass());
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit, which throws, so the handler's exit call ends
        // in the catch instead of stopping the JVM; finally restores the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkPermission(Permission p, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            // Reached only if the handler returns without calling exit.
            fail("the handler must exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The clipboard's first item holds the trace: it starts with the exception's text and
        // includes this test method's frame.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(copied.contains("crashCopiesTheStackTraceAndExits"));
    }
}
