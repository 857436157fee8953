/*
 * Walks the date-creation flow against the test backend. It covers the form filled by hand or from
 * a template, a stock picture picked from the image list, the preview, publishing, and the date
 * the server then lists for the user. Helpers from DateKit and BackendSession open activities,
 * click, wait and read the backend. fill supplies the fields a valid date needs, and publish goes
 * through the preview to submit and waits for the new date. The last two tests pin the form's
 * checks, which report one missing field at a time, and how the choices map to the stored fields.
 */
package com.lanvalor.app.ui.date;

import static com.lanvalor.app.BackendSession.*;
import static com.lanvalor.app.ui.date.DateKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.ui.date.Images.DateImageListActivity;
import com.lanvalor.app.ui.date.template.DateTemplateListActivity;
import com.lanvalor.app.ui.date.template.TemplatePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The form, a stock picture, a template, preview and publish; the rules of the form and the fields sent. */
@RunWith(RobolectricTestRunner.class)
public class CreateDateJobTest {
    private JsonObject me;

    @Before
    public void setUp() {
        DateKit.reset();
        me = user("Mia", 40.7128, -74.0060, null);
        signIn(me);
    }

    @After
    public void tearDown() {
        DateKit.reset();
    }

    private static CreateDateActivity form() {
        return open(CreateDateActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateDateActivity.class).putExtra("pageNo", 1));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The fields a valid date needs, with weekday and evening as its time. */
    private static void fill(CreateDateActivity f) {
        f.edt_title.setText("Picnic");
        f.edt_describe.setText("Lunch by the lake");
        f.edt_location.setText("Prospect Park");
        f.chkActive.setChecked(true);
        f.chk_weekday.setChecked(true);
        f.chkevening.setChecked(true);
        // Spinner position 3 is the cost that reaches the preview as $$, as the first test shows.
        f.spn_coast.setSelection(3);
    }

