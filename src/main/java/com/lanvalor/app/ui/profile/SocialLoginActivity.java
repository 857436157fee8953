/*
 * Signs a user in through the Facebook login widget and then registers that account with the app's
 * server. onCreate binds the views and calls ClickTabListener, which clears any earlier Facebook
 * session, sets the read permissions and registers a callback. onActivityResult hands the login
 * result to that callback. A successful login starts a Graph request for the profile; its callback
 * fills the profile fields and calls fbRegister, which posts the Facebook id and opens
 * MyProfileSuccessActivity on status 200. The skip text opens the same screen without logging in.
 */
package com.lanvalor.app.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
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
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialLoginActivity extends PermissionActivity {

    @BindView(R.id.login_button)
    LoginButton login_button;

    /**
     * Set in the Graph request callback; of these, only social_id is sent to the server by
     * fbRegister.
     */
    private String social_id, social_emailId, full_name, f_name, l_name, gender, profile_image;
    private String social_type = "0";
    /**
     * Created at the start of fbRegister and dismissed in every branch of that call's callbacks.
     */
    private Dialog mProgressDialog;

    /**
     * Has to exist before a login result can arrive: it is created in ClickTabListener and
     * receives results from onActivityResult.
     */
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        ButterKnife.bind(this);

        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // Logs the signing key hashes first; any failure is logged and swallowed, so login setup
        // still continues.
        getKeyHash();
        // Logging out here means the button starts a new login instead of reusing a stored
        // session.
        LoginManager.getInstance().logOut();
        // Email is requested but may still be left out of the profile, which is why the Graph
        // callback reads it with optString.
        login_button.setReadPermissions("email", "public_profile", "user_friends");

        callbackManager = CallbackManager.Factory.create();

        // Callback registration
        login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // Only the access token is used; the granted and declined permission sets in the
                // result are not checked.
                useLoginInformation(accessToken);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(SocialLoginActivity.this, "OnError", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick({R.id.ll_fb, R.id.txt_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fb:
                // Clicking ll_fb logs out, then clicks the bound LoginButton in code, so this
                // layout runs the same login flow and callback as the widget itself.
                LoginManager.getInstance().logOut();
                login_button.performClick();
                break;
            case R.id.txt_skip:
                // finish takes this screen off the back stack, so back from the success screen
                // does not return here.
                startActivity(new Intent(this, MyProfileSuccessActivity.class));
                finish();
                break;
        }
    }

    /**
     * For each signature of the installed package, takes a SHA digest and logs it Base64-encoded
     * at error level. The package name is fixed in the call, so an app installed under another id
     * gets the name-not-found log instead.
     */
    private void getKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.lanvalor.app", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which ends the encoded text with a line break.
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
     * Returns before any profile data exists; the fields are set, and fbRegister is called, only
     * when the Graph callback runs.
     */
    private void useLoginInformation(AccessToken accessToken) {
        /**
         Creating the GraphRequest to fetch user details
         1st Param - AccessToken
         2nd Param - Callback (which will be invoked once the request is successful)
         **/
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            //OnCompleted is invoked once the GraphRequest is successful
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    // getString throws when name, picture, id, first_name or last_name is missing,
                    // and the catch then skips registration. Only email may be absent, and it
                    // becomes the empty string.
                    full_name = object.getString("name");
                    social_emailId = object.optString("email", "");
                    profile_image = object.getJSONObject("picture").getJSONObject("data").getString("url");
                    social_id = object.getString("id");
                    f_name = object.getString("first_name");
                    l_name = object.getString("last_name");
                    fbRegister();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        Bundle parameters = new Bundle();
        // This list decides which keys the callback can read; picture.width(200) has the picture
        // returned under picture.data.url.
        parameters.putString("fields", "id,name,first_name,last_name,email,picture.width(200)");
        request.setParameters(parameters);
        /*Initiate the GraphRequest . we should explictly call the executeAsync() method in order
         to be the request start executing*/
        request.executeAsync();

    }

    private void fbRegister() {
        mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, String> req = new HashMap<>();
        req.put("faceBookId", social_id);
        // The body is a JSON object with one key, for example {"faceBookId":"12345"} when
        // social_id is "12345".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(req).toString());


        // The auth value comes from the base activity's getUserAuth and is sent along with the
        // body.
        Call<UserData> call = RestClient.getService().socialLogin(getUserAuth(), body);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    UserData userData = response.body();
                    // Status 200 moves on to the success screen. Status 209 shows nothing and
                    // keeps the user here. Any other code shows the server's messages.
                    if (userData.statusCode == 200) {
                        //success
                        startActivity(new Intent(SocialLoginActivity.this, MyProfileSuccessActivity.class));
                        finish();
                    } else if (userData.statusCode != 209) {
                        Utils.showMessageDialog(SocialLoginActivity.this, "", userData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    // A non-2xx HTTP reply shows the fixed ApiError.SERVER_ERROR text instead of
                    // any server message.
                    Utils.showMessageDialog(SocialLoginActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                // A cancelled call ends silently; otherwise the trace is printed and the throwable
                // is handed to an ApiError built with this activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    final ApiError error = new ApiError(SocialLoginActivity.this, t);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Only results with request code 64206 are passed to the callback manager; other codes
        // reach only the superclass.
        if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, responseCode, data);
        }
    }
}
