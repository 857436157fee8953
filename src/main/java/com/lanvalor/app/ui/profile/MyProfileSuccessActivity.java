/*
 * Shows a completion screen with the user's first name and profile photo. On creation it resets
 * three AppSettings flags (profileComplete, compatability, browsePreference) to "No". Submit moves
 * on to CompleteProfileAddmore1Activity and closes this screen, while browse passes the stored
 * user to Firebase.requestLocationUpdates. addNotification posts a notification that opens
 * MainActivity at a given page.
 */
package com.lanvalor.app.ui.profile;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Firebase;
import com.lanvalor.app.utils.Utils;

public class MyProfileSuccessActivity extends PermissionActivity {
    @BindView(R.id.txt_message)
    TextView txt_message;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.txt_name)
    TextView txt_name;
    String titlePref = "";
    String bodyPref = "";
    String titleComp = "";
    String bodyComp = "";
    Intent intent1 = new Intent();
    int pageNoPref = 100;
    int pageNoComp = 100;
    /**
     * Set in ClickTabListener and read by onClick's browse case.
     */
    AppSettings appSettings;
    UserModal userModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_success);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();

        txt_name.setText(Utils.capitalize(userModal.getFirstName()));
        // Runs every time the activity is created, so these three keys are "No" whenever this
        // screen has been shown. The preview screen's "yes" for compatability is overwritten here.
        appSettings.saveString("profileComplete", "No");
        appSettings.saveString("compatability", "No");
        appSettings.saveString("browsePreference", "No");
        // Uses the first image flagged as the profile image, requested at 240 by 240. If none is
        // flagged, nothing is loaded.
        for (int i = 0; i < userModal.getImageURLs().size(); i++) {
            if (userModal.getImageURLs().get(i).isIsProfile()) {
                Glide.with(MyProfileSuccessActivity.this).load(Utils.urlImageConvertor(userModal.getImageURLs().get(i).getImageUrl(), 240, 240)).into(img_user);
                break;
            }
        }
    }

    @OnClick({R.id.txt_submit, R.id.txt_browsedate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                Intent in1 = new Intent(MyProfileSuccessActivity.this, CompleteProfileAddmore1Activity.class);
                startActivity(in1);
                // finish removes this screen, so pressing back on the next screen does not return
                // here.
                finish();
                break;
            case R.id.txt_browsedate:
                Firebase.requestLocationUpdates(userModal, MyProfileSuccessActivity.this);
                break;
        }
    }

    /**
     * Posts a notification with the given title and body. Tapping it opens MainActivity with
     * pageNo as an extra.
     */
    private void addNotification(String title, String body, int pageNo) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("pageNo", pageNo);
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and
        // replace its pageNo extra. For example, a call with page 2 after one with page 5 leaves
        // both taps opening page 2.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        // Add as notification
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(0, builder.build());
    }
}