    /** Previews the form and publishes it; returns the stored date. */
    private static JsonObject publish(CreateDateActivity f, JsonObject owner) {
        // Expects the form to be valid, since next must find the preview opened.
        click(f.txt_next);
        Activity preview = next(f, CreateDatePreviewActivity.class);
        // Counts the user's dates before submitting, so the wait ends exactly when one more is
        // listed. The newest date is expected first in the list.
        int before = get(owner, "api/date/v2/user-dates").getAsJsonArray("data").size();
        click(preview.findViewById(R.id.txt_submit));
        waitFor(() -> get(owner, "api/date/v2/user-dates").getAsJsonArray("data").size() == before + 1);
        return get(owner, "api/date/v2/user-dates").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void aDateFromScratchIsPreviewedPublishedAndShared() {
        date(user("Zoe", 40.7, -74.0, null), "{\"title\":\"Run\",\"tags\":[\"outdoors\"]}");
        CreateDateActivity f = form();
        f.edt_title.setText("Picnic");
        f.edt_describe.setText("Lunch by the lake");
        click(f.edt_location);
        Intent pick = started(f, AutocompleteActivity.class);
        AutocompleteActivity places = open(AutocompleteActivity.class, pick);
        // The test types lat,lng into the first child of the picker's content root and clicks the
        // second child to return that point.
        ViewGroup root = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("40.6782,-73.9442");
        root.getChildAt(1).performClick();
        // Feeds the picker's result code and intent back to the form, which then shows the
        // coordinates as its location.
        shadowOf(f).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("40.6782,-73.9442", f.edt_location.getText().toString());
        f.edt_venue.setText("Lakeside Cafe");
        f.edt_phone.setText("5550100999");
        f.edt_website.setText("http://127.0.0.1:8099/uploads/cafe.html");
        f.chkActive.setChecked(true);
        f.chkDining.setChecked(true);
        f.chk_weekday.setChecked(true);
        f.chkevening.setChecked(true);
        f.rdgpay.check(R.id.rdboth);
        f.edt_reason.setText("We split");
        f.spn_coast.setSelection(3);
        for (String tag : new String[]{"outdoors", "lake"}) {
            f.edt_tag.setText(tag);
            // Done on the keyboard adds the tag; the wait covers an add that completes later, and
            // the field is empty afterwards.
            f.edt_tag.onEditorAction(EditorInfo.IME_ACTION_DONE);
            waitFor(() -> f.mTagContainerLayout.getTags().contains(tag));
        }
        assertEquals("", f.edt_tag.getText().toString());
        // The tag search for lak then returns lake first.
        assertEquals("lake", get(me, "api/date/search-tag?search=lak").getAsJsonArray("data").get(0).getAsString());

        click(f.txt_next);
        Intent extras = started(f, CreateDatePreviewActivity.class);
        // The lat and lng extras come from the picked coordinates; spinner position 3 maps to $$
        // and rdboth to Both.
        assertEquals(40.6782, extras.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(-73.9442, extras.getDoubleExtra("lng", 0), 1e-9);
        assertEquals("Both", extras.getStringExtra("whoPay"));
        assertEquals("$$", extras.getStringExtra("coast"));
        assertEquals(Arrays.asList("outdoors", "lake"), Arrays.asList(extras.getStringArrayExtra("tags")));
        CreateDatePreviewActivity preview = open(CreateDatePreviewActivity.class, extras);
        assertEquals("Weekday, Evening", text(preview, R.id.txt_when));
        // The category line starts with a space, and the reason is wrapped in brackets.
        assertEquals(" Active, Dining", text(preview, R.id.txt_category));
        assertEquals("(We split)", text(preview, R.id.txt_reason));
        assertEquals("Lakeside Cafe", text(preview, R.id.txt_venue));
        assertEquals(View.GONE, preview.findViewById(R.id.ll_promotion).getVisibility());

        // Invite publishes the date: the wait is on the stored count of created dates reaching 1,
        // and the first-date flag is then yes.
        click(preview.findViewById(R.id.txt_invite));
        waitFor(() -> stored().getTotalDateCreated() == 1);
        assertEquals("yes", new com.lanvalor.app.utils.AppSettings(preview).getString("firstDateCreated"));
        // The dialog's invite button shares the date's shareUrl as text and restarts MainActivity
        // on a new, cleared task; the flags must be exactly those two.
        click(dialog().findViewById(R.id.txt_invite));
        JsonObject d = get(me, "api/date/v2/user-dates").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(d.get("shareUrl").getAsString(), shared(preview).getStringExtra(Intent.EXTRA_TEXT));
        Intent home = started(preview, MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertEquals("Picnic", d.get("title").getAsString());
        assertEquals("Lunch by the lake", d.get("description").getAsString());
        // geoAddress is stored with longitude first and latitude second.
        assertEquals(-73.9442, d.getAsJsonArray("geoAddress").get(0).getAsDouble(), 1e-9);
        assertEquals("Lakeside Cafe|5550100999|http://127.0.0.1:8099/uploads/cafe.html|We split|$$",
                d.get("venueName").getAsString() + "|" + d.get("venuePhone").getAsString() + "|" + d.get("venueWebsite").getAsString()
                        + "|" + d.get("whoWillPayReason").getAsString() + "|" + d.get("cost").getAsString());
        assertTrue(d.get("active").getAsBoolean() && d.get("dining").getAsBoolean() && !d.get("culture").getAsBoolean());
        assertEquals("[\"outdoors\",\"lake\"]", d.get("tags").toString());
    }

    @Test
    public void aStockPictureIsPickedByCategoryAndSearch() {
        CreateDateActivity f = form();
        // The camera icon opens the stock image list, which shows two pictures before any filter.
        click(f.img_camera);
        Intent pick = started(f, DateImageListActivity.class);
        DateImageListActivity pics = open(DateImageListActivity.class, pick);
        RecyclerView list = pics.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(list) == 2);
        // The cultural tab lists museum and concert, read from the adapter's shared ItemList.
        click(pics.findViewById(R.id.txt_cultural));
        assertEquals("stock-museum.png,stock-concert.png,", urls());
        click(pics.findViewById(R.id.txt_dianing));
        // The coffee search narrows the list to one picture. Picking it returns result 92 with the
        // image, which is fed back to the form, and the form stores the full URL.
        click(pics.findViewById(R.id.imageViewleft1));
        ((EditText) pics.findViewById(R.id.edt_search)).setText("coffee");
        waitFor(() -> count(list) == 1);
        click(row(list, 0));
        assertEquals(92, shadowOf(pics).getResultCode());
        shadowOf(f).receiveResult(pick, 92, shadowOf(pics).getResultIntent());
        assertEquals(Backend() + "uploads/stock-coffee.png", f.imageUrl);
    }

    /**
     * Returns Backend.BASE, the root that the expected upload URLs start with.
     */
    private static String Backend() {
        return com.lanvalor.backend.Backend.BASE;
    }

    /**
     * Lists each item's file name (the part after the last slash), each followed by a comma, in
     * list order.
     */
    private static String urls() {
        StringBuilder b = new StringBuilder();
        for (com.lanvalor.app.modal.date.ImageDateModal m : com.lanvalor.app.adapter.createdate.TemplateImageAdapter.ItemList) {
            b.append(m.getUrl().replaceAll(".*/", "")).append(',');
        }
        return b.toString();
    }

    @Test
    public void aTemplateIsFilteredPreviewedAndFillsTheForm() {
        // The template list starts with one template; the cultural tab shows two and the jazz
        // search one.
        DateTemplateListActivity list = open(DateTemplateListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DateTemplateListActivity.class));
        RecyclerView rv = list.findViewById(R.id.mRecyclerview);
        waitFor(() -> count(rv) == 1);
        click(list.findViewById(R.id.txt_cultural));
        assertEquals(2, count(rv));
        click(list.findViewById(R.id.imageViewleft1));
        ((EditText) list.findViewById(R.id.edt_search)).setText("jazz");
        waitFor(() -> count(rv) == 1);
        click(row(rv, 0));
        TemplatePreviewActivity preview = next(list, TemplatePreviewActivity.class);
        // The Jazz night preview shows no promotion. Its number opens the dialer with a tel: URI,
        // and its website opens WebViewActivity.
        assertEquals("Jazz night", text(preview, R.id.txt_title));
        assertEquals("No Promo Available", text(preview, R.id.txt_nopromo));
        click(preview.findViewById(R.id.txt_number));
        Intent dial = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100204", dial.getData().toString());
        click(preview.findViewById(R.id.txt_website));
        assertEquals(Backend() + "uploads/cellar.html", started(preview, WebViewActivity.class).getStringExtra("url"));

        // Using the template opens the form with the title fixed as text, the title input and
        // camera hidden, and the venue, categories and tags filled in.
        click(preview.findViewById(R.id.txt_submit));
        CreateDateActivity f = next(preview, CreateDateActivity.class);
        assertEquals(View.VISIBLE, f.txt_title.getVisibility());
        assertEquals("Jazz night", f.txt_title.getText().toString());
        assertEquals(View.GONE, f.text_title_layout.getVisibility());
        assertEquals(View.GONE, f.img_camera.getVisibility());
        assertEquals("Blue Cellar", f.edt_venue.getText().toString());
        assertTrue(f.chkCultural.isChecked() && f.chkDining.isChecked() && !f.chkActive.isChecked());
        assertEquals(Arrays.asList("music", "dinner"), f.mTagContainerLayout.getTags());
        // The test adds a weekday and a cost and sets no location, so the stored point and image
        // come from the template.
        f.chk_weekday.setChecked(true);
        f.spn_coast.setSelection(1);
        JsonObject d = publish(f, me);
        assertEquals("Jazz night", d.get("title").getAsString());
        assertEquals(Backend() + "uploads/template4.png", d.get("dateImageUrl").getAsString());
        assertEquals(-73.9866, d.getAsJsonArray("geoAddress").get(0).getAsDouble(), 1e-9);
        assertEquals(40.7306, d.getAsJsonArray("geoAddress").get(1).getAsDouble(), 1e-9);
    }

    @Test
    public void theTemplateListAsksForLocationWhenItIsOff() {
        // Permissions are granted but both providers are off, so opening the list shows the toast
        // and sends the user to the location settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DateTemplateListActivity list = open(DateTemplateListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DateTemplateListActivity.class));
        assertEquals("Please turn on your location...", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void theFormChecksEachFieldInTurn() {
        // Each submit reports only the first missing field, in this order: title, description,
        // location, category, date, when, cost.
        CreateDateActivity f = form();
        click(f.txt_submit);
        // String.valueOf turns a null error into "null", so an unset error fails the comparison.
        assertEquals("Please enter a title", String.valueOf(f.text_title_layout.getError()));
        f.edt_title.setText("Picnic");
        click(f.txt_submit);
        assertEquals("Please describe the date", String.valueOf(f.text_describe_layout.getError()));
        f.edt_describe.setText("Lunch");
        click(f.txt_submit);
        assertEquals("Please choose a location", String.valueOf(f.text_location_layout.getError()));
        f.edt_location.setText("Prospect Park");
        click(f.txt_submit);
        assertEquals("Please choose at least one category", ShadowToast.getTextOfLatestToast());
        f.chkActive.setChecked(true);
        // Checking the specific-date box without a date gives the date error. Unchecking it leaves
        // no time chosen at all.
        f.chkspecify.setChecked(true);
        click(f.txt_submit);
        assertEquals("Please select a date", String.valueOf(f.text_date_layout.getError()));
        f.chkspecify.setChecked(false);
        click(f.txt_submit);
        assertEquals("Please choose when, or a specific date", ShadowToast.getTextOfLatestToast());
        f.chkDining.setChecked(true);
        f.chk_weekend.setChecked(true);
        click(f.txt_submit);
        assertEquals("Please choose the cost", ShadowToast.getTextOfLatestToast());
        // No screen opens while any check fails.
        assertNull(shadowOf(f).getNextStartedActivity());
        // Spinner position 2 satisfies the last check, and the preview then opens.
        f.spn_coast.setSelection(2);
        click(f.txt_submit);
        started(f, CreateDatePreviewActivity.class);
    }

    @Test
    public void aSpecificDateSendsItsTimeAndClearsTheFourFlagsWhoPaysMapsToANumber() {
        CreateDateActivity f = form();
        fill(f);
        // Choosing a specific date clears and disables the weekday and evening boxes that fill had
        // set.
        f.chkspecify.setChecked(true);
        assertFalse(f.chk_weekday.isChecked() || f.chkevening.isChecked() || f.chk_weekday.isEnabled());
        // The date text is sent as seekingSpecialDate, and Utils.getSeeking turns the stored value
        // back into the same text.
        f.edt_date.setText("24/12/2030 07:30 PM");
        f.rdgpay.check(R.id.rdyou);
        JsonObject d = publish(f, me);
        assertTrue(d.get("isSeekingSpecialDate").getAsBoolean());
        assertEquals("24/12/2030 07:30 PM", com.lanvalor.app.utils.Utils.getSeeking(d.get("seekingSpecialDate").getAsString()));
        assertFalse(d.get("seekingWeekDay").getAsBoolean() || d.get("seekingWeekEnd").getAsBoolean()
                || d.get("seekingDayTime").getAsBoolean() || d.get("seekingEvening").getAsBoolean());
        // rdyou is stored as 1, rdme as 0 and rdboth as 2.
        assertEquals(1, d.get("whoWillPay").getAsInt());

        f = form();
        fill(f);
        f.rdgpay.check(R.id.rdme);
        d = publish(f, me);
        assertFalse(d.get("isSeekingSpecialDate").getAsBoolean());
        // Without a specific date, the field is an empty string and the flags follow fill: weekday
        // and evening are true.
        assertEquals("", d.get("seekingSpecialDate").getAsString());
        assertTrue(d.get("seekingWeekDay").getAsBoolean() && d.get("seekingEvening").getAsBoolean());
        assertFalse(d.get("seekingWeekEnd").getAsBoolean() || d.get("seekingDayTime").getAsBoolean());
        assertEquals(0, d.get("whoWillPay").getAsInt());

        f = form();
        fill(f);
        f.rdgpay.check(R.id.rdboth);
        assertEquals(2, publish(f, me).get("whoWillPay").getAsInt());
    }
}
