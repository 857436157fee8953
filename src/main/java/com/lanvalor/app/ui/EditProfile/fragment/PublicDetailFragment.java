/*
 * Lets the user edit fourteen fixed-choice profile details through spinners and send them to the
 * server. clickListener, run from onCreateView once ButterKnife has bound the views, reads the
 * stored profile from AppSettings, fills one option list per spinner and preselects each spinner
 * by finding the stored text in its list. Each spinner's listener copies the chosen label into a
 * matching String field. Tapping submit opens a progress dialog, and serviceAddMore posts those
 * fields as JSON. On a success reply the returned profile is saved back to AppSettings and all
 * fourteen spinners are reselected from it.
 */
package com.lanvalor.app.ui.EditProfile.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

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
import com.lanvalor.app.support.SupportFragment;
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

/**
 * Overrides the preEffort, clickListener and postEffort hooks of SupportFragment. All screen state
 * lives in instance fields shared by the setup code, the spinner listeners and the network
 * callback.
 */
public class PublicDetailFragment extends SupportFragment {
    @BindView(R.id.spn_bodytype)
    Spinner spn_bodytype;
    @BindView(R.id.spn_drugs)
    Spinner spn_drugs;
    @BindView(R.id.spn_drunk)
    Spinner spn_drunk;
    @BindView(R.id.spn_eyecolor)
    Spinner spn_eyecolor;
    @BindView(R.id.spn_haircolor)
    Spinner spn_haircolor;
    @BindView(R.id.spn_height)
    Spinner spn_height;
    @BindView(R.id.spn_income)
    Spinner spn_income;
    @BindView(R.id.spn_smoke)
    Spinner spn_smoke;
    @BindView(R.id.spn_wantkids)
    Spinner spn_wantkids;

    @BindView(R.id.text_bodytype_layout)
    TextInputLayout text_bodytype_layout;
    @BindView(R.id.text_drugs_layout)
    TextInputLayout text_drugs_layout;
    @BindView(R.id.text_drunk_layout)
    TextInputLayout text_drunk_layout;
    @BindView(R.id.text_eyecolor_layout)
    TextInputLayout text_eyecolor_layout;
    @BindView(R.id.text_haircolor_layout)
    TextInputLayout text_haircolor_layout;
    @BindView(R.id.text_height_layout)
    TextInputLayout text_height_layout;
    @BindView(R.id.text_income_layout)
    TextInputLayout text_income_layout;
    @BindView(R.id.text_smoke_layout)
    TextInputLayout text_smoke_layout;
    @BindView(R.id.text_wantskids_layout)
    TextInputLayout text_wantskids_layout;
    @BindView(R.id.spn_ethincity)
    Spinner spn_ethincity;
    @BindView(R.id.spn_religion)
    Spinner spn_religion;
    @BindView(R.id.spn_education)
    Spinner spn_education;
    @BindView(R.id.spn_martial)
    Spinner spn_martial;
    @BindView(R.id.spn_kids)
    Spinner spn_kids;


    @BindView(R.id.text_ethinicty_layout)
    TextInputLayout text_ethinicty_layout;
    @BindView(R.id.text_religion_layout)
    TextInputLayout text_religion_layout;
    @BindView(R.id.text_education_layout)
    TextInputLayout text_education_layout;
    @BindView(R.id.text_martial_layout)
    TextInputLayout text_martial_layout;
    @BindView(R.id.text_kids_layout)
    TextInputLayout text_kids_layout;

    @BindView(R.id.text_religionhoby_layout)
    TextInputLayout text_religionhoby_layout;
    /**
     * Assigned in clickListener and used again in onResponse to save and reread the profile, so it
     * is set before any submit can happen.
     */
    AppSettings appSettings;
    /**
     * Snapshot of the stored profile, read only for the initial spinner selections; after a save,
     * the callback rereads AppSettings instead of this object.
     */
    UserModal userModal;

    /**
     * Created anew on each submit tap; both network callbacks dereference it, so it must be
     * assigned before serviceAddMore starts the request.
     */
    private Dialog mProgressDialog;

    /**
     * Reassigned for every spinner by the chained assignments in clickListener, so after setup it
     * refers to the income adapter.
     */
    SpinnerAdapter spinnerAdapter;

