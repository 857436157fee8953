/*
 * Tests the notification list for a logged-in Ann, with a ContentProvider registered under the
 * calendar authority that records the last inserted event. The first test drives a full date
 * through the REST API: Ann creates it, Bob requests it, Ann accepts, both confirm and Bob books
 * it. It then grants the permissions and taps the first row's add button. It expects the event's
 * title, location and start in the provider, and the row's type to go from 6 to 5 in the adapter
 * and on the backend. The second test feeds onItemClick hand-built rows and compares the screen
 * and pageNo each type starts.
 */
package com.lanvalor.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.other.NotificationAdapter;
import com.lanvalor.app.modal.notification.NotificationModal;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification list: rows from the backend, add to calendar, and the routing per notificationType. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }

    /**
     * Booking time in epoch milliseconds, sent to add-to-calendar and expected back as the event's
     * DTSTART.
     */
    private static final long BOOKED = 1893456000000L;
    private Application app;
    /**
     * ann holds Ann's login token, and bob holds the token that register returned for Bob, not an
     * id.
     */
    private String ann, bob;

    /** The device calendar: keeps the last event inserted. */
    public static class Calendar extends ContentProvider {
        /**
         * Static so the test can read what the provider instance made by Robolectric received, and
         * cleared in setUp.
         */
        static ContentValues last;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            last = values;
            // Answers with a row uri carrying id 1, so the insert returns a non-null result.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only insert records anything, while queries, deletes and updates do nothing.
         */
        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        Session.reset();
        app = RuntimeEnvironment.getApplication();
        bob = Session.register("bob@example.com", "Bob");
        Session.register("ann@example.com", "Ann");
        ann = Session.login(app, "ann@example.com", "secret1").getAuthToken();
        // Cleared so that a value left by the last test cannot satisfy this test's wait.
        Calendar.last = null;
        // Registered under the authority that CalendarContract uses, so the app's calendar inserts
        // land in this provider.
        Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
    }

    private NotificationListActivity open() {
        return Robolectric.buildActivity(NotificationListActivity.class,
                new Intent(app, NotificationListActivity.class).putExtra("pageNo", 1)).setup().get();
    }

    @Test
    public void aBookedDateIsAddedToTheDeviceCalendar() throws Exception {
        String date = Session.call("POST", "api/date/create-date", ann,
                "{\"title\":\"Picnic\",\"location\":\"The park\",\"description\":\"Lunch outside\"}").getAsJsonObject("data").get("_id").getAsString();
        Session.call("POST", "api/date/chat-request-date", bob, "{\"dateId\":\"" + date + "\",\"message\":\"me too\"}");
        // The room id comes from the first chat request on the date, which is Bob's, and accept,
        // confirm-heart and add-to-calendar all take it.
        String room = Session.call("GET", "api/date/date-detail-request?dateId=" + date, ann, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("chatRequestRooms").get(0).getAsJsonObject().get("_id").getAsString();
        Session.call("POST", "api/date/user-request-accept-date", ann, "{\"dateId\":\"" + date + "\",\"chatRequestRoomId\":\"" + room + "\"}");
        Session.call("POST", "api/date/confirm-heart", ann, "{\"roomId\":\"" + room + "\"}");
        Session.call("POST", "api/date/confirm-heart", bob, "{\"roomId\":\"" + room + "\"}");
        Session.call("POST", "api/date/add-to-calendar", bob, "{\"roomId\":\"" + room + "\",\"bookdate\":" + BOOKED + "}");
        // The location permissions are granted along with the calendar ones before the screen is
        // opened.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);

        NotificationListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.mRecyclerview);
        Session.waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // Laid out by hand so the first row gets a view holder, with enough height for several
        // rows.
        list.layout(0, 0, 1000, 4000);
        // ItemList is read statically from the adapter, and the newest row is type 6, the one
        // whose add button is checked next.
        assertEquals(6, NotificationAdapter.ItemList.get(0).getNotificationType());
        View add = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_next);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The insert happens asynchronously, so the recorded values are awaited.
        Session.waitFor(() -> Calendar.last != null);
        // After the add, the row's type becomes 5 locally, and the last assertion checks the
        // backend's newest notification as well.
        assertEquals(5, NotificationAdapter.ItemList.get(0).getNotificationType());
        assertEquals("Picnic", Calendar.last.getAsString(CalendarContract.Events.TITLE));
        assertEquals("The park", Calendar.last.getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(BOOKED, (long) Calendar.last.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(5, Session.call("GET", "api/users/notification?limit=1", ann, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("notificationType").getAsInt());
    }

    @Test
    public void aRowTapRoutesByNotificationType() {
        NotificationListActivity screen = open();
        // Parallel arrays give, for each type, the class expected to start (null when none does)
        // and the expected pageNo extra.
        int[] types = {1, 4, 10, 11};
        String[] screens = {MainActivity.class.getName(), MainActivity.class.getName(), SubscriptionPlanNewActivity.class.getName(), null};
        int[] pages = {101, 102, 0, 0};
        for (int i = 0; i < types.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("notificationType", types[i]);
            // Each row sets only notificationType and is passed with position 0 and a third
            // argument of 1.
            screen.onItemClick(new Gson().fromJson(row, NotificationModal.class), 0, 1);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // getNextStartedActivity consumes the intent, so each loop turn sees only the start
            // its own click caused.
            assertEquals(screens[i], next == null ? null : next.getComponent().getClassName());
            if (next != null) {
                assertEquals(pages[i], next.getIntExtra("pageNo", 0));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("notificationType", 11);
        // Type 11 with 2 as the third argument also starts nothing, just as it did with 1.
        screen.onItemClick(new Gson().fromJson(row, NotificationModal.class), 0, 2);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
