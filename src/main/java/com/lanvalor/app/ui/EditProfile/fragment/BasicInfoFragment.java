/*
 * onCreateView finds the views before clickListener fills them from AppSettings, so that order
 * must stay. On submit the keyboard is hidden, the three trimmed values are checked and, if all
 * are present, a transparent progress dialog opens and the JSON request goes out; either callback
 * closes the dialog. A 200 statusCode replaces the stored user with the returned data; other codes
 * show the server's message.
 */
package com.lanvalor.app.ui.EditProfile.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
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
 * Edits the basic info of the stored user (occupation, intro sentence, about me), the values
 * profile step 2 collects, and sends them to edit-basic-profile.
 */
public class BasicInfoFragment extends SupportFragment {

    TextInputLayout text_occupation_layout, text_intro_layout, text_about_layout;
    EditText edt_occupation, edt_intro, edt_aboutme;
    AppSettings appSettings;
    UserModal userModal;
    /**
     * Trimmed values captured by checkValidField and read by serviceBasicProfile, so the check
     * must run first.
     */
    String occupation, introSentence, aboutMe;
    /**
     * Created per submit just before the request; the callbacks dismiss it.
     */
    private Dialog mProgressDialog;

    public BasicInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();
        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        text_occupation_layout = view.findViewById(R.id.text_occupation_layout);
        text_intro_layout = view.findViewById(R.id.text_intro_layout);
        text_about_layout = view.findViewById(R.id.text_about_layout);
        edt_occupation = view.findViewById(R.id.edt_occupation);
        edt_intro = view.findViewById(R.id.edt_intro);
        edt_aboutme = view.findViewById(R.id.edt_aboutme);
        view.findViewById(R.id.txt_submit).setOnClickListener(v -> {
            Utils.hideSoftKeyboard(getActivity());
            if (checkValidField()) {
                mProgressDialog = Utils.callTransparentDialog(getActivity());
                serviceBasicProfile();
            }
        });
        // Must follow the findViewById calls, since it writes into those fields.
        clickListener();
        postEffort();
        return view;
    }

    @Override
    public void clickListener() {
        // The AppSettings is kept in a field so the response handler can save the updated user
        // with it.
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();
        edt_occupation.setText(userModal.getOccupation());
        edt_intro.setText(userModal.getInto());
        edt_aboutme.setText(userModal.getAbout());
    }

    @Override
    public void preEffort() {
    }

    @Override
    public void postEffort() {
    }

    /**
     * Checks run in field order and stop at the first empty one: with occupation "Nurse" and a
     * blank intro, only the intro error shows and false is returned. Whitespace-only input counts
     * as empty because of trim.
     */
    private boolean checkValidField() {
        occupation = edt_occupation.getText().toString().trim();
        introSentence = edt_intro.getText().toString().trim();
        aboutMe = edt_aboutme.getText().toString().trim();
        if (occupation.isEmpty()) {
            Utils.showError(getActivity(), text_occupation_layout, edt_occupation, getString(R.string.empty_Occupation), R.drawable.ic_error);
        } else if (introSentence.isEmpty()) {
            Utils.showError(getActivity(), text_intro_layout, edt_intro, getString(R.string.empty_sentence), R.drawable.ic_error);
        } else if (aboutMe.isEmpty()) {
            Utils.showError(getActivity(), text_about_layout, edt_aboutme, getString(R.string.empty_about_me), R.drawable.ic_error);
        } else {
            return true;
        }
        return false;
    }

    private void serviceBasicProfile() {
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("occupation", occupation);
        // The server key for the intro sentence is "into", matching the model's getInto.
        postParam.put("into", introSentence);
        postParam.put("about", aboutMe);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(postParam).toString());
        RestClient.getService().editBasicProfile(getUserAuth(), body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                // The dialog is closed first on every outcome so it never outlives the request.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    UserData data = response.body();
                    // statusCode is the server's own code in the body, separate from the HTTP
                    // status checked just above.
                    if (data.statusCode == 200) {
                        appSettings.savePersonDetail(data.getData());
                    } else {
                        // An empty title is passed, so the dialog shows only the server's message.
                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Cancelled calls end silently; other failures are logged and handed to ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }
}
