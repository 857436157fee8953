/*
 * Shows the other user's dates in a one-column list and offers report and block actions on that
 * user; both the list and the user are read from static fields of UserDetailActivity. Tapping an
 * item opens a request screen, a request-status screen or a detail screen, depending on the click
 * type and the item's isJoin value. Some subscription packages have a date-request cap. A report
 * is posted at once and then confirmed in a dialog. A block first asks for confirmation through
 * onDialogConfirmClick, then posts and marks the chat blocked in Firebase in both directions. Both
 * requests share mProgressDialog.
 */
package com.lanvalor.app.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.DateListAdapter;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.ui.date.DateDetailActivity;
import com.lanvalor.app.ui.date.request.DateRequestActivity;
import com.lanvalor.app.ui.date.request.ViewDateRequestActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDatesFragment extends SupportFragment implements DateListAdapter.OnItemClickListener, OnDialogConfirmClickListener {
    List<DateListModal> dataList;
    DateListAdapter dateAdapter;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    // Dialog
    private Dialog mProgressDialog;
    @BindView(R.id.txt_report)
    TextView txt_report;
    /**
     * Set only after a successful block; each reference points at one direction of the chat pair
     * between the two users.
     */
    private DatabaseReference mUserDatabase;
    private DatabaseReference mUserDatabase1;
    boolean isnext = false;
    int limit = 0;
    String name;

    AppSettings appSettings;
    UserModal userModal;
    Stat subscription;

    @BindView(R.id.no_txt)
    TextView no_txt;

    /**
     * Both aliases point at this fragment, so the adapter and the confirm dialog call back into
     * it.
     */
    DateListAdapter.OnItemClickListener listener = this;
    OnDialogConfirmClickListener listener1 = this;
    /**
     * Records which action last ran: 1 for report, 2 for block; onDialogConfirmClick acts only on
     * 2.
     */
    int buttonClick = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();
        View view = inflater.inflate(R.layout.fragment_mydates, container, false);
        // Binding must come before clickListener, which uses mRecyclerview and txt_report.
        ButterKnife.bind(this, view);
        clickListener();
        postEffort();
        return view;
    }

    @Override
    public void preEffort() {
    }

    @Override
    public void postEffort() {
    }

    /**
     * Sets a one-column grid so items stack vertically, and loads the current user and
     * subscription from AppSettings for the checks in onItemClick. It builds the adapter over
     * UserDetailActivity.dataListuser rather than over the dataList field, and labels the report
     * view.
     */
    @Override
    public void clickListener() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();
        subscription = appSettings.getSubscription();
        dateAdapter = new DateListAdapter(getActivity(), UserDetailActivity.dataListuser, listener, "all", "no");
        mRecyclerview.setAdapter(dateAdapter);

        // The label is the localized report string, two spaces, then the other user's capitalized
        // first name.
        txt_report.setText(getText(R.string.report) + "  " + Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
    }

    /**
     * Both views share this handler; the view id picks the action.
     */
    @OnClick({R.id.txt_report, R.id.txt_block})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_block:
                // Nothing is sent here; the dialog's yes button reaches onDialogConfirmClick,
                // which sees buttonClick 2 and starts the block request.
                String blockmsg = String.format(getString(R.string.blockmsg), Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
                buttonClick = 2;
                Utils.showAlertDialog(listener1, getActivity(), blockmsg, "", getString(R.string.yes), getString(R.string.cancel));
                break;

            case R.id.txt_report:
                // The report request goes out immediately, with no confirmation dialog before it.
                name = String.format(getString(R.string.reportuser),
                        Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
                buttonClick = 1;
                reportUserRequest(UserDetailActivity.otherUser.getId());
                break;
        }
    }

    /**
     * Routes a list tap by clickType: 2 leads to a date request, 1 and 4 open the date detail, and
     * any other value does nothing.
     */
    @Override
    public void onItemClick(DateListModal modal, int position, int clickType) {
        switch (clickType) {
            case 2:
                // isJoin 0 leads to sending a request and 1 to viewing the existing one; any other
                // value leaves the tap without effect.
                if (modal.getIsJoin() == 0) {
                    // Package ids "5" and "6", compared as strings ignoring case, allow a request
                    // only while totalDateRequest is below 6. With 5 sent the request screen
                    // opens; with 6 the buy dialog appears instead. Every other package opens the
                    // request screen with no count check.
                    if (subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6") || subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
                        if (subscription.getTotalDateRequest() < 6) {
                            Intent in = new Intent(getActivity(), DateRequestActivity.class);
                            in.putExtra("dateId", modal.getId());
                            in.putExtra("dateName", modal.getTitle());
                            in.putExtra("userName", Utils.capitalize(modal.getUserId().getFirstName()));
                            // Uses the owner's first image, so the owner must have at least one
                            // image or get(0) throws.
                            in.putExtra("userImage", modal.getUserId().getImageURLs().get(0).getImageUrl());
                            in.putExtra("dateImage", modal.getDateImageUrl());
                            in.putExtra("userAge", modal.getUserId().getDob());
                            in.putExtra("userCity", modal.getUserId().getLocation());
                            in.putExtra("dateCity", modal.getLocation());
                            in.putExtra("pageNo", 1);
                            in.putExtra("isOnline", modal.getUserId().getIsOnline());
                            // "id" carries the whole object returned by getUserId, not just an id
                            // string.
                            in.putExtra("id", modal.getUserId());
                            startActivity(in);
                        } else {
                            showBuyAlert();
                        }

                    } else {
                        Intent in = new Intent(getActivity(), DateRequestActivity.class);
                        in.putExtra("dateId", modal.getId());
                        in.putExtra("dateName", modal.getTitle());
                        in.putExtra("userName", Utils.capitalize(modal.getUserId().getFirstName()));
                        in.putExtra("userImage", modal.getUserId().getImageURLs().get(0).getImageUrl());
                        in.putExtra("dateImage", modal.getDateImageUrl());
                        in.putExtra("userAge", modal.getUserId().getDob());
                        in.putExtra("userCity", modal.getUserId().getLocation());
                        in.putExtra("dateCity", modal.getLocation());
                        in.putExtra("pageNo", 1);
                        in.putExtra("isOnline", modal.getUserId().getIsOnline());
                        in.putExtra("id", modal.getUserId());
                        startActivity(in);
                    }


                } else if (modal.getIsJoin() == 1) {
                    // The status screen gets the same date and owner extras as the request screen,
                    // without isOnline and id.
                    Intent in = new Intent(getActivity(), ViewDateRequestActivity.class);
                    in.putExtra("dateId", modal.getId());
                    in.putExtra("dateName", modal.getTitle());
                    in.putExtra("userName", Utils.capitalize(modal.getUserId().getFirstName()));
                    in.putExtra("userImage", modal.getUserId().getImageURLs().get(0).getImageUrl());
                    in.putExtra("dateImage", modal.getDateImageUrl());
                    in.putExtra("userAge", modal.getUserId().getDob());
                    in.putExtra("userCity", modal.getUserId().getLocation());
                    in.putExtra("dateCity", modal.getLocation());
                    in.putExtra("pageNo", 1);
                    startActivity(in);
                }
                break;

            case 1:
            case 4:
                // pageNo is 2 here, against 1 on the request screens; dateuserId is the owner's id
                // string.
                Intent in = new Intent(getActivity(), DateDetailActivity.class);
                in.putExtra("dateId", modal.getId());
                in.putExtra("dateuserId", modal.getUserId().getId());
                in.putExtra("pageNo", 2);
                startActivity(in);
                break;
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
     * Runs when the confirm dialog's yes button fires. Only buttonClick 2 does work: it opens the
     * progress dialog before blockUserRequest, because that request's callbacks dismiss
     * mProgressDialog but never create it.
     */
    @Override
    public void onDialogConfirmClick(Activity activity) {
        switch (buttonClick) {
            case 1:

                break;
            case 2:
                mProgressDialog = Utils.callTransparentDialog(getActivity());
                blockUserRequest(UserDetailActivity.otherUser.getId());
                break;
        }
    }

    /**
     * Opens the progress dialog, then posts {"userId": userId} as JSON with the auth header from
     * getUserAuth. Every callback path dismisses the dialog first. HTTP success with statusCode
     * 200 shows the report confirmation, another statusCode shows the server's messages, and an
     * HTTP error shows the generic server error.
     */
    private void reportUserRequest(String userId) {
        mProgressDialog = Utils.callTransparentDialog(getActivity());
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<ApiResponse> call = RestClient.getService().reportkUser(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    // The body's statusCode is checked apart from HTTP success, so a successful
                    // reply can still carry a failure message.
                    if (apiResponse.statusCode == 200) {
                        alertreportUser();
                    } else {
                        Utils.showMessageDialog(getActivity(), "", apiResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call is dropped quietly; any other failure is printed and handed to
                // ApiError with the activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }

        });
    }

    /**
     * Inflates alert_report with the formatted report message. Its submit button closes the dialog
     * and finishes the host activity, which leaves the user screen.
     */
    public void alertreportUser() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.NewDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.alert_report, null);
        TextView txt_submit = (TextView) dialogView.findViewById(R.id.txt_submit);
        TextView dialogMsg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        dialogMsg.setText(String.format(getString(R.string.reportuser),
                Utils.capitalize(UserDetailActivity.otherUser.getFirstName())));
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();

        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Same request shape and response handling as reportUserRequest, but sent to blockUser; it
     * relies on the caller having opened mProgressDialog.
     */
    private void blockUserRequest(String id) {
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userId", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<ApiResponse> call = RestClient.getService().blockUser(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {

                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        // Sets block to 1 under chats/<current user>/<other user> and under
                        // chats/<other user>/<current user>, so both sides of the conversation
                        // carry the flag. The Firebase writes are not awaited before the activity
                        // finishes.
                        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("chats").child(userModal.getId()).child(id);
                        mUserDatabase.child("block").setValue(1);

                        mUserDatabase1 = FirebaseDatabase.getInstance().getReference().child("chats").child(id).child(userModal.getId());
                        mUserDatabase1.child("block").setValue(1);
                        getActivity().finish();
                    } else {
                        Utils.showMessageDialog(getActivity(), "", apiResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }

        });
    }


    /**
     * Shown when the request cap in onItemClick is reached. The browse button opens the
     * subscription plans, the boost button opens the boost plans, and cancel only closes. Each
     * button dismisses the dialog before starting its screen.
     */
    public void showBuyAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.alert_buysubscription, null);
        TextView dialogMsg = (TextView) dialogView.findViewById(R.id.dialogMsg);
        TextView alrt_ok = (TextView) dialogView.findViewById(R.id.txt_browsing);
        TextView alrt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txt_buyboost = (TextView) dialogView.findViewById(R.id.txt_buyboost);
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();

        alrt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent in = new Intent(getActivity(), SubscriptionPlanNewActivity.class);
                startActivity(in);
            }
        });

        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent in = new Intent(getActivity(), BoostPlanActivity.class);
                startActivity(in);
            }
        });

        alrt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
