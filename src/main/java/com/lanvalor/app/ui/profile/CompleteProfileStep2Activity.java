/*
 * Collects an occupation, a one-line intro and an about-me text as the second profile step, then
 * passes them on together with everything received from the first step. ClickTabListener, called
 * from onCreate after binding, copies the incoming extras into fields and attaches one watcher per
 * text field that clears errors and recolors a remaining-characters counter. On submit,
 * checkValidField reads and trims the three inputs into fields. Only if all three are non-empty
 * are they and the earlier extras put into an Intent for CompleteProfileStep3Activity. social_id
 * and profile_image travel only when pageNo is 1.
 */
package com.lanvalor.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

public class CompleteProfileStep2Activity extends PermissionActivity {

  @BindView(R.id.text_occupation_layout)
  TextInputLayout text_occupation_layout;
  @BindView(R.id.text_about_layout)
  TextInputLayout text_about_layout;
  @BindView(R.id.text_intro_layout)
  TextInputLayout text_intro_layout;

  @BindView(R.id.txt_hometitle)
  TextView txt_hometitle;
  @BindView(R.id.edt_occupation)
  EditText edt_occupation;
  @BindView(R.id.edt_intro)
  EditText edt_intro;
  @BindView(R.id.edt_aboutme)
  EditText edt_aboutme;
  @BindView(R.id.txt_submit)
  TextView txt_submit;
  @BindView(R.id.txt_aboutcount)
  TextView txt_aboutcount;
  @BindView(R.id.txt_introcount)
  TextView txt_introcount;
  @BindView(R.id.txt_occcount)
  TextView txt_occcount;

