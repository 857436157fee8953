/*
 * Drives the call flow under Robolectric against the recording backend. A chat room opens
 * VideoActivity or AudioActivity as the caller, the ringing screens show, ring, animate and
 * decline, and the in-call screens toggle the microphone and speaker. setUp resets the backend,
 * signs Mia in and lets Ringing keep Timer-thread failures from ending the JVM. tearDown must stop
 * those timers before it puts the saved handler back, or a live Timer thread could report to that
 * handler after the test. Each test reads the backend's recorded call and call-end messages and
 * the next started intent to see what the screens sent and opened.
 */
package com.lanvalor.app.ui.call;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.ui.matches.ChatKit;
import com.lanvalor.app.ui.matches.ChatRoomActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimerTask;

/** Start a call from the chat, in-call controls, and the rules of the call screens (key sets, flags, decline). */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    /**
     * Mia is the signed-in user and Nora the peer in every test.
     */
    private JsonObject me, nora;
    /**
     * The default handler that was in place before Ringing.allow, put back in tearDown.
     */
    private Thread.UncaughtExceptionHandler appHandler;
    private AppSettings settings;

    @Before
    public void setUp() {
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
        nora = user("Nora", 40.7306, -73.9866, null);
        logIn(me);
        appHandler = Ringing.allow();
        settings = new AppSettings(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        Ringing.stopTimers();
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
        ChatKit.close();
        reset();
    }

    /**
     * Pops the next activity start queued on the application, or null when none is queued; each
     * call consumes one.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens a chat with Nora after saving a subscription whose plan has the given packageId.
     * blockStatus goes into the extra as it is: 1 in the blocked case and 10 otherwise in these
     * tests. ChatKit.appSocket and peer run before the activity is built.
     */
    private ChatRoomActivity chat(int blockStatus, String packageId) {
        settings.saveSubscription(new Gson().fromJson("{\"subscriptionPlan\":{\"packageId\":\"" + packageId + "\"}}", Stat.class));
        ChatKit.appSocket();
        ChatKit.peer(nora);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("userId", id(nora))
                .putExtra("user_name", "Nora").putExtra("user_Image", "").putExtra("blockStatus", blockStatus);
        return Robolectric.buildActivity(ChatRoomActivity.class, i).setup().get();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chatStartsVideoAndAudioCallsAsTheCaller() {
        ChatRoomActivity chat = chat(10, "1");
        // Consumes any start already queued, so the wait below reads the call screen's intent.
        next();
        chat.findViewById(R.id.img_videocall).performClick();
        // One-slot array, so the lambda can store the intent it polls for.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        // The first recorded call message must match the intent: the same room, Nora as the target
        // and Video as the type.
        JsonObject sent = Backend.recorded("call").get(0);
        String room = started[0].getStringExtra("roomID");
        assertEquals(VideoActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(room, sent.get("room").getAsString());
        assertEquals(id(nora), sent.get("userId").getAsString());
        assertEquals("Video", sent.get("callType").getAsString());
        // Each token pairs the room with one user's id: the caller's own in TWILIO_ACCESS_TOKEN
        // and the peer's in OTHER_USER_TOKEN.
        assertEquals("room:" + room + ":" + id(me), started[0].getStringExtra("TWILIO_ACCESS_TOKEN"));
        assertEquals("room:" + room + ":" + id(nora), started[0].getStringExtra("OTHER_USER_TOKEN"));
        assertEquals("caller", started[0].getStringExtra("type"));
        VideoActivity video = open(VideoActivity.class, started[0]);
        assertEquals("Nora", text(video, R.id.txt_name));
        assertEquals("Video call", text(video, R.id.txt_calltype));
        assertEquals("Calling…", text(video, R.id.txt_status));
        // Hanging up finishes the screen and records a call-end aimed at Nora.
        video.findViewById(R.id.rl_callend).performClick();
        waitFor(video::isFinishing);
        assertEquals(id(nora), Backend.recorded("call-end").get(0).get("userId").getAsString());

        chat.findViewById(R.id.img_audiocall).performClick();
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(AudioActivity.class.getName(), started[0].getComponent().getClassName());
        // The audio call is the second call message, at index 1.
        assertEquals("Audio", Backend.recorded("call").get(1).get("callType").getAsString());
        // The photo extra is Mia's upload under Backend.BASE, so it belongs to the signed-in user
        // and not to the peer.
        assertEquals(Backend.BASE + "uploads/Mia.png", started[0].getStringExtra("photo"));
        assertEquals("Audio call", text(open(AudioActivity.class, started[0]), R.id.txt_calltype));
    }

    @Test
    public void blockedChatCallsNobodyAndFreePlanGetsTheUpsell() {
        // With blockStatus 1, neither call button may send anything or open a dialog, so the
        // latest dialog stays the one from before the clicks.
        ChatRoomActivity blocked = chat(1, "1");
        Dialog before = ShadowDialog.getLatestDialog();
        blocked.findViewById(R.id.img_videocall).performClick();
        blocked.findViewById(R.id.img_audiocall).performClick();
        settle();
        assertTrue(Backend.recorded("call").isEmpty());
        assertSame(before, ShadowDialog.getLatestDialog());

        // Unblocked but on package 5, no call is sent and the dialog that appears carries the
        // buy-boost view.
        chat(10, "5").findViewById(R.id.img_videocall).performClick();
        settle();
        assertTrue(Backend.recorded("call").isEmpty());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt_buyboost));
    }

    @Test
    public void inCallMicAndSpeakerToggle() {
        // AudioCallActivity only swaps the on and off views in each pair, so these asserts check
        // visibility alone.
        AudioCallActivity a = open(AudioCallActivity.class, new Intent());
        a.rl_microphoneon.performClick();
        assertEquals(View.GONE, a.rl_microphoneon.getVisibility());
        assertEquals(View.VISIBLE, a.rl_microphoneoff.getVisibility());
        a.rl_microphoneoff.performClick();
        assertEquals(View.VISIBLE, a.rl_microphoneon.getVisibility());
        a.rl_speakeron.performClick();
        assertEquals(View.VISIBLE, a.rl_speakeroff.getVisibility());
        a.rl_speakeroff.performClick();
        assertEquals(View.VISIBLE, a.rl_speakeron.getVisibility());

        // AudioActivity also drives the AudioManager: the mic-on click mutes the microphone and
        // the speaker-off click turns speakerphone on.
        AudioActivity call = open(AudioActivity.class, new Intent().putExtra("name", "Nora"));
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        call.rl_microphoneon.performClick();
        assertTrue(audio.isMicrophoneMute());
        assertEquals(View.VISIBLE, call.rl_microphoneoff.getVisibility());
        call.rl_speakeroff.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(View.VISIBLE, call.rl_speakeron.getVisibility());
    }

    @Test
    public void callScreensReadTheirKeySetAndTheCallFlags() {
        // callType1, Picked and Connected are read when a screen is created, so each is set before
        // the screen that must see it opens.
        settings.saveString("callType1", "Audio");
        settings.saveString("Picked", "No");
        settings.saveString("Connected", "No");
        AudioActivity caller = open(AudioActivity.class, new Intent().putExtra("TWILIO_ACCESS_TOKEN", "t1").putExtra("roomID", "r1").putExtra("name", "Nora"));
        // The caller key set: TWILIO_ACCESS_TOKEN, roomID and name come from the intent, and the
        // call type comes from settings.
        assertEquals("t1 r1 Nora Audio", caller.accessToken + " " + caller.room + " " + caller.name + " " + caller.callType);
        // Picked No with Connected No gives Calling…; Picked Yes gives Connecting…; Connected Yes
        // gives Connected.
        assertEquals("Calling…", text(caller, R.id.txt_status));
        settings.saveString("Picked", "Yes");
        // The receiver key set is TOKEN, ROOM and NAME.
        VideoActivity receiver = open(VideoActivity.class, new Intent().putExtra("TOKEN", "t2").putExtra("ROOM", "r2").putExtra("NAME", "Mia"));
        assertEquals("t2 r2 Mia", receiver.accessToken + " " + receiver.room + " " + receiver.name);
        assertEquals("Connecting…", text(receiver, R.id.txt_status));
        settings.saveString("Connected", "Yes");
        assertEquals("Connected", text(open(AudioActivity.class, new Intent()), R.id.txt_status));

        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // With the ring stream at volume 5, the video ringing screen builds its texts from NAME
        // and notificationType and starts its ringtone.
        CallNotificationActivity ringing = open(CallNotificationActivity.class, new Intent().putExtra("pageNo", 2)
                .putExtra("ROOM", "r3").putExtra("NAME", "Nora").putExtra("TOKEN", "t3").putExtra("notificationType", "Video"));
        assertEquals("Nora calling you", ringing.caller_name.getText().toString());
        assertEquals("Video call", ringing.incoming_call_title.getText().toString());
        // soundUri is an android.resource URI whose last segment is the raw resource id. Mapping
        // that id back must give ringtone, the source Ringing.allow registered with the media
        // player shadow.
        assertEquals("ringtone", ringing.getResources().getResourceEntryName(Integer.parseInt(ringing.soundUri.getLastPathSegment())));
        assertEquals(ringing.getPackageName(), ringing.soundUri.getAuthority());
        assertTrue(ringing.ringtone.isPlaying());
    }

    @Test
    public void ringingScreensAnimateOnTheMainThread() {
        Throwable[] failed = new Throwable[1];
        // Replaces Ringing's filter, so a Timer-thread failure is recorded here instead of being
        // dropped.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> failed[0] = e);
        Intent push = new Intent().putExtra("pageNo", 2).putExtra("userId", id(nora)).putExtra("NAME", "Nora");
        CallNotificationActivity video = open(CallNotificationActivity.class, push);
        AudioCallNotificationActivity audio = open(AudioCallNotificationActivity.class, push);
        // && binds tighter than ||, so the wait stops once both images animate or as soon as any
        // thread fails.
        waitFor(() -> video.img_incoming.getAnimation() != null && audio.img_incoming.getAnimation() != null || failed[0] != null);
        settle();
        assertNull(failed[0]);
    }

    @Test
    public void declineTellsTheServerAndClosesOnlyOnItsAnswer() {
        Intent push = new Intent().putExtra("pageNo", 2).putExtra("userId", id(nora)).putExtra("NAME", "Nora");
        AudioCallNotificationActivity audio = open(AudioCallNotificationActivity.class, push);
        // The screen must stay open right after the click and finish only once the server's answer
        // arrives.
        audio.txt_decline.performClick();
        assertFalse(audio.isFinishing());
        waitFor(audio::isFinishing);
        JsonObject end = Backend.recorded("call-end").get(0);
        // The call-end names Nora as userId, Audio as the type and Mia, who declined, under $by.
        assertEquals(id(nora) + " Audio " + id(me), end.get("userId").getAsString() + " " + end.get("callType").getAsString() + " " + end.get("$by").getAsString());

        CallNotificationActivity video = open(CallNotificationActivity.class, push);
        video.findViewById(R.id.activity_hang_up_button).performClick();
        waitFor(video::isFinishing);
        assertEquals("Video", Backend.recorded("call-end").get(1).get("callType").getAsString());
    }

    /**
     * Counts receivers registered on the application whose intent filter lists the action.
     */
    private static long receivers(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getIntentFilter().hasAction(action)).count();
    }

    @Test
    public void leavingARingingScreenStopsTheRingTheTimerAndTheReceiver() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Intent push = new Intent().putExtra("pageNo", 2).putExtra("userId", id(nora)).putExtra("NAME", "Nora");
        ActivityController<CallNotificationActivity> video = Robolectric.buildActivity(CallNotificationActivity.class, push).setup();
        ActivityController<AudioCallNotificationActivity> audio = Robolectric.buildActivity(AudioCallNotificationActivity.class, push).setup();
        // A pause and resume must not register a receiver twice, so each action still has exactly
        // one.
        video.pause().resume();
        audio.pause().resume();
        assertEquals(1, receivers("MyAction"));
        assertEquals(1, receivers("MyAction1"));
        // After destroy there is no receiver left and the ringtone has stopped. Each Timer is
        // cancelled, which is why schedule then throws IllegalStateException.
        video.pause().stop().destroy();
        audio.pause().stop().destroy();
        assertEquals(0, receivers("MyAction") + receivers("MyAction1"));
        assertFalse(video.get().ringtone.isPlaying());
        assertFalse(audio.get().ringtone.isPlaying());
        // A no-op task, used only to probe whether the timers still accept work.
        TimerTask nothing = new TimerTask() {
            @Override
            public void run() {
            }
        };
        assertThrows(IllegalStateException.class, () -> video.get().timer.schedule(nothing, 0));
        assertThrows(IllegalStateException.class, () -> audio.get().timer.schedule(nothing, 0));
    }
}
