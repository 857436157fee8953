/*
 * Shows the signed-in user's pending chat requests in a horizontal list and their existing chat
 * rooms in a vertical list. One REST call fills both lists, and it runs on every resume and after
 * a pull-to-refresh. onCreateView takes the search widgets from the host activity's toolbar, binds
 * its own views with ButterKnife and calls clickListener. clickListener sets up the layout
 * managers, reads the user and subscription plan from AppSettings, and wires search and refresh.
 * Taps come back through the two onItemClick overloads, which open the chat, accept-chat or
 * profile screens, or show an upgrade dialog for packages "5" and "6" past a position cutoff.
 * After a request is accepted, Firebase chat nodes are written for both participants.
 */
package com.lanvalor.app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.RequestUserAdapter;
import com.lanvalor.app.adapter.matches.MatchesModal;
import com.lanvalor.app.adapter.matches.MatchesUserAdapter;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.date.SubscriptionPlanData;
import com.lanvalor.app.modal.friends.RequestUserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.ui.matches.AcceptChatActivity;
import com.lanvalor.app.ui.matches.ChatRoomActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.ui.user.UserDetailActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapters' click interfaces, so taps on a request row and on a room row both land
 * in the matching onItemClick overload of this fragment.
 */
public class MatchesFragment extends SupportFragment implements RequestUserAdapter.OnItemClickListener, MatchesUserAdapter.OnItemClickListener {
    /**
     * Empty-state panel, shown when the server returns no requests and no rooms; tapping it only
     * dismisses the soft keyboard.
     */
    @BindView(R.id.no_txt)
    LinearLayout no_txt;
    /**
     * Horizontal list of incoming chat requests, fed by RequestUserAdapter.
     */
    @BindView(R.id.newchatRecyclerview)
    RecyclerView newchatRecyclerview;
    @BindView(R.id.txt_newchat)
    TextView txt_newchat;

    @BindView(R.id.txt_matches)
    TextView txt_matches;
    /**
     * Existing chat rooms; a GridLayoutManager with span 1 makes it a single vertical column.
     */
    @BindView(R.id.matchesRecyclerview)
    RecyclerView matchesRecyclerview;

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout refreshLayout;
    /**
     * Reference to the top-level user node in Firebase, set in clickListener.
     */
    private DatabaseReference mUsersDatabase;
    RequestUserAdapter requestUserAdapter;
    /**
     * After a successful getRequest, this field and dataList1 point at the same request list from
     * the response.
     */
    List<OnlineUserModal> dataList;
    /**
     * Used only for emptiness checks that decide which headers and lists are visible.
     */
    List<OnlineUserModal> dataList1;
    MatchesUserAdapter matchesUserAdapter;
    /**
     * Rooms from the server; null until the first successful getRequest, which the search
     * TextWatcher checks before filtering.
     */
    List<OnlineUserModal> dateListMatches;
    /**
     * Filled by basicQueryValueListener in ascending time_stamp order; matchesModals1 holds the
     * same entries reversed.
     */
    List<MatchesModal> matchesModals;
    List<MatchesModal> matchesModals1;
    ImageView img_search, img_search1, img_cross;
    private Dialog mProgressDialog;
    /**
     * Runs the delayed pull-to-refresh work; its pending callbacks are cleared in onDestroyView.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * The search box and the widgets below it belong to the host activity's toolbar, not to this
     * fragment's layout.
     */
    AutoCompleteTextView edt_search;
    TextView txt_hometitle;
    LinearLayout spndateType;
    /**
     * The fragment itself, passed to RequestUserAdapter as its click callback; listener1 plays the
     * same role for MatchesUserAdapter.
     */
    RequestUserAdapter.OnItemClickListener listener = this;
    MatchesUserAdapter.OnItemClickListener listener1 = this;
    private DatabaseReference mMessageDatabase;
    /**
     * Holds the same user id as mCurrent_user_id; both are set from userModal in clickListener.
     */
    String mCurrentUserId = "";
    /**
     * Other participant of a chat being created; aceptReqest sets it before the two Firebase
     * writes that build the node paths.
     */
    String mChatUser = "";
    UserModal userModal;
    AppSettings appSettings;
    String message;
    private DatabaseReference mRootReference;
    /**
     * Compared with "notzero" in getRequest to decide whether to rebuild the request adapter in
     * the mixed-results branch.
     */
    String request = "";
    String room = "";
    private String mCurrent_user_id;
    private DatabaseReference mConvDatabase;
    /**
     * Plan read once in clickListener; its package id gates how far down either list a user may
     * tap.
     */
    SubscriptionPlanData subscription;

