/*
 * Shows a date request built from intent extras: the date's image, name and city, and the owner's
 * photo, name with age and city. ClickTabListener does all the work and is called from onCreate
 * after the layout is set. A subclass that overrides it and calls super therefore still gets the
 * views and values found here.
 */
package com.lanvalor.app.ui.date.request;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvalor.app.R;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Shows a date request the user already sent: the date and its owner. SendDateRequestActivity
 * extends it to preview a new request before sending it.
 */
public class ViewDateRequestActivity extends PermissionActivity {
    TextView txt_hometitle, txt_message;
    /**
     * Each is read from the intent extra of the same name; a missing extra leaves it null.
     */
    String dateId, dateName, userName, userImage, dateImage, userAge, userCity, dateCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_date_request);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        dateId = getIntent().getStringExtra("dateId");
        dateName = getIntent().getStringExtra("dateName");
        userName = getIntent().getStringExtra("userName");
        userImage = getIntent().getStringExtra("userImage");
        dateImage = getIntent().getStringExtra("dateImage");
        userAge = getIntent().getStringExtra("userAge");
        userCity = getIntent().getStringExtra("userCity");
        dateCity = getIntent().getStringExtra("dateCity");
        txt_hometitle = findViewById(R.id.txt_hometitle);
        txt_message = findViewById(R.id.txt_message);
        txt_hometitle.setText(R.string.view_request);
        txt_message.setText(String.format(getString(R.string.request_already_sent), userName));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        RequestOptions requestOptions = new RequestOptions();
        // Glide applies CenterCrop first and then rounds the corners with a 10 pixel radius.
        requestOptions.transforms(new CenterCrop(), new RoundedCorners(10));
        Glide.with(this).load(dateImage).apply(requestOptions).into((ImageView) findViewById(R.id.img_date));
        ((TextView) findViewById(R.id.txt_datename)).setText(dateName);
        ((TextView) findViewById(R.id.txt_datecity)).setText(dateCity);
        // Picasso loads the user image through Utils.urlImageConvertor with 250 by 250 and then
        // applies Utils.Transfor1.
        Picasso.with(this).load(Utils.urlImageConvertor(userImage, 250, 250)).transform(Utils.Transfor1())
                .into((ImageView) findViewById(R.id.img_user));
        String nameAge = userName;
        try {
            // userAge holds a birth timestamp such as "1990-05-01T00:00:00.000", read as GMT. The
            // age shown is the year difference to now from Utils.getDiffYears, appended after two
            // spaces, giving e.g. "name  34".
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            nameAge = userName + "  " + Utils.getDiffYears(formatter.parse(userAge), new Date());
        } catch (Exception e) {
            // no age shown when the birth date can't be parsed
        }
        ((TextView) findViewById(R.id.txt_name)).setText(nameAge);
        ((TextView) findViewById(R.id.txt_city)).setText(userCity);
    }
}
