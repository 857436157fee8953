/*
 * Lets the user edit account details (first and last name, phone, birth date, gender and city) and
 * send them to the server. onCreateView inflates and binds the layout, then calls clickListener,
 * which fills the inputs from the user stored in AppSettings and installs the gender and text
 * listeners. A tap on submit runs checkValidField, which copies the trimmed inputs into fName,
 * lName, phoneNo, dob and currLocation. Only if validation passes does serviceCompleteProfile
 * build its JSON body from those same fields, so validation must run first. Tapping the city input
 * opens a place picker, and its result returns through onActivityResult with request code 1.
 */
package com.lanvalor.app.ui.EditProfile.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountFragment extends SupportFragment {

    /**
     * A public no-argument constructor lets the framework recreate the fragment, for example after
     * a configuration change.
     */
    public AccountFragment() {
    }

    @BindView(R.id.txt_email)
    TextView txt_email;

    @BindView(R.id.edt_fname)
    EditText edt_fname;

    @BindView(R.id.edt_lname)
    EditText edt_lname;

    @BindView(R.id.edt_pno)
    EditText edt_pno;

    @BindView(R.id.edt_city)
    EditText edt_city;

    @BindView(R.id.edt_dob)
    EditText edt_dob;

    @BindView(R.id.rdggender)
    RadioGroup rdggender;

    @BindView(R.id.rdmale)
    RadioButton rdmale;

    @BindView(R.id.rdfemale)
    RadioButton rdfemale;


    @BindView(R.id.text_fname_layout)
    TextInputLayout text_fname_layout;

    @BindView(R.id.text_lname_layout)
    TextInputLayout text_lname_layout;

    @BindView(R.id.text_pno_layout)
    TextInputLayout text_pno_layout;

    @BindView(R.id.text_dob_layout)
    TextInputLayout text_dob_layout;

    @BindView(R.id.text_city_layout)
    TextInputLayout text_city_layout;

    AppSettings appSettings;
    private Dialog mProgressDialog;
    UserModal userModal;
    /**
     * 1 means male and 0 means female. It starts from the stored user, then follows the radio
     * group.
     */
    int gender = 0;
    /**
     * Birth day, month (1 to 12) and year, taken from the stored date and passed to Utils.getDate.
     * They stay 0 if parsing fails.
     */
    int date, month, year;
    private DatabaseReference mUserDatabase;
    /**
     * Filled from the city input during validation and sent as "location".
     */
    String currLocation = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        preEffort();

        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Binding must come before clickListener, which reads the bound views immediately.
        ButterKnife.bind(this, view);
        clickListener();
        postEffort();

        return view;
    }

    /**
     * Trimmed copies of the inputs. checkValidField writes them and serviceCompleteProfile reads
     * them, so they are stale until a submit.
     */
    String fName, lName, phoneNo, dob;

    @Override
    public void clickListener() {

        appSettings = new AppSettings(getActivity());
        // The loaded user is kept because its id is needed later for the realtime database write
        // after a successful save.
        userModal = appSettings.getPersonDetail();

        txt_email.setText(userModal.getEmail());
        edt_fname.setText(Utils.capitalize(userModal.getFirstName()));
        edt_lname.setText(userModal.getLastName());
        edt_pno.setText(userModal.getMobile());
        gender = userModal.getGender();
        edt_city.setText(userModal.getLocation());
        // Any stored gender other than 1 shows female as checked, which matches the listener
        // mapping rdfemale to 0.
        if (userModal.getGender() == 1) {
            rdmale.setChecked(true);
            rdfemale.setChecked(false);
        } else {
            rdmale.setChecked(false);
            rdfemale.setChecked(true);
        }

        // Any parse or number error is caught and ignored, leaving edt_dob as it was and date,
        // month and year unchanged.
        try {
            // The stored birth date is parsed as a GMT timestamp. For example,
            // 1990-05-07T00:00:00.000 gives month 5, day 7 and year 1990, and shows 07/05/1990.
            // The output formatters use the device's default zone, so in a zone behind GMT the
            // same instant shows as 06/05/1990.
            DateFormat df_server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            TimeZone toTimeZone = TimeZone.getTimeZone("GMT");
            df_server.setTimeZone(toTimeZone);
            Date date_server = df_server.parse(userModal.getDob());
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat month_date = new SimpleDateFormat("MM");
            SimpleDateFormat date_date = new SimpleDateFormat("dd");
            SimpleDateFormat year_date = new SimpleDateFormat("yyyy");

            month = Integer.valueOf(month_date.format(date_server));
            date = Integer.valueOf(date_date.format(date_server));
            year = Integer.valueOf(year_date.format(date_server));

            String output = sdf.format(date_server);
            edt_dob.setText(output);
        } catch (Exception e) {
        }

        rdggender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdmale) {
                    gender = 1;
                } else if (checkedId == R.id.rdfemale) {
                    gender = 0;
                }
            }
        });


        // Each watcher enables the error state when its field becomes empty and clears it once
        // text is typed. None of them sets a message; checkValidField does that on submit.
        edt_fname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 1) {
                    text_fname_layout.setErrorEnabled(true);
                }

                if (s.length() > 0) {
                    text_fname_layout.setErrorEnabled(false);
                    Utils.clearError(getActivity(), text_fname_layout, edt_fname, getString(R.string.empty_first_name));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_lname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 1) {
                    text_lname_layout.setErrorEnabled(true);
                }
                if (s.length() > 0) {
                    text_lname_layout.setErrorEnabled(false);
                    Utils.clearError(getActivity(), text_lname_layout, edt_lname, getString(R.string.empty_last_name));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_pno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 1) {
                    text_pno_layout.setErrorEnabled(true);
                }

                if (s.length() > 0) {
                    text_pno_layout.setErrorEnabled(false);
                    Utils.clearError(getActivity(), text_pno_layout, edt_pno, getString(R.string.valid_phno));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.txt_submit, R.id.edt_dob, R.id.edt_city})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.edt_city:
                String apiKey = "YOUR_PLACES_API_KEY";
                Places.initialize(getActivity(), apiKey);
                // Requests id, address components, name, address and coordinates for the chosen
                // place. onActivityResult reads only the address components into the input.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields)
                        .build(getActivity());
                // onActivityResult checks for request code 1 to recognise this result.
                startActivityForResult(intent, 1);
                break;

            case R.id.edt_dob:
                // Passes edt_dob and the parsed day, month and year to Utils.getDate. The next
                // line clears the dob error straight away, before any date is picked.
                Utils.getDate(edt_dob, getActivity(), 2, date, month, year);
                Utils.clearError(getActivity(), text_dob_layout, edt_dob, getString(R.string.hint_dob));
                break;


            case R.id.txt_submit:
                if (checkValidField()) {
                    // The dialog is created before the request, and every callback path below
                    // dismisses it.
                    mProgressDialog = Utils.callTransparentDialog(getActivity());
                    serviceCompleteProfile();
                }
                break;
        }
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void postEffort() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private boolean checkValidField() {
        boolean value = false;

        fName = edt_fname.getText().toString().trim();
        lName = edt_lname.getText().toString().trim();
        phoneNo = edt_pno.getText().toString().trim();
        dob = edt_dob.getText().toString().trim();
        currLocation = edt_city.getText().toString().trim();
        // The checks run in order and stop at the first failure, so at most one error shows at a
        // time. An empty phone number gets its own message before Utils.isMobileValid is tried.
        if (fName.isEmpty()) {
            Utils.showError(getActivity(), text_fname_layout, edt_fname, getString(R.string.empty_first_name), R.drawable.ic_error);
        } else if (lName.isEmpty()) {
            Utils.showError(getActivity(), text_lname_layout, edt_lname, getString(R.string.empty_last_name), R.drawable.ic_error);
        } else if (phoneNo.isEmpty()) {
            Utils.showError(getActivity(), text_pno_layout, edt_pno, getString(R.string.empty_phone_no), R.drawable.ic_error);
        } else if (!Utils.isMobileValid(phoneNo)) {
            Utils.showError(getActivity(), text_pno_layout, edt_pno, getString(R.string.valid_phno), R.drawable.ic_error);
        } else if (dob.isEmpty()) {
            Utils.showError(getActivity(), text_dob_layout, edt_dob, getString(R.string.hint_dob), R.drawable.ic_error);
        } else if (currLocation.isEmpty()) {
            Utils.showError(getActivity(), text_city_layout, edt_city, getString(R.string.empty_currlocation), R.drawable.ic_error);
        } else {
            value = true;
        }
        return value;
    }

    private void serviceCompleteProfile() {
        Map<String, Object> postParam = new HashMap<>();

        postParam.put("firstName", fName);
        postParam.put("lastName", lName);
        postParam.put("mobile", phoneNo);
        // The dd/MM/yyyy text is converted with Utils.timeinMilleSec before sending, not sent as
        // typed.
        postParam.put("dob", Utils.timeinMilleSec(dob));
        postParam.put("gender", gender);
        postParam.put("location", currLocation);

        // The map is serialised as one JSON object and sent with a UTF-8 JSON media type.
        RequestBody body = okhttp3.RequestBody
                .create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new JSONObject(postParam).toString());
        // The call carries the value from getUserAuth along with the body and runs asynchronously.
        // The callbacks below run once it completes.
        Call<UserData> call = RestClient.getService().editAccountProfile(getUserAuth(), body);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                // A successful HTTP response can still report a failure, so statusCode in the body
                // decides whether the edit took effect.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    UserData data = response.body();
                    if (data.statusCode == 200) {

                        // On status 200 the returned user replaces the stored one. Only the first
                        // name is then written to the realtime database under the stored user's
                        // id, so the other edited fields are not copied there.
                        appSettings.savePersonDetail(data.getData());
                        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(userModal.getId());
                        mUserDatabase.child("name").setValue(fName);

                    } else {
                        // A non-200 status shows the server's messages in a dialog and leaves the
                        // stored user unchanged.
                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-2xx HTTP response shows the fixed ApiError.SERVER_ERROR text rather
                    // than anything from the body.
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }


            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call just closes the dialog. Any other failure is printed and passed
                // to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the city text unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            LatLng latLng = place.getLatLng();

            // Only the short name of the first address component is shown, so the city text is
            // whatever the place lists first.
            AddressComponent cityName = place.getAddressComponents().asList().get(0);
            edt_city.setText(cityName.getShortName());
        }
    }
}