    /**
     * Fetches the toolbar widgets through getActivity() and forces the search into its closed
     * state (title and search icon shown, dropdown and second icon hidden) each time the view is
     * built.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        preEffort();
        final View view = layoutInflater.inflate(R.layout.fragment_matches, viewGroup, false);
        img_search = getActivity().findViewById(R.id.img_search);
        img_search1 = getActivity().findViewById(R.id.img_search1);
        edt_search = getActivity().findViewById(R.id.edt_search);
        txt_hometitle = getActivity().findViewById(R.id.txt_hometitle);
        spndateType = getActivity().findViewById(R.id.spndateType);
        img_cross = getActivity().findViewById(R.id.img_cross);
        img_search1.setVisibility(View.GONE);
        spndateType.setVisibility(View.GONE);
        txt_hometitle.setVisibility(View.VISIBLE);
        img_search.setVisibility(View.VISIBLE);
        // Binding has to come before clickListener, because clickListener dereferences the bound
        // RecyclerViews, refresh layout and no_txt.
        ButterKnife.bind(this, view);
        clickListener();
        postEffort();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending pull-to-refresh runnable, so getRequest and refreshComplete never run
        // against a destroyed view.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void postEffort() {
    }

    @Override
    public void clickListener() {
        // Sets up both lists, loads the user and plan, opens the Firebase references and wires
        // search and refresh. It must run before getRequest, which reads mCurrent_user_id and
        // subscription.
        Utils.hideSoftKeyboard(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        matchesRecyclerview.setLayoutManager(gridLayoutManager);
        matchesRecyclerview.setItemAnimator(new DefaultItemAnimator());
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();
        // The matches adapter in getRequest reads the plan again from AppSettings, while the
        // request adapter and both onItemClick overloads use this copy.
        subscription = appSettings.getSubscription().getSubscriptionPlan();
         mCurrentUserId = userModal.getId();
         mRootReference = FirebaseDatabase.getInstance().getReference();
        dataList = new ArrayList<>();
        dataList1 = new ArrayList<>();
        no_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(getActivity());

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        newchatRecyclerview.setLayoutManager(linearLayoutManager);
        newchatRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mCurrent_user_id = userModal.getId();
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
        // Points at this user's own branch under "messages", keyed by the current user id.
        mMessageDatabase = FirebaseDatabase.getInstance().getReference().child("messages").child(mCurrent_user_id);

        // Closes the search. Clearing the text runs the TextWatcher at once, and its empty-text
        // branch hides spndateType again after it was just made visible, so the dropdown ends up
        // hidden.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(getActivity());

                img_search1.setVisibility(View.GONE);
                img_search.setVisibility(View.VISIBLE);
                txt_hometitle.setVisibility(View.VISIBLE);
                spndateType.setVisibility(View.VISIBLE);
                edt_search.setText("");
                edt_search.setVisibility(View.GONE);
                img_cross.setVisibility(View.GONE);
            }
        });
        // Opens the search: hides the title and icons and shows the text box with its close
        // button.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(getActivity());

                img_search.setVisibility(View.GONE);
                txt_hometitle.setVisibility(View.GONE);
                img_search1.setVisibility(View.GONE);
                spndateType.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
            }
        });
        // Keeps the toolbar in step with the query and filters the rooms adapter on every change;
        // requests are not filtered.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edt_search.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting the last character collapses the search back to the title state and
                // hides the keyboard, even though the user did not tap the cross.
                if (s.toString().trim().length() == 0) {
                    img_search.setVisibility(View.VISIBLE);
                    edt_search.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.VISIBLE);
                    Utils.hideSoftKeyboard(getActivity());
                } else {
                    img_search.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
                // matchesUserAdapter is created only when the rooms list is non-empty, so checking
                // size > 0 here ensures the adapter exists before filter is called.
                if (dateListMatches == null) {
                    Log.d("MatchesList", "Empty");
                } else if (dateListMatches.size() > 0) {
                    matchesUserAdapter.getFilter().filter(s.toString());
                }
                edt_search.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same visibility rules as onTextChanged, so the final state matches
                // the text once the edit completes.
                if (editable.toString().trim().length() == 0) {
                    img_search.setVisibility(View.VISIBLE);
                    edt_search.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.VISIBLE);
                    Utils.hideSoftKeyboard(getActivity());
                } else {
                    img_search.setVisibility(View.GONE);
                    img_search1.setVisibility(View.GONE);
                    spndateType.setVisibility(View.GONE);
                    txt_hometitle.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
                edt_search.requestFocus();

            }
        });
        refreshLayout.setMode(4);
        refreshLayout.setHeaderView(new ClassicHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Waits 4000 ms, then starts getRequest and ends the spinner right away; the
                // spinner closes before the network response arrives.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRequest(mCurrent_user_id);
                        refreshLayout.refreshComplete();
                    }
                }, 4000);
            }
        });
    }

    /**
     * Listens on mConvDatabase ordered by time_stamp. On every change it rebuilds both
     * conversation lists and updates visibility, without attaching an adapter.
     */
    private void basicQueryValueListener() {
        mConvDatabase.orderByChild("time_stamp").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                matchesModals = new ArrayList<>();
                matchesModals1 = new ArrayList<>();
                for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {

                    // Returning here leaves the lists partly filled and skips the visibility
                    // updates below.
                    if (singleSnapshot == null) {
                        return;
                    }
                    String mBlock = singleSnapshot.child("block").getValue().toString();
                    // Each entry keeps only the snapshot key and the block value; the third field
                    // is left empty.
                    matchesModals.add(new MatchesModal(singleSnapshot.getKey(), mBlock, ""));
                }
                // Reverse the list so the newest conversation comes first
                for (int i = matchesModals.size(); i > 0; i--) {
                    // Example: children A, B and C arriving in ascending time_stamp order give
                    // matchesModals1 = C, B, A.
                    matchesModals1.add(matchesModals.get(i - 1));
                }
                // Both branches apply the same visibility rules; the first pass also sets
                // firstTime to 1, which onStart resets to 0.
                if (firstTime == 0) {
                    if (matchesModals1.size() == 0 && dataList1.size() == 0) {
                        no_txt.setVisibility(View.VISIBLE);

                    } else {
                        no_txt.setVisibility(View.GONE);
                        if (matchesModals1.size() == 0) {
                            txt_matches.setVisibility(View.GONE);
                            matchesRecyclerview.setVisibility(View.GONE);

                        } else {
                            txt_matches.setVisibility(View.GONE);
                            matchesRecyclerview.setVisibility(View.VISIBLE);
                        }
                    }
                    firstTime = 1;
                } else {
                    if (matchesModals1.size() == 0 && dataList1.size() == 0) {
                        no_txt.setVisibility(View.VISIBLE);

                    } else {
                        no_txt.setVisibility(View.GONE);
                        if (matchesModals1.size() == 0) {
                            txt_matches.setVisibility(View.GONE);
                            matchesRecyclerview.setVisibility(View.GONE);

                        } else {
                            txt_matches.setVisibility(View.GONE);
                            matchesRecyclerview.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Set to 0 in onStart and to 1 after the first Firebase snapshot is handled.
     */
    int firstTime = 0;

    @Override
    public void onStart() {
        super.onStart();
        firstTime = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads requests and rooms every time the fragment comes back to the foreground, for
        // example on returning from a chat screen.
        getRequest(mCurrent_user_id);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Posts the current user id to the requests endpoint. The response gives the request list and
     * the rooms list; adapters and visibility are rebuilt from them in three passes, and the last
     * pass decides the final state.
     */
    private void getRequest(String messages) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mCurrent_user_id);
        // The JSON body is {"userId": "<id>"}, built from the mCurrent_user_id field.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        Call<RequestUserData> call = RestClient.getService().getRequests(getUserAuth(), body);
        call.enqueue(new Callback<RequestUserData>() {
            @Override
            public void onResponse(Call<RequestUserData> call, Response<RequestUserData> response) {
                if (response.isSuccessful()) {
                    RequestUserData data = response.body();
                    // statusCode is the server's own code inside the body, checked separately from
                    // the HTTP success above.
                    if (data.statusCode == 200) {
                        dataList = new ArrayList<>();
                        // Both request fields get the same list instance, so the later checks on
                        // dataList1 and dataList always agree.
                        dataList1 = data.getData().getRequest();
                        dataList = data.getData().getRequest();
                        dateListMatches = data.getData().getRooms();
                        // First pass: shows headers and attaches adapters only for lists that have
                        // entries.
                        if (dataList.size() == 0) {
                            txt_newchat.setVisibility(View.GONE);

                        } else {
                            txt_newchat.setVisibility(View.VISIBLE);
                            newchatRecyclerview.setVisibility(View.VISIBLE);
                            txt_matches.setVisibility(View.VISIBLE);
                            requestUserAdapter = new RequestUserAdapter(getActivity(), dataList, listener, "all", subscription.getPackageId());
                            newchatRecyclerview.setAdapter(requestUserAdapter);
                        }

                        if (dateListMatches.size() == 0) {
                            txt_matches.setVisibility(View.GONE);


                        } else {
                            matchesRecyclerview.setVisibility(View.VISIBLE);
                            matchesUserAdapter = new MatchesUserAdapter(getActivity(), dateListMatches, listener1, "1", userModal, appSettings.getSubscription().getSubscriptionPlan().getPackageId());
                            matchesRecyclerview.setAdapter(matchesUserAdapter);
                        }
                        // Second pass: re-applies visibility and rebuilds the matches adapter when
                        // rooms exist.
                        if (dataList1.size() == 0 && dateListMatches.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);


                        } else {
                            if (dataList1.size() == 0) {
                                txt_newchat.setVisibility(View.GONE);
                                newchatRecyclerview.setVisibility(View.GONE);
                                txt_matches.setVisibility(View.GONE);

                            } else {
                                // Only the "notzero" value rebuilds the request adapter here; this
                                // copy is not attached, because the final step attaches a fresh
                                // one.
                                if (request.equalsIgnoreCase("notzero")) {
                                    txt_matches.setVisibility(View.VISIBLE);
                                    txt_newchat.setVisibility(View.VISIBLE);
                                    newchatRecyclerview.setVisibility(View.VISIBLE);
                                    requestUserAdapter = new RequestUserAdapter(getActivity(), dataList, listener, "all", subscription.getPackageId());
                                }

                            }

                            if (dateListMatches.size() == 0) {
                                txt_matches.setVisibility(View.GONE);
                                matchesRecyclerview.setVisibility(View.GONE);

                            } else if (dateListMatches.size() != 0) {
                                txt_matches.setVisibility(View.GONE);
                                matchesRecyclerview.setVisibility(View.VISIBLE);
                                matchesUserAdapter = new MatchesUserAdapter(getActivity(), dateListMatches, listener1, "1", userModal, appSettings.getSubscription().getSubscriptionPlan().getPackageId());
                                matchesRecyclerview.setAdapter(matchesUserAdapter);
                            }
                        }

                        // Final pass. Example: 2 requests and 0 rooms show the request header and
                        // list and hide the matches list; 0 requests and 3 rooms show only the
                        // matches list; both empty shows no_txt.
                        if (dataList1.size() == 0 && dateListMatches.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);

                        } else if (dataList1.size() != 0 && dateListMatches.size() == 0) {
                            txt_newchat.setVisibility(View.VISIBLE);
                            txt_matches.setVisibility(View.GONE);
                            matchesRecyclerview.setVisibility(View.GONE);
                            newchatRecyclerview.setVisibility(View.VISIBLE);

                        } else if (dataList1.size() == 0 && dateListMatches.size() != 0) {
                            txt_newchat.setVisibility(View.GONE);
                            txt_matches.setVisibility(View.GONE);
                            matchesRecyclerview.setVisibility(View.VISIBLE);
                            newchatRecyclerview.setVisibility(View.GONE);

                        } else if (dataList1.size() != 0 && dateListMatches.size() != 0) {
                            txt_newchat.setVisibility(View.VISIBLE);
                            txt_matches.setVisibility(View.VISIBLE);
                            matchesRecyclerview.setVisibility(View.VISIBLE);
                            newchatRecyclerview.setVisibility(View.VISIBLE);

                        }
                        // A new request adapter is always created and attached, even for an empty
                        // list, replacing any earlier one.
                        requestUserAdapter = new RequestUserAdapter(getActivity(), dataList, listener, "all", subscription.getPackageId());
                        newchatRecyclerview.setAdapter(requestUserAdapter);
                    } else {
                        // The server message is shown in a dialog; the lists on screen are left as
                        // they were.
                        dataList = new ArrayList<>();

                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<RequestUserData> call, Throwable t) {
                // Cancelled calls are ignored; other failures are printed and passed to ApiError
                // for display.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

    /**
     * Routes a tap on a request. isConnect 0, 2 or 3 opens AcceptChatActivity with the request
     * data; any other value opens ChatRoomActivity. Rows with an empty userId do nothing.
     */
    @Override
    public void onItemClick(OnlineUserModal data, int position, int type) {
        // Packages "5" and "6" may only open the first entries of the list
        if (subscription.getPackageId().equalsIgnoreCase("6") || subscription.getPackageId().equalsIgnoreCase("5")) {
            // Positions 0 to 5 are allowed; for example, tapping position 6 on package "5" shows
            // the buy dialog instead.
            if (position > 5) {
                showBuyAlert();
            } else if (data.getIsConnect() == 0 || data.getIsConnect() == 2 || data.getIsConnect() == 3) {
                if (!data.getUserId().isEmpty()) {
                    Intent acceptChatIntent = new Intent(getActivity(), AcceptChatActivity.class);
                    acceptChatIntent.putExtra("userId", data.getUserId());
                    acceptChatIntent.putExtra("requestUserId", data.getId());
                    acceptChatIntent.putExtra("data", data);
                    acceptChatIntent.putExtra("message", data.getMessage());
                    startActivity(acceptChatIntent);
                }
            } else {
                if (!data.getUserId().isEmpty()) {
                    Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                    intent.putExtra("userId", data.getUserId());
                    intent.putExtra("user_name", data.getFirstName());
                    // Reads the first image URL, so the row must carry at least one image entry.
                    intent.putExtra("user_Image", data.getImageURLs().get(0).getImageUrl());
                    startActivity(intent);
                }
            }
        } else {
            if (data.getIsConnect() == 0 || data.getIsConnect() == 2 || data.getIsConnect() == 3) {
                if (!data.getUserId().isEmpty()) {
                    Intent acceptChatIntent = new Intent(getActivity(), AcceptChatActivity.class);
                    acceptChatIntent.putExtra("userId", data.getUserId());
                    acceptChatIntent.putExtra("requestUserId", data.getId());
                    acceptChatIntent.putExtra("data", data);
                    acceptChatIntent.putExtra("message", data.getMessage());
                    startActivity(acceptChatIntent);
                }
            } else {
                if (!data.getUserId().isEmpty()) {
                    Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                    intent.putExtra("userId", data.getUserId());
                    intent.putExtra("user_name", data.getFirstName());
                    intent.putExtra("user_Image", data.getImageURLs().get(0).getImageUrl());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Inflates the upgrade dialog. Its three buttons close it and either open the subscription
     * plans, open the boost plans, or just close.
     */
    public void showBuyAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View layout = inflater.inflate(R.layout.alert_buysubscription, null);
        TextView dialogMsg = layout.findViewById(R.id.dialogMsg);
        TextView txt_browsing = layout.findViewById(R.id.txt_browsing);
        TextView txt_cancel = layout.findViewById(R.id.txt_cancel);
        TextView txt_buyboost = layout.findViewById(R.id.txt_buyboost);
        builder.setView(layout);
        AlertDialog alertDialog = builder.create();
        txt_browsing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), SubscriptionPlanNewActivity.class);
                startActivity(intent);
            }
        });
        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), BoostPlanActivity.class);
                startActivity(intent);
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Accepts the connection requestId. On status 200 it sets mChatUser first, because both
     * chat-node writers build their paths from it, then creates both nodes and opens
     * ChatRoomActivity for receiverId.
     */
    private void aceptReqest(String receiverId, String requestId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("connectionId", requestId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        Call<ApiResponse> call = RestClient.getService().acceptRequest(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // The progress dialog is dismissed on every outcome (success, error response
                    // or failure) before any message is shown.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ApiResponse data = response.body();
                    if (data.statusCode == 200) {
                        mChatUser = receiverId;
                        addChatRoom();
                        addChatRoomnew(0);
                        Intent chatRoomIntent = new Intent(getActivity(), ChatRoomActivity.class);
                        chatRoomIntent.putExtra("userId", receiverId);
                        startActivity(chatRoomIntent);
                    } else {
                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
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
     * Writes this user's side of the chat at chats/<current>/<other> in one multi-path update,
     * marked seen with a zero count. ServerValue.TIMESTAMP is replaced by the server's clock.
     */
    public void addChatRoom() {
        Map added_room = new HashMap();
        added_room.put("seen", true);
        added_room.put("time_stamp", ServerValue.TIMESTAMP);
        added_room.put("count", 0);
        added_room.put("block", 0);
        added_room.put("report", 0);

        Map added_room_user_map = new HashMap();
        added_room_user_map.put("chats/" + mCurrentUserId + "/" + mChatUser, added_room);

        mRootReference.updateChildren(added_room_user_map, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    Toast.makeText(getActivity(), "Cannot Add chats feature", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes the mirror node chats/<other>/<current> with seen false, so the other user's side
     * starts unread; a failed write only shows a toast.
     */
    public void addChatRoomnew(int profileData) {
        Map profileMap = new HashMap();
        profileMap.put("seen", false);
        profileMap.put("block", 0);
        profileMap.put("report", 0);
        profileMap.put("time_stamp", ServerValue.TIMESTAMP);
        profileMap.put("count", 0);

        Map profileUserMap = new HashMap();

        profileUserMap.put("chats/" + mChatUser + "/" + mCurrentUserId, profileMap);

        mRootReference.updateChildren(profileUserMap, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null) {
                    Toast.makeText(getActivity(), "Cannot Add chats feature", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Routes a tap on a room row: type 1 opens the chat with its roomId and blockStatus, and any
     * other type opens the user profile.
     */
    @Override
    public void onItemClick(OnlineUserModal data, int position, int type, String userId, String user_name, String profileImage) {
        if (type == 1) {
            // Without braces, the first else binds to the position check and the second to this
            // package check. Packages "5" and "6" allow positions 0 to 19 (position 20 shows the
            // buy dialog), and every other package is never limited.
            if (subscription.getPackageId().equalsIgnoreCase("6") || subscription.getPackageId().equalsIgnoreCase("5"))
                if (position > 19) {
                    showBuyAlert();
                } else {
                    Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("user_name", user_name);
                    intent.putExtra("user_Image", profileImage);
                    intent.putExtra("roomId", data.getId());
                    intent.putExtra("blockStatus", data.getBlockStatus());
                    startActivity(intent);
                }
            else {
                {
                    Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("user_name", user_name);
                    intent.putExtra("user_Image", profileImage);
                    intent.putExtra("roomId", data.getId());
                    intent.putExtra("blockStatus", data.getBlockStatus());
                    startActivity(intent);
                }
            }
        } else {
            // Same braceless structure and position-19 cutoff as the chat branch, but it opens
            // UserDetailActivity with pageNo 1 and the capitalized name.
            if (subscription.getPackageId().equalsIgnoreCase("6") || subscription.getPackageId().equalsIgnoreCase("5"))
                if (position > 19) {
                    showBuyAlert();
                } else {
                    Intent userDetailIntent = new Intent(getActivity(), UserDetailActivity.class);
                    userDetailIntent.putExtra("userId", userId);
                    userDetailIntent.putExtra("pageNo", 1);
                    userDetailIntent.putExtra("userName", Utils.capitalize(user_name));
                    userDetailIntent.putExtra("userPosition", position);
                    userDetailIntent.putExtra("item", data);
                    startActivity(userDetailIntent);
                }
            else {
                {
                    Intent userDetailIntent = new Intent(getActivity(), UserDetailActivity.class);
                    userDetailIntent.putExtra("userId", userId);
                    userDetailIntent.putExtra("pageNo", 1);
                    userDetailIntent.putExtra("userName", Utils.capitalize(user_name));
                    userDetailIntent.putExtra("userPosition", position);
                    userDetailIntent.putExtra("item", data);
                    startActivity(userDetailIntent);
                }
            }
        }
    }

    /**
     * Row holder for a conversation; each setter looks up its child view by id on every call
     * instead of caching it.
     */
    public static class ConvViewHolder extends RecyclerView.ViewHolder {
        View mView;

        public ConvViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        /**
         * A count of 0 hides the badge; any other value is shown as its decimal text.
         */
        public void setCount(long value) {
            TextView countView = mView.findViewById(R.id.txt_count);
            if (value == 0) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(value));
            }
        }

        /**
         * isRead true makes the message bold, and false makes it normal weight; the date text is
         * set as given.
         */
        public void setMessage(String message, boolean isRead, String date, int isMatch) {
            TextView contactNameView = mView.findViewById(R.id.txt_message);
            TextView txt_date = mView.findViewById(R.id.txt_date);
            contactNameView.setText(message);
            txt_date.setText(date);
            if (isRead) {
                contactNameView.setTypeface(contactNameView.getTypeface(), Typeface.BOLD);
            } else {
                contactNameView.setTypeface(contactNameView.getTypeface(), Typeface.NORMAL);
            }
        }

        public void setName(String name) {

            TextView userNameView = mView.findViewById(R.id.txt_name);
            userNameView.setText(name);

        }

        public void setUserImage(String thumb_image, Context context) {
            CircleImageView userImageView = (CircleImageView) mView.findViewById(R.id.img_user);
            // The URL goes through Utils.urlImageConvertor with 140 by 140 before Glide loads it
            // into the circular image.
            Glide.with(context).load(Utils.urlImageConvertor(thumb_image, 140, 140)).into(userImageView);
        }

        /**
         * Only the exact string "1" picks the online drawable; any other value shows the offline
         * one. The indicator is made visible in both cases.
         */
        public void setUserOnline(String online_status) {

            TextView userOnlineView = (TextView) mView.findViewById(R.id.txt_online);
            if (online_status.equals("1")) {

                userOnlineView.setBackgroundResource(R.drawable.online);
                userOnlineView.setVisibility(View.VISIBLE);
            } else {
                userOnlineView.setBackgroundResource(R.drawable.offline);
                userOnlineView.setVisibility(View.VISIBLE);
            }
        }

    }

}
