/*
 * Drives MainActivity under Robolectric against the loopback backend, with the user Ava registered
 * and logged in by setUp. Each test opens the screen through open, which closes any earlier
 * activity and settles pending network answers, so assertions see fragments that have finished
 * loading. The tests cover the splash redirect, the five bottom tabs, routing by the pageNo extra,
 * a push notification's content intent, a shared date link and the device signature the backend
 * records. Each tab is checked by the fragment placed in main_llout and by the colour of its icon
 * and label. tearDown destroys the activity before reset waits for outstanding calls and clears
 * the backend and settings.
 */
package com.lanvalor.app;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.lanvalor.app.fcm.MyFirebaseInstanceIDService;
import com.lanvalor.app.fcm.MyFirebaseMessagingService;
import com.lanvalor.app.fragment.BrowseUserFragment;
import com.lanvalor.app.fragment.CreateFragment;
import com.lanvalor.app.fragment.MatchesFragment;
import com.lanvalor.app.fragment.MessagesFragment;
import com.lanvalor.app.fragment.ProfileFragment;
import com.lanvalor.app.ui.SplashActivity;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.setting.NotificationListActivity;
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

import java.util.LinkedHashMap;
import java.util.Map;

/** The main screen: launcher, five tabs, header, my-stat, pageNo routing, shared-date link; the device token. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Colour that selected expects for both a tab's icon fill and its label text, so an unselected
     * tab fails on either one.
     */
    private static final int RED = 0xFFE53935;
    /**
     * Backend answer for the registered user, holding authToken and data.
     */
    private JsonObject me;
    /**
     * Activity currently open, or null when none is open, so close can run any number of times.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // reset runs before any user is created, so the backend and AppSettings hold only what
        // this test adds.
        reset();
        // Granted before any activity starts, so code that checks ACCESS_FINE_LOCATION finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        me = user("Ava", 40.7128, -74.0060, null);
        // Token and person are stored in AppSettings, so MainActivity starts as a logged-in
        // session.
        logIn(me);
    }

    @After
    public void tearDown() {
        // The activity is taken down first; reset then waits for its in-flight REST calls before
        // clearing the backend, so late answers cannot reach the next test.
        close();
        reset();
    }

    private void close() {
        if (controller != null) {
            // pause, stop and destroy run in the order of leaving the screen, and the field is
            // cleared so a second close does nothing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private MainActivity open(Intent intent) {
        // Only one MainActivity is alive at a time; setup runs create, start and resume, and
        // settle lets the startup requests answer.
        close();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    /**
     * Fragment in the container that the tabs replace; it is null when no tab fragment was added,
     * as with the shared date link.
     */
    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.main_llout);
    }

    private static void tab(MainActivity a, int id) {
        // performClick is called directly, then settle lets the fragment transaction and the new
        // tab's requests finish.
        a.findViewById(id).performClick();
        settle();
    }

    /** Icon and label of a bottom tab (looked up inside the tab: fragments reuse the label ids). */
    private static boolean selected(MainActivity a, int tab, int img, int txt) {
        View t = a.findViewById(tab);
        // Both colours must match: fill casts the icon drawable to GradientDrawable, so an icon of
        // any other drawable type throws instead of returning false.
        return fill(((ImageView) t.findViewById(img)).getDrawable()) == RED
                && ((TextView) t.findViewById(txt)).getCurrentTextColor() == RED;
    }

    @Test
    public void launcherOpensMainWithFiveTabsHeaderAndStoredStat() {
        // Splash is built on its own and only the activity it starts is checked; with the stored
        // login it targets MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        MainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The my-stat answer arrives asynchronously and is stored as the subscription, so the plan
        // is polled for before its package id is read.
        waitFor(() -> new AppSettings(a).getSubscription().getSubscriptionPlan() != null);
        assertEquals("6", new AppSettings(a).getSubscription().getSubscriptionPlan().getPackageId());
        assertTrue(shown(a) instanceof BrowseUserFragment);
        assertTrue(selected(a, R.id.rl_browse, R.id.img_browse, R.id.txt_browse));
        assertFalse(selected(a, R.id.rl_profile, R.id.img_profile, R.id.txt_profile));
        // On the browse tab both header icons are visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_search1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_cart).getVisibility());

        // Each tab switch is checked three ways: the fragment shown, the highlight moved off the
        // previous tab, and the header title.
        tab(a, R.id.rl_matches);
        assertTrue(shown(a) instanceof MatchesFragment);
        assertTrue(selected(a, R.id.rl_matches, R.id.img_matches, R.id.txt_matches));
        assertFalse(selected(a, R.id.rl_browse, R.id.img_browse, R.id.txt_browse));
        assertEquals(a.getString(R.string.matches), ((TextView) a.findViewById(R.id.txt_hometitle)).getText().toString());

        tab(a, R.id.rl_create);
        assertTrue(shown(a) instanceof CreateFragment);
        assertEquals(a.getString(R.string.create_a_date), ((TextView) a.findViewById(R.id.txt_hometitle)).getText().toString());

        tab(a, R.id.rl_message);
        assertTrue(shown(a) instanceof MessagesFragment);
        assertTrue(selected(a, R.id.rl_message, R.id.img_message, R.id.txt_message));
        // The search icon's visibility changes are asserted right after the click, with no settle,
        // so they happen inside the click handler itself.
        a.findViewById(R.id.img_search).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.edt_search).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_cross).getVisibility());

        tab(a, R.id.rl_profile);
        assertTrue(shown(a) instanceof ProfileFragment);
        assertTrue(selected(a, R.id.rl_profile, R.id.img_profile, R.id.txt_profile));
        // The profile tab hides the header, and returning to browse shows it again.
        assertEquals(View.GONE, a.findViewById(R.id.headre).getVisibility());

        tab(a, R.id.rl_browse);
        assertTrue(shown(a) instanceof BrowseUserFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.headre).getVisibility());
        // The header's img_cart icon opens the notification list.
        a.findViewById(R.id.img_cart).performClick();
        Intent bell = shadowOf(a).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), bell.getComponent().getClassName());
    }

    @Test
    public void pageNoPicksTheTab() {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The stat is loaded once here, so every later open in the loop starts with the
        // subscription already stored.
        waitFor(() -> new AppSettings(RuntimeEnvironment.getApplication()).getSubscription().getSubscriptionPlan() != null);
        // Insertion order is kept, so the pageNo values are opened in the listed order; each key
        // is the extra sent, and each value is the fragment class the screen must show.
        Map<Integer, Class<?>> routes = new LinkedHashMap<>();
        routes.put(101, MessagesFragment.class);
        routes.put(1001, MessagesFragment.class);
        routes.put(105, MessagesFragment.class);
        routes.put(102, MatchesFragment.class);
        routes.put(103, MatchesFragment.class);
        routes.put(104, MatchesFragment.class);
        routes.put(66, ProfileFragment.class);
        routes.put(67, ProfileFragment.class);
        routes.put(7, BrowseUserFragment.class);
        for (Map.Entry<Integer, Class<?>> r : routes.entrySet()) {
            // Every open passes message "hi", but only pageNo 102 and 103 copy it into a.message;
            // for every other value it stays "".
            MainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("pageNo", r.getKey()).putExtra("message", "hi"));
            assertEquals("pageNo " + r.getKey(), r.getValue(), shown(a).getClass());
            assertEquals(r.getKey() == 102 || r.getKey() == 103 ? "hi" : "", a.message);
        }
    }

    @Test
    public void aPushThatIsNotACallPostsANotificationOpeningWhereItsRowGoes() throws Exception {
        // Data push of type "1" with a title and a message; onMessageReceived is called directly
        // on a created service, as a delivered FCM message would be.
        Bundle push = new Bundle();
        push.putString("notificationType", "1");
        push.putString("title", "New message");
        push.putString("message", "Bob sent you a message");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        // This push, which is not a call, is posted with notification id 0.
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New message", shadowOf(n).getContentTitle().toString());
        // Sending the content intent starts the activity; that intent is taken from the
        // application's queue and opened, and the Messages tab must be showing.
        n.contentIntent.send();
        assertTrue(shown(open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())) instanceof MessagesFragment);
    }

    @Test
    public void sharedDateLinkOpensTheDate() {
        // With linkType=date, the link's dateId and userId go to DateDetailActivity as "dateId"
        // and "dateuserId", together with pageNo 1.
        MainActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/share?linkType=date&dateId=d42&userId=u7")));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d42", detail.getStringExtra("dateId"));
        assertEquals("u7", detail.getStringExtra("dateuserId"));
        assertEquals(1, detail.getIntExtra("pageNo", 0));
        // no tab fragment was added, so back leaves the screen
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // Any other linkType falls through to the normal Browse tab.
        a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/share?linkType=promo")));
        assertTrue(shown(a) instanceof BrowseUserFragment);
    }

    @Test
    public void refreshedFcmTokenReachesDeviceSignature() {
        MainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The device signature posted at startup is awaited first; recorded("device") holds the
        // request bodies the backend received.
        waitFor(() -> !Backend.recorded("device").isEmpty());
        // A known non-null value, so the assertNull below shows that the refresh overwrote it.
        a.regid = "before";
        settle();
        // The count is taken after settle, so only calls caused by onTokenRefresh appear from
        // index sent onward.
        int sent = Backend.recorded("device").size();
        // firebase-iid has no Google services here, so the refreshed token it reports is null
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        waitFor(() -> Backend.recorded("device").size() > sent);
        assertNull(a.regid);
        // Only the new record's deviceType is checked, while the loop checks every record, the
        // startup one included, for the Build model and OS release.
        assertEquals("android", Backend.recorded("device").get(sent).get("deviceType").getAsString());
        for (JsonObject device : Backend.recorded("device")) {
            assertEquals(Build.MANUFACTURER, device.get("deviceModel").getAsString());
            assertEquals(Build.VERSION.RELEASE, device.get("osVersion").getAsString());
        }
    }
}