    /**
     * Each list's index matches its spinner's position because the spinner's adapter is built from
     * that same list; the initial instances are replaced in clickListener.
     */
    List<String> wantKidsList = new ArrayList<>();
    List<String> drugsList = new ArrayList<>();
    List<String> alchoallist = new ArrayList<>();
    List<String> smokelist = new ArrayList<>();
    List<String> incomelist = new ArrayList<>();
    List<String> heightList = new ArrayList<>();
    List<String> haircolorList = new ArrayList<>();
    List<String> eyecolorlist = new ArrayList<>();
    List<String> bodytypelist = new ArrayList<>();
    List<String> ethinicitylist = new ArrayList<>();
    List<String> religionlist = new ArrayList<>();
    List<String> educationlist = new ArrayList<>();
    List<String> martiallist = new ArrayList<>();
    List<String> kidslist = new ArrayList<>();

    @BindView(R.id.edt_interest)
    EditText edt_interest;

    String religionHoby;

    /**
     * Runs preEffort, inflation, binding, clickListener and postEffort in that order, then returns
     * the inflated view to the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();
        View view = inflater.inflate(R.layout.fragment_publicdetail, container, false);
        // Binding has to come before clickListener, which dereferences every spinner field; the
        // other order would leave them null.
        ButterKnife.bind(this, view);
        clickListener();
        postEffort();
        return view;
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void postEffort() {

    }

    @Override
    public void clickListener() {
        // Reads the saved profile once here; every later lookup by value against the lists below
        // uses getters on this object.
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();

        // Fresh lists each time, so a second run of clickListener for a recreated view does not
        // append duplicate options to lists still filled from the last run.
        wantKidsList = new ArrayList<>();
        drugsList = new ArrayList<>();
        alchoallist = new ArrayList<>();
        smokelist = new ArrayList<>();
        incomelist = new ArrayList<>();
        heightList = new ArrayList<>();
        haircolorList = new ArrayList<>();
        eyecolorlist = new ArrayList<>();
        bodytypelist = new ArrayList<>();
        ethinicitylist = new ArrayList<>();
        religionlist = new ArrayList<>();
        educationlist = new ArrayList<>();
        martiallist = new ArrayList<>();
        kidslist = new ArrayList<>();
        // The height list has 62 entries: a placeholder at index 0, then 3ft. to 7ft. 11in in
        // one-inch steps, then 8ft. Index is 1 + (feet - 3) * 12 + inches, so "5ft. 10in" is 1 +
        // 24 + 10 = 35. Whole feet are written with a trailing period and no inches, as in "6ft.".
        heightList.add("Haven't added this yet.");
        heightList.add("3ft.");
        heightList.add("3ft. 1in");
        heightList.add("3ft. 2in");
        heightList.add("3ft. 3in");
        heightList.add("3ft. 4in");
        heightList.add("3ft. 5in");
        heightList.add("3ft. 6in");
        heightList.add("3ft. 7in");
        heightList.add("3ft. 8in");
        heightList.add("3ft. 9in");
        heightList.add("3ft. 10in");
        heightList.add("3ft. 11in");
        heightList.add("4ft.");
        heightList.add("4ft. 1in");
        heightList.add("4ft. 2in");
        heightList.add("4ft. 3in");
        heightList.add("4ft. 4in");
        heightList.add("4ft. 5in");
        heightList.add("4ft. 6in");
        heightList.add("4ft. 7in");
        heightList.add("4ft. 8in");
        heightList.add("4ft. 9in");
        heightList.add("4ft. 10in");
        heightList.add("4ft. 11in");
        heightList.add("5ft.");
        heightList.add("5ft. 1in");
        heightList.add("5ft. 2in");
        heightList.add("5ft. 3in");
        heightList.add("5ft. 4in");
        heightList.add("5ft. 5in");
        heightList.add("5ft. 6in");
        heightList.add("5ft. 7in");
        heightList.add("5ft. 8in");
        heightList.add("5ft. 9in");
        heightList.add("5ft. 10in");
        heightList.add("5ft. 11in");
        heightList.add("6ft.");
        heightList.add("6ft. 1in");
        heightList.add("6ft. 2in");
        heightList.add("6ft. 3in");
        heightList.add("6ft. 4in");
        heightList.add("6ft. 5in");
        heightList.add("6ft. 6in");
        heightList.add("6ft. 7in");
        heightList.add("6ft. 8in");
        heightList.add("6ft. 9in");
        heightList.add("6ft. 10in");
        heightList.add("6ft. 11in");
        heightList.add("7ft.");
        heightList.add("7ft. 1in");
        heightList.add("7ft. 2in");
        heightList.add("7ft. 3in");
        heightList.add("7ft. 4in");
        heightList.add("7ft. 5in");
        heightList.add("7ft. 6in");
        heightList.add("7ft. 7in");
        heightList.add("7ft. 8in");
        heightList.add("7ft. 9in");
        heightList.add("7ft. 10in");
        heightList.add("7ft. 11in");
        heightList.add("8ft.");

        // Every list below, unlike height, starts with "Unspecified" at index 0 as its empty
        // choice.
        haircolorList.add("Unspecified");
        haircolorList.add("Blonde");
        haircolorList.add("Brown");
        haircolorList.add("Black");
        haircolorList.add("Ginger");
        haircolorList.add("Coloured");

        eyecolorlist.add("Unspecified");
        eyecolorlist.add("Blue");
        eyecolorlist.add("Brown");
        eyecolorlist.add("Green");
        eyecolorlist.add("Hazel");

        bodytypelist.add("Unspecified");
        bodytypelist.add("Slim");
        bodytypelist.add("Toned");
        bodytypelist.add("Athletic");
        bodytypelist.add("Average");
        bodytypelist.add("Beefy");
        bodytypelist.add("Curvy");
        bodytypelist.add("Chubby");
        bodytypelist.add("Plus Sized");

        ethinicitylist.add("Unspecified");
        ethinicitylist.add("Caucasian");
        ethinicitylist.add("Black");
        ethinicitylist.add("Indian");
        ethinicitylist.add("Asian");
        ethinicitylist.add("Middle Eastern");
        ethinicitylist.add("Native American");
        ethinicitylist.add("Mixed Race");
        ethinicitylist.add("Other Ethnicity");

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

        educationlist.add("Unspecified");
        educationlist.add("High School");
        educationlist.add("University/College");
        educationlist.add("Masters");
        educationlist.add("PHD");
        educationlist.add("Post Doc");

        martiallist.add("Unspecified");
        martiallist.add("Single");
        martiallist.add("Separated");
        martiallist.add("Divorced");
        martiallist.add("Widowed");

        kidslist.add("Unspecified");
        kidslist.add("Yes");
        kidslist.add("No");

        // Each spinner gets its own adapter over its own list; the local name is what the spinner
        // uses, and the field only keeps the latest one.
        SpinnerAdapter adapter0 = spinnerAdapter = new SpinnerAdapter(heightList, getActivity());
        spn_height.setAdapter(adapter0);

        SpinnerAdapter adapter = spinnerAdapter = new SpinnerAdapter(haircolorList, getActivity());
        spn_haircolor.setAdapter(adapter);

        SpinnerAdapter adapter1 = spinnerAdapter = new SpinnerAdapter(eyecolorlist, getActivity());
        spn_eyecolor.setAdapter(adapter1);

        SpinnerAdapter adapter2 = spinnerAdapter = new SpinnerAdapter(bodytypelist, getActivity());
        spn_bodytype.setAdapter(adapter2);

        SpinnerAdapter adapter3 = spinnerAdapter = new SpinnerAdapter(ethinicitylist, getActivity());
        spn_ethincity.setAdapter(adapter3);

        SpinnerAdapter adapter4 = spinnerAdapter = new SpinnerAdapter(religionlist, getActivity());
        spn_religion.setAdapter(adapter4);

        SpinnerAdapter adapter5 = spinnerAdapter = new SpinnerAdapter(educationlist, getActivity());
        spn_education.setAdapter(adapter5);

        SpinnerAdapter adapter6 = spinnerAdapter = new SpinnerAdapter(martiallist, getActivity());
        spn_martial.setAdapter(adapter6);

        SpinnerAdapter adapter7 = spinnerAdapter = new SpinnerAdapter(kidslist, getActivity());
        spn_kids.setAdapter(adapter7);


        // These five lists are filled after the first adapters exist; that is harmless because
        // each list is complete before its own adapter is created below.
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

        // Income ranges are plain display labels; the same exact text is what gets sent and later
        // matched against the saved profile.
        incomelist.add("Unspecified");
        incomelist.add("0-50,000");
        incomelist.add("50,000-100,000");
        incomelist.add("100,000-250,000");
        incomelist.add("250,000+");


        SpinnerAdapter adapter01 = spinnerAdapter = new SpinnerAdapter(wantKidsList, getActivity());
        spn_wantkids.setAdapter(adapter01);

        SpinnerAdapter adapter12 = spinnerAdapter = new SpinnerAdapter(drugsList, getActivity());
        spn_drugs.setAdapter(adapter12);

        SpinnerAdapter adapter3r = spinnerAdapter = new SpinnerAdapter(alchoallist, getActivity());
        spn_drunk.setAdapter(adapter3r);

        SpinnerAdapter adapter4r = spinnerAdapter = new SpinnerAdapter(smokelist, getActivity());
        spn_smoke.setAdapter(adapter4r);

        SpinnerAdapter adapter5r = spinnerAdapter = new SpinnerAdapter(incomelist, getActivity());
        spn_income.setAdapter(adapter5r);


        // indexOf compares with equals, so a stored value must match a label exactly, including
        // case, spacing and punctuation; a null or unknown value gives -1. For example, a stored
        // height of "5ft. 10in" selects position 35.
        spn_height.setSelection(heightList.indexOf(userModal.getHeight()));
        spn_haircolor.setSelection(haircolorList.indexOf(userModal.getHairColor()));
        spn_eyecolor.setSelection(eyecolorlist.indexOf(userModal.getEyeColor()));
        spn_bodytype.setSelection(bodytypelist.indexOf(userModal.getBodyType()));
        spn_ethincity.setSelection(ethinicitylist.indexOf(userModal.getEthnicity()));

        spn_religion.setSelection(religionlist.indexOf(userModal.getReligion()));
        spn_education.setSelection(educationlist.indexOf(userModal.getEducation()));
        spn_martial.setSelection(martiallist.indexOf(userModal.getMaritalStatus()));
        spn_kids.setSelection(kidslist.indexOf(userModal.getHaveKids()));


        // Same exact-text lookup for the five lifestyle spinners; "May Be" and "Sometimes" must be
        // stored with exactly that spelling to be found.
        spn_wantkids.setSelection(wantKidsList.indexOf(userModal.getWantKids()));
        spn_drugs.setSelection(drugsList.indexOf(userModal.getDoYouDoDrug()));
        spn_drunk.setSelection(alchoallist.indexOf(userModal.getDoYouDrinkAlcohol()));
        spn_smoke.setSelection(smokelist.indexOf(userModal.getDoYouSmokeCigarettes()));
        spn_income.setSelection(incomelist.indexOf(userModal.getIncome()));

        // Each listener turns the spinner position into the label at the same index of the backing
        // list and keeps it in a field; serviceAddMore reads those fields rather than the
        // spinners.
        spn_wantkids.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards get against an empty list; the lists here are never empty once
                // clickListener has filled them.
                if (wantKidsList.size() != 0) {
                    wantKids = wantKidsList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Drug choice goes to drugs, sent under the doYouDoDrug key.
        spn_drugs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (drugsList.size() != 0) {
                    drugs = drugsList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The alcohol spinner writes alchoal, which serviceAddMore sends as doYouDrinkAlcohol.
        spn_drunk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (alchoallist.size() != 0) {
                    alchoal = alchoallist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_smoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (smokelist.size() != 0) {
                    smoke = smokelist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Income choice goes to income; labels include commas and a plus sign and are sent as they
        // are.
        spn_income.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (incomelist.size() != 0) {
                    income = incomelist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Height choice goes to height; picking index 0 stores the placeholder sentence itself,
        // not an empty string.
        spn_height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (heightList.size() != 0) {
                    height = heightList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_haircolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (haircolorList.size() != 0) {
                    hairColor = haircolorList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_eyecolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (eyecolorlist.size() != 0) {
                    eyeColor = eyecolorlist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_bodytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (bodytypelist.size() != 0) {
                    bodyType = bodytypelist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The ethnicity spinner writes ethinicity, which is sent under the key ethnicity.
        spn_ethincity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

        // The marital spinner writes martiual, sent as maritalStatus.
        spn_martial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (martiallist.size() != 0) {
                    martiual = martiallist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The kids spinner writes kids, sent as haveKids, which is separate from the wantKids
        // choice.
        spn_kids.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (kidslist.size() != 0) {
                    kids = kidslist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Adds nothing beyond the superclass lifecycle call.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * ButterKnife routes taps on the submit view here; the switch has the submit id as its one
     * case.
     */
    @OnClick({R.id.txt_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                // The dialog must be created before the request starts, because both callbacks
                // call isShowing on it.
                mProgressDialog = Utils.callTransparentDialog(getActivity());
                serviceAddMore();

                break;

        }
    }

