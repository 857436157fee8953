/*
 * Robolectric tests drive the settings screen and the profile tab against a reset backend session,
 * checking both what the app stores locally and what the backend then answers. setUp registers and
 * logs in one user and keeps her auth token so tests can call the backend directly as her. Each
 * test builds a fresh SettingActivity through settings(). started() reads the intents an activity
 * launched, and assertLauncherShowsLogin checks that a new SplashActivity routes to login once the
 * session is gone.
 */
package com.lanvalor.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.facebook.internal.FacebookInitProvider;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.SplashActivity;
import com.lanvalor.app.ui.date.ArchivedDatesActivity;
import com.lanvalor.app.ui.login.LoginActivity;
import com.lanvalor.app.ui.matches.ChatKit;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings from the profile tab, notification switches, log out, delete account. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private Application app;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Reset comes first so users and flags from an earlier test cannot leak into this one; Ann
        // is then registered and logged in.
        Session.reset();
        app = RuntimeEnvironment.getApplication();
        Session.register("ann@example.com", "Ann");
        // Ann's token is kept for the direct backend calls the tests make as her, apart from
        // whatever the app itself stores.
        token = Session.login(app, "ann@example.com", "secret1").getAuthToken();
    }

    @After
    public void tearDown() {
        ChatKit.close();
    }

    /**
     * Each call builds and runs a new SettingActivity through setup(), so a test that calls it
     * again sees the state as it is at that moment.
     */
    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    private static String started(android.app.Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next launch; null means nothing more was started.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void helpRowOfTheProfileTabOpensSettingsAndItsScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The profile tap waits until MainActivity has stored a Stat with a plan, so the tab opens
        // with the subscription already loaded.
        Session.waitFor(() -> new AppSettings(app).getSubscription().getSubscriptionPlan() != null);
        main.findViewById(R.id.rl_profile).performClick();
        // Running the main looper lets the tab switch finish before the help row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Intents started so far are dropped, so started(main) sees only the one the help row
        // launches.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rl_help).performClick();
        assertEquals(SettingActivity.class.getName(), started(main));

        SettingActivity s = settings();
        // rows and screens are parallel: row i must launch screen i, e.g. index 4, txt_archive,
        // launches ArchivedDatesActivity; each started call consumes that launch before the next
        // click.
        int[] rows = {R.id.txt_changepass, R.id.txt_blocklist, R.id.txt_notification, R.id.txt_subscription, R.id.txt_archive};
        Class<?>[] screens = {ChangePasswordActivity.class, BlockListActivity.class, NotificationListActivity.class,
                SubscriptionPlanNewActivity.class, ArchivedDatesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(s));
        }
    }

    @Test
    public void theThreeSwitchesAreSavedAndTheServerStopsMatchNotifications() throws Exception {
        SettingActivity s = settings();
        AppSettings appSettings = new AppSettings(app);
        int[] ids = {R.id.sw_datestatus, R.id.sw_message, R.id.sw_chat};
        String[] keys = {"notificationDate", "notificationMessage", "notificationChat"};
        for (int i = 0; i < ids.length; i++) {
            Switch sw = s.findViewById(ids[i]);
            // All three switches start on for a freshly registered user.
            assertTrue(sw.isChecked());
            sw.performClick();
            String key = keys[i];
            // The save is asynchronous: waiting until this switch's key reads "No" in AppSettings
            // shows the change was stored before the switch state is checked.
            Session.waitFor(() -> "No".equals(appSettings.getString(key)));
            assertFalse(sw.isChecked());
        }
        // With all switches off, a new user Bob sends Ann a connection request; her notification
        // list, asked for one item, must then come back empty.
        String bob = Session.register("bob@example.com", "Bob");
        Session.call("POST", "api/connection/send-request", bob, "{\"reciverId\":\"" + Session.id(token) + "\",\"message\":\"hi\"}");
        assertEquals(0, Session.call("GET", "api/users/notification?limit=1", token, null).getAsJsonArray("data").size());
    }

    @Test
    public void afterLoggingOutAndInTheSwitchesShowTheServersFlags() throws Exception {
        SettingActivity s = settings();
        // Only the message switch is turned off, so after signing in again exactly that switch
        // should come back unchecked.
        s.findViewById(R.id.sw_message).performClick();
        Session.waitFor(() -> "No".equals(new AppSettings(app).getString("notificationMessage")));
        s.findViewById(R.id.txt_logout).performClick();
        // Log out finishes the settings screen; its next started intent is the login screen built
        // below.
        Session.waitFor(s::isFinishing);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.lanvalor.app.FacebookInitProvider");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
        login.findViewById(R.id.txt_submit).performClick();
        // Login finishes its activity on success; the new settings screen must then show date on,
        // message off and chat on.
        Session.waitFor(login::isFinishing);
        s = settings();
        assertTrue(((Switch) s.findViewById(R.id.sw_datestatus)).isChecked());
        assertFalse(((Switch) s.findViewById(R.id.sw_message)).isChecked());
        assertTrue(((Switch) s.findViewById(R.id.sw_chat)).isChecked());
    }

    @Test
    public void logOutClearsTheUserAndTheLauncherThenShowsLogin() throws Exception {
        SettingActivity s = settings();
        s.findViewById(R.id.txt_logout).performClick();
        Session.waitFor(s::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(s));
        // Log out must also clear the stored token.
        assertNull(new AppSettings(app).getToken());
        // The old token is sent straight to the backend; the test pins the status code the backend
        // returns to it after log out.
        assertEquals(299, Session.call("GET", "api/date/v2/my-stat", token, null).get("statusCode").getAsInt());
        assertLauncherShowsLogin();
    }

    @Test
    public void deleteAccountAfterTheConfirmRemovesTheAccount() throws Exception {
        SettingActivity s = settings();
        s.findViewById(R.id.txt_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.waitFor(s::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(s));
        assertNull(new AppSettings(app).getToken());
        // Logging in again with Ann's credentials is refused with 400, so the account itself is
        // gone, not just the local session.
        assertEquals(400, Session.call("POST", "api/users/login", null,
                "{\"email\":\"ann@example.com\",\"password\":\"secret1\"}").get("statusCode").getAsInt());
        assertLauncherShowsLogin();
    }

    private void assertLauncherShowsLogin() {
        // A fresh SplashActivity, built with no stored token, must launch LoginActivity as its
        // first screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(splash));
    }
}
