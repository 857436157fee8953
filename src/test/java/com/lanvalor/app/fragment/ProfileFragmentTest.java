/*
 * Drives MainActivity's Profile tab. setUp creates Ava with a Boston location, a birth date 30
 * years and 3 days back at noon UTC, and a Coffee compatibility. openProfile logs in, waits until
 * the stored subscription carries the expected packageId, and then opens the tab. Later steps
 * write AppSettings directly and pause and resume the activity, and the labels redraw from those
 * stored values without another server call.
 */
package com.lanvalor.app.fragment;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.ui.EditProfile.EditProfileActivity;
import com.lanvalor.app.ui.EditProfile.PreviewProfileActivity;
import com.lanvalor.app.ui.date.MyAllDatesActivity;
import com.lanvalor.app.ui.profile.AddCompablityScreen;
import com.lanvalor.app.ui.profile.BrowsePrefernceActivity;
import com.lanvalor.app.ui.promos.MyPromosActivity;
import com.lanvalor.app.ui.setting.SettingActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;

/** Profile card and plan label, compatibility, boost dialog; rules: plan label per packageId, age from DOB. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private JsonObject me;
    private ActivityController<MainActivity> controller;
    /**
     * Reads the same stored values the app writes; the tests both wait on it and write into it.
     */
    private AppSettings settings;

    @Before
    public void setUp() {
        reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        settings = new AppSettings(RuntimeEnvironment.getApplication());
        // Three days past the 30th birthday, so the expected age is 30 with no dependence on
        // whether today is the birthday itself.
        me = user("Ava", 42.36, -71.06, "\"location\":\"Boston\",\"dob\":" + noonUtc(LocalDate.now().minusYears(30).minusDays(3))
                + ",\"compatibility\":[\"Coffee\"]");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        reset();
    }

    /**
     * Noon UTC stays on the same calendar day for any time zone within twelve hours of UTC.
     */
    private static long noonUtc(LocalDate d) {
        return d.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** The app's start with a stored user, the my-stat answer, then the Profile tab. */
    private ProfileFragment openProfile(String packageId) {
        logIn(me);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The stored plan's packageId is compared, so the tab is opened only after the my-stat
        // answer for this user has been saved.
        waitFor(() -> settings.getSubscription().getSubscriptionPlan() != null
                && settings.getSubscription().getSubscriptionPlan().getPackageId().equals(packageId));
        click(controller.get().findViewById(R.id.rl_profile));
        settle();
        return (ProfileFragment) controller.get().getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /**
     * pause then resume runs the fragment's resume path, and settle drains the redraw that it
     * posts.
     */
    private void resume() {
        controller.pause().resume();
        settle();
    }

    @Test
    public void profileCardShowsNameAgeCityAndBoughtPlanAndOpensEachRow() {
        // The purchase happens before the activity starts, so the first my-stat answer already
        // carries package 1.
        call("POST", token(me), "api/users/buy-subscription", "{\"packageId\":\"1\"}");
        openProfile("1");
        assertEquals("Ava,30", text(R.id.txt_name));
        assertEquals("Boston", text(R.id.txt_city));
        // The plan label starts with a space; package 1 reads " (Monthly)" with 30 days left.
        assertEquals(" (Monthly)", text(R.id.txt_nosub));
        assertEquals("Your subscription ends in 30 days", text(R.id.txt_expsub));

        // Each row holds the view id, the expected activity and the expected pageNo extra. A value
        // of -1 matches getIntExtra's default below, meaning the intent has no pageNo.
        Object[][] rows = {{R.id.rl_viewedit, PreviewProfileActivity.class, -1}, {R.id.txt_edit, EditProfileActivity.class, -1},
                {R.id.rl_browsepre, BrowsePrefernceActivity.class, -1}, {R.id.rl_subscription, SubscriptionPlanNewActivity.class, -1},
                {R.id.rl_manage, MyAllDatesActivity.class, 36}, {R.id.rl_promos, MyPromosActivity.class, 11},
                {R.id.rl_help, SettingActivity.class, -1}, {R.id.rl_browsecompartablity, AddCompablityScreen.class, 2}};
        // The rows are clicked one after another on the same activity, and each started intent is
        // popped from the queue before the next click.
        for (Object[] row : rows) {
            click(controller.get().findViewById((Integer) row[0]));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[2], next.getIntExtra("pageNo", -1));
        }
    }

    @Test
    public void planLabelFollowsPackageId() {
        // A user who bought nothing gets package 6, shown as "No subscription" with a 7-day free
        // plan.
        openProfile("6");
        assertEquals("No subscription", text(R.id.txt_nosub));
        assertEquals("Your free plan ends in 7 days", text(R.id.txt_expsub));
        String[][] labels = {{"1", " (Monthly)"}, {"2", " (Every three months)"}, {"3", " (Every six months)"},
                {"4", " (Annually)"}, {"7", " (Weekly)"}};
        for (String[] l : labels) {
            // Only packageId and remaningDate are set, spelled as the field name the app reads; 12
            // remaining days shows up in the expiry text.
            settings.saveSubscription(new Gson().fromJson("{\"subscriptionPlan\":{\"packageId\":\"" + l[0] + "\",\"remaningDate\":12}}", Stat.class));
            resume();
            assertEquals(l[1], text(R.id.txt_nosub));
            assertEquals("Your subscription ends in 12 days", text(R.id.txt_expsub));
        }
        // Package 5 with 0 remaining days shows "No subscription" and the expired message.
        settings.saveSubscription(new Gson().fromJson("{\"subscriptionPlan\":{\"packageId\":\"5\",\"remaningDate\":0}}", Stat.class));
        resume();
        assertEquals("No subscription", text(R.id.txt_nosub));
        assertEquals("Your plan has expired", text(R.id.txt_expsub));
    }

    @Test
    public void ageCountsWholeYearsFromDob() {
        openProfile("6");
        // Birthday two days ahead gives 29, two days past gives 30, exactly 18 years back gives
        // 18, and an empty dob gives 0.
        Object[][] cases = {{LocalDate.now().minusYears(30).plusDays(2), "Ava,29"}, {LocalDate.now().minusYears(30).minusDays(2), "Ava,30"},
                {LocalDate.now().minusYears(18), "Ava,18"}, {null, "Ava,0"}};
        for (Object[] c : cases) {
            // Copied so each case starts from the unchanged data of me.
            JsonObject data = me.getAsJsonObject("data").deepCopy();
            // A LocalDateTime at noon prints as the date followed by T12:00, and the suffix
            // completes it to T12:00:00.000Z. The null case stores an empty string instead.
            data.addProperty("dob", c[0] == null ? "" : ((LocalDate) c[0]).atTime(12, 0) + ":00.000Z");
            settings.savePersonDetail(new Gson().fromJson(data, UserModal.class));
            resume();
            // The case's date is the failure message, so a mismatch names its input.
            assertEquals(String.valueOf(c[0]), c[1], text(R.id.txt_name));
        }
    }

    @Test
    public void boostDialogPicksOneSizeAndOnlyCloses() {
        openProfile("6");
        click(controller.get().findViewById(R.id.rl_boost));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Each option's fill is compared with the two boost drawables' fills, read once here.
        int green = fill(R.drawable.boost_green), grey = fill(R.drawable.boost_grey);
        click(d.findViewById(R.id.ll_five));
        assertEquals(green, fill(d.findViewById(R.id.ll_five)));
        assertEquals(grey, fill(d.findViewById(R.id.ll_ten)));
        assertEquals(grey, fill(d.findViewById(R.id.ll_one)));
        click(d.findViewById(R.id.ll_one));
        assertEquals(green, fill(d.findViewById(R.id.ll_one)));
        assertEquals(grey, fill(d.findViewById(R.id.ll_five)));
        // Submit closes the dialog, and no purchase is recorded for any size.
        click(d.findViewById(R.id.txt_submit));
        assertFalse(d.isShowing());
        assertTrue(Backend.recorded("purchase").isEmpty());
    }

    @Test
    public void compatibilityEditPreselectsAndSaves() {
        openProfile("6");
        click(controller.get().findViewById(R.id.rl_browsecompartablity));
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        AddCompablityScreen screen = Robolectric.buildActivity(AddCompablityScreen.class, intent).setup().get();
        ChipGroup food = screen.findViewById(R.id.chipGroup), activity = screen.findViewById(R.id.chipGroupinterest);
        // The chips load asynchronously; the wait ends when both groups hold six chips.
        waitFor(() -> food.getChildCount() == 6 && activity.getChildCount() == 6);
        assertTrue(chip(food, "Coffee").isChecked());
        assertFalse(chip(food, "Vegan").isChecked());
        click(chip(activity, "Hiking"));
        click(screen.findViewById(R.id.txt_submit));
        waitFor(screen::isFinishing);
        // The saved list keeps the preselected Coffee and appends Hiking after it.
        assertEquals(java.util.Arrays.asList("Coffee", "Hiking"), settings.getPersonDetail().getCompatibility());
    }

    /**
     * Returns the first chip with exactly this text, or fails naming it.
     */
    private static Chip chip(ChipGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            Chip c = (Chip) g.getChildAt(i);
            if (c.getText().toString().equals(text)) {
                return c;
            }
        }
        throw new AssertionError(text);
    }
}
