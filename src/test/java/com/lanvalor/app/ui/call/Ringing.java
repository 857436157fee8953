package com.lanvalor.app.ui.call;

import android.net.Uri;

import com.lanvalor.app.R;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helper: lets the ringing screens run under Robolectric. */
public final class Ringing {
    /**
     * Robolectric's MediaPlayer plays only sources it was told about: the raw ringtone is one. The screens' Timer threads
     * hand the animation to the main thread; a failure on a Timer thread would make the app's handler end the JVM, so it
     * is let go here (CallJobsTest#ringingScreensAnimateOnTheMainThread reports it). Returns the handler to put back.
     */
    public static Thread.UncaughtExceptionHandler allow() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.lanvalor.app/" + R.raw.ringtone)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            if (!t.getName().startsWith("Timer-")) {
                app.uncaughtException(t, e);
            }
        });
        return app;
    }

    /**
     * Ends the screens' Timer threads (the app cancels them only when a screen is destroyed), so that none outlives its
     * test and reaches the handler put back after it.
     */
    public static void stopTimers() throws ReflectiveOperationException, InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("java.util.TimerThread")) {
                Field queueField = t.getClass().getDeclaredField("queue");
                Field more = t.getClass().getDeclaredField("newTasksMayBeScheduled");
                queueField.setAccessible(true);
                more.setAccessible(true);
                Object queue = queueField.get(t);
                Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                synchronized (queue) {
                    more.setBoolean(t, false);
                    clear.invoke(queue);
                    queue.notify();
                }
                t.join(1000);
            }
        }
    }
}