  /**
   * These hold values copied from the incoming extras, plus the three trimmed inputs that
   * checkValidField fills just before they are forwarded, and they stay null until set.
   */
  String fName, lName, emailId, phoneNo, dob, currLocation, introSentence, occupation, aboutMe,
      social_id,profile_image;
  /**
   * These initial values apply only when the activity starts without extras. With extras, a
   * missing seeking key yields 0, not 1, because getInt is given 0 as its default.
   */
  int gender = 0, seeking = 1,pageNo=0;
  double currLng = 0.0, currLat = 0.0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_complete_profile_step2);
    // Binding must come before ClickTabListener, because that method attaches watchers to the
    // bound EditText fields.
    ButterKnife.bind(this);
    ClickTabListener();
  }

  @Override
  public void ClickTabListener() {
    // Without extras every field keeps its initializer, so the submit Intent would carry nulls and
    // zeros.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      fName = bundle.getString("fName");
      lName = bundle.getString("lName");
      emailId = bundle.getString("emailId");
      phoneNo = bundle.getString("phoneNo");
      currLocation = bundle.getString("currLocation");
      dob = bundle.getString("dob");
      gender = bundle.getInt("gender", 0);
      seeking = bundle.getInt("seeking", 0);
      currLng = bundle.getDouble("currLng", 0);
      currLat = bundle.getDouble("currLat", 0);
      pageNo=bundle.getInt("pageNo");

      // social_id and profile_image are read only when pageNo is 1; for any other value they stay
      // null and are not forwarded.
      if (pageNo==1){
        social_id=bundle.getString("social_id");
        profile_image=bundle.getString("profile_image");
      }
    }
    txt_hometitle.setText(R.string.complete_profile);
    edt_occupation.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Both branches turn the error display off, so an empty field also loses any error that
        // checkValidField showed; a non-empty field also goes through Utils.clearError.
        if (charSequence.length() < 1) {
          text_occupation_layout.setErrorEnabled(false);
        }
        if (charSequence.length() > 0) {
          text_occupation_layout.setErrorEnabled(false);
          Utils.clearError(CompleteProfileStep2Activity.this, text_occupation_layout,
              edt_occupation, getString(R.string.empty_email));
        }
        // The counter color follows the length against a 30-character budget: up to 22 is green,
        // 23 to 27 is yellow and above 27 is red; for example, 25 characters shows yellow.
        if (charSequence.length() <= 22) {
          txt_occcount.setTextColor(getResources().getColor(R.color.txt_greenmax));
        } else if ((charSequence.length() <= 27) && (charSequence.length() > 22)) {
          txt_occcount.setTextColor(getResources().getColor(R.color.yellow));
        } else {
          txt_occcount.setTextColor(getResources().getColor(R.color.btn_red));
        }
        // The label shows the characters left, computed as 30 minus the current length; with 10
        // characters it reads "20 max".
        txt_occcount.setText(String.valueOf((30 - charSequence.length()) + " max"));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    edt_intro.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() < 1) {
          text_intro_layout.setErrorEnabled(false);
        }
        if (charSequence.length() > 0) {
          text_intro_layout.setErrorEnabled(false);
          Utils.clearError(CompleteProfileStep2Activity.this, text_intro_layout, edt_intro,
              getString(R.string.empty_email));
        }
        // Same scheme with an 80-character budget: green up to 60, yellow from 61 to 72 and red
        // above that; 65 characters shows a yellow "15 max".
        if (charSequence.length() <= 60) {
          txt_introcount.setTextColor(getResources().getColor(R.color.txt_greenmax));
        } else if ((charSequence.length() <= 72) && (charSequence.length() > 60)) {
          txt_introcount.setTextColor(getResources().getColor(R.color.yellow));
        } else {
          txt_introcount.setTextColor(getResources().getColor(R.color.btn_red));
        }
        txt_introcount.setText(String.valueOf((80 - charSequence.length()) + " max"));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    edt_aboutme.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() < 1) {
          text_about_layout.setErrorEnabled(false);
        }
        if (charSequence.length() > 0) {
          text_about_layout.setErrorEnabled(false);
          Utils.clearError(CompleteProfileStep2Activity.this, text_about_layout, edt_aboutme,
              getString(R.string.empty_email));
        }
        // Same scheme with a 240-character budget: green up to 180, yellow from 181 to 216 and red
        // above that; 200 characters shows a yellow "40 max".
        if (charSequence.length() <= 180) {
          txt_aboutcount.setTextColor(getResources().getColor(R.color.txt_greenmax));
        } else if ((charSequence.length() <= 216) && (charSequence.length() > 180)) {
          txt_aboutcount.setTextColor(getResources().getColor(R.color.yellow));
        } else {
          txt_aboutcount.setTextColor(getResources().getColor(R.color.btn_red));
        }
        txt_aboutcount.setText(String.valueOf((240 - charSequence.length()) + " max"));
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * One handler serves all three bound views and picks its case by view id, so a newly bound id
   * needs its own case or clicks on it do nothing.
   */
  @OnClick({R.id.ll_upper, R.id.img_back, R.id.txt_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_upper:
        // Tapping ll_upper only dismisses the keyboard.
        Utils.hideSoftKeyboard(this);
        break;
      case R.id.img_back:
        finish();
        break;
      case R.id.txt_submit:
        Utils.hideSoftKeyboard(this);
        // checkValidField also stores occupation, aboutMe and introSentence, so it must run before
        // the Intent is filled or those extras would be null or stale.
        if (checkValidField()) {
          Intent intent = new Intent(CompleteProfileStep2Activity.this, CompleteProfileStep3Activity.class);
          intent.putExtra("emailId", emailId);
          intent.putExtra("fName", fName);
          intent.putExtra("lName", lName);
          intent.putExtra("phoneNo", phoneNo);
          intent.putExtra("dob", dob);
          intent.putExtra("currLocation", currLocation);
          intent.putExtra("gender", gender);
          intent.putExtra("seeking", seeking);
          intent.putExtra("currLat", currLat);
          intent.putExtra("currLng", currLng);
          intent.putExtra("introSentence", introSentence);
          intent.putExtra("occupation", occupation);
          intent.putExtra("aboutMe", aboutMe);
          intent.putExtra("pageNo",pageNo);
          // These are forwarded under the same condition under which they were read, so step 3
          // receives them only when pageNo is 1.
          if (pageNo==1){
            intent.putExtra("social_id", social_id);
            intent.putExtra("profile_image", profile_image);
          }
          // This activity is not finished on submit, so going back from step 3 returns to this
          // screen.
          startActivity(intent);
        }
        break;
    }
  }

  /**
   * Reads and trims the three inputs, then checks them in a fixed order: occupation, intro, about
   * me. The else-if chain shows an error only on the first empty one, so with two empty fields the
   * user sees one message at a time. Input that is only whitespace counts as empty after trimming.
   */
  private boolean checkValidField() {
    boolean isvalid = true;
    occupation = edt_occupation.getText().toString().trim();
    aboutMe = edt_aboutme.getText().toString().trim();
    introSentence = edt_intro.getText().toString().trim();

    if (occupation.isEmpty()) {
      isvalid = false;
      Utils.showError(CompleteProfileStep2Activity.this, text_occupation_layout, edt_occupation,
          getString(R.string.empty_Occupation), R.drawable.ic_error);
    } else if (introSentence.isEmpty()) {
      isvalid = false;
      Utils.showError(CompleteProfileStep2Activity.this, text_intro_layout, edt_intro,
          getString(R.string.empty_sentence), R.drawable.ic_error);
    } else if (aboutMe.isEmpty()) {
      isvalid = false;
      Utils.showError(CompleteProfileStep2Activity.this, text_about_layout, edt_aboutme,
          getString(R.string.empty_about_me), R.drawable.ic_error);
    }
    // True only when all three trimmed values are non-empty.
    return isvalid;
  }
}
