/*
 * Drives the Facebook sign-in of LoginActivity under Robolectric and checks which screen each
 * Graph answer leads to. signIn carries one run from the button through the confirm dialog and the
 * hand-off to FacebookActivity, then passes the Graph answer straight to the screen's own
 * callback. Each test then reads the next started screen's intent and what AppSettings stored.
 * tearDown disconnects the app's socket after each test.
 */
package com.lanvalor.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.lanvalor.app.BackendSession;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.matches.ChatKit;
import com.lanvalor.app.ui.profile.CompleteProfileStep1Activity;
import com.lanvalor.app.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Log in with Facebook: confirm dialog, hand-off to the LoginButton, then the Graph answer → login-via-faceBook. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        ChatKit.close();
    }

    /** Confirms the dialog, checks the hand-off to the LoginButton, then gives the Graph answer. */
    private void signIn(JSONObject me) throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        Screens.click(login, R.id.ll_fb);
        // The click must first open a confirm dialog titled with the woo_yoo_wantto string; only
        // its positive button leads on to Facebook.
        assertEquals(login.getString(R.string.woo_yoo_wantto),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        Screens.confirm();
        // This is read from the login screen's own queue of starts that want a result, and both
        // the target class and the request code are pinned.
        ShadowActivity.IntentForResult handOff = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), handOff.intent.getComponent().getClassName());
        assertEquals(64206, handOff.requestCode);
        // This also takes the FacebookActivity start off the application's queue, so the later
        // Screens.next sees the screen chosen after the Graph answer.
        Screens.next(FacebookActivity.class);
        Screens.graphAnswer(login, me);
    }

    @Test
    public void aNewFacebookUserGoesToStep1WithTheGraphDetailsAndAKnownOneEntersTheApp() throws Exception {
        signIn(Screens.me("fb77", "Dan", "Lee", "dan@example.com"));
        Intent step1 = Screens.next(CompleteProfileStep1Activity.class);
        // The Facebook route opens step 1 at pageNo 1; the email route in LoginJobTest opens it at
        // 0.
        assertEquals(1, step1.getIntExtra("pageNo", -1));
        assertEquals("fb77", step1.getStringExtra("social_id"));
        assertEquals("Dan", step1.getStringExtra("f_name"));
        assertEquals("Lee", step1.getStringExtra("l_name"));
        assertEquals("dan@example.com", step1.getStringExtra("email_id"));
        // This is the picture.data.url that Screens.me builds from the id fb77.
        assertEquals("http://127.0.0.1:8099/uploads/fb77.png", step1.getStringExtra("profile_image"));

        // A fresh backend, dialog list and Facebook token are set up, so the second sign-in starts
        // without the first run's state.
        Screens.reset();
        String eve = BackendSession.id(BackendSession.user("Eve", 40.7, -74.0, null));
        signIn(Screens.me("fb88", "Eve", "Test", "eve@example.com"));
        Screens.next(MainActivity.class);
        AppSettings settings = new AppSettings(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(eve, settings.getPersonDetail().getId());
        assertEquals("yes", settings.getString("WOOYOU_FB_LOGIN"));
        assertEquals("fb", settings.getString("WOOYOU_LAST_LOGIN"));

        // an account that shares no email still signs in
        Screens.reset();
        JSONObject zoe = Screens.me("fb99", "Zoe", "Ray", null);
        zoe.remove("email");
        signIn(zoe);
        // getStringExtra would give null for a missing extra, so this shows the intent still
        // carries email_id, only empty.
        assertEquals("", Screens.next(CompleteProfileStep1Activity.class).getStringExtra("email_id"));
    }
}
