/*
 * Shows a read-only preview of a date built on an earlier screen and submits it to the server.
 * ClickTabListener runs from onCreate right after ButterKnife.bind, so the bound views exist when
 * it reads every value from Intent extras into fields and fills the views. serviceCreateDate later
 * turns those same fields into the JSON request body. On a successful create it increments the
 * cached subscription's date count, saves it through AppSettings and opens a dialog that returns
 * to MainActivity on a cleared task, optionally sharing the returned URL. Back and the Edit label
 * both just finish the activity.
 */
package com.lanvalor.app.ui.date;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.modal.date.CreateDateData;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateDatePreviewActivity extends PermissionActivity {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.textView_skip)
    TextView textView_skip;

    /**
     * Tags from the "tags" extra, sent unchanged as the "tags" request entry; null if the caller
     * passed no such extra.
     */
    String[] mStringArray;

    @BindView(R.id.img_template)
    ImageView img_template;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_when)
    TextView txt_when;
    @BindView(R.id.txt_except)
    TextView txt_except;
    @BindView(R.id.txt_whopay)
    TextView txt_whopay;
    @BindView(R.id.txt_coast)
    TextView txt_coast;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_reason)
    TextView txt_reason;

    @BindView(R.id.txt_venue)
    TextView txt_venue;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_website)
    TextView txt_website;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_website)
    LinearLayout ll_website;

    File templateFile;
    /**
     * The "" default lasts only until ClickTabListener overwrites it from the extra; an empty
     * value later selects the bundled default image.
     */
    String imageUrl = "";
    String title;
    String description;
    String location;
    boolean isActive;
    boolean isCultural;
    boolean isDining;
    boolean seekingWeekDay;
    boolean seekingWeekEnd;
    boolean seekingDayTime;
    boolean seekingEvening;
    boolean isSpecify;
    /**
     * Replaced from the "whoPay" extra and shown as text; serviceCreateDate maps it to the numeric
     * whoWillPay code.
     */
    String whoPay = "Me";
    String date;
    String payReason;
    String coast;
    String type;
    AppSettings appSettings;
    /**
     * Cached subscription read from AppSettings; after a successful create its date count is
     * increased by one and written back.
     */
    Stat subscription;
    String promoApplied = "No";
    String promoTitle = "";

    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;

    @BindView(R.id.txt_promotion)
    TextView txt_promotion;

    /**
     * Created in onClick just before each request and dismissed in every callback branch, so
     * serviceCreateDate must only run after it has been assigned.
     */
    private Dialog mProgressDialog;
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_date_preview);
        ButterKnife.bind(this);
        ClickTabListener();

    }

    /**
     * Field initialisers run at construction, before onCreate, so these defaults are replaced by
     * the extras read in ClickTabListener. getStringExtra returns null for a missing key, and the
     * later isEmpty and equalsIgnoreCase calls need the caller to supply these extras.
     */
    String promotionId = "";
    String venuePhone = "";
    String venueWebsite = "";
    String venue = "";
    /**
     * Stay 0 when the "lat"/"lng" extras are absent and are sent as-is in the request.
     */
    double currLng = 0, currLat = 0;

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        subscription = appSettings.getSubscription();
        // The header's right-hand label is reused as "Edit"; tapping it finishes this activity and
        // goes back to the previous screen.
        textView_skip.setText(getText(R.string.edit));
        textView_skip.setVisibility(View.VISIBLE);
        txt_hometitle.setText(getString(R.string.preview_date));
        templateFile = (File) getIntent().getSerializableExtra("templateFile");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        description = getIntent().getStringExtra("description");
        isActive = getIntent().getBooleanExtra("isActive", false);
        isCultural = getIntent().getBooleanExtra("isCultural", false);
        isDining = getIntent().getBooleanExtra("isDining", false);
        location = getIntent().getStringExtra("location");
        currLat = getIntent().getDoubleExtra("lat", 0);
        currLng = getIntent().getDoubleExtra("lng", 0);
        isSpecify = getIntent().getBooleanExtra("isSpecify", false);
        seekingWeekDay = getIntent().getBooleanExtra("seekingWeekDay", false);
        seekingWeekEnd = getIntent().getBooleanExtra("seekingWeekEnd", false);
        seekingDayTime = getIntent().getBooleanExtra("seekingDayTime", false);
        seekingEvening = getIntent().getBooleanExtra("seekingEvening", false);
        date = getIntent().getStringExtra("seekingSpecialDate");
        whoPay = getIntent().getStringExtra("whoPay");
        payReason = getIntent().getStringExtra("reason");
        coast = getIntent().getStringExtra("coast");
        mStringArray = getIntent().getStringArrayExtra("tags");
        promotionId = getIntent().getStringExtra("promotionId");
        venuePhone = getIntent().getStringExtra("venuePhone");
        venueWebsite = getIntent().getStringExtra("venueWebsite");
        venue = getIntent().getStringExtra("venue");
        promoApplied = getIntent().getStringExtra("promoApplied");
        promoTitle = getIntent().getStringExtra("promoTitle");
        // The promotion row shows only when the flag equals "yes" in any letter case; any other
        // value hides it.
        if (promoApplied.equalsIgnoreCase("yes")) {
            ll_promotion.setVisibility(View.VISIBLE);
            txt_promotion.setText(promoTitle);
        } else {
            ll_promotion.setVisibility(View.GONE);
        }
        // The "Not Available" placeholder is turned into "", so the single isEmpty check below
        // hides the row and the request sends "" instead of the placeholder text.
        if (venuePhone.equalsIgnoreCase("Not Available")) {
            venuePhone = "";
        }
        if (venueWebsite.equalsIgnoreCase("Not Available")) {
            venueWebsite = "";
        }
        if (venueWebsite.isEmpty()) {
            ll_website.setVisibility(View.GONE);
        } else {
            ll_website.setVisibility(View.VISIBLE);
            txt_website.setText(venueWebsite);
        }
        if (venuePhone.isEmpty()) {
            ll_phone.setVisibility(View.GONE);
        } else {
            ll_phone.setVisibility(View.VISIBLE);
            txt_phone.setText(venuePhone);
        }
        // An empty venue only changes what is displayed; the field stays "", so the request still
        // sends an empty venueName.
        if (venue.isEmpty()) {
            txt_venue.setText("Not Available");
        } else {
            txt_venue.setText(venue);
        }
        // A non-empty URL is loaded through Utils.ImageConvertorHeight with 400; otherwise the
        // bundled default template is loaded. Both paths use the same transform, so they look
        // alike.
        if (!imageUrl.isEmpty()) {
            Picasso.with(this).load(Utils.ImageConvertorHeight(this, imageUrl, 400)).transform(Utils.Transfor2()).into(img_template);
        } else {
            Picasso.with(this).load(R.drawable.ic_deftemp).transform(Utils.Transfor2()).into(img_template);
        }
        txt_title.setText(title);
        txt_location.setText(location);
        txt_except.setText(description);
        txt_coast.setText(coast);
        txt_whopay.setText(whoPay);
        txt_reason.setText("(" + payReason + ")");
        // Each selected type adds a leading space and a trailing comma. For example, active and
        // cultural give " Active, Cultural,", and the final substring turns that into " Active,
        // Cultural".
        String category = "";

        if (isActive) {
            category += " " + "Active" + ",";
        }
        if (isDining) {
            category += " " + "Dining" + ",";
        }
        if (isCultural) {
            category += " " + "Cultural" + ",";
        }

        // Unlike category, the first possible entry adds no leading space. For example, weekday
        // plus evening builds "Weekday, Evening," and the trim below leaves "Weekday, Evening".
        String when = "";
        // A specific date is shown as the raw string from the extra; the day and time flags are
        // listed only when no specific date is chosen.
        if (isSpecify) {
            txt_when.setText(date);
        } else {
            if (seekingWeekDay) {
                when += "" + "Weekday" + ",";
            }
            if (seekingWeekEnd) {
                when += " " + "Weekend" + ",";
            }
            if (seekingDayTime) {
                when += " " + "Daytime" + ",";
            }
            if (seekingEvening) {
                when += " " + "Evening" + ",";
            }

            // Drop the trailing comma
            txt_when.setText(when.substring(0, when.length() - 1));

        }
        txt_category.setText(category.substring(0, category.length() - 1));
    }

    /**
     * One handler serves all six bound views. Submit and invite take the same path, and back and
     * Edit both simply finish.
     */
    @OnClick({R.id.img_back, R.id.textView_skip, R.id.txt_website, R.id.txt_phone, R.id.txt_submit, R.id.txt_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_website:
                // Opens the in-app WebViewActivity with pageNo 1, using the displayed website text
                // as the URL.
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("pageNo", 1);
                intent1.putExtra("url", txt_website.getText().toString());
                startActivity(intent1);
                break;
            case R.id.txt_phone:
                // Dials only when real text is shown. ACTION_DIAL opens the dialer with the number
                // filled in but places no call, and a missing dialer app is caught and shown as a
                // toast.
                if (!txt_phone.getText().toString().isEmpty() && !txt_phone.getText().toString().equalsIgnoreCase("Not Available")) {
                    Utils.hideSoftKeyboard(this);
                    Uri number = Uri.parse("tel:" + txt_phone.getText().toString());
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    try {
                        startActivity(callIntent);
                    } catch (SecurityException | ActivityNotFoundException ex) {
                        Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.txt_submit:
                // The dialog is stored in the field before the request so that the asynchronous
                // callbacks can dismiss it.
                mProgressDialog = Utils.callTransparentDialog(this);
                // Any value other than 1 makes a successful response open the post-create dialog.
                serviceCreateDate(2);
                break;
            case R.id.txt_invite:
                mProgressDialog = Utils.callTransparentDialog(this);
                serviceCreateDate(2);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.textView_skip:
                finish();
                break;
        }
    }

    /**
     * Builds a map from the preview fields, wraps it in a JSONObject, sends it as a UTF-8 JSON
     * body with the user's auth and handles the reply asynchronously. With createDate equal to 1,
     * success only updates the stored counters and shows no dialog.
     */
    private void serviceCreateDate(int createDate) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("dateImageUrl", imageUrl);
        hashMap.put("active", isActive);
        hashMap.put("culture", isCultural);
        hashMap.put("dining", isDining);
        hashMap.put("title", title);
        hashMap.put("description", description);
        hashMap.put("location", location);
        hashMap.put("lng", currLng);
        hashMap.put("lat", currLat);
        hashMap.put("seekingWeekDay", seekingWeekDay);
        hashMap.put("seekingWeekEnd", seekingWeekEnd);
        hashMap.put("seekingDayTime", seekingDayTime);
        hashMap.put("seekingEvening", seekingEvening);
        // A specific date is converted by Utils.datetimeinMilleSec; otherwise seekingSpecialDate
        // is sent as 0. In both branches isSeekingSpecialDate carries the isSpecify flag.
        if (isSpecify) {
            hashMap.put("isSeekingSpecialDate", isSpecify);
            hashMap.put("seekingSpecialDate", Utils.datetimeinMilleSec(date));
        } else {
            hashMap.put("isSeekingSpecialDate", isSpecify);
            hashMap.put("seekingSpecialDate", 0);
        }
        // Ignoring case, "me" gives 0 and "you" gives 1, and any other text, including other
        // wording, gives 2; for example "Me" is sent as 0.
        if (whoPay.equalsIgnoreCase("me")) {
            hashMap.put("whoWillPay", 0);
        } else if (whoPay.equalsIgnoreCase("you")) {
            hashMap.put("whoWillPay", 1);
        } else {
            hashMap.put("whoWillPay", 2);
        }
        hashMap.put("cost", coast);
        hashMap.put("tags", mStringArray);
        hashMap.put("whoWillPayReason", payReason);
        hashMap.put("promotionId", promotionId);
        hashMap.put("venueName", venue);
        hashMap.put("venuePhone", venuePhone);
        hashMap.put("venueWebsite", venueWebsite);

        JSONObject jsonObject = new JSONObject(hashMap);
        String jsonString = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonString));


        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callbacks may touch views and dialogs.
        Call<CreateDateData> call = RestClient.getService().createDate(getUserAuth(), body);
        call.enqueue(new Callback<CreateDateData>() {
            @Override
            public void onResponse(Call<CreateDateData> call, Response<CreateDateData> response) {
                // Two levels of success apply: the HTTP status must be 2xx and the body's own
                // statusCode must then be 200.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    CreateDateData APIResponse = response.body();

                    if (APIResponse.statusCode == 200) {
                        // The local count is increased rather than fetched again, then saved
                        // together with the "firstDateCreated" flag so other screens can read
                        // both.
                        subscription.setTotalDateCreated((subscription.getTotalDateCreated() + 1));
                        appSettings.saveSubscription(subscription);
                        appSettings.saveString("firstDateCreated", "yes");
                        if (createDate != 1) {
                            AlertCreateDate(APIResponse);
                        }
                    } else {
                        // Any body statusCode other than 200 shows the server's messages in a
                        // dialog, and nothing is saved.
                        Utils.showMessageDialog(CreateDatePreviewActivity.this, "", APIResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A non-2xx HTTP reply shows the generic ApiError.SERVER_ERROR message.
                    Utils.showMessageDialog(CreateDatePreviewActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<CreateDateData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call is dropped silently; any other failure is printed and passed to
                // ApiError with this activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(CreateDatePreviewActivity.this, t);
                }
            }
        });
    }

    /**
     * Shows the post-create dialog from a custom layout. Touching outside does not close it, so
     * the user has to choose a button. Both buttons restart MainActivity with CLEAR_TASK and
     * NEW_TASK, which removes this activity and the whole back stack.
     */
    public void AlertCreateDate(CreateDateData apiResponse) {
        AlertDialog.Builder alertadd = new AlertDialog.Builder(this, R.style.CustomDialog);
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.alert_createdate, null);
        TextView txt_editdate = view.findViewById(R.id.txt_editdate);
        TextView txt_invite = view.findViewById(R.id.txt_invite);
        alertadd.setView(view);
        final AlertDialog alertDialog = alertadd.create();
        alertDialog.setCanceledOnTouchOutside(false);
        txt_editdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(CreateDatePreviewActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        txt_invite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(CreateDatePreviewActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // The share chooser starts after MainActivity so it appears on top of the new
                // task, carrying the share URL from the response data.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "" + apiResponse.getData().getShareUrl());
                startActivity(Intent.createChooser(sharingIntent, "Share via..."));
            }
        });

        alertDialog.show();
    }

}
