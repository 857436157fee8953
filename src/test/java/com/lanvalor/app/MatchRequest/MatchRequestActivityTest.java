/*
 * Tests MatchRequestActivity against the backend, with Mia logged in and Nora as the user she asks
 * to match. setUp also fetches Mia's my-stat and saves it as the subscription, because the screen
 * counts sent requests in it. open builds the same extras as the Browse star and waits until
 * Nora's name is shown. The tests then type a message, submit it to the preview, send it and read
 * the outcome from the dialogs, from Nora's request list on the backend and from the stored
 * counter.
 */
package com.lanvalor.app.MatchRequest;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.utils.AppSettings;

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

/** Send a match request with a personal message: preview, edit, send, the empty-message check, already sent. */
@RunWith(RobolectricTestRunner.class)
public class MatchRequestActivityTest {
    private JsonObject me, nora;
    private ActivityController<MatchRequestActivity> controller;

    @Before
    public void setUp() {
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
        nora = user("Nora", 40.7306, -73.9866, null);
        logIn(me);
        // The stat is fetched over REST and stored, so getTotalFriendRequest starts from the
        // backend's value: 0 after a refused send, 1 after an accepted one.
        new AppSettings(RuntimeEnvironment.getApplication()).saveSubscription(new Gson().fromJson(
                call("GET", token(me), "api/date/v2/my-stat", null).get("stat"), com.lanvalor.app.modal.date.Stat.class));
    }

    @After
    public void tearDown() {
        // Only a screen that was actually opened is torn down before the backend reset.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        reset();
    }

    /** Opens the screen with the extras BrowseUserFragment's star puts (pageNo 20). */
    private MatchRequestActivity open() {
        // item ends as the last entry of the data array; the name check in open confirms it is
        // Nora. An empty array leaves it null, and getId then throws.
        OnlineUserModal item = null;
        for (JsonElement e : call("GET", token(me), "api/users/all-users?limit=0", null).getAsJsonArray("data")) {
            item = new Gson().fromJson(e, OnlineUserModal.class);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MatchRequestActivity.class)
                .putExtra("id", item.getId()).putExtra("useritem", item).putExtra("pageNo", 20);
        controller = Robolectric.buildActivity(MatchRequestActivity.class, i).setup();
        MatchRequestActivity a = controller.get();
        // The string form of waitFor reports the last shown name if Nora never appears.
        waitFor("Nora", () -> a.txt_name.getText().toString());
        return a;
    }

    @Test
    public void previewEditAndSendAMatchRequest() {
        MatchRequestActivity a = open();
        // Empty and blank messages are both refused with the empty_message toast, and the preview
        // stays hidden; the toast log is cleared so the latest toast is from this press.
        for (String blank : new String[]{"", "   "}) {
            a.edt_msg.setText(blank);
            ShadowToast.reset();
            press(a.txt_submit);
            assertEquals(a.getString(R.string.empty_message), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, a.ll_previewmsg.getVisibility());
        }

        a.edt_msg.setText("Hi Nora");
        // With the 7 characters of "Hi Nora" typed, the counter reads "193 max".
        assertEquals("193 max", a.txt_msglength.getText().toString());
        press(a.txt_submit);
        assertEquals(View.VISIBLE, a.ll_previewmsg.getVisibility());
        assertEquals(View.GONE, a.ll_personalmsg.getVisibility());
        assertEquals("Hi Nora", a.txt_msg.getText().toString());
        press(a.txt_edit);
        assertEquals(View.VISIBLE, a.ll_personalmsg.getVisibility());
        assertEquals("Hi Nora", a.edt_msg.getText().toString());
        // Leading and trailing spaces are added on purpose; the request stored on the backend must
        // hold the message without them.
        a.edt_msg.setText("  Hi Nora, coffee on Sunday?  ");
        press(a.txt_submit);
        press(a.txt_send);
        // The dialog with txt_goto appears only after the send request is answered, so it is
        // polled for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_goto) != null);

        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.match_request_sent), ((TextView) sent.findViewById(R.id.dialogTitle)).getText().toString());
        // Nora's side of the backend must list Mia's request with the trimmed message.
        JsonObject request = call("POST", token(nora), "api/connection/request-and-rooms", "{}").getAsJsonObject("data")
                .getAsJsonArray("request").get(0).getAsJsonObject();
        assertEquals(id(me), request.get("userId").getAsString());
        assertEquals("Hi Nora, coffee on Sunday?", request.get("message").getAsString());
        assertEquals(1, new AppSettings(a).getSubscription().getTotalFriendRequest());

        // The dialog's button goes to MainActivity with pageNo 102 and the message, the
        // combination MainActivityTest shows opening Matches with the message kept.
        press(sent.findViewById(R.id.txt_goto));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(102, main.getIntExtra("pageNo", 0));
        assertEquals("Hi Nora, coffee on Sunday?", main.getStringExtra("message"));
    }

    @Test
    public void aSecondRequestIsRefusedAsAlreadySent() {
        // The first request is sent straight through REST, so the screen's send is the second one;
        // the backend's refusal shows in an AlertDialog, and the local counter stays 0.
        call("POST", token(me), "api/connection/send-request", "{\"reciverId\":\"" + id(nora) + "\",\"message\":\"Hi\"}");
        MatchRequestActivity a = open();
        a.edt_msg.setText("Hello again");
        press(a.txt_submit);
        press(a.txt_send);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You have already sent a request to this user.", message.getText().toString());
        assertEquals(0, new AppSettings(a).getSubscription().getTotalFriendRequest());
    }
}
