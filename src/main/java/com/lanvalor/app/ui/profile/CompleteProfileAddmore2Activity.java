/*
 * Second step of profile completion: it takes the nine answers from the earlier step out of the
 * launching intent's extras and offers five more choices in spinners. onCreate sets the layout,
 * binds the views, then calls ClickTabListener, which fills the option lists, attaches adapters
 * and records each selection in a string field. Pressing submit shows a progress dialog and posts
 * all fifteen profile values as one JSON body. A success saves the returned person data and opens
 * AddCompablityScreen, while skip opens that screen without sending anything.
 */
package com.lanvalor.app.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.profile.SpinnerAdapter;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteProfileAddmore2Activity extends PermissionActivity {


    /**
     * Reassigned once per spinner, so after setup it refers only to the income adapter; each
     * spinner keeps its own adapter instance.
     */
    SpinnerAdapter spinnerAdapter;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.textView_skip)
    TextView textView_skip;
    @BindView(R.id.spn_wantkids)
    Spinner spn_wantkids;
    String religionHoby;
    @BindView(R.id.edt_interest)
    EditText edt_interest;
    @BindView(R.id.spn_drugs)
    Spinner spn_drugs;
    @BindView(R.id.spn_drunk)
    Spinner spn_drunk;
    @BindView(R.id.spn_smoke)
    Spinner spn_smoke;
    @BindView(R.id.spn_income)
    Spinner spn_income;
    @BindView(R.id.text_wantskids_layout)
    TextInputLayout text_wantskids_layout;
    @BindView(R.id.text_religionhoby_layout)
    TextInputLayout text_religionhoby_layout;
    @BindView(R.id.text_drugs_layout)
    TextInputLayout text_drugs_layout;
    @BindView(R.id.text_drunk_layout)
    TextInputLayout text_drunk_layout;
    @BindView(R.id.text_smoke_layout)
    TextInputLayout text_smoke_layout;
    @BindView(R.id.text_income_layout)
    TextInputLayout text_income_layout;
    /**
     * Each list's index matches its spinner's position, which the selection listeners rely on to
     * turn a position back into text.
     */
    List<String> wantKidsList = new ArrayList<>();
    List<String> drugsList = new ArrayList<>();
    List<String> alchoallist = new ArrayList<>();
    List<String> smokelist = new ArrayList<>();
    List<String> incomelist = new ArrayList<>();
    /**
     * Current selections of the five spinners on this screen; each stays empty until its spinner
     * reports a selection.
     */
    String wantKids = "", drugs = "", alchoal = "", smoke = "", income = "";
    /**
     * Values carried over from the previous step. Bundle.getString returns null for any key the
     * sender did not put, so these can be null as well as empty.
     */
    String height = "", hairColor = "", eyeColor = "", bodyType = "", ethinicity = "", religion = "", education = "", martiual = "", kids = "";
    AppSettings appSettings;
    private Dialog mProgressDialog;
    UserModal userModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile_addmore2);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout has been inflated.
        ButterKnife.bind(CompleteProfileAddmore2Activity.this);
        ClickTabListener();
    }


    @Override
    public void ClickTabListener() {
        // Created here rather than in a field initializer because it needs this activity as a
        // context; the request callback later uses it to store results.
        appSettings = new AppSettings(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, all nine carried-over values keep their empty defaults and are still
        // sent on submit.
        if (extras != null) {
            height = extras.getString("height");
            hairColor = extras.getString("hairColor");
            eyeColor = extras.getString("eyeColor");
            bodyType = extras.getString("bodyType");
            ethinicity = extras.getString("ethinicity");
            religion = extras.getString("religion");
            education = extras.getString("education");
            martiual = extras.getString("martiual");
            kids = extras.getString("kids");
        }
        txt_hometitle.setText(R.string.add_more);
        textView_skip.setText(R.string.skip);
        textView_skip.setVisibility(View.VISIBLE);
        // Option order fixes what each spinner position means: position 0 is always "Unspecified",
        // position 2 is "No", and so on.
        wantKidsList.add("Unspecified");
        wantKidsList.add("Yes");
        wantKidsList.add("No");
        wantKidsList.add("May Be");

        drugsList.add("Unspecified");
        drugsList.add("Yes");
        drugsList.add("No");
        drugsList.add("Sometimes");
        alchoallist.add("Unspecified");
        alchoallist.add("Yes");
        alchoallist.add("No");
        alchoallist.add("Sometimes");
        smokelist.add("Unspecified");
        smokelist.add("Yes");
        smokelist.add("No");
        smokelist.add("Sometimes");

        incomelist.add("Unspecified");
        incomelist.add("0-50,000");
        incomelist.add("50,000-100,000");
        incomelist.add("100,000-250,000");
        incomelist.add("250,000+");


        // The adapter and the listener read the same list, so the text shown at a position and the
        // text stored for it always agree.
        spinnerAdapter = new SpinnerAdapter(wantKidsList, this);
        spn_wantkids.setAdapter(spinnerAdapter);
        spinnerAdapter = new SpinnerAdapter(drugsList, this);
        spn_drugs.setAdapter(spinnerAdapter);
        spinnerAdapter = new SpinnerAdapter(alchoallist, this);
        spn_drunk.setAdapter(spinnerAdapter);
        spinnerAdapter = new SpinnerAdapter(smokelist, this);
        spn_smoke.setAdapter(spinnerAdapter);
        spinnerAdapter = new SpinnerAdapter(incomelist, this);
        spn_income.setAdapter(spinnerAdapter);


        spn_wantkids.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The size check keeps get from running on an empty list; i is the selected
                // position, for example 3 gives "May Be".
                if (wantKidsList.size() != 0) {
                    wantKids = wantKidsList.get(i);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same pattern as above: picking position 3 stores "Sometimes" in drugs.
        spn_drugs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (drugsList.size() != 0) {
                    drugs = drugsList.get(i);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_drunk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (alchoallist.size() != 0) {
                    alchoal = alchoallist.get(i);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_smoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (smokelist.size() != 0) {
                    smoke = smokelist.get(i);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The income values are sent as the literal range text, for example position 1 stores
        // "0-50,000".
        spn_income.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (incomelist.size() != 0) {
                    income = incomelist.get(i);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.txt_submit, R.id.img_back, R.id.textView_skip})
    public void onClick(View view) {
        // The ids switched on here are the ones the binding class wires to this method.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.textView_skip:
                // The activity is not finished, so pressing back on the next screen returns here.
                startActivity(new Intent(this, AddCompablityScreen.class));
                break;

            case R.id.txt_submit:
                // The dialog is created before the request starts, and every callback branch
                // dismisses it if it is still showing.
                mProgressDialog = Utils.callTransparentDialog(this);
                serviceAddMore();
                break;
        }
    }

    private void serviceAddMore() {
        // Keys are the server's field names, and some differ from the local variable names, for
        // example ethinicity becomes "ethnicity" and martiual becomes "maritalStatus".
        HashMap<String, String> map = new HashMap<>();
        map.put("height", height);
        map.put("hairColor", hairColor);
        map.put("eyeColor", eyeColor);
        map.put("bodyType", bodyType);
        map.put("ethnicity", ethinicity);
        map.put("religion", religion);
        map.put("education", education);
        map.put("maritalStatus", martiual);
        map.put("haveKids", kids);
        map.put("wantKids", wantKids);
        // Sent as an empty string every time, regardless of what is in the interest field.
        map.put("whatInterestsMe", "");
        map.put("doYouDoDrug", drugs);
        map.put("doYouDrinkAlcohol", alchoal);
        map.put("doYouSmokeCigarettes", smoke);
        map.put("income", income);

        // The map becomes one flat JSON object. If the smoke spinner shows "No", the body contains
        // "doYouSmokeCigarettes":"No".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        // enqueue runs the call in the background; Retrofit on Android delivers both callbacks on
        // the main thread, so they can update the UI directly.
        RestClient.getService().addMoreData(getUserAuth(), requestBody).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                Intent intent;
                // isSuccessful only means an HTTP 2xx status; the body's own statusCode is checked
                // separately below.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    UserData userData = response.body();
                    if (userData.statusCode == 200) {
                        // Person details are saved before the next screen starts, so that screen
                        // can read the updated profile from settings.
                        appSettings.savePersonDetail(userData.getData());
                        intent = new Intent(CompleteProfileAddmore2Activity.this, AddCompablityScreen.class);
                        appSettings.saveString("browsePreference", "Yes");
                        startActivity(intent);
                    } else {
                        // A 2xx reply whose body reports another status shows the server's own
                        // message and stays on this screen.
                        Utils.showMessageDialog(CompleteProfileAddmore2Activity.this, "", userData.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Non-2xx replies show one generic server error and ignore the response body.
                    Utils.showMessageDialog(CompleteProfileAddmore2Activity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call ends quietly; any other failure is printed and passed to
                // ApiError, which is given this activity as its context.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(CompleteProfileAddmore2Activity.this, t);
                }
            }
        });
    }
}
