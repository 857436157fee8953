/*
 * Tests MainActivity's Matches tab and AcceptChatActivity under Robolectric. Requests between
 * users are made through the connection REST calls in request(), and chat state is checked through
 * ChatKit. open() logs in, switches to the Matches tab and drains queued intents. Rows are then
 * read from the fragment's two lists, the requests list and the matches list. The cases cover list
 * contents, search, refresh, tab switching, a profile's star opening the chat, the empty view,
 * plan limits in onItemClick, and accepting or declining a request.
 */
package com.lanvalor.app.fragment;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.ui.matches.AcceptChatActivity;
import com.lanvalor.app.ui.matches.ChatKit;
import com.lanvalor.app.ui.matches.ChatRoomActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** Requests and matches, accept or decline: MainActivity's Matches tab and AcceptChatActivity. */
@RunWith(RobolectricTestRunner.class)
public class MatchesFragmentTest {
    private JsonObject me;
    /**
     * Both controllers are destroyed in tearDown when set, the accept screen before the main one.
     */
    private ActivityController<MainActivity> controller;
    private ActivityController<AcceptChatActivity> accept;

    @Before
    public void setUp() {
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
    }

    @After
    public void tearDown() {
        if (accept != null) {
            accept.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // ChatKit.close runs before reset in every test, whether or not the test used a chat.
        ChatKit.close();
        reset();
    }

    /** from asks to; with accepted, to accepts through the REST API. */
    public static void request(JsonObject from, JsonObject to, boolean accepted) {
        // The message is "Hello from " plus the sender's first name, which the accept screen later
        // shows.
        call("POST", token(from), "api/connection/send-request", "{\"reciverId\":\"" + id(to) + "\",\"message\":\"Hello from "
                + from.getAsJsonObject("data").get("firstName").getAsString() + "\"}");
        if (accepted) {
            // The recipient lists its own requests and accepts the one whose userId is the
            // sender's, using its connection _id. If none matches, nothing is accepted.
            JsonObject list = call("POST", token(to), "api/connection/request-and-rooms", "{}");
            for (JsonElement e : list.getAsJsonObject("data").getAsJsonArray("request")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(id(from))) {
                    call("POST", token(to), "api/connection/accept-request", "{\"connectionId\":\"" + e.getAsJsonObject().get("_id").getAsString() + "\"}");
                }
            }
        }
    }

    private MatchesFragment open() {
        logIn(me);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        press(controller.get().findViewById(R.id.rl_matches));
        settle();
        // The loop has no body; it just pops intents until the queue is empty.
        while (next() != null) {
            // permission requests and other screens MainActivity opened on its own
        }
        return (MatchesFragment) controller.get().getSupportFragmentManager().findFragmentByTag(MatchesFragment.class.getName());
    }

    private static String names(RecyclerView list) {
        return ChatKit.texts(list, R.id.txt_name);
    }

