/*
 * Robolectric tests drive the date detail screen against the backend reached through
 * BackendSession and the DateKit helpers. In each test `bob` owns one fully filled date and `me`
 * is signed in. Screens are built with DateKit.open. The intent a click starts is read with
 * started, or built into the next screen with next, so a chain of screens is followed one hop at a
 * time. Assertions check shown texts and visibilities, the extras of launched intents, and what
 * the REST API reports afterwards. The gate tests store an edited Stat before opening the detail
 * and expect the join buttons to follow it.
 */
package com.lanvalor.app.ui.date;

import static com.lanvalor.app.BackendSession.*;
import static com.lanvalor.app.ui.date.DateKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.ui.date.request.DateRequestActivity;
import com.lanvalor.app.ui.date.request.SendDateRequestActivity;
import com.lanvalor.app.ui.date.request.ViewDateRequestActivity;
import com.lanvalor.app.ui.promos.PromotionDetailsActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

/** Date details, asking to join, the owner's edit/invite/archive, report; the join gates and the formatting shown. */
@RunWith(RobolectricTestRunner.class)
public class DateDetailJobTest {
    /**
     * The expected availability text is formatted from this instant with dd/MM/yyyy in the JVM's
     * default time zone, so the check follows the zone the tests run in rather than a fixed
     * string.
     */
    private static final long WHEN = 1924992000000L; // 2031-01-01T00:00:00Z
    /**
     * `me` is the viewer who gets signed in; `bob` owns the date under test.
     */
    private JsonObject me, bob;
    /**
     * Both are taken from the data of the create-date answer in setUp, so they change with every
     * run.
     */
    private String dateId, shareUrl;

    @Before
    public void setUp() {
        // Closes screens left open by an earlier test and resets AppSettings, the click debounce
        // and the backend, all before any user or date is created.
        DateKit.reset();
        // These coordinates and the date's lat/lng are about 0.74 km, roughly 0.46 mi, apart,
        // which the tests expect to read as "0.5 mi"; moving either point changes that assertion.
        me = user("Mia", 40.7128, -74.0060, null);
        bob = user("Bob", 40.72, -74.0, null);
        // Several later assertions hang on this body: venueWebsite is built from Backend.BASE like
        // the expected WebView url, promotionId must equal the promo extra, whoWillPay 1 is
        // expected to read "You", and seekingSpecialDate drives the dd/MM/yyyy availability.
        JsonObject d = date(bob, "{\"title\":\"Cocktails\",\"description\":\"Sunset drinks\",\"location\":\"Riverside\",\"lat\":40.7075,"
                + "\"lng\":-74.0113,\"venueName\":\"The Terrace Bar\",\"venuePhone\":\"5550100201\",\"venueWebsite\":\"" + Backend.BASE
                + "uploads/terrace.html\",\"dining\":true,\"isSeekingSpecialDate\":true,\"seekingSpecialDate\":" + WHEN
                + ",\"whoWillPay\":1,\"cost\":\"$$\",\"promotionId\":\"5f0000000000000000000001\"}");
        dateId = d.get("_id").getAsString();
        shareUrl = d.get("shareUrl").getAsString();
        // Signing in after the date is created makes the viewer someone other than the owner;
        // signIn also saves the viewer's Stat, which gate later overwrites.
        signIn(me);
    }

    @After
    public void tearDown() {
        // Destroys every screen this test opened so that none of them survives into the next test.
        DateKit.reset();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is absent from the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The detail as browse opens it (pageNo 11), once loaded. */
    private DateDetailActivity fromBrowse() {
        DateDetailActivity a = open(DateDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DateDetailActivity.class)
                .putExtra("dateId", dateId).putExtra("dateuserId", id(bob)).putExtra("pageNo", 0x0b));
        // dateListModal is set only once the detail has loaded its date; tests read fields and
        // texts after this wait.
        waitFor(() -> a.dateListModal != null);
        return a;
    }

