/*
 * Runs MainActivity under Robolectric against the BackendSession helpers to test the dates list
 * near the viewer. Another user gets three dates in different categories, the viewer logs in, and
 * the second item of the date-type popup brings up BrowseFragment. Each category label press
 * changes the list, and the test waits for DateListAdapter's static item list to show the expected
 * titles in order. It then lays out the first card to check its distance and availability text and
 * the activities its taps start. A second test checks the mile and rounding helpers on fixed
 * coordinates.
 */
package com.lanvalor.app.fragment;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.DateListAdapter;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.date.request.DateRequestActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

/** Browse dates near me with the Active / Cultural / Dining toggles, and the distance rule. */
@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {
    /**
     * Set only by the test that builds MainActivity, so tearDown stops and destroys the activity
     * only when one exists.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Reset here and again in tearDown so every test starts from the same BackendSession
        // state.
        reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        reset();
    }

    /**
     * The category argument becomes a JSON key set to true, so "culture" sends "culture":true, and
     * every date also sends seekingEvening true. The whole response is the assertion message, so a
     * failed create stops the test with the server's reply.
     */
    private static void date(JsonObject owner, String title, String category, double lat, double lng) {
        JsonObject r = call("POST", token(owner), "api/date/create-date", "{\"title\":\"" + title + "\",\"description\":\"d\",\"location\":\"City\","
                + "\"venueName\":\"Venue\",\"" + category + "\":true,\"seekingEvening\":true,\"lat\":" + lat + ",\"lng\":" + lng + "}");
        assertEquals(r.toString(), 200, r.get("statusCode").getAsInt());
    }

    private static String titles() {
        StringBuilder s = new StringBuilder();
        // Until the adapter has data, ItemList is null and this yields "". Otherwise titles are
        // joined with commas in adapter order, such as "Jazz night,Tapas".
        for (int i = 0; DateListAdapter.ItemList != null && i < DateListAdapter.ItemList.size(); i++) {
            s.append(s.length() == 0 ? "" : ",").append(DateListAdapter.ItemList.get(i).getTitle());
        }
        return s.toString();
    }

    private static View card(BrowseFragment f, int pos) {
        RecyclerView rv = f.mRecyclerview;
        // An exact 1080 by 20000 pixel measure lays out every card, so
        // findViewHolderForAdapterPosition finds a holder for any position the test uses, not just
        // the rows that would fit on a screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void browsesDatesByCategoryAndOpensCardActions() {
        JsonObject me = user("Mia", 40.7128, -74.0060, null);
        JsonObject nora = user("Nora", 40.7306, -73.9866, null);
        date(nora, "Jazz night", "culture", 40.7306, -73.9866);
        date(nora, "Morning hike", "active", 40.8610, -73.9360);
        date(nora, "Tapas", "dining", 40.7590, -73.9845);
        logIn(me);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        press(main.findViewById(R.id.spndateType));
        // The popup menu is not clicked through its view. The listener Robolectric captured is
        // invoked directly with the menu item at index 1.
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        settle();
        BrowseFragment f = (BrowseFragment) main.getSupportFragmentManager().findFragmentByTag(BrowseFragment.class.getName());
        // With no category chosen, all three dates appear nearest first for these coordinates.
        waitFor("Jazz night,Tapas,Morning hike", BrowseFragmentTest::titles);

        // The first press narrows the list to the cultural date. Active then adds the hike, and
        // cultural again removes the jazz date, so each label toggles its own category.
        press(f.txt_cultural);
        waitFor("Jazz night", BrowseFragmentTest::titles);
        press(f.txt_active);
        waitFor("Jazz night,Morning hike", BrowseFragmentTest::titles);
        press(f.txt_cultural);
        waitFor("Morning hike", BrowseFragmentTest::titles);
        settle();

        View hike = card(f, 0);
        // The expected text uses the same helper on the viewer's and the hike's coordinates,
        // rounded to one decimal with " mi" appended, so the test follows the helper's formula.
        double miles = Utils.getMilesFromLatLong(40.7128, -74.0060, 40.8610, -73.9360);
        assertEquals(Utils.change(miles, 1) + " mi", ((TextView) hike.findViewById(R.id.txt_distance)).getText().toString());
        // Trimmed because only the word itself is checked; the date was created with
        // seekingEvening set.
        assertEquals("Evening", ((TextView) hike.findViewById(R.id.txt_availablity)).getText().toString().trim());

        // Cleared so each getNextStartedActivity below returns only the intent from the tap just
        // before it.
        shadowOf(main).clearNextStartedActivities();
        press(hike);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(DateDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(11, i.getIntExtra("pageNo", 0));
        press(hike.findViewById(R.id.img_star));
        i = shadowOf(main).getNextStartedActivity();
        assertEquals(DateRequestActivity.class.getName(), i.getComponent().getClassName());
        // The request screen gets the id of the fragment's first data item, the same date as card
        // 0.
        assertEquals(f.dataList.get(0).getId(), i.getStringExtra("dateId"));
        press(hike.findViewById(R.id.img_user));
        i = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("pageNo", 0));
        assertEquals(id(nora), i.getStringExtra("userId"));
    }

    @Test
    public void milesFromLatLng() {
        // Distance between two far-apart points is checked within 5 miles, and identical points
        // give exactly zero. One degree of latitude along a meridian gives about 69.1 miles.
        assertEquals(2445.6, Utils.getMilesFromLatLong(40.7128, -74.0060, 34.0522, -118.2437), 5.0);
        assertEquals(0.0, Utils.getMilesFromLatLong(51.5, -0.12, 51.5, -0.12), 1e-9);
        assertEquals(69.1, Utils.getMilesFromLatLong(0.0, 10.0, 1.0, 10.0), 0.1);
        // change rounds to the given decimal places, so 10.2449 becomes "10.2". checkSpace turns
        // "4.2 mi" back into the bare number "4.2".
        assertEquals("10.2", Utils.change(10.2449, 1));
        assertEquals("4.2", Utils.checkSpace("4.2 mi"));
    }
}
