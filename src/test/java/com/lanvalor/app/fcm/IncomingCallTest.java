/*
 * Tests the incoming-call path. Nora starts a call through the backend's REST API, and the test
 * builds the data push that call yields and hands it to MyFirebaseMessagingService. It then checks
 * the ringing activity the service starts, notification 11, the call flags saved in AppSettings,
 * and answering or hanging up. Ringing.allow installs a handler whose return value tearDown
 * restores as the default uncaught-exception handler. tearDown also stops Ringing's timers and
 * unregisters the static hangUpReceiver the service may have registered, so no ringing state
 * carries into the next test.
 */
package com.lanvalor.app.fcm;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.call.AudioActivity;
import com.lanvalor.app.ui.call.AudioCallNotificationActivity;
import com.lanvalor.app.ui.call.CallNotificationActivity;
import com.lanvalor.app.ui.call.NotificationScreen.HangUpReceiver;
import com.lanvalor.app.ui.call.Ringing;
import com.lanvalor.app.ui.call.VideoActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Receive a call (push, notification 11, ringing screen, answer) and hang up from the notification. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private JsonObject me, nora;
    /**
     * Handler returned by Ringing.allow, reinstated by tearDown as the default uncaught-exception
     * handler.
     */
    private Thread.UncaughtExceptionHandler appHandler;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        reset();
        // The static receiver is cleared first, so tearDown only unregisters one that this test's
        // pushes registered.
        MyFirebaseMessagingService.hangUpReceiver = null;
        me = user("Mia", 40.7128, -74.0060, null);
        nora = user("Nora", 40.7306, -73.9866, null);
        logIn(me);
        appHandler = Ringing.allow();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        Ringing.stopTimers();
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
        if (MyFirebaseMessagingService.hangUpReceiver != null) {
            RuntimeEnvironment.getApplication().unregisterReceiver(MyFirebaseMessagingService.hangUpReceiver);
            MyFirebaseMessagingService.hangUpReceiver = null;
        }
        reset();
    }

    /** Nora calls through the backend; the push she causes reaches this device's service. Returns the screen it starts. */
    private Intent push(String type) {
        // The video-call request returns otherUserToken, which the push carries as TOKEN; ROOM,
        // NAME and userId describe the caller.
        JsonObject call = call("POST", token(nora), "api/users/video-call", "{\"userId\":\"" + id(me) + "\",\"room\":\"r7\",\"callType\":\"" + type + "\"}");
        Bundle b = new Bundle();
        b.putString("notificationType", type);
        b.putString("ROOM", "r7");
        b.putString("NAME", "Nora");
        b.putString("TOKEN", call.get("otherUserToken").getAsString());
        b.putString("userId", id(nora));
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(b));
        // The service starts the ringing screen, and its intent is taken from the application's
        // queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Notification posted() {
        // The call notification is posted with id 11; the result is null once that notification is
        // cancelled.
        return shadowOf(notifications).getNotification(11);
    }

    @Test
    public void videoPushRingsAndAnswerJoinsAsReceiver() {
        Intent screen = push("Video");
        assertEquals(CallNotificationActivity.class.getName(), screen.getComponent().getClassName());
        Notification n = posted();
        assertEquals("Nora calling you", shadowOf(n).getContentTitle().toString());
        assertEquals("Answer Hang up", n.actions[0].title + " " + n.actions[1].title);
        AppSettings s = new AppSettings(RuntimeEnvironment.getApplication());
        // Before answering, callType1 is "Video" and both Picked and Connected are "No".
        assertEquals("Video No No", s.getString("callType1") + " " + s.getString("Picked") + " " + s.getString("Connected"));

        CallNotificationActivity ringing = Robolectric.buildActivity(CallNotificationActivity.class, screen).setup().get();
        // Creating the ringing screen cancels notification 11.
        assertNull(posted());
        ringing.findViewById(R.id.txt_accept).performClick();
        assertTrue(ringing.isFinishing());
        Intent answer = shadowOf(ringing).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), answer.getComponent().getClassName());
        // The answer joins as "receiver", and its TOKEN is "room:r7:" followed by Mia's id.
        assertEquals("receiver room:r7:" + id(me), answer.getStringExtra("type") + " " + answer.getStringExtra("TOKEN"));
        assertEquals("Yes", s.getString("Picked"));

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, answer).setup().get();
        assertEquals("Nora", ((TextView) video.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Connecting…", ((TextView) video.findViewById(R.id.txt_status)).getText().toString());
        video.findViewById(R.id.rl_callend).performClick();
        // The end button finishes the call screen asynchronously, and the backend records a
        // call-end naming Nora and Video.
        waitFor(video::isFinishing);
        JsonObject end = Backend.recorded("call-end").get(0);
        assertEquals(id(nora) + " Video", end.get("userId").getAsString() + " " + end.get("callType").getAsString());
    }

    @Test
    public void audioPushAnswersIntoAudioActivity() {
        Intent screen = push("Audio");
        assertEquals(AudioCallNotificationActivity.class.getName(), screen.getComponent().getClassName());
        Activity ringing = Robolectric.buildActivity(AudioCallNotificationActivity.class, screen).setup().get();
        ringing.findViewById(R.id.activity_answer_call_button).performClick();
        Intent answer = shadowOf(ringing).getNextStartedActivity();
        assertEquals(AudioActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("r7 Nora " + id(nora), answer.getStringExtra("ROOM") + " " + answer.getStringExtra("NAME") + " " + answer.getStringExtra("userId"));
    }

    @Test
    public void notificationHangUpTellsTheServerAndClosesTheRingingScreens() throws Exception {
        Intent screen = push("Audio");
        Activity audio = Robolectric.buildActivity(AudioCallNotificationActivity.class, screen).setup().get();
        // Both ringing screens are built from the same intent; a second push reposts notification
        // 11, which building them had cancelled, and its second action is Hang up.
        Activity video = Robolectric.buildActivity(CallNotificationActivity.class, screen).setup().get();
        push("Audio");
        posted().actions[1].actionIntent.send();
        waitFor(() -> !Backend.recorded("call-end").isEmpty());
        JsonObject end = Backend.recorded("call-end").get(0);
        // The hang-up action reports the caller Nora, the call type, and $by set to Mia's id.
        assertEquals(id(nora) + " Audio " + id(me), end.get("userId").getAsString() + " " + end.get("callType").getAsString() + " " + end.get("$by").getAsString());
        assertNull(posted());
        assertTrue(audio.isFinishing());
        assertTrue(video.isFinishing());

        push("Video");
        // The answered-call broadcast for the Video push clears the notification, but no second
        // call-end reaches the backend.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(HangUpReceiver.ACTION_HANG_UP_ANSWERED_CALL));
        settle();
        assertNull(posted());
        assertEquals(1, Backend.recorded("call-end").size());
    }
}
