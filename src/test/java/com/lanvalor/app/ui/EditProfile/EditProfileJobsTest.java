/*
 * Exercises screens opened from the Profile tab: PreviewProfileActivity, plus
 * EditProfileActivity's photo grid and its basic, public and account sections. setUp creates Ava
 * with a full profile and stores two photos, with a.png as the profile picture, before logging in.
 * fromProfile builds a fresh MainActivity, clicks through to a row and starts the screen from the
 * captured intent. Saves are awaited through the stored person detail in AppSettings, and some are
 * also checked with Kit.value reads under WooyouUser.
 */
package com.lanvalor.app.ui.EditProfile;

import static com.lanvalor.app.BackendSession.*;
import static com.lanvalor.app.support.Kit.value;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;

/** Preview, photos, basic info, public details, account details (its six checks, Places). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobsTest {
    private JsonObject me;
    private ActivityController<MainActivity> main;
    private AppSettings settings;

    @Before
    public void setUp() {
        reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        settings = new AppSettings(RuntimeEnvironment.getApplication());
        // 30 years and 3 days back at noon UTC, so the shown age is 30 in any time zone.
        long dob = LocalDate.now().minusYears(30).minusDays(3).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
        me = user("Ava", 42.36, -71.06, "\"location\":\"Boston\",\"mobile\":\"5551234567\",\"dob\":" + dob
                + ",\"into\":\"Hi there\",\"about\":\"Hikes\",\"occupation\":\"Nurse\",\"height\":\"5ft. 6in\",\"hairColor\":\"Unspecified\"");
        JsonObject two = call("POST", token(me), "api/users/update-images", "{\"imageURLs\":[{\"imageUrl\":\"" + com.lanvalor.backend.Backend.BASE
                + "uploads/a.png\",\"isProfile\":true},{\"imageUrl\":\"" + com.lanvalor.backend.Backend.BASE + "uploads/b.png\",\"isProfile\":false}]}");
        // me is replaced by the update-images answer, so the original authToken is carried over
        // onto it for the login and later calls.
        two.add("authToken", me.get("authToken"));
        me = two;
        logIn(me);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        reset();
    }

    /** From the app's start: MainActivity, Profile tab, then the row; returns the screen it opens. */
    private <T extends Activity> T fromProfile(int row, Class<T> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is clicked only after a subscription plan has been stored.
        waitFor(() -> settings.getSubscription().getSubscriptionPlan() != null);
        click(main.get().findViewById(R.id.rl_profile));
        click(main.get().findViewById(row));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The class is checked before the activity is built, so a wrong route fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    /**
     * Null when the layout shows no error.
     */
    private static String error(Activity a, int layout) {
        CharSequence e = ((TextInputLayout) a.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void previewShowsFilledFieldsStoriesAndPagerIndicators() {
        PreviewProfileActivity p = fromProfile(R.id.rl_viewedit, PreviewProfileActivity.class);
        // The name label joins first and last name with the age: "Ava Test,30".
        assertEquals("Ava Test,30", ((TextView) p.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Hi there", ((TextView) p.findViewById(R.id.txt_intro)).getText().toString());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_public).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_height).getVisibility());
        // With these values the public and height rows show, while the hair row stays hidden for
        // "Unspecified".
        assertEquals(View.GONE, p.findViewById(R.id.ll_hair).getVisibility());
        ViewGroup stories = p.findViewById(R.id.stories);
        ViewPager pager = p.findViewById(R.id.mPager);
        TabLayout dots = p.findViewById(R.id.tab_layout);
        // Two photos give two story bars and two pager dots.
        assertEquals(2, stories.getChildCount());
        assertEquals(2, dots.getTabCount());
        click(p.findViewById(R.id.skip));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelectedTabPosition());
        click(p.findViewById(R.id.reverse));
        assertEquals(0, pager.getCurrentItem());
        // After 6.5 seconds of looper time the first bar is at its max and the second has started,
        // so the stories advance without input.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(((ProgressBar) stories.getChildAt(0)).getMax(), ((ProgressBar) stories.getChildAt(0)).getProgress());
        assertTrue(((ProgressBar) stories.getChildAt(1)).getProgress() > 0);
        click(p.findViewById(R.id.textView_skip));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photosArePickedUploadedReorderedAndRemovedButNeverTheLast() {
        EditProfileActivity e = fromProfile(R.id.txt_edit, EditProfileActivity.class);
        String id = settings.getPersonDetail().getId();
        RecyclerView grid = e.findViewById(R.id.mRecyclerview);
        // The grid shows six slots while only two photos exist, so slot 2 is empty.
        assertEquals(6, grid.getAdapter().getItemCount());
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The result carries a bitmap under "data"; uploading it appends a third URL under
        // /uploads/.
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> settings.getPersonDetail().getImageURLs().size() == 3);
        String uploaded = settings.getPersonDetail().getImageURLs().get(2).getImageUrl();
        assertTrue(uploaded.contains("/uploads/"));

        // Moving the new photo to the front makes it the profile image and copies its URL to
        // user_image in the database.
        e.moveItem(2, 0);
        waitFor(() -> settings.getPersonDetail().getImageURLs().get(0).getImageUrl().equals(uploaded));
        assertTrue(settings.getPersonDetail().getImageURLs().get(0).isIsProfile());
        assertEquals(uploaded, value("WooyouUser/" + id + "/user_image"));

        // Removes the first photo twice (3 to 2, then 2 to 1). n is copied for the lambda, and
        // measure and layout rebind the rows so position 0 has a view holder again.
        for (int left = 3; left > 1; left--) {
            int n = left - 1;
            click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_cancel));
            waitFor(() -> settings.getPersonDetail().getImageURLs().size() == n);
            grid.measure(0, 0);
            grid.layout(0, 0, 600, 1200);
        }
        // Removing the last photo shows a toast; settle runs any pending work before the count is
        // checked to still be 1.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_cancel));
        assertEquals("You can't remove this image", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, settings.getPersonDetail().getImageURLs().size());
    }

    @Test
    public void basicInfoChecksEachFieldAndSaves() {
        EditProfileActivity e = fromProfile(R.id.txt_edit, EditProfileActivity.class);
        EditText occupation = e.findViewById(R.id.edt_occupation), intro = e.findViewById(R.id.edt_intro), about = e.findViewById(R.id.edt_aboutme);
        assertEquals("Nurse", occupation.getText().toString());
        // Each entry holds the field, its TextInputLayout and the expected error. A field is
        // emptied, submitted and checked, then refilled so that the next submit reaches the
        // following field.
        Object[][] checks = {{occupation, R.id.text_occupation_layout, R.string.empty_Occupation},
                {intro, R.id.text_intro_layout, R.string.empty_sentence}, {about, R.id.text_about_layout, R.string.empty_about_me}};
        for (Object[] c : checks) {
            ((EditText) c[0]).setText("");
            click(e.findViewById(R.id.txt_submit));
            assertEquals(e.getString((Integer) c[2]), error(e, (Integer) c[1]));
            ((EditText) c[0]).setText("Midwife on nights");
        }
        // All three fields now hold "Midwife on nights", so the save stores it as both about and
        // occupation.
        click(e.findViewById(R.id.txt_submit));
        waitFor(() -> settings.getPersonDetail().getAbout().equals("Midwife on nights"));
        assertEquals("Midwife on nights", settings.getPersonDetail().getOccupation());
    }

    @Test
    public void publicDetailsArePreselectedAndSaved() {
        EditProfileActivity e = fromProfile(R.id.txt_edit, EditProfileActivity.class);
        click(e.findViewById(R.id.txt_public));
        settle();
        Spinner height = e.findViewById(R.id.spn_height), hair = e.findViewById(R.id.spn_haircolor);
        // The stored "5ft. 6in" and "Unspecified" are preselected at positions 31 and 0.
        assertEquals(31, height.getSelectedItemPosition());
        assertEquals(0, hair.getSelectedItemPosition());
        // Position 3 saves as "Black", while the height keeps its stored value.
        hair.setSelection(3);
        settle();
        click(e.findViewById(R.id.txt_submit));
        waitFor(() -> settings.getPersonDetail().getHairColor().equals("Black"));
        assertEquals("5ft. 6in", settings.getPersonDetail().getHeight());
        assertEquals(3, hair.getSelectedItemPosition());
    }

    @Test
    public void accountDetailsRunSixChecksInOrderTakeCityFromPlacesAndSave() {
        EditProfileActivity e = fromProfile(R.id.txt_edit, EditProfileActivity.class);
        click(e.findViewById(R.id.txt_account));
        settle();
        EditText fname = e.findViewById(R.id.edt_fname), lname = e.findViewById(R.id.edt_lname), pno = e.findViewById(R.id.edt_pno);
        TextView dob = e.findViewById(R.id.edt_dob), city = e.findViewById(R.id.edt_city);
        assertEquals("Test", lname.getText().toString());
        assertEquals("Boston", city.getText().toString());
        // Six checks in order; the phone field is checked twice, first empty and then with "12ab".
        // dob and city are plain TextViews.
        Object[][] checks = {{fname, R.id.text_fname_layout, "", R.string.empty_first_name},
                {lname, R.id.text_lname_layout, "", R.string.empty_last_name}, {pno, R.id.text_pno_layout, "", R.string.empty_phone_no},
                {pno, R.id.text_pno_layout, "12ab", R.string.valid_phno}, {dob, R.id.text_dob_layout, "", R.string.hint_dob},
                {city, R.id.text_city_layout, "", R.string.empty_currlocation}};
        for (Object[] c : checks) {
            TextView field = (TextView) c[0];
            // Restoring the field after each submit keeps exactly one field invalid per check.
            String keep = field.getText().toString();
            field.setText((String) c[2]);
            click(e.findViewById(R.id.txt_submit));
            assertEquals(e.getString((Integer) c[3]), error(e, (Integer) c[1]));
            field.setText(keep);
        }
        settle();
        // None of the failed submits saved, so the last name is still "Test".
        assertEquals("Test", settings.getPersonDetail().getLastName());

        // The city field starts Places' AutocompleteActivity for a result. That activity is built
        // from the intent, "Denver" goes into the form's first child, the second child is clicked,
        // and its result code and intent are passed back.
        click(city);
        ShadowActivity.IntentForResult places = shadowOf(e).getNextStartedActivityForResult();
        AutocompleteActivity overlay = Robolectric.buildActivity(AutocompleteActivity.class, places.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Denver");
        form.getChildAt(1).performClick();
        shadowOf(e).receiveResult(places.intent, shadowOf(overlay).getResultCode(), shadowOf(overlay).getResultIntent());
        assertEquals("Denver", city.getText().toString());

        // After saving, the record holds the Places city and keeps the phone, and the database
        // name stays the first name, Ava.
        lname.setText("Stone");
        click(e.findViewById(R.id.txt_submit));
        waitFor(() -> settings.getPersonDetail().getLastName().equals("Stone"));
        UserModal saved = settings.getPersonDetail();
        assertEquals("Denver", saved.getLocation());
        assertEquals("5551234567", saved.getMobile());
        assertEquals("Ava", value("WooyouUser/" + saved.getId() + "/name"));
    }
}
