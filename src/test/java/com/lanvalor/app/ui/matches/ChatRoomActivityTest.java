/*
 * Drives the one-to-one chat room under Robolectric against a test backend, a Firebase database
 * and socket peers, as two users matched in setup. Each test logs in one user, opens the room
 * either from the matches tab or with a hand-built intent, then acts through views and dialogs. It
 * checks what lands in both users' copies of the conversation, which socket events a peer hears,
 * and which screen is started. The controller fields hold every activity a test opens so that
 * tearDown can close them, and the backend is reset before and after each test so that no state
 * carries over.
 */
package com.lanvalor.app.ui.matches;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.fragment.MatchesFragmentTest;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.date.MyAllDatesActivity;
import com.lanvalor.app.ui.other.AudioPlayActivity;
import com.lanvalor.app.ui.other.GifViewActivity;
import com.lanvalor.app.ui.other.VideoPlayActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.setting.imagePickerfb.FacebookImageListActivity;
import com.lanvalor.app.ui.setting.imagePickerfb.INstagramImagepickerActivity;
import com.lanvalor.app.utils.AppSettings;

import net.alhazmy13.mediapicker.MediaPickerActivity;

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

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Private text chat, media, sharing a date: ChatRoomActivity with firebase/ChatAdapter. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
    /**
     * Two users: the one logged in on this device and the partner on the other side of the room.
     */
    private JsonObject me, cara;
    /**
     * Controllers opened by a test; any left null is skipped in tearDown, and a test that closes
     * one itself sets the field to null so that it is not closed twice.
     */
    private ActivityController<?> main, chat, other;

    @Before
    public void setUp() {
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
        cara = user("Cara", 40.73, -74.0, null);
        // Makes the match between the two users, so that the rooms call in open() has a room to
        // return.
        MatchesFragmentTest.request(cara, me, true);
        // Lets the camera and the photo picker start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Closes the most recently opened screen first (picker or date list, then chat, then
        // main), so each is destroyed while the screen under it still exists.
        for (ActivityController<?> c : new ActivityController<?>[]{other, chat, main}) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
        ChatKit.close();
        reset();
    }

    /** Opens the chat with Cara with the extras MatchesFragment passes for her room. */
    private ChatRoomActivity open() {
        logIn(me);
        ChatKit.appSocket();
        ChatKit.signedIn(cara);
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        // Fetches the stat from the backend only when no plan is stored, so a plan saved by a test
        // before calling open() (plan five below) is kept.
        if (settings.getSubscription().getSubscriptionPlan() == null) {
            settings.saveSubscription(new Gson().fromJson(call("GET", token(me), "api/date/v2/my-stat", null).get("stat"), Stat.class));
        }
        // Takes the first room in the list; setUp creates only one match, so it is the room with
        // the partner, and its id and blockStatus go into the extras.
        JsonObject room = call("POST", token(me), "api/connection/request-and-rooms", "{}").getAsJsonObject("data").getAsJsonArray("rooms").get(0).getAsJsonObject();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("userId", id(cara)).putExtra("user_name", "Cara")
                .putExtra("user_Image", photoUrl("Cara")).putExtra("roomId", room.get("_id").getAsString())
                .putExtra("blockStatus", room.get("blockStatus").getAsInt());
        return start(i);
    }

    private static String photoUrl(String name) {
        return com.lanvalor.backend.Backend.BASE + "uploads/" + name + ".png";
    }

    private ChatRoomActivity start(Intent i) {
        // The controller is kept in the chat field so that tearDown closes it and a test can
        // destroy it early.
        ActivityController<ChatRoomActivity> c = ChatKit.launch(ChatRoomActivity.class, i);
        chat = c;
        settle();
        return c.get();
    }

    /** A message as the sender's app writes it into the receiver's copy of the conversation. */
    private static void write(String owner, String other, String from, String type, String message, String dateId) {
        // push() gives a new unique key under messages/owner/other, so each call adds a separate
        // message.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("messages").child(owner).child(other).push();
        Map<String, Object> m = new HashMap<>();
        m.put("message", message);
        m.put("type", type);
        m.put("from", from);
        m.put("seen", false);
        m.put("isReadOther", 0);
        m.put("isUpload", 2);
        // The database fills in the time on write.
        m.put("time", ServerValue.TIMESTAMP);
        m.put("date_ID", dateId);
        m.put("date_image", "");
        // dateId must not be null. An empty id leaves all three date fields empty; any other id
        // gets the same fixed address, venue and title, so a shared-date row always shows
        // "Picnic".
        m.put("date_location_Address", dateId.isEmpty() ? "" : "5th Avenue");
        m.put("date_location_name", dateId.isEmpty() ? "" : "Central Park");
        m.put("date_name", dateId.isEmpty() ? "" : "Picnic");
        ref.setValue(m);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> messages(String owner, String other) {
        Object v = ChatKit.value("messages/" + owner + "/" + other);
        // Returns an empty map while the node is absent, so size and isEmpty checks work before
        // the first message arrives.
        return v == null ? new HashMap<>() : (Map<String, Map<String, Object>>) v;
    }

    private static List<View> rows(ChatRoomActivity a) {
        return ChatKit.rows(a.findViewById(R.id.mRecyclerview));
    }

    private static void send(ChatRoomActivity a, String text) {
        ((EditText) a.findViewById(R.id.edt_msg)).setText(text);
        press(a.findViewById(R.id.txt_submit));
        settle();
    }

    /** The audio and shared-date rows drop taps in their first 3 s (counted on the wall clock). */
    private static void debounce() {
        // Runs the main-looper work that falls due in the next 4 s; the 3100 ms sleep then carries
        // the real clock past the 3 s window with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        try {
            Thread.sleep(3100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void textChatFromTheMatchesTab() {
        ChatKit.Peer peer = ChatKit.peer(cara, "lastChatMessage", "enterExitRoom");
        logIn(me);
        io.socket.client.Socket socket = ChatKit.appSocket();
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        main = m;
        settle();
        press(m.get().findViewById(R.id.rl_matches));
        settle();
        RecyclerView matches = m.get().findViewById(R.id.matchesRecyclerview);
        waitFor(() -> ChatKit.texts(matches, R.id.txt_name).equals("Cara"));
        press(ChatKit.rows(matches).get(0));
        Intent i;
        // MainActivity may start other screens first, so started intents are drained until the
        // chat room's intent is found.
        do {
            i = started(m.get());
        } while (!i.getComponent().getClassName().equals(ChatRoomActivity.class.getName()));
        ChatRoomActivity a = start(i);
        assertEquals("Cara", ((TextView) a.findViewById(R.id.txt_hometitle)).getText().toString());
        // Opening the room leaves the unread count for this user's side of the conversation at
        // zero.
        assertEquals(0L, ((Number) ChatKit.value("chats/" + id(me) + "/" + id(cara) + "/count")).longValue());

        waitJoined(socket, id(me));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once the app socket has joined, the peer hears an enterExitRoom event with isEnterExit
        // true.
        waitFor(() -> peer.heard("enterExitRoom", "\"isEnterExit\":true"));

        // Whitespace alone is not sent: neither copy of the conversation gets a message.
        send(a, "   ");
        assertTrue(messages(id(me), id(cara)).isEmpty());

        // Surrounding spaces are trimmed, so the stored text is "Hi Cara".
        send(a, " Hi Cara ");
        waitFor(() -> messages(id(me), id(cara)).size() == 1 && messages(id(cara), id(me)).size() == 1);
        Map.Entry<String, Map<String, Object>> mine = messages(id(me), id(cara)).entrySet().iterator().next();
        // Both copies use the same push key, so the receiver's copy is looked up by the key of the
        // sender's.
        Map<String, Object> theirs = messages(id(cara), id(me)).get(mine.getKey());
        assertEquals("Hi Cara", mine.getValue().get("message"));
        // The sender's copy is stored with isReadOther 2 and the receiver's with 0.
        assertEquals(2L, ((Number) mine.getValue().get("isReadOther")).longValue());
        assertEquals("text", theirs.get("type"));
        assertEquals(0L, ((Number) theirs.get("isReadOther")).longValue());
        assertEquals(id(me), theirs.get("from"));
        assertNotNull(ChatKit.value("chats/" + id(cara) + "/" + id(me) + "/time_stamp"));
        assertEquals("", ((EditText) a.findViewById(R.id.edt_msg)).getText().toString());
        waitFor(() -> peer.heard("lastChatMessage", "\"message\":\"Hi Cara\"") && peer.heard("lastChatMessage", "\"messageType\":\"text\""));

        // A reply written into this user's copy, the way the partner's app would write it.
        write(id(me), id(cara), id(cara), "text", "Hello Mia", "");
        waitFor(() -> rows(a).size() == 2);
        assertEquals("Hi Cara", ((TextView) rows(a).get(0).findViewById(R.id.text_group_chat_message)).getText().toString());
        assertEquals("Hello Mia", ((TextView) rows(a).get(1).findViewById(R.id.text_group_chat_message)).getText().toString());
        // Reading the room sets isReadOther to 2 on every message in this user's copy, including
        // the reply that was written with 0.
        waitFor(() -> messages(id(me), id(cara)).values().stream().allMatch(x -> ((Number) x.get("isReadOther")).intValue() == 2));

        // Leaving the room emits enterExitRoom with isEnterExit false; the field is cleared so
        // that tearDown does not destroy the chat again.
        chat.pause().stop().destroy();
        chat = null;
        waitFor(() -> peer.heard("enterExitRoom", "\"isEnterExit\":false"));
    }

    @Test
    public void photosFromThePickerAndFacebookAndInstagramAreSentAsImages() {
        ChatRoomActivity a = open();
        press(a.findViewById(R.id.img_plus));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Before the Facebook login flag is set below, the sheet hides the Facebook option; the
        // video option is hidden too.
        assertEquals(View.GONE, sheet.findViewById(R.id.txt_choosefb).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.txt_choosevideo).getVisibility());
        press(sheet.findViewById(R.id.txt_takephoto));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker is built from the intent the chat started, and it opens the camera itself on
        // setup.
        ActivityController<MediaPickerActivity> picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup();
        other = picker;
        Intent camera = shadowOf(picker.get()).getNextStartedActivity();
        // An 800 by 400 bitmap returned as the camera result makes the picker finish with its own
        // result, which is then passed back to the chat.
        shadowOf(picker.get()).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(picker.get().isFinishing());
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        waitFor(() -> messages(id(me), id(cara)).size() == 1);
        Map<String, Object> photo = messages(id(me), id(cara)).values().iterator().next();
        assertEquals("image", photo.get("type"));
        // A photo from the picker is sent as a local file: URI with type image.
        assertTrue(((String) photo.get("message")).startsWith("file:"));
        waitFor(() -> rows(a).size() == 1);
        press(rows(a).get(0).findViewById(R.id.image_group_chat_file_thumbnail));
        // Tapping the thumbnail opens the full-screen overlay in the chat itself instead of
        // starting another screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_img).getVisibility());
        press(a.findViewById(R.id.txt_close));
        assertEquals(View.GONE, a.findViewById(R.id.rl_img).getVisibility());

        AppSettings s = new AppSettings(a);
        // Both login flags make the sheet offer the Facebook and Instagram pickers.
        s.saveString("WOOYOU_FB_LOGIN", "yes");
        s.saveString("WOOYOU_INSTA_LOGIN", "yes");
        // Each entry holds the sheet option, the screen it should start and the request code
        // asserted for it: 19 for Facebook, 18 for Instagram.
        Object[][] pickers = {{R.id.txt_choosefb, FacebookImageListActivity.class, 19}, {R.id.txt_chooseinstagram, INstagramImagepickerActivity.class, 18}};
        for (Object[] p : pickers) {
            press(a.findViewById(R.id.img_plus));
            press(ShadowDialog.getLatestDialog().findViewById((Integer) p[0]));
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(((Class<?>) p[1]).getName(), r.intent.getComponent().getClassName());
            assertEquals(p[2], r.requestCode);
            // The result is delivered with the request code as the result code and the photo URL
            // in the "url" extra.
            shadowOf(a).receiveResult(r.intent, (Integer) p[2], new Intent().putExtra("url", "https://photos.example/" + p[2] + ".jpg"));
        }
        // One picker photo plus two URL photos gives three messages in this user's copy.
        waitFor(() -> messages(id(me), id(cara)).size() == 3);
        assertTrue(messages(id(me), id(cara)).values().stream().anyMatch(x -> x.get("message").equals("https://photos.example/19.jpg") && x.get("type").equals("image")));
        assertTrue(messages(id(cara), id(me)).values().stream().anyMatch(x -> x.get("message").equals("https://photos.example/18.jpg")));
    }

    @Test
    public void oneOfMyDatesIsSharedAsACardThatOpensTheDate() {
        // The date created here is the only one of this user's dates, so the date list below shows
        // a single row.
        String dateId = call("POST", token(me), "api/date/create-date", "{\"title\":\"Picnic\",\"location\":\"5th Avenue\",\"venueName\":\"Central Park\"}")
                .getAsJsonObject("data").get("_id").getAsString();
        ChatRoomActivity a = open();
        press(a.findViewById(R.id.img_plus));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sharedate));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyAllDatesActivity.class.getName(), r.intent.getComponent().getClassName());
        // Sharing a date opens this user's date list for a result with request code 35.
        assertEquals(35, r.requestCode);

        ActivityController<MyAllDatesActivity> dates = Robolectric.buildActivity(MyAllDatesActivity.class, r.intent).setup();
        other = dates;
        RecyclerView list = dates.get().findViewById(R.id.mRecyclerview);
        waitFor(() -> ChatKit.rows(list).size() == 1);
        press(ChatKit.rows(list).get(0).findViewById(R.id.img_share));
        // Tapping share in the list finishes it with result code 35, and that result is handed
        // back to the chat.
        assertTrue(dates.get().isFinishing());
        assertEquals(35, shadowOf(dates.get()).getResultCode());
        shadowOf(a).receiveResult(r.intent, 35, shadowOf(dates.get()).getResultIntent());

        waitFor(() -> messages(id(cara), id(me)).size() == 1);
        Map<String, Object> m = messages(id(cara), id(me)).values().iterator().next();
        // The card reaches the partner's copy with type sharedDate, carrying the date's id and
        // title.
        assertEquals("sharedDate", m.get("type"));
        assertEquals(dateId, m.get("date_ID"));
        assertEquals("Picnic", m.get("date_name"));
        waitFor(() -> rows(a).size() == 1);
        View card = rows(a).get(0);
        assertEquals("Picnic", ((TextView) card.findViewById(R.id.txt_titles)).getText().toString());
        assertEquals("Central Park", ((TextView) card.findViewById(R.id.txt_venuname)).getText().toString());
        // The card ignores taps in its first 3 s, so the test waits before pressing it.
        debounce();
        press(card.findViewById(R.id.rl_upper));
        Intent detail = started(a);
        assertEquals(DateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(dateId, detail.getStringExtra("dateId"));
        // The date screen is opened with this date's id and a pageNo of 12.
        assertEquals(12, detail.getIntExtra("pageNo", 0));
    }

    @Test
    public void eachMessageTypeShowsItsRowAndOpensItsScreen() {
        ChatRoomActivity a = open();
        // Row indexes follow this order: 0 text, 1 image, 2 gif, 3 video, 4 audio, 5 shared date;
        // then 6 is this user's own text and 7 is the admin message.
        String[][] sent = {{"text", "Hey"}, {"image", "https://m.example/p.jpg"}, {"gif", "https://m.example/g.gif"},
                {"video", "https://m.example/v.mp4"}, {"audio", "https://m.example/a.mp3"}, {"sharedDate", "Date"}};
        for (String[] s : sent) {
            // Only the shared-date entry gets a date id, so only it gets the fixed date fields
            // from write().
            write(id(me), id(cara), id(cara), s[0], s[1], s[0].equals("sharedDate") ? "d1" : "");
        }
        write(id(me), id(cara), id(me), "text", "Mine", "");
        // a type this app has no row for, and a partner whose node has no picture
        write(id(me), id(cara), id(cara), "admin", "Welcome", "");
        // Removes the partner's picture from the user node so that rows are built without one.
        FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(id(cara)).child("user_image").setValue(null);
        // Eight rows means the admin message also gets a row, and a missing picture does not stop
        // the list.
        waitFor(() -> rows(a).size() == 8);
        List<View> rows = rows(a);
        debounce();
        assertEquals("Hey", ((TextView) rows.get(0).findViewById(R.id.text_group_chat_message)).getText().toString());
        assertEquals("Mine", ((TextView) rows.get(6).findViewById(R.id.text_group_chat_message)).getText().toString());
        // The image row has no text view.
        assertNull(rows.get(1).findViewById(R.id.text_group_chat_message));
        assertEquals("Picnic", ((TextView) rows.get(5).findViewById(R.id.txt_titles)).getText().toString());

        press(rows.get(1).findViewById(R.id.image_group_chat_file_thumbnail));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_img).getVisibility());
        Object[][] opens = {{2, R.id.image_group_chat_file_thumbnail, GifViewActivity.class}, {3, R.id.image_group_chat_file_thumbnail, VideoPlayActivity.class},
                {4, R.id.image_play, AudioPlayActivity.class}, {5, R.id.rl_upper, DateDetailActivity.class}};
        for (Object[] o : opens) {
            press(rows.get((Integer) o[0]).findViewById((Integer) o[1]));
            Intent i = started(a);
            assertNotNull("row " + o[0], i);
            assertEquals(((Class<?>) o[2]).getName(), i.getComponent().getClassName());
            // Each opened screen gets the message in the "imageUrl" extra; for the shared date
            // that is the message text "Date", not a media URL.
            assertEquals(o[2] == DateDetailActivity.class ? "Date" : sent[(Integer) o[0]][1], i.getStringExtra("imageUrl"));
        }
    }

    @Test
    public void aBlockedRoomIsInertExceptBack() {
        // The partner blocks this user before the room opens, so the room is opened with
        // blockStatus 2.
        call("POST", token(cara), "api/connection/block-user", "{\"userId\":\"" + id(me) + "\"}");
        ChatRoomActivity a = open();
        assertEquals(2, a.blockStatus);
        EditText input = a.findViewById(R.id.edt_msg);
        assertEquals("Cara has blocked you.", input.getText().toString());
        assertFalse(input.isEnabled());
        // Every control is pressed once, including the send button.
        for (int id : new int[]{R.id.img_plus, R.id.img_camera, R.id.img_videocall, R.id.img_user, R.id.ll_record, R.id.txt_submit}) {
            press(a.findViewById(id));
        }
        settle();
        // None of them opens a dialog, starts a screen or writes a message; only back works and
        // finishes the room.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started(a));
        assertTrue(messages(id(me), id(cara)).isEmpty());
        press(a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
        // Closes the first room before reopening; open() then puts the new controller in the chat
        // field.
        chat.pause().stop().destroy();

        JsonObject block = call("GET", token(cara), "api/connection/my-block", null).getAsJsonArray("data").get(0).getAsJsonObject();
        // The partner's block is removed and this user blocks instead, so the input shows the
        // other wording and the plus button still opens nothing.
        call("POST", token(cara), "api/connection/unblock", "{\"blockId\":\"" + block.get("_id").getAsString() + "\"}");
        call("POST", token(me), "api/connection/block-user", "{\"userId\":\"" + id(cara) + "\"}");
        ChatRoomActivity b = open();
        assertEquals("You have blocked Cara.", ((EditText) b.findViewById(R.id.edt_msg)).getText().toString());
        press(b.findViewById(R.id.img_plus));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void planFiveGetsTheUpsellForMediaAndCalls() {
        logIn(me);
        // Saved before open(), so open() keeps this packageId "5" plan instead of fetching the
        // real one.
        new AppSettings(RuntimeEnvironment.getApplication()).saveSubscription(
                new Gson().fromJson("{\"subscriptionPlan\":{\"packageId\":\"5\"}}", Stat.class));
        ChatRoomActivity a = open();
        for (int id : new int[]{R.id.img_plus, R.id.img_camera, R.id.ll_record, R.id.img_videocall, R.id.img_audiocall}) {
            // The dialog shadow is reset before each press, so the latest dialog belongs to that
            // button.
            ShadowDialog.reset();
            press(a.findViewById(id));
            Dialog d = ShadowDialog.getLatestDialog();
            // Each media or call button opens the upsell dialog.
            assertNotNull(d.findViewById(R.id.txt_buyboost));
        }
        // No button starts a screen; only the browse option in the last dialog leads to the plan
        // screen.
        assertNull(started(a));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txt_browsing));
        assertEquals(SubscriptionPlanNewActivity.class.getName(), started(a).getComponent().getClassName());
    }
}
