/*
 * Shows the signed-in user's dates that are not yet on the calendar, fetched from the server on
 * every resume and listed in a one-column grid. Tapping a row sends a type code back through
 * onItemClick: type 1 opens a bottom sheet that adds the date to the calendar, and types 2 and 3
 * open DateDetailActivity. Adding needs the fields dateId, datePos and dateListModal to be set
 * first by onItemClick and AlertDate, because serviceaddCalendar reads them rather than taking
 * arguments. One shared progress dialog, mProgressDialog, is opened before a request and dismissed
 * in every callback path.
 */
package com.lanvalor.app.ui.date;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.SelectDateTimeAdapter;
import com.lanvalor.app.modal.date.DateListData;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.message.ChatRequestRoom;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row taps from SelectDateTimeAdapter through OnItemClickListener.
 */
public class SelectDateActivity extends PermissionActivity implements SelectDateTimeAdapter.OnItemClickListener {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.txt_other)
    TextView txt_other;
    @BindView(R.id.no_txt)
    TextView no_txt;

    /**
     * Loading overlay shared by all requests; each request path replaces or reuses this one field,
     * so only the most recent dialog stays reachable.
     */
    private Dialog mProgressDialog;


    /**
     * Both are refreshed from each successful list response; limit is what the next getDate call
     * sends.
     */
    boolean isnext = false;
    int limit = 0;

    List<DateListModal> dataList;
    SelectDateTimeAdapter dateAdapter;
    /**
     * Handed to every adapter that getDate creates, so taps on any rebuilt list reach onItemClick.
     */
    SelectDateTimeAdapter.OnItemClickListener listener = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);
        ButterKnife.bind(this);
        // Views must already be bound by ButterKnife.bind before ClickTabListener touches them.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        GridLayoutManager manager = new GridLayoutManager(SelectDateActivity.this, 1);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());

        txt_other.setVisibility(View.GONE);
        txt_other.setText(getText(R.string.archived));
        txt_other.setTextSize(14);
        txt_hometitle.setTextSize(16);
        txt_hometitle.setText(getString(R.string.select_date));
    }

    @Override
    protected void onResume() {
        // The first resume creates the overlay; later resumes dismiss the existing one before the
        // list is fetched again.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.callTransparentDialog(SelectDateActivity.this);
        } else {
            mProgressDialog.dismiss();
        }
        // Runs on every resume, so coming back from DateDetailActivity reloads the list with the
        // limit the server last returned.
        getDate(limit);
        super.onResume();
    }


    @OnClick({R.id.img_back, R.id.txt_other})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }


    /**
     * Sends limit as the only parameter; a 200 status in the body replaces the whole adapter, and
     * any other status shows the server's message in no_txt.
     */
    private void getDate(int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        RestClient.getService().getUnaddedCalendarDate(getUserAuth(), map).enqueue(new Callback<DateListData>() {
            @Override
            public void onResponse(Call<DateListData> call, Response<DateListData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.hideSoftKeyboard(SelectDateActivity.this);
                    DateListData data = response.body();
                    // HTTP success and the body's statusCode are checked separately; a successful
                    // HTTP call can still carry a non-200 status.
                    if (data.statusCode == 200) {
                        no_txt.setVisibility(View.GONE);
                        // The server's limit is stored for the next request, so the value sent by
                        // a later resume comes from this response and not from the starting 0.
                        SelectDateActivity.this.limit = data.getLimit();
                        isnext = data.isIsNext();
                        dataList = data.getData();
                        // A new adapter is built each time, so the list is replaced, not appended
                        // to.
                        dateAdapter = new SelectDateTimeAdapter(SelectDateActivity.this, dataList, listener, "all");
                        mRecyclerview.setAdapter(dateAdapter);
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(data.messages);
                    }
                } else {
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(SelectDateActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<DateListData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call only dismisses the overlay; any other failure is passed to
                // ApiError and the empty-state text is shown.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SelectDateActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException) {
                    } else {
                    }
                }

            }
        });
    }


    String dateId = "";
    int datePos = -1;

    /**
     * Resets the selection first so that a type 3 tap leaves dateId empty and datePos at -1; only
     * types 1 and 2 record the tapped row.
     */
    @Override
    public void onItemClick(final DateListModal model, final int position, int type) {
        dateId = "";
        datePos = -1;
        if (type == 1) {
            dateId = model.getId();
            datePos = position;
            AlertDate(model);
        } else if (type == 2) {
            dateId = model.getId();
            datePos = position;
            Intent intent = new Intent(SelectDateActivity.this, DateDetailActivity.class);
            intent.putExtra("dateId", model.getId());
            intent.putExtra("dateuserId", model.getUserId().getId());
            // Types 2 and 3 send the same extras: the date id, the id of the date's user, and page
            // number 1.
            intent.putExtra("pageNo", 1);
            startActivity(intent);

        } else if (type == 3) {
            Intent intent = new Intent(SelectDateActivity.this, DateDetailActivity.class);
            intent.putExtra("dateId", model.getId());
            intent.putExtra("dateuserId", model.getUserId().getId());
            intent.putExtra("pageNo", 1);
            startActivity(intent);
        }
    }

    DateListModal dateListModal;

    /**
     * Keeps the model in dateListModal for serviceaddCalendar, then offers cancel or add in a
     * bottom sheet.
     */
    public void AlertDate(DateListModal model) {

        final BottomSheetDialog dialog = new BottomSheetDialog(SelectDateActivity.this, R.style.CustomDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_unarchive, null);
        dialog.setContentView(dialogView);
        dialog.show();

        dateListModal = model;
        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txt_editdate = (TextView) dialogView.findViewById(R.id.txt_editdate);
        txt_editdate.setText("Add to Calendar");

        txt_cancel.setOnClickListener(view -> dialog.dismiss());

        txt_editdate.setOnClickListener(view -> {
            dialog.dismiss();
            // For a special date the booking time comes from the model, so serviceaddCalendar
            // ignores the bookdate passed here; otherwise the user picks a time in AlertConfirm
            // first.
            if (model.isIsSeekingSpecialDate()) {
                mProgressDialog = Utils.callTransparentDialog(SelectDateActivity.this);
                String bookdate = "";
                serviceaddCalendar(bookdate);
            } else
                AlertConfirm("");
        });
    }

    /**
     * If the overlay is already showing it is dismissed; otherwise a new one is created. On a 200
     * status the row at position is removed from the adapter's list and the list is redrawn.
     */
    private void deleteDtae(String dateId, final int position) {
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        else
            mProgressDialog = Utils.callTransparentDialog(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateId", dateId);
        // The map is sent as a JSON object body, for example {"dateId":"abc"}.
        RequestBody bodyy = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RestClient.getService().deleteDate(getUserAuth(), bodyy).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    Utils.hideSoftKeyboard(SelectDateActivity.this);
                    ApiResponse modal = response.body();

                    if (modal.statusCode == 200) {
                        dateAdapter.ItemList.remove(position);
                        dateAdapter.notifyDataSetChanged();
                    } else
                        Utils.showMessageDialog(SelectDateActivity.this, "", modal.messages);

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(SelectDateActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SelectDateActivity.this, t);
                    if (t instanceof ConnectException) {
                    } else {
                    }
                }
            }
        });
    }

    /**
     * Must follow a type 1 tap and AlertDate, which set dateId, datePos and dateListModal; the
     * first chat room's id goes into the request, so a date with no rooms makes get(0) throw.
     */
    private void serviceaddCalendar(String bookdate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateId", dateId);

        map.put("roomId", ((ChatRequestRoom) dateListModal.getdateChatRooms().get(0)).getId());
        if(dateListModal.isIsSeekingSpecialDate())
        {
            // The special date is first converted by Utils.getSeeking and then turned into
            // milliseconds, the same unit used for a time the user picks.
            map.put("bookdate", Utils.datetimeinMilleSec(Utils.getSeeking(dateListModal.getSeekingSpecialDate())));
        }
        else
            map.put("bookdate", Utils.datetimeinMilleSec(bookdate));
        RequestBody bodyy = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RestClient.getService().addtoCalendar(getUserAuth(), bodyy).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    ApiResponse modal = response.body();

                    if (modal.statusCode == 200) {
                        // Removes by the position stored at tap time, so the list must not have
                        // been rebuilt between the tap and this response.
                        dateAdapter.ItemList.remove(datePos);
                        dateAdapter.notifyDataSetChanged();
                    } else
                        Utils.showMessageDialog(SelectDateActivity.this, "", modal.messages);

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(SelectDateActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(SelectDateActivity.this, t);
                }
            }
        });
    }

    /**
     * Shows a dialog with a date field that Utils.getcurrentDateTime fills when tapped; submit
     * refuses an empty field with a toast, otherwise opens the overlay and calls
     * serviceaddCalendar with the field's text.
     */
    public void AlertConfirm(String seekdate) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectDateActivity.this, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(SelectDateActivity.this);
        final View dialogView = inflater.inflate(R.layout.alert_settime, null);
        final TextView edt_date = (EditText) dialogView.findViewById(R.id.edt_date);
        TextView submitView = (TextView) dialogView.findViewById(R.id.txt_submit);
        edt_date.setEnabled(true);
        edt_date.setFocusable(true);

        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        submitView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (edt_date.getText().toString().isEmpty()) {
                    Utils.showToast(SelectDateActivity.this, getString(R.string.empty_date));
                } else {
                    alertDialog.dismiss();
                    mProgressDialog = Utils.callTransparentDialog(SelectDateActivity.this);
                    serviceaddCalendar(edt_date.getText().toString());
                }
            }
        });

        edt_date.setOnClickListener(view -> Utils.getcurrentDateTime(edt_date, SelectDateActivity.this, 1, 0, 0, 0, 0, 0));

        alertDialog.show();

        // Set once the dialog is showing, widening its window to full screen width with its height
        // fitted to the content.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


}
