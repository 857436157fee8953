/*
 * Lists the signed-in user's dates and routes taps on them to editing, to detail, or back to the
 * caller. ClickTabListener reads pageNo, defaulting to 35, wires the toolbar and shows the
 * archived-dates link only for pageNo 36. onResume shows a progress dialog and fetches the list,
 * so each return to this screen rebuilds the adapter from fresh data. onItemClick receives the
 * adapter's action codes and either starts EditDateActivity or DateDetailActivity, or sets result
 * 35 with the chosen date and finishes.
 */
package com.lanvalor.app.ui.date;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.MyeDateAdapter;
import com.lanvalor.app.modal.date.DateListData1;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own dates. pageNo 36 (profile) manages them: the three-dot edits a date. Otherwise
 * (chat, request 35) the share icon returns the picked date as "data" with result 35.
 */
public class MyAllDatesActivity extends PermissionActivity implements MyeDateAdapter.OnItemClickListener {
    RecyclerView mRecyclerview;
    LinearLayout no_txt;
    /**
     * pageNo is 35 unless the intent says otherwise, and it is passed to the adapter on each load.
     */
    int pageNo = 35;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_dates);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        pageNo = getIntent().getIntExtra("pageNo", 35);
        mRecyclerview = findViewById(R.id.mRecyclerview);
        no_txt = findViewById(R.id.no_txt);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.txt_hometitle)).setText(R.string.my_dates);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // Managing (pageNo 36) also reaches the archived dates.
        findViewById(R.id.txt_other).setVisibility(pageNo == 36 ? View.VISIBLE : View.GONE);
        findViewById(R.id.txt_other).setOnClickListener(v -> startActivity(new Intent(this, ArchivedDatesActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an edited date shows its new values.
        mProgressDialog = Utils.callTransparentDialog(this);
        getDate();
    }

    private void getDate() {
        HashMap<String, Object> map = new HashMap<>();
        // Every request sends limit 0.
        map.put("limit", 0);
        RestClient.getService().getMyDates(getUserAuth(), map).enqueue(new Callback<DateListData1>() {
            @Override
            public void onResponse(Call<DateListData1> call, Response<DateListData1> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    DateListData1 modal = response.body();
                    // A non-200 status and an empty list both clear the adapter and show the empty
                    // message, so no rows from an earlier load remain.
                    if (modal.statusCode == 200 && modal.getData().size() != 0) {
                        no_txt.setVisibility(View.GONE);
                        // The adapter gets this screen as its listener, the "all" label and
                        // pageNo.
                        mRecyclerview.setAdapter(new MyeDateAdapter(MyAllDatesActivity.this, modal.getData(), MyAllDatesActivity.this, "all", pageNo));
                    } else {
                        mRecyclerview.setAdapter(null);
                        no_txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful HTTP response keeps whatever adapter was set before and
                    // shows the empty message along with the server-error dialog.
                    no_txt.setVisibility(View.VISIBLE);
                    Utils.showMessageDialog(MyAllDatesActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<DateListData1> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(MyAllDatesActivity.this, t);
                    // The empty message appears only for calls that were not cancelled.
                    no_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Actions from MyeDateAdapter: 1 three-dot, 2 row, 3 owner photo, 4 share.
     */
    @Override
    public void onItemClick(DateListModal1 item, int position, int istype) {
        if (istype == 1) {
            Intent intent = new Intent(this, EditDateActivity.class);
            intent.putExtra("dateId", item.getId());
            // Edit opens with pageNo 1 and only the id; EditDateActivity loads the rest itself.
            intent.putExtra("pageNo", 1);
            startActivity(intent);
        } else if (istype == 4) {
            Intent intent = new Intent();
            intent.putExtra("data", item);
            // The caller reads the picked date from "data" under result code 35, and finish
            // returns at once.
            setResult(35, intent);
            finish();
        } else if (istype == 2) {
            Intent intent = new Intent(this, DateDetailActivity.class);
            // Detail opens with pageNo 12, the date id, its owner's id and its title. Code 3 and
            // any other value do nothing in this handler.
            intent.putExtra("pageNo", 12);
            intent.putExtra("dateId", item.getId());
            intent.putExtra("dateuserId", item.getUserId().getId());
            intent.putExtra("title", item.getTitle());
            startActivity(intent);
        }
    }
}
