/*
 * Lets the user write a personal message for a date request and forwards it, with the details it
 * received, to SendDateRequestActivity. onCreate binds the views, then ClickTabListener installs a
 * live character counter, reads the Intent extras, and fills the headline, the prompt and the
 * rounded date image. Submit moves on only when checkValidField finds a non-empty trimmed message.
 * That check also stores the message in the field the outgoing Intent reads. Taps on the upper
 * area or the header only dismiss the keyboard.
 */
package com.lanvalor.app.ui.date.request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

public class DateRequestActivity extends PermissionActivity {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.txt_dateidea)
    TextView txt_dateidea;
    @BindView(R.id.img_date)
    ImageView img_date;
    @BindView(R.id.txt_pmsg)
    TextView txt_pmsg;
    @BindView(R.id.edt_message)
    EditText edt_message;
    @BindView(R.id.txt_msgcount)
    TextView txt_msgcount;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    /**
     * Copied from Intent extras and passed on unchanged; message instead is filled by
     * checkValidField.
     */
    String dateId, dateName, dateImage, userName, dateCity, userImage, userAge, userCity, message;
    /**
     * Matches the getIntExtra fallback below, so a missing extra still forwards 100.
     */
    int isOnline = 100;
    int pageNo = 9909;
    /**
     * Serializable user model received under "id" and forwarded under the same key.
     */
    UserModal id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_request);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        edt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Colour bands by current length: up to 150 green, 151 to 180 yellow, above 180
                // red. The label counts down from 200, so 160 characters shows "Max 40" in yellow.
                int max = 180;
                if (s.length() <= 150) {
                    txt_msgcount.setTextColor(getResources().getColor(R.color.txt_greenmax));
                } else if (s.length() <= max && s.length() > 150) {
                    txt_msgcount.setTextColor(getResources().getColor(R.color.yellow));
                } else {
                    txt_msgcount.setTextColor(getResources().getColor(R.color.btn_red));
                }
                txt_msgcount.setText(String.valueOf("Max " + (200 - s.length())));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        txt_hometitle.setText(getString(R.string.date_request));
        userName = getIntent().getStringExtra("userName");
        dateId = getIntent().getStringExtra("dateId");
        dateName = getIntent().getStringExtra("dateName");
        dateImage = getIntent().getStringExtra("dateImage");
        userImage = getIntent().getStringExtra("userImage");
        userAge = getIntent().getStringExtra("userAge");
        userCity = getIntent().getStringExtra("userCity");
        dateCity = getIntent().getStringExtra("dateCity");
        pageNo = getIntent().getIntExtra("pageNo", 9909);
        isOnline = getIntent().getIntExtra("isOnline", 100);
        id = (UserModal) getIntent().getSerializableExtra("id");


        txt_dateidea.setText(String.format(getString(R.string.date_idea), userName));
        // The possessive is built by appending " 's" to the name before it is formatted into the
        // string.
        txt_pmsg.setText(String.format(getString(R.string.here_is_yourchance), userName + " 's"));
        RequestOptions requestOptions = new RequestOptions();
        // Center-crops first, then rounds the corners with a radius of 10 pixels.
        requestOptions.transforms(new CenterCrop(), new RoundedCorners(10));
        Glide.with(this).load(dateImage).apply(requestOptions).into(img_date);



        // ll_upper and header serve only as tap targets that hide the soft keyboard.
        findViewById(R.id.ll_upper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(DateRequestActivity.this);

            }
        });
        findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(DateRequestActivity.this);

            }
        });

    }

    @OnClick({R.id.txt_submit, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                Utils.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.txt_submit:
                Utils.hideSoftKeyboard(this);

                // Validation must run first because it sets message, which the extras below read.
                if (checkValidField()) {
                    Intent i = new Intent(this, SendDateRequestActivity.class);
                    i.putExtra("dateId", dateId);
                    i.putExtra("dateName", dateName);
                    i.putExtra("userName", userName);
                    i.putExtra("userImage", userImage);
                    i.putExtra("dateImage", dateImage);
                    i.putExtra("userAge", userAge);
                    i.putExtra("userCity", userCity);
                    i.putExtra("dateCity", dateCity);
                    // Sends 1 here whatever pageNo was received.
                    i.putExtra("pageNo", 1);
                    i.putExtra("message", message);
                    i.putExtra("isOnline", isOnline);
                    i.putExtra("id", id);
                    startActivity(i);

                }
                break;
        }
    }

    private boolean checkValidField() {
        boolean valid = true;
        // Trimming makes whitespace-only input count as empty, which is rejected with a toast.
        // Accepted text is stored trimmed.
        message = edt_message.getText().toString().trim();
        if (message.isEmpty()) {
            Utils.showToast(this, getString(R.string.empty_message));
            valid = false;
        }

        return valid;
    }
}
