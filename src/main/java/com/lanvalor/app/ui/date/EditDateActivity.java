/*
 * Loads one stored date into the shared form and saves edits back with a single edit-date call.
 * ClickTabListener reads "dateId", shows a progress dialog and requests date-details. On status
 * 200, fillDate copies every stored value into the widgets, including the seeking choices, payer,
 * cost and first promotion. The camera icon is always hidden and the venue never takes focus,
 * whichever template mode is chosen. onSubmit runs after the base validation, sends the form as
 * JSON and finishes the screen on status 200.
 */
package com.lanvalor.app.ui.date;

import android.app.Dialog;
import android.view.View;

import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.DateDetailData;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits one of the user's dates ("dateId"): loads it from date-details and saves it with
 * edit-date, which also re-activates an archived date. Its picture stays as it is.
 */
public class EditDateActivity extends DateFormActivity {
    /**
     * promotionId stays empty unless the loaded date has a promotion.
     */
    String dateId, promotionId = "";
    private Dialog mProgressDialog;

    @Override
    public void ClickTabListener() {
        // The base call ends in setTemplateMode(false), which already runs this class's override.
        super.ClickTabListener();
        txt_hometitle.setText(R.string.edit_date);
        dateId = getIntent().getStringExtra("dateId");
        // The dialog is created before the request so both callbacks can dismiss it.
        mProgressDialog = Utils.callTransparentDialog(this);
        getDateDetail();
    }

    private void getDateDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dateId", dateId);
        // The request carries the signed-in user's id as well as the date id.
        map.put("userId", new AppSettings(this).getPersonDetail().getId());
        RestClient.getService().getDatedetail(getUserAuth(), map).enqueue(new Callback<DateDetailData>() {
            @Override
            public void onResponse(Call<DateDetailData> call, Response<DateDetailData> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!response.isSuccessful()) {
                    Utils.showMessageDialog(EditDateActivity.this, "", ApiError.SERVER_ERROR);
                } else if (response.body().statusCode == 200) {
                    fillDate(response.body().getData());
                } else {
                    Utils.showMessageDialog(EditDateActivity.this, "", response.body().messages);
                }
            }

            @Override
            public void onFailure(Call<DateDetailData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditDateActivity.this, t);
                }
            }
        });
    }

    @Override
    void setTemplateMode(boolean template) {
        super.setTemplateMode(template);
        // This runs after the base logic, so it replaces the visibility the base sets in edit
        // mode.
        img_camera.setVisibility(View.GONE);
        // The venue is picked through Places here (its click is bound), not typed.
        edt_venue.setFocusable(false);
    }

    void fillDate(DateListModal1 d) {
        fillForm(d.getTitle(), d.getDescription(), d.getLocation(), d.getDateImageUrl(), d.getVenueName(), d.getVenuePhone(),
                d.getVenueWebsite(), d.isActive(), d.isCulture(), d.isDining(), d.getGeoAddress(), d.getTags());
        // Template mode follows the stored flag or an "isTemplate" extra. It runs after fillForm
        // so the venue rows see the loaded text.
        setTemplateMode(d.isTemplate() || getIntent().getBooleanExtra("isTemplate", false));
        if (d.isIsSeekingSpecialDate()) {
            // Checking chkspecify first makes the base listener disable the four general options
            // and enable edt_date, which then takes the formatted date.
            chkspecify.setChecked(true);
            edt_date.setText(Utils.getSeeking(d.getSeekingSpecialDate()));
        } else {
            chk_weekday.setChecked(d.isSeekingWeekDay());
            chk_weekend.setChecked(d.isSeekingWeekEnd());
            chkdaytime.setChecked(d.isSeekingDayTime());
            chkevening.setChecked(d.isSeekingEvening());
        }
        // 0 means me, 1 means you and any other value means both; onSubmit maps back the same way.
        rdgpay.check(d.getWhoWillPay() == 0 ? R.id.rdme : d.getWhoWillPay() == 1 ? R.id.rdyou : R.id.rdboth);
        edt_reason.setText(d.getWhoWillPayReason());
        // indexOf gives -1 for a cost not in coastList, which is clamped to position 0 and fails
        // validation until the user picks one. For example, "$$" selects position 3.
        spn_coast.setSelection(Math.max(0, coastList.indexOf(d.getCost())));
        if (d.getPromotions() != null && d.getPromotions().size() != 0) {
            // Only the first promotion's id is kept.
            promotionId = d.getPromotions().get(0).getPromotionId().get_id();
        }
    }

    /**
     * Sends the form with the keys create-date takes, plus the dateId.
     */
    @Override
    void onSubmit() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("dateId", dateId);
        // imageUrl is the value fillForm loaded, since this screen hides the picture picker.
        hashMap.put("dateImageUrl", imageUrl);
        hashMap.put("active", chkActive.isChecked());
        hashMap.put("culture", chkCultural.isChecked());
        hashMap.put("dining", chkDining.isChecked());
        hashMap.put("title", title);
        hashMap.put("description", description);
        hashMap.put("location", location);
        hashMap.put("lng", lng);
        hashMap.put("lat", lat);
        hashMap.put("seekingWeekDay", chk_weekday.isChecked());
        hashMap.put("seekingWeekEnd", chk_weekend.isChecked());
        hashMap.put("seekingDayTime", chkdaytime.isChecked());
        hashMap.put("seekingEvening", chkevening.isChecked());
        hashMap.put("isSeekingSpecialDate", chkspecify.isChecked());
        // The shown date text is converted to milliseconds; with no specific date, 0 is sent.
        hashMap.put("seekingSpecialDate", chkspecify.isChecked() ? Utils.datetimeinMilleSec(edt_date.getText().toString()) : 0);
        // This is the reverse of the mapping in fillDate: you is 1, both is 2, and anything else
        // is 0.
        hashMap.put("whoWillPay", rdgpay.getCheckedRadioButtonId() == R.id.rdyou ? 1 : rdgpay.getCheckedRadioButtonId() == R.id.rdboth ? 2 : 0);
        hashMap.put("cost", coast);
        hashMap.put("tags", new JSONArray(mTagContainerLayout.getTags()));
        hashMap.put("whoWillPayReason", reason);
        hashMap.put("promotionId", promotionId);
        hashMap.put("venueName", venue);
        hashMap.put("venuePhone", venuePhone);
        hashMap.put("venueWebsite", venueWebsite);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(hashMap).toString());
        // A fresh dialog replaces the one from loading, so this request's callbacks dismiss the
        // right one.
        mProgressDialog = Utils.callTransparentDialog(this);
        RestClient.getService().editDate(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!response.isSuccessful()) {
                    Utils.showMessageDialog(EditDateActivity.this, "", ApiError.SERVER_ERROR);
                } else if (response.body().statusCode == 200) {
                    Utils.showToast(EditDateActivity.this, response.body().messages);
                    // The screen closes only after status 200. Other statuses keep the form open
                    // with the server's message.
                    finish();
                } else {
                    Utils.showMessageDialog(EditDateActivity.this, "", response.body().messages);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditDateActivity.this, t);
                }
            }
        });
    }
}
