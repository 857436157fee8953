/*
 * Tests the profile list on MainActivity's Browse tab under Robolectric, against users created
 * through the BackendSession helpers. setUp grants fine location and simulates a GPS fix at the
 * viewer's own coordinates before any activity is built. Each test then adds users and calls
 * open(). It reads the list through OnlineUserAdapter's static item list, or drives onItemClick
 * directly through tap() with a hand-built plan and item. The cases cover category toggles, the
 * online dot written to Firebase, pull-to-refresh, name search, where a tap leads, plan-based
 * locking and the upsell dialog, denied location, and the startup update and session checks.
 */
package com.lanvalor.app.fragment;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.MatchRequest.MatchRequestActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.ui.login.LoginActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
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

import java.time.Duration;

/** Browse profiles, search, limits and upsell, device signature: MainActivity's Browse tab. */
@RunWith(RobolectricTestRunner.class)
public class BrowseUserFragmentTest {
    /**
     * Created fresh in setUp at the same coordinates as the simulated location, so distances are
     * measured from where the viewer is.
     */
    private JsonObject me;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        reset();
        me = user("Mia", 40.7128, -74.0060, null);
        Context app = RuntimeEnvironment.getApplication();
        // Permission, the enabled GPS provider and the simulated fix are all set before open()
        // builds the activity, so its first location lookup finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.0060);
        shadowOf(lm).simulateLocation(here);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        reset();
    }

    /**
     * Logs in before building the activity, so users created earlier in a test are already on the
     * server when the first list loads. The fragment is found by its class name used as the tag.
     */
    private BrowseUserFragment open() {
        logIn(me);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return (BrowseUserFragment) controller.get().getSupportFragmentManager().findFragmentByTag(BrowseUserFragment.class.getName());
    }

    private static String names(BrowseUserFragment f) {
        StringBuilder s = new StringBuilder();
        RecyclerView.Adapter<?> a = f.mRecyclerview.getAdapter();
        // The loop count comes from the live adapter but the names from OnlineUserAdapter's static
        // list, so both must describe the same data. A missing adapter gives "".
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            s.append(s.length() == 0 ? "" : ",").append(com.lanvalor.app.adapter.createdate.OnlineUserAdapter.ItemList.get(i).getFirstName());
        }
        return s.toString();
    }

    private static View row(BrowseUserFragment f, int pos) {
        // An exact 1080 by 20000 pixel measure and layout puts every row on screen, so a holder
        // exists even for row 30.
        f.mRecyclerview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        f.mRecyclerview.layout(0, 0, 1080, 20000);
        return f.mRecyclerview.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Returns null once Robolectric's queue of started intents is empty. Tests call it once
     * beforehand to throw away intents queued at startup.
     */
    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void browsesOnlineNearAndAllWithOnlineDotAndPullToRefresh() {
        JsonObject nora = user("Nora", 40.7306, -73.9866, null);
        user("Fay", 41.5, -75.5, null);
        BrowseUserFragment f = open();
        // Active shows both users. Cultural then leaves only the nearer one, and dining brings
        // both back.
        press(f.txt_active);
        waitFor("Nora,Fay", () -> names(f));
        settle();

        // Sets isOnline to 1 under this user's node in the Firebase database. After settling, the
        // first row's online view must have the same fill as the online drawable.
        FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(id(nora)).child("isOnline").setValue(1);
        settle();
        assertEquals(fill(R.drawable.online), fill(row(f, 0).findViewById(R.id.txt_online)));

        press(f.txt_cultural);
        waitFor("Nora", () -> names(f));
        press(f.txt_dianing);
        waitFor("Nora,Fay", () -> names(f));

        // The new user exists only on the server until the refresh below reloads the list.
        user("Ada", 40.72, -74.0, null);
        View layout = f.refreshLayout;
        long t = SystemClock.uptimeMillis();
        // A synthetic drag on the refresh layout: down at y 10, moves to 400 and 900, then up,
        // spread over 150 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 900, 0));
        // Idling the main looper for 3 seconds runs the refresh and any delayed work. The reloaded
        // list puts the new, nearest user first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("Ada,Nora,Fay", () -> names(f));
    }

    @Test
    public void searchFiltersLoadedProfilesByName() {
        user("Nora", 40.7306, -73.9866, null);
        user("Dana", 40.74, -73.99, null);
        BrowseUserFragment f = open();
        press(f.txt_active);
        waitFor("Nora,Dana", () -> names(f));
        settle();
        // The search icon shows the search field. Typing "an" keeps only first names that contain
        // it, so "Dana" stays and "Nora" goes.
        press(f.img_search1);
        assertEquals(View.VISIBLE, f.edt_search.getVisibility());
        f.edt_search.setText("an");
        waitFor("Dana", () -> names(f));
        // The cross hides the field again and restores the full loaded list.
        press(f.img_cross);
        waitFor("Nora,Dana", () -> names(f));
        assertEquals(View.GONE, f.edt_search.getVisibility());
    }

    @Test
    public void starAndPhotoOpenMatchRequestAndProfile() {
        user("Nora", 40.7306, -73.9866, null);
        BrowseUserFragment f = open();
        press(f.txt_dianing);
        waitFor("Nora", () -> names(f));
        settle();
        // Drains intents queued at startup, so next() after the star tap returns that tap's
        // intent.
        next();
        press(row(f, 0).findViewById(R.id.img_star));
        Intent i = next();
        assertEquals(MatchRequestActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(20, i.getIntExtra("pageNo", 0));
        press(row(f, 0).findViewById(R.id.img_user));
        i = next();
        assertEquals(UserDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("pageNo", 0));
    }

    @Test
    public void freeTrialLocksProfilesPastThePlanLimitAndOffersTheUpsell() {
        // Builds 31 distinct names, such as index 0 giving "Uaa" and index 27 giving "Ubb". Each
        // user sits 0.01 degree further north than the last.
        for (int i = 0; i < 31; i++) {
            user("U" + (char) ('a' + i / 26) + (char) ('a' + i % 26), 40.7128 + 0.01 * (i + 1), -74.0060, null);
        }
        BrowseUserFragment f = open();
        press(f.txt_dianing);
        waitFor(() -> f.mRecyclerview.getAdapter() != null && f.mRecyclerview.getAdapter().getItemCount() == 31);
        settle();
        // Row 29, the 30th profile, is still open. Row 30, the 31st, is the first with the lock
        // shown.
        assertEquals(View.GONE, row(f, 29).findViewById(R.id.img_locked).getVisibility());
        View locked = row(f, 30);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.img_locked).getVisibility());
        next();
        press(locked.findViewById(R.id.img_user));
        // Tapping a locked photo starts nothing and shows a dialog instead. Its browsing button
        // leads to the subscription plans screen.
        assertNull(next());
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertTrue(upsell.isShowing());
        press(upsell.findViewById(R.id.txt_browsing));
        assertEquals(SubscriptionPlanNewActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Only isConnect and profileShow vary. The id, names and single image URL are fixed.
     */
    private static OnlineUserModal item(int isConnect, boolean profileShow) {
        return new Gson().fromJson("{\"_id\":\"x1\",\"firstName\":\"Zoe\",\"lastName\":\"Q\",\"isConnect\":" + isConnect
                + ",\"profileShow\":" + profileShow + ",\"imageURLs\":[{\"imageUrl\":\"http://127.0.0.1:8099/uploads/z.png\"}]}", OnlineUserModal.class);
    }

    /**
     * Builds a Stat holding only the friend request count and the package id of the subscription
     * plan.
     */
    private static Stat plan(String packageId, int friendRequests) {
        return new Gson().fromJson("{\"totalFriendRequest\":" + friendRequests + ",\"subscriptionPlan\":{\"packageId\":\"" + packageId + "\"}}", Stat.class);
    }

    /** What a tap leads to: the started screen's class name, "upsell", "already" (sent dialog) or "" (nothing). */
    private String tap(BrowseUserFragment f, Stat stat, OnlineUserModal item, int pos, int clickType) {
        // Setting the field directly lets one activity be tested against many plans without any
        // backend calls.
        f.subscription = stat;
        // Remembers the latest dialog so that only a dialog shown by this tap is classified.
        Dialog before = ShadowDialog.getLatestDialog();
        f.onItemClick(item, pos, clickType);
        Intent i = next();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != before && d != null && d.isShowing()) {
            // Dismissed so an open dialog does not carry into the next call.
            d.dismiss();
            // A dialog with the buy-boost button counts as the upsell. One whose title matches the
            // match_already_sent string counts as "already", and any other as "dialog".
            return d.findViewById(R.id.txt_buyboost) != null ? "upsell"
                    : ((TextView) d.findViewById(R.id.dialogTitle)).getText().toString().equals(f.getString(R.string.match_already_sent)) ? "already" : "dialog";
        }
        // getShortClassName can keep a package part. The regex strips everything up to the last
        // dot, so ".MatchRequest.MatchRequestActivity" becomes "MatchRequestActivity".
        return i == null ? "" : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void limitGatesFollowPlanPositionAndRequestCount() {
        BrowseUserFragment f = open();
        next();
        // Packages "5" and "6" behave the same in every case. With 5 requests, position 29 opens
        // the request but position 30 does nothing, and 6 requests block even position 0. A hidden
        // profile gives the upsell for both click types. isConnect 2 shows the already-sent
        // dialog, 1 opens the chat room, and 3 does nothing.
        for (String capped : new String[]{"5", "6"}) {
            assertEquals("MatchRequestActivity", tap(f, plan(capped, 5), item(0, true), 29, 1));
            assertEquals("", tap(f, plan(capped, 5), item(0, true), 30, 1));
            assertEquals("", tap(f, plan(capped, 6), item(0, true), 0, 1));
            assertEquals("upsell", tap(f, plan(capped, 0), item(0, false), 0, 1));
            assertEquals("upsell", tap(f, plan(capped, 0), item(0, false), 0, 2));
            assertEquals("already", tap(f, plan(capped, 0), item(2, true), 3, 1));
            assertEquals("ChatRoomActivity", tap(f, plan(capped, 0), item(1, true), 3, 1));
            assertEquals("", tap(f, plan(capped, 0), item(3, true), 3, 1));
        }
        // The other packages ignore both position and count, so position 45 with 40 requests still
        // works. A hidden profile does not block them either, and click type 2 opens the profile.
        for (String open : new String[]{"1", "2", "3", "4", "7"}) {
            assertEquals("MatchRequestActivity", tap(f, plan(open, 40), item(0, false), 45, 1));
            assertEquals("UserDetailActivity", tap(f, plan(open, 40), item(0, false), 45, 2));
            assertEquals("already", tap(f, plan(open, 40), item(2, false), 45, 1));
        }
    }

    @Test
    public void deniedLocationClosesTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        MainActivity main = controller.get();
        // On start the activity asks for exactly fine location, and it is not finishing while the
        // request is unanswered.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        assertFalse(main.isFinishing());
        // The denial result is fed to the callback by hand. After settling, the activity must be
        // finishing.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void staleSessionGoesToLoginAndNewerVersionAsksForUpdate() {
        // With APPVERSION 0, startup shows a dialog with a submit button. Submit starts an
        // ACTION_VIEW intent whose URI ends in this app's package id.
        AppSettings.APPVERSION = 0;
        BrowseUserFragment f = open();
        waitFor(() -> dialogWith(R.id.txt_submit) != null);
        Dialog update = dialogWith(R.id.txt_submit);
        press(update.findViewById(R.id.txt_submit));
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=" + f.getActivity().getPackageName()));
        // Nulled after destroying so tearDown does not destroy the same controller twice.
        controller.pause().stop().destroy();
        controller = null;

        AppSettings.APPVERSION = 1;
        // The server-side logout comes before logging in again and building a new activity. The
        // test then expects that activity to finish.
        call("DELETE", token(me), "api/users/logout", null);
        logIn(me);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> controller.get().isFinishing());
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        // Other screens may be started first, so intents are skipped until one for LoginActivity
        // appears. Null after the loop means none was started.
        while (login != null && !login.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            login = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertNotNull(login);
    }
}
