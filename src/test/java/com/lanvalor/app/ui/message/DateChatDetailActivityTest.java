/*
 * Tests the date chat details screen that opens from a date chat room, plus the not-confirmed
 * variant, against the test backend. In setup, a second user owns a date and the logged-in user
 * joins it, giving a room id. open() launches the room with a connected, joined socket, taps the
 * name to get the details intent, stops the room as if it were covered, and launches the details
 * with that intent. Tests set hearts through the backend and then check booking, calendar
 * insertion, reporting, hearting and leaving. The room and details controllers are closed in
 * tearDown, and the room's static instance is cleared so that no test sees the previous test's
 * room.
 */
package com.lanvalor.app.ui.message;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.ui.matches.ChatKit;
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
import org.robolectric.shadows.ShadowToast;

import io.socket.client.Socket;

/** Hearts and leaving from the details, DateChatDetailActivity (booking, calendar, report) and DateChatDetailNotConfirmActivity. */
@RunWith(RobolectricTestRunner.class)
public class DateChatDetailActivityTest {
    /**
     * The logged-in user and the owner of the date.
     */
    private JsonObject me, olga;
    private String dateId, roomId;
    /**
     * The room is only paused and stopped by open(), while the details screen runs its full
     * lifecycle.
     */
    private ActivityController<?> room, detail;

    @Before
    public void setUp() {
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
        olga = user("Olga", 40.73, -74.0, null);
        dateId = DateKit.date(olga, "Concert");
        roomId = DateKit.join(me, olga, dateId, true);
        // Location and calendar access are granted so that the booking can insert a calendar event
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    @After
    public void tearDown() {
        if (detail != null) {
            // The details screen is closed in full; the room has already been paused and stopped
            // by open(), so only destroy is left for it.
            detail.pause().stop().destroy();
        }
        if (room != null) {
            room.destroy();
        }
        // The room's static instance outlives the activity, so it is cleared here.
        DateChatRoomActivity.instance = null;
        ChatKit.close();
        reset();
    }

    /** The room as the Messages tab opens it, then its name tapped: the details with the extras the room passes. */
    private DateChatDetailActivity open(boolean senderHeart, boolean reciverHeart) {
        logIn(me);
        Socket s = ChatKit.appSocket();
        s.connect();
        // The socket must have joined before the room opens, so that events sent during the test
        // reach it.
        waitJoined(s, id(me));
        ActivityController<DateChatRoomActivity> r = ChatKit.launch(DateChatRoomActivity.class,
                DateChatRoomActivityTest.intent(dateId, roomId, olga, senderHeart, reciverHeart));
        room = r;
        settle();
        press(r.get().findViewById(R.id.img_user));
        // The intent the room started for its details screen, reused as it is so that the details
        // get the same extras.
        Intent i = shadowOf(r.get()).getNextStartedActivity();
        r.pause().stop();
        ActivityController<DateChatDetailActivity> d = ChatKit.launch(DateChatDetailActivity.class, i);
        detail = d;
        // The details layout becomes visible once its data has loaded.
        waitFor(() -> d.get().findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return d.get();
    }

    private JsonObject heartDetails() {
        return call("GET", token(me), "api/date/date-details-heart?dateId=" + dateId + "&roomId=" + roomId, null).getAsJsonObject("data");
    }

    @Test
    public void aConfirmedDateIsBookedIntoTheCalendarAndCanBeReported() {
        // Both hearts are set before opening, so the date shows as confirmed and can be booked.
        DateKit.heart(me, dateId, roomId);
        DateKit.heart(olga, dateId, roomId);
        DateChatDetailActivity a = open(true, true);
        assertEquals("Created by Olga", ((TextView) a.findViewById(R.id.txt_created)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_confirm).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_calendar).getVisibility());

        press(a.findViewById(R.id.ll_calendar));
        Dialog time = ShadowDialog.getLatestDialog();
        press(time.findViewById(R.id.txt_submit));
        // Submitting with no date picked only shows a toast.
        assertEquals("Please select a date", ShadowToast.getTextOfLatestToast());
        ((TextView) time.findViewById(R.id.edt_date)).setText("24/12/2030 07:30 PM");
        press(time.findViewById(R.id.txt_submit));
        // A booked date hides the calendar button.
        waitFor(() -> a.findViewById(R.id.ll_calendar).getVisibility() == View.GONE);
        assertTrue(heartDetails().get("isDateBooked").getAsBoolean());
        ContentValues event = shadowOf(a.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Concert", event.getAsString(CalendarContract.Events.TITLE));
        // The inserted event carries the date's title and calendar id 1.
        assertEquals(1, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));

        press(a.findViewById(R.id.txt_user1view));
        assertEquals(DateDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        press(a.findViewById(R.id.txt_user2view));
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The second view opens the profile of the date's owner.
        assertEquals(id(olga), profile.getStringExtra("userId"));

        press(a.findViewById(R.id.txt_report));
        waitFor(() -> Backend.recorded("report-user").size() == 1);
        assertEquals(id(olga), Backend.recorded("report-user").get(0).get("userId").getAsString());
        // Waits for a dialog other than the time picker, once the backend has recorded the report.
        waitFor(() -> ShadowDialog.getLatestDialog() != time && ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg) != null);
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("Report Olga", ((TextView) report.findViewById(R.id.dialogMsg)).getText().toString());
        press(report.findViewById(R.id.txt_submit));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aHeartOrLeavingFromTheDetailsClosesTheRoom() {
        // Only the owner has hearted, so the details show the not-confirmed section, with the
        // owner's side marked Confirmed.
        DateKit.heart(olga, dateId, roomId);
        DateChatDetailActivity a = open(false, true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_notconfirm).getVisibility());
        assertEquals("Confirmed", ((TextView) a.findViewById(R.id.txt_decide2)).getText().toString());
        press(a.findViewById(R.id.txt_accept));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txt_commit));
        // Committing the heart closes both the details and the room underneath.
        waitFor(a::isFinishing);
        assertTrue(((DateChatRoomActivity) room.get()).isFinishing());
        assertTrue(heartDetails().getAsJsonArray("dateChatRooms").get(0).getAsJsonObject().get("senderHeart").getAsBoolean());
        detail.pause().stop().destroy();
        room.destroy();
        // detail is cleared so that tearDown skips it; open() below replaces the room field with
        // the new room.
        detail = null;