    /**
     * Selected labels, one per spinner; each starts empty and is overwritten only when its
     * spinner's listener fires, so a field whose listener never ran is sent as an empty string.
     */
    String wantKids = "", drugs = "", alchoal = "", smoke = "", income = "", height = "", hairColor = "", eyeColor = "", bodyType = "", ethinicity = "", religion = "", education = "", martiual = "", kids = "";

    // Sends the selected details and refreshes the spinners from the saved profile.
    private void serviceAddMore() {
        // Maps the selection fields to the server's key names: fifteen keys, fourteen from
        // spinners.
        HashMap<String, String> datas = new HashMap<>();
        datas.put("height", height);
        datas.put("hairColor", hairColor);
        datas.put("eyeColor", eyeColor);
        datas.put("bodyType", bodyType);
        datas.put("ethnicity", ethinicity);
        datas.put("religion", religion);
        datas.put("education", education);
        datas.put("maritalStatus", martiual);
        datas.put("haveKids", kids);
        datas.put("wantKids", wantKids);
        // Always sent as an empty string; nothing in this fragment reads a value for it.
        datas.put("whatInterestsMe", "");
        datas.put("doYouDoDrug", drugs);
        datas.put("doYouDrinkAlcohol", alchoal);
        datas.put("doYouSmokeCigarettes", smoke);
        datas.put("income", income);

        // new JSONObject over the HashMap gives a flat object of string values, for example
        // {"height":"5ft. 10in","income":"Unspecified",...}; HashMap iteration sets the key order,
        // so it is not fixed. The media type makes OkHttp encode the text as UTF-8.
        RequestBody rb = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(datas).toString());
        // enqueue sends the request in the background and returns at once; on Android, Retrofit
        // delivers these callbacks on the main thread, which lets them touch the views and dialog.
        RestClient.getService().addMoreData(getUserAuth(), rb).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                // isSuccessful covers HTTP codes 200 to 299; any other code goes to the generic
                // server-error dialog below.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    UserData userData = response.body();
                    // The body carries its own statusCode; an HTTP success with any body status
                    // other than 200 shows the server's messages instead of saving.
                    if (userData.statusCode == 200) {
                        // Saving first means every getPersonDetail call below reads the profile
                        // the server returned, not the one loaded at setup.
                        appSettings.savePersonDetail(userData.getData());

                        // Reselects each spinner from the saved reply with the same exact-text
                        // lookup as at setup, so a value the server reformats will not be found in
                        // the lists.
                        spn_height.setSelection(heightList.indexOf(appSettings.getPersonDetail().getHeight()));
                        spn_haircolor.setSelection(haircolorList.indexOf(appSettings.getPersonDetail().getHairColor()));
                        spn_eyecolor.setSelection(eyecolorlist.indexOf(appSettings.getPersonDetail().getEyeColor()));
                        spn_bodytype.setSelection(bodytypelist.indexOf(appSettings.getPersonDetail().getBodyType()));
                        spn_ethincity.setSelection(ethinicitylist.indexOf(appSettings.getPersonDetail().getEthnicity()));

                        spn_religion.setSelection(religionlist.indexOf(appSettings.getPersonDetail().getReligion()));
                        spn_education.setSelection(educationlist.indexOf(appSettings.getPersonDetail().getEducation()));
                        spn_martial.setSelection(martiallist.indexOf(appSettings.getPersonDetail().getMaritalStatus()));
                        spn_kids.setSelection(kidslist.indexOf(appSettings.getPersonDetail().getHaveKids()));

                        spn_wantkids.setSelection(wantKidsList.indexOf(appSettings.getPersonDetail().getWantKids()));
                        spn_drugs.setSelection(drugsList.indexOf(appSettings.getPersonDetail().getDoYouDoDrug()));
                        spn_drunk.setSelection(alchoallist.indexOf(appSettings.getPersonDetail().getDoYouDrinkAlcohol()));
                        spn_smoke.setSelection(smokelist.indexOf(appSettings.getPersonDetail().getDoYouSmokeCigarettes()));
                        spn_income.setSelection(incomelist.indexOf(appSettings.getPersonDetail().getIncome()));
                    } else {
                        // Shows the server's messages text in a dialog with an empty title; the
                        // stored profile is left unchanged on this path.
                        Utils.showMessageDialog(getActivity(), "", userData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Non-2xx replies show the fixed ApiError.SERVER_ERROR text; the response body
                    // is not read on this path.
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // The dialog is dismissed on every outcome, so a failed request does not leave the
                // screen blocked.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call skips reporting; otherwise the stack trace is printed and the
                // throwable goes to ApiError with the current activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

}
