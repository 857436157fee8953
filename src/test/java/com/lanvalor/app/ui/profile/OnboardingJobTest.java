/*
 * Tests each onboarding screen on its own, in the order the app chains them: profile steps 1 to 3,
 * social log-in, profile created, two add-more pages, compatibility chips, preview and then
 * MainActivity. Each test opens one screen through Screens.open with the extras the previous
 * screen would send. It drives that screen and checks the intent Screens.next returns for the
 * expected next class, along with what AppSettings now holds. step1Answers supplies step 1's
 * output to the later steps, and ann() logs in a finished user for the screens that come after
 * registration. Screens.reset runs before each test and ChatKit.close after it.
 */
package com.lanvalor.app.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.lanvalor.app.BackendSession;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.ui.EditProfile.EditProfileActivity;
import com.lanvalor.app.ui.login.Screens;
import com.lanvalor.app.ui.matches.ChatKit;
import com.lanvalor.app.ui.setting.imagePickerfb.INstagramImagepickerActivity;
import com.lanvalor.app.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/** The profile steps after a first log-in or sign-up, each screen started as the one before starts it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {
    /**
     * Read after each screen to see what it stored locally.
     */
    private AppSettings settings;

    @Before
    public void setUp() {
        Screens.reset();
        settings = new AppSettings(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ChatKit.close();
    }

    /** A user as the 200 answer of registration-finish leaves it, logged in. */
    private JsonObject ann() {
        // The intro, about and occupation values here are what the preview test reads back.
        JsonObject ann = BackendSession.user("Ann", 40.7, -74.0, "\"dob\":643161600000,\"into\":\"Hello there\",\"about\":\"I like maps\",\"occupation\":\"Pilot\"");
        BackendSession.logIn(ann);
        return ann;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    private static void select(Activity a, int id, int position) {
        // setSelection alone may not reach the screen's listener within the test, so the listener
        // is called directly, with the position also passed as the id.
        Spinner s = a.findViewById(id);
        s.setSelection(position);
        s.getOnItemSelectedListener().onItemSelected(s, s.getSelectedView(), position, position);
    }

    private static Intent step1Answers() {
        // gender 0 and seeking 1 are the values step 1 sends for the female and seeking-male radio
        // buttons, as the first test confirms.
        return new Intent().putExtra("emailId", "ann@example.com").putExtra("fName", "Ann").putExtra("lName", "Test")
                .putExtra("phoneNo", "5551234567").putExtra("dob", "20/05/1990").putExtra("currLocation", "Brooklyn")
                .putExtra("gender", 0).putExtra("seeking", 1).putExtra("currLat", 40.7).putExtra("currLng", -74.0).putExtra("pageNo", 0);
    }

    @Test
    public void step1ChecksItsFieldsAndPassesThemToStep2() {
        CompleteProfileStep1Activity step1 = Screens.open(CompleteProfileStep1Activity.class,
                new Intent().putExtra("email_id", "ann@example.com").putExtra("pageNo", 0));
        assertEquals("ann@example.com", text(step1, R.id.edt_email));
        Screens.click(step1, R.id.txt_submit);
        assertEquals(step1.getString(R.string.empty_first_name), Screens.error(step1, R.id.text_fname_layout));
        Screens.type(step1, R.id.edt_fname, "Ann");
        Screens.type(step1, R.id.edt_lname, "Test");
        // A two-digit phone number gets past the name checks but fails the phone check.
        Screens.type(step1, R.id.edt_pno, "12");
        Screens.click(step1, R.id.txt_submit);
        assertEquals(step1.getString(R.string.valid_phno), Screens.error(step1, R.id.text_pno_layout));
        Screens.type(step1, R.id.edt_pno, "5551234567");
        Screens.click(step1, R.id.edt_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 gives the 20/05/1990 that step 2 receives.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.type(step1, R.id.edt_currlocation, "Brooklyn");
        ((RadioButton) step1.findViewById(R.id.rdfemale)).setChecked(true);
        ((RadioButton) step1.findViewById(R.id.rdseekmale)).setChecked(true);
        Screens.click(step1, R.id.txt_submit);
        Intent step2 = Screens.next(CompleteProfileStep2Activity.class);
        assertEquals("20/05/1990", step2.getStringExtra("dob"));
        assertEquals("Ann", step2.getStringExtra("fName"));
        assertEquals("ann@example.com", step2.getStringExtra("emailId"));
        assertEquals("Brooklyn", step2.getStringExtra("currLocation"));
        assertEquals(0, step2.getIntExtra("gender", -1));
        assertEquals(1, step2.getIntExtra("seeking", -1));
    }

    @Test
    public void step2CountsDownItsLimitsAndChecksItsThreeFields() {
        CompleteProfileStep2Activity step2 = Screens.open(CompleteProfileStep2Activity.class, step1Answers());
        // The counters show the characters left. 22 characters leave "8 max", so occupation allows
        // 30, and the count is still green.
        Screens.type(step2, R.id.edt_occupation, "x".repeat(22));
        assertEquals("8 max", text(step2, R.id.txt_occcount));
        assertEquals(step2.getColor(R.color.txt_greenmax), color(step2, R.id.txt_occcount));
        // 65 characters leave 15 of 80 for the intro, which turns the counter yellow.
        Screens.type(step2, R.id.edt_intro, "x".repeat(65));
        assertEquals("15 max", text(step2, R.id.txt_introcount));
        assertEquals(step2.getColor(R.color.yellow), color(step2, R.id.txt_introcount));
        // 217 characters leave 23 of 240 for About me, which turns the counter red.
        Screens.type(step2, R.id.edt_aboutme, "x".repeat(217));
        assertEquals("23 max", text(step2, R.id.txt_aboutcount));
        assertEquals(step2.getColor(R.color.btn_red), color(step2, R.id.txt_aboutcount));

        // Whitespace alone counts as empty, so the occupation error still shows.
        Screens.type(step2, R.id.edt_occupation, "   ");
        Screens.click(step2, R.id.txt_submit);
        assertEquals(step2.getString(R.string.empty_Occupation), Screens.error(step2, R.id.text_occupation_layout));
        Screens.type(step2, R.id.edt_occupation, "Pilot");
        Screens.type(step2, R.id.edt_intro, "");
        Screens.click(step2, R.id.txt_submit);
        assertEquals(step2.getString(R.string.empty_sentence), Screens.error(step2, R.id.text_intro_layout));
        Screens.type(step2, R.id.edt_intro, "Hello there");
        Screens.type(step2, R.id.edt_aboutme, " ");
        Screens.click(step2, R.id.txt_submit);
        assertEquals(step2.getString(R.string.empty_about_me), Screens.error(step2, R.id.text_about_layout));
        Screens.type(step2, R.id.edt_aboutme, "I like maps");
        Screens.click(step2, R.id.txt_submit);
        // Step 3 receives both step 2's answers and the step 1 extras passed through, such as dob
        // and currLat.
        Intent step3 = Screens.next(CompleteProfileStep3Activity.class);
        assertEquals("Pilot", step3.getStringExtra("occupation"));
        assertEquals("Hello there", step3.getStringExtra("introSentence"));
        assertEquals("20/05/1990", step3.getStringExtra("dob"));
        assertEquals(40.7, step3.getDoubleExtra("currLat", 0), 0);
    }

    @Test
    public void step3UploadsAPhotoAndFinishesTheRegistration() {
        // A real registration supplies the access token, so step 3 finishes the registration for
        // this account.
        JsonObject reg = BackendSession.call("POST", null, "api/users/registration", "{\"email\":\"ann@example.com\",\"password\":\"secret1\"}");
        settings.saveString("WOOYOU_ACCESS_TOKEN", BackendSession.token(reg));
        CompleteProfileStep3Activity step3 = Screens.open(CompleteProfileStep3Activity.class, step1Answers()
                .putExtra("occupation", "Pilot").putExtra("introSentence", "Hello there").putExtra("aboutMe", "I like maps"));
        Screens.click(step3, R.id.txt_submit);
        assertEquals(step3.getString(R.string.empty_photo), Screens.error(step3, R.id.text_error_layout));

        Screens.click(step3, R.id.rl_img1);
        ShadowActivity.IntentForResult pick = shadowOf(step3).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Clearing the chooser intent leaves the social log-in intent as the next started activity
        // for Screens.next.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(step3).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        BackendSession.waitFor(() -> step3.findViewById(R.id.img_add1).getVisibility() == View.GONE);
        Screens.click(step3, R.id.txt_submit);
        Screens.next(SocialLoginActivity.class);
        assertEquals("Ann", settings.getPersonDetail().getFirstName());
        assertTrue(settings.getPersonDetail().getImageURLs().get(0).getImageUrl().startsWith("http://127.0.0.1:8099/uploads/"));
        // Logging in with the registration password succeeds, which shows the registration was
        // completed on the server.
        assertEquals(200, BackendSession.call("POST", null, "api/users/login",
                "{\"email\":\"ann@example.com\",\"password\":\"secret1\"}").get("statusCode").getAsInt());
    }

    @Test
    public void step3HelpLeavesTheStepOpen() {
        CompleteProfileStep3Activity step3 = Screens.open(CompleteProfileStep3Activity.class, step1Answers()
                .putExtra("occupation", "Pilot").putExtra("introSentence", "Hello there").putExtra("aboutMe", "I like maps"));
        Screens.click(step3, R.id.img_question);
        // The help icon opens a dialog with the photo_help text. Confirming it only closes the
        // dialog and does not finish the step.
        assertEquals(step3.getString(R.string.photo_help), Screens.dialog());
        Screens.confirm();
        assertFalse(step3.isFinishing());
    }

    @Test
    public void step3ConnectsInstagramThroughItsSignInAndThePickerListsThatAccountsPhotos() throws Exception {
        CompleteProfileStep3Activity step3 = Screens.open(CompleteProfileStep3Activity.class, step1Answers()
                .putExtra("occupation", "Pilot").putExtra("introSentence", "Hello there").putExtra("aboutMe", "I like maps"));
        Screens.click(step3, R.id.rl_instagram);
        // The Instagram sign-in opens as a dialog whose content is a WebView loaded with the auth
        // URL.
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(step3.getString(R.string.instagram_auth_url), shadowOf(page).getLastLoadedUrl());
        // Instagram can't be reached: its answer, the redirect carrying the token, goes to the page's client
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                step3.getString(R.string.instagram_redirect_uri) + "#access_token=ig42"));
        // The token in the redirect fragment is stored together with a "yes" log-in flag.
        assertEquals("yes ig42", settings.getString("WOOYOU_INSTA_LOGIN") + " " + settings.getString("WOOYOU_INSTA_TOKEN"));
        ShadowActivity.IntentForResult pick = shadowOf(step3).getNextStartedActivityForResult();
        assertEquals(18, pick.requestCode);
        // The picker is opened from the intent step 3 started. It fills its list asynchronously,
        // so the test waits for the single photo.
        INstagramImagepickerActivity picker = Screens.open(INstagramImagepickerActivity.class, pick.intent);
        RecyclerView photos = picker.findViewById(R.id.mRecyclerview);
        BackendSession.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        ChatKit.row(photos, 0).performClick();
        shadowOf(step3).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The URL is read straight from step 3's imageUrls field after the picker's result is
        // handed back. The test fetches it to check that it serves a PNG.
        HttpURLConnection photo = (HttpURLConnection) new URL(step3.imageUrls[0]).openConnection();
        assertEquals(200, photo.getResponseCode());
        assertEquals("image/png", photo.getContentType());
    }

    @Test
    public void linkFacebookOrSkipLeadsToProfileCreated() throws Exception {
        ann();
        SocialLoginActivity social = Screens.open(SocialLoginActivity.class, new Intent());
        // Skipping goes straight to the profile-created screen and finishes the social log-in
        // screen.
        Screens.click(social, R.id.txt_skip);
        Screens.next(MyProfileSuccessActivity.class);
        assertTrue(social.isFinishing());

        social = Screens.open(SocialLoginActivity.class, new Intent());
        Screens.click(social, R.id.ll_fb);
        assertEquals(64206, shadowOf(social).getNextStartedActivityForResult().requestCode);
        Screens.next(FacebookActivity.class);
        // With Facebook's activity only recorded, Screens.graphAnswer gives the screen the me
        // object that Screens.me builds, and the flow then continues to the profile-created
        // screen.
        Screens.graphAnswer(social, Screens.me("fb55", "Ann", "Test", "ann@example.com"));
        Screens.next(MyProfileSuccessActivity.class);
    }

    @Test
    public void profileCreatedOffersMoreDetailsOrBrowsing() {
        ann();
        settings.saveString("compatability", "yes");
        MyProfileSuccessActivity success = Screens.open(MyProfileSuccessActivity.class, new Intent());
        assertEquals("Ann", text(success, R.id.txt_name));
        // Opening the profile-created screen resets the compatability flag from "yes" to "No".
        assertEquals("No", settings.getString("compatability"));
        Screens.click(success, R.id.txt_submit);
        Screens.next(CompleteProfileAddmore1Activity.class);
        success = Screens.open(MyProfileSuccessActivity.class, new Intent());
        Screens.click(success, R.id.txt_browsedate);
        Screens.next(MainActivity.class);
    }

    @Test
    public void addMoreDetailsSavesThePublicProfileThenAsksForCompatibility() {
        ann();
        CompleteProfileAddmore1Activity more1 = Screens.open(CompleteProfileAddmore1Activity.class, new Intent());
        // Skip jumps straight to the compatibility screen.
        Screens.click(more1, R.id.textView_skip);
        Screens.next(AddCompablityScreen.class);
        select(more1, R.id.spn_height, 25);
        select(more1, R.id.spn_haircolor, 1);
        Screens.click(more1, R.id.txt_submit);
        Intent next = Screens.next(CompleteProfileAddmore2Activity.class);
        // Height position 25 is sent as "5ft.", which the second page carries on.
        assertEquals("5ft.", next.getStringExtra("height"));
        CompleteProfileAddmore2Activity more2 = Screens.open(CompleteProfileAddmore2Activity.class, next);
        select(more2, R.id.spn_wantkids, 1);
        Screens.click(more2, R.id.txt_submit);
        Screens.next(AddCompablityScreen.class);
        assertEquals("5ft.", settings.getPersonDetail().getHeight());
        assertEquals("Yes", settings.getPersonDetail().getWantKids());
        // The add-more pages set browsePreference to "Yes" with a capital Y, unlike the lowercase
        // "yes" the browse-preference screen saves.
        assertEquals("Yes", settings.getString("browsePreference"));
    }

    @Test
    public void compatibilityChipsAreSavedAndThePreviewFollows() {
        ann();
        AddCompablityScreen screen = Screens.open(AddCompablityScreen.class, new Intent());
        ChipGroup food = screen.findViewById(R.id.chipGroup);
        // The food chips load asynchronously, so the test waits for all six before clicking.
        BackendSession.waitFor(() -> food.getChildCount() == 6);
        food.getChildAt(0).performClick();
        // This control reveals the hidden interest chips.
        Screens.click(screen, R.id.txt_account);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chipGroupinterest).getVisibility());
        Chip hiking = (Chip) ((ChipGroup) screen.findViewById(R.id.chipGroupinterest)).getChildAt(0);
        assertEquals("Hiking", hiking.getText().toString());
        hiking.performClick();
        Screens.click(screen, R.id.txt_submit);
        Screens.next(MyProfilePreviewActivity.class);
        // The first food chip is saved as Coffee, ahead of the interest Hiking.
        assertEquals(Arrays.asList("Coffee", "Hiking"), settings.getPersonDetail().getCompatibility());
        assertEquals("yes", settings.getString("compatability"));
    }

    @Test
    public void previewShowsTheProfileAndEntersTheApp() {
        ann();
        MyProfilePreviewActivity preview = Screens.open(MyProfilePreviewActivity.class, new Intent());
        // The name line is the full name, a comma and a two-digit age starting with 3.
        assertTrue(text(preview, R.id.txt_name).matches("Ann Test,3\\d"));
        assertEquals("Hello there", text(preview, R.id.txt_intro));
        assertEquals("Pilot", text(preview, R.id.txt_occupation));
        Screens.click(preview, R.id.txt_edit);
        // Edit opens the edit-profile screen at pageNo 1.
        assertEquals(1, Screens.next(EditProfileActivity.class).getIntExtra("pageNo", 0));
        Screens.click(preview, R.id.txt_submit);
        Screens.next(MainActivity.class);
        assertEquals("yes", settings.getString("compatability"));
        // Entering the app leaves a stored profile with a non-empty id.
        assertFalse(settings.getPersonDetail().getId().isEmpty());
    }
}
