/*
 * Drives MainActivity's Messages tab under Robolectric, against a backend reached through the
 * statically imported session helpers. Each test first builds users, dates, joins and hearts with
 * DateKit and raw API calls, and only then calls open, so the lists the fragment loads already
 * hold that state. Cards are checked two ways: titles reads the rendered rows, and kinds reads the
 * fragment's dataList as sorted title:type pairs, so neither depends on row order. After each
 * server-side change the test polls with waitFor until the fragment shows it, and opened or next
 * reads the activity a press started.
 */
package com.lanvalor.app.fragment;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.date.request.ViewDateRequestActivity;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.matches.ChatKit;
import com.lanvalor.app.ui.message.DateChatDetailActivity;
import com.lanvalor.app.ui.message.DateChatRoomActivity;
import com.lanvalor.app.ui.message.DateKit;
import com.lanvalor.app.ui.message.MessageAboutDateActivity;
import com.lanvalor.backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Message lists: MainActivity's Messages tab with its four lists, search, socket reloads and card routing. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFragmentTest {
    /**
     * me is the logged-in user in every test; olga owns the Museum and Concert dates that me
     * joins.
     */
    private JsonObject me, olga;
    /**
     * Set only inside open, so it stays null for a test that fails before opening the tab;
     * tearDown checks for that.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // reset runs here and again in tearDown, so no test sees users or dates that an earlier
        // test made.
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
        olga = user("Olga", 40.73, -74.0, null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // ChatKit is closed only after the activity is destroyed, so the activity does not outlive
        // the sockets it uses.
        ChatKit.close();
        reset();
    }

    private MessagesFragment open() {
        // The login is stored before MainActivity is built, so the activity starts as me.
        logIn(me);
        ChatKit.appSocket();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets work the activity posted on startup finish before the tab is pressed.
        settle();
        press(controller.get().findViewById(R.id.rl_message));
        settle();
        // Empties the queue of started activities, so a later next() returns only what a card or
        // button press started.
        while (next() != null) {
            // permission requests and other screens MainActivity opened on its own
        }
        return (MessagesFragment) controller.get().getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getName());
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Name texts of the visible rows; the search check below splits this on commas to count the
     * rows.
     */
    private static String titles(MessagesFragment f) {
        return ChatKit.texts(f.mRecyclerview, R.id.txt_name);
    }

    /**
     * Sorting makes the string independent of list order. An empty string stands for a list that
     * was not loaded yet. Example: three cards give "Brunch:4,Concert:1,Museum:8".
     */
    private static String kinds(MessagesFragment f) {
        return f.dataList == null ? "" : f.dataList.stream().map(c -> c.getTitle() + ":" + c.getTypeOfCard()).sorted()
                .collect(java.util.stream.Collectors.joining(","));
    }

    /**
     * txt_title holds a card's preview line, such as "1 new request(s)" or the last chat message.
     */
    private static String content(MessagesFragment f, String title) {
        return ((TextView) card(f, title).findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * Linear scan that returns the first row whose name matches; when none does, the error lists
     * the titles that were present.
     */
    private static View card(MessagesFragment f, String title) {
        for (View row : ChatKit.rows(f.mRecyclerview)) {
            if (((TextView) row.findViewById(R.id.txt_name)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no card " + title + " in " + titles(f));
    }

    /**
     * Returns null when the press started no activity, as when a card shows an alert dialog
     * instead.
     */
    private String opened(MessagesFragment f, String title) {
        press(card(f, title));
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void tabsSearchAndSocketReloads() {
        // me owns Brunch, and olga owns Museum and Concert.
        String brunch = DateKit.date(me, "Brunch"), museum = DateKit.date(olga, "Museum"), concert = DateKit.date(olga, "Concert");
        // DateKit.join returns the room id; the ids kept here feed the accept call, the socket
        // message and the hearts below.
        DateKit.join(user("Bob", 40.72, -74.0, null), me, brunch, false);
        String museumRoom = DateKit.join(me, olga, museum, false);
        String room = DateKit.join(me, olga, concert, true);
        MessagesFragment f = open();
        // waitFor polls until the loaded data matches, because the lists arrive asynchronously
        // after open.
        waitFor("Brunch:4,Concert:1,Museum:8", () -> kinds(f));
        ChatKit.quiet();
        assertEquals("1 new request(s)", content(f, "Brunch"));

        // The My dates filter leaves only Brunch, the date me created. Matches leaves the two
        // dates olga owns, and Active brings back all three.
        press(f.txt_mydates);
        waitFor("Brunch", () -> titles(f));
        press(f.txt_matches);
        waitFor("Concert:1,Museum:8", () -> kinds(f));
        press(f.txt_active);
        waitFor("Brunch:4,Concert:1,Museum:8", () -> kinds(f));

        // Typing "mus" narrows the list to Museum; the cross clears the search, and all three rows
        // return.
        press(f.img_search);
        f.edt_search.setText("mus");
        waitFor("Museum", () -> titles(f));
        press(f.img_cross);
        waitFor(() -> titles(f).split(",").length == 3);

        // Socket-driven reloads are checked only after the app's socket has joined under me's id,
        // so the test waits for that join first.
        waitJoined(((WouYouApplication) controller.get().getApplication()).getSocket(), id(me));
        // A second joiner on Brunch changes its preview from 1 to 2 new requests without reopening
        // the tab.
        DateKit.join(user("Cara", 40.74, -74.0, null), me, brunch, false);
        waitFor("2 new request(s)", () -> content(f, "Brunch"));
        // olga accepts me's Museum request, and the Museum card's type changes from 8 to 1.
        call("POST", token(olga), "api/date/user-request-accept-date", "{\"dateId\":\"" + museum + "\",\"chatRequestRoomId\":\"" + museumRoom + "\"}");
        waitFor("Brunch:4,Concert:1,Museum:1", () -> kinds(f));
        // A lastmessage event from olga's socket, carrying the room and date ids, replaces the
        // Concert card's preview text.
        ChatKit.peer(olga).socket.emit("lastmessage", new JSONObject(Map.of("message", "See you there", "roomId", room, "userId", id(olga), "dateId", concert)));
        waitFor("See you there", () -> content(f, "Concert"));
        // Once both users have sent hearts in the Concert room, that card's type changes from 1 to
        // 6.
        DateKit.heart(me, concert, room);
        DateKit.heart(olga, concert, room);
        waitFor("Brunch:4,Concert:6,Museum:1", () -> kinds(f));

        // The Booked tab shows its own container and recycler; its single row opens
        // DateDetailActivity with the date id as an extra.
        press(f.txt_booked);
        assertEquals(View.VISIBLE, f.ll_booked.getVisibility());
        waitFor(() -> ChatKit.rows(f.mbookedRecyclerview).size() == 1);
        assertEquals("Central Park", ChatKit.texts(f.mbookedRecyclerview, R.id.txt_venuname));
        press(ChatKit.rows(f.mbookedRecyclerview).get(0));
        Intent detail = next();
        assertEquals(DateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(concert, detail.getStringExtra("dateId"));
    }

    @Test
    public void eachCardOpensItsScreen() {
        JsonObject bob = user("Bob", 40.72, -74.0, null), cara = user("Cara", 40.74, -74.0, null);
        String brunch = DateKit.date(me, "Brunch");
        String bobRoom = DateKit.join(bob, me, brunch, false);
        DateKit.join(me, olga, DateKit.date(olga, "Museum"), false);
        String concert = DateKit.date(olga, "Concert");
        String room = DateKit.join(me, olga, concert, true);
        MessagesFragment f = open();
        waitFor("Brunch:4,Concert:1,Museum:8", () -> kinds(f));
        ChatKit.quiet();

        // The route follows the card's type: Brunch (4) opens MessageAboutDateActivity, Museum (8)
        // opens ViewDateRequestActivity, and Concert (1) opens the chat room with these five
        // extras.
        assertEquals(MessageAboutDateActivity.class.getName(), opened(f, "Brunch"));
        assertEquals(ViewDateRequestActivity.class.getName(), opened(f, "Museum"));
        press(card(f, "Concert"));
        Intent chat = next();
        assertEquals(DateChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(room, chat.getStringExtra("roomId"));
        assertEquals(concert, chat.getStringExtra("dateId"));
        assertEquals(id(olga), chat.getStringExtra("dateUserId"));
        assertEquals("Olga", chat.getStringExtra("otheruserName"));
        assertEquals("Concert", chat.getStringExtra("dateTitle"));

        // me accepts Bob on Brunch and both send hearts, which moves Brunch to type 6. On Concert,
        // Cara and olga exchange hearts, which makes Concert type 9 for me.
        call("POST", token(me), "api/date/user-request-accept-date", "{\"dateId\":\"" + brunch + "\",\"chatRequestRoomId\":\"" + bobRoom + "\"}");
        DateKit.heart(me, brunch, bobRoom);
        DateKit.heart(bob, brunch, bobRoom);
        String caraRoom = DateKit.join(cara, olga, concert, true);
        DateKit.heart(olga, concert, caraRoom);
        DateKit.heart(cara, concert, caraRoom);
        // Pressing Active again reloads the list with the new types.
        press(f.txt_active);
        waitFor("Brunch:6,Concert:9,Museum:8", () -> kinds(f));
        ChatKit.quiet();
        assertEquals(DateChatRoomActivity.class.getName(), opened(f, "Brunch"));
        // A Concert card of type 9 opens no activity; it shows a dialog naming the owner who
        // continued with someone else.
        assertNull(opened(f, "Concert"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Olga chose to continue the conversation with someone else.", ((TextView) d.findViewById(R.id.leftmsg)).getText().toString());
        // The dialog's back button starts MainActivity with pageNo 101.
        press(d.findViewById(R.id.txt_backmsg));
        Intent back = next();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(101, back.getIntExtra("pageNo", 0));
    }

    @Test
    public void theOwnersConfirmedDateNamesTheOtherPerson() {
        String brunch = DateKit.date(me, "Brunch");
        // olga joins me's Brunch, both send hearts, and me books the date, so me is the owner of a
        // confirmed date.
        String room = DateKit.join(olga, me, brunch, true);
        DateKit.heart(me, brunch, room);
        DateKit.heart(olga, brunch, room);
        call("POST", token(me), "api/date/booked-date", "{\"dateId\":\"" + brunch + "\",\"roomId\":\"" + room + "\",\"bookedDate\":1924905600000}");
        MessagesFragment f = open();
        waitFor("Brunch:6", () -> kinds(f));
        ChatKit.quiet();
        press(card(f, "Brunch"));
        Intent chat = next();
        // For the owner, the chat extras describe the other person: olga's id, name and uploaded
        // image URL.
        assertEquals(id(olga) + " Olga " + Backend.BASE + "uploads/Olga.png", chat.getStringExtra("otheruserid") + " "
                + chat.getStringExtra("otheruserName") + " " + chat.getStringExtra("otherUserImage"));
        // The chat room is started from the captured intent; tapping the user image opens the
        // detail screen, whose text names olga as the booked partner.
        ActivityController<DateChatRoomActivity> r = ChatKit.launch(DateChatRoomActivity.class, chat);
        press(r.get().findViewById(R.id.img_user));
        ActivityController<DateChatDetailActivity> d = ChatKit.launch(DateChatDetailActivity.class, shadowOf(r.get()).getNextStartedActivity());
        waitFor(() -> ((TextView) d.get().findViewById(R.id.txt_unlimited)).getText().toString().startsWith("Date is booked with Olga"));
        // The controllers are destroyed in reverse order of creation. The static instance is
        // cleared so the next test does not find this room.
        d.pause().stop().destroy();
        r.pause().stop().destroy();
        DateChatRoomActivity.instance = null;
    }

    @Test
    public void blockedOwnersGiveAnAlertInsteadOfTheChat() {
        String concert = DateKit.date(olga, "Concert");
        DateKit.join(me, olga, concert, true);
        // me blocks olga after joining her Concert, so the card still loads but must not open the
        // chat.
        call("POST", token(me), "api/connection/block-user", "{\"userId\":\"" + id(olga) + "\"}");
        MessagesFragment f = open();
        waitFor(() -> titles(f).equals("Concert"));
        ChatKit.quiet();
        assertNull(opened(f, "Concert"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("You have blocked Olga.", ((TextView) d.findViewById(R.id.dialogMsg)).getText().toString());
        // The dialog's submit button only dismisses it; no activity start is checked.
        press(d.findViewById(R.id.txt_submit));

        // The block id comes from the first entry of my-block and is used to unblock. olga then
        // blocks me, which reverses the direction of the block.
        JsonObject block = call("GET", token(me), "api/connection/my-block", null).getAsJsonArray("data").get(0).getAsJsonObject();
        call("POST", token(me), "api/connection/unblock", "{\"blockId\":\"" + block.get("_id").getAsString() + "\"}");
        call("POST", token(olga), "api/connection/block-user", "{\"userId\":\"" + id(me) + "\"}");
        press(f.txt_active);
        // Title and isByMe are checked in one string, so the wait ends only when the reloaded list
        // and the new block direction have both arrived.
        waitFor("Concertfalse", () -> titles(f) + f.blockedUsers.get(0).isByMe());
        assertNull(opened(f, "Concert"));
        assertEquals("Olga has blocked you.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
    }
}