    /**
     * Presses the positive button of the latest dialog; it fails with ClassCastException if that
     * dialog is not an AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theSharedLinkOpensTheDetailsWhichLeadToPosterPromotionDialerAndWebsite() throws Exception {
        // The share link is delivered to MainActivity as ACTION_VIEW data, as an outside link
        // would arrive; MainActivity is expected to forward it to the detail with the owner's id.
        Activity main = open(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        DateDetailActivity a = next(main, DateDetailActivity.class);
        assertEquals(id(bob), a.getIntent().getStringExtra("dateuserId"));
        // The texts fill in only after loading, so the test waits on the title before checking
        // anything else.
        waitFor(() -> text(a, R.id.txt_titles).equals("Cocktails"));
        assertEquals("Cocktails", text(a, R.id.txt_hometitle));
        assertEquals("The Terrace Bar", text(a, R.id.txt_venuname));
        assertEquals("Bob", text(a, R.id.txt_name));
        assertEquals("0.5 mi", text(a, R.id.txt_distance));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(WHEN)), text(a, R.id.txt_availablity));
        assertEquals("You", text(a, R.id.txt_whopay));
        // The date has no reason field, so the placeholder text is expected.
        assertEquals("(no specific reason)", text(a, R.id.txt_reason));
        assertEquals("$$", text(a, R.id.txt_coast));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dianing).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_active).getVisibility());
        assertEquals("Two for one cocktails", text(a, R.id.txt_name1));
        // The promotion's date is formatted with MMM dd, yyyy in the default time zone, the same
        // way the screen is expected to render it.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(4102444799000L)), text(a, R.id.txt_date));

        // getNextStartedActivity removes the intent it returns, so each click must be followed by
        // its own check before the next click.
        click(a.findViewById(R.id.rl_user));
        assertEquals(id(bob), started(a, UserDetailActivity.class).getStringExtra("userId"));
        click(a.findViewById(R.id.rl_promo));
        Intent promo = started(a, PromotionDetailsActivity.class);
        assertEquals(17, promo.getIntExtra("pageNo", 0));
        assertEquals("5f0000000000000000000001", promo.getStringExtra("id"));
        click(a.findViewById(R.id.txt_phonecommon));
        // The dialer intent is checked by its data, because started asserts a component class and
        // an implicit tel: intent has none.
        assertEquals("tel:5550100201", shadowOf(a).getNextStartedActivity().getData().toString());
        click(a.findViewById(R.id.txt_websitecommon));
        assertEquals(Backend.BASE + "uploads/terrace.html", started(a, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void askingToJoinNeedsAMessageSendsItAndThenShowsTheRequest() {
        DateDetailActivity a = fromBrowse();
        // Opened from browse, the header shows "Date Detail" instead of the date's title, and the
        // venue row shows the location.
        assertEquals("Date Detail", text(a, R.id.txt_hometitle));
        assertEquals("Two for one cocktails", text(a, R.id.txt_nopromo));
        assertEquals("Riverside", text(a, R.id.txt_venuname));
        click(a.findViewById(R.id.txt_submit));
        DateRequestActivity ask = next(a, DateRequestActivity.class);
        ((TextView) ask.findViewById(R.id.edt_message)).setText("   ");
        click(ask.findViewById(R.id.txt_submit));
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ask).getNextStartedActivity());
        ((TextView) ask.findViewById(R.id.edt_message)).setText("Hi Bob, I love cocktails");
        // The message has 24 characters and the counter expects 176, which is 200 − 24.
        assertEquals("Max 176", text(ask, R.id.txt_msgcount));
        click(ask.findViewById(R.id.txt_submit));

        SendDateRequestActivity send = next(ask, SendDateRequestActivity.class);
        assertEquals("Hi Bob, I love cocktails", text(send, R.id.txt_message));
        click(send.findViewById(R.id.txt_send));
        // The send is expected to update the Stat saved in AppSettings; the gate limits depend on
        // that stored count.
        waitFor(() -> stored().getTotalDateRequest() == 1);
        assertEquals("Date request sent", ((TextView) dialog().findViewById(R.id.dialogTitle)).getText().toString());
        click(dialog().findViewById(R.id.txt_goto));
        assertEquals(101, started(send, MainActivity.class).getIntExtra("pageNo", 0));
        assertEquals("Hi Bob, I love cocktails", get(bob, "api/date/date-detail-request?dateId=" + dateId).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("chatRequestRooms").get(0).getAsJsonObject().get("message").getAsString());

        // A fresh detail instance reloads the date, which now carries isJoin 1, so the submit
        // button is hidden and the star leads to the request already made.
        DateDetailActivity again = fromBrowse();
        assertEquals(1, again.dateListModal.getIsJoin());
        assertEquals(View.GONE, again.findViewById(R.id.txt_submit).getVisibility());
        click(again.findViewById(R.id.img_star));
        ViewDateRequestActivity view = next(again, ViewDateRequestActivity.class);
        assertEquals("You have already asked Bob to join this date.", text(view, R.id.txt_message));
        assertEquals("Cocktails", text(view, R.id.txt_datename));
    }

    /**
     * Reads the viewer's current Stat from the API, edits it with plan, saves it to AppSettings,
     * and only then opens the detail and clicks. Each call opens another screen that stays open
     * until reset, and dialog() returns the newest one, so each check must come right after its
     * own gate call.
     */
    private Activity gate(Consumer<Stat> plan, int button) {
        Stat s = stat(me);
        plan.accept(s);
        store(s);
        DateDetailActivity a = fromBrowse();
        click(a.findViewById(button));
        return a;
    }

