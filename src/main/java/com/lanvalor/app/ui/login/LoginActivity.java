/*
 * Signs the user in with email and password or through Facebook, then stores the returned session
 * data and moves on to the next screen. onCreate binds the views and then runs ClickTabListener,
 * which resets the saved social-login flags, attaches error-clearing text watchers and registers
 * the Facebook callback on callbackManager. The submit button runs checkValidField, which fills
 * emailId and password before serviceLogin posts them as JSON. The Facebook path goes from a
 * confirm dialog to a button click, then onActivityResult, then useLoginInformation's Graph
 * request, and ends in fbLogin. Both server calls treat status 200 as a finished login and 209 as
 * a route to CompleteProfileStep1Activity.
 */
package com.lanvalor.app.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.profile.CompleteProfileStep1Activity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Firebase;
import com.lanvalor.app.utils.Utils;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDialogConfirmClickListener so that the confirm dialog shown for the Facebook row
 * can call back into onDialogConfirmClick.
 */
public class LoginActivity extends PermissionActivity implements OnDialogConfirmClickListener {
    /**
     * Assigned only after an email login returns status 200, from options whose query carries the
     * returned user id; null until then.
     */
    public Socket mSocket;
    AppSettings appSettings;
    /**
     * Same object as this, handed to Utils.showAlertDialog so that confirming the Facebook prompt
     * reaches onDialogConfirmClick.
     */
    OnDialogConfirmClickListener listener = this;
    int selected = 0;
    /**
     * Written by checkValidField (trimmed, with the email lower-cased) and read by serviceLogin,
     * so validation has to run before the request is built.
     */
    String emailId;
    String password;
    private Dialog mProgressDialog;
    private ProgressDialog mProgressDialog1;
    /**
     * Facebook profile values, set together in useLoginInformation's Graph callback, sent by
     * fbLogin and passed on to the profile screen on status 209.
     */
    private String full_name;
    private String f_name;
    private String l_name;
    private String social_id;
    private String social_emailId;
    private String profile_image;
    private String social_type = "0";
    private String gender;
    /**
     * Receives the Facebook results that onActivityResult forwards; ClickTabListener replaces the
     * instance from onCreate and registers the button callback on the new one, which is the one
     * the field then holds.
     */
    CallbackManager callbackManager;
    ProfileTracker mProfileTracker;
    @BindView(R.id.text_email_layout)
    TextInputLayout text_email_layout;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.text_password_layout)
    TextInputLayout text_password_layout;
    @BindView(R.id.ll_hidekeyboard)
    LinearLayout ll_hidekeyboard;
    @BindView(R.id.login_button)
    LoginButton login_button;
    private String m_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        callbackManager = CallbackManager.Factory.create();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before ClickTabListener, because that method uses the bound layouts
        // and login_button.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        // Both social-login flags go back to "no" each time the activity is created; fbLogin sets
        // the Facebook flag to "yes" only when the server accepts the login.
        appSettings.saveString("WOOYOU_FB_LOGIN", "no");
        appSettings.saveString("WOOYOU_INSTA_LOGIN", "no");
        getKeyHash();

        text_email_layout.setErrorEnabled(false);
        text_password_layout.setErrorEnabled(false);

        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit clears the email error; when text is present, Utils.clearError is also
                // called with the empty-email message.
                if (s.length() < 1) {
                    text_email_layout.setErrorEnabled(false);

                }
                if (s.length() > 0) {
                    text_email_layout.setErrorEnabled(false);
                    Utils.clearError(LoginActivity.this, text_email_layout, edt_email, getString(R.string.empty_email));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Deleting the last character turns the error area on. Typing turns it off,
                // restores the visibility toggle that checkValidField hides, and clears the error.
                if (s.length() < 1) {
                    text_password_layout.setErrorEnabled(true);

                }
                if (s.length() > 0) {
                    text_password_layout.setPasswordVisibilityToggleEnabled(true);
                    text_password_layout.setErrorEnabled(false);
                    Utils.clearError(LoginActivity.this, text_password_layout, edt_password, getString(R.string.empty_password));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clears any Facebook session held by LoginManager, so that a later button press starts a
        // new login instead of reusing the previous one.
        LoginManager.getInstance().logOut();
        // These permissions are requested, but the Graph result can still lack an email;
        // useLoginInformation reads that field with optString for this reason.
        login_button.setReadPermissions("email", "public_profile", "user_friends");

        callbackManager = CallbackManager.Factory.create();

        // On success the access token goes to useLoginInformation. A cancel does nothing, and an
        // error only shows a toast.
        login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                useLoginInformation(accessToken);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, "OnError", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Submit creates mProgressDialog only after validation passes, because serviceLogin's
     * callbacks call mProgressDialog.isShowing and need it set. The Facebook row asks for
     * confirmation before any login starts.
     */
    @OnClick({R.id.txt_submit, R.id.txt_forgot, R.id.txt_signup, R.id.ll_fb, R.id.ll_hidekeyboard})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hidekeyboard:
                Utils.hideSoftKeyboard(LoginActivity.this);
                break;
            case R.id.txt_submit:
                if (checkValidField()) {
                    mProgressDialog = Utils.callTransparentDialog(this);
                    serviceLogin();
                }
                break;
            case R.id.txt_forgot:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.txt_signup:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.ll_fb:
                Utils.showAlertDialog(listener, this, getString(R.string.woo_yoo_wantto), getString(R.string.woo_yoo_wantto_txt), getString(R.string.continues), getString(R.string.cancel));
                break;
        }
    }

    /**
     * Runs when the Facebook prompt is confirmed: it logs out any current session and clicks
     * login_button in code, starting the login whose result comes back through onActivityResult.
     */
    @Override
    public void onDialogConfirmClick(Activity from) {
        LoginManager.getInstance().logOut();
        login_button.performClick();
    }

    private void serviceLogin() {
        Map<String, String> params = new HashMap();
        params.put("email", emailId);
        params.put("password", password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject((Map) params)).toString());
        RestClient.getService().userLogin(body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    // Dismissed before any branching, so the dialog closes whatever status the
                    // body carries.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    UserData getData = response.body();
                    // Status 200 saves the auth token, the login type "user" and the person
                    // details, starts Firebase location updates, and builds the socket.
                    if (getData.statusCode == 200) {
                        appSettings.saveString("WOOYOU_ACCESS_TOKEN", getData.getAuthToken());
                        appSettings.saveString("WOOYOU_LAST_LOGIN", "user");
                        appSettings.savePersonDetail(getData.getData());
                        Firebase.requestLocationUpdates(getData.getData(), LoginActivity.this);
                        appSettings.saveString("firstDateCreated", "yes");
                        IO.Options opts = new IO.Options();
                        try {
                            IO.Options connectionOption = new IO.Options();
                            // A non-empty user id gives the socket query token=<id>; an empty id
                            // gives the fixed text "user not login" instead.
                            if (!getData.getData().getId().isEmpty()) {
                                opts.query = "auth_token=" + getData.getData().getId();
                                connectionOption.query = "token=" + getData.getData().getId();
                            } else {
                                connectionOption.query = "token=" + "user not login";
                            }
                            // Any exception from building the socket is rethrown as a
                            // RuntimeException inside this callback.
                            mSocket = IO.socket(getString(R.string.socket_url), connectionOption);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } else if (getData.statusCode == 209) {
                        appSettings.saveString("WOOYOU_ACCESS_TOKEN", getData.getAuthToken());
                        appSettings.saveString("WOOYOU_LAST_LOGIN", "user");
                        Intent intent = new Intent(LoginActivity.this, CompleteProfileStep1Activity.class);
                        intent.putExtra("email_id", emailId);
                        intent.putExtra("pageNo", 0);
                        appSettings.saveString("firstDateCreated", "yes");
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other status shows the messages text from the response body.
                        Utils.showMessageDialog(LoginActivity.this, "", getData.messages);
                    }
                } else {
                    // Responses outside the 2xx range skip the body and show the generic
                    // ApiError.SERVER_ERROR text.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(LoginActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is not reported; any other failure is printed and passed to
                // ApiError with this activity.
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(LoginActivity.this, e);
                }
            }
        });
    }

    private boolean checkValidField() {
        emailId = edt_email.getText().toString().trim();
        password = edt_password.getText().toString().trim();
        emailId = emailId.toLowerCase();
        if (emailId.isEmpty()) {
            Utils.showError(LoginActivity.this, text_email_layout, edt_email, getString(R.string.empty_email), R.drawable.ic_error);
            return false;

        } else if (!Utils.isValidEmail(emailId)) {
            Utils.showError(this, text_email_layout, edt_email, getString(R.string.valid_email), R.drawable.ic_error);
            return false;

        } else if (password.isEmpty()) {
            // The visibility toggle is hidden while the error shows; the password watcher turns it
            // back on when text is typed.
            text_password_layout.setPasswordVisibilityToggleEnabled(false);
            Utils.showError(LoginActivity.this, text_password_layout, edt_password, getString(R.string.empty_password), R.drawable.ic_error);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the body from the Facebook fields set just before this call (faceBookId, name, email,
     * profile_image) and handles the reply the same way as serviceLogin. It saves the login type
     * "fb" and sets the Facebook flag; on 209 it sends every profile field and uses pageNo 1
     * instead of 0.
     */
    private void fbLogin() {
        // The dialog is shown here because the Facebook path never passes through onClick's submit
        // branch.
        mProgressDialog = Utils.callTransparentDialog(this);
        Map<String, String> params = new HashMap();
        params.put("faceBookId", social_id);
        params.put("name", full_name);
        params.put("email", social_emailId);
        params.put("profile_image", profile_image);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject((Map) params)).toString());
        RestClient.getService().loginWithfb(body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    UserData getData = response.body();
                    if (getData.statusCode == 200) {
                        appSettings.saveString("WOOYOU_ACCESS_TOKEN", getData.getAuthToken());
                        appSettings.saveString("WOOYOU_LAST_LOGIN", "fb");
                        appSettings.saveString("WOOYOU_FB_LOGIN", "yes");
                        appSettings.savePersonDetail(getData.getData());
                        Firebase.requestLocationUpdates(getData.getData(), LoginActivity.this);
                    } else if (getData.statusCode == 209) {
                        appSettings.saveString("WOOYOU_ACCESS_TOKEN", getData.getAuthToken());
                        appSettings.saveString("WOOYOU_LAST_LOGIN", "fb");
                        appSettings.saveString("WOOYOU_FB_LOGIN", "yes");
                        Intent intent = new Intent(LoginActivity.this, CompleteProfileStep1Activity.class);
                        intent.putExtra("profile_image", profile_image);
                        intent.putExtra("full_name", full_name);
                        intent.putExtra("f_name", f_name);
                        intent.putExtra("l_name", l_name);
                        intent.putExtra("social_id", social_id);
                        intent.putExtra("email_id", social_emailId);
                        intent.putExtra("pageNo", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        Utils.showMessageDialog(LoginActivity.this, "", getData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(LoginActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    new ApiError(LoginActivity.this, e);
                }
            }
        });


    }

    /**
     * Creates the indeterminate ProgressDialog on first use and reuses it afterwards;
     * hideProgressDialog only hides it, so the same instance stays available.
     */
    private void showProgressDialog() {
        if (mProgressDialog1 == null) {
            mProgressDialog1 = new ProgressDialog(this);
            mProgressDialog1.setMessage("Loading...");
            mProgressDialog1.setIndeterminate(true);
        }
        mProgressDialog1.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog1 != null && mProgressDialog1.isShowing()) {
            mProgressDialog1.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Facebook request code is forwarded, so the callback registered on login_button
        // receives the login result.
        super.onActivityResult(requestCode, resultCode, data);

        // 64206 is the Facebook login request code
        if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * For each signing signature of the package, logs the Base64 SHA-1 digest under the tag "hash
     * key": 20 digest bytes become 28 Base64 characters, plus the line break that flag 0 adds.
     * Every failure is only logged.
     */
    private void getKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.lanvalor.app",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * On success, copies the requested profile fields into the activity and then calls fbLogin. If
     * a required key such as first_name is missing, a JSONException is printed and the flow stops
     * before any server call.
     */
    private void useLoginInformation(AccessToken accessToken) {
        /**
         Creating the GraphRequest to fetch user details
         1st Param - AccessToken
         2nd Param - Callback (invoked once the request completes)
         **/
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // object is null when the request failed
                if (object == null) {
                    return;
                }
                try {
                    full_name = object.getString("name");
                    // An absent email becomes an empty string here instead of throwing, so the
                    // login still goes on.
                    social_emailId = object.optString("email", "");
                    // Asking for picture.width(200) in the field list returns the image under
                    // picture.data.url.
                    profile_image = object.getJSONObject("picture").getJSONObject("data").getString("url");
                    social_id = object.getString("id");
                    f_name = object.getString("first_name");
                    l_name = object.getString("last_name");
                    fbLogin();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Creates a new Bundle object named parameters
        Bundle parameters = new Bundle();
        // Parameters that we wish to return
        parameters.putString("fields", "id,name,first_name,last_name,email,picture.width(200)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onStart() {
        super.onStart();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            useLoginInformation(accessToken);
        }
    }
}
