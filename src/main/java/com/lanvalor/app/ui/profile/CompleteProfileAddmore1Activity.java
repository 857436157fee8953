/*
 * Collects nine optional profile attributes from dropdowns and passes the chosen strings on to
 * CompleteProfileAddmore2Activity. onCreate inflates the layout, binds the views, then calls
 * ClickTabListener. ClickTabListener fills nine string lists, gives each spinner a SpinnerAdapter
 * over its own list, and installs selection listeners that copy the chosen entry into a matching
 * String field. When submit is tapped, onClick packs those fields into Intent extras and finishes
 * this screen. Skip opens AddCompablityScreen with no extras and leaves this screen open, while
 * back only finishes it.
 */
package com.lanvalor.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.profile.SpinnerAdapter;
import com.lanvalor.app.support.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

public class CompleteProfileAddmore1Activity extends PermissionActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.textView_skip)
    TextView textView_skip;
    @BindView(R.id.spn_height)
    Spinner spn_height;
    @BindView(R.id.spn_haircolor)
    Spinner spn_haircolor;
    @BindView(R.id.spn_eyecolor)
    Spinner spn_eyecolor;
    @BindView(R.id.spn_bodytype)
    Spinner spn_bodytype;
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

    @BindView(R.id.text_height_layout)
    TextInputLayout text_height_layout;
    @BindView(R.id.text_haircolor_layout)
    TextInputLayout text_haircolor_layout;
    @BindView(R.id.text_eyecolor_layout)
    TextInputLayout text_eyecolor_layout;
    @BindView(R.id.text_bodytype_layout)
    TextInputLayout text_bodytype_layout;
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

    /**
     * One variable is reused for all nine adapters; each spinner keeps its own adapter instance,
     * and afterwards this field refers only to the kids adapter.
     */
    SpinnerAdapter spinnerAdapter;

    /**
     * Position i in each list is row i of its spinner, because the spinner's adapter is built over
     * that same list; the selection listeners rely on this to turn a position into a value.
     */
    List<String> heightList = new ArrayList<>();
    List<String> haircolorList = new ArrayList<>();
    List<String> eyecolorlist = new ArrayList<>();
    List<String> bodytypelist = new ArrayList<>();
    List<String> ethinicitylist = new ArrayList<>();
    List<String> religionlist = new ArrayList<>();
    List<String> educationlist = new ArrayList<>();
    List<String> martiallist = new ArrayList<>();
    List<String> kidslist = new ArrayList<>();


    /**
     * These start empty and are overwritten whenever a spinner reports a selection. Android
     * spinners usually report their initial position 0 once they are laid out, so each field
     * normally holds its list's first entry, for example "Unspecified", by the time submit is
     * tapped.
     */
    String height = "";
    String hairColor = "";
    String eyeColor = "";
    String bodyType = "";
    String ethinicity = "";
    String religion = "";
    String education = "";
    String martiual = "";
    String kids = "";


    /**
     * The order here is required: setContentView must come before bind so the ids exist, and bind
     * must come before ClickTabListener because that method uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile_addmore1);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(R.string.add_more);
        textView_skip.setText(R.string.skip);
        textView_skip.setVisibility(View.VISIBLE);
        // Index 0 is a placeholder, followed by 3ft. to 8ft. in one-inch steps, giving 62 entries.
        // Index 1 is "3ft.", index 13 is "4ft." and index 61 is "8ft."; every other list below
        // starts with "Unspecified" at index 0.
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

        // Each spinner receives its adapter only after its list has been filled above, so the
        // adapter and the listener see the same complete entries.
        spinnerAdapter = new SpinnerAdapter(heightList, CompleteProfileAddmore1Activity.this);
        spn_height.setAdapter(spinnerAdapter);
        spinnerAdapter = new SpinnerAdapter(haircolorList, CompleteProfileAddmore1Activity.this);
        spn_haircolor.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(eyecolorlist, CompleteProfileAddmore1Activity.this);
        spn_eyecolor.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(bodytypelist, CompleteProfileAddmore1Activity.this);
        spn_bodytype.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(ethinicitylist, CompleteProfileAddmore1Activity.this);
        spn_ethincity.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(religionlist, CompleteProfileAddmore1Activity.this);
        spn_religion.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(educationlist, CompleteProfileAddmore1Activity.this);
        spn_education.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(martiallist, CompleteProfileAddmore1Activity.this);
        spn_martial.setAdapter(spinnerAdapter);

        spinnerAdapter = new SpinnerAdapter(kidslist, CompleteProfileAddmore1Activity.this);
        spn_kids.setAdapter(spinnerAdapter);


        // i is the spinner row, which is used directly as the list index; for example, choosing
        // the third row (i = 2) sets height to "3ft. 1in". The size check only protects against an
        // empty list, and the list was filled just above.
        spn_height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (heightList.size() != 0) {
                    height = heightList.get(i);
                }

            }

            // With nothing selected, the previously stored value is kept unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // This and the listeners that follow repeat the same pattern for their own list and field;
        // a placeholder row stores the literal text "Unspecified".
        spn_haircolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (haircolorList.size() != 0) {
                    hairColor = haircolorList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_eyecolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (eyecolorlist.size() != 0) {
                    eyeColor = eyecolorlist.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_bodytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (bodytypelist.size() != 0) {
                    bodyType = bodytypelist.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_ethincity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (ethinicitylist.size() != 0) {
                    ethinicity = ethinicitylist.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (religionlist.size() != 0) {
                    religion = religionlist.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (educationlist.size() != 0) {
                    education = educationlist.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_martial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This value is stored in the field martiual, which is sent under the extra key of
                // the same spelling.
                if (martiallist.size() != 0) {
                    martiual = martiallist.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_kids.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (kidslist.size() != 0) {
                    kids = kidslist.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Handles submit, back and skip by checking the clicked view's id; these are the only ids
     * bound to this method.
     */
    @OnClick({R.id.img_back, R.id.textView_skip, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends every value as it stands, placeholders included, so the next screen receives
            // strings such as "Unspecified" and not nulls. finish() removes this screen, so
            // pressing back on the next screen does not return here.
            case R.id.txt_submit:
                Intent intent1 = new Intent(CompleteProfileAddmore1Activity.this, CompleteProfileAddmore2Activity.class);
                // The extra keys are literal strings, and the receiving activity has to read them
                // under these exact spellings, "ethinicity" and "martiual" included.
                intent1.putExtra("height", height);
                intent1.putExtra("hairColor", hairColor);
                intent1.putExtra("eyeColor", eyeColor);
                intent1.putExtra("bodyType", bodyType);
                intent1.putExtra("ethinicity", ethinicity);
                intent1.putExtra("religion", religion);
                intent1.putExtra("education", education);
                intent1.putExtra("martiual", martiual);
                intent1.putExtra("kids", kids);
                startActivity(intent1);
                finish();
                break;
            // Leaves without passing any of the collected values on.
            case R.id.img_back:
                finish();
                break;
            // Opens AddCompablityScreen with no extras and without finishing, so pressing back
            // from that screen returns here with the spinner choices still in place.
            case R.id.textView_skip:
                Intent intent = new Intent(this, AddCompablityScreen.class);
                startActivity(intent);
                break;
        }
    }
}
