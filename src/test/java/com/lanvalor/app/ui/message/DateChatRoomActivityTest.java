/*
 * Tests the date chat room under Robolectric with a test backend, the Firebase datechat node and
 * socket peers. In setup, a second user owns a date and the logged-in user joins it; tests then
 * open the room from the Messages tab or with a hand-built intent that sets the heart flags. They
 * check sending, the 20-message cap and its warnings, hearts that confirm a date, and leaving,
 * including when other rooms of the same date are affected. start() keeps one room open at a time
 * in the room field, and tearDown clears the room's static instance along with the backend.
 */
package com.lanvalor.app.ui.message;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.matches.ChatKit;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.socket.client.Socket;

/** The date chat room, hearts and leaving: DateChatRoomActivity with adapter/message/DateChatAdapter. */
@RunWith(RobolectricTestRunner.class)
public class DateChatRoomActivityTest {
    /**
     * The logged-in user and the owner of the first date.
     */
    private JsonObject me, olga;
    private String dateId, roomId;
    private ActivityController<?> main, room;

    @Before
    public void setUp() {
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
        olga = user("Olga", 40.73, -74.0, null);
        dateId = DateKit.date(olga, "Concert");
        // Joins the logged-in user to the owner's date; the returned room id is the node the
        // messages are written under.
        roomId = DateKit.join(me, olga, dateId, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : new ActivityController<?>[]{room, main}) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        // The room's static instance outlives the activity, so it is cleared between tests.
        DateChatRoomActivity.instance = null;
        ChatKit.close();
        reset();
    }

    /** The extras MessagesFragment puts for a card of a date someone else owns. */
    static Intent intent(String dateId, String roomId, JsonObject owner, boolean senderHeart, boolean reciverHeart) {
        // Also used by the details tests. The owner is both the date's user and the other user,
        // and senderHeart and reciverHeart preset the two hearts.
        return new Intent(RuntimeEnvironment.getApplication(), DateChatRoomActivity.class)
                .putExtra("dateId", dateId).putExtra("dateTitle", "Concert").putExtra("pageNo", 2).putExtra("roomId", roomId)
                .putExtra("dateUserId", id(owner)).putExtra("otheruserid", id(owner)).putExtra("isDateConfirm", false)
                .putExtra("dateImage", "https://img.example/Concert.jpg").putExtra("otheruserName", first(owner))
                .putExtra("otherUserImage", Backend.BASE + "uploads/" + first(owner) + ".png")
                .putExtra("senderHeart", senderHeart).putExtra("reciverHeart", reciverHeart);
    }

    private static String first(JsonObject user) {
        // Reads the first name from the data object that user() returns.
        return user.getAsJsonObject("data").get("firstName").getAsString();
    }

    /** Opens the room as the Messages tab does; with online, the app's socket is connected as that tab leaves it. */
    private DateChatRoomActivity open(boolean online) {
        logIn(me);
        Socket s = ChatKit.appSocket();
        // Offline, the socket is created but not connected, so no room events reach it.
        if (online) {
            s.connect();
            waitJoined(s, id(me));
        }
        return start(intent(dateId, roomId, olga, false, false));
    }

    private DateChatRoomActivity start(Intent i) {
        // Any room already open is closed first, so at most one room is live at a time and
        // tearDown has only one to close.
        if (room != null) {
            room.pause().stop().destroy();
        }
        ActivityController<DateChatRoomActivity> c = ChatKit.launch(DateChatRoomActivity.class, i);
        room = c;
        settle();
        return c.get();
    }

