/*
 * Robolectric tests cover the owner's side of dates: the list of active dates, the archive, the
 * screen of requests and conversations for one date, and the list for booking confirmed dates.
 * Dates, join requests and acceptances are set up through the REST API with DateKit, and the
 * screens are then opened from intents. One test also connects two socket.io clients, the app's
 * own for `me` and a second for `cara`, and expects the request list to update as events arrive.
 * DateKit.back stands in for the user returning to a covered screen, after which the lists are
 * expected to reload.
 */
package com.lanvalor.app.ui.date;

import static com.lanvalor.app.BackendSession.*;
import static com.lanvalor.app.ui.date.DateKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.modal.message.BlockUsers;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.date.request.AcceptDateRequestActivity;
import com.lanvalor.app.ui.message.DateChatRoomActivity;
import com.lanvalor.app.ui.message.MessageAboutDateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;

/** My and archived dates, accepting or declining people who asked, booking a confirmed date. */
@RunWith(RobolectricTestRunner.class)
public class MyDatesJobTest {
    /**
     * Shared body for mine; the extra JSON appended after it must start with a comma, so
     * mine("Hike", ",\"seekingWeekEnd\":true") yields
     * {"title":"Hike",...,"cost":"$","seekingWeekEnd":true}, and "" leaves just these fields.
     */
    private static final String FIELDS = "\"description\":\"Eggs\",\"location\":\"Soho\",\"active\":true,\"cost\":\"$\"";
    private JsonObject me, bob;
    /**
     * Set only by the requests test; the others leave it null, which tearDown checks.
     */
    private Socket caraSocket;

    @Before
    public void setUp() {
        DateKit.reset();
        me = user("Mia", 40.7128, -74.0060, null);
        bob = user("Bob", 40.72, -74.0, null);
        signIn(me);
    }

    @After
    public void tearDown() {
        // Both sockets are disconnected before DateKit.reset, so no connection is left open
        // against a reset backend.
        if (caraSocket != null) {
            caraSocket.disconnect();
        }
        // The app's socket may be null in tests that never create it, hence the check.
        Socket s = ((WouYouApplication) RuntimeEnvironment.getApplication()).getSocket();
        if (s != null) {
            s.disconnect();
        }
        DateKit.reset();
    }

    /**
     * Takes a View, so it works on list rows and on dialog or window decor views as well as
     * activities.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Creates a date owned by `me` and returns its id.
     */
    private String mine(String title, String more) {
        return date(me, "{\"title\":\"" + title + "\"," + FIELDS + more + "}").get("_id").getAsString();
    }