    @Test
    public void plansFiveAndSixStopAtSixDateRequestsEveryPlanAtSixFriendRequests() {
        // With the Stat's own plan, six date requests block asking: nothing starts, and the dialog
        // with txt_buyboost appears.
        Activity a = gate(s -> s.setTotalDateRequest(6), R.id.txt_submit);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull(dialog().findViewById(R.id.txt_buyboost));
        a = gate(s -> s.setTotalDateRequest(6), R.id.img_star);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Five passes, so the block begins at six.
        a = gate(s -> s.setTotalDateRequest(5), R.id.txt_submit);
        started(a, DateRequestActivity.class);
        // With packageId "3", six date requests no longer block.
        a = gate(s -> {
            s.setTotalDateRequest(6);
            s.getSubscriptionPlan().setPackageId("3");
        }, R.id.txt_submit);
        started(a, DateRequestActivity.class);
        // With packageId "1", six friend requests block the submit button.
        a = gate(s -> {
            s.setTotalFriendRequest(6);
            s.getSubscriptionPlan().setPackageId("1");
        }, R.id.txt_submit);
        assertNull(shadowOf(a).getNextStartedActivity());
        // With the Stat's own plan, six friend requests do not block the star.
        a = gate(s -> s.setTotalFriendRequest(6), R.id.img_star);
        started(a, DateRequestActivity.class);
    }

    @Test
    public void reportingADateAsksFirstAndRecordsIt() {
        DateDetailActivity a = fromBrowse();
        click(a.findViewById(R.id.txt_report));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Settled before the emptiness check, as click does, so the assertion is not made before
        // any pending work has run.
        settle();
        assertTrue(Backend.recorded("report-date").isEmpty());
        click(a.findViewById(R.id.txt_report));
        confirm();
        waitFor(() -> Backend.recorded("report-date").size() == 1);
        // The recorded call carries the reported date's id.
        assertEquals(dateId, Backend.recorded("report-date").get(0).get("dateId").getAsString());
        waitFor(() -> dialog() instanceof AlertDialog && dialog().isShowing());
    }

    @Test
    public void theOwnerEditsInvitesAndArchivesTheirDate() {
        String mine = date(me, "{\"title\":\"Brunch\",\"description\":\"Eggs\",\"location\":\"Soho\",\"active\":true,\"seekingWeekEnd\":true,"
                + "\"cost\":\"$\"}").get("_id").getAsString();
        // The owner opens the detail with pageNo 12 and a title extra, and the header is expected
        // to show that title.
        DateDetailActivity a = open(DateDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DateDetailActivity.class)
                .putExtra("dateId", mine).putExtra("dateuserId", id(me)).putExtra("title", "Brunch").putExtra("pageNo", 12));
        waitFor(() -> a.dateListModal != null);
        assertEquals("Brunch", text(a, R.id.txt_hometitle));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_managedates).getVisibility());
        assertEquals("$", text(a, R.id.txt_coastmanagedates));
        // Availability texts begin with a space, here and in the list rows (" Evening,Weekday").
        assertEquals(" Weekend", text(a, R.id.txt_availablity));
        assertEquals(View.GONE, a.findViewById(R.id.txt_report).getVisibility());

        click(a.findViewById(R.id.img_dot));
        click(dialog().findViewById(R.id.txt_editdate));
        EditDateActivity edit = next(a, EditDateActivity.class);
        waitFor(() -> edit.edt_title.getText().toString().equals("Brunch"));
        assertTrue(edit.chk_weekend.isChecked());
        // Cost "$" is expected to preselect spinner position 2.
        assertEquals(2, edit.spn_coast.getSelectedItemPosition());
        edit.edt_title.setText("Late brunch");
        click(edit.txt_submit);
        waitFor(edit::isFinishing);
        // The owner has only this date, so index 0 holds the edited title.
        assertEquals("Late brunch", get(me, "api/date/v2/user-dates").getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());

        click(a.findViewById(R.id.img_dot));
        click(dialog().findViewById(R.id.txt_invite));
        // Invite shares the loaded date's shareUrl through a chooser, which shared unwraps.
        assertEquals(a.dateListModal.getShareUrl(), shared(a).getStringExtra(Intent.EXTRA_TEXT));

        click(a.findViewById(R.id.img_dot));
        click(dialog().findViewById(R.id.txt_deldate));
        // Archiving needs confirmation; afterwards the screen finishes and the date moves from
        // user-dates to archive-date.
        confirm();
        waitFor(a::isFinishing);
        assertEquals(0, get(me, "api/date/v2/user-dates").getAsJsonArray("data").size());
        assertEquals(1, get(me, "api/date/v2/archive-date").getAsJsonArray("data").size());
    }
}
