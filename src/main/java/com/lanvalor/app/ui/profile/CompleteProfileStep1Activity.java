/*
 * Collects the first set of profile details and hands them to CompleteProfileStep2Activity.
 * ClickTabListener fills the email and, for pageNo 1, the first and last name, and it keeps the
 * photo and social id. The current location comes either from the Places autocomplete overlay,
 * whose result returns through onActivityResult with request code 1, or from the GPS pin via
 * addAddress; both set the shown city and the coordinates. Submit validates the fields in screen
 * order and passes everything, including pageNo, to the next step as extras.
 */
package com.lanvalor.app.ui.profile;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.lanvalor.app.gps.GPSTracker;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * First profile step: name, email, phone, date of birth, gender, seeking and current location.
 * pageNo 0 comes from an email sign-up or login, 1 from Facebook (names, photo and social id).
 */
public class CompleteProfileStep1Activity extends PermissionActivity {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.edt_fname)
    EditText edt_fname;
    @BindView(R.id.edt_lname)
    EditText edt_lname;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_pno)
    EditText edt_pno;
    @BindView(R.id.edt_dob)
    EditText edt_dob;
    @BindView(R.id.text_fname_layout)
    TextInputLayout text_fname_layout;
    @BindView(R.id.text_lname_layout)
    TextInputLayout text_lname_layout;
    @BindView(R.id.text_email_layout)
    TextInputLayout text_email_layout;
    @BindView(R.id.text_pno_layout)
    TextInputLayout text_pno_layout;
    @BindView(R.id.text_dob_layout)
    TextInputLayout text_dob_layout;
    @BindView(R.id.text_location_layout)
    TextInputLayout text_location_layout;
    @BindView(R.id.rdggender)
    RadioGroup rdggender;
    @BindView(R.id.rdgseking)
    RadioGroup rdgseking;
    @BindView(R.id.edt_currlocation)
    AutoCompleteTextView edt_currlocation;
    @BindView(R.id.img_calendar)
    ImageView img_calendar;

    /**
     * The text values are read from the fields by checkValidField just before they are sent.
     * profile_image and social_id are set only when pageNo is 1 and stay null otherwise.
     */
    String fName, lName, emailId, phoneNo, dob, currLocation, profile_image, social_id;
    int pageNo = 0;
    /**
     * Both stay 0.0 until the pin or the place picker sets them. A location typed by hand is
     * therefore sent with 0.0, or with the coordinates of the last pick.
     */
    double currLat = 0.0, currLng = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile_step1);
        // Binding has to come before ClickTabListener, which writes to the bound views.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(R.string.complete_profile);
        pageNo = getIntent().getIntExtra("pageNo", 0);
        emailId = getIntent().getStringExtra("email_id");
        // The email comes from the previous screen but stays editable, and it is read again on
        // submit.
        edt_email.setText(emailId);
        if (pageNo == 1) {
            profile_image = getIntent().getStringExtra("profile_image");
            social_id = getIntent().getStringExtra("social_id");
            edt_fname.setText(getIntent().getStringExtra("f_name"));
            edt_lname.setText(getIntent().getStringExtra("l_name"));
        }
    }

    @OnClick({R.id.edt_currlocation, R.id.edt_dob, R.id.img_back, R.id.img_pin, R.id.ll_upper, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_upper:
                Utils.hideSoftKeyboard(this);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.edt_dob:
                // Opens the Utils date picker, which writes into edt_dob, then shows the calendar
                // icon and clears any earlier date error.
                Utils.getDate(edt_dob, this, 2, 0, 0, 0);
                img_calendar.setVisibility(View.VISIBLE);
                Utils.clearError(this, text_dob_layout, edt_dob, getString(R.string.hint_dob));
                break;
            case R.id.edt_currlocation:
                Places.initialize(this, "YOUR_PLACES_API_KEY");
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                // Request code 1 is the one onActivityResult checks. The overlay returns the id,
                // name, address, address components and coordinates of the chosen place.
                startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this), 1);
                break;
            case R.id.img_pin:
                addAddress();
                break;
            case R.id.txt_submit:
                Utils.hideSoftKeyboard(this);
                if (checkValidField()) {
                    Intent intent = new Intent(this, CompleteProfileStep2Activity.class);
                    intent.putExtra("emailId", emailId);
                    intent.putExtra("fName", fName);
                    intent.putExtra("lName", lName);
                    intent.putExtra("phoneNo", phoneNo);
                    intent.putExtra("dob", dob);
                    intent.putExtra("currLocation", currLocation);
                    // Gender is 1 only when rdmale is checked and 0 otherwise, including when
                    // nothing is checked and the id is -1. Seeking follows the same rule with
                    // rdseekmale.
                    intent.putExtra("gender", rdggender.getCheckedRadioButtonId() == R.id.rdmale ? 1 : 0);
                    intent.putExtra("seeking", rdgseking.getCheckedRadioButtonId() == R.id.rdseekmale ? 1 : 0);
                    intent.putExtra("currLat", currLat);
                    intent.putExtra("currLng", currLng);
                    intent.putExtra("pageNo", pageNo);
                    intent.putExtra("profile_image", profile_image);
                    intent.putExtra("social_id", social_id);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Checks the fields in screen order and shows one error at a time.
     */
    private boolean checkValidField() {
        fName = edt_fname.getText().toString().trim();
        lName = edt_lname.getText().toString().trim();
        // The email is trimmed and lower-cased here again, so any edit made on this screen goes
        // out normalized.
        emailId = edt_email.getText().toString().trim().toLowerCase();
        phoneNo = edt_pno.getText().toString().trim();
        dob = edt_dob.getText().toString().trim();
        currLocation = edt_currlocation.getText().toString().trim();
        if (fName.isEmpty()) {
            Utils.showError(this, text_fname_layout, edt_fname, getString(R.string.empty_first_name), R.drawable.ic_error);
        } else if (lName.isEmpty()) {
            Utils.showError(this, text_lname_layout, edt_lname, getString(R.string.empty_last_name), R.drawable.ic_error);
        } else if (emailId.isEmpty()) {
            Utils.showError(this, text_email_layout, edt_email, getString(R.string.empty_email), R.drawable.ic_error);
        } else if (!Utils.isValidEmail(emailId)) {
            Utils.showError(this, text_email_layout, edt_email, getString(R.string.valid_email), R.drawable.ic_error);
        } else if (phoneNo.isEmpty()) {
            Utils.showError(this, text_pno_layout, edt_pno, getString(R.string.empty_phone_no), R.drawable.ic_error);
        } else if (!Utils.isMobileValid(phoneNo)) {
            Utils.showError(this, text_pno_layout, edt_pno, getString(R.string.valid_phno), R.drawable.ic_error);
        } else if (dob.isEmpty()) {
            // The calendar icon is hidden while the date error shows; picking a date brings it
            // back.
            img_calendar.setVisibility(View.GONE);
            Utils.showError(this, text_dob_layout, edt_dob, getString(R.string.hint_dob), R.drawable.ic_error);
        } else if (currLocation.isEmpty()) {
            // Only the text is required here, not the coordinates.
            Utils.showError(this, text_location_layout, edt_currlocation, getString(R.string.empty_currlocation), R.drawable.ic_error);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Fills the current location from the GPS position, as the browse preferences pin does.
     */
    public void addAddress() {
        // When the permission check fails, nothing else happens here, and the pin has to be tapped
        // again.
        if (checkAndRequestLocationPermission(this)) {
            GPSTracker gpsTracker = new GPSTracker(this);
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            if (Utils.checkConnectivity(this)) {
                try {
                    // Asks the Geocoder for at most one address at the GPS position and shows its
                    // locality. The coordinates are stored only when an address comes back, so a
                    // failed lookup keeps the earlier values.
                    List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        currLat = latitude;
                        currLng = longitude;
                        edt_currlocation.setText(addresses.get(0).getLocality());
                    } else {
                        Toast.makeText(this, getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is used; a cancelled pick leaves both the
        // field and the coordinates unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            LatLng latLng = place.getLatLng();
            // Shows the short name of the first address component rather than the full address,
            // then takes the coordinates from the place's LatLng.
            edt_currlocation.setText(place.getAddressComponents().asList().get(0).getShortName());
            currLat = latLng.latitude;
            currLng = latLng.longitude;
            Utils.clearError(this, text_location_layout, edt_currlocation, getString(R.string.empty_currlocation));
        }
    }
}
