/*
 * Lets the user request a password reset for an email address. onCreate sets the layout, binds
 * views with ButterKnife and then calls ClickTabListener, which sets the title and watches the
 * email field to clear its error while the user types. On submit, checkValidField normalizes the
 * input into emailId and checks it. Only when it passes does onClick open a progress dialog and
 * call serviceForgot. serviceForgot posts emailId as JSON, and its callbacks dismiss that dialog
 * and show the outcome. The order validate, dialog, request matters because serviceForgot and its
 * callbacks read emailId and mProgressDialog.
 */
package com.lanvalor.app.ui.login;

import android.app.Dialog;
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
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends PermissionActivity {
    @BindView(R.id.text_email_layout)
    TextInputLayout text_email_layout;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    /**
     * Set just before each request; every callback branch dismisses it if it is still showing.
     */
    private Dialog mProgressDialog;
    /**
     * Trimmed, lowercased email written by checkValidField and sent by serviceForgot.
     */
    String emailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView so the views exist, and ClickTabListener must follow
        // binding because it uses the bound fields.
        ButterKnife.bind(this);
        ClickTabListener();

    }


    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(R.string.reseat_password);
        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches turn error display off; typing the first character gives length 1,
                // so the second branch also calls Utils.clearError with the empty-email message.
                if (s.length() < 1) {
                    text_email_layout.setErrorEnabled(false);
                }
                if (s.length() > 0) {
                    text_email_layout.setErrorEnabled(false);
                    Utils.clearError(ForgotPasswordActivity.this, text_email_layout, edt_email, getString(R.string.empty_email));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.txt_submit, R.id.img_back})
    public void onClick(View view) {
        // Dispatches on view id: submit validates and sends, back closes the screen, and other ids
        // are ignored.
        switch (view.getId()) {
            case R.id.txt_submit:
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    serviceForgot();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void serviceForgot() {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("identity", emailId);
        // The body is a one-key JSON object, {"identity": emailId}, sent with a UTF-8 JSON content
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        RestClient.getService().forgotPassword(body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The HTTP status decides the outer branch. For a successful response, the
                // statusCode inside the body then picks the dialog: 200 uses showMessageDialog1
                // with the server messages, and any other code uses showMessageDialog.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse forgotResponse = response.body();
                    if (forgotResponse.statusCode == 200) {
                        Utils.showMessageDialog1(ForgotPasswordActivity.this, "", forgotResponse.messages);
                    } else {
                        Utils.showMessageDialog(ForgotPasswordActivity.this, "", forgotResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(ForgotPasswordActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network or conversion failures also close the progress dialog; a cancelled call
                // ends silently, otherwise ApiError gets the throwable.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(ForgotPasswordActivity.this, t);
                }
            }
        });
    }

    /**
     * Returns true only when the trimmed, lowercased input is non-empty and passes
     * Utils.isValidEmail. Input with surrounding spaces and capitals is therefore stored without
     * the spaces and in lowercase. When input is empty, the field shows the empty_email message.
     * When it is non-empty but invalid, it shows the valid_email message, and no request is made.
     */
    private boolean checkValidField() {
        boolean ret = false;
        emailId = edt_email.getText().toString().trim();
        emailId = emailId.toLowerCase();
        if (emailId.isEmpty()) {
            Utils.showError(this, text_email_layout, edt_email, getString(R.string.empty_email), R.drawable.ic_error);
        } else {
            if (!Utils.isValidEmail(emailId)) {
                Utils.showError(this, text_email_layout, edt_email, getString(R.string.valid_email), R.drawable.ic_error);
            } else {
                ret = true;
            }
        }
        return ret;
    }
}
