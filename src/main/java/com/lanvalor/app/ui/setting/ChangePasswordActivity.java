/*
 * Collects the old, new and confirmation passwords, checks them locally, and posts the change to
 * the server. ClickTabListener styles the title and attaches text watchers that clear a field's
 * error once it has text. Submit runs checkValidField, which trims the three inputs into fields.
 * Only if it returns true is a progress dialog opened and changepass called. changepass reads
 * those same fields, so validation must run before it. On a 200 body status, the server's message
 * is shown as a toast and the screen closes.
 */
package com.lanvalor.app.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends PermissionActivity {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.edt_old)
    EditText edt_old;
    @BindView(R.id.edt_new)
    EditText edt_new;
    @BindView(R.id.edt_confirm)
    EditText edt_confirm;
    @BindView(R.id.text_old_layout)
    TextInputLayout text_old_layout;
    @BindView(R.id.text_new_layout)
    TextInputLayout text_new_layout;
    @BindView(R.id.text_confirm_layout)
    TextInputLayout text_confirm_layout;

    private Dialog mProgressDialog;
    /**
     * Filled by checkValidField and read by changepass; each holds the trimmed text from its
     * input.
     */
    String oldpass = "";
    String newpass = "";
    String confirmpass = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Sets a size of 19 and turns off all-caps so the title shows as written in the string
        // resource.
        txt_hometitle.setTextSize(19);
        txt_hometitle.setText(getString((R.string.changepass)));
        txt_hometitle.setAllCaps(false);

        // All three error areas start disabled, so no error space appears until validation fails.
        text_old_layout.setErrorEnabled(false);
        text_new_layout.setErrorEnabled(false);
        text_confirm_layout.setErrorEnabled(false);

        edt_old.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For the old-password field both branches disable the error; non-empty text also
                // calls Utils.clearError with the field's prompt.
                if (s.length() < 1) {
                    text_old_layout.setErrorEnabled(false);
                }
                if (s.length() > 0) {
                    text_old_layout.setErrorEnabled(false);
                    Utils.clearError(ChangePasswordActivity.this, text_old_layout, edt_old, getString(R.string.pleaseold));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_new.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For the new-password field, emptying it turns the error area back on. Typing
                // disables the visibility toggle and clears the error.
                if (s.length() < 1) {
                    text_new_layout.setErrorEnabled(true);
                }
                if (s.length() > 0) {
                    text_new_layout.setPasswordVisibilityToggleEnabled(false);
                    text_new_layout.setErrorEnabled(false);
                    Utils.clearError(ChangePasswordActivity.this, text_new_layout, edt_new, getString(R.string.pleasenew));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        edt_confirm.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same handling as the new-password field: empty text enables the error area, and
                // typing disables the toggle and clears the error.
                if (s.length() < 1) {
                    text_confirm_layout.setErrorEnabled(true);
                }
                if (s.length() > 0) {
                    text_confirm_layout.setPasswordVisibilityToggleEnabled(false);
                    text_confirm_layout.setErrorEnabled(false);
                    Utils.clearError(ChangePasswordActivity.this, text_confirm_layout, edt_confirm, getString(R.string.pleaseconfirm));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.img_back, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_submit:

                // The dialog is created only after validation passes, right before the request, so
                // its callbacks can dismiss it.
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    changepass();
                }
                break;
            default:
                break;
        }
    }

    private void changepass() {
        // in param add new and old password
        HashMap<String, Object> param = new HashMap<>();


        // The JSON body looks like {"password":"<new>","oldPassword":"<old>"} and uses the trimmed
        // values.
        param.put("password", newpass);
        param.put("oldPassword", oldpass);
        // we convert hashmap param into json format
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(param).toString());

        // call retrofit for server call
        RestClient.getService().changepass(getUserAuth(),body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    //modal class to get all response from  server reponse
                    UserData apiResponse = response.body();

                    // On statusCode 200 the screen closes. Any other code shows the server's
                    // message in a dialog and keeps the form open for another try.
                    if (apiResponse.statusCode == 200) {

                        Toast.makeText(ChangePasswordActivity.this, apiResponse.messages, Toast.LENGTH_LONG).show();
                        finish();
                    } else {

                        Utils.showMessageDialog(ChangePasswordActivity.this, "", apiResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(ChangePasswordActivity.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // The dialog is closed even when the call was cancelled; the error message appears
                // only for calls that were not cancelled.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // check if request is not cancel then show error message
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    //call show error message provided from api request and network
                    new ApiError(ChangePasswordActivity.this, t);
                }
            }

        });
    }



    private boolean checkValidField() {
        // Trimming makes whitespace-only input count as empty; for example, "   " becomes "" and
        // fails the empty check.
        newpass=edt_new.getText().toString().trim();
        confirmpass=edt_confirm.getText().toString().trim();
        oldpass=edt_old.getText().toString().trim();



        // Checks run in order and stop at the first failure, so only one problem is reported. A
        // mismatch uses a toast rather than a field error; for example, new "abc" with confirm
        // "abd" returns false.
        if (oldpass.isEmpty()) {
            Utils.showError(ChangePasswordActivity.this, text_old_layout, edt_old, getString(R.string.pleaseold),R.drawable.ic_error);
            return false;
        }else if (newpass.isEmpty()) {
            Utils.showError(ChangePasswordActivity.this, text_new_layout, edt_new, getString(R.string.pleasenew),R.drawable.ic_error);
            return false;
        }else if (confirmpass.isEmpty()) {
            Utils.showError(ChangePasswordActivity.this, text_confirm_layout, edt_confirm, getString(R.string.pleaseconfirm),R.drawable.ic_error);
            return false;
        } else if (!newpass.equals(confirmpass)) {
            Toast.makeText(this, "New password does not match Confrim password", Toast.LENGTH_LONG).show();
            return false;
        }


        return true;
    }





}
