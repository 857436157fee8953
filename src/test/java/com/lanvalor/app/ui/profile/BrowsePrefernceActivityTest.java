/*
 * Robolectric tests of the browse-preference screen, reached as a user would reach it:
 * MainActivity, then the profile tab, then browse preferences. setUp logs in a user whose stored
 * preferences are Boston, ages 25–40 and weekday, and the first test checks that the screen shows
 * them. The CityGeocoder shadow answers every reverse-geocoding call with the one Address set by
 * geocodesTo, so a test chooses the city before it triggers the Places result or the GPS pin.
 * After driving the screen, each test reads back what AppSettings holds.
 */
package com.lanvalor.app.ui.profile;

import static com.lanvalor.app.BackendSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Browse preferences: age range, a specific date (and its check) instead of the four times, city by Places or GPS. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowsePrefernceActivityTest.CityGeocoder.class)
public class BrowsePrefernceActivityTest {
    /** The device's geocoder service: every position lies in the one city set by the test. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static because Robolectric creates a shadow per Geocoder instance while the tests set
         * the city from outside; null means there is no address.
         */
        static Address city;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The coordinates and max are ignored: any position gives the single city, or an empty
            // list when none is set.
            return city == null ? Collections.emptyList() : Collections.singletonList(city);
        }
    }

    private JsonObject me;
    private ActivityController<MainActivity> main;
    private AppSettings settings;

    @Before
    public void setUp() {
        reset();
        // The city is static, so it is cleared here and in tearDown, and one test's city never
        // reaches the next.
        CityGeocoder.city = null;
        // Location permissions are granted to the application before any activity starts, so the
        // GPS pin test needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        settings = new AppSettings(RuntimeEnvironment.getApplication());
        me = user("Ava", 42.36, -71.06, "\"browserCity\":\"Boston\",\"seekingAgeStart\":25,\"seekingAgeEnd\":40,\"seekingWeekDay\":true");
        logIn(me);
    }

    @After
    public void tearDown() {
        // main stays null when a test fails before open() runs.
        if (main != null) {
            main.pause().stop().destroy();
        }
        CityGeocoder.city = null;
        reset();
    }

    private BrowsePrefernceActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Navigation starts only once the subscription plan is stored in settings.
        waitFor(() -> settings.getSubscription().getSubscriptionPlan() != null);
        click(main.get().findViewById(R.id.rl_profile));
        click(main.get().findViewById(R.id.rl_browsepre));
        // Robolectric only records the started intent, so the browse screen is built from that
        // intent to keep its extras.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        BrowsePrefernceActivity p = Robolectric.buildActivity(BrowsePrefernceActivity.class, next).setup().get();
        settle();
        return p;
    }

    private static void geocodesTo(String city, double lat, double lng) {
        Address a = new Address(Locale.US);
        a.setLocality(city);
        a.setLatitude(lat);
        a.setLongitude(lng);
        CityGeocoder.city = a;
    }

    private static void drag(CrystalRangeSeekbar bar, int from, int to) {
        // r is a 10dp inset converted to pixels, and w is the track length between the insets. For
        // example, at density 1 and width 830, r is 10 and w is 810.
        float r = 10 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r;
        // Ages map linearly over 18–99, which is 81 steps. With the numbers above, age 25 lands at
        // 10 + 810·7/81 = 80 and age 30 at 130.
        float x0 = r + w * (from - 18) / 81f, x1 = r + w * (to - 18) / 81f;
        long t = SystemClock.uptimeMillis();
        // A down, move, up sequence 10 ms apart at a fixed y of 5 drags whichever thumb sits at
        // x0.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 5, 0));
    }

    @Test
    public void agePlacesCityAndSpecificDateAreSaved() {
        BrowsePrefernceActivity p = open();
        TextView location = p.findViewById(R.id.txt_location), range = p.findViewById(R.id.txt_agerange);
        assertEquals("Boston", location.getText().toString());
        assertEquals("25 - 40", range.getText().toString());
        assertTrue(((CheckBox) p.findViewById(R.id.chk_weekday)).isChecked());

        // Dragging from 25 to 30 moves the minimum thumb, so only the lower bound changes.
        drag(p.findViewById(R.id.sbAgeRange), 25, 30);
        assertEquals("30 - 40", range.getText().toString());

        // The geocoder is set before the click, so the Places result below resolves to Denver.
        geocodesTo("Denver", 39.74, -104.99);
        click(location);
        ShadowActivity.IntentForResult places = shadowOf(p).getNextStartedActivityForResult();
        AutocompleteActivity overlay = Robolectric.buildActivity(AutocompleteActivity.class, places.intent).setup().get();
        // The overlay's first content child is a form whose first child takes the coordinates and
        // whose second child submits them.
        ViewGroup form = (ViewGroup) ((ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("39.74,-104.99");
        form.getChildAt(1).performClick();
        // Robolectric does not deliver results between activities, so the overlay's result code
        // and intent are handed to the screen by hand.
        shadowOf(p).receiveResult(places.intent, shadowOf(overlay).getResultCode(), shadowOf(overlay).getResultIntent());
        assertEquals("Denver", location.getText().toString());

        CheckBox specify = p.findViewById(R.id.chkspecify);
        click(specify);
        // Ticking the specific date clears the weekday box and disables the time-of-day choices.
        assertFalse(((CheckBox) p.findViewById(R.id.chk_weekday)).isChecked());
        assertFalse(p.findViewById(R.id.chkevening).isEnabled());
        click(p.findViewById(R.id.edt_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: 5 is June, which shows as 06 below.
        date.updateDate(2030, 5, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens a time picker, and settle lets it appear before it is fetched.
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 19:30 is shown in 12-hour form as 07:30 PM.
        time.updateTime(19, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("14/06/2030 07:30 PM", ((TextView) p.findViewById(R.id.edt_date)).getText().toString());

        // The skip control here still commits the edited values. The test waits for the screen to
        // finish before it reads settings.
        click(p.findViewById(R.id.textView_skip));
        waitFor(p::isFinishing);
        UserModal saved = settings.getPersonDetail();
        assertEquals(30, saved.getSeekingAgeStart());
        assertEquals(40, saved.getSeekingAgeEnd());
        assertEquals("Denver", saved.getBrowserCity());
        // Index 1 of the saved geo address holds the latitude of the geocoded city.
        assertEquals(39.74, saved.getGeoAddress().get(1), 1e-6);
        // The special-date flag is stored as the string "true", while the weekday flag is a
        // boolean.
        assertEquals("true", saved.getIsSeekingSpecialDate());
        assertFalse(saved.isSeekingWeekDay());
        assertEquals("yes", settings.getString("browsePreference"));
    }

    @Test
    public void specificDateTickedButEmptyIsRefused() {
        BrowsePrefernceActivity p = open();
        click(p.findViewById(R.id.chkspecify));
        click(p.findViewById(R.id.textView_skip));
        settle();
        assertEquals(p.getString(R.string.hint_date), ((TextInputLayout) p.findViewById(R.id.text_date_layout)).getError().toString());
        assertFalse(p.isFinishing());
        assertNotEquals("yes", settings.getString("browsePreference"));
    }

    @Test
    public void gpsPinNamesTheCityOrToldWhyNot() {
        BrowsePrefernceActivity p = open();
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled and a location simulated before the pin is tapped. The
        // geocoder then names Cambridge whatever coordinates it is given.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(42.37);
        here.setLongitude(-71.11);
        shadowOf(lm).simulateLocation(here);
        geocodesTo("Cambridge", 42.37, -71.11);
        click(p.findViewById(R.id.img_pin));
        assertEquals("Cambridge", ((TextView) p.findViewById(R.id.txt_location)).getText().toString());

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the second tap report no connection through a toast instead
        // of geocoding.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(p.findViewById(R.id.img_pin));
        assertEquals(p.getString(R.string.internet_connection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
