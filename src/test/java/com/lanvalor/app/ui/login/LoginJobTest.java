/*
 * Checks email-and-password login as reached from the launcher, run under Robolectric against the
 * backend session. launch opens SplashActivity and follows its start to LoginActivity, and submit
 * fills both fields and presses submit. Each test then checks the next started screen, the values
 * AppSettings stored, the dialog or field errors shown, or backend calls made with the stored
 * token. The socket test adds a second user's socket through ChatKit, so tearDown disconnects
 * every socket after each test.
 */
package com.lanvalor.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvalor.app.BackendSession;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.support.WouYouApplication;
import com.lanvalor.app.ui.SplashActivity;
import com.lanvalor.app.ui.matches.ChatKit;
import com.lanvalor.app.ui.profile.CompleteProfileStep1Activity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.Socket;

/** Log in with email and password, from the launcher: the 200 (and the shared socket), 209 and refused answers and the field checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private AppSettings settings;

    @Before
    public void setUp() {
        Screens.reset();
        settings = new AppSettings(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ChatKit.close();
    }

    private LoginActivity launch() {
        // The splash screen must start LoginActivity here; follow fails on any other screen.
        Screens.open(SplashActivity.class, new Intent());
        return Screens.follow(LoginActivity.class);
    }

    private void submit(LoginActivity login, String email, String password) {
        Screens.type(login, R.id.edt_email, email);
        Screens.type(login, R.id.edt_password, password);
        Screens.click(login, R.id.txt_submit);
    }

    @Test
    public void logInFromTheLauncherStoresTheUserAndEntersTheApp() {
        JsonObject ann = BackendSession.user("Ann", 40.7, -74.0, null);
        // Spaces and capitals around the address still find Ann's account.
        submit(launch(), " ANN@example.com ", "secret1");
        Screens.next(MainActivity.class);
        assertEquals(BackendSession.id(ann), settings.getPersonDetail().getId());
        assertEquals("user", settings.getString("WOOYOU_LAST_LOGIN"));
        // The stored token is accepted by an endpoint that needs it.
        assertEquals(200, BackendSession.call("GET", settings.getToken(), "api/date/v2/my-stat", null).get("statusCode").getAsInt());
        // Opening the launcher again now goes straight to MainActivity, because the user is
        // stored.
        Screens.open(SplashActivity.class, new Intent());
        Screens.next(MainActivity.class);
    }

    @Test
    public void afterLogInTheSharedSocketIsConnectedInTheUsersRoom() throws Exception {
        JsonObject ann = BackendSession.user("Ann", 40.7, -74.0, null);
        submit(launch(), "ann@example.com", "secret1");
        Screens.next(MainActivity.class);
        Socket socket = ((WouYouApplication) RuntimeEnvironment.getApplication()).getSocket();
        List<Object> heard = new CopyOnWriteArrayList<>();
        // The listener is attached before the join wait and before Bob emits, so the event cannot
        // arrive unheard.
        socket.on("lastChatMessage", heard::add);
        // The test waits until the app's socket has joined the room named by Ann's id, where the
        // backend passes her events.
        BackendSession.waitJoined(socket, BackendSession.id(ann));
        // Bob's device sends Ann a chat event; the backend passes it to the room of Ann's id
        ChatKit.peer(BackendSession.user("Bob", 40.7, -74.0, null)).socket
                .emit("lastChatMessage", new JSONObject().put("otherUserId", BackendSession.id(ann)).put("message", "hi"));
        BackendSession.waitFor(() -> heard.size() == 1);
    }

    @Test
    public void anIncompleteProfileGoesToStep1AndAWrongPasswordShowsTheServersMessage() {
        // Only a registration is made here, so the account has a password but no completed
        // profile.
        BackendSession.call("POST", null, "api/users/registration", "{\"email\":\"bob@example.com\",\"password\":\"secret1\"}");
        LoginActivity login = launch();
        submit(login, "bob@example.com", "wrong12");
        // A wrong password leaves the user on the login screen, with the refusal text in a dialog.
        assertEquals("The password is incorrect.", Screens.dialog());
        assertFalse(login.isFinishing());

        submit(login, "bob@example.com", "secret1");
        Intent step1 = Screens.next(CompleteProfileStep1Activity.class);
        assertEquals("bob@example.com", step1.getStringExtra("email_id"));
        // The email route opens step 1 at pageNo 0, against 1 for the Facebook route.
        assertEquals(0, step1.getIntExtra("pageNo", -1));
        assertTrue(login.isFinishing());
        // The token is stored even for an incomplete profile, and the profile edit call accepts
        // it.
        assertEquals(200, BackendSession.call("POST", settings.getToken(), "api/users/edit-public-profile", "{}").get("statusCode").getAsInt());
    }

    @Test
    public void checkValidFieldWantsAnEmailOfTheRightFormAndAPassword() {
        LoginActivity login = launch();
        submit(login, "", "secret1");
        assertEquals(login.getString(R.string.empty_email), Screens.error(login, R.id.text_email_layout));
        submit(login, "abc", "secret1");
        assertEquals(login.getString(R.string.valid_email), Screens.error(login, R.id.text_email_layout));
        // A blank password counts as empty, and the email error from the earlier try is cleared
        // once the address is valid.
        submit(login, "abc@example.com", "  ");
        assertEquals(login.getString(R.string.empty_password), Screens.error(login, R.id.text_password_layout));
        assertNull(Screens.error(login, R.id.text_email_layout));
        assertTrue(Utils.isValidEmail("a.b@mail.example.com"));
        // A domain without a dot is rejected, and so is an address with a space in it.
        assertFalse(Utils.isValidEmail("a@b"));
        assertFalse(Utils.isValidEmail("a b@example.com"));
    }
}