    @Test
    public void myDatesEditAndOpenArchivedDatesComeBackWhenEdited() {
        mine("Brunch", ",\"seekingWeekDay\":true,\"seekingEvening\":true");
        String hike = mine("Hike", ",\"seekingWeekEnd\":true");
        // Deleting moves Hike to the archive, so the list below shows only Brunch.
        post(me, "api/date/delete-date", "{\"dateId\":\"" + hike + "\"}");

        MyAllDatesActivity all = open(MyAllDatesActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAllDatesActivity.class).putExtra("pageNo", 36));
        RecyclerView rv = all.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(rv) == 1);
        View row = row(rv, 0);
        assertEquals("Brunch", text(row, R.id.txt_titles));
        for (int shown : new int[]{R.id.txt_titles, R.id.txt_venuname, R.id.txt_distance}) {
            assertEquals(View.VISIBLE, row.findViewById(shown).getVisibility());
        }
        assertTrue(text(row, R.id.txt_distance).endsWith(" mi"));
        // The flags were sent as weekday then evening, yet the text reads Evening first, so the
        // order comes from the screen, not the request.
        assertEquals(" Evening,Weekday", text(row, R.id.txt_availablity));
        // Opened with pageNo 36, the share icon is hidden; without that extra (see the chat test)
        // it shows and txt_other is gone.
        assertEquals(View.GONE, row.findViewById(R.id.img_share).getVisibility());
        // From this list, the three dots go straight to the edit screen, while archived rows open
        // a menu dialog first.
        click(row.findViewById(R.id.img_threedot));
        started(all, EditDateActivity.class);
        click(row);
        assertEquals(12, started(all, DateDetailActivity.class).getIntExtra("pageNo", 0));

        click(all.findViewById(R.id.txt_other));
        ArchivedDatesActivity archived = next(all, ArchivedDatesActivity.class);
        RecyclerView arv = archived.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(arv) == 1);
        assertEquals("Hike", text(row(arv, 0), R.id.txt_titles));
        click(row(arv, 0).findViewById(R.id.img_threedot));
        click(dialog().findViewById(R.id.txt_editdate));
        Intent e = started(archived, EditDateActivity.class);
        assertEquals(hike, e.getStringExtra("dateId"));
        // The default of true makes a missing extra fail as well as a wrong one.
        assertFalse(e.getBooleanExtra("isTemplate", true));
        EditDateActivity edit = open(EditDateActivity.class, e);
        waitFor(() -> edit.edt_title.getText().toString().equals("Hike"));
        // Submitting an archived date unchanged reactivates it: the archive empties and the active
        // list grows to two.
        click(edit.txt_submit);
        waitFor(edit::isFinishing);
        assertEquals(0, get(me, "api/date/v2/archive-date").getAsJsonArray("data").size());
        assertEquals(2, get(me, "api/date/v2/user-dates").getAsJsonArray("data").size());
    }

    @Test
    public void comingBackFromReactivatingAnArchivedDateListsTheOthers() {
        post(me, "api/date/delete-date", "{\"dateId\":\"" + mine("Brunch", ",\"seekingWeekEnd\":true") + "\"}");
        post(me, "api/date/delete-date", "{\"dateId\":\"" + mine("Hike", ",\"seekingWeekEnd\":true") + "\"}");
        ArchivedDatesActivity archived = open(ArchivedDatesActivity.class, new Intent(RuntimeEnvironment.getApplication(), ArchivedDatesActivity.class));
        RecyclerView rv = archived.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(rv) == 2);
        // Row 0 is expected to be Hike, the date archived second.
        click(row(rv, 0).findViewById(R.id.img_threedot));
        click(dialog().findViewById(R.id.txt_editdate));
        EditDateActivity edit = next(archived, EditDateActivity.class);
        waitFor(() -> edit.edt_title.getText().toString().equals("Hike"));
        click(edit.txt_submit);
        waitFor(edit::isFinishing);
        // Pause, stop, restart and resume of the archive are expected to reload it, leaving only
        // Brunch.
        back(archived);
        waitFor(() -> count(rv) == 1);
        assertEquals("Brunch", text(row(rv, 0), R.id.txt_titles));
    }

    @Test
    public void fromAChatTheShareIconReturnsThePickedDate() {
        mine("Brunch", ",\"seekingWeekDay\":true");
        MyAllDatesActivity all = open(MyAllDatesActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAllDatesActivity.class));
        RecyclerView rv = all.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(rv) == 1);
        assertEquals(View.GONE, all.findViewById(R.id.txt_other).getVisibility());
        click(row(rv, 0).findViewById(R.id.img_share));
        // Instead of opening anything, the share icon sets result code 35 with the picked date as
        // the serializable "data" extra.
        assertEquals(35, shadowOf(all).getResultCode());
        assertEquals("Brunch", ((DateListModal1) shadowOf(all).getResultIntent().getSerializableExtra("data")).getTitle());
    }

    @Test
    public void theOwnerSeesRequestsAndConversationsAcceptsDeclinesAndInvites() throws Exception {
        String brunch = mine("Brunch", ",\"seekingWeekDay\":true");
        // Bob's request stays unanswered, while Cara's is accepted without hearts, so she appears
        // as a conversation rather than a request.
        String bobRoom = join(bob, me, brunch);
        JsonObject cara = user("Cara", 40.73, -74.0, null), dan = user("Dan", 40.74, -74.0, null), eve = user("Eve", 40.75, -74.0, null);
        String caraRoom = join(cara, me, brunch);
        accept(me, cara, brunch, caraRoom, false);
        WouYouApplication app = (WouYouApplication) RuntimeEnvironment.getApplication();
        // onCreate is called by hand so that the application sets up its socket before it is
        // connected as the signed-in `me`.
        app.onCreate();
        app.getSocket().connect();
        IO.Options o = new IO.Options();
        // Cara's client passes her id as the token query.
        o.query = "token=" + id(cara);
        caraSocket = IO.socket(app.getString(R.string.socket_url), o).connect();
        // Both clients must have joined before any live event is relied on.
        waitJoined(app.getSocket(), id(me));
        waitJoined(caraSocket, id(cara));

        String share = get(me, "api/date/date-detail-request?dateId=" + brunch).getAsJsonArray("data").get(0).getAsJsonObject().get("shareUrl").getAsString();
        ArrayList<BlockUsers> blocked = new ArrayList<>();
        // Dan is marked blocked only through this intent extra, with byMe true; nothing on the
        // server blocks him.
        blocked.add(new Gson().fromJson("{\"userId\":\"" + id(dan) + "\",\"byMe\":true}", BlockUsers.class));
        MessageAboutDateActivity about = open(MessageAboutDateActivity.class, new Intent(app, MessageAboutDateActivity.class)
                .putExtra("dateId", brunch).putExtra("shareUrl", share).putExtra("dateuserId", id(me)).putExtra("isDateConfirm", false)
                .putExtra("blockedUsers", blocked).putExtra("othersName", "Bob"));
        RecyclerView requests = about.findViewById(R.id.requestmRecyclerview), chats = about.findViewById(R.id.converstionmRecyclerview);
        // One request (Bob) and one conversation (Cara) are expected.
        waitFor(() -> count(requests) == 1 && count(chats) == 1);
        assertEquals("Brunch", text(about.getWindow().getDecorView(), R.id.txt_datename));
        click(about.findViewById(R.id.txt_invite));
        assertEquals(share, shared(about).getStringExtra(Intent.EXTRA_TEXT));
        click(row(chats, 0));
        Intent chat = started(about, DateChatRoomActivity.class);
        assertEquals(caraRoom, chat.getStringExtra("roomId"));
        assertEquals(id(me), chat.getStringExtra("dateUserId"));

        // Each wait follows a socket event from Cara, her heart and then her lastmessage, right
        // after a new join, so the list is expected to pick up the new requests when those events
        // arrive.
        join(dan, me, brunch);
        post(cara, "api/date/confirm-heart", "{\"roomId\":\"" + caraRoom + "\"}");
        waitFor(() -> count(requests) == 2);
        join(eve, me, brunch);
        caraSocket.emit("lastmessage", new JSONObject().put("message", "See you").put("roomId", caraRoom).put("userId", id(cara)).put("dateId", brunch));
        waitFor(() -> count(requests) == 3);

        // Rows run Bob, Dan, Eve; Dan's row shows the blocked dialog instead of opening a screen.
        click(row(requests, 1));
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("You have blocked Dan.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        click(row(requests, 0));
        AcceptDateRequestActivity ask = next(about, AcceptDateRequestActivity.class);
        // The shown message is the one join sends.
        assertEquals("Count me in", text(ask.getWindow().getDecorView(), R.id.txt_chance));
        assertEquals(bobRoom, ask.getIntent().getStringExtra("roomId"));
        // txt_send accepts Bob, and txt_edit on Eve's screen declines her; the API checks below
        // confirm both.
        click(ask.findViewById(R.id.txt_send));
        waitFor(ask::isFinishing);
        click(row(requests, 2));
        AcceptDateRequestActivity ask2 = next(about, AcceptDateRequestActivity.class);
        click(ask2.findViewById(R.id.txt_edit));
        waitFor(ask2::isFinishing);

        JsonObject data = get(me, "api/date/date-detail-request?dateId=" + brunch).getAsJsonArray("data").get(0).getAsJsonObject();
        // Only Dan is left among the requests: Bob became a conversation and Eve was removed.
        assertEquals("Dan", data.getAsJsonArray("chatRequestRooms").get(0).getAsJsonObject().getAsJsonObject("userId").get("firstName").getAsString());
        StringBuilder names = new StringBuilder();
        for (JsonElement r : data.getAsJsonArray("dateChatRooms")) {
            names.append(r.getAsJsonObject().getAsJsonObject("userId").get("firstName").getAsString());
        }
        // Names are joined in order, so the conversations must come back as Bob then Cara.
        assertEquals("BobCara", names.toString());
    }

    @Test
    public void aConfirmedDateIsBookedAtItsOwnTimeOrAPickedOne() throws Exception {
        long gala = 1924992000000L;
        String dinner = mine("Dinner", ",\"seekingWeekDay\":true");
        String galaId = mine("Gala", ",\"seekingSpecialDate\":" + gala);
        // Accepted with both hearts, each date is confirmed and so appears in the booking list.
        accept(me, bob, dinner, join(bob, me, dinner), true);
        accept(me, bob, galaId, join(bob, me, galaId), true);

        SelectDateActivity sel = open(SelectDateActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class));
        RecyclerView rv = sel.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(rv) == 2);
        // Gala is listed first, so row 1 is Dinner.
        assertEquals("Gala", sel.dataList.get(0).getTitle());
        click(row(rv, 1));
        Intent detail = started(sel, DateDetailActivity.class);
        assertEquals(dinner, detail.getStringExtra("dateId"));
        assertEquals(id(me), detail.getStringExtra("dateuserId"));

        click(row(rv, 1).findViewById(R.id.img_threedot));
        // The menu reuses the txt_editdate id, labelled "Add to Calendar".
        assertEquals("Add to Calendar", text(dialog().getWindow().getDecorView(), R.id.txt_editdate));
        click(dialog().findViewById(R.id.txt_editdate));
        TextView when = dialog().findViewById(R.id.edt_date);
        click(dialog().findViewById(R.id.txt_submit));
        assertEquals("Please select a date", ShadowToast.getTextOfLatestToast());
        // The text is set straight into the field; read as dd/MM this is 5 June 2031 at 20:00 in
        // the default time zone.
        when.setText("05/06/2031 08:00 PM");
        click(dialog().findViewById(R.id.txt_submit));
        // A booked date leaves the list.
        waitFor(() -> count(rv) == 1);
        long picked = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).parse("05/06/2031 08:00 PM").getTime();

        click(row(rv, 0).findViewById(R.id.img_threedot));
        // Gala has its own special date, so booking it needs no picker.
        click(dialog().findViewById(R.id.txt_editdate));
        waitFor(() -> count(rv) == 0);

        JsonObject booked = get(me, "api/connection/message-my-booked");
        assertEquals(2, booked.getAsJsonArray("data").size());
        for (JsonElement e : booked.getAsJsonArray("data")) {
            JsonObject d = e.getAsJsonObject();
            long at = com.lanvalor.app.utils.Utils.datetimeinMilleSec(com.lanvalor.app.utils.Utils.getSeeking(d.get("isDateBookedDate").getAsString()));
            // The title is the failure message; Gala must be booked at its own instant and Dinner
            // at the picked one.
            assertEquals(d.get("title").getAsString(), d.get("title").getAsString().equals("Gala") ? gala : picked, at);
        }
    }

    @Test
    public void aDateBookedFromSelectADateLeavesItComingBackAndOpenedAfresh() {
        String dinner = mine("Dinner", ""), galaId = mine("Gala", ",\"seekingSpecialDate\":1924992000000");
        accept(me, bob, dinner, join(bob, me, dinner), true);
        accept(me, bob, galaId, join(bob, me, galaId), true);
        SelectDateActivity sel = open(SelectDateActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class));
        RecyclerView rv = sel.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(rv) == 2);
        click(row(rv, 0).findViewById(R.id.img_threedot));
        click(dialog().findViewById(R.id.txt_editdate));
        waitFor(() -> count(rv) == 1);
        // The count is already 1, so the test waits for a new adapter after back instead, to be
        // sure the list really reloaded.
        RecyclerView.Adapter<?> booked = rv.getAdapter();
        back(sel);
        waitFor(() -> rv.getAdapter() != booked);
        assertEquals(1, count(rv));
        assertEquals("Dinner", sel.dataList.get(0).getTitle());

        // A freshly opened instance must also list only Dinner.
        SelectDateActivity again = open(SelectDateActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectDateActivity.class));
        waitFor(() -> again.dataList != null);
        assertEquals(1, again.dataList.size());
        assertEquals("Dinner", again.dataList.get(0).getTitle());
    }
}