        ChatKit.Peer peer = ChatKit.peer(olga, "leaveChat");
        DateChatDetailActivity b = open(true, true);
        press(b.findViewById(R.id.txt_exit));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txt_leavechat));
        waitFor(b::isFinishing);
        assertTrue(((DateChatRoomActivity) room.get()).isFinishing());
        // Leaving closes both screens and sends leaveChat with this room's id to the owner.
        waitFor(() -> peer.heard("leaveChat", roomId));
    }

    @Test
    public void theOtherLeavingIsShownOnTheDetails() {
        DateChatDetailActivity a = open(false, false);
        // The dialog shadow is cleared so that only a dialog caused by the leave below matches.
        ShadowDialog.reset();
        DateKit.leave(olga, dateId, roomId);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.leftmsg) != null);
        assertEquals("Olga has left the conversation.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.leftmsg)).getText().toString());
        assertNotNull(a);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), DateChatDetailNotConfirmActivity.class).putExtra("dateId", dateId).putExtra("roomId", roomId);
        ActivityController<DateChatDetailNotConfirmActivity> n = Robolectric.buildActivity(DateChatDetailNotConfirmActivity.class, i).setup();
        press(n.get().findViewById(R.id.img_back));
        assertTrue(n.get().isFinishing());
        // This controller is not kept in a field, so the test closes it itself.
        n.pause().stop().destroy();
    }
}
