/*
 * Shows the profile details of another user, read from UserDetailActivity.otherUser, and lets the
 * viewer report or block that user. onCreateView inflates the layout, binds the views with
 * ButterKnife and calls clickListener. clickListener fills the text fields and hides each optional
 * row whose value is empty or a placeholder. Report sends its request at once. On success it shows
 * a confirmation dialog whose button closes the activity. Block first asks for confirmation, and
 * buttonClick tells onDialogConfirmClick to send the block request. On success that request flags
 * the chat in Firebase for both users and closes the activity.
 */
package com.lanvalor.app.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvalor.app.R;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDialogConfirmClickListener so the fragment can hand itself to Utils.showAlertDialog
 * and receive the positive tap of the block confirmation.
 */
public class AboutMeFragment extends SupportFragment implements OnDialogConfirmClickListener {

    /**
     * ll_public and ll_publicview are always shown or hidden together by clickListener, depending
     * on whether any optional profile field holds a real value.
     */
    @BindView(R.id.ll_public)
    LinearLayout ll_public;
    @BindView(R.id.ll_publicview)
    View ll_publicview;
    @BindView(R.id.txt_intro)
    TextView txt_intro;
    @BindView(R.id.txt_aboutme)
    TextView txt_aboutme;
    @BindView(R.id.txt_occupation)
    TextView txt_occupation;
    /**
     * Each ll_ layout below wraps one optional field and its txt_ view. clickListener hides the
     * whole layout when the field has no real value, so the label and the empty text disappear
     * together.
     */
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.txt_height)
    TextView txt_height;
    @BindView(R.id.ll_hair)
    LinearLayout ll_hair;
    @BindView(R.id.txt_haircolor)
    TextView txt_haircolor;
    @BindView(R.id.ll_eye)
    LinearLayout ll_eye;
    @BindView(R.id.txt_eyecolor)
    TextView txt_eyecolor;
    @BindView(R.id.ll_body)
    LinearLayout ll_body;
    @BindView(R.id.txt_bodytype)
    TextView txt_bodytype;
    @BindView(R.id.ll_ethinicity)
    LinearLayout ll_ethinicity;
    @BindView(R.id.txt_ethincity)
    TextView txt_ethincity;
    @BindView(R.id.ll_religion)
    LinearLayout ll_religion;
    @BindView(R.id.txt_religion)
    TextView txt_religion;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.txt_education)
    TextView txt_education;
    @BindView(R.id.ll_martial)
    LinearLayout ll_martial;
    @BindView(R.id.txt_martial_status)
    TextView txt_martial_status;
    @BindView(R.id.ll_havekids)
    LinearLayout ll_havekids;
    @BindView(R.id.txt_havekids)
    TextView txt_havekids;
    @BindView(R.id.ll_wantkids)
    LinearLayout ll_wantkids;
    @BindView(R.id.txt_wantkids)
    TextView txt_wantkids;
    @BindView(R.id.ll_myinterest)
    LinearLayout ll_myinterest;
    @BindView(R.id.txt_interest)
    TextView txt_interest;
    @BindView(R.id.ll_drugs)
    LinearLayout ll_drugs;
    @BindView(R.id.txt_drugs)
    TextView txt_drugs;
    @BindView(R.id.ll_alchoal)
    LinearLayout ll_alchoal;
    @BindView(R.id.txt_alchoal)
    TextView txt_alchoal;
    @BindView(R.id.ll_cigrate)
    LinearLayout ll_cigrate;
    @BindView(R.id.txt_cigrate)
    TextView txt_cigrate;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.txt_income)
    TextView txt_income;
    /**
     * Its label is set in clickListener to the report string followed by two spaces and the other
     * user's capitalised first name.
     */
    @BindView(R.id.txt_report)
    TextView txt_report;

    /**
     * Firebase references to the two mirrored chat entries, one keyed by the current user's id and
     * the other by the other user's id; they are assigned only after the server accepts a block.
     */
    private DatabaseReference mUserDatabase;
    private DatabaseReference mUserDatabase1;
    /**
     * Progress overlay shared by the report and block requests. It must be assigned before either
     * request is enqueued, because both request callbacks call isShowing and dismiss on it.
     */
    private Dialog mProgressDialog;
    String name;

    String userId;
    /**
     * The signed-in user's details, loaded from AppSettings in clickListener; its id forms one
     * half of each Firebase chat path written when blocking.
     */
    UserModal userModal;
    AppSettings appSettings;

    /**
     * Records which action last started: 1 for report, 2 for block. onDialogConfirmClick acts only
     * on 2, since report sends its request without asking first.
     */
    int buttonClick = 0;

    /**
     * Passed to Utils.showAlertDialog so the confirmation's positive tap comes back to
     * onDialogConfirmClick in this fragment.
     */
    OnDialogConfirmClickListener listener1 = this;
    /**
     * Empty hook, run by onCreateView before the layout is inflated; postEffort is the matching
     * empty hook run after binding and filling.
     */
    @Override
    public void preEffort() {
    }

    @Override
    public void postEffort() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_aboutme, container, false);
        // Binding has to run before clickListener, since it assigns every @BindView field that
        // clickListener writes to.
        ButterKnife.bind(this, view);

        clickListener();

        postEffort();

        return view;
    }

    /**
     * ButterKnife wires this handler to both the report and the block views; the view id picks the
     * action.
     */
    @OnClick({R.id.txt_report, R.id.txt_block})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_block:
                // The block text is built from the blockmsg template and the capitalised first
                // name. The dialog offers yes and cancel, and only yes reaches
                // onDialogConfirmClick.
                String blockMessage = String.format(getString(R.string.blockmsg), Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
                buttonClick = 2;
                Utils.showAlertDialog(listener1, getActivity(), blockMessage, "", getString(R.string.yes), getString(R.string.cancel));
                break;

            case R.id.txt_report:
                // Report skips the confirmation step and calls the server straight away; the
                // confirmation message is shown only after the server accepts.
                name = String.format(getString(R.string.reportuser), Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
                buttonClick = 1;
                reportUserRequest(UserDetailActivity.otherUser.getId());
                break;
        }
    }

    @Override
    public void clickListener() {
        // The current user's details come from AppSettings built on the hosting activity; this
        // needs the fragment to be attached, as getActivity is used.
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();

        // Intro, about-me and occupation are shown unconditionally, even when empty, unlike the
        // optional fields below.
        txt_intro.setText(UserDetailActivity.otherUser.getInto());
        txt_aboutme.setText(UserDetailActivity.otherUser.getAbout());
        txt_occupation.setText(UserDetailActivity.otherUser.getOccupation());

        txt_report.setText(getText(R.string.report)+"  "+ Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));

        // True when at least one optional field holds a real value, with each comparison ignoring
        // case. Height counts unless it is empty or "Haven't added this yet."; the other fields
        // count unless empty or "Unspecified". For example, if every field is "Unspecified" except
        // height "5 ft 10 in", the section is shown with only the height row. Every getter must
        // return a non-null string, since isEmpty is called on each result.
        if ((!UserDetailActivity.otherUser.getHeight().isEmpty() && !UserDetailActivity.otherUser.getHeight().equalsIgnoreCase("Haven't added this yet.")) ||
                (!UserDetailActivity.otherUser.getHairColor().isEmpty() && !UserDetailActivity.otherUser.getHairColor().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getEyeColor().isEmpty() && !UserDetailActivity.otherUser.getEyeColor().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getBodyType().isEmpty() && !UserDetailActivity.otherUser.getBodyType().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getEthnicity().isEmpty() && !UserDetailActivity.otherUser.getEthnicity().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getReligion().isEmpty() && !UserDetailActivity.otherUser.getReligion().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getEducation().isEmpty() && !UserDetailActivity.otherUser.getEducation().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getMaritalStatus().isEmpty() && !UserDetailActivity.otherUser.getMaritalStatus().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getHaveKids().isEmpty() && !UserDetailActivity.otherUser.getHaveKids().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getWantKids().isEmpty() && !UserDetailActivity.otherUser.getWantKids().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getWhatInterestsMe().isEmpty() && !UserDetailActivity.otherUser.getWhatInterestsMe().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getDoYouDoDrug().isEmpty() && !UserDetailActivity.otherUser.getDoYouDoDrug().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getDoYouDrinkAlcohol().isEmpty() && !UserDetailActivity.otherUser.getDoYouDrinkAlcohol().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getDoYouSmokeCigarettes().isEmpty() && !UserDetailActivity.otherUser.getDoYouSmokeCigarettes().equalsIgnoreCase("Unspecified")) ||
                (!UserDetailActivity.otherUser.getIncome().isEmpty() && !UserDetailActivity.otherUser.getIncome().equalsIgnoreCase("Unspecified"))){

            // At least one field qualified, so the section and its companion view are shown; the
            // checks below then decide each row separately.
            ll_public.setVisibility(View.VISIBLE);
            ll_publicview.setVisibility(View.VISIBLE);

            //HEIGHT
            if ((!UserDetailActivity.otherUser.getHeight().isEmpty() && !UserDetailActivity.otherUser.getHeight().equalsIgnoreCase("Haven't added this yet."))){
                txt_height.setText(UserDetailActivity.otherUser.getHeight());
                ll_height.setVisibility(View.VISIBLE);
            }else {
                ll_height.setVisibility(View.GONE);
            }

            //HAIR COLOR
            if ((!UserDetailActivity.otherUser.getHairColor().isEmpty() && !UserDetailActivity.otherUser.getHairColor().equalsIgnoreCase("Unspecified"))){
                ll_hair.setVisibility(View.VISIBLE);
                txt_haircolor.setText(UserDetailActivity.otherUser.getHairColor());
            }else {
                ll_hair.setVisibility(View.GONE);
            }

            //EYE COLOR
            if ((!UserDetailActivity.otherUser.getEyeColor().isEmpty() && !UserDetailActivity.otherUser.getEyeColor().equalsIgnoreCase("Unspecified"))){
                ll_eye.setVisibility(View.VISIBLE);
                txt_eyecolor.setText(UserDetailActivity.otherUser.getEyeColor());
            }else {
                ll_eye.setVisibility(View.GONE);
            }

            //BODY TYPE
            if ((!UserDetailActivity.otherUser.getBodyType().isEmpty() && !UserDetailActivity.otherUser.getBodyType().equalsIgnoreCase("Unspecified"))){
                ll_body.setVisibility(View.VISIBLE);
                txt_bodytype.setText(UserDetailActivity.otherUser.getBodyType());
            }else {
                ll_body.setVisibility(View.GONE);
            }

            //ETHINICITY
            if ((!UserDetailActivity.otherUser.getEthnicity().isEmpty() && !UserDetailActivity.otherUser.getEthnicity().equalsIgnoreCase("Unspecified"))){
                ll_ethinicity.setVisibility(View.VISIBLE);
                txt_ethincity.setText(UserDetailActivity.otherUser.getEthnicity());
            }else {
                ll_ethinicity.setVisibility(View.GONE);
            }

            //RELIGION
            if ((!UserDetailActivity.otherUser.getReligion().isEmpty() && !UserDetailActivity.otherUser.getReligion().equalsIgnoreCase("Unspecified"))){
                ll_religion.setVisibility(View.VISIBLE);
                txt_religion.setText(UserDetailActivity.otherUser.getReligion());
            }else {
                ll_religion.setVisibility(View.GONE);
            }

            //EDUCATION
            if ((!UserDetailActivity.otherUser.getEducation().isEmpty() && !UserDetailActivity.otherUser.getEducation().equalsIgnoreCase("Unspecified"))){
                ll_education.setVisibility(View.VISIBLE);
                txt_education.setText(UserDetailActivity.otherUser.getEducation());
            }else {
                ll_education.setVisibility(View.GONE);
            }

            //MARTIAL STATUS
            if ((!UserDetailActivity.otherUser.getMaritalStatus().isEmpty() && !UserDetailActivity.otherUser.getMaritalStatus().equalsIgnoreCase("Unspecified"))){
                ll_martial.setVisibility(View.VISIBLE);
                txt_martial_status.setText(UserDetailActivity.otherUser.getMaritalStatus());
            }else {
                ll_martial.setVisibility(View.GONE);
            }

            //HAVE KIDS
            if ((!UserDetailActivity.otherUser.getHaveKids().isEmpty() && !UserDetailActivity.otherUser.getHaveKids().equalsIgnoreCase("Unspecified"))){
                ll_havekids.setVisibility(View.VISIBLE);
                txt_havekids.setText(UserDetailActivity.otherUser.getHaveKids());
            }else {
                ll_havekids.setVisibility(View.GONE);
            }
            //WANT KIDS
            if ((!UserDetailActivity.otherUser.getWantKids().isEmpty() && !UserDetailActivity.otherUser.getWantKids().equalsIgnoreCase("Unspecified"))){
                ll_wantkids.setVisibility(View.VISIBLE);
                txt_wantkids.setText(UserDetailActivity.otherUser.getWantKids());
            }else {
                ll_wantkids.setVisibility(View.GONE);
            }

            //INTEREST
            if ((!UserDetailActivity.otherUser.getWhatInterestsMe().isEmpty() && !UserDetailActivity.otherUser.getWhatInterestsMe().equalsIgnoreCase("Unspecified"))){
                ll_myinterest.setVisibility(View.VISIBLE);
                txt_interest.setText(UserDetailActivity.otherUser.getWhatInterestsMe());
            }else {
                ll_myinterest.setVisibility(View.GONE);
            }

            //DRUGS
            if ((!UserDetailActivity.otherUser.getDoYouDoDrug().isEmpty() && !UserDetailActivity.otherUser.getDoYouDoDrug().equalsIgnoreCase("Unspecified"))){
                ll_drugs.setVisibility(View.VISIBLE);
                txt_drugs.setText(UserDetailActivity.otherUser.getDoYouDoDrug());
            }else {
                ll_drugs.setVisibility(View.GONE);
            }

            //ALCOHAL
            if ((!UserDetailActivity.otherUser.getDoYouDrinkAlcohol().isEmpty() && !UserDetailActivity.otherUser.getDoYouDrinkAlcohol().equalsIgnoreCase("Unspecified"))){
                ll_alchoal.setVisibility(View.VISIBLE);
                txt_alchoal.setText(UserDetailActivity.otherUser.getDoYouDrinkAlcohol());
            }else {
                ll_alchoal.setVisibility(View.GONE);
            }

            //CIGRATE
            if ((!UserDetailActivity.otherUser.getDoYouSmokeCigarettes().isEmpty() && !UserDetailActivity.otherUser.getDoYouSmokeCigarettes().equalsIgnoreCase("Unspecified"))){
                ll_cigrate.setVisibility(View.VISIBLE);
                txt_cigrate.setText(UserDetailActivity.otherUser.getDoYouSmokeCigarettes());
            }else {
                ll_cigrate.setVisibility(View.GONE);
            }

            //INCOME
            if ((!UserDetailActivity.otherUser.getIncome().isEmpty() && !UserDetailActivity.otherUser.getIncome().equalsIgnoreCase("Unspecified"))){
                ll_income.setVisibility(View.VISIBLE);
                txt_income.setText(UserDetailActivity.otherUser.getIncome());
            }else {
                ll_income.setVisibility(View.GONE);
            }
        }else {
            // No field holds a real value, so the whole section and its companion view are removed
            // from the layout; the individual rows are left untouched.
            ll_public.setVisibility(View.GONE);
            ll_publicview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called when the user confirms the alert opened from onClick. The overlay is created here,
     * before blockUserRequest, because that method's callbacks dismiss it but never create it.
     */
    @Override
    public void onDialogConfirmClick(Activity moveToActivity) {
        switch (buttonClick) {
            case 2:

                mProgressDialog = Utils.callTransparentDialog(getActivity());
                blockUserRequest(UserDetailActivity.otherUser.getId());

                break;
        }
    }

    /**
     * Shows the overlay, then posts the reported user's id with the auth value from getUserAuth.
     * The result is handled asynchronously in the callback below.
     */
    private void reportUserRequest(String userId) {
        mProgressDialog = Utils.callTransparentDialog(getActivity());

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);

        // The map becomes a one-key JSON object, e.g. an id of "42" gives {"userId":"42"}, sent
        // with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        RestClient.getService().reportkUser(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Success needs both an HTTP 2xx reply and a body statusCode of 200. A 2xx reply
                // with any other statusCode shows the server's own messages.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    ApiResponse objAPIResponse = response.body();
                    if (objAPIResponse.statusCode == 200) {
                        alertreportUser();
                    } else {
                        Utils.showMessageDialog(getActivity(), "", objAPIResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Non-2xx replies show the generic server error text instead of any body
                    // content.
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The overlay is dismissed on every failure, but the error is reported through
                // ApiError only when the call was not cancelled, so a cancelled request ends
                // silently.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);


                }
            }
        });
    }

    /**
     * Builds the report confirmation from the alert_report layout in the NewDialog style. Its
     * submit button dismisses the dialog and finishes the hosting activity, leaving the profile
     * screen.
     */
    public void alertreportUser() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.NewDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.alert_report, null);
        TextView submitButton = (TextView) dialogView.findViewById(R.id.txt_submit);
        TextView dialogMsg = (TextView) dialogView.findViewById(R.id.dialogMsg);

        // The message uses the same reportuser template and capitalised first name as onClick,
        // formatted again into a local variable.
        String name = String.format(getString(R.string.reportuser), Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
        dialogMsg.setText(name);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                getActivity().finish();
            }
        });

        // The dialog is not given an explicit cancelable setting here, so closing it is left to
        // the submit button and the builder's default behaviour.
        alertDialog.show();
    }

    /**
     * Precondition: mProgressDialog must already be assigned, as it is in onDialogConfirmClick,
     * because every callback path below calls isShowing on it.
     */
    private void blockUserRequest(String userId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);

        // The body has the same single userId JSON form as the report request, sent with
        // getUserAuth through the blockUser endpoint.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        RestClient.getService().blockUser(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Success needs an HTTP 2xx reply and a body statusCode of 200. Only then are the
                // Firebase flags written and the activity closed.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    ApiResponse objAPIResponse = response.body();
                    if (objAPIResponse.statusCode == 200) {

                        // Mark the chat as blocked on both sides
                        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("chats").child(userModal.getId()).child(userId);
                        // setValue is not awaited. Firebase queues the write, and the activity is
                        // finished straight after both writes are issued.
                        mUserDatabase.child("block").setValue(1);

                        // The mirrored path swaps the two ids, so the block flag is set in the
                        // chat entry of each user.
                        mUserDatabase1 = FirebaseDatabase.getInstance().getReference().child("chats").child(userId).child(userModal.getId());
                        mUserDatabase1.child("block").setValue(1);

                        getActivity().finish();
                    } else {
                        // A 2xx reply with another statusCode leaves the activity open and shows
                        // the server's messages.
                        Utils.showMessageDialog(getActivity(), "", objAPIResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Non-2xx replies keep the user on the profile screen and show the generic
                    // server error text.
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // As in the report request, the overlay is always dismissed, and errors are
                // reported only when the call was not cancelled.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);


                }
            }
        });
    }
}
