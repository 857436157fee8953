/*
 * Robolectric tests open UserDetailActivity for another user as the signed-in user and check its
 * tabs, report, block and star actions against the backend and the Firebase database. setUp
 * creates two users with coordinates and interests, gives the other user one date, and signs in
 * the first; open() then waits until the profile's name has loaded. star() seeds a Stat, opens the
 * profile with given extras, presses the star and turns the result into a short string that
 * starActsByPageAndConnectionState compares.
 */
package com.lanvalor.app.ui.user;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.DateListAdapter;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.heratDetail.HeartDetailModal;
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

import java.io.Serializable;

/** Another user's profile, report, block, and the branches of the profile's star. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    /**
     * me is the signed-in user and nora the profile that is opened, both held as the JSON records
     * user() returns.
     */
    private JsonObject me, nora;
    private ActivityController<UserDetailActivity> controller;

    @Before
    public void setUp() {
        reset();
        // The two interest lists overlap in Coffee and Hiking, which the compatibility tab later
        // shows as checked chips.
        me = user("Mia", 40.7128, -74.0060, "\"compatibility\":[\"Coffee\",\"Hiking\",\"Museums\"]");
        nora = user("Nora", 40.7306, -73.9866, "\"compatibility\":[\"Coffee\",\"Brunch\",\"Hiking\",\"Cycling\"],"
                + "\"about\":\"Loves live jazz\",\"height\":\"170 cm\"");
        // Nora's one date is what the dates tab must list.
        call("POST", token(nora), "api/date/create-date", "{\"title\":\"Jazz night\",\"description\":\"d\",\"location\":\"Old Town\","
                + "\"venueName\":\"Blue Cellar\",\"culture\":true,\"lat\":40.7306,\"lng\":-73.9866}");
        logIn(me);
    }

    @After
    public void tearDown() {
        // The activity is torn down before the reset; star() nulls controller after destroying its
        // own activity, so this step does not run twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        reset();
    }

    /** The extras BrowseUserFragment puts when a profile photo is tapped. */
    private Intent fromBrowse(OnlineUserModal item, int position) {
        // show is set to "no" here; star() builds its intents without it.
        return new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("userId", item.getId())
                .putExtra("pageNo", 1).putExtra("userName", item.getFirstName()).putExtra("userPosition", position)
                .putExtra("item", item).putExtra("show", "no");
    }

    private OnlineUserModal listed() {
        // Nora's row is looked up by id in Mia's user list; null means she is not listed, which
        // the block test relies on.
        for (JsonElement e : call("GET", token(me), "api/users/all-users?limit=0", null).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id(nora))) {
                return new Gson().fromJson(e, OnlineUserModal.class);
            }
        }
        return null;
    }

    private UserDetailActivity open(Intent i) {
        controller = Robolectric.buildActivity(UserDetailActivity.class, i).setup();
        UserDetailActivity a = controller.get();
        // The profile loads asynchronously; the name "Nora" marks that it arrived, and settle()
        // then runs before the test reads the screen.
        waitFor("Nora", () -> a.txt_name.getText().toString());
        settle();
        return a;
    }

    private static float[] slices(PieChart chart) throws Exception {
        // The chart data is read through a private field, then the y value of each entry of its
        // data set is copied in order.
        java.lang.reflect.Field f = PieChart.class.getDeclaredField("data");
        f.setAccessible(true);
        PieData data = (PieData) f.get(chart);
        float[] out = new float[data.getDataSet().getEntryCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = data.getDataSet().getEntryForIndex(i).getY();
        }
        return out;
    }

    @Test
    public void showsAboutCompatibilityAndDatesTabsWithLiveOnlineStatus() throws Exception {
        UserDetailActivity a = open(fromBrowse(listed(), 0));
        AboutMeFragment about = (AboutMeFragment) a.mFragmentManager.findFragmentByTag(AboutMeFragment.class.getName());
        assertEquals("Loves live jazz", about.txt_aboutme.getText().toString());
        assertEquals(View.VISIBLE, about.ll_height.getVisibility());
        assertEquals(View.GONE, about.ll_hair.getVisibility());

        // Setting isOnline to 1 for Nora in the database must update the open profile without
        // reopening it.
        FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(id(nora)).child("isOnline").setValue(1);
        settle();
        // The seeded coordinates are about 1.98 km apart north-south and 1.64 km east-west, about
        // 2.57 km or 1.6 miles, the distance the status text must show.
        assertTrue(a.txt_status.getText().toString(), a.txt_status.getText().toString().startsWith("Online Now > 1.6 mi"));
        assertEquals(fill(R.drawable.online), fill(a.txt_online));

        press(a.txt_compablity);
        settle();
        CompartablityFragment c = (CompartablityFragment) a.mFragmentManager.findFragmentByTag(CompartablityFragment.class.getName());
        StringBuilder chips = new StringBuilder();
        for (int i = 0; i < c.chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) c.chipGroup.getChildAt(i);
            chips.append(chip.getText()).append(chip.isChecked() ? "+ " : " ");
        }
        // A "+" marks a checked chip: exactly the interests Mia shares with Nora.
        assertEquals("Coffee+ Brunch Hiking+ Cycling ", chips.toString());
        // slices: least, most, moderately compatible
        assertArrayEquals(new float[]{0, 50, 50}, slices(c.piefood), 0.01f);
        assertArrayEquals(new float[]{100, 0, 0}, slices(c.piecultural), 0.01f);
        assertArrayEquals(new float[]{0, 50, 50}, slices(c.pieactive), 0.01f);
        assertArrayEquals(new float[]{20, 40, 40}, slices(c.pietotal), 0.01f);

        press(a.txt_mydates);
        settle();
        MyDatesFragment m = (MyDatesFragment) a.mFragmentManager.findFragmentByTag(MyDatesFragment.class.getName());
        assertEquals(1, m.mRecyclerview.getAdapter().getItemCount());
        // The count comes from the fragment's adapter but the title from DateListAdapter's static
        // ItemList.
        assertEquals("Jazz night", DateListAdapter.ItemList.get(0).getTitle());
    }

    @Test
    public void reportShowsConfirmationAndClosesTheProfile() {
        UserDetailActivity a = open(fromBrowse(listed(), 0));
        AboutMeFragment about = (AboutMeFragment) a.mFragmentManager.findFragmentByTag(AboutMeFragment.class.getName());
        press(about.txt_report);
        // The report dialog appears after a wait, so the test polls for it before pressing its
        // submit view.
        waitFor(() -> dialogWith(R.id.txt_submit) != null);
        press(dialogWith(R.id.txt_submit).findViewById(R.id.txt_submit));
        // Submitting the report closes the profile at once.
        assertTrue(a.isFinishing());
    }

    private JsonElement chatFlag(String a, String b) {
        // The one-slot array lets the anonymous listener hand back the block value it read.
        Object[] seen = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("chats").child(a).child(b).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                seen[0] = s.child("block").getValue();
            }

            @Override
            public void onCancelled(DatabaseError e) {
            }
        });
        // settle() lets the listener's first callback run before seen is read; if the chat or its
        // block child is missing, the result stays null.
        settle();
        // Gson turns the database value into a JSON tree so callers can read it with getAsInt.
        return seen[0] == null ? null : new Gson().toJsonTree(seen[0]);
    }

    @Test
    public void blockAfterConfirmFlagsBothChatsAndHidesTheUser() {
        UserDetailActivity a = open(fromBrowse(listed(), 0));
        press(a.txt_compablity);
        settle();
        CompartablityFragment c = (CompartablityFragment) a.mFragmentManager.findFragmentByTag(CompartablityFragment.class.getName());
        // Block is pressed inside the compatibility tab, then the confirm dialog's positive
        // button.
        press(c.getView().findViewById(R.id.txt_block));
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(a::isFinishing);
        // Both directions of the chat between the two users must carry block 1.
        assertEquals(1, chatFlag(id(me), id(nora)).getAsInt());
        assertEquals(1, chatFlag(id(nora), id(me)).getAsInt());
        // After the block Nora no longer appears in Mia's user list.
        assertNull(listed());
    }

    private static OnlineUserModal person(String id, int isConnect) {
        // isConnect is the connection state the star reacts to: per the asserts below, 0 leads to
        // a match request, 1 to chat for the capped plans, and 2 or 3 to the already-sent dialog.
        return new Gson().fromJson("{\"_id\":\"" + id + "\",\"firstName\":\"Nora\",\"isConnect\":" + isConnect
                + ",\"profileShow\":true,\"imageURLs\":[{\"imageUrl\":\"http://127.0.0.1:8099/uploads/n.png\"}]}", OnlineUserModal.class);
    }

    private static DateListModal date(String ownerId, int isJoin) {
        // Per the asserts below, isJoin 0 leads to a date request and 1 to viewing the request.
        return new Gson().fromJson("{\"_id\":\"d1\",\"title\":\"Jazz night\",\"isJoin\":" + isJoin + ",\"userId\":{\"_id\":\"" + ownerId
                + "\",\"firstName\":\"Nora\",\"imageURLs\":[{\"imageUrl\":\"http://127.0.0.1:8099/uploads/n.png\"}]}}", DateListModal.class);
    }

    /** Opens the profile with a stored plan and taps the star: the started screen, "upsell", "already" or "". */
    private String star(int pageNo, Serializable item, int position, String packageId, int dateRequests, int friendRequests) {
        // The Stat is saved before the activity is built, so the star sees these request counts
        // and this packageId.
        new AppSettings(RuntimeEnvironment.getApplication()).saveSubscription(new Gson().fromJson("{\"totalDateRequest\":" + dateRequests
                + ",\"totalFriendRequest\":" + friendRequests + ",\"subscriptionPlan\":{\"packageId\":\"" + packageId + "\"}}",
                com.lanvalor.app.modal.date.Stat.class));
        UserDetailActivity a = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("userId", id(nora))
                .putExtra("pageNo", pageNo).putExtra("userName", "Nora").putExtra("userPosition", position).putExtra("item", item));
        // Launches from opening the profile are dropped, and the dialog shown before the press is
        // kept, so only what the star itself does is reported.
        shadowOf(a).clearNextStartedActivities();
        Dialog before = ShadowDialog.getLatestDialog();
        press(a.img_star);
        Intent i = shadowOf(a).getNextStartedActivity();
        Dialog d = ShadowDialog.getLatestDialog();
        // The launched class is cut to its simple name and any pageNo extra appended:
        // MatchRequestActivity with pageNo 20 gives "MatchRequestActivity20"; no launch gives "".
        String out = i == null ? "" : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (i.hasExtra("pageNo") ? i.getIntExtra("pageNo", 0) : "");
        // A new showing dialog overrides any launch: one with txt_buyboost is "upsell", one titled
        // match_already_sent is "already", any other "dialog".
        if (d != before && d != null && d.isShowing()) {
            out = d.findViewById(R.id.txt_buyboost) != null ? "upsell" : ((TextView) d.findViewById(R.id.dialogTitle)).getText().toString()
                    .equals(a.getString(R.string.match_already_sent)) ? "already" : "dialog";
        }
        controller.pause().stop().destroy();
        controller = null;
        return out;
    }

    @Test
    public void starActsByPageAndConnectionState() {
        String n = id(nora);
        // Packages "5" and "6" share these outcomes: position 29 still gets a match request but 30
        // does nothing, and 6 friend or 6 date requests give the upsell where 5 do not.
        for (String capped : new String[]{"5", "6"}) {
            assertEquals("MatchRequestActivity20", star(1, person(n, 0), 29, capped, 0, 5));
            assertEquals("", star(1, person(n, 0), 30, capped, 0, 5));
            assertEquals("upsell", star(1, person(n, 0), 0, capped, 0, 6));
            assertEquals("already", star(1, person(n, 2), 0, capped, 0, 0));
            assertEquals("ChatRoomActivity", star(1, person(n, 1), 0, capped, 0, 0));
            assertEquals("DateRequestActivity1", star(3, date(n, 0), 0, capped, 5, 0));
            assertEquals("upsell", star(3, date(n, 0), 0, capped, 6, 0));
        }
        // The other packages, at position 45 with 9 requests of each kind, still reach the request
        // screens; isConnect 1 with package "4" opens MainActivity with pageNo 102 instead of the
        // chat room.
        assertEquals("MatchRequestActivity20", star(1, person(n, 0), 45, "1", 9, 9));
        assertEquals("already", star(1, person(n, 3), 45, "7", 9, 9));
        assertEquals("MainActivity102", star(1, person(n, 1), 45, "4", 9, 9));
        assertEquals("DateRequestActivity1", star(3, date(n, 0), 0, "2", 9, 9));
        assertEquals("ViewDateRequestActivity1", star(3, date(n, 1), 0, "6", 0, 0));
        // On page 7 the star neither launches a screen nor shows a dialog.
        assertEquals("", star(7, person(n, 0), 0, "1", 0, 0));
        HeartDetailModal heart = new Gson().fromJson("{\"userId\":{\"_id\":\"" + n + "\",\"firstName\":\"Nora\",\"isConnect\":0}}", HeartDetailModal.class);
        // On page 13, with a heart record as the item, the star requests a match with pageNo 33.
        assertEquals("MatchRequestActivity33", star(13, heart, 45, "1", 9, 9));
    }
}
