/*
 * Registers an account from an email and a password. A submit click hides the keyboard and checks
 * the fields in screen order. Only if all checks pass does it show a progress dialog and post the
 * credentials as JSON. A reply with statusCode 200 or 209 stores the auth token and login flags in
 * AppSettings, opens the first profile step with this email and finishes; any other reply shows a
 * message dialog.
 */
package com.lanvalor.app.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.profile.CompleteProfileStep1Activity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign up with email and password, then on to the first profile step as a 209 login does.
 */
public class RegisterActivity extends PermissionActivity implements View.OnClickListener {
    TextInputLayout text_email_layout, text_password_layout, text_confirm_layout;
    EditText edt_email, edt_password, edt_confirm;
    AppSettings appSettings;
    /**
     * Set by checkValidField and read by serviceRegister, so validation must run before the
     * request is built.
     */
    String emailId, password;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        text_email_layout = findViewById(R.id.text_email_layout);
        text_password_layout = findViewById(R.id.text_password_layout);
        text_confirm_layout = findViewById(R.id.text_confirm_layout);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        edt_confirm = findViewById(R.id.edt_confirm);
        ((TextView) findViewById(R.id.txt_hometitle)).setText(R.string.sign_up);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.txt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the back arrow and the submit button, told apart by view id.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_submit:
                Utils.hideSoftKeyboard(this);
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    serviceRegister();
                }
                break;
        }
    }

    /**
     * Returns true only when every check passes. Otherwise it shows the error of the first failing
     * field and stops, so later fields aren't checked.
     */
    private boolean checkValidField() {
        emailId = edt_email.getText().toString().trim().toLowerCase();
        // The password is trimmed too, so surrounding spaces never become part of it. The confirm
        // field is trimmed the same way before the two are compared.
        password = edt_password.getText().toString().trim();
        String confirm = edt_confirm.getText().toString().trim();
        if (emailId.isEmpty()) {
            Utils.showError(this, text_email_layout, edt_email, getString(R.string.empty_email), R.drawable.ic_error);
        } else if (!Utils.isValidEmail(emailId)) {
            Utils.showError(this, text_email_layout, edt_email, getString(R.string.valid_email), R.drawable.ic_error);
        } else if (password.isEmpty()) {
            Utils.showError(this, text_password_layout, edt_password, getString(R.string.empty_password), R.drawable.ic_error);
        } else if (!confirm.equals(password)) {
            Utils.showError(this, text_confirm_layout, edt_confirm, getString(R.string.password_not_match), R.drawable.ic_error);
        } else {
            return true;
        }
        return false;
    }

    private void serviceRegister() {
        Map<String, String> params = new HashMap<>();
        params.put("email", emailId);
        params.put("password", password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        RestClient.getService().userRegister(body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    UserData getData = response.body();
                    // Both status codes take the same path.
                    if (getData.statusCode == 200 || getData.statusCode == 209) {
                        // Stores the token and marks the last login as a user login before this
                        // screen is left.
                        appSettings.saveString("WOOYOU_ACCESS_TOKEN", getData.getAuthToken());
                        appSettings.saveString("WOOYOU_LAST_LOGIN", "user");
                        Intent intent = new Intent(RegisterActivity.this, CompleteProfileStep1Activity.class);
                        intent.putExtra("email_id", emailId);
                        // pageNo 0 tells the profile step that this is an email sign-up, so it
                        // won't look for social extras.
                        intent.putExtra("pageNo", 0);
                        appSettings.saveString("firstDateCreated", "yes");
                        startActivity(intent);
                        // finish removes the sign-up screen, so Back from the profile step doesn't
                        // return to it.
                        finish();
                    } else {
                        Utils.showMessageDialog(RegisterActivity.this, "", getData.messages);
                    }
                } else {
                    Utils.showMessageDialog(RegisterActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call fails silently. Any other failure is printed and handed to
                // ApiError with this activity as its context.
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(RegisterActivity.this, e);
                }
            }
        });
    }
}
