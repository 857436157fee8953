/*
 * Screen for editing a user's browse preferences: age range, ethnicity, religion, education,
 * gender sought, availability and a browse location. On creation it fills the widgets from the
 * profile held in AppSettings, then attaches listeners that copy each choice into activity fields.
 * The location comes either from a GPS fix reverse-geocoded to a city or from a Places
 * autocomplete result handled in onActivityResult. Tapping save builds a JSON body from those
 * fields and posts it with the user's auth. On a 200 status code it stores the returned profile
 * and closes the screen.
 */
package com.lanvalor.app.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.profile.SpinnerAdapter;
import com.lanvalor.app.gps.GPSTracker;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;
import com.lanvalor.app.utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends PermissionActivity, which supplies the inherited location permission check and the auth
 * value used by the save request.
 */
public class BrowsePrefernceActivity extends PermissionActivity {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_agerange)
    TextView txt_agerange;
    @BindView(R.id.sbAgeRange)
    CrystalRangeSeekbar sbAgeRange;
    @BindView(R.id.spn_ethincity)
    Spinner spn_ethincity;
    @BindView(R.id.spn_religion)
    Spinner spn_religion;
    @BindView(R.id.spn_education)
    Spinner spn_education;
    @BindView(R.id.edt_date)
    EditText edt_date;
    @BindView(R.id.text_error_layout)
    TextInputLayout text_error_layout;
    @BindView(R.id.text_date_layout)
    TextInputLayout text_date_layout;
    @BindView(R.id.text_religion_layout)
    TextInputLayout text_religion_layout;
    @BindView(R.id.text_ethinicty_layout)
    TextInputLayout text_ethinicty_layout;
    @BindView(R.id.text_education_layout)
    TextInputLayout text_education_layout;
    @BindView(R.id.chk_weekday)
    CheckBox chk_weekday;
    @BindView(R.id.chk_weekend)
    CheckBox chk_weekend;
    @BindView(R.id.chkdaytime)
    CheckBox chkdaytime;
    @BindView(R.id.chkevening)
    CheckBox chkevening;
    @BindView(R.id.chkspecify)
    CheckBox chkspecify;
    @BindView(R.id.rdgseking)
    RadioGroup rdgseking;
    @BindView(R.id.rdseekmale)
    RadioButton rdseekmale;
    @BindView(R.id.rdseekfemale)
    RadioButton rdseekfemale;
    @BindView(R.id.rdseekboth)
    RadioButton rdseekboth;
    @BindView(R.id.textView_skip)
    TextView textView_skip;
    @BindView(R.id.img_calendar)
    ImageView img_calendar;

    /**
     * Reused for each of the three spinners, so only the last (education) adapter stays
     * referenced.
     */
    SpinnerAdapter spinnerAdapter;
    /**
     * Filled only by checkValidField, with the trimmed date text.
     */
    String dob;
    AppSettings appSettings;
    private Dialog mProgressDialog;
    List<String> ethinicitylist = new ArrayList<>();
    List<String> religionlist = new ArrayList<>();
    List<String> educationlist = new ArrayList<>();
    /**
     * Selected spinner strings, sent as they are on save; they stay empty until a spinner reports
     * a selection.
     */
    String ethinicity = "", religion = "", education = "";
    /**
     * These defaults are replaced by the stored profile range in ClickTabListener. After that they
     * change only when a drag on the seek bar ends.
     */
    int ageStart = 18, ageEnd = 21;
    /**
     * Gender code sent as seeking: 1 male, 0 female, 2 both, matching the radio group listener.
     */
    int seeking = 0;
    UserModal userModal;
    /**
     * Browse coordinates sent on save. They are loaded from the profile, then replaced by a
     * geocoded GPS fix or an autocomplete pick.
     */
    double lat = 0.0, lng = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_prefernce);
        // Binding must run before ClickTabListener, which touches the bound views.
        ButterKnife.bind(this);

        ClickTabListener();
    }

    /**
     * Does all setup: reads the saved profile, fills the three option lists, restores every widget
     * from the profile, then attaches listeners. Listeners are attached after the widgets are
     * restored, so restoring the special-date checkbox here does not run the toggle logic that
     * disables the other availability boxes.
     */
    @Override
    public void ClickTabListener() {

        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        textView_skip.setText(getString(R.string.save));
        textView_skip.setVisibility(View.VISIBLE);
        txt_hometitle.setText(R.string.browse_prefence);
        textView_skip.setText(R.string.save);
        //ethinicity
        ethinicitylist.add("Unspecified");
        ethinicitylist.add("Caucasian");
        ethinicitylist.add("Black");
        ethinicitylist.add("Indian");
        ethinicitylist.add("Asian");
        ethinicitylist.add("Middle Eastern");
        ethinicitylist.add("Native American");
        ethinicitylist.add("Mixed Race");
        ethinicitylist.add("Other Ethnicity");

        //religion

        religionlist.add("Unspecified");
        religionlist.add("Non-Religious");
        religionlist.add("Muslim");
        religionlist.add("Jewish");
        religionlist.add("Catholic");
        religionlist.add("Buddhist");
        religionlist.add("Hindu");
        religionlist.add("Anglican");
        religionlist.add("Sikh");
        religionlist.add("Methodist");
        religionlist.add("Christian-Other");
        religionlist.add("Baptist");
        religionlist.add("Lutheran");
        religionlist.add("Presbyterian");
        religionlist.add("Other");


        //education
        educationlist.add("Unspecified");
        educationlist.add("High School");
        educationlist.add("University/College");
        educationlist.add("Masters");
        educationlist.add("PHD");
        educationlist.add("Post Doc");


        // Each list is also the lookup table for its spinner, so position i shows and later yields
        // list entry i; reordering entries changes what is saved.
        spinnerAdapter = new SpinnerAdapter(ethinicitylist, this);
        spn_ethincity.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(religionlist, this);
        spn_religion.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(educationlist, this);
        spn_education.setAdapter(spinnerAdapter);

        // indexOf matches the stored string exactly, so a value spelled differently from the list
        // entry yields -1.
        spn_ethincity.setSelection(ethinicitylist.indexOf(userModal.getSeekingEthnicity()));
        spn_religion.setSelection(religionlist.indexOf(userModal.getSeekingReligion()));
        spn_education.setSelection(educationlist.indexOf(userModal.getSeekingEducation()));

        // The stored geo address keeps longitude at index 0 and latitude at index 1, and the casts
        // expect Double elements.
        lat = (Double) userModal.getGeoAddress().get(1);
        lng = (Double) userModal.getGeoAddress().get(0);
        txt_location.setText(userModal.getBrowserCity());

        seeking = userModal.getSeeking();

        // Any stored code other than 1 or 0 is restored as both.
        if (userModal.getSeeking() == 1) {
            rdseekmale.setChecked(true);
        } else if (userModal.getSeeking() == 0) {
            rdseekfemale.setChecked(true);
        } else{
            rdseekboth.setChecked(true);
        }
        chk_weekday.setChecked(userModal.isSeekingWeekDay());
        chk_weekend.setChecked(Boolean.valueOf(userModal.getSeekingWeekEnd()));
        chkdaytime.setChecked(Boolean.valueOf(userModal.getSeekingDayTime()));
        chkevening.setChecked(Boolean.valueOf(userModal.getSeekingEvening()));

        // A special date excludes the weekday, weekend, daytime and evening options. The date
        // field is usable only when the special-date box is checked.
        if (Boolean.valueOf(userModal.getIsSeekingSpecialDate())) {
            chkspecify.setChecked(true);
            edt_date.setText(Utils.getSeeking(userModal.getSeekingSpecialDate()));
            edt_date.setClickable(true);
            edt_date.setEnabled(true);
        } else {
            chkspecify.setChecked(false);
            edt_date.setClickable(false);
            edt_date.setEnabled(false);
        }

        // Checking clears and disables the four availability boxes and opens the date field.
        // Unchecking empties the date and re-enables them, so the screen never holds both kinds of
        // choice at once.
        chkspecify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    chk_weekday.setChecked(false);
                    chk_weekend.setChecked(false);
                    chkdaytime.setChecked(false);
                    chkevening.setChecked(false);

                    chkevening.setEnabled(false);
                    chkdaytime.setEnabled(false);
                    chk_weekend.setEnabled(false);
                    chk_weekday.setEnabled(false);

                    edt_date.setClickable(true);
                    edt_date.setEnabled(true);
                } else {

                    edt_date.setText("");
                    edt_date.setClickable(false);
                    edt_date.setEnabled(false);

                    chkevening.setEnabled(true);
                    chkdaytime.setEnabled(true);
                    chk_weekend.setEnabled(true);
                    chk_weekday.setEnabled(true);
                }

            }
        });

        ageStart = userModal.getSeekingAgeStart();
        ageEnd = userModal.getSeekingAgeEnd();

        sbAgeRange.setMinStartValue(userModal.getSeekingAgeStart());
        sbAgeRange.setMaxStartValue(userModal.getSeekingAgeEnd());

        sbAgeRange.apply();
        // Updates the label continuously while dragging. The fields sent on save change only in
        // the final-value listener below.
        sbAgeRange.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            txt_agerange.setText(String.valueOf(minValue) + " - " + String.valueOf(maxValue));
        });

        //Now a listener to listen for when the user has stopped dragging the thumb:

        sbAgeRange.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {

            // For a drag ending at 25 and 40, ageStart becomes 25 and ageEnd 40.
            ageStart = Integer.parseInt("" + String.valueOf(minValue));
            ageEnd = Integer.valueOf("" + String.valueOf(maxValue));

        });
        spn_ethincity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The size check guards get(position) against an empty list; the lists are filled
                // above, so it passes here.
                if (ethinicitylist.size() != 0) {
                    ethinicity = ethinicitylist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (religionlist.size() != 0) {
                    religion = religionlist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (educationlist.size() != 0) {
                    education = educationlist.get(position);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Maps the checked radio button to the seeking code. The mapping must stay in sync with
        // the restore branch above, which treats 1 as male and 0 as female.
        rdgseking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rdseekmale) {
                    seeking = 1;
                } else if (checkedId == R.id.rdseekfemale) {
                    seeking = 0;
                } else if(checkedId == R.id.rdseekboth){
                    seeking = 2;
                }
            }
        });

    }

    /**
     * Single handler for all bound clickable views, dispatched on view id.
     */
    @OnClick({R.id.edt_date,
            R.id.img_back,
            R.id.txt_location,
            R.id.img_pin,
            R.id.textView_skip})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.edt_date:

                // Picks the picker setup from the stored profile's special-date flag, not from the
                // current checkbox. It passes either the stored date split into day, month, year,
                // hour and minute, or zeros with the other mode flag.
                if (Boolean.valueOf(userModal.getIsSeekingSpecialDate())) {

                    Utils.getcurrentDateTime(edt_date,
                            this,
                            2,
                            Integer.valueOf(Utils.getDay(userModal.getSeekingSpecialDate())),
                            Integer.valueOf(Utils.getMonth(userModal.getSeekingSpecialDate())),
                            Integer.valueOf(Utils.getYear(userModal.getSeekingSpecialDate())),
                            Integer.valueOf(Utils.getHour(userModal.getSeekingSpecialDate())),
                            Integer.valueOf(Utils.getMinute(userModal.getSeekingSpecialDate())));


                } else {

                    Utils.getcurrentDateTime(edt_date,
                            this,
                            1,
                            0,
                            0,
                            0,
                            0,
                            0);


                }

                // Removes any empty-date error that an earlier save attempt showed.
                Utils.clearError(this, text_date_layout, edt_date, getString(R.string.hint_date));

                break;
            case R.id.img_pin:

                addAddress();
                break;


            case R.id.textView_skip:
                serviceCompleteProfile();
                break;

            case R.id.txt_location:

                // Places must be initialized before the autocomplete intent is built.
                Places.initialize(this, "YOUR_PLACES_API_KEY");

                // LAT_LNG and ADDRESS_COMPONENTS must stay requested, because onActivityResult
                // reads both from the returned place.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS_COMPONENTS,
                        Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                        .build(this);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);

                break;


        }
    }

    /**
     * Sets the browse location from the device's current GPS fix. It does nothing more if the
     * location permission check fails. Otherwise it needs connectivity for reverse geocoding, and
     * it shows a toast when there is no fix, no match or an I/O error.
     */
    public void addAddress() {

        if (checkAndRequestLocationPermission(BrowsePrefernceActivity.this)) {
            GPSTracker gpsTracker = new GPSTracker(this);

            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();


            if (Utils.checkConnectivity(this)) {

                // A fix of exactly 0.0, 0.0 is treated as no location.
                if (latitude == 0.0 && longitude == 0.0) {

                    Toast.makeText(BrowsePrefernceActivity.this, getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                } else {
                    // lat and lng are updated only when geocoding finds the place. If the lookup
                    // throws or finds nothing, the old coordinates and city text remain.
                    try {
                        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                        // Asks for at most one address. txt_location then shows that address's
                        // locality.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            lat = latitude;
                            lng = longitude;
                            addresses.get(0).getAddressLine(0);
                            String locality = addresses.get(0).getLocality();
                            txt_location.setText(locality);
                        } else {
                            Toast.makeText(BrowsePrefernceActivity.this, getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(BrowsePrefernceActivity.this, getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(BrowsePrefernceActivity.this, getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Posts the current preferences. Validation runs before the progress dialog is created, so an
     * empty special date returns with an inline error and no request is sent.
     */
    private void serviceCompleteProfile() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("seekingAgeStart", ageStart);
        params.put("seekingAgeEnd", ageEnd);
        params.put("seekingReligion", religion);
        params.put("seekingEthnicity", ethinicity);
        params.put("seekingEducation", education);
        params.put("seeking", seeking);
        // The city is read from the label, so it is whatever GPS geocoding or autocomplete last
        // wrote there, or the restored profile value.
        params.put("browserCity", txt_location.getText().toString());
        params.put("lat", lat);
        params.put("lng", lng);


        // Only one availability mode is sent: either a special date with all four flags false, or
        // the four checkbox states with seekingSpecialDate set to 0.
        if (chkspecify.isChecked()) {

            if (edt_date.getText().toString().isEmpty()) {
                img_calendar.setVisibility(View.GONE);
                Utils.showError(this, text_date_layout, edt_date, getString(R.string.hint_date), R.drawable.ic_error);
                return;

            } else {
                img_calendar.setVisibility(View.VISIBLE);
            }
            // The date text is converted to milliseconds by Utils before sending.
            params.put("seekingSpecialDate", Utils.datetimeinMilleSec(edt_date.getText().toString()));
            params.put("seekingWeekDay", false);
            params.put("seekingWeekEnd", false);
            params.put("seekingDayTime", false);
            params.put("seekingEvening", false);
        } else {
            params.put("seekingWeekDay", chk_weekday.isChecked());
            params.put("seekingWeekEnd", chk_weekend.isChecked());
            params.put("seekingDayTime", chkdaytime.isChecked());
            params.put("seekingEvening", chkevening.isChecked());
            params.put("seekingSpecialDate", 0);

        }

        // Every callback path dismisses this dialog if it is still showing.
        mProgressDialog = Utils.callTransparentDialog(BrowsePrefernceActivity.this);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());
        Call<UserData> call = RestClient.getService().saveBrowsePrefernce(getUserAuth(), body);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    UserData responseBody = response.body();
                    // A successful HTTP response can still carry an app-level failure. Only
                    // statusCode 200 saves the returned profile, marks browsePreference as yes and
                    // closes the screen; any other code shows the server's messages.
                    if (responseBody.statusCode == 200) {

                        appSettings.savePersonDetail(responseBody.getData());
                        appSettings.saveString("browsePreference", "yes");
                        finish();

                    } else {
                        Utils.showMessageDialog(BrowsePrefernceActivity.this, "", responseBody.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                    }
                    Utils.showMessageDialog(BrowsePrefernceActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call ends silently once the dialog is gone. Other failures are
                // passed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(BrowsePrefernceActivity.this, t);
                }

            }
        });

    }

    /**
     * Returns false and marks the date field when its trimmed text is empty. It stores that text
     * in dob in either case.
     */
    private boolean checkValidField() {

        boolean b = true;

        dob = edt_date.getText().toString().trim();
        if (dob.isEmpty()) {
            b = false;
            Utils.showError(this, text_date_layout, edt_date, getString(R.string.hint_date), R.drawable.ic_error);
        }

        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the autocomplete result for request code 1. A cancelled pick leaves the
        // location unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Place place = Autocomplete.getPlaceFromIntent(data);

            LatLng latLng = place.getLatLng();

            // The label shows the short name of the first address component rather than the full
            // address, and the coordinates come from the place's LatLng.
            txt_location.setText(place.getAddressComponents().asList().get(0).getShortName());
            lat = latLng.latitude;
            lng = latLng.longitude;
        }
    }

}