    /** n messages from one user, as that user's app writes them into datechat/<roomId>. */
    private void write(String from, int n) {
        for (int k = 0; k < n; k++) {
            Map<String, Object> m = new HashMap<>();
            // Texts are numbered from 0, so n messages read "Message 0" to "Message n-1".
            m.put("message", "Message " + k);
            m.put("type", "text");
            m.put("from", from);
            // Each message is written with isReadOther 2.
            m.put("isReadOther", 2);
            m.put("time", ServerValue.TIMESTAMP);
            FirebaseDatabase.getInstance().getReference().child("datechat").child(roomId).push().setValue(m);
        }
        settle();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> chat() {
        Object v = ChatKit.value("datechat/" + roomId);
        // Returns an empty map while the room node is absent.
        return v == null ? new HashMap<>() : (Map<String, Map<String, Object>>) v;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<View> rows(Activity a) {
        return ChatKit.rows((RecyclerView) a.findViewById(R.id.mRecyclerview));
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.edt_msg)).setText(text);
        press(a.findViewById(R.id.txt_submit));
        settle();
    }

    @Test
    public void chatAboutADateFromTheMessagesTab() {
        ChatKit.Peer peer = ChatKit.peer(olga, "lastmessage", "new message");
        logIn(me);
        Socket s = ChatKit.appSocket();
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        main = m;
        settle();
        press(m.get().findViewById(R.id.rl_message));
        settle();
        RecyclerView cards = ((com.lanvalor.app.fragment.MessagesFragment) m.get().getSupportFragmentManager()
                .findFragmentByTag(com.lanvalor.app.fragment.MessagesFragment.class.getName())).getView().findViewById(R.id.mRecyclerview);
        // Waits until the card names joined with the socket's connected flag read "Concerttrue":
        // one card titled Concert and a connected socket.
        waitFor("Concerttrue", () -> ChatKit.texts(cards, R.id.txt_name) + s.connected());
        press(ChatKit.rows(cards).get(0));
        Intent i;
        do {
            i = shadowOf(m.get()).getNextStartedActivity();
        } while (!i.getComponent().getClassName().equals(DateChatRoomActivity.class.getName()));
        DateChatRoomActivity a = start(i);
        assertEquals("Concert", text(a, R.id.txt_hometitle));

        // An empty message is not sent.
        send(a, "");
        assertTrue(chat().isEmpty());
        send(a, "Hello Olga");
        waitFor(() -> chat().size() == 1);
        Map<String, Object> sent = chat().values().iterator().next();
        assertEquals("Hello Olga", sent.get("message"));
        assertEquals(id(me), sent.get("from"));
        assertEquals("text", sent.get("type"));
        // Each sent message counts toward the 20-message cap.
        assertEquals("Message: 1/20", text(a, R.id.txt_messageleft));
        // The owner's peer hears lastmessage with the sender's count and a new message event
        // carrying the text.
        waitFor(() -> peer.heard("lastmessage", "\"senderMessageCount\":1") && peer.heard("new message", "Hello Olga"));

        write(id(olga), 1);
        waitFor(() -> rows(a).size() == 2);
        assertEquals("Hello Olga", ((TextView) rows(a).get(0).findViewById(R.id.text_group_chat_message)).getText().toString());
        assertEquals("Message 0", ((TextView) rows(a).get(1).findViewById(R.id.text_group_chat_message)).getText().toString());

        new AppSettings(a).saveString("WOOYOU_FB_LOGIN", "yes");
        press(a.findViewById(R.id.img_camera));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.txt_takephoto).getVisibility());
        // The date room's sheet offers taking a photo but hides sharing a date.
        assertEquals(View.GONE, sheet.findViewById(R.id.txt_sharedate).getVisibility());
        press(sheet.findViewById(R.id.txt_choosefb));
        ShadowActivity.IntentForResult fb = shadowOf(a).getNextStartedActivityForResult();
        // The Facebook picker uses request code 19 here too.
        assertEquals(19, fb.requestCode);
        shadowOf(a).receiveResult(fb.intent, 19, new Intent().putExtra("url", "https://photos.example/fb.jpg"));
        waitFor(() -> rows(a).size() == 3);
        assertEquals("image", chat().values().stream().filter(x -> x.get("message").equals("https://photos.example/fb.jpg")).findFirst().get().get("type"));
        press(rows(a).get(2).findViewById(R.id.image_group_chat_file_thumbnail));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_img).getVisibility());

        press(a.findViewById(R.id.ll_name));
        Intent detail = shadowOf(a).getNextStartedActivity();
        // Tapping the name opens the details screen with the room id and the current user's id.
        assertEquals(DateChatDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(roomId, detail.getStringExtra("roomId"));
        assertEquals(id(me), detail.getStringExtra("mCurrentUserId"));
    }

    @Test
    public void theCapRemindsFromFifteenAndLocksAtTwentyUntilBothHearts() {
        // Fourteen earlier messages from this user, written before the room opens, so the counter
        // starts at 14/20.
        write(id(me), 14);
        DateChatRoomActivity a = open(false);
        assertEquals("Message: 14/20", text(a, R.id.txt_messageleft));
        assertEquals(View.GONE, a.findViewById(R.id.txt_reach).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // The fifteenth message shows the close-to-limit label and the warning dialog, and input
        // stays enabled.
        send(a, "Fifteen");
        waitFor("Message: 15/20", () -> text(a, R.id.txt_messageleft));
        assertEquals("Close to message limit", text(a, R.id.txt_reach));
        assertEquals("You have 4 messages left in this conversation.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        assertTrue(a.findViewById(R.id.edt_msg).isEnabled());
        // Messages 16 to 20 bring the count to 20, the cap.
        for (int k = 16; k <= 20; k++) {
            send(a, "Message " + k);
        }
        waitFor("Message: 20/20", () -> text(a, R.id.txt_messageleft));
        EditText input = a.findViewById(R.id.edt_msg);
        // At 20 the input and the camera button are disabled and the hint reads locked.
        assertFalse(input.isEnabled());
        assertEquals("Messaging locked...", input.getHint().toString());
        assertEquals("You have reached the message limit", text(a, R.id.txt_reach));
        assertFalse(a.findViewById(R.id.img_camera).isEnabled());
        // ll_block stays hidden: it is for the other side reaching its limit, not this one.
        assertEquals(View.GONE, a.findViewById(R.id.ll_block).getVisibility());
        assertEquals(20, chat().size());

        // Twenty messages from the owner, so reopening shows that the other side is locked.
        write(id(olga), 20);
        DateChatRoomActivity b = start(intent(dateId, roomId, olga, false, false));
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_block).getVisibility());
        assertEquals("Olga reached his chat limit and is locked", text(b, R.id.txt_block));

        // With both hearts set, the counter bar and the heart are hidden and input is enabled
        // despite the 20 sent messages.
        DateChatRoomActivity c = start(intent(dateId, roomId, olga, true, true));
        assertEquals(View.GONE, c.findViewById(R.id.ll_msg).getVisibility());
        assertTrue(c.findViewById(R.id.edt_msg).isEnabled());
        assertEquals(View.GONE, c.findViewById(R.id.img_heart).getVisibility());
    }

    @Test
    public void heartsConfirmTheDateAndOthersAreTold() {
        ChatKit.Peer peer = ChatKit.peer(olga, "confirmHeart", "leaveChat");
        DateChatRoomActivity a = open(true);
        // The heart is compared by its drawn pixels, grey before this user commits.
        assertEquals(fill(R.drawable.ic_heartgrey), fill(((android.widget.ImageView) a.findViewById(R.id.img_heart)).getDrawable()));
        press(a.findViewById(R.id.img_heart));
        Dialog commit = ShadowDialog.getLatestDialog();
        assertEquals("Are you ready to commit to a date with Olga?", ((TextView) commit.findViewById(R.id.dialogMsg)).getText().toString());
        press(commit.findViewById(R.id.txt_commit));
        // Committing sends confirmHeart with senderHeart true to the owner's peer, then the heart
        // turns red.
        waitFor(() -> peer.heard("confirmHeart", "\"senderHeart\":true"));
        settle();
        assertEquals(fill(R.drawable.ic_heartred), fill(((android.widget.ImageView) a.findViewById(R.id.img_heart)).getDrawable()));

        // Reset so that only the dialog caused by the owner's heart matches.
        ShadowDialog.reset();
        DateKit.heart(olga, dateId, roomId);
        // The owner's heart confirms the date: a dialog with a submit button appears and the heart
        // is hidden.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit) != null
                && a.findViewById(R.id.img_heart).getVisibility() == View.GONE);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg));
        assertEquals(View.GONE, a.findViewById(R.id.ll_msg).getVisibility());

        JsonObject cara = user("Cara", 40.74, -74.0, null);
        String dance = DateKit.date(olga, "Dance");
        // Two rooms for one new date: this user's and a third user's.
        String mine = DateKit.join(me, olga, dance, true), hers = DateKit.join(cara, olga, dance, true);
        DateChatRoomActivity d = start(intent(dance, mine, olga, false, false));
        ShadowDialog.reset();
        DateKit.heart(olga, dance, mine);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The owner hearting this user's room shows the chosen dialog and the red-shadow heart.
        assertEquals("Olga has chosen you. Your date is confirmed!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        assertEquals(fill(R.drawable.ic_heart_redshadow), fill(((android.widget.ImageView) d.findViewById(R.id.img_heart)).getDrawable()));
        ShadowDialog.reset();
        // Once the owner and the third user heart each other in the third user's room, this user's
        // room is told that the owner chose someone else.
        DateKit.heart(olga, dance, hers);
        DateKit.heart(cara, dance, hers);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.leftmsg) != null);
        assertEquals("Olga chose to continue the conversation with someone else.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.leftmsg)).getText().toString());
    }

    @Test
    public void leavingClosesTheRoomAndTellsTheOtherSide() {
        ChatKit.Peer peer = ChatKit.peer(olga, "leaveChat");
        DateChatRoomActivity a = open(true);
        press(a.findViewById(R.id.img_cancel));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txt_leavechat));
        waitFor(a::isFinishing);
        // Leaving closes the room and sends leaveChat with the room id to the owner.
        waitFor(() -> peer.heard("leaveChat", roomId));

        JsonObject cara = user("Cara", 40.74, -74.0, null);
        String dance = DateKit.date(cara, "Dance");
        String other = DateKit.join(me, cara, dance, true);
        DateChatRoomActivity b = start(intent(dance, other, cara, false, false));
        // The item count of the finished room's list before a new message arrives in it.
        int shown = ((RecyclerView) a.findViewById(R.id.mRecyclerview)).getAdapter().getItemCount();
        write(id(olga), 1);
        // The finished room no longer adds rows when its conversation changes.
        assertEquals(shown, ((RecyclerView) a.findViewById(R.id.mRecyclerview)).getAdapter().getItemCount());
        ShadowDialog.reset();
        DateKit.leave(cara, dance, other);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.leftmsg) != null);
        Dialog left = ShadowDialog.getLatestDialog();
        assertEquals("Cara has left the conversation.", ((TextView) left.findViewById(R.id.leftmsg)).getText().toString());
        // The left dialog's button goes back to the main screen.
        press(left.findViewById(R.id.txt_goto));
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOtherLeavingADateWithoutAPictureIsShown() {
        open(true);
        // The date is created with an empty image URL, and the room is opened with an empty
        // dateImage extra.
        String dance = call("POST", token(olga), "api/date/create-date", "{\"title\":\"Dance\",\"dateImageUrl\":\"\"}")
                .getAsJsonObject("data").get("_id").getAsString();
        String other = DateKit.join(me, olga, dance, true);
        start(intent(dance, other, olga, false, false).putExtra("dateImage", ""));
        DateKit.leave(olga, dance, other);
        // The leave still shows the left dialog when the date has no picture.
        waitFor(() -> dialogWith(R.id.leftmsg) != null);
        assertEquals("Olga has left the conversation.", ((TextView) dialogWith(R.id.leftmsg).findViewById(R.id.leftmsg)).getText().toString());
    }
}