    private static View row(RecyclerView list, int pos) {
        return ChatKit.row(list, pos);
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void requestsAndMatchesShowSearchAndRefresh() {
        // After these calls the first user's request is pending, and the second user's request to
        // the viewer is accepted. The viewer's request to the third user is accepted too, so
        // requests show one name and matches show two.
        JsonObject bob = user("Bob", 40.72, -74.0, null), cara = user("Cara", 40.73, -74.0, null), dina = user("Dina", 40.74, -74.0, null);
        request(bob, me, false);
        request(cara, me, true);
        request(me, dina, true);
        // peer is set up for the first match, whose row 0 is then expected to carry the online
        // drawable.
        ChatKit.peer(cara);
        MatchesFragment f = open();
        waitFor(() -> names(f.newchatRecyclerview).equals("Bob") && names(f.matchesRecyclerview).equals("Cara,Dina"));
        assertEquals(View.VISIBLE, f.txt_newchat.getVisibility());
        assertEquals(View.GONE, f.no_txt.getVisibility());
        assertEquals(fill(R.drawable.online), fill(row(f.matchesRecyclerview, 0).findViewById(R.id.txt_online)));

        press(f.img_search);
        assertEquals(View.VISIBLE, f.edt_search.getVisibility());
        // "din" keeps only the match whose name contains it.
        f.edt_search.setText("din");
        waitFor(() -> names(f.matchesRecyclerview).equals("Dina"));
        press(f.img_cross);
        waitFor(() -> names(f.matchesRecyclerview).equals("Cara,Dina"));

        // A match row opens the chat room with that user's id and first name as extras.
        press(row(f.matchesRecyclerview, 0));
        Intent chat = next();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(cara), chat.getStringExtra("userId"));
        assertEquals("Cara", chat.getStringExtra("user_name"));
        press(row(f.matchesRecyclerview, 1).findViewById(R.id.img_user));
        assertEquals(UserDetailActivity.class.getName(), next().getComponent().getClassName());

        // The new request comes from a user with an empty image list, and only the refresh below
        // can bring it into the list.
        request(user("Ezra", 40.75, -74.0, "\"imageURLs\":[]"), me, false);
        View layout = f.refreshLayout;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 900, 0));
        // Idles 4 seconds so the refresh gesture's reload completes; the new request then follows
        // the older one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor("Bob,Ezra", () -> names(f.newchatRecyclerview));
    }

    @Test
    public void switchingTabsAwayAndBackOpensTheMatchesAgain() {
        MatchesFragment f = open();
        press(controller.get().findViewById(R.id.rl_browse));
        press(controller.get().findViewById(R.id.rl_matches));
        // Switching away and back gives a new fragment instance under the same tag, not the old
        // one.
        assertNotSame(f, controller.get().getSupportFragmentManager().findFragmentByTag(MatchesFragment.class.getName()));
    }

    @Test
    public void aMatchsPhotoOpensTheProfileWhoseStarOpensTheChat() {
        JsonObject cara = user("Cara", 40.73, -74.0, null);
        request(cara, me, true);
        ChatKit.signedIn(cara);
        MatchesFragment f = open();
        waitFor(() -> names(f.matchesRecyclerview).equals("Cara"));
        press(row(f.matchesRecyclerview, 0).findViewById(R.id.img_user));
        ActivityController<UserDetailActivity> profile = Robolectric.buildActivity(UserDetailActivity.class, next()).setup();
        waitFor("Cara", () -> ((TextView) profile.get().findViewById(R.id.txt_name)).getText().toString());
        press(profile.get().findViewById(R.id.img_star));
        Intent star = shadowOf(profile.get()).getNextStartedActivity();
        // The chat must receive the id of the viewer's first room, as the REST listing returns it.
        assertEquals(call("POST", token(me), "api/connection/request-and-rooms", "{}").getAsJsonObject("data")
                .getAsJsonArray("rooms").get(0).getAsJsonObject().get("_id").getAsString(), star.getStringExtra("roomId"));
        ActivityController<ChatRoomActivity> chat = ChatKit.launch(ChatRoomActivity.class, star);
        settle();
        // After the chat opens and settles, the viewer's unread count for this match is 0.
        assertEquals(0L, ((Number) ChatKit.value("chats/" + id(me) + "/" + id(cara) + "/count")).longValue());
        chat.pause().stop().destroy();
        profile.pause().stop().destroy();
    }

    @Test
    public void noRequestsAndNoMatchesShowTheEmptyView() {
        MatchesFragment f = open();
        waitFor(() -> f.no_txt.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.txt_newchat.getVisibility());
    }

    @Test
    public void plansFiveAndSixOpenOnlyTheFirstRequestsAndRooms() {
        request(user("Bob", 40.72, -74.0, null), me, false);
        MatchesFragment f = open();
        // A new account starts on package "6" here.
        assertEquals("6", f.subscription.getPackageId());
        waitFor(() -> names(f.newchatRecyclerview).equals("Bob"));
        OnlineUserModal bob = f.dataList.get(0);
        // For requests, click type 3 at position 6 starts nothing and shows the buy-boost dialog,
        // while position 5 opens AcceptChatActivity, so the first six requests are open.
        f.onItemClick(bob, 6, 3);
        assertNull(next());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt_buyboost));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel));
        f.onItemClick(bob, 5, 3);
        assertEquals(AcceptChatActivity.class.getName(), next().getComponent().getClassName());
        // For rooms, position 20 is blocked and 19 opens the chat. After the package changes to
        // "1", both limits are gone.
        f.onItemClick(bob, 20, 1, bob.getUserId(), "Bob", "");
        assertNull(next());
        f.onItemClick(bob, 19, 1, bob.getUserId(), "Bob", "");
        assertEquals(ChatRoomActivity.class.getName(), next().getComponent().getClassName());

        f.subscription.setPackageId("1");
        f.onItemClick(bob, 20, 1, bob.getUserId(), "Bob", "");
        assertEquals(ChatRoomActivity.class.getName(), next().getComponent().getClassName());
        f.onItemClick(bob, 6, 3);
        assertEquals(AcceptChatActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void acceptingARequestMakesBothChatEntriesAndOpensTheChat() {
        JsonObject bob = user("Bob", 40.72, -74.0, null), cara = user("Cara", 40.73, -74.0, null);
        request(bob, me, false);
        request(cara, me, false);
        ChatKit.peer(bob);
        MatchesFragment f = open();
        waitFor(() -> names(f.newchatRecyclerview).equals("Bob,Cara"));

        press(row(f.newchatRecyclerview, 0).findViewById(R.id.img_user));
        // The accept screen is built from the intent the row's photo started, so it gets the same
        // extras.
        accept = Robolectric.buildActivity(AcceptChatActivity.class, next()).setup();
        AcceptChatActivity a = accept.get();
        assertEquals("Hello from Bob", ((TextView) a.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals("Bob", ((TextView) a.findViewById(R.id.txt_name)).getText().toString());
        // Sending accepts, finishes the screen and starts the chat with the sender.
        press(a.findViewById(R.id.txt_send));
        waitFor(a::isFinishing);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(bob), chat.getStringExtra("userId"));
        Map<?, ?> mine = (Map<?, ?>) ChatKit.value("chats/" + id(me) + "/" + id(bob));
        Map<?, ?> theirs = (Map<?, ?>) ChatKit.value("chats/" + id(bob) + "/" + id(me));
        // Both chat entries exist after accepting: the viewer's is seen, and the sender's is
        // unseen with count 0. The viewer's entry also has block 0 and a time_stamp.
        assertEquals(true, mine.get("seen"));
        assertEquals(false, theirs.get("seen"));
        assertEquals(0L, ((Number) theirs.get("count")).longValue());
        assertEquals(0L, ((Number) mine.get("block")).longValue());
        assertTrue(mine.containsKey("time_stamp"));

        press(row(f.newchatRecyclerview, 1).findViewById(R.id.img_user));
        accept.pause().stop().destroy();
        accept = Robolectric.buildActivity(AcceptChatActivity.class, next()).setup();
        // The edit button also finishes the screen. Afterward no chat entry exists for this sender
        // and the request is gone, so it works as the decline.
        press(accept.get().findViewById(R.id.txt_edit));
        waitFor(accept.get()::isFinishing);

        // Pausing and resuming the activity makes the lists reload, after which only the accepted
        // user is a match and no requests remain.
        controller.pause().resume();
        waitFor(() -> names(f.matchesRecyclerview).equals("Bob") && names(f.newchatRecyclerview).isEmpty());
        assertNull(ChatKit.value("chats/" + id(me) + "/" + id(cara)));
    }
}
