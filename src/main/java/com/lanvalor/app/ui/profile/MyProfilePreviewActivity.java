/*
 * Shows a read-only preview of the stored user's profile, taken from AppSettings: the name with
 * age, intro, about, occupation and profile photo. The same fill-in work runs in ClickTabListener
 * at creation and again in onResume, so coming back from the edit screen shows fresh data.
 * onResume shows first and last name, while ClickTabListener shows first name only. Clicks go
 * back, open EditProfileActivity, or mark compatibility and pass the user to
 * Firebase.requestLocationUpdates.
 */
package com.lanvalor.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.EditProfile.EditProfileActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Firebase;
import com.lanvalor.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MyProfilePreviewActivity extends PermissionActivity {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.txt_intro)
    TextView txt_intro;
    @BindView(R.id.txt_aboutme)
    TextView txt_aboutme;
    @BindView(R.id.txt_occupation)
    TextView txt_occupation;

    /**
     * Both fields are reloaded in onResume. onClick's submit case reads them later.
     */
    AppSettings appSettings;
    UserModal userModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_preview);
        // Binding must follow setContentView, and ClickTabListener must follow binding because it
        // writes to the bound views.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(R.string.preview_profile);

        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        // date is now. d2 also starts as now, so if the birth date cannot be read the age is
        // computed between two equal instants.
        Date date=new Date();
        Date d2=new Date();
        try {
            // Expects a timestamp such as 1990-05-12T00:00:00.000, read as GMT. parse(String)
            // stops after the pattern, so trailing text after the milliseconds is ignored.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // A null date of birth or text that does not match raises an exception. It is
            // swallowed here, and d2 keeps its default.
            d2 = formatter.parse(userModal.getDob());
        } catch (Exception e) {
        }
        int age = Utils.getDiffYears(d2, date);
        // Shows the first name, then a comma and the age with no space between them.
        txt_name.setText(Utils.capitalize(userModal.getFirstName())+","+age);
        txt_intro.setText(userModal.getInto());
        txt_aboutme.setText(userModal.getAbout());
        txt_occupation.setText(userModal.getOccupation());
        txt_city.setVisibility(View.GONE);
        // Loads only the first image flagged as the profile image, requested at 240 by 240 through
        // urlImageConvertor. If none is flagged, img_user keeps whatever the layout gives it.
        for (int i = 0; i <userModal.getImageURLs().size(); i++) {
            if(userModal.getImageURLs().get(i).isIsProfile()){
                Glide.with(MyProfilePreviewActivity.this).load(Utils.urlImageConvertor(userModal.getImageURLs().get(i).getImageUrl(),240,240)).into(img_user);
                break;
            }
        }
    }

    @OnClick({R.id.txt_submit,R.id.txt_edit,R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_edit:
                Intent in = new Intent(MyProfilePreviewActivity.this, EditProfileActivity.class);
                in.putExtra("pageNo", 1);
                // The edit screen opens on top of this one, so returning triggers onResume, which
                // rereads settings and redraws.
                startActivity(in);
                break;
            case R.id.txt_submit:
                // Stores "yes" under compatability before requesting location.
                // MyProfileSuccessActivity writes "No" to the same key.
                appSettings.saveString("compatability","yes");
                Firebase.requestLocationUpdates(userModal, MyProfilePreviewActivity.this);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after onCreate, so the values set in
        // ClickTabListener are redrawn at once from freshly read settings.
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        txt_intro.setText(userModal.getInto());
        txt_aboutme.setText(userModal.getAbout());
        txt_occupation.setText(userModal.getOccupation());
        txt_city.setVisibility(View.GONE);
        Date date=new Date();
        Date d2=new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            d2 = formatter.parse(userModal.getDob());
        } catch (Exception e) {
        }
        int age = Utils.getDiffYears(d2, date);
        // Unlike ClickTabListener, this joins first and last name with a space before adding the
        // comma and age.
        txt_name.setText(Utils.capitalize(userModal.getFirstName()+" "+userModal.getLastName())+","+age);
        for (int i = 0; i <userModal.getImageURLs().size(); i++) {
            if(userModal.getImageURLs().get(i).isIsProfile()){
                Glide.with(MyProfilePreviewActivity.this).load(Utils.urlImageConvertor(userModal.getImageURLs().get(i).getImageUrl(),240,240)).into(img_user);
                break;
            }
        }
        // super.onResume is called last, after the views are filled.
        super.onResume();
    }
}
