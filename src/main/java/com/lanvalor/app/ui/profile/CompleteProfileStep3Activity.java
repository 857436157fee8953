/*
 * Collects up to three photos as the last step of profile completion and then submits the whole
 * profile. ClickTabListener reads the earlier steps' values from the intent extras. Photos come
 * from ImagePicker (camera or gallery, uploaded through serviceAddImage) or from the Instagram
 * picker. Every route ends in setImage, which records the address in imageUrls and shows it.
 * imageType carries the tapped slot from onClick to the picker and upload callbacks, so a pick has
 * to finish before another slot is tapped. Submit needs at least one filled slot;
 * serviceCompleteProfile then posts the profile and, on success, stores the returned user and
 * opens SocialLoginActivity in a new task.
 */
package com.lanvalor.app.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.ImageUpload.ImageData;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.ImagePicker;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.setting.imagePickerfb.INstagramImagepickerActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last profile step: up to three photos (camera, gallery or Instagram), uploaded one by one, then
 * the whole profile is sent to registration-finish and the user goes on to link social accounts.
 */
public class CompleteProfileStep3Activity extends PermissionActivity {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.txt_instagram)
    TextView txt_instagram;
    @BindView(R.id.rl_instagram)
    RelativeLayout rl_instagram;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img_add1)
    ImageView img_add1;
    @BindView(R.id.img_add2)
    ImageView img_add2;
    @BindView(R.id.img_add3)
    ImageView img_add3;
    @BindView(R.id.img_question)
    ImageView img_question;
    @BindView(R.id.text_error_layout)
    TextInputLayout text_error_layout;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;

    /**
     * Values from the earlier steps, read from the intent extras; an extra that is missing leaves
     * its field null.
     */
    String fName, lName, emailId, phoneNo, dob, currLocation, introSentence, occupation, aboutMe,
            social_id, profile_image;
    /**
     * getInt and getDouble give 0 for a missing key, so without extras pageNo is 0 and the pageNo
     * 1 branches are skipped.
     */
    int gender, seeking, pageNo;
    double currLat, currLng;
    /**
     * Uploaded photo addresses by slot; "" is an empty slot. imageType is the slot being picked.
     */
    String[] imageUrls = {"", "", ""};
    int imageType = 0;
    AppSettings appSettings;
    /**
     * Shared by both requests: the caller shows a new dialog before each request is enqueued, and
     * that request's callbacks dismiss whichever dialog is current.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile_step3);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        txt_hometitle.setText(R.string.complete_profile);
        // With no extras at all, every field keeps its default of null or 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fName = bundle.getString("fName");
            lName = bundle.getString("lName");
            emailId = bundle.getString("emailId");
            phoneNo = bundle.getString("phoneNo");
            dob = bundle.getString("dob");
            currLocation = bundle.getString("currLocation");
            introSentence = bundle.getString("introSentence");
            occupation = bundle.getString("occupation");
            aboutMe = bundle.getString("aboutMe");
            gender = bundle.getInt("gender");
            seeking = bundle.getInt("seeking");
            pageNo = bundle.getInt("pageNo");
            currLat = bundle.getDouble("currLat");
            currLng = bundle.getDouble("currLng");
            social_id = bundle.getString("social_id");
            profile_image = bundle.getString("profile_image");
        }
        // A Facebook sign-up starts with its profile photo in the first slot.
        if (pageNo == 1 && profile_image != null && !profile_image.isEmpty()) {
            setImage(0, profile_image);
        }
    }

    /**
     * The first slot's click is taken by its container rl_img1, while the second and third slots
     * listen on the image views themselves.
     */
    @OnClick({R.id.rl_img1, R.id.img2, R.id.img3, R.id.img_back, R.id.img_question, R.id.ll_upper, R.id.rl_instagram, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_img1:
                // Remember the slot so the picker and upload callbacks know where the photo goes.
                imageType = 0;
                ImagePicker.selectImage(this, null, true);
                break;
            case R.id.img2:
                imageType = 1;
                ImagePicker.selectImage(this, null, true);
                break;
            case R.id.img3:
                imageType = 2;
                ImagePicker.selectImage(this, null, true);
                break;
            case R.id.rl_instagram:
                // connecting Instagram: its sign-in page answers on the redirect with the account's token, then the picker lists its photos
                WebView signIn = new WebView(this);
                Dialog page = new Dialog(this);
                page.setContentView(signIn);
                // The sign-in page needs JavaScript; the client below checks each navigation for
                // the redirect address.
                signIn.getSettings().setJavaScriptEnabled(true);
                signIn.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the sign-in pages keep navigating inside the
                        // dialog; only a URL that starts with the redirect address ends the flow.
                        if (!url.startsWith(getString(R.string.instagram_redirect_uri))) {
                            return false;
                        }
                        appSettings.saveString("WOOYOU_INSTA_LOGIN", "yes");
                        // The token is taken from the fragment after '#' with the access_token=
                        // prefix removed, so a redirect ending in #access_token=abc stores abc.
                        appSettings.saveString("WOOYOU_INSTA_TOKEN", Uri.parse(url).getFragment().replace("access_token=", ""));
                        page.dismiss();
                        // The picker answers with result code 18, which onActivityResult handles
                        // before ImagePicker ever sees the result.
                        startActivityForResult(new Intent(CompleteProfileStep3Activity.this, INstagramImagepickerActivity.class), 18);
                        return true;
                    }
                });
                signIn.loadUrl(getString(R.string.instagram_auth_url));
                page.show();
                break;
            case R.id.img_question:
                Utils.showMessageDialog(this, "", getString(R.string.photo_help));
                break;
            case R.id.ll_upper:
                Utils.hideSoftKeyboard(this);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_submit:
                // Submitting needs a photo in at least one slot; setImage clears this error again
                // once a photo arrives.
                if (imageUrls[0].isEmpty() && imageUrls[1].isEmpty() && imageUrls[2].isEmpty()) {
                    text_error_layout.setErrorEnabled(true);
                    text_error_layout.setError(getString(R.string.empty_photo));
                } else {
                    text_error_layout.setErrorEnabled(false);
                    // The dialog shown here is dismissed in serviceCompleteProfile's callbacks.
                    mProgressDialog = Utils.callTransparentDialog(this);
                    serviceCompleteProfile();
                }
                break;
        }
    }

    /**
     * Records a photo address for a slot from 0 to 2 and shows it. The image loads through
     * Utils.urlImageConvertor at 280 by 280, the slot's add icon is hidden and the empty-photo
     * error is cleared.
     */
    void setImage(int slot, String url) {
        imageUrls[slot] = url;
        ImageView[] images = {img1, img2, img3};
        ImageView[] adds = {img_add1, img_add2, img_add3};
        Picasso.with(this).load(Utils.urlImageConvertor(url, 280, 280)).into(images[slot]);
        adds[slot].setVisibility(View.GONE);
        text_error_layout.setErrorEnabled(false);
    }

    /**
     * An Instagram photo (result 18, "url") goes into the first empty slot.
     */
    int emptySlot() {
        for (int i = 0; i < imageUrls.length; i++) {
            if (imageUrls[i].isEmpty()) {
                return i;
            }
        }
        // When all three slots are filled, the third one is replaced.
        return imageUrls.length - 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is checked on the result code, not the request code, and an Instagram pick goes to
        // the first free slot rather than to imageType.
        if (resultCode == 18 && data != null) {
            setImage(emptySlot(), data.getStringExtra("url"));
            return;
        }
        // Every other result goes to ImagePicker, whose callbacks use imageType, the slot tapped
        // in onClick.
        ImagePicker.onActivityResult(this, requestCode, resultCode, data, new ImagePicker.OnImagePicked() {
            @Override
            public void onSuccess(File file, Bitmap bitmap) {
                if (file != null) {
                    // A picked local file is uploaded first; its slot is filled only after the
                    // server returns the stored address.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    serviceAddImage(MultipartBody.Part.createFormData("file", file.getName(), requestBody), file);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFileSuccess(File file) {
            }

            @Override
            public void OnData(String url) {
                // A result that is already an address skips the upload and fills the tapped slot
                // directly.
                setImage(imageType, url);
            }
        });
    }

    /**
     * Uploads one local photo as the multipart part "file". On status 200 the returned address,
     * passed through Utils.getImageUrl, fills the slot held in imageType and the local file is
     * deleted. On any other outcome the file is kept and the slot keeps its previous content.
     */
    private void serviceAddImage(MultipartBody.Part filePart, File file) {
        mProgressDialog = Utils.callTransparentDialog(this);
        RestClient.getService().addImage(getUserAuth(), filePart).enqueue(new Callback<ImageData>() {
            @Override
            public void onResponse(Call<ImageData> call, Response<ImageData> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    ImageData res = response.body();
                    // An HTTP success can still carry an application status other than 200; in
                    // that case the body's messages are shown.
                    if (res.statusCode == 200) {
                        setImage(imageType, Utils.getImageUrl(res.getData().getImageURL()));
                        file.delete();
                    } else {
                        Utils.showMessageDialog(CompleteProfileStep3Activity.this, "", res.messages);
                    }
                } else {
                    Utils.showMessageDialog(CompleteProfileStep3Activity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ImageData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call ends quietly; any other failure is reported through a new
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(CompleteProfileStep3Activity.this, t);
                }
            }
        });
    }

    /**
     * Sends every step's values and the photos (the first one is the profile photo).
     */
    private void serviceCompleteProfile() {
        // Empty slots are skipped, and isProfile is true only while the array is still empty. So
        // slots {"", a, b} give [{a, true}, {b, false}], and the first filled slot, not
        // necessarily slot 0, becomes the profile photo.
        JSONArray imageArray = new JSONArray();
        // JSONObject.put declares JSONException; if it is thrown, the array keeps the photos added
        // before it.
        try {
            for (String url : imageUrls) {
                if (!url.isEmpty()) {
                    imageArray.put(new JSONObject().put("imageUrl", url).put("isProfile", imageArray.length() == 0));
                }
            }
        } catch (Exception ignore) {
        }
        Map<String, Object> params = new HashMap<>();
        params.put("firstName", fName);
        params.put("lastName", lName);
        params.put("email", emailId);
        params.put("mobile", phoneNo);
        // dob arrives as the string from the earlier step and is converted to milliseconds by
        // Utils.timeinMilleSec.
        params.put("dob", Utils.timeinMilleSec(dob));
        params.put("gender", gender);
        params.put("seeking", seeking);
        params.put("location", currLocation);
        params.put("lat", currLat);
        params.put("lng", currLng);
        params.put("into", introSentence);
        params.put("occupation", occupation);
        params.put("about", aboutMe);
        params.put("imageURLs", imageArray);
        // The social_id extra is sent only when pageNo is 1; otherwise the faceBookId key is left
        // out.
        if (pageNo == 1) {
            params.put("faceBookId", social_id);
        }
        // The whole params map becomes one JSON object, with imageURLs nested as an array.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        RestClient.getService().completeProfileRegister(getUserAuth(), body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    UserData getData = response.body();
                    if (getData.statusCode == 200) {
                        // The returned user replaces what AppSettings held, and clearing the task
                        // means Back cannot return to the profile steps.
                        appSettings.savePersonDetail(getData.getData());
                        Intent intent = new Intent(CompleteProfileStep3Activity.this, SocialLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Utils.showMessageDialog(CompleteProfileStep3Activity.this, "", getData.messages);
                    }
                } else {
                    Utils.showMessageDialog(CompleteProfileStep3Activity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(CompleteProfileStep3Activity.this, t);
                }
            }
        });
    }
}
